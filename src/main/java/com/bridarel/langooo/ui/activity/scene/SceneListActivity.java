/*
 * Shows one scene's dialogue list, loaded from the server 15 items per page, and opens role
 * selection for a tapped item. initViews reads the scene id and title from the intent, builds the
 * adapter over sceneList, wires the listeners and loads page 1. Pull-to-refresh, load-more and the
 * page view's retry button all go through loadData. loadData shares pageNum and sceneList with its
 * callback: pageNum says which page to ask for and whether the response replaces the list or
 * extends it. A tap by a logged-in user goes through requestRoleInfo to SelectRoleActivity, while
 * a guest is sent to the login screen instead.
 */
package com.bridarel.langooo.ui.activity.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.adapter.SceneListAdapter;
import com.bridarel.langooo.ui.bean.RoleBean;
import com.bridarel.langooo.ui.bean.SceneListBean;
import com.bridarel.langooo.ui.request.SceneListDataRequestBean;
import com.bridarel.langooo.ui.request.SceneRoleInfoRequestBean;
import com.bridarel.langooo.ui.response.SceneRoleInfoResponseBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Scene chat list page
 *
 */
public class SceneListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {
    /**
     * Puts the scene id and title as extras under the same keys that readIntentExtras reads back.
     */
    public static void start(Activity activity, int id, String title) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.setClass(activity, SceneListActivity.class);
        activity.startActivity(intent);
    }


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;

    private SceneListAdapter adapter;
    private List<SceneListBean> sceneList = new ArrayList<>();

    private int pageNum = 1;
    private int sceneId;
    private String title;


    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler_gray;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Extras are read first because the toolbar title and the first request use them; the
        // adapter is built before bindListeners, which registers on it.
        readIntentExtras();
        setBackButton();
        setToolbarTitle(title);
        initAdapter();
        bindListeners();
        loadData();
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing id gives 0, and that 0 is then sent as the scene id.
        sceneId = intent.getIntExtra("id", 0);
        title = intent.getStringExtra("title");
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts over from page 1, just like a pull-to-refresh.
                pageNum = 1;
                loadData();
            }
        });
    }

    private void initAdapter() {
        // The adapter holds the same list object that loadData clears and fills, so
        // notifyDataSetChanged is enough to redraw it.
        adapter = new SceneListAdapter(R.layout.item_scene_list, sceneList);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recycleview);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // check whether the user is logged in
        if (SessionHelper.getUser() == null) {
            // Returns without opening the item, so the user taps again after logging in.
            LoginPswActivity.startForResult(this, 100);
            return;
        }
        // position indexes sceneList directly, because the adapter shows that list in order.
        SceneListBean sceneList = this.sceneList.get(position);
        if (sceneList != null) {
            // The item's id is sent as the chapter id of the role request.
            requestRoleInfo( StringUtils.toInt(sceneList.getId()));
        }
    }

    // load the next page
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Keeps pageNum as the last success left it, so this asks for the page after the last one
        // that returned items.
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Resetting to 1 makes the next successful response clear the list before adding items.
        pageNum = 1;
        loadData();
    }



    /*
    * get role info
    * */
    private void requestRoleInfo(int chapterId) {
        // Role info is fetched per chapter; the response's role number, role list and background
        // image go on to SelectRoleActivity together with this page's scene id.
        SceneRoleInfoRequestBean requestBean = new SceneRoleInfoRequestBean(chapterId);
        apiService.getSceneRoles(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<SceneRoleInfoResponseBean>(this, true) {
                    @Override
                    public void onSuccess(SceneRoleInfoResponseBean roleInfo, String message) throws IOException {
                        if (roleInfo != null) {
                            List<RoleBean> roleList = roleInfo.getRoleListPageInfo();
                            if (roleList != null && !roleList.isEmpty()) {
                                // A missing response or an empty role list shows an error toast
                                // instead of opening the next page.
                                SelectRoleActivity.start(SceneListActivity.this,
                                        StringUtils.toInt(roleInfo.getRoleNo()), cloneRoleList(roleList),
                                        sceneId, chapterId,
                                        StringUtils.nullToEmpty(roleInfo.getBackGroundImg()));
                            } else {
                                ToastUtils.showToast(getString(R.string.error_data));
                            }
                        } else {
                            ToastUtils.showToast(getString(R.string.error_data));
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }





    /*
    * Clone list<RoleBean>  to arrayList<RoleBean>
    * */
    private ArrayList<RoleBean> cloneRoleList(List<RoleBean> roleList) {
        // Copies the references into an ArrayList because SelectRoleActivity.start takes an
        // ArrayList for putParcelableArrayList.
        ArrayList<RoleBean> list = new ArrayList<>();
        for (int i = 0; i < roleList.size(); i++) {
            RoleBean role = roleList.get(i);
            list.add(role);
        }

        return list;
    }



    /**
     * loadData from server
     */
    private void loadData() {
        // Asks for page pageNum with 15 items per page; for example, after pages 1 and 2 both
        // return items pageNum is 3, and a refresh sets it back to 1 so the next success replaces
        // the list.
        SceneListDataRequestBean requestBean = new SceneListDataRequestBean(sceneId, pageNum, 15);
        apiService.getSceneDialogueList(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<SceneListBean>>(this, true) {
                    @Override
                    public void onSuccess(List<SceneListBean> scenes, String message) throws IOException {
                        // Stops both indicators, since this one callback serves refresh and
                        // load-more alike.
                        finishRefresh();
                        // The list is cleared only after page 1 arrives, even an empty one, so
                        // old items stay visible while a refresh is in flight.
                        if (pageNum == 1) {
                            sceneList.clear();
                        }
                        // An empty or null page leaves pageNum as it is, so the next load asks
                        // for the same page again.
                        if (scenes != null && !scenes.isEmpty()) {
                            sceneList.addAll(scenes);
                            pageNum++;
                        }

                        // The empty state shows only when no item is held at all after this page
                        // is merged in.
                        if (sceneList == null || sceneList.isEmpty()) {
                            pageView.showEmpty();
                        } else {
                            pageView.showContent();
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        finishRefresh();
                        // With items already on screen, a failure keeps them and only stops the
                        // spinner; the error page appears only in place of an empty list.
                        if (sceneList == null || sceneList.isEmpty()) {
                            pageView.showError(SceneListActivity.this);
                        }
                    }
                });
    }


    private void finishRefresh() {
        // Checked because the binding's unbind sets the view fields to null.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }
}
