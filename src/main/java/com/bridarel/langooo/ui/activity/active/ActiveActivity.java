/*
 * Shows a two-column grid of activity scenes fetched from the server and lets the user tick
 * exactly one. The start button then opens ActiveTestActivity with that scene's topic, images and
 * texts, plus the id and title this screen was launched with. initViews reads the launch extras
 * first, registers for EventBus messages, and builds the adapter before loadScenes so the network
 * callback has an adapter to refresh; only then are the listeners wired. The screen closes itself
 * when an EventMsgBean with code 15 arrives, which ActivePrizeActivity posts once it opens.
 */
package com.bridarel.langooo.ui.activity.active;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.ActiveAdapter;
import com.bridarel.langooo.ui.bean.ActiveSceneListBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class ActiveActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.btn_start)
    Button btn_start;

    /**
     * Toolbar title and activity id come from the launching intent's "data" bundle and are passed
     * on unchanged to ActiveTestActivity; they stay null and 0 when that bundle is absent.
     */
    private String title;
    private int id;

    private ActiveAdapter adapter;

    /**
     * Backing list shared with the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<ActiveSceneListBean> sceneList = new ArrayList<>();

    /**
     * Scene the user last tapped; it is null until the first tap, which the start button checks
     * before navigating.
     */
    private ActiveSceneListBean selectedBean;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        readIntentExtras();
        setBackButton();
        setToolbarTitle(title);

        // Guarded because registering an already registered subscriber makes EventBus throw;
        // onDestroy unregisters behind the same kind of check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);


        initAdapter();

        loadScenes();

        bindListeners();

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean event) {
        // Code 15 is the close signal posted by ActivePrizeActivity in its initViews; every other
        // code is ignored here.
        if (event.getCode() == 15) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            title = bundle.getString("title");
            id = bundle.getInt("id");
        }
    }

    private void loadScenes() {
        CommonRequestBean requestBean = new CommonRequestBean();
        apiService.getActivitySceneList(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<ActiveSceneListBean>>(this) {
                    @Override
                    public void onSuccess(List<ActiveSceneListBean> resultData, String token) throws IOException {
                        // A null or empty reply keeps whatever scenes are already shown instead of
                        // clearing the grid, and the refresh still runs.
                        if (resultData != null && !resultData.isEmpty()) {
                            sceneList.clear();
                            sceneList.addAll(resultData);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int resultCode, String errorMessage) throws IOException {

                    }
                });
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(this);
        btn_start.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.btn_start) {
            if (selectedBean == null) {
                ToastUtils.showToast(getString(R.string.active_select_item));
                return;
            }
            // indexOf relies on ActiveSceneListBean equality and yields -1 if no element equals
            // selectedBean; then no challenge event is sent and -1 is passed as scenePosition.
            // Positions 6 and above are also passed on without an event.
            int postion = sceneList.indexOf(selectedBean);
            switch (postion) {
                case 0:
                    StatisticsUtils.trackEvent(this, AnalyticsEvents.scene1Challenge);
                    break;
                case 1:
                    StatisticsUtils.trackEvent(this, AnalyticsEvents.scene2Challenge);
                    break;
                case 2:
                    StatisticsUtils.trackEvent(this, AnalyticsEvents.scene3Challenge);
                    break;
                case 3:
                    StatisticsUtils.trackEvent(this, AnalyticsEvents.scene4Challenge);
                    break;
                case 4:
                    StatisticsUtils.trackEvent(this, AnalyticsEvents.scene5Challenge);
                    break;
                case 5:
                    StatisticsUtils.trackEvent(this, AnalyticsEvents.scene6Challenge);
                    break;
            }
            // Keys read by the scene test screen; nullable bean strings are turned into non-null
            // values and the topic id is converted to an int.
            Bundle bundle = new Bundle();
            bundle.putInt("id", id);
            bundle.putInt("topic_id", StringUtils.toInt(selectedBean.getTopicId()));
            bundle.putString("title", title);
            bundle.putString("url", StringUtils.nullToEmpty(selectedBean.getImg()));
            bundle.putString("content", StringUtils.nullToEmpty(selectedBean.getTopic()));
            bundle.putString("content_ch", StringUtils.nullToEmpty(selectedBean.getChTopic()));
            bundle.putString("image", StringUtils.nullToEmpty(selectedBean.getShareImg()));
            bundle.putInt("scenePosition", postion);

            // Request code 100 marks the scene test launch; onActivityResult here only defers to
            // the base class.
            openActivityForResultWithBundle(ActiveTestActivity.class, bundle, 100);
        }
    }

    /**
     * Two columns per row; bindToRecyclerView attaches the adapter to the list so the grid renders
     * sceneList.
     */
    private void initAdapter() {
        adapter = new ActiveAdapter(R.layout.item_active_list, sceneList);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        adapter.bindToRecyclerView(recyclerView);
    }

    private View createHeaderView() {
        ImageView imgHead = new ImageView(this);
        imgHead.setBackgroundResource(R.drawable.avtive_head_bg);
        return imgHead;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Marks only the tapped item as checked and clears the flag on all others, so at most one
        // scene is highlighted; tapping position 2 in a list of 4 leaves items 0, 1 and 3
        // unchecked.
        selectedBean = sceneList.get(position);
        for (int index = 0; index < sceneList.size(); index++) {
            if (index == position) {
                sceneList.get(index).setCheck(true);
            } else {
                sceneList.get(index).setCheck(false);
            }
        }
        // Counts selections per scene for the first six positions only; later positions send no
        // event.
        switch (position) {
            case 0:
                StatisticsUtils.trackEvent(this, AnalyticsEvents.scene1Total);
                break;
            case 1:
                StatisticsUtils.trackEvent(this, AnalyticsEvents.scene2Total);
                break;
            case 2:
                StatisticsUtils.trackEvent(this, AnalyticsEvents.scene3Total);
                break;
            case 3:
                StatisticsUtils.trackEvent(this, AnalyticsEvents.scene4Total);
                break;
            case 4:
                StatisticsUtils.trackEvent(this, AnalyticsEvents.scene5Total);
                break;
            case 5:
                StatisticsUtils.trackEvent(this, AnalyticsEvents.scene6Total);
                break;
        }
        // Full refresh so both the newly checked item and the previously checked one redraw their
        // state.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_active;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
