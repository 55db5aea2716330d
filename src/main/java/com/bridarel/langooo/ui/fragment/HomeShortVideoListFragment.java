/*
 * Shows the home short-video feed: a vertical list of ShortVideoBean rows fetched page by page,
 * topped by a header grid of labels that each open a scene list. initView registers with EventBus,
 * builds the adapter, wires listeners, then starts the label request and the first video request.
 * Pull-to-refresh resets page to 1 and reloads both; load-more fetches the next page. shortVideos
 * and classifies are the very lists the two adapters were built on, so every update changes them
 * in place and then notifies the adapter. Row taps route to the study or detail screens, while
 * like and follow change shortVideos only after their server call succeeds.
 */
package com.bridarel.langooo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.SceneShortVideoActivity;
import com.bridarel.langooo.ui.activity.ShortVideoDetailActivity;
import com.bridarel.langooo.ui.activity.StudyVideoActivity;
import com.bridarel.langooo.ui.activity.UserCenterActivity;
import com.bridarel.langooo.ui.activity.WebViewActivity;
import com.bridarel.langooo.ui.adapter.HeaderSVClassifyAdapter;
import com.bridarel.langooo.ui.adapter.ShortVideoAdapter;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.ui.bean.ShortVideoClassifyBean;
import com.bridarel.langooo.ui.bean.ShortVideoSuperBean;
import com.bridarel.langooo.ui.dialogfm.ShareDialogFragment;
import com.bridarel.langooo.ui.request.CommonListRequestBean;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.ui.request.FlowRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoLikeRequestBean;
import com.bridarel.langooo.ui.response.FocusonResponseBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.NetworkUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.PlayCountUpdater;
import com.bridarel.langooo.utils.cvideo.VideoPlayerController;
import com.bridarel.langooo.utils.cvideo.VideoPlayerManager;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * The fragment is its own row click, row child click, refresh and load-more listener;
 * bindListeners attaches it to the adapter and the refresh layout.
 */
