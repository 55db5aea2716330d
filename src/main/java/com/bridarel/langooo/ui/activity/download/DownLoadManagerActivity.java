/*
 * Hosts the download manager screen: a two-page view pager with a tab indicator, a back button and
 * a right-hand text button. Page selection and the right button send signals to the page fragments
 * and other screens in two ways: static fields, currentPage here and editMode on the chapter list
 * activity, and event bus messages with codes 1203 and 1204. initViews must build the titles
 * before setupViewPager passes them to the indicator.
 */
package com.bridarel.langooo.ui.activity.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.adapter.FragmentListPagerAdapter;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.TitleBean;
import com.bridarel.langooo.ui.fragment.download.DownLoadBaseFragment;
import com.bridarel.langooo.ui.fragment.download.DownLoadHaveFragment;
import com.bridarel.langooo.ui.fragment.download.DownLoadingFragment;
import com.bridarel.langooo.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

public class DownLoadManagerActivity extends BaseActivity {

  /**
   * Static, so it outlives this instance. It is updated on each page selection for other classes
   * to read.
   */
  public static int currentPage = 0;

  @BindView(R.id.tabLayout)
  MagicIndicator magicIndicator;
  @BindView(R.id.img_back)
  ImageView img_back;
  @BindView(R.id.tv_right)
  TextView tv_right;

  @BindView(R.id.viewPager)
  ViewPager viewPager;

  /**
   * The first two entries become the tab titles, so the array must hold at least two items.
   */
  @BindArray(R.array.course_down_load)
  String[] array;

  private FragmentListPagerAdapter adapter;

  private List<TitleBean> titles = new ArrayList<>();
  private int tabIndex = 1;


  public static void launch(Context context) {
    Intent intent = new Intent();
    intent.setClass(context, DownLoadManagerActivity.class);
    context.startActivity(intent);
    slideInFromRight(context);
  }

  @Override
  protected void initViews(@Nullable Bundle savedInstanceState) {
    initAdapter();
    bindListeners();
    setupViewPager();
  }

  public void setTabIndex(int tabIndex) {
    this.tabIndex = tabIndex;
  }

  /**
   * The titles are added in the same order as the fragments in setupViewPager: title 0 goes with
   * the first fragment, title 1 with the second.
   */
  private void initAdapter() {
    adapter = new FragmentListPagerAdapter(getSupportFragmentManager());
    titles.add(new TitleBean(array[0], 1));
    titles.add(new TitleBean(array[1], 2));
  }

  private void bindListeners() {
    tv_right.setOnClickListener(this);
    img_back.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.img_back:
        finish();
        break;
      // The right button posts event 1203 with the current page index, so only the fragment on
      // that page reacts. For example, on the second tab the index is 1.
      case R.id.tv_right:
        int currentItem = viewPager.getCurrentItem();
        EventMsgBean eventMsgBean = EventMsgBean.getInstance(1203);
        eventMsgBean.setIndex(currentItem);
        EventBus.getDefault().post(eventMsgBean);
        break;
    }
  }

  private void setupViewPager() {
    adapter.addFragment(DownLoadHaveFragment.newInstance());
    adapter.addFragment(DownLoadingFragment.newInstance());
    viewPager.setAdapter(adapter);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      // Each page change turns off edit mode, then has the newly shown fragment refresh its header
      // button and list.
      @Override
      public void onPageSelected(int position) {
        DownLoadManagerActivity.currentPage = position;
        Fragment item = adapter.getItem(position);
        if (item != null && item instanceof DownLoadBaseFragment) {
          DownloadChapterListActivity.editMode = false;
          DownLoadBaseFragment fragment = (DownLoadBaseFragment) item;
          fragment.updateHeaderButton();
          fragment.notifyAdapterChanged();
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        // State 0 is the idle state, so event 1204 goes out once each swipe settles, not while the
        // pages are moving.
        if (state == 0) {
          EventMsgBean refresh = EventMsgBean.getInstance(1204);
          EventBus.getDefault().post(refresh);
        }
      }
    });
    UiUtils.setupTitleIndicator(this, viewPager, magicIndicator, titles);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the static edit flag so a later screen does not start in edit mode.
    DownloadChapterListActivity.editMode = false;
  }

  /**
   * Lets the fragments reach the right-hand button, for example to change it to fit edit mode.
   */
  public TextView getEditToggleView() {
    return tv_right;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.act_down_manager;
  }
}
