/*
 * Shows a swipeable pager of pictures decoded from a JSON array passed in the launching intent. It
 * starts at the given index and keeps an "n/total" counter in step with the selected page.
 * readIntent fills picList and may finish the screen early, and initViews builds the pager only
 * when a list was parsed.
 */
package com.bridarel.langooo.ui.activity.answer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.adapter.PicSelectPagerAdapter;
import com.bridarel.langooo.ui.bean.delegate.CommonPicSelectBean;

import java.util.List;

public class CommonPicSelectPreActivity extends BaseActivity {

    private  List<CommonPicSelectBean> picList;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_index)
    TextView indexTv;
    private  int position;
    private  String dataJson;
    private PicSelectPagerAdapter adapter;
   /**
    * When false, the last parsed picture is dropped, but only when at least two exist, so a single
    * picture is always kept.
    */
   private   boolean showLastItem = true;

    public static void launch(Context context, int position, String data) {
       launchWithOption(context,position,data,true);
    }

    /**
     * The extra keys here must match the ones readIntent reads back. launch always passes true.
     */
    public static void launchWithOption(Context context, int position, String data,boolean showLastItem) {
        Intent intent = new Intent(context, CommonPicSelectPreActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("data", data);
        intent.putExtra("boolean_is",showLastItem);
        context.startActivity(intent);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            position = intent.getIntExtra("position", 0);
            dataJson = intent.getStringExtra("data");
            showLastItem = intent.getBooleanExtra("boolean_is",true);
            picList = parseBeans(dataJson);
            // Ends the screen when nothing was parsed; the return also skips the last-item
            // trimming.
            if (picList == null || picList.size() == 0) {
                finish();
                return;
            }
            if(!showLastItem && picList.size() > 1){
                picList.remove(picList.size() - 1);
            }
        }
    }

    private List<CommonPicSelectBean> parseBeans(String dataJson) {
        // Uses fastjson to decode the array into CommonPicSelectBean objects.
        return JSON.parseArray(dataJson,CommonPicSelectBean.class);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        readIntent();
        if (picList == null) {
            return;
        }
        initPager(position);
    }

    private void initPager(int postion) {
        // The adapter is built once and holds the already-trimmed list.
        if (adapter == null) {
            adapter = new PicSelectPagerAdapter(this, this.picList);
        }
        // The counter is 1-based: a start position of 2 among 5 pictures shows "3/5".
        indexTv.setText(postion + 1 + "/" + picList.size());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recomputed from the list size on every selection, so the counter uses the
                // trimmed count.
                indexTv.setText(position + 1 + "/" + picList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Set after the adapter is attached so the pager has pages to move to; the counter was
        // already set for this index above.
        viewPager.setCurrentItem(postion);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_photo;
    }
}