public class HomeShortVideoListFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter
        .OnItemClickListener,OnLoadMoreListener, OnRefreshListener {

    /**
     * These three views are filled by HomeShortVideoListFragment_ViewBinding and set back to null
     * by its unbind.
     */
    @BindView(R.id.pageView)
    PageView pageView;

    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Created in initAdapter and used by nearly every callback, so nothing may touch it before
     * initView has run initAdapter.
     */
    private ShortVideoAdapter adapter;
    /**
     * Stays null until the first successful label load builds the header, which is why loadLabels
     * checks it before notifying.
     */
    private HeaderSVClassifyAdapter classifyAdapter;

    /**
     * Backing list of ShortVideoAdapter. Click positions index straight into it, and the adapter
     * keeps this same reference, so it is cleared and refilled but never reassigned.
     */
    private List<ShortVideoBean> shortVideos = new ArrayList<>();
    /**
     * Backing list of the header adapter; loadLabels clears and refills it in place.
     */
    private List<ShortVideoClassifyBean> classifies = new ArrayList<>();

    /**
     * Next page to request. It starts at 1, is set back to 1 by refresh and by code 9 events, and
     * advances only when a page comes back non-empty, so after an empty page the next load-more
     * asks for the same page number again.
     */
    private int page = 1;
    private int pageSize = 25;

    /**
     * The Bundle attached here is empty; this fragment reads no arguments.
     */
    public static HomeShortVideoListFragment newInstance() {
        Bundle args = new Bundle();
        HomeShortVideoListFragment fragment = new HomeShortVideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: the adapter must exist before listeners are bound and before the header
        // callback in loadLabels touches it.
        initAdapter();
        bindListeners();
        loadLabels();
        loadVideos();
    }

    //获取话题列表
    private void loadLabels() {
        // Labels are requested with an empty CommonRequestBean. A null or empty response keeps the
        // previous labels, yet the header is still added on the first success, even if it is
        // empty.
        CommonRequestBean commonRequestBean = new CommonRequestBean();
        apiService.getShortVideoIndexLabels(commonRequestBean).compose(applySchedulers(bindToLifecycle())).subscribe(new
                BaseObserver<List<ShortVideoClassifyBean>>(activity,false) {
            @Override
            public void onSuccess(List<ShortVideoClassifyBean> list, String msg) throws
                    IOException {
                if (list!=null&&!list.isEmpty()){
                    classifies.clear();
                    classifies.addAll(list);
                    if (classifyAdapter!=null){
                        classifyAdapter.notifyDataSetChanged();
                    }
                }
               // The header is added only once. Later calls refill classifies, the same list the
               // header adapter was built with, and notify that adapter.
               if (adapter.getHeaderLayoutCount()==0){
                   adapter.addHeaderView(createClassifyHeader(classifies));
               }
                adapter.notifyDataSetChanged();
            }

            // A failed label load adds no header, so the list shows without labels until a later
            // refresh succeeds.
            @Override
            public void onFailure(int code, String error) throws IOException {

            }
        });
    }

    /**
     * Builds the label header inside the inflated fm_svideo_top layout: a horizontal
     * GridLayoutManager with span count 2 lays the labels out in two rows that scroll sideways. It
     * also stores the new adapter in classifyAdapter, which later label loads notify.
     */
    private View createClassifyHeader(final List<ShortVideoClassifyBean> classifies) {
        View headerView = ResourceUtils.inflateViewById(R.layout.fm_svideo_top);;
        RecyclerView classifyRecycler=headerView.findViewById(R.id.recycleview);
        classifyRecycler.setBackgroundColor(ResourceUtils.getColorById(R.color.color_333));
        // This local shadows the field adapter, so inside this method adapter means the header
        // adapter, not the video list adapter.
        HeaderSVClassifyAdapter adapter=new HeaderSVClassifyAdapter(R.layout.item_header_sv,classifies);
        classifyAdapter=adapter;
        GridLayoutManager manager=new GridLayoutManager(activity,2);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        classifyRecycler.setLayoutManager(manager);
        adapter.bindToRecyclerView(classifyRecycler);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Bundle bundle=new Bundle();
                // Reads by position from the captured list, which is the classifies field itself,
                // so a tap after a refresh sees the refilled labels.
                bundle.putInt("id",StringUtils.toInt(classifies.get(position).getLabelId()));
                bundle.putString("title",StringUtils.nullToEmpty(classifies.get(position).getLabelName()));
                bundle.putInt("type",2);
                navigateWithBundle(SceneShortVideoActivity.class,bundle,false);
            }
        });
        return headerView;
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // The retry action reloads only the videos, at the current page; labels are not requested
        // again.
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVideos();
            }
        });
    }
   /**
    * Requests page number page with pageSize items. On success, page 1 replaces the rows and later
    * pages append. For example, two full pages leave page at 3 and shortVideos at 50 items. The
    * loading state is shown only when a first page loads into an empty list, so refresh and
    * load-more keep the current rows visible.
    */
   private void loadVideos(){
       if (page == 1&&shortVideos.size()==0) {
           pageView.showState(0);//加载中
       }
       CommonListRequestBean requestBean = new CommonListRequestBean(page, pageSize);
       apiService.getShortVideoList(requestBean).compose(applySchedulers(bindToLifecycle())).subscribe(new
               BaseObserver<List<ShortVideoBean>>(activity,false) {
           @Override
           public void onSuccess(List<ShortVideoBean> list, String msg) throws IOException {
               // The clear waits for the response, so a refresh that fails keeps the old rows on
               // screen.
               if (page == 1) {
                   shortVideos.clear();
               }
               if (list!=null&&!list.isEmpty()){
                   shortVideos.addAll(list);
                   page++;
               }
                adapter.notifyDataSetChanged();
               // Checked because the binding class sets this field to null in unbind.
               if (smartRefreshLayout != null) {
                   smartRefreshLayout.finishRefresh();
                   smartRefreshLayout.finishLoadMore();
               }
               if (shortVideos==null||shortVideos.isEmpty()){
                   pageView.showState(1);//空数据
               }else {
                   pageView.showContent();
               }
           }

           @Override
           public void onFailure(int code, String error) throws IOException {
               if (smartRefreshLayout != null) {
                   smartRefreshLayout.finishRefresh();
                   smartRefreshLayout.finishLoadMore();
               }
               // Error states replace the list only when nothing is shown yet. With rows already
               // present, a failure only stops the refresh or load-more spinner.
               if (page == 1 &&shortVideos.size()==0) {
                   if (NetworkUtils.isNetworkConnected(getContext())) {
                       pageView.showState(2);//请求失败
                   } else {
                       pageView.showState(3);//无网络
                   }
               }
           }
       });
   }

    private void initAdapter() {
        // The adapter receives shortVideos itself, so later changes to that list reach it through
        // notifyDataSetChanged.
        adapter  = new ShortVideoAdapter(shortVideos);
        adapter.setVideoPageType(VideoPlayerController.VideoPageType.Video_Home_Page);
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(recycleview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_home_sv;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShortVideoBean bean = shortVideos.get(position);
        if (bean.getIsStudy()==1){
            if (SessionHelper.getUser()==null) {
                navigateTo(LoginPswActivity.class,false);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("keyShortVideoId", StringUtils.nullToEmpty(bean.getId()));
            bundle.putInt("type", 2);
            navigateWithBundle(StudyVideoActivity.class, bundle,false);
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("DETAIL_TYPE_ID", bean.getId() + "");
            bundle.putInt("DETAIL_TYPE_IS_COMMENT", 0);
            navigateWithBundle(ShortVideoDetailActivity.class, bundle, false);
        }

    }

    /**
     * Like, study, share and follow need a login; comments, avatar and ad link do not. Share opens
     * login through LoginPswActivity.startForResult rather than navigateTo.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ShortVideoBean bean = shortVideos.get(position);
        switch (view.getId()) {
            case R.id.ll_collection://喜欢
                if (SessionHelper.getUser() == null) {
                    navigateTo(LoginPswActivity.class, false);
                    return;
                }
                // The position is passed on so that toggleLike can record the row's current
                // isPraise before the request goes out.
                toggleLike(position);
                break;
            case R.id.ll_comment://评论
                openComments(bean);
                break;
            case R.id.ll_study:
                if (SessionHelper.getUser() == null) {
                    navigateTo(LoginPswActivity.class, false);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("keyShortVideoId", bean.getId() + "");
                bundle.putInt("type", 2);
                navigateWithBundle(StudyVideoActivity.class, bundle,false);
                break;
            case R.id.ll_transmit://转发
                if (SessionHelper.getUser() == null) {
                    LoginPswActivity.startForResult(activity, 100);
                    return;
                }
                share(bean);
                break;
            case R.id.tv_attention://关注视频作者
                if (SessionHelper.getUser() == null) {
                    navigateTo(LoginPswActivity.class, false);
                    return;
                }
                // Only authors not yet followed get a request; see followAt.
                followAt(position);
                break;
            case R.id.civ_icon://个人头像
                UserCenterActivity.launch(activity,bean.getUserId());
                break;
            case R.id.icon_iv:
                WebViewActivity.start(getContext(), bean.getAdWebLink());
                break;
            default:
                break;
        }
    }

    /**
     * A request is sent only when isFollow is 0, and followUser is called from nowhere else, so
     * this screen never sends an unfollow.
     */
    private void followAt(int position) {
        final ShortVideoBean bean = shortVideos.get(position);
        final int targetUserId = bean.getUserId();
        if (bean.getIsFollow() == 0) {//去关注
            followUser(targetUserId,position);
        }

    }

    /**
     * On success, every loaded video by targetUserId has its isFollow flipped, so all of that
     * author's rows change together; for example, three rows by user 42 all go from 0 to 1. The
     * Runnable is invoked directly with run(), so the loop runs inline in onSuccess, and the
     * adapter refresh is posted through runOnUiThread.
     */
    private void followUser(final int targetUserId, final int userPosi) {
        //关注好友
        FlowRequestBean flowRequestBean = new FlowRequestBean(targetUserId+"");
        apiService.toggleUserFollow(flowRequestBean).compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<FocusonResponseBean>(getActivity()) {
            @Override
            public void onSuccess(FocusonResponseBean focusonResponseBean, String msg) throws IOException{
                  new Runnable() {
                    @Override
                    public void run() {
                        //同步更新该作者的全部视频
                        for (ShortVideoBean video : shortVideos) {
                            int userId = video.getUserId();
                            if (targetUserId == userId) {
                                int isFollow = video.getIsFollow();
                                if (isFollow == 0) {//去关注-->已关注
                                    video.setIsFollow(1);
                                } else {
                                    video.setIsFollow(0);
                                }
                            }
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (adapter!=null){
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }.run();
                // The same code-1180 event is posted by likeVideo after a like change.
                EventBus.getDefault().post(new EventMsgBean(1180, ""));
            }

            @Override
            public void onFailure(int code, String error) throws IOException {

            }
        });
    }
    /**
     * Builds the share link as shareUrl + "?id=" + shareTopicId; for example, a shareUrl of base
     * and topic id 7 give base?id=7. getShareResponse must return non-null here, because its
     * fields are read without a check.
     */
    private void share(ShortVideoBean shortVideoBean){
        ShareBean shareResponse = shortVideoBean.getShareResponse();
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.configureShare(activity,
                StringUtils.nullToEmpty(shareResponse.getShareThumbnail()),
                StringUtils.nullToEmpty(shareResponse.getShareTitle()),
                StringUtils.nullToEmpty(shareResponse.getShareUrl()) + "?" + "id=" + shareResponse.getShareTopicId() ,
                StringUtils.nullToEmpty(shareResponse.getShareDesc()));
        fragment.show(getFragmentManager(), "");
    }

    private void openComments(ShortVideoBean bean){
        Bundle bundle = new Bundle();
        bundle.putString("DETAIL_TYPE_ID", bean.getId() + "");
        bundle.putInt("DETAIL_TYPE_IS_COMMENT", 1);
        navigateWithBundle(ShortVideoDetailActivity.class, bundle,false);
    }

    /**
     * Records the current isPraise before the call, because the request carries only the course id
     * and type 1, not the wanted state. The success handler uses the recorded value to decide
     * which way to adjust.
     */
    private void toggleLike(int position) {
        ShortVideoBean bean = shortVideos.get(position);
        int videoId = bean.getId();
        int praise = bean.getIsPraise();
        likeVideo(videoId + "",position,praise);
    }
    /**
     * On success the row is found again by id rather than by position, since the list may have
     * been refreshed or extended meanwhile; if the row is gone, nothing changes. A recorded praise
     * of 0 becomes liked with the count plus one, for example 12 to 13. A praise of 1 becomes
     * unliked with the count minus one. Any other value only triggers the notify and the event.
     */
    private void likeVideo(final String videoId, final int position, final int praise) {
        //喜欢/取消喜欢
        ShortVideoLikeRequestBean shortVideoLikeRequestBean = new ShortVideoLikeRequestBean();
        shortVideoLikeRequestBean.setCourseId(StringUtils.toInt(videoId));
        shortVideoLikeRequestBean.setType(1);
        apiService.praiseCourse(shortVideoLikeRequestBean).compose(applySchedulers(bindToLifecycle
                ())).subscribe(new BaseObserver<String>(getActivity()) {
            @Override
            public void onSuccess(String s, String msg) throws IOException{
                ShortVideoSuperBean bean = null;
                for (ShortVideoBean item : shortVideos) {
                    if (videoId.equals(item.getId() + "")) {
                        bean = item;
                        break;
                    }
                }
                // instanceof also fails for null, which is the not-found case.
                if (bean instanceof ShortVideoBean) {
                    ShortVideoBean videoBean = (ShortVideoBean) bean;
                    if (praise == 0) {//未喜欢 --> 喜欢
                        videoBean.setIsPraise(1);
                        int totalNum = videoBean.getPraiseTotalNum();
                        videoBean.setPraiseTotalNum(totalNum + 1);
                    } else if (praise == 1) {//已喜欢 --> 取消喜欢
                        videoBean.setIsPraise(0);
                        int totalNum = videoBean.getPraiseTotalNum();
                        videoBean.setPraiseTotalNum(totalNum - 1);
                    }
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new EventMsgBean(1180, ""));
                }
            }

            @Override
            public void onFailure(int code, String error) throws IOException {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared player is resumed and paused along with this fragment's own resume and pause.
        VideoPlayerManager.getInstance().resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().pause();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // page is reset before loadVideos, so the response replaces the rows instead of appending;
        // labels are reloaded as well.
        page = 1;
        loadVideos();
        loadLabels();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Uses page as already advanced by the last non-empty response.
        loadVideos();
    }



    /**
     * Static, so every instance shares it. While it is false, code 9 events neither scroll nor
     * refresh.
     */
    public static boolean autoRefresh = true;
    /**
     * Delivered on the main thread. Code 9 acts only when rows exist and autoRefresh is true; the
     * refresh layout's autoRefresh then ends in onRefresh. Code 1110 hands shortVideos, the
     * adapter, the event id and the noRefresh flag to a PlayCountUpdater on a new thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean eventMsgBean) {
        int code=eventMsgBean.getCode();
        switch (code) {
            case 9://回到顶部并刷新
                if(shortVideos != null && shortVideos.size() >0 && autoRefresh){
                    recycleview.scrollToPosition(0);
                    page = 1;
                    smartRefreshLayout.autoRefresh();
                }
                break;
            case 1110://播放数量更新
                if(shortVideos != null && shortVideos.size() >0){
                    new Thread(new PlayCountUpdater(getActivity(), shortVideos, adapter, eventMsgBean.getId(),eventMsgBean.isNoRefresh())).start();
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initView. Without it, EventBus would keep a reference
        // to this fragment and keep delivering events to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
