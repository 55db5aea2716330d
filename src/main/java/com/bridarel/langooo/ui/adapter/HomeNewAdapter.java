package com.bridarel.langooo.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.HomeHotFindInfoActivity;
import com.bridarel.langooo.ui.activity.LevelCourseDetailsActivity;
import com.bridarel.langooo.ui.activity.LevelCourseSpellDetailsActivity;
import com.bridarel.langooo.ui.adapter.binder.FindInfoBackgroundBinder;
import com.bridarel.langooo.ui.adapter.binder.FindInfoImagesBinder;
import com.bridarel.langooo.ui.adapter.binder.FindInfoTextBinder;
import com.bridarel.langooo.ui.adapter.binder.RecommendUserBinder;
import com.bridarel.langooo.ui.adapter.binder.ShortVideoDetailBinder;
import com.bridarel.langooo.ui.bean.BannerBean;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.FindInfoBean;
import com.bridarel.langooo.ui.bean.LessonsBean;
import com.bridarel.langooo.ui.bean.LessonsGoodBean;
import com.bridarel.langooo.ui.bean.LiveRecentDetailBean;
import com.bridarel.langooo.ui.bean.RecommendBean;
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.ui.bean.TeacherCategoryBean;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;
import com.bridarel.langooo.utils.ChannelUtils;
import com.bridarel.langooo.utils.DateTimeUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;
import com.bridarel.langooo_im.event.EventBusLibBean;
import com.bridarel.langooo_lib.qrcode.FormatUtils;
import com.bridarel.langooo_lib.views.vertical_bannar_view.VerticalBannerView;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One instance serves one RecyclerView, but it also holds state for the nested lists it creates,
 * so the fields below are shared by every bind of the rows that host those lists. The nested lists
 * are built with the one-argument constructor, so their items run through the same bindItem
 * dispatch with mode left at 1.
 */
@Deprecated
public class HomeNewAdapter extends BaseMultiItemQuickAdapter {
    //由构造方法指定的显示模式
    private int mode = 1;
    /**
     * Horizontal strip of recent-live title tabs inside the type 35 row. It stays null until
     * bindRecentLive first runs with a non-empty recentList; after that it is only refreshed,
     * never rebuilt.
     */
    private HomeNewAdapter titleAdapter;
    /**
     * Vertical lesson list under the title strip in the type 35 row. It is created only if
     * lessonList is already set when that row first binds; otherwise it stays null, and both later
     * binds and updateRecentSelection skip it.
     */
    private HomeNewAdapter classAdapter;
    /**
     * Four-column grid inside the type 38 row, created on the first bindCategoryGrid and refreshed
     * after that.
     */
    private HomeNewAdapter categoryAdapter;
    /**
     * Data of classAdapter. updateRecentSelection refills this same list in place instead of
     * reassigning it, and the click handler of classAdapter reads positions from this field, so
     * both stay in step with what is drawn.
     */
    private List<DelegateSuperBean> lessonList;
    /**
     * Data of titleAdapter. updateRecentSelection casts its items to LiveRecentDetailBean, so only
     * beans of that type may be stored here. bindRecentLive draws nothing while it is null or
     * empty.
     */
    private List<DelegateSuperBean> recentList;
    /**
     * Data of categoryAdapter. updateCategorySelection casts its items to TeacherCategoryBean.
     */
    private List<DelegateSuperBean> categoryList;
    /**
     * Being non-null doubles as the marker that the hot-info row has already been set up, which
     * decides between the first-bind and rebind paths in bindHotFindInfo.
     */
    private FindInfoBannerAdapter bannerAdapter;
    /**
     * Entries shown by the hot-info banner, read again on every bind of the type 40 row.
     */
    private List<FindInfoBean> findInfoList;
    /**
     * Set only by the constructor that takes banners; bindRecommendBanners feeds it to the
     * horizontal strip and looks tapped entries up in it by position.
     */
    private List<BannerBean> banners;
    /**
     * Captured from the first holder that binds the hot-info row, or replaced through
     * setBannerView; later binds start, stop showing or reuse this view.
     */
    private VerticalBannerView verticalBanner;
    /**
     * Container that shows one hot-info entry as a fixed view when there is nothing to scroll;
     * assigned together with bannerAdapter on the first hot-info bind.
     */
    private FrameLayout bannerContainer;
    /**
     * Receives taps on the recommendation strip; while it is null those taps do nothing.
     */
    private HomeTeacherListAdapter.OnBannerClickListener bannerClickListener;

    /**
     * Registers the widest set of row types and is also the constructor used for every nested
     * list, so the title tabs (36), lesson rows (18), and category cells (39) created inside other
     * rows find their layouts here.
     */
    public HomeNewAdapter(List data) {
        super(data);
        addItemType(10, R.layout.item_online_home_title);//标题
        // Types 28 and 18 share one layout and both end in bindLessonItem.
        addItemType(28, R.layout.item_new_home_class);
        addItemType(29, R.layout.item_svideo_home);//短视频
        addItemType(30, R.layout.item_find_text);//动态(纯文本)
        addItemType(31, R.layout.item_find_textimg);//动态(文本+图)
        addItemType(32, R.layout.item_find_textmoreimg);//动态(文本+多图)
        addItemType(33, R.layout.item_recomment_person);//推荐用户
        // Type 82 is the priced lesson card bound by bindLessonPrice.
        addItemType(82, R.layout.item_new_home_class_good);
        addItemType(36, R.layout.item_new_home_class_live_recent_title);//直播最近tab
        addItemType(18, R.layout.item_new_home_class);
        // With the default mode of 1, type 13 here uses the full teacher layout and is bound by
        // bindOnlineTeacher.
        addItemType(13, R.layout.item_teacher);
        // Type 38 is a row that hosts a nested grid, and type 39 is a cell of that grid; both must
        // be registered because the nested grid is built with this same constructor.
        addItemType(38, R.layout.item_teacher_category_module);//分类模块
        addItemType(39, R.layout.item_teacher_category);//分类item
    }

    /**
     * Registers a smaller set of types and stores a mode that bindItem consults. Type 13 is mapped
     * to a compact teacher layout here, and mode 2 makes bindItem draw it with
     * bindOnlineTeacherAvatar. Modes other than 4, 5 and 6 register only types 13, 28 and 82.
     */
    public HomeNewAdapter(List<DelegateSuperBean> data, int mode) {
        super(data);
        this.mode = mode;
        addItemType(13, R.layout.item_recommend_teacher);//推荐老师
        addItemType(28, R.layout.item_new_home_class);
        addItemType(82, R.layout.item_new_home_class_good);
        // Modes 4 and 5 both add the purchased-course card (type 34); bindItem binds type 34 only
        // for these two modes.
        if (mode == 4) {
            addItemType(34, R.layout.item_albuy_levelcourse);
        } else if (mode == 5) {
            addItemType(34, R.layout.item_albuy_levelcourse);
        } else if (mode == 6) {
            // Mode 6 adds the recent-live title tab and the lesson row, the same pair the
            // recent-live section uses.
            addItemType(36, R.layout.item_new_home_class_live_recent_title);//直播最近tab
            addItemType(18, R.layout.item_new_home_class);
        }
    }

    /**
     * Constructor for the top-level home list. It keeps the banner list for the type 21
     * recommendation strip and leaves mode at 1, so type 13 goes to bindOnlineTeacher.
     */
    public HomeNewAdapter(List<DelegateSuperBean> datas, List<BannerBean> banners) {
        super(datas);
        this.banners = banners;
        addItemType(10, R.layout.item_online_home_title);//title
        addItemType(18, R.layout.item_new_home_class);
        addItemType(28, R.layout.item_new_home_class);
        addItemType(13, R.layout.item_teacher);//老师列表
        // Type 21 is a row holding a horizontal list built from banners.
        addItemType(21, R.layout.item_home_h_online);
        // Type 35 is the recent-live row that hosts titleAdapter and classAdapter.
        addItemType(35, R.layout.item_new_home_class_live_recent);//直播最近列表
        // Type 40 is the hot-info row with the vertical banner.
        addItemType(40, R.layout.view_home_hot_findinfo);//热点
    }

