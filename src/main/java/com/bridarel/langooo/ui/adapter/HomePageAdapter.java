/*
 * Drives the home page feed, where each MultiItemHomeBean row is one section: either a flipping
 * banner of daily items or a titled strip of child cards. bindItem dispatches on the item type to
 * a section binder. That binder reads the section's list from the HomeListBean, shows or hides the
 * header through bindTitle, wires the more button and attaches a fresh child adapter to the inner
 * RecyclerView. Taps flow into the open helpers, which start activities, post an EventBus message
 * or defer to PageUrlLogic. Recent-live taps go through openLessonByRule and then openLiveLesson,
 * each of which can fall back to openLesson; these last two are static and need no adapter.
 */
package com.bridarel.langooo.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.api.PageUrlLogic;
import com.bridarel.langooo.ui.activity.FragmentDoActivity;
import com.bridarel.langooo.ui.activity.LevelCourseDetailsActivity;
import com.bridarel.langooo.ui.activity.LevelCourseSpellDetailsActivity;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.StudyVideoActivity;
import com.bridarel.langooo.ui.activity.cc.CcLiveLoginActivity;
import com.bridarel.langooo.ui.activity.listen.ListenerDetailsActivity;
import com.bridarel.langooo.ui.activity.read.ReadListenDetailActivity;
import com.bridarel.langooo.ui.activity.sign.SignShareActivity;
import com.bridarel.langooo.ui.bean.BannerBean;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.HomeListBean;
import com.bridarel.langooo.ui.bean.HomeRecommendBean;
import com.bridarel.langooo.ui.bean.LessonsBean;
import com.bridarel.langooo.ui.bean.MultiItemHomeBean;
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.ChannelUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomePageAdapter extends BaseMultiItemQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a MultiItemHomeBean; any other type makes this cast throw
        // ClassCastException.
        bindItem(helper, (MultiItemHomeBean) item);
    }

    public HomePageAdapter(@Nullable List data) {
        super(data);
        // The numbers registered here must match what MultiItemHomeBean.getItemType returns and
        // the cases in bindItem. Type 1 uses the banner layout that holds the ViewFlipper; types 2
        // to 5 share one layout with a title bar, a more button and an inner RecyclerView.
        addItemType(1, R.layout.item_horizontal_banner);
        addItemType(2, R.layout.item_title_recycler);
        addItemType(3, R.layout.item_title_recycler);
        addItemType(4, R.layout.item_title_recycler);
        addItemType(5, R.layout.item_title_recycler);
    }

    protected void bindItem(BaseViewHolder helper, MultiItemHomeBean item) {
        if (item != null) {
            // Type 1 binds today's recommendations, 2 recent live lessons, 3 flash sales, 4 short
            // videos and 5 good classes. A null HomeListBean or an unknown type leaves the row
            // unbound.
            switch (item.getItemType()) {
                case 1:
                    HomeListBean listBean = item.getBean();
                    if (listBean != null) {
                        bindTodayRecommend(helper, listBean);
                    }
                    break;
                case 2:
                    listBean = item.getBean();
                    if (listBean != null) {
                        bindRecentLive(helper, listBean);
                    }
                    break;
                case 3:
                    listBean = item.getBean();
                    if (listBean != null) {
                        bindFlashSale(helper, listBean);
                    }
                    break;
                case 4:
                    listBean = item.getBean();
                    if (listBean != null) {
                        bindShortVideos(helper, listBean);
                    }
                    break;
                case 5:
                    listBean = item.getBean();
                    if (listBean != null) {
                        bindGoodClass(helper, listBean);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void bindShortVideos(BaseViewHolder helper, HomeListBean listBean) {
        List list = listBean.getShortVideoIndexResponseVos();
        bindTitle(helper, list, listBean);
        ImageButton button = helper.getView(R.id.imgbtn_more);
        // bindTitle has already set the more button from isShowMore, and this line overrides it,
        // so this section shows the button whatever isShowMore says.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> openShortVideoList(listBean, v));
        if (list != null && !list.isEmpty()) {
            RecyclerView rv = helper.getView(R.id.recyclerView);
            HomeChildShortViedoAdapter adapter = new HomeChildShortViedoAdapter(R.layout.item_svideo_home_2, list);
            // Unlike the other strips this list is vertical. A new child adapter is built on every
            // bind, and bindToRecyclerView attaches it to the recycled inner view.
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            adapter.bindToRecyclerView(rv);
            // The handler indexes the same list that was given to the child adapter, so the tapped
            // position maps straight to its ShortVideoBean.
            adapter.setOnItemClickListener((adapter1, view, position) -> onShortVideoClick(list, adapter1, view, position));
        }
    }

    private void openShortVideoList(HomeListBean listBean, View v) {
        // Opens the short-video list screen titled with the section title, or with empty text if
        // the title is null.
        FragmentDoActivity.startWithTitle(mContext, FragmentDoActivity.ContentType.ShortVideo, StringUtils.nullToEmpty(StringUtils.nullToEmpty(listBean.getTitle())));
    }

    private void onShortVideoClick(List list, BaseQuickAdapter adapter, View view, int position) {
        // Elements of this section are cast to ShortVideoBean; an element of another type would
        // make this cast fail.
        ShortVideoBean bean = (ShortVideoBean) list.get(position);
        openShortVideo(mContext, bean);
    }

    private void bindTodayRecommend(BaseViewHolder helper, HomeListBean listBean) {
        List<HomeRecommendBean> list = listBean.getTodayCommandVOS();
        bindTitle(helper, list, listBean);
        ViewFlipper vbanner = helper.getView(R.id.vbanner);
        // Clearing first matters because the holder is recycled; without it each rebind would
        // append another full set of pages to the flipper.
        vbanner.removeAllViews();
        for (int i = 0; list != null && i < list.size(); i++) {
            View viewAdd = ResourceUtils.inflateViewById(R.layout.item_home_today_recommend);
            HomeRecommendBean bean = list.get(i);
            TextView typeTv = viewAdd.findViewById(R.id.tv_content_title);
            TextView contentTv = viewAdd.findViewById(R.id.tv_content);
            ImageView headView = viewAdd.findViewById(R.id.img_header);
            RelativeLayout rlBtn = viewAdd.findViewById(R.id.rl_btn);
            // A null bean still has its page added below, showing the layout's defaults with no
            // click listener on rl_btn.
            if (bean != null) {
                // Type 0 shows the English sentence and opens signing, type 1 opens listening, and
                // any other type value is treated as reading.
                if (bean.getType() == 0) {//每日一句
                    typeTv.setText(ResourceUtils.getStringById(R.string.home_vbanner_type1));
                    headView.setBackgroundResource(R.drawable.home_day_say);
                    contentTv.setText(bean.getEnSentence());
                    rlBtn.setOnClickListener(v -> onSignClick(bean, v));
                } else if (bean.getType() == 1) {
                    typeTv.setText(ResourceUtils.getStringById(R.string.home_vbanner_type2));
                    headView.setBackgroundResource(R.drawable.home_day_listen);
                    contentTv.setText(bean.getTitle());
                    rlBtn.setOnClickListener(v -> onListenClick(bean, v));
                } else {
                    typeTv.setText(ResourceUtils.getStringById(R.string.home_vbanner_type3));
                    headView.setBackgroundResource(R.drawable.home_day_read);
                    contentTv.setText(bean.getTitle());
                    rlBtn.setOnClickListener(v -> onReadClick(bean, v));
                }
            }
            vbanner.addView(viewAdd);
        }
        // After the pages are rebuilt, the flipper is reset to page 0 before flipping starts, so a
        // rebind restarts from the first item. With a null or empty list it starts with no pages.
        vbanner.setAutoStart(true);
        vbanner.setDisplayedChild(0);
        vbanner.startFlipping();
    }

    private void onSignClick(HomeRecommendBean bean, View v) {
        openSign(bean);
    }

    /**
     * Both detail screens receive the recommendation id plus the fixed arguments 1 and 0.
     */
    private void onListenClick(HomeRecommendBean bean, View v) {
        //听力详情
        ListenerDetailsActivity.start(mContext, bean.getId(), 1, 0);
    }

    private void onReadClick(HomeRecommendBean bean, View v) {
        //阅读详情
        ReadListenDetailActivity.startWithTopic(mContext, bean.getId(), 1, 0);
    }

    private void bindRecentLive(BaseViewHolder helper, HomeListBean listBean) {
        // Only null is checked here, so an empty list still gets a child adapter, although
        // bindTitle hides the header.
        List list = listBean.getRecentlyLiveLessons();
        bindTitle(helper, list, listBean);
        ImageButton button = helper.getView(R.id.imgbtn_more);
        // The more button posts EventMsgBean(1133, 1) on the default EventBus instead of starting
        // a screen; the flash-sale section posts the same message.
        button.setOnClickListener(v -> onLiveMoreClick(v));
        if (list != null) {
            RecyclerView rv = helper.getView(R.id.recyclerView);
            HomeChildLiveRecommendAdapter adapter = new HomeChildLiveRecommendAdapter(R.layout.item_home_near_live, list);
            rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            adapter.bindToRecyclerView(rv);
            // Item-child clicks fire only for child views that the child adapter registers as
            // clickable, not for taps on the whole card.
            adapter.setOnItemChildClickListener((adapter1, view, position) -> onLiveItemClick(list, adapter1, view, position));
        }
    }

    private static void onLiveMoreClick(View v) {
        EventBus.getDefault().post(new EventMsgBean(1133, 1));
    }

    private void onLiveItemClick(List list, BaseQuickAdapter adapter, View view, int position) {
        LessonsBean lessonsBean = (LessonsBean) list.get(position);
        // Live lessons go through openLessonByRule, which may open the live room instead of the
        // detail page.
        openLessonByRule(mContext, lessonsBean);
    }

    private void bindGoodClass(BaseViewHolder helper, HomeListBean listBean) {
        // Good-class cards are BannerBean entries laid out horizontally, and their taps are
        // resolved by PageUrlLogic through openBanner.
        List list = listBean.getTblBannerList();
        bindTitle(helper, list, listBean);
        ImageButton button = helper.getView(R.id.imgbtn_more);
        button.setOnClickListener(v -> onGoodClassMoreClick(listBean, v));
        if (list != null && !list.isEmpty()) {
            RecyclerView rv = helper.getView(R.id.recyclerView);
            HomeChildGoodClassAdapter adapter = new HomeChildGoodClassAdapter(R.layout.item_home_child_goodclass, list);
            rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            adapter.bindToRecyclerView(rv);
            adapter.setOnItemClickListener((adapter1, view, position) -> onBannerItemClick(list, adapter1, view, position));
        }
    }

    private void onGoodClassMoreClick(HomeListBean listBean, View v) {
        // Opens the CourseGoodMain screen titled with this section's title.
        FragmentDoActivity.startWithTitle(mContext, FragmentDoActivity.ContentType.CourseGoodMain, StringUtils.nullToEmpty(StringUtils.nullToEmpty(listBean.getTitle())));
    }

    private void onBannerItemClick(List list, BaseQuickAdapter adapter, View view, int position) {
        BannerBean bean = (BannerBean) list.get(position);
        openBanner(bean);
    }

    private void bindFlashSale(BaseViewHolder helper, HomeListBean listBean) {
        List list = listBean.getLessonPackageVoList();
        bindTitle(helper, list, listBean);
        ImageButton button = helper.getView(R.id.imgbtn_more);
        button.setOnClickListener(v -> onFlashSaleMoreClick(v));
        if (list != null && !list.isEmpty()) {
            RecyclerView rv = helper.getView(R.id.recyclerView);
            HomeChildFlashSaleAdapter adapter = new HomeChildFlashSaleAdapter(R.layout.item_home_child_flashsale, list);
            rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            adapter.bindToRecyclerView(rv);
            adapter.setOnItemClickListener((adapter1, view, position) -> onFlashSaleItemClick(list, adapter1, view, position));
        }
    }

    private static void onFlashSaleMoreClick(View v) {
        EventBus.getDefault().post(new EventMsgBean(1133, 1));
    }

    private void onFlashSaleItemClick(List list, BaseQuickAdapter adapter, View view, int position) {
        LessonsBean lessonsBean = (LessonsBean) list.get(position);
        // Flash-sale taps skip the live-room rule and go to a detail page through openLesson.
        openLesson(mContext, lessonsBean);
    }

    /**
     * 列表有数据时显示标题栏
     */
    private void bindTitle(BaseViewHolder helper, List<? extends DelegateSuperBean> list, HomeListBean listBean) {
        // In setGone the boolean means visible: true shows the view and false sets it GONE. An
        // empty or null list hides the whole title bar; otherwise the more button follows
        // isShowMore.
        if (list != null && !list.isEmpty()) {
            helper.setGone(R.id.ll_item_title_recy, true);
            helper.setText(R.id.tv_title, StringUtils.nullToEmpty(listBean.getTitle()))
                    .setGone(R.id.imgbtn_more, listBean.isShowMore());
        } else {
            helper.setGone(R.id.ll_item_title_recy, false);
        }
    }

    public static void openLesson(Context context, LessonsBean lessonsBean) {
        if (lessonsBean != null) {
            // isGroup equal to 1 opens LevelCourseSpellDetailsActivity and any other value opens
            // LevelCourseDetailsActivity. The package id string is converted by StringUtils.toInt,
            // and a null bean opens nothing.
            if (lessonsBean.getIsGroup() == 1) {
                LevelCourseSpellDetailsActivity.start(context, StringUtils.toInt(lessonsBean.getLessonPackageId()), false);
            } else {
                LevelCourseDetailsActivity.start(context, StringUtils.toInt(lessonsBean.getLessonPackageId()), false);
            }
        }
    }

    /**
     * 进入短视频详情
     */

    private void openShortVideo(Context context, ShortVideoBean bean) {
        // When checkChannelLogin returns true nothing opens. This check runs before the null test,
        // so it runs even for a null bean.
        if (ChannelUtils.checkChannelLogin(context)) {
            return;
        }
        if (bean != null) {
            StudyVideoActivity.startWithShortVideo(context, bean.getId());
        }
    }

    /**
     * 进入Banner
     */

    private void openBanner(BannerBean bean) {
        // Here the null test comes before checkChannelLogin, so a null banner skips that check.
        if (bean != null) {
            if (ChannelUtils.checkChannelLogin(mContext)) {
                return;
            }
            //跳转指定界面
            PageUrlLogic.getInstance().handleBanner(mContext, bean);
        }
    }

    /**
     * 进入课程详情/直播（判断是否有售卖）
     */
    private void openLessonByRule(Context context, LessonsBean bean) {
        // A free chapter (isChapterFree 1) or authorStatus 1 tries the live room; anything else
        // goes to the detail page. Example: isChapterFree 0 with authorStatus 0 opens the details,
        // and isChapterFree 0 with authorStatus 1 reaches openLiveLesson.
        if (bean != null && bean != null) {
            //试听状态（绕过售卖状态）|| 拥有者
            if (bean.getIsChapterFree() == 1) {
                openLiveLesson(context, bean);
            } else {
                if (bean.getAuthorStatus() == 1) {
                    openLiveLesson(context, bean);
                } else {
                    //课程没有售卖，进入详情页
                    openLesson(context, bean);
                }
            }
        }
    }

    /**
     * CC云直播跳转，
     */
    public static void openLiveLesson(Context context, LessonsBean bean) {
        // bean is dereferenced here without a null check, so callers must pass a non-null lesson.
        // The live room opens only when liveRoomStatus is 1, a user is logged in and liveRoomId is
        // non-empty. For example, status 1 with a null room id still falls back to openLesson.
        if (bean.getLiveRoomStatus() == 1) {
            UserBean mUser = SessionHelper.getUser();
            if (mUser != null) {
                //有房间号
                String liveRoomId = bean.getLiveRoomId();
                if (!TextUtils.isEmpty(liveRoomId)) {
                    //CC云直播
                    CcLiveLoginActivity.startLiveWithShare(context, StringUtils.nullToEmpty(liveRoomId), StringUtils.nullToEmpty(mUser.getNickName()), bean.getShareResponseVo());
                } else {
                    openLesson(context, bean);
                }
            } else {
                //游客进入课程详情页
                openLesson(context, bean);
            }
        } else {
            openLesson(context, bean);
        }
    }


    /**
     * 打开签到
     */
    private void openSign(HomeRecommendBean bean) {
        // A logged-in user goes to SignShareActivity with the recommendation title; otherwise the
        // login screen opens with request code 100 and the title is not read. bean must be
        // non-null on the logged-in path.
        if (SessionHelper.getUser() != null) {
            SignShareActivity.start(mContext,StringUtils.nullToEmpty(bean.getTitle()));
        } else {
            LoginPswActivity.startForResult(mContext, 100);
        }
    }

}
