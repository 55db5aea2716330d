/*
 * Shows a paged recommendation feed in a pull-to-refresh list, with a state view for empty and
 * error. initView builds the adapter over itemList, requests page 1 and then wires the listeners.
 * handleRecommendResponse flattens each server page into typed rows: a label row per group, one
 * content row per entry, and divider rows between entries. These rows are appended to itemList.
 * pageIndex is the shared paging state: refresh, retry and a successful follow or unfollow reset
 * it to 1 so the next response replaces the list, while load-more requests the current value. Row
 * taps open detail, video, web or user pages, and the follow button toggles follow state and
 * reloads.
 */
package com.bridarel.langooo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.FindInfoDetailsActivity;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.StudyVideoActivity;
import com.bridarel.langooo.ui.activity.UserCenterActivity;
import com.bridarel.langooo.ui.activity.WebViewActivity;
import com.bridarel.langooo.ui.adapter.FindInfoAdapter;
import com.bridarel.langooo.ui.bean.FindInfoBean;
import com.bridarel.langooo.ui.bean.FindRecommendBean;
import com.bridarel.langooo.ui.bean.FindRecommendListBean;
import com.bridarel.langooo.ui.bean.MultipleItemFindInfoBean;
import com.bridarel.langooo.ui.bean.RecommendBean;
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.ui.dialogfm.DeleteAndReportDialogFragment;
import com.bridarel.langooo.ui.request.CancelHomeRecommendFocusonRequestBean;
import com.bridarel.langooo.ui.request.FindRecommendRequestBean;
import com.bridarel.langooo.ui.response.FindRecommendResponseBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.user.UserCache;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FindRecommendFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pageView)
    PageView pageView;

    private LinearLayoutManager layoutManager;
    /**
     * Next page to request. It starts at 1 and is raised only after a response body arrives. It is
     * reset to 1 wherever the list must be rebuilt, because a success for page 1 clears itemList
     * first.
     */
    private int pageIndex = 1;
    /**
     * Backing rows for the adapter, which is constructed with this list. Loads append to it and
     * the click handlers index it by adapter position.
     */
    private List<MultipleItemFindInfoBean> itemList = new ArrayList<>();
    private FindInfoAdapter adapter;

    /**
     * The arguments bundle is empty; this fragment reads no arguments.
     */
    public static FindRecommendFragment newInstance() {
        Bundle bundle = new Bundle();
         FindRecommendFragment findRecommendFragment = new  FindRecommendFragment();
        findRecommendFragment.setArguments(bundle);
        return findRecommendFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_findinfo_recommend;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View v) {
        // The adapter is created before the first request because the response handlers call
        // notifyDataSetChanged on it.
        initAdapter();
        loadRecommendList();
        getFocusedView();
        bindListeners();
    }

    /**
     * 加载推荐列表
     */
    private void loadRecommendList() {
        // Sends the current pageIndex, so a call after a reset fetches page 1 and a load-more
        // fetches the page after the last one received.
        FindRecommendRequestBean findRecommendRequestBean = new FindRecommendRequestBean(pageIndex, 15);
        apiService.getFindAdvPositionIndex(findRecommendRequestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<FindRecommendResponseBean>(activity, true) {
                    @Override
                    public void onSuccess(FindRecommendResponseBean responseBean, String msg) throws IOException {
                        // Clearing happens in the success callback rather than when the request
                        // starts, so a refresh keeps the old rows on screen until the new page
                        // arrives, and keeps them if it fails.
                        if (pageIndex == 1) {
                            itemList.clear();
                        }

                        // Ends both the refresh and the load-more animation, whichever one started
                        // this request.
                        finishRefresh();
                        if (responseBean != null) {
                            handleRecommendResponse(responseBean);
                            // The page advances whenever a body arrives, even one with no groups.
                            // For example, after page 1 arrives pageIndex is 2, and the next
                            // load-more asks for page 2.
                            pageIndex++;
                        }

                        // The empty state is judged on the whole accumulated list, not on this
                        // page, so an empty later page leaves the content showing.
                        if (itemList == null || itemList.isEmpty()) {
                            pageView.showEmpty();
                        } else {
                            pageView.showContent();
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        finishRefresh();
                        // The error view replaces the list only when nothing is loaded; otherwise
                        // the rows stay and only the refresh indicator stops.
                        if (itemList.isEmpty()) {
                            pageView.showError(activity);
                        }
                    }
                });
    }

    private void handleRecommendResponse(FindRecommendResponseBean responseBean) {
        // Stores the response's requestTime (an empty string when null) through setUnreadNum. It
        // runs before the group check, so it is recorded even when no groups come back.
        UserCache.getInstance().setUnreadNum(StringUtils.nullToEmpty(responseBean.getRequestTime()));

        List<FindRecommendListBean> findRecommendListBeans = responseBean.getFindAdvPositionVOSList();
        if (findRecommendListBeans == null || findRecommendListBeans.isEmpty()) {
            return;
        }

        // Groups are flattened in server order and null groups are skipped. A group with a title
        // but no entries still adds its label row.
        for (int i=0; i<findRecommendListBeans.size(); i++) {
            FindRecommendListBean bean = findRecommendListBeans.get(i);
            if (bean == null) {
                continue;
            }

            String labelTitle = StringUtils.nullToEmpty(bean.getLabelTitle());
            List<FindRecommendBean> recommendBeans = bean.getFindAdvPositionResponseVos();
            // 添加标签
            if (!TextUtils.isEmpty(labelTitle)) {
                // Item type 7 is the label row. A null title becomes empty and adds no label.
                itemList.add(new MultipleItemFindInfoBean(7, 1, labelTitle, true));
            }

            // 添加子列表

            if (recommendBeans == null || recommendBeans.isEmpty()) {
                continue;
            }

            // size is used only to leave out the divider after a group's last entry. For example,
            // three entries of known types give content, divider, content, divider, content: five
            // rows.
            int size = recommendBeans.size();
            for (int j=0; j<recommendBeans.size(); j++) {
                FindRecommendBean recommendBean = recommendBeans.get(j);
                if (recommendBean == null) {
                    continue;
                }

                // The server type picks both the row type and the converter. Types 1 to 3 become
                // FindInfoBean rows with the same item type, 4 a ShortVideoBean row and 5 a
                // RecommendBean row; any other type adds nothing. The entry's dateTime goes to
                // each row and its divider as a long.
                int type = StringUtils.toInt(recommendBean.getType());
                long typeValue = StringUtils.toLong(recommendBean.getDateTime());
                if (type == 1) {
                    itemList.add(new MultipleItemFindInfoBean(1, 1, toFindInfoBean(recommendBean), typeValue));
                    if (j != size -1) {// 分割线
                        itemList.add(new MultipleItemFindInfoBean(6, 1, typeValue));
                    }
                } else if (type == 2) {
                    itemList.add(new MultipleItemFindInfoBean(2, 1, toFindInfoBean(recommendBean), typeValue));
                    if (j != size -1) {// 分割线
                        itemList.add(new MultipleItemFindInfoBean(6, 1, typeValue));
                    }
                } else if (type == 3) {
                    itemList.add(new MultipleItemFindInfoBean(3, 1, toFindInfoBean(recommendBean), typeValue));
                    if (j != size -1) {// 分割线
                        itemList.add(new MultipleItemFindInfoBean(6, 1, typeValue));
                    }
                } else if (type == 4) {// 视频
                    itemList.add(new MultipleItemFindInfoBean(4, 1, toShortVideoBean(recommendBean), typeValue));
                    if (j != size -1) {// 分割线
                        itemList.add(new MultipleItemFindInfoBean(6, 1, typeValue));
                    }
                } else if (type == 5) {
                    itemList.add(new MultipleItemFindInfoBean(5, 1, toRecommendBean(recommendBean), typeValue));
                    if (j != size -1) {// 分割线
                        itemList.add(new MultipleItemFindInfoBean(6, 1, typeValue));
                    }
                }
            }

        }
    }

    /**
     * Used for type 5 rows only. A missing or empty imgUrlList gives an empty picture. The
     * topic id stored as thirdIdUserId is what toggleFocus later sends.
     */
    private RecommendBean toRecommendBean(FindRecommendBean recommendBean) {
        RecommendBean bean = new RecommendBean();
        bean.setStatus(StringUtils.toInt(recommendBean.getStatus()));
        bean.setUrl(StringUtils.nullToEmpty(recommendBean.getWebLinkUrl()));
        bean.setThirdUserName(StringUtils.nullToEmpty(recommendBean.getTitle()));
        bean.setThirdUserDescribe(StringUtils.nullToEmpty(recommendBean.getContent()));
        bean.setThirdUserPic(StringUtils.nullToEmpty(recommendBean.getImgUrlList() == null || recommendBean.getImgUrlList().isEmpty() ? null : recommendBean.getImgUrlList().get(0)));
        bean.setThirdIdUserId(StringUtils.toInt(recommendBean.getTopicId()));

        return bean;
    }

    /**
     * Used for type 4 rows. It takes the first image the same way as toRecommendBean, and the
     * duration becomes a string.
     */
    private ShortVideoBean toShortVideoBean(FindRecommendBean recommendBean) {
        ShortVideoBean bean = new ShortVideoBean();
        bean.setPlayNum(StringUtils.toInt(recommendBean.getPlayNum()));
        bean.setId(StringUtils.toInt(recommendBean.getTopicId()));
        bean.setVedioDuration(StringUtils.nullToEmpty(recommendBean.getDuration()));
        bean.setCoverImg(StringUtils.nullToEmpty(recommendBean.getImgUrlList() == null || recommendBean.getImgUrlList().isEmpty() ? null : recommendBean.getImgUrlList().get(0)));
        bean.setHeadImg(StringUtils.nullToEmpty(recommendBean.getTeacherHeadImg()));
        bean.setUserId(StringUtils.toInt(recommendBean.getTeacherId()));
        bean.setLabelName(StringUtils.nullToEmpty(recommendBean.getLables()));
        bean.setTitle(StringUtils.nullToEmpty(recommendBean.getTitle()));

        return bean;
    }

    /**
     * Used for server types 1 to 3. Strings become empty when null and numbers go through
     * StringUtils.toInt or toLong, but the image list is passed on as received and may be null.
     * The topic id becomes consultationId, which onItemClick later opens.
     */
    private FindInfoBean toFindInfoBean(FindRecommendBean param) {
        FindInfoBean bean = new FindInfoBean();
        bean.setDateTime(StringUtils.toLong(param.getDateTime()));
        bean.setCommentNum(StringUtils.toInt(param.getCommentNum()));
        bean.setTeacherNickName(StringUtils.nullToEmpty(param.getTeacherNickName()));
        bean.setTeacherId(StringUtils.toInt(param.getTeacherId()));
        bean.setImgUrlList(param.getImgUrlList());
        bean.setContent(StringUtils.nullToEmpty(param.getContent()));
        bean.setTitle(StringUtils.nullToEmpty(param.getTitle()));
        bean.setExplains(StringUtils.nullToEmpty(param.getExplains()));
        bean.setConsultationId(StringUtils.toInt(param.getTopicId()));
        bean.setIsTop(StringUtils.toInt(param.getIsTop()));
        bean.setPlayNum(StringUtils.toInt(param.getPlayNum()));
        return bean;
    }

    /**
     * refreshLayout is null-checked because the view binding sets it to null on unbind.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Retry from the error view restarts paging at page 1.
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                loadRecommendList();
            }
        });
    }

    private void initAdapter() {
        // The adapter is built on itemList, so rows change by editing itemList and then notifying
        // the adapter.
        adapter = new FindInfoAdapter(itemList);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Position indexes itemList directly. Item types 1 to 3 open the detail page by consultation
     * id, 4 opens the video page by id and 5 opens the web link. Label and divider rows fall
     * through the switch and do nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 跳转详情
        MultipleItemFindInfoBean listBean = itemList.get(position);
        if (listBean == null) {
            return;
        }

        switch (listBean.getItemType()) {
            case 1:
            case 2:
            case 3:
                FindInfoBean findInfo = listBean.getFindInfoBean();
                if (findInfo == null) {
                    return;
                }
                FindInfoDetailsActivity.start(activity, StringUtils.toInt(findInfo.getConsultationId()));
                // 更新播放量及刷新item
                findInfo.setPlayNum(StringUtils.toInt(findInfo.getPlayNum()) + 1);
                // No reload follows. For example, a shown count of 12 reads 13 right after the
                // tap, and the row keeps that local value until the list is rebuilt.
                adapter.notifyItemChanged(position);
                break;
            case 4:// 视频
                ShortVideoBean videoBean = listBean.getShortVideoBean();
                if (videoBean == null) {
                    return;
                }
                // Same local play-count bump and single-row rebind as the article rows.
                StudyVideoActivity.startWithShortVideo(getContext(), StringUtils.toInt(videoBean.getId()));
                videoBean.setPlayNum(StringUtils.toInt(videoBean.getPlayNum())+1);
                adapter.notifyItemChanged(position);
                break;
            case 5:
                RecommendBean recommendBean = listBean.getRecommendBean();
                if (recommendBean == null) {
                    return;
                }
                // A null url is passed on as an empty string.
                WebViewActivity.start(activity, StringUtils.nullToEmpty(recommendBean.getUrl()));
                break;
        }
    }

    /**
     * In this file only type 4 rows are built with a ShortVideoBean, so head and menu taps do
     * nothing on other rows. The follow button needs a logged-in user.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MultipleItemFindInfoBean listBean = itemList.get(position);
        if (listBean == null) {
            return;
        }

        ShortVideoBean shortVideoBean = listBean.getShortVideoBean();
        RecommendBean recommendBean = listBean.getRecommendBean();

        switch (view.getId()) {
            case R.id.iv_head:
                if (shortVideoBean == null) {
                    return;
                }
                UserCenterActivity.launch(getContext(), shortVideoBean.getUserId());
                break;
            case R.id.iv_menu:
                if (shortVideoBean == null) {
                    return;
                }
                showDeleteDialog(shortVideoBean, position);
                break;
            case R.id.imbtn_focuson:
                if (SessionHelper.getUser() == null) {
                    // With no session it opens the login screen for a result and drops this tap.
                    LoginPswActivity.startForResult(activity, 100);
                    return;
                }
                toggleFocus(recommendBean);
                break;
        }
    }

    /**
     * Status 1 sends the cancel request and any other status sends the follow request. Both pass
     * the topic id that toRecommendBean stored as thirdIdUserId.
     */
    private void toggleFocus(RecommendBean recommendBean) {
        if (recommendBean.getStatus() == 1) {// 取消关注
            unfocusUser(StringUtils.toInt(recommendBean.getThirdIdUserId()));
        } else {// 添加关注
            focusUser(StringUtils.toInt(recommendBean.getThirdIdUserId()));
        }
    }

    /**
     * The id is converted to a string for the request.
     */
    private void focusUser(int id) {
        CancelHomeRecommendFocusonRequestBean focusRequestBean = new CancelHomeRecommendFocusonRequestBean(StringUtils.nullToEmpty(id));
        apiService.followRecommend(focusRequestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(activity, true) {
                    @Override
                    public void onSuccess(String s, String msg) throws IOException {
                        // 刷新页面
                        pageIndex = 1;
                        // The whole feed is reloaded from page 1 so the row shows the server's new
                        // status; a failure leaves the row unchanged.
                        loadRecommendList();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    /**
     * Mirrors focusUser with the cancel endpoint and the same reload from page 1 on success.
     */
    private void unfocusUser(int id) {
        CancelHomeRecommendFocusonRequestBean focusRequestBean = new CancelHomeRecommendFocusonRequestBean(StringUtils.nullToEmpty(id));
        apiService.cancelRecommendFollow(focusRequestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(activity, true) {
                    @Override
                    public void onSuccess(String s, String msg) throws IOException {
                        // 刷新页面
                        pageIndex = 1;
                        loadRecommendList();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    /**
     * Does not reset pageIndex, so it asks for the page after the last one received.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadRecommendList();
    }

    /**
     * Resetting first makes the next success clear itemList before adding the new page.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadRecommendList();
    }

    /**
     * The row position is captured when the dialog opens, and the dialog is aimed at the video id.
     */
    private void showDeleteDialog(ShortVideoBean bean, final int position) {
        DeleteAndReportDialogFragment deleteAndReportDialogFragment = new DeleteAndReportDialogFragment();
        deleteAndReportDialogFragment.setTargetId(bean.getId());
        deleteAndReportDialogFragment.setDismissListener(new BaseBottomSheetDialogFragment.DismissListener() {
            @Override
            public void onDismiss(Bundle bundle) {
                // 删除成功刷新页面
                if (bundle != null && bundle.getInt("type") == 2) {
                    // A dismiss bundle whose "type" is 2, the case the inline comment ties to a
                    // successful delete, removes the row through the adapter without a reload. Any
                    // other dismissal leaves the list as it is.
                    adapter.remove(position);
                }
            }
        });
        deleteAndReportDialogFragment.show(getFragmentManager(), "");
    }

    private void getFocusedView() {

    }
}