    /**
     * Entry point the list library calls for each bound row; it only narrows the item type and
     * hands off to bindItem.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the data must be a DelegateSuperBean; any other object makes this cast
        // throw ClassCastException.
        bindItem(helper, (DelegateSuperBean) item);
    }

    /**
     * 绑定数据
     */
    protected void bindItem(BaseViewHolder helper, DelegateSuperBean item) {
        // A null item binds nothing, so a recycled row keeps whatever content it showed before.
        if (item == null) {
            return;
        }
        // Types with no case here fall to default and bind nothing, leaving the inflated layout
        // untouched.
        switch (item.getItemType()) {
            /*--------------标题----------------*/
            case 10:
                bindTitleItem(helper, item);
                break;
            /*--------------老师----------------*/
            case 13:
                // Mode 2 draws only a round avatar and name; other modes draw the full teacher
                // card.
                if (mode == 2) {
                    bindOnlineTeacherAvatar(helper, item);
                } else {
                    bindOnlineTeacher(helper, item);
                }
                break;
            /*--------------课程----------------*/
            case 18:
                bindLessonItem(helper, item);
                break;
            case 21:
                bindRecommendBanners(helper, item);
                break;
            case 82:
                bindLessonPrice(helper, item);
                break;
            case 28:
                if (mode == 3) {
                    bindLessonItem(helper, item);
                } else {
                    bindLessonItem(helper, item);
                }
                break;
            case 29:
                bindShortVideo(helper, item);
                break;
            case 30:
                bindFindInfoText(helper, item);
                break;
            case 31:
                bindFindInfoBackground(helper, item);
                break;
            case 32:
                bindFindInfoImages(helper, item);
                break;
            case 33:
                bindRecommendUser(helper, item);
                break;
            case 34:
                // In modes other than 4 and 5 a type 34 row is inflated but left unbound.
                if (mode == 4) {
                    bindLessonGroupCard(helper, item);
                } else if (mode == 5) {
                    bindLessonGroupCard(helper, item);
                }
                break;
            case 35:
                bindRecentLive(helper, item);
                break;
            case 36:
                bindLiveRecentTitle(helper, item);
                break;
            // Type 37 is drawn with the same code as the regular lesson row.
            case 37:
                bindLessonCard(helper, item);
                break;
            case 38:
                bindCategoryGrid(helper, item);
                break;
            case 39:
                bindCategoryItem(helper, item);
                break;
            case 40:
                bindHotFindInfo(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * 热点数据
     */
    private void bindHotFindInfo(BaseViewHolder holder, DelegateSuperBean data) {
        // The first bind captures this holder's banner views into fields, shows the scrolling
        // banner, hides the single-entry container and starts scrolling over findInfoList. Later
        // binds reuse those captured views. If there was more than one entry, they load the new
        // list and restart. Otherwise they swap to a static copy of entry 0. On the first bind the
        // scrolling view is used whatever the entry count.
        if (data != null) {
            if (bannerAdapter == null) {
                verticalBanner = holder.getView(R.id.vbv);
                bannerContainer = holder.getView(R.id.vfl);
                verticalBanner.setVisibility(View.VISIBLE);
                bannerContainer.setVisibility(View.GONE);

                ImageView iv_arrow = holder.getView(R.id.iv_arrow);
                iv_arrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the hot-info list screen with this row's title; the listener
                        // captures the holder and data of the first bind only.
                        HomeHotFindInfoActivity.start(holder.itemView.getContext(), data.getItemTypeTitle());

                    }
                });
                // The banner adapter is built over whatever findInfoList holds at this moment, so
                // setFindInfoList must run before this row first appears.
                bannerAdapter = new FindInfoBannerAdapter(holder.itemView.getContext(), getFindInfoList());
                verticalBanner.setAdapter(bannerAdapter);
                verticalBanner.start();
            } else if (bannerAdapter != null) {
                // The count tested here is the one the banner adapter held before this call,
                // because setData only runs inside this branch. For example, a banner that held 3
                // entries and now receives 1 still takes this scrolling path once.
                if (bannerAdapter.getCount() > 1) {
                    if (verticalBanner != null) {
                        verticalBanner.setVisibility(View.VISIBLE);
                    }
                    // bannerContainer needs no null check because it was assigned in the same
                    // first-bind block that created bannerAdapter.
                    bannerContainer.setVisibility(View.GONE);
                    bannerAdapter.setData(getFindInfoList());
                    if (verticalBanner != null) {
                        verticalBanner.start();
                    }
                } else {
                    //只有一条时不滚动，直接显示
                    verticalBanner.setVisibility(View.GONE);
                    bannerContainer.setVisibility(View.VISIBLE);

                    // Asks the banner adapter to create an item view, using verticalBanner as the
                    // parent argument, and fills it with entry 0 so the static copy looks like a
                    // scrolling entry.
                    View view = bannerAdapter.getView(verticalBanner);
                    bannerAdapter.setItem(view, bannerAdapter.getItem(0));
                    // Clearing first keeps repeated binds from stacking one more copy of the entry
                    // into the container each time.
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(view);
                }
            }
        }

    }

    /**
     * 直播课程列表card
     */
    private void bindLessonCard(BaseViewHolder holder, DelegateSuperBean data) {
        // Lets type 37 cards share the lesson-row binding, including its null and type checks.
        if (data != null) {
            bindLessonItem(holder, data);
        }
    }

    /**
     * 绑定列表标题
     */
    private void bindLiveRecentTitle(BaseViewHolder holder, DelegateSuperBean data) {
        // Draws one recent-live tab: the hours as the title and the description twice, once in a
        // plain view and once in a highlighted view. The selection flag, set by
        // updateRecentSelection, decides which of the two is visible. Items that are not
        // LiveRecentDetailBean bind nothing.
        if (data != null && data instanceof LiveRecentDetailBean) {
            LiveRecentDetailBean bean = (LiveRecentDetailBean) data;
            holder.setText(R.id.tv_title, StringUtils.nullToEmpty(bean.getHours()));
            holder.setText(R.id.tv_des, StringUtils.nullToEmpty(bean.getDesc()));
            holder.setText(R.id.tv_des_bg, StringUtils.nullToEmpty(bean.getDesc()));

            TextView tvDes = holder.getView(R.id.tv_des);
            TextView tvDesBg = holder.getView(R.id.tv_des_bg);
            // Exactly one of the two description views is visible: the highlighted one in white
            // when selected, the plain one in gray otherwise. Both views are set in each branch so
            // a recycled tab never keeps the other state.
            if (bean.isSelect()) {
                tvDes.setVisibility(View.GONE);
                tvDesBg.setVisibility(View.VISIBLE);
                tvDesBg.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                tvDes.setVisibility(View.VISIBLE);
                tvDesBg.setVisibility(View.GONE);
                tvDes.setTextColor(mContext.getResources().getColor(R.color.gray_text));
            }
        }
    }

    /**
     * 最近直播
     */
    private void bindRecentLive(BaseViewHolder holder, DelegateSuperBean data) {
        // Builds the two nested lists of the recent-live row once and refreshes them on later
        // binds. Nothing happens while recentList is null or empty, so a row bound before the list
        // arrives stays blank until it is bound again.
        if (data != null) {
            List<DelegateSuperBean> list = getRecentList();
            if (list != null && list.size() > 0) {
                if (titleAdapter == null) {
                    //标题列表
                    titleAdapter = new HomeNewAdapter(list);
                    RecyclerView recyclerViewTitle = holder.getView(R.id.recyclerView_title);
                    recyclerViewTitle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    titleAdapter.bindToRecyclerView(recyclerViewTitle);
                    // A tap does not change the selection here. It posts code 1130 with the tapped
                    // position to EventBus, and the selection flags change only when
                    // updateRecentSelection is called.
                    titleAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            EventBusLibBean busBean = new EventBusLibBean();
                            busBean.setCode(StringUtils.nullToEmpty(1130));
                            busBean.setType(position);
                            EventBus.getDefault().post(busBean);
                        }
                    });

                    //课程列表
                    if (getLessonList() != null) {
                        classAdapter = new HomeNewAdapter(getLessonList());
                        RecyclerView recyclerViewClass = holder.getView(R.id.recyclerView_class);
                        recyclerViewClass.setLayoutManager(new LinearLayoutManager(mContext));
                        classAdapter.bindToRecyclerView(recyclerViewClass);
                        classAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Bounds-checks against the current lessonList, since
                                // updateRecentSelection may have refilled it with a different
                                // number of lessons since the list was drawn. Items that are not
                                // LessonsBean are ignored.
                                if (lessonList != null && position < lessonList.size()) {
                                    DelegateSuperBean delegateSuperBean = lessonList.get(position);
                                    if (delegateSuperBean != null && delegateSuperBean instanceof LessonsBean) {
                                        LessonsBean lessonsBean = (LessonsBean) delegateSuperBean;
                                        openLessonDetail(mContext, lessonsBean);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // Later binds only refresh; the nested adapters stay attached to the
                    // RecyclerViews of the holder that bound first.
                    titleAdapter.notifyDataSetChanged();
                    if (classAdapter != null) {
                        classAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Fills the priced lesson card (type 82). It sets the cover, the chapter count and the play
     * count, then picks one of four badges by sale status (2, 3, 4) or, for other statuses, by
     * rule type (2, 3, other) and group flag. In BaseViewHolder, setGone(id, true) makes the view
     * visible and setGone(id, false) removes it from layout. Items that are not LessonsBean bind
     * nothing.
     */
    private void bindLessonPrice(BaseViewHolder holder, DelegateSuperBean data) {
        if (data != null && data instanceof LessonsBean) {
            LessonsBean bean = (LessonsBean) data;
            DrawableRequestBuilder<String> request = Glide.with(holder.itemView.getContext())
                    .load(bean.getCoverImage())
                    .placeholder(R.drawable.default_ima_bg_square)
                    .error(R.drawable.default_ima_bg_square);
            // CenterCrop runs before the corner rounding so the corners are cut from the final
            // cropped bitmap. dontAnimate makes Glide skip its fade so a recycled row switches
            // image without a crossfade.
            request.transform(new BitmapTransformation[]{new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6)}).dontAnimate()
                    .into((ImageView) holder.getView(R.id.iv_icon));
            holder.setText(R.id.tv_class_num, StringUtils.nullToEmpty(mContext.getString(R.string.lesson_total_num, "" + bean.getChapterNum())));

            int playnum = bean.getPlayNum();
            // A play count of zero or less hides the counter instead of showing 0.
            if (playnum > 0) {
                holder.setGone(R.id.tv_play_num, true);
                holder.setText(R.id.tv_play_num, StringUtils.nullToEmpty(FormatUtils.abbreviateCount(playnum)));
            } else {
                holder.setGone(R.id.tv_play_num, false);
            }
            int status = bean.getSellStatus();
            // Sale status 2 shows only the begin badge; the price row, free badge and finish badge
            // are removed and the title is plain.
            if (status == 2) {
                holder.setGone(R.id.tv_free, false);
                holder.setGone(R.id.tv_begin, true);
                holder.setGone(R.id.tv_finish, false);
                holder.setGone(R.id.ll_price, false);
                setLessonTitle((TextView) holder.getView(R.id.tv_title),
                        StringUtils.nullToEmpty(bean.getLessonPackageName()),
                        0,
                        false);
            } else if (status == 3) {
                holder.setGone(R.id.tv_free, false);
                holder.setGone(R.id.tv_begin, false);
                holder.setGone(R.id.tv_finish, true);
                holder.setText(R.id.tv_finish, mContext.getString(R.string.lesson_sell_stop));
                holder.setGone(R.id.ll_price, false);
                setLessonTitle((TextView) holder.getView(R.id.tv_title),
                        StringUtils.nullToEmpty(bean.getLessonPackageName()),
                        0,
                        false);
            } else if (status == 4) {
                holder.setGone(R.id.tv_free, false);
                holder.setGone(R.id.tv_begin, false);
                holder.setGone(R.id.tv_finish, true);
                holder.setText(R.id.tv_finish, mContext.getString(R.string.lesson_sell_over));
                holder.setGone(R.id.ll_price, false);
                setLessonTitle((TextView) holder.getView(R.id.tv_title),
                        StringUtils.nullToEmpty(bean.getLessonPackageName()),
                        0,
                        false);
            } else {
                // For any other sale status the rule type decides: 2 shows only the free badge, 3
                // shows prices with a prefixed title, and any other value shows prices with a
                // plain title.
                int type = bean.getRuleType();
                if (type == 2) {
                    holder.setGone(R.id.tv_free, true);
                    holder.setGone(R.id.tv_begin, false);
                    holder.setGone(R.id.tv_finish, false);
                    holder.setGone(R.id.ll_price, false);
                    setLessonTitle((TextView) holder.getView(R.id.tv_title),
                            StringUtils.nullToEmpty(bean.getLessonPackageName()),
                            0,
                            false);
                } else if (type == 3) {
                    // Group lessons show the group tag, the clamped price from sell, original and
                    // group prices, and the original price struck through.
                    if (bean.getIsGroup() == 1) {//拼团
                        holder.setGone(R.id.tv_free, false);
                        holder.setGone(R.id.tv_begin, false);
                        holder.setGone(R.id.tv_finish, false);
                        holder.setGone(R.id.ll_price, true);
                        holder.setGone(R.id.tv_group, true);
                        // The original price is made visible first and its text set, and the check
                        // at the end of this branch then has the final say on whether it stays.
                        holder.setGone(R.id.tv_price2, true);
                        holder.setText(R.id.tv_price2, FormatUtils.formatNumber(StringUtils.nullToEmpty(bean.getRmboriginalPrice())));
                        TextView tvPrice2 = (TextView) holder.getView(R.id.tv_price2);
                        // The strike-through is set on the view's own Paint, so it stays on that
                        // TextView through recycling; every branch that shows the original price
                        // sets it again.
                        tvPrice2.getPaint().setStrikeThruText(true);
                        String price = StringUtils.nullToEmpty(UiUtils.formatClamped(bean.getRmbsellPrice(), bean.getRmboriginalPrice(), bean.getRmbgroupPrice()));
                        holder.setText(R.id.tv_price1, price);
                        // The crossed-out original price is shown only when the shown price and
                        // the original differ as integers. For example, price 59 and original 99
                        // keep it visible, while price 99 and original 99 remove it.
                        holder.setGone(R.id.tv_price2,
                                StringUtils.toInt(price) != StringUtils.toInt(bean.getRmboriginalPrice()));
                    } else {
                        holder.setGone(R.id.tv_free, false);
                        holder.setGone(R.id.tv_begin, false);
                        holder.setGone(R.id.tv_finish, false);
                        holder.setGone(R.id.ll_price, true);
                        holder.setGone(R.id.tv_group, false);
                        holder.setGone(R.id.tv_price2, true);
                        holder.setText(R.id.tv_price2, FormatUtils.formatNumber(StringUtils.nullToEmpty(bean.getRmboriginalPrice())));
                        ((TextView) holder.getView(R.id.tv_price2)).getPaint().setStrikeThruText(true);
                        String price = StringUtils.nullToEmpty(UiUtils.formatCapped(bean.getRmbsellPrice(), bean.getRmboriginalPrice()));
                        holder.setText(R.id.tv_price1, price);
                        holder.setGone(R.id.tv_price2,
                                StringUtils.toInt(price) != StringUtils.toInt(bean.getRmboriginalPrice()));
                    }
                    // Rule type 3 titles get the prefix string for type 1 (lesson_free_limit_time)
                    // drawn before the name.
                    setLessonTitle((TextView) holder.getView(R.id.tv_title),
                            StringUtils.nullToEmpty(bean.getLessonPackageName()),
                            1,
                            true);
                } else {
                    if (bean.getIsGroup() == 1) {//拼团
                        holder.setGone(R.id.tv_free, false);
                        holder.setGone(R.id.tv_begin, false);
                        holder.setGone(R.id.tv_finish, false);
                        holder.setGone(R.id.ll_price, true);
                        holder.setGone(R.id.tv_group, true);
                        holder.setGone(R.id.tv_price2, true);
                        holder.setText(R.id.tv_price2, FormatUtils.formatNumber(StringUtils.nullToEmpty(bean.getRmboriginalPrice())));
                        TextView tvPrice2 = (TextView) holder.getView(R.id.tv_price2);
                        tvPrice2.getPaint().setStrikeThruText(true);
                        String price = StringUtils.nullToEmpty(UiUtils.formatClamped(bean.getRmbsellPrice(), bean.getRmboriginalPrice(), bean.getRmbgroupPrice()));
                        holder.setText(R.id.tv_price1, price);
                        holder.setGone(R.id.tv_price2,
                                StringUtils.toInt(price) != StringUtils.toInt(bean.getRmboriginalPrice()));
                        // study is false here, so setLessonTitle ignores the type argument of 2
                        // and shows the plain name.
                        setLessonTitle((TextView) holder.getView(R.id.tv_title),
                                StringUtils.nullToEmpty(bean.getLessonPackageName()),
                                2,
                                false);
                    } else {
                        holder.setGone(R.id.tv_free, false);
                        holder.setGone(R.id.tv_begin, false);
                        holder.setGone(R.id.tv_finish, false);
                        holder.setGone(R.id.ll_price, true);
                        holder.setGone(R.id.tv_group, false);
                        // Non-group lessons of this rule type show only the capped selling price,
                        // with no original price.
                        holder.setGone(R.id.tv_price2, false);
                        String price = StringUtils.nullToEmpty(UiUtils.formatCapped(bean.getRmbsellPrice(), bean.getRmboriginalPrice()));
                        holder.setText(R.id.tv_price1, price);

                        setLessonTitle((TextView) holder.getView(R.id.tv_title),
                                StringUtils.nullToEmpty(bean.getLessonPackageName()),
                                0,
                                false);
                    }
                }
            }
        }
    }

    /**
     * 已购课程卡片
     */
    private void bindLessonGroupCard(BaseViewHolder holder, DelegateSuperBean data) {
        // Fills the purchased-course card (type 34 in modes 4 and 5): cover, name, teacher names,
        // purchase detail, comment button style and a countdown badge built from the lesson's
        // start and end times. Items that are not LessonsBean bind nothing.
        if (data != null && data instanceof LessonsBean) {
            LessonsBean lessonsBean = (LessonsBean) data;
            Glide.with(mContext)
                    .load(StringUtils.nullToEmpty(lessonsBean.getCoverImage()))
                    .placeholder(R.drawable.default_ima_bg_square)
                    .error(R.drawable.default_ima_bg_square)
                    .transform(new BitmapTransformation[]{new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)}).into((ImageView) holder.getView(R.id.iv_icon));
            holder.setText(R.id.tv_title, StringUtils.nullToEmpty(lessonsBean.getLessonPackageName()));

            //老师名
            String teacherNames = lessonsBean.getTacherNames();
            if (!TextUtils.isEmpty(teacherNames)) {
                // Teacher names arrive joined by the "、" separator and are re-joined with two
                // spaces after each name. For example, "A、B" becomes "A  B  ", and a string
                // without the separator yields one name followed by two spaces.
                String[] names = teacherNames.split("、");
                if (names != null && names.length > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (String name : names) {
                        stringBuilder.append(name).append("  ");
                    }
                    holder.setText(R.id.tv_name, StringUtils.nullToEmpty(stringBuilder.toString()));
                } else {
                    holder.setText(R.id.tv_name, StringUtils.nullToEmpty(""));
                }
            } else {
                holder.setText(R.id.tv_name, StringUtils.nullToEmpty(""));
            }

            // The detail line combines the bean's formatted date string with the chapter count.
            holder.setText(R.id.tv_detail, mContext.getString(R.string.lesson_buy_detail,
                    lessonsBean.getStringDateFormate(), "" + lessonsBean.getChapterNum()));

            //评论
            int commentStatus = lessonsBean.getCommentStatus();
            TextView tv = (TextView) holder.getView(R.id.tv_comment);
            // The button text is the same in both cases; comment status 2 only changes its colour
            // and background to the active style.
            if (commentStatus == 2) {
                tv.setText(mContext.getResources().getString(R.string.comment));
                tv.setTextColor(mContext.getResources().getColor(R.color.green_online));
                tv.setBackgroundResource(R.drawable.shape_online_appoint);
            } else {
                tv.setText(mContext.getResources().getString(R.string.comment));
                tv.setTextColor(mContext.getResources().getColor(R.color.gray_text));
                tv.setBackgroundResource(R.drawable.shape_online_no);
            }
            //日期
            long start = lessonsBean.getLessonStartTime();
            long end = lessonsBean.getLessonEndTime();
            long now = lessonsBean.getCurrentDateTime();
            // now equal to start counts as not started. The same calendar day in the device's
            // default time zone gives the today badge, and an earlier day gives the days-remaining
            // badge.
            if (now <= start) {//课程未开始/今天
                Date dateStart = new Date();
                Date dateNow = new Date();
                dateStart.setTime(start);
                dateNow.setTime(now);
                Calendar calendarStart = Calendar.getInstance();
                calendarStart.setTime(dateStart);
                Calendar calendarNow = Calendar.getInstance();
                calendarNow.setTime(dateNow);
                int startYear = calendarStart.get(Calendar.YEAR);
                int startMonth = calendarStart.get(Calendar.MONTH);
                int startDate = calendarStart.get(Calendar.DAY_OF_MONTH);
                int nowYear = calendarNow.get(Calendar.YEAR);
                int nowMonth = calendarNow.get(Calendar.MONTH);
                int nowDate = calendarNow.get(Calendar.DAY_OF_MONTH);
                // Comparing year, month and day fields rather than milliseconds makes any time on
                // the same date count as today. For example, a 23:00 start seen at 08:00 the same
                // day shows the today badge.
                if (nowYear == startYear && nowMonth == startMonth && nowDate == startDate) {
                    holder.setBackgroundRes(R.id.fl_last_time, R.color.yellow_price_trans);
                    holder.setText(R.id.tv_last_time, mContext.getString(R.string.lesson_statues_today));
                } else {
                    // Calendar days between the two dates are counted: a start tomorrow morning
                    // seen this evening gives 1.
                    calendarStart.set(startYear, startMonth, startDate, 0, 0, 0);
                    // Both calendars are reset to midnight with set(), but their millisecond field
                    // is left as it was from the original times. The Math.round on the next line
                    // absorbs that leftover and any clock shifts.
                    calendarNow.set(nowYear, nowMonth, nowDate, 0, 0, 0);
                    // Rounding the day fraction absorbs offsets such as a 23-hour or 25-hour day.
                    // For example, a 23-hour gap gives 23/24 ≈ 0.958, which rounds to 1 day
                    // instead of truncating to 0.
                    int result = (int) Math.round((calendarStart.getTimeInMillis() - calendarNow.getTimeInMillis()) / (1000.0 * 60 * 60 * 24));
                    holder.setBackgroundRes(R.id.fl_last_time, R.color.green_online_trans);
                    holder.setText(R.id.tv_last_time, mContext.getString(R.string.lesson_statues_after, "" + result));
                }
            } else if (now > start && now <= end) {
                holder.setBackgroundRes(R.id.fl_last_time, R.color.red_text_trans);
                holder.setText(R.id.tv_last_time, mContext.getString(R.string.lesson_statues_on));
            } else if (now > end) {
                holder.setBackgroundRes(R.id.fl_last_time, R.color.gray_text_trans);
                holder.setText(R.id.tv_last_time, mContext.getString(R.string.lesson_statues_over));
            }

            // Registers the comment button as a child view so its taps reach the adapter's
            // child-click listener rather than the row click.
            holder.addOnClickListener(R.id.tv_comment);
        }
    }

    /**
     * 课程Card
     */
    private void bindLessonGridCard(BaseViewHolder holder, DelegateSuperBean data) {
        if (data != null && data instanceof LessonsBean) {
            LessonsBean lessonCardBean = (LessonsBean) data;
            int type = lessonCardBean.getRuleType();
            int group = lessonCardBean.getIsGroup();
            String rmbsellPrice = "0";
            if (type == 2) {//免费
                rmbsellPrice = "0";
            } else if (group == 1) {//拼团价
                rmbsellPrice = lessonCardBean.getRmbgroupPrice().toString();
            } else {
                rmbsellPrice = lessonCardBean.getRmbsellPrice().toString();
            }
            holder.setText(R.id.tv_gc_title, StringUtils.nullToEmpty(lessonCardBean.getLessonPackageName()))
                    .setText(R.id.tv_gc_pay, FormatUtils.formatNumber(StringUtils.nullToEmpty(FormatUtils.formatNumber(rmbsellPrice)))
                            + "" + mContext.getString(R.string.langooo_currency))
                    .setText(R.id.tv_gc_num, mContext.getString(R.string.item_gc_classnum, StringUtils.nullToEmpty(lessonCardBean.getChapterNum())));
            if (lessonCardBean.getPlayNum() > 0) {
                holder.setGone(R.id.tv_gc_playtimes, true);
                holder.setText(R.id.tv_gc_playtimes, FormatUtils.abbreviateCount(StringUtils.toInt(lessonCardBean.getPlayNum())));
            } else {
                holder.setGone(R.id.tv_gc_playtimes, false);
            }
            Glide.with(mContext)
                    .load(StringUtils.nullToEmpty(lessonCardBean.getCoverImage()))
                    .placeholder(R.drawable.default_ima_bg_small)
                    .error(R.drawable.default_ima_bg_small)
                    .transform(new BitmapTransformation[]{new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)}).dontAnimate().into((ImageView) holder.getView(R.id.img_gc_head));
        }
    }

    /**
     * 推荐用户
     */
    private void bindRecommendUser(BaseViewHolder holder, DelegateSuperBean data) {
        // Drawing a recommended user is delegated to RecommendUserBinder, created anew on every
        // bind with this adapter's context. Items that are not RecommendBean bind nothing.
        if (data != null && data instanceof RecommendBean) {
            RecommendBean bean = (RecommendBean) data;
            RecommendUserBinder binder = new RecommendUserBinder(mContext);
            binder.bind(holder, bean);
        }
    }

    /**
     * 纯文本布局
     */
    private void bindFindInfoText(BaseViewHolder holder, DelegateSuperBean data) {
        // Text-only posts are drawn by FindInfoTextBinder, created per bind. Items that are not
        // FindInfoBean are skipped.
        if (data != null && data instanceof FindInfoBean) {
            FindInfoBean bean = (FindInfoBean) data;
            FindInfoTextBinder binder = new FindInfoTextBinder(mContext);
            binder.bind(holder, bean);
        }
    }

    /**
     * 文本+多图布局
     */
    private void bindFindInfoImages(BaseViewHolder holder, DelegateSuperBean data) {
        // Posts with several images go to FindInfoImagesBinder, created per bind.
        if (data != null && data instanceof FindInfoBean) {
            FindInfoBean bean = (FindInfoBean) data;
            FindInfoImagesBinder binder = new FindInfoImagesBinder(mContext);
            binder.bind(holder, bean);
        }
    }

    /**
     * 文本+图布局
     */
    private void bindFindInfoBackground(BaseViewHolder holder, DelegateSuperBean data) {
        // Posts with one image go to FindInfoBackgroundBinder, created per bind.
        if (data != null && data instanceof FindInfoBean) {
            FindInfoBean bean = (FindInfoBean) data;
            FindInfoBackgroundBinder binder = new FindInfoBackgroundBinder(mContext);
            binder.bind(holder, bean);
        }
    }

    /**
     * 短视频
     */
    private void bindShortVideo(BaseViewHolder holder, DelegateSuperBean data) {
        // Short videos reuse the detail binder used elsewhere, then adjust this row for the home
        // list.
        if (data != null && data instanceof ShortVideoBean) {
            ShortVideoBean bean = (ShortVideoBean) data;
            ShortVideoDetailBinder binder = new ShortVideoDetailBinder(mContext);
            binder.bind(holder, bean);

            // Runs after the binder so this row's hidden menu wins over whatever visibility the
            // binder sets. setVisible(false) makes the icon INVISIBLE, so it keeps its space in
            // the layout.
            holder.setVisible(R.id.iv_menu, false);
        }
    }

    /**
     * 首页item
     */
    private void bindLessonItem(BaseViewHolder holder, DelegateSuperBean data) {
        // Draws a lesson row (types 18, 28 and, via bindLessonCard, 37). After the shared fields,
        // the author status splits the work. Status 1 hides the price area and switches between
        // capacity and group-join counts. Any other author status also shows a sale-status label
        // or a price. Every leaf ends in setLessonTitle, which replaces the plain title set just
        // below. Items that are not LessonsBean bind nothing.
        if (data != null && data instanceof LessonsBean) {
            LessonsBean bean = (LessonsBean) data;
            // The row image comes from getMincImg, not the cover image used by the priced card,
            // and is center-cropped then rounded to radius 6.
            Glide.with(holder.itemView.getContext())
                    .load(bean.getMincImg())
                    .placeholder(R.drawable.default_ima_bg_square)
                    .error(R.drawable.default_ima_bg_square)
                    .transform(new BitmapTransformation[]{new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6)}).dontAnimate()
                    .into((ImageView) holder.getView(R.id.iv_icon));
            holder.setText(R.id.tv_title, StringUtils.nullToEmpty(bean.getLessonPackageName()));
            holder.setText(R.id.tv_tag, StringUtils.nullToEmpty(bean.getCategroyName()));
            holder.setText(R.id.tv_num_chapter, mContext.getString(R.string.item_gc_classnum, StringUtils.nullToEmpty(bean.getChapterNum())));
            holder.setText(R.id.tv_num_group, mContext.getString(R.string.item_gc_groupnum, StringUtils.nullToEmpty(bean.getGroupScuessTotalJoinNum())));
            holder.setText(R.id.tv_num, mContext.getString(R.string.lesson_num_limit3, StringUtils.nullToEmpty(bean.getMaxCapacity())));
            int live = bean.getLiveRoomStatus();
            // With author status 1 the price row, crossed-out price and status label are always
            // removed, and the tv_to view is shown only while the live room status is 1.
            if (bean.getAuthorStatus() == 1) {
                if (live == 1) {
                    holder.setGone(R.id.tv_to, true);
                    holder.setGone(R.id.rl_price, false);
                    holder.setGone(R.id.tv_price2, false);
                    holder.setGone(R.id.tv_lesson_status, false);
                } else {
                    holder.setGone(R.id.tv_to, false);
                    holder.setGone(R.id.rl_price, false);
                    holder.setGone(R.id.tv_price2, false);
                    holder.setGone(R.id.tv_lesson_status, false);
                }

                int status = bean.getSellStatus();
                // Any of the sale statuses 2, 3 or 4 shows the capacity line and a plain title,
                // whatever the rule type.
                if (status == 2 || status == 3 || status == 4) {
                    holder.setGone(R.id.fl_num, true);
                    holder.setGone(R.id.tv_num, true);
                    holder.setGone(R.id.tv_num_group, false);
                    setLessonTitle((TextView) holder.getView(R.id.tv_title),
                            StringUtils.nullToEmpty(bean.getLessonPackageName()),
                            0,
                            false);
                } else {
                    int type = bean.getRuleType();
                    if (type == 2) {
                        holder.setGone(R.id.fl_num, true);
                        holder.setGone(R.id.tv_num, true);
                        holder.setGone(R.id.tv_num_group, false);
                        setLessonTitle((TextView) holder.getView(R.id.tv_title),
                                StringUtils.nullToEmpty(bean.getLessonPackageName()),
                                0,
                                false);
                    } else if (type == 3) {
                        // Only a group lesson of rule type 3 or other shows the group-join count
                        // in place of the capacity line; all other paths show capacity.
                        if (bean.getIsGroup() == 1) {//拼团
                            holder.setGone(R.id.fl_num, true);
                            holder.setGone(R.id.tv_num, false);
                            holder.setGone(R.id.tv_num_group, true);
                        } else {
                            holder.setGone(R.id.fl_num, true);
                            holder.setGone(R.id.tv_num, true);
                            holder.setGone(R.id.tv_num_group, false);
                        }
                        setLessonTitle((TextView) holder.getView(R.id.tv_title),
                                StringUtils.nullToEmpty(bean.getLessonPackageName()),
                                1,
                                true);
                    } else {
                        if (bean.getIsGroup() == 1) {//拼团
                            holder.setGone(R.id.fl_num, true);
                            holder.setGone(R.id.tv_num, false);
                            holder.setGone(R.id.tv_num_group, true);
                            setLessonTitle((TextView) holder.getView(R.id.tv_title),
                                    StringUtils.nullToEmpty(bean.getLessonPackageName()),
                                    2,
                                    true);
                        } else {
                            holder.setGone(R.id.fl_num, true);
                            holder.setGone(R.id.tv_num, true);
                            holder.setGone(R.id.tv_num_group, false);
                            setLessonTitle((TextView) holder.getView(R.id.tv_title),
                                    StringUtils.nullToEmpty(bean.getLessonPackageName()),
                                    0,
                                    false);
                        }
                    }
                }
            } else {
                // For any author status other than 1, tv_to is always removed and each sale status
                // has its own coloured label. Status 2 uses yellow with the sell-start string,
                // while statuses 3 and 4 use gray with the stop and over strings.
                int status = bean.getSellStatus();
                if (status == 2) {
                    holder.setGone(R.id.fl_num, true);
                    holder.setGone(R.id.tv_num, true);
                    holder.setGone(R.id.tv_num_group, false);
                    holder.setGone(R.id.tv_to, false);
                    holder.setGone(R.id.rl_price, false);
                    holder.setGone(R.id.tv_price2, false);
                    holder.setGone(R.id.tv_lesson_status, true);
                    ((TextView) holder.getView(R.id.tv_lesson_status)).setTextColor(mContext.getResources().getColor(R.color.yellow_price));
                    holder.setText(R.id.tv_lesson_status, StringUtils.nullToEmpty(mContext.getString(R.string.lesson_sell_start)));
                    setLessonTitle((TextView) holder.getView(R.id.tv_title),
                            StringUtils.nullToEmpty(bean.getLessonPackageName()),
                            0,
                            false);
                } else if (status == 3) {
                    holder.setGone(R.id.fl_num, true);
                    holder.setGone(R.id.tv_num, true);
                    holder.setGone(R.id.tv_num_group, false);
                    holder.setGone(R.id.tv_to, false);
                    holder.setGone(R.id.rl_price, false);
                    holder.setGone(R.id.tv_price2, false);
                    holder.setGone(R.id.tv_lesson_status, true);
                    ((TextView) holder.getView(R.id.tv_lesson_status)).setTextColor(mContext.getResources().getColor(R.color.gray_text));
                    holder.setText(R.id.tv_lesson_status, StringUtils.nullToEmpty(mContext.getString(R.string.lesson_sell_stop)));
                    setLessonTitle((TextView) holder.getView(R.id.tv_title),
                            StringUtils.nullToEmpty(bean.getLessonPackageName()),
                            0,
                            false);
                } else if (status == 4) {
                    holder.setGone(R.id.fl_num, true);
                    holder.setGone(R.id.tv_num, true);
                    holder.setGone(R.id.tv_num_group, false);
                    holder.setGone(R.id.tv_to, false);
                    holder.setGone(R.id.rl_price, false);
                    holder.setGone(R.id.tv_price2, false);
                    holder.setGone(R.id.tv_lesson_status, true);
                    ((TextView) holder.getView(R.id.tv_lesson_status)).setTextColor(mContext.getResources().getColor(R.color.gray_text));
                    holder.setText(R.id.tv_lesson_status, StringUtils.nullToEmpty(mContext.getString(R.string.lesson_sell_over)));
                    setLessonTitle((TextView) holder.getView(R.id.tv_title),
                            StringUtils.nullToEmpty(bean.getLessonPackageName()),
                            0,
                            false);
                } else {
                    // Statuses other than 2, 3 and 4 fall to the rule type. Type 2 shows a green
                    // free label, type 3 shows the price row with a prefixed title, and any other
                    // type shows the price row with the group prefix for group lessons.
                    int type = bean.getRuleType();
                    if (type == 2) {
                        holder.setGone(R.id.fl_num, true);
                        holder.setGone(R.id.tv_num, true);
                        holder.setGone(R.id.tv_num_group, false);
                        holder.setGone(R.id.tv_to, false);
                        holder.setGone(R.id.rl_price, false);
                        holder.setGone(R.id.tv_price2, false);
                        holder.setGone(R.id.tv_lesson_status, true);

                        ((TextView) holder.getView(R.id.tv_lesson_status)).setTextColor(mContext.getResources().getColor(R.color.green_text));
                        holder.setText(R.id.tv_lesson_status, StringUtils.nullToEmpty(mContext.getString(R.string.money_free)));
                        setLessonTitle((TextView) holder.getView(R.id.tv_title),
                                StringUtils.nullToEmpty(bean.getLessonPackageName()),
                                0,
                                false);
                    } else if (type == 3) {
                        if (bean.getIsGroup() == 1) {//拼团
                            holder.setGone(R.id.fl_num, true);
                            holder.setGone(R.id.tv_num, true);
                            holder.setGone(R.id.tv_num_group, false);
                            holder.setGone(R.id.tv_to, false);
                            // Unlike bindLessonPrice, the crossed-out original price here stays
                            // visible even when it equals the shown price, because no equality
                            // check removes it.
                            holder.setGone(R.id.rl_price, true);
                            holder.setGone(R.id.tv_price2, true);
                            holder.setGone(R.id.tv_lesson_status, false);

                            holder.setText(R.id.tv_price2, FormatUtils.formatNumber(StringUtils.nullToEmpty(bean.getRmboriginalPrice())));
                            ((TextView) holder.getView(R.id.tv_price2)).getPaint().setStrikeThruText(true);
                            if (StringUtils.toInt(bean.getIsGroup()) == 1) {
                                holder.setText(R.id.tv_price1,
                                        StringUtils.nullToEmpty(UiUtils.formatClamped(bean.getRmbsellPrice(), bean.getRmboriginalPrice(), bean.getRmbgroupPrice())));
                            } else {
                                holder.setText(R.id.tv_price1,
                                        StringUtils.nullToEmpty(UiUtils.formatCapped(bean.getRmbsellPrice(), bean.getRmboriginalPrice())));
                            }
                        } else {
                            holder.setGone(R.id.fl_num, true);
                            holder.setGone(R.id.tv_num, true);
                            holder.setGone(R.id.tv_num_group, false);
                            holder.setGone(R.id.tv_to, false);
                            holder.setGone(R.id.rl_price, true);
                            holder.setGone(R.id.tv_price2, true);
                            holder.setGone(R.id.tv_lesson_status, false);

                            holder.setText(R.id.tv_price2, FormatUtils.formatNumber(StringUtils.nullToEmpty(bean.getRmboriginalPrice())));
                            ((TextView) holder.getView(R.id.tv_price2)).getPaint().setStrikeThruText(true);
                            if (StringUtils.toInt(bean.getIsGroup()) == 1) {
                                holder.setText(R.id.tv_price1,
                                        StringUtils.nullToEmpty(UiUtils.formatClamped(bean.getRmbsellPrice(), bean.getRmboriginalPrice(), bean.getRmbgroupPrice())));
                            } else {
                                holder.setText(R.id.tv_price1,
                                        StringUtils.nullToEmpty(UiUtils.formatCapped(bean.getRmbsellPrice(), bean.getRmboriginalPrice())));
                            }
                        }
                        setLessonTitle((TextView) holder.getView(R.id.tv_title),
                                StringUtils.nullToEmpty(bean.getLessonPackageName()),
                                1,
                                true);
                    } else {
                        if (bean.getIsGroup() == 1) {//拼团
                            holder.setGone(R.id.fl_num, true);
                            // In this branch a group lesson swaps the capacity line for the
                            // group-join count, while the rule type 3 group branch above keeps the
                            // capacity line.
                            holder.setGone(R.id.tv_num, false);
                            holder.setGone(R.id.tv_num_group, true);
                            holder.setGone(R.id.tv_to, false);
                            holder.setGone(R.id.rl_price, true);
                            holder.setGone(R.id.tv_price2, true);
                            holder.setGone(R.id.tv_lesson_status, false);
                            holder.setText(R.id.tv_price2, FormatUtils.formatNumber(StringUtils.nullToEmpty(bean.getRmboriginalPrice())));
                            ((TextView) holder.getView(R.id.tv_price2)).getPaint().setStrikeThruText(true);
                            holder.setText(R.id.tv_price1,
                                    StringUtils.nullToEmpty(UiUtils.formatClamped(bean.getRmbsellPrice(), bean.getRmboriginalPrice(), bean.getRmbgroupPrice())));
                            setLessonTitle((TextView) holder.getView(R.id.tv_title),
                                    StringUtils.nullToEmpty(bean.getLessonPackageName()),
                                    2,
                                    true);
                        } else {
                            holder.setGone(R.id.fl_num, true);
                            holder.setGone(R.id.tv_num, true);
                            holder.setGone(R.id.tv_num_group, false);
                            holder.setGone(R.id.tv_to, false);
                            holder.setGone(R.id.rl_price, true);
                            // Non-group lessons here show only the capped selling price; the
                            // original price view is removed.
                            holder.setGone(R.id.tv_price2, false);
                            holder.setGone(R.id.tv_lesson_status, false);
                            holder.setText(R.id.tv_price1,
                                    StringUtils.nullToEmpty(UiUtils.formatCapped(bean.getRmbsellPrice(), bean.getRmboriginalPrice())));
                            setLessonTitle((TextView) holder.getView(R.id.tv_title),
                                    StringUtils.nullToEmpty(bean.getLessonPackageName()),
                                    0,
                                    false);
                        }
                    }
                }
            }
        }
    }

    /**
     * 老师头像
     */
    private void bindOnlineTeacherAvatar(final BaseViewHolder holder, DelegateSuperBean data) {
        // Draws the compact teacher cell used in mode 2: name and a circular avatar. Items that
        // are not TeacherOnlineBean bind nothing.
        if (data != null && data instanceof TeacherOnlineBean) {
            TeacherOnlineBean bean = (TeacherOnlineBean) data;
            holder.setText(R.id.tv_name, StringUtils.nullToEmpty(bean.getNickName()));

            final ImageView ivTeacher = holder.getView(R.id.iv_icon);
            // asBitmap makes Glide hand a Bitmap to the custom target, which is what
            // RoundedBitmapDrawableFactory needs to build the circular drawable.
            Glide.with(holder.itemView.getContext())
                    .load(bean.getHeadImg())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.head_default_green)
                    .error(R.drawable.head_default_green)
                    .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(ivTeacher) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            //圆形头像
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(
                                    holder.itemView.getResources(), resource);
                            // setCircular clips the drawable to a circle, so the center-cropped
                            // avatar shows as a round head instead of a square.
                            circularBitmapDrawable.setCircular(true);
                            ivTeacher.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    /**
     * 老师
     */
    private void bindOnlineTeacher(final BaseViewHolder holder, DelegateSuperBean data) {
        // Fills the full teacher card: name, level icon, first label, price (with a first-call
        // offer), call time, rounded avatar and two action buttons whose taps are routed as child
        // clicks. Items that are not TeacherOnlineBean bind nothing.
        if (data != null && data instanceof TeacherOnlineBean) {
            TeacherOnlineBean bean = (TeacherOnlineBean) data;
            holder.setText(R.id.tv_title, StringUtils.nullToEmpty(bean.getName()));

            UiUtils.setLevelIcon((ImageView) holder.getView(R.id.iv_level), bean.getLevel());
            String label = bean.getUserLabels();
            if (!TextUtils.isEmpty(label)) {
                // Only the first label of the comma-separated list is shown. For example, "a,b,c"
                // shows "a", and an empty or null label string shows an empty tag.
                String[] labels = label.split(",");
                if (labels != null && labels.length > 0) {
                    holder.setText(R.id.tv_tag, StringUtils.nullToEmpty(StringUtils.nullToEmpty(labels[0])));
                } else {
                    holder.setText(R.id.tv_tag, StringUtils.nullToEmpty(""));
                }
            } else {
                holder.setText(R.id.tv_tag, StringUtils.nullToEmpty(""));
            }

            String first = bean.getFristConnectStatus();
            // The first-call offer applies only when the status string is exactly "1". Any other
            // value, including null, shows just the regular line price.
            if (!TextUtils.isEmpty(first) && "1".equals(first)) {
                // The offer price is converted to an int and widened to double. A value of 0 or
                // more shows the offer price with the regular price struck through next to it, and
                // a negative value falls back to the regular price alone.
                double price = StringUtils.toInt(bean.getFirstConnctLinePrice());
                if (price >= 0) {
                    holder.setGone(R.id.tv_first, true);
                    holder.setGone(R.id.tv_price2, true);
                    holder.setText(R.id.tv_price, holder.itemView.getResources().getString(R.string.online_price,
                            FormatUtils.formatNumber(bean.getFirstConnctLinePrice())));
                    ((TextView) holder.getView(R.id.tv_price2)).getPaint()
                            .setStrikeThruText(true);
                    holder.setText(R.id.tv_price2, holder.itemView.getResources()
                            .getString(R.string.online_price, FormatUtils.formatNumber(bean.getLinePrice())));
                } else {
                    holder.setGone(R.id.tv_first, false);
                    holder.setGone(R.id.tv_price2, false);
                    holder.setText(R.id.tv_price, holder.itemView.getResources()
                            .getString(R.string.online_price, FormatUtils.formatNumber(bean.getLinePrice())));
                }
            } else {
                holder.setGone(R.id.tv_first, false);
                holder.setGone(R.id.tv_price2, false);
                holder.setText(R.id.tv_price, holder.itemView.getResources()
                        .getString(R.string.online_price, FormatUtils.formatNumber(bean.getLinePrice())));
            }
            // The connection duration string is converted to a long and abbreviated before being
            // put into the call-time text.
            holder.setText(R.id.tv_connect_time, holder.itemView.getResources().getString(R.string.online_connect_time,
                    StringUtils.nullToEmpty(FormatUtils.abbreviateCount(StringUtils.toLong(bean.getConnectionDuration())))));
            Glide.with(holder.itemView.getContext())
                    .load(bean.getHeadImg())
                    .placeholder(R.drawable.default_ima_bg_square)
                    .error(R.drawable.default_ima_bg_square)
                    .transform(new BitmapTransformation[]{new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6)}).dontAnimate()
                    .into((ImageView) holder.getView(R.id.iv_icon));

            Resources res = holder.itemView.getResources();
            //在线状态
            int online = bean.getLineStatus();
            TextView tv = (TextView) holder.getView(R.id.tv_status1);
            if (online == 1) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(res.getString(R.string.online_on));
                tv.setTextColor(res.getColor(R.color.white));
                tv.setBackgroundResource(R.drawable.shape_online_on);
                holder.setVisible(R.id.iv_status, true);
                holder.setImageResource(R.id.iv_status, R.drawable.icon_online_on);
            } else if (online == 2) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(res.getString(R.string.online_out));
                tv.setTextColor(res.getColor(R.color.red_text));
                tv.setBackgroundResource(R.drawable.shape_online_out);
                holder.setVisible(R.id.iv_status, true);
                holder.setImageResource(R.id.iv_status, R.drawable.icon_online_wait);
            } else if (online == 3) {
                tv.setVisibility(View.GONE);
                holder.setVisible(R.id.iv_status, false);
            }
            // The second button always gets the appointment text and green style, whatever the
            // line status.
            tv = (TextView) holder.getView(R.id.tv_status2);
            tv.setText(res.getString(R.string.online_appoint));
            tv.setTextColor(res.getColor(R.color.green_online));
            tv.setBackgroundResource(R.drawable.shape_online_appoint);

            // Both status buttons are registered as child views so their taps reach the adapter's
            // child-click listener.
            holder.addOnClickListener(R.id.tv_status1);
            holder.addOnClickListener(R.id.tv_status2);
        }
    }

    /**
     * 课程类型
     */
    private void bindCategoryGrid(BaseViewHolder holder, DelegateSuperBean data) {
        // Builds the category grid once, four columns wide, over categoryList, and only refreshes
        // it on later binds. The nested grid uses the one-argument constructor, so its cells (type
        // 39) are drawn by bindCategoryItem.
        if (data != null) {
            if (categoryAdapter == null) {
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                categoryAdapter = new HomeNewAdapter(getCategoryList());
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                categoryAdapter.bindToRecyclerView(recyclerView);
                // A tap posts code 1131 with the tapped position to EventBus; the highlighted cell
                // changes only when updateCategorySelection is called.
                categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        EventBusLibBean busBean = new EventBusLibBean();
                        busBean.setCode(StringUtils.nullToEmpty(1131));
                        busBean.setType(position);
                        EventBus.getDefault().post(busBean);
                    }
                });
            } else {
                categoryAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 课程类型item
     */
    private void bindCategoryItem(BaseViewHolder holder, DelegateSuperBean data) {
        // A cell is drawn blue when its select flag is 1 and black for any other value. Both
        // colours are set explicitly so recycled cells never keep a stale highlight. Items that
        // are not TeacherCategoryBean bind nothing.
        if (data != null && data instanceof TeacherCategoryBean) {
            TeacherCategoryBean bean = (TeacherCategoryBean) data;
            holder.setText(R.id.tv_category, StringUtils.nullToEmpty(bean.getCategroyName()));
            TextView tvCategory = (TextView) holder.getView(R.id.tv_category);
            if (bean.getIsSelect() == 1) {
                tvCategory.setTextColor(mContext.getResources().getColor(R.color.blue_text));
            } else {
                tvCategory.setTextColor(mContext.getResources().getColor(R.color.black_text));
            }
        }
    }


    /**
     * 课程卡片
     */
    private void bindLessonGood(final BaseViewHolder holder, DelegateSuperBean data) {
        if (data != null && data instanceof LessonsGoodBean) {
            final LessonsGoodBean bean = (LessonsGoodBean) data;
            int status = bean.getSellStatus();
            boolean valid = false;
            if (status == 2) {
                valid = bindTodayLesson(holder, bean);
                if (valid) {
                    holder.setGone(R.id.tv_free, false);
                    holder.setGone(R.id.tv_begin, false);
                    holder.setGone(R.id.tv_finish, false);
                    holder.setGone(R.id.ll_price, false);
                } else {
                    holder.setGone(R.id.tv_free, false);
                    holder.setGone(R.id.tv_begin, true);
                    holder.setGone(R.id.tv_finish, false);
                    holder.setGone(R.id.ll_price, false);
                }
                holder.setGone(R.id.ll_num, false);
                holder.setGone(R.id.ll_time, true);
                String day = DateTimeUtils.getInstance().formatMillis(StringUtils.toLong(bean.getSellStartTime()),
                        "yyyy-MM-dd");
                String hour = DateTimeUtils.getInstance().formatMillis(StringUtils.toLong(bean.getSellStartTime()),
                        "HH:mm");
                holder.setText(R.id.tv_time1, mContext.getString(R.string.lesson_sell_time_start1, day));
                holder.setText(R.id.tv_time2, mContext.getString(R.string.lesson_sell_time_start2, hour));
                setLessonTitle((TextView) holder.getView(R.id.tv_title),
                        StringUtils.nullToEmpty(bean.getLessonPackageName()),
                        0,
                        false);
            } else if (status == 3) {
                valid = bindTodayLesson(holder, bean);
                if (valid) {
                    holder.setGone(R.id.tv_free, false);
                    holder.setGone(R.id.tv_begin, false);
                    holder.setGone(R.id.tv_finish, false);
                    holder.setGone(R.id.ll_price, false);
                } else {
                    holder.setGone(R.id.tv_free, false);
                    holder.setGone(R.id.tv_begin, false);
                    holder.setGone(R.id.tv_finish, true);
                    holder.setText(R.id.tv_finish, mContext.getString(R.string.lesson_sell_stop));
                    holder.setGone(R.id.ll_price, false);
                }
                holder.setGone(R.id.ll_num, true);
                holder.setGone(R.id.ll_time, false);
                holder.setText(R.id.tv_all_num, mContext.getString(R.string.lesson_num_limit, StringUtils.nullToEmpty(bean.getMaxCapacity())));
                holder.setText(R.id.tv_has_num, mContext.getString(R.string.lesson_num_has_buy, StringUtils.nullToEmpty(bean.getTotalBuyNum())));
                setLessonTitle((TextView) holder.getView(R.id.tv_title),
                        StringUtils.nullToEmpty(bean.getLessonPackageName()),
                        0,
                        false);
            } else if (status == 4) {
                valid = bindTodayLesson(holder, bean);
                if (valid) {
                    holder.setGone(R.id.tv_free, false);
                    holder.setGone(R.id.tv_begin, false);
                    holder.setGone(R.id.tv_finish, false);
                    holder.setGone(R.id.ll_price, false);
                } else {
                    holder.setGone(R.id.tv_free, false);
                    holder.setGone(R.id.tv_begin, false);
                    holder.setGone(R.id.tv_finish, true);
                    holder.setText(R.id.tv_finish, mContext.getString(R.string.lesson_sell_over));
                    holder.setGone(R.id.ll_price, false);
                }
                holder.setGone(R.id.ll_num, true);
                holder.setGone(R.id.ll_time, false);
                holder.setText(R.id.tv_all_num, mContext.getString(R.string.lesson_num_limit, StringUtils.nullToEmpty(bean.getMaxCapacity())));
                holder.setText(R.id.tv_has_num, mContext.getString(R.string.lesson_num_has_buy, StringUtils.nullToEmpty(bean.getTotalBuyNum())));
                setLessonTitle((TextView) holder.getView(R.id.tv_title),
                        StringUtils.nullToEmpty(bean.getLessonPackageName()),
                        0,
                        false);
            } else {
                int type = bean.getRuleType();
                if (type == 2) {
                    valid = bindTodayLesson(holder, bean);
                    if (valid) {
                        holder.setGone(R.id.tv_free, false);
                        holder.setGone(R.id.tv_begin, false);
                        holder.setGone(R.id.tv_finish, false);
                        holder.setGone(R.id.ll_price, false);
                    } else {
                        holder.setGone(R.id.tv_free, true);
                        holder.setGone(R.id.tv_begin, false);
                        holder.setGone(R.id.tv_finish, false);
                        holder.setGone(R.id.ll_price, false);
                    }
                    holder.setGone(R.id.ll_num, true);
                    holder.setGone(R.id.ll_time, false);
                    holder.setText(R.id.tv_all_num, mContext.getString(R.string.lesson_num_limit, StringUtils.nullToEmpty(bean.getMaxCapacity())));
                    holder.setText(R.id.tv_has_num, mContext.getString(R.string.lesson_num_has_buy, StringUtils.nullToEmpty(bean.getTotalBuyNum())));
                    setLessonTitle((TextView) holder.getView(R.id.tv_title),
                            StringUtils.nullToEmpty(bean.getLessonPackageName()),
                            0,
                            false);
                } else if (type == 3) {
                    if (bean.getIsGroup() == 1) {//拼团
                        valid = bindTodayLesson(holder, bean);
                        if (valid) {
                            holder.setGone(R.id.tv_free, false);
                            holder.setGone(R.id.tv_begin, false);
                            holder.setGone(R.id.tv_finish, false);
                            holder.setGone(R.id.ll_price, false);
                        } else {
                            holder.setGone(R.id.tv_free, false);
                            holder.setGone(R.id.tv_begin, false);
                            holder.setGone(R.id.tv_finish, false);
                            holder.setGone(R.id.ll_price, true);
                            holder.setGone(R.id.tv_group, true);
                            holder.setGone(R.id.tv_price2, true);
                        }
                        holder.setGone(R.id.ll_num, true);
                        holder.setGone(R.id.ll_time, false);
                        holder.setText(R.id.tv_price2, FormatUtils.formatNumber(StringUtils.nullToEmpty(bean.getRmboriginalPrice())));
                        ((TextView) holder.getView(R.id.tv_price2)).getPaint().setStrikeThruText(true);
                        if (StringUtils.toInt(bean.getIsGroup()) == 1) {
                            holder.setText(R.id.tv_price1,
                                    StringUtils.nullToEmpty(UiUtils.formatClamped(bean.getRmbsellPrice(), bean.getRmboriginalPrice(), bean.getRmbgroupPrice())));
                        } else {
                            holder.setText(R.id.tv_price1,
                                    StringUtils.nullToEmpty(UiUtils.formatCapped(bean.getRmbsellPrice(), bean.getRmboriginalPrice())));
                        }
                    } else {
                        valid = bindTodayLesson(holder, bean);
                        if (valid) {
                            holder.setGone(R.id.tv_free, false);
                            holder.setGone(R.id.tv_begin, false);
                            holder.setGone(R.id.tv_finish, false);
                            holder.setGone(R.id.ll_price, false);
                        } else {
                            holder.setGone(R.id.tv_free, false);
                            holder.setGone(R.id.tv_begin, false);
                            holder.setGone(R.id.tv_finish, false);
                            holder.setGone(R.id.ll_price, true);
                            holder.setGone(R.id.tv_group, false);
                            holder.setGone(R.id.tv_price2, true);
                        }
                        holder.setGone(R.id.ll_num, true);
                        holder.setGone(R.id.ll_time, false);
                        holder.setText(R.id.tv_price2, FormatUtils.formatNumber(StringUtils.nullToEmpty(bean.getRmboriginalPrice())));
                        ((TextView) holder.getView(R.id.tv_price2)).getPaint().setStrikeThruText(true);
                        if (StringUtils.toInt(bean.getIsGroup()) == 1) {
                            holder.setText(R.id.tv_price1,
                                    StringUtils.nullToEmpty(UiUtils.formatClamped(bean.getRmbsellPrice(), bean.getRmboriginalPrice(), bean.getRmbgroupPrice())));
                        } else {
                            holder.setText(R.id.tv_price1,
                                    StringUtils.nullToEmpty(UiUtils.formatCapped(bean.getRmbsellPrice(), bean.getRmboriginalPrice())));
                        }
                    }
                    holder.setText(R.id.tv_all_num, mContext.getString(R.string.lesson_num_limit, StringUtils.nullToEmpty(bean.getMaxCapacity())));
                    holder.setText(R.id.tv_has_num, mContext.getString(R.string.lesson_num_has_buy, StringUtils.nullToEmpty(bean.getTotalBuyNum())));
                    setLessonTitle((TextView) holder.getView(R.id.tv_title),
                            StringUtils.nullToEmpty(bean.getLessonPackageName()),
                            1,
                            true);
                } else {
                    if (bean.getIsGroup() == 1) {//拼团
                        valid = bindTodayLesson(holder, bean);
                        if (valid) {
                            holder.setGone(R.id.tv_free, false);
                            holder.setGone(R.id.tv_begin, false);
                            holder.setGone(R.id.tv_finish, false);
                            holder.setGone(R.id.ll_price, false);
                        } else {
                            holder.setGone(R.id.tv_free, false);
                            holder.setGone(R.id.tv_begin, false);
                            holder.setGone(R.id.tv_finish, false);
                            holder.setGone(R.id.ll_price, true);
                            holder.setGone(R.id.tv_group, true);
                            holder.setGone(R.id.tv_price2, true);
                        }
                        holder.setGone(R.id.ll_num, true);
                        holder.setGone(R.id.ll_time, false);
                        holder.setText(R.id.tv_price2, FormatUtils.formatNumber(StringUtils.nullToEmpty(bean.getRmboriginalPrice())));
                        ((TextView) holder.getView(R.id.tv_price2)).getPaint().setStrikeThruText(true);
                        holder.setText(R.id.tv_price1,
                                StringUtils.nullToEmpty(UiUtils.formatClamped(bean.getRmbsellPrice(), bean.getRmboriginalPrice(), bean.getRmbgroupPrice())));
                        setLessonTitle((TextView) holder.getView(R.id.tv_title),
                                StringUtils.nullToEmpty(bean.getLessonPackageName()),
                                2,
                                true);
                    } else {
                        valid = bindTodayLesson(holder, bean);
                        if (valid) {
                            holder.setGone(R.id.tv_free, false);
                            holder.setGone(R.id.tv_begin, false);
                            holder.setGone(R.id.tv_finish, false);
                            holder.setGone(R.id.ll_price, false);
                        } else {
                            holder.setGone(R.id.tv_free, false);
                            holder.setGone(R.id.tv_begin, false);
                            holder.setGone(R.id.tv_finish, false);
                            holder.setGone(R.id.ll_price, true);
                            holder.setGone(R.id.tv_group, false);
                            holder.setGone(R.id.tv_price2, false);
                        }
                        holder.setGone(R.id.ll_num, true);
                        holder.setGone(R.id.ll_time, false);
                        holder.setText(R.id.tv_price1,
                                StringUtils.nullToEmpty(UiUtils.formatCapped(bean.getRmbsellPrice(), bean.getRmboriginalPrice())));
                        setLessonTitle((TextView) holder.getView(R.id.tv_title),
                                StringUtils.nullToEmpty(bean.getLessonPackageName()),
                                0,
                                false);
                    }
                    holder.setText(R.id.tv_all_num, mContext.getString(R.string.lesson_num_limit, StringUtils.nullToEmpty(bean.getMaxCapacity())));
                    holder.setText(R.id.tv_has_num, mContext.getString(R.string.lesson_num_has_buy, StringUtils.nullToEmpty(bean.getTotalBuyNum())));
                }
            }
            holder.setText(R.id.tv_tag, StringUtils.nullToEmpty(bean.getCategroyName()));
            holder.setText(R.id.tv_time, StringUtils.nullToEmpty(bean.getStringDateFormate()));
            holder.setText(R.id.tv_class_num, StringUtils.nullToEmpty(mContext.getString(R.string.lesson_total_num, "" + bean.getChapterNum())));
            //老师列表
            List list = bean.getTeacherInfoList();
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            if (list != null && list.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                final HomeNewAdapter adapter = new HomeNewAdapter(list, 2);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        holder.itemView.performClick();
                    }
                });
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定今日直播
     *
     * @return 是否为今日直播
     */
    private boolean bindTodayLesson(BaseViewHolder holder, LessonsGoodBean bean) {
        if (bean != null) {
            int today = bean.getTodayLessonFlag();
            int live = bean.getLiveRoomStatus();
            if (today == 1 || live == 1) {//今日直播
                holder.setVisible(R.id.rl_today, true);
                if (live == 1) {//当前直播
                    holder.setVisible(R.id.ll_today, true);
                    holder.setVisible(R.id.tv_today, false);
                    Glide.with(holder.itemView.getContext())
                            .load(Integer.valueOf(R.drawable.icon_lesson_living))
                            .asGif()
                            .into((ImageView) holder.getView(R.id.iv_today));
                } else {
                    holder.setVisible(R.id.ll_today, false);
                    holder.setVisible(R.id.tv_today, true);
                }
                return true;
            } else {//非今日直播
                holder.setVisible(R.id.rl_today, false);
                return false;
            }
        }
        holder.setVisible(R.id.rl_today, false);
        return false;
    }

    /**
     * 打开课程详情
     *
     * @param context
     * @param bean    课程数据
     */
    public void openLessonDetail(Context context, LessonsBean bean) {
        // Chooses the detail screen by the group flag: 1 opens the group-purchase detail screen,
        // and any other value opens the regular course detail screen. The package id string is
        // converted to an int first, and a null bean opens nothing.
        if (bean != null) {
            if (bean.getIsGroup() == 1) {//拼团
                LevelCourseSpellDetailsActivity.start(context, StringUtils.toInt(bean.getLessonPackageId()), false);
            } else {
                LevelCourseDetailsActivity.start(context, StringUtils.toInt(bean.getLessonPackageId()), false);
            }
        }
    }

    /**
     * @param title 标题
     * @param type  0 普通，1 限时免费，2 拼团
     * @param study 是否在标题前加前缀
     */
    private void setLessonTitle(TextView textView, String title, final int type, boolean study) {
        // Empty or null titles are set as an empty string. With study false the title is set as
        // plain text and the type is ignored.
        if (!TextUtils.isEmpty(title)) {
            if (study) {
                // The prefix is the limited-time string for type 1 and the group string for type
                // 2. Any other type gets no prefix, so the span below covers the range 0 to 0 and
                // changes nothing.
                String freeText = "";
                if (type == 1) {
                    freeText = mContext.getString(R.string.lesson_free_limit_time);
                } else if (type == 2) {
                    freeText = mContext.getString(R.string.lesson_go_group_title);
                }
                // The span covers exactly the prefix. For example, a 4-character prefix gives the
                // range 0 to 4, leaving the title itself in the TextView's normal colour.
                SpannableString spannableString = new SpannableString(freeText + title);
                int len = 0;
                if (!TextUtils.isEmpty(freeText)) {
                    len = freeText.length();
                }
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Overriding updateDrawState replaces the default link styling, so the
                        // prefix is drawn in this fixed colour without the underline a
                        // ClickableSpan would otherwise get.
                        ds.setColor(0xff111111);
                    }

                    @Override
                    public void onClick(View widget) {

                    }
                }, 0, 0 + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod is what lets a ClickableSpan receive touches in a TextView.
                // The span's onClick is empty, so taps on the prefix do nothing.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(spannableString);
            } else {
                textView.setText(StringUtils.nullToEmpty(title));
            }
        } else {
            textView.setText(StringUtils.nullToEmpty(title));
        }
    }

    /**
     * 课程标题
     */
    private void bindTitleItem(BaseViewHolder holder, DelegateSuperBean data) {
        // Fills a section header. setVisible(false) makes the more button INVISIBLE, so it keeps
        // its space. The top divider is removed, and the more button is registered for child
        // clicks.
        if (data != null) {
            holder.setText(R.id.title_good, data.getItemTypeTitle());
            holder.setVisible(R.id.tv_more, data.isShowMore());
            holder.setGone(R.id.line_top, false);
            holder.addOnClickListener(R.id.tv_more);
        }
    }

    /**
     * 推荐横向列表
     */
    private void bindRecommendBanners(BaseViewHolder holder, DelegateSuperBean data) {
        // Unlike the other nested lists, a new HomeRecommendAdapter over banners is created on
        // every bind of this row, so no state carries over between binds.
        if (data != null) {
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            HomeRecommendAdapter adapter = new HomeRecommendAdapter(banners);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (bannerClickListener != null) {
                        // When checkChannelLogin returns true, the tap is dropped before the
                        // listener sees it.
                        if (ChannelUtils.checkChannelLogin(view.getContext())) {
                            return;
                        }
                        // The tapped entry is looked up by position in the same banners list the
                        // strip was built from.
                        bannerClickListener.onBannerClick(banners.get(position));
                    }
                }
            });
            adapter.bindToRecyclerView(recyclerView);
        }
    }

    /**
     * Replaces the listener read by the recommendation strip's click handler; the handler reads
     * the field at tap time, so a listener set after binding still takes effect.
     */
    public void setBannerClickListener(HomeTeacherListAdapter.OnBannerClickListener listener) {
        this.bannerClickListener = listener;
    }

    /**
     * 刷新小标题数据
     *
     * @param lessonsBeanList
     * @param curPotition
     * @param lastPosition
     */
    public void updateRecentSelection(List<LessonsBean> lessonsBeanList, int curPotition, int lastPosition) {
        // Moves the recent-live selection from lastPosition to curPosition and swaps in the
        // lessons for the new tab. It does nothing while lessonList is null, and equal positions
        // return at once without replacing the lessons.
        if (getLessonList() != null) {
            if (lastPosition == curPotition) {
                return;
            }

            //刷新上面的子项
            if (getRecentList() != null && curPotition < getRecentList().size() && lastPosition < getRecentList().size()) {
                //之前选择
                DelegateSuperBean oldObject = getRecentList().get(lastPosition);
                if (oldObject != null) {
                    ((LiveRecentDetailBean) oldObject).setSelect(false);
                }

                //当前选择
                DelegateSuperBean curObject = getRecentList().get(curPotition);
                if (curObject != null) {
                    ((LiveRecentDetailBean) curObject).setSelect(true);
                }
            }

            // The list is refilled in place so classAdapter and its click handler keep pointing at
            // the same list. lessonsBeanList must not be null: Collection.addAll rejects null, and
            // at that point the list has already been cleared.
            if (lessonList != null) {
                lessonList.clear();
                lessonList.addAll(lessonsBeanList);
            }
            if (classAdapter != null) {
                classAdapter.notifyDataSetChanged();
            }

            // Refreshes the title strip so bindLiveRecentTitle redraws both the newly selected tab
            // and the old one.
            if (titleAdapter != null) {
                titleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 刷新类型
     *
     * @param curPotition
     * @param lastPosition
     */
    public void updateCategorySelection(int curPotition, int lastPosition) {
        // Moves the category highlight from lastPosition to curPosition by setting the select
        // flags to 0 and 1. Like updateRecentSelection, it returns early on equal positions and
        // needs non-negative positions.
        if (getCategoryList() != null) {
            if (lastPosition == curPotition) {
                return;
            }

            //刷新上面的子项
            if (getCategoryList() != null && curPotition < getCategoryList().size() && lastPosition < getCategoryList().size()) {
                //之前选择
                DelegateSuperBean oldObject = getCategoryList().get(lastPosition);
                if (oldObject != null) {
                    ((TeacherCategoryBean) oldObject).setIsSelect(0);
                }
                //当前选择
                DelegateSuperBean curObject = getCategoryList().get(curPotition);
                if (curObject != null) {
                    ((TeacherCategoryBean) curObject).setIsSelect(1);
                }
            }

            // Only the grid is refreshed, and bindCategoryItem picks the colours from the flags
            // just changed.
            if (categoryAdapter != null) {
                categoryAdapter.notifyDataSetChanged();
            }
        }
    }

    public List<DelegateSuperBean> getLessonList() {
        return lessonList;
    }

    /**
     * Must be set before the recent-live row first binds, or the lesson list under the title strip
     * is never created.
     */
    public void setLessonList(List<DelegateSuperBean> lessonList) {
        this.lessonList = lessonList;
    }

    public List<DelegateSuperBean> getRecentList() {
        return recentList;
    }

    /**
     * Must be set before the recent-live row binds, since bindRecentLive draws nothing while this
     * list is null or empty.
     */
    public void setRecentList(List<DelegateSuperBean> recentList) {
        this.recentList = recentList;
    }

    public List<DelegateSuperBean> getCategoryList() {
        return categoryList;
    }

    /**
     * Must be set before the category row first binds, because the grid is created from the list
     * held at that moment.
     */
    public void setCategoryList(List<DelegateSuperBean> categoryList) {
        this.categoryList = categoryList;
    }

    public List<FindInfoBean> getFindInfoList() {
        return findInfoList;
    }

    /**
     * Read on every bind of the hot-info row, so setting a new list and rebinding that row updates
     * the banner.
     */
    public void setFindInfoList(List<FindInfoBean> findInfoList) {
        this.findInfoList = findInfoList;
    }

    public VerticalBannerView getBannerView() {
        return verticalBanner;
    }

    /**
     * The first bind of the hot-info row overwrites this field with the banner view found in that
     * row.
     */
    public void setBannerView(VerticalBannerView bannerHeader) {
        this.verticalBanner = bannerHeader;
    }

    public interface BannerClickListener {
        void onBannerClick(BannerBean bean);
    }
}
