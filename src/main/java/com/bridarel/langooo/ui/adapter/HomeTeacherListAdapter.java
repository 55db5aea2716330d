/*
 * Renders a home screen list of mixed rows: each item's type picks a layout at construction and a
 * bind routine in bindItem. The four-list constructor registers every row type and keeps banner,
 * category and scene lists that feed nested horizontal or grid RecyclerViews inside single rows.
 * The one-list constructor registers only the teacher row. Taps inside nested lists leave the
 * adapter through the EventBus or through the listener given to setOnBannerClickListener, while
 * row buttons are registered as child clicks for the host to handle. refreshCategories reaches the
 * category adapter built by the last category-row bind, so it does nothing before that row has
 * been bound.
 */
package com.bridarel.langooo.ui.adapter;

import android.content.res.Resources;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.SceneDetailsActivity;
import com.bridarel.langooo.ui.adapter.binder.CourseListBinder;
import com.bridarel.langooo.ui.adapter.binder.OpenClassBinder;
import com.bridarel.langooo.ui.adapter.binder.OpenClassStatusBinder;
import com.bridarel.langooo.ui.bean.BannerBean;
import com.bridarel.langooo.ui.bean.CourseListBean;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.OpenClassBean;
import com.bridarel.langooo.ui.bean.SceneTestBean;
import com.bridarel.langooo.ui.bean.TeacherCategoryBean;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;
import com.bridarel.langooo.ui.fragment.HomeTeacherListFragment;
import com.bridarel.langooo.utils.ChannelUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 首页教师列表适配器
 */
public class HomeTeacherListAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Replaced on every bind of a type 23 row, so it refers to the most recently bound category
     * grid; null until the first such bind.
     */
    private HomeCategoryAdapter categoryAdapter;
    /**
     * Handed to each new recommend adapter, and read by click position in that adapter's listener
     * to pick the banner passed on.
     */
    private List<BannerBean> banners;
    /**
     * Handed to each new HomeCategoryAdapter as its data when a category row is bound.
     */
    private List<TeacherCategoryBean> categories;
    /**
     * Handed to each new scene adapter and read by click position when a scene is tapped.
     */
    private List<SceneTestBean> scenes;
    /**
     * Item types for the two open-class rows, resolved from OpenClassBean once per adapter
     * instance and used both to register layouts and to choose binders in bindItem.
     */
    int bigClassItemType = OpenClassBean.getOpenClassItemType(5);
    int openClassItemType = OpenClassBean.getOpenClassItemType(6);

    /**
     * Stores the three lists as given and maps each item type to a layout. Types 21, 23 and 24
     * share one layout holding a nested RecyclerView, which each of their bind routines fills
     * differently.
     */
    public HomeTeacherListAdapter(List<DelegateSuperBean> data, List<BannerBean> mBanners, List<TeacherCategoryBean> mCategories, List<SceneTestBean> mScenes) {
        super(data);
        banners = mBanners;
        categories = mCategories;
        scenes = mScenes;
        addItemType(10, R.layout.item_online_home_title);
        addItemType(21, R.layout.item_home_h_online);
        addItemType(23, R.layout.item_home_h_online);
        addItemType(13, R.layout.item_teacher);
        addItemType(24, R.layout.item_home_h_online);
        addItemType(bigClassItemType, R.layout.item_oc_bigclass);
        addItemType(openClassItemType, R.layout.item_oc_item);
        addItemType(82, R.layout.item_course_gc_item);
        addItemType(25, R.layout.item_oc_bigclass_focus);
        addItemType(26, R.layout.item_course_gc_focus);
    }

    /**
     * Registers only the teacher row layout and leaves banners, categories and scenes null, so
     * rows of the other types need the four-list constructor.
     */
    public HomeTeacherListAdapter(List data) {
        super(data);
        addItemType(13, R.layout.item_teacher);
    }

    /**
     * Called by the base adapter for each row being shown; every item is cast to
     * DelegateSuperBean, so a list holding any other type throws ClassCastException here.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (DelegateSuperBean) item);
    }

    /**
     * Fixed types go through the switch; the two open-class types are compared afterwards. A type
     * matched by neither path gets no binding, and its views keep whatever they last held.
     */
    protected void bindItem(BaseViewHolder helper, DelegateSuperBean item) {
        int type = item.getItemType();
        switch (type) {
            case 10:
                bindTitle(helper, item);
                break;
            case 21:
                bindRecommendList(helper, item);
                break;
            case 23:
                bindCategoryList(helper, item);
                break;
            case 13:
                bindTeacherItem(helper, item);
                break;
            case 24:
                bindSceneList(helper, item);
                break;
            case 25:
            case 26:
                bindOpenClassOrCourse(helper, item);
                break;
            case 82:
                bindCourseItem(helper, item);
                break;
        }
        // Compared with if/else because these types are instance fields, not compile-time
        // constants, so they cannot be case labels.
        if (type == bigClassItemType) {
            bindOpenClassInfo(helper, item);
        } else if (type == openClassItemType) {
            bindOpenClassDetail(helper, item);
        }
    }

    /**
     * Serves types 25 and 26 with the same image and title ids. The item's runtime class, not its
     * type number, decides whether open-class or course fields are shown. An item of neither class
     * leaves the row unchanged.
     */
    private void bindOpenClassOrCourse(BaseViewHolder helper, DelegateSuperBean item) {
        if (item != null) {
            if (item instanceof OpenClassBean) {
                OpenClassBean openClassBean = (OpenClassBean) item;
                // Center-crops, then rounds corners with radius 5; a null thumbnail is passed to
                // Glide as an empty string.
                Glide.with(mContext)
                        .load(StringUtils.nullToEmpty(openClassBean.getThumbnail()))
                        .placeholder(R.drawable.default_ima_bg)
                        .error(R.drawable.default_ima_bg)
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)})
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.img_oc_head));
                helper.setText(R.id.tv_oc_title, StringUtils.nullToEmpty(openClassBean.getOpenClassName()));
                // The audience count, null turned to empty, is inserted as the format argument of
                // item_study_num.
                helper.setText(R.id.tv_oc_num, mContext.getString(R.string.item_study_num, StringUtils.nullToEmpty(openClassBean.getAudienceNum())));
            } else if (item instanceof CourseListBean) {
                CourseListBean course = (CourseListBean) item;
                Glide.with(mContext)
                        .load(StringUtils.nullToEmpty(course.getThumbnail()))
                        .placeholder(R.drawable.default_ima_bg)
                        .error(R.drawable.default_ima_bg)
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)})
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.img_oc_head));
                helper.setText(R.id.tv_oc_title, StringUtils.nullToEmpty(course.getTitle()));
                // Price text is the formatted actual value with the currency string appended
                // directly, with no separator added here.
                helper.setText(R.id.tv_gc_pay, FormatUtils.formatNumber(StringUtils.nullToEmpty(course.getAndroidActualValue())) + mContext.getString(R.string.langooo_currency));
            }
        }
    }

    /**
     * Every bind builds a new horizontal scene adapter over the scenes list and binds it to the
     * row's nested RecyclerView. That replaces any adapter the recycled view held before.
     */
    private void bindSceneList(BaseViewHolder helper, DelegateSuperBean bean) {
        if (bean != null) {
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            HomeScentenceAdapter scentenceAdapter = new HomeScentenceAdapter(scenes);
            scentenceAdapter.bindToRecyclerView(recyclerView);
            scentenceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped position indexes the outer scenes list directly, so the two stay
                    // matched only while the nested adapter shows the same entries.
                    SceneTestBean sceneBean = scenes.get(position);
                    if (sceneBean != null) {
                        // The scene id goes through StringUtils.toInt, null label ids and names
                        // become empty strings, and the last argument is 0.
                        SceneDetailsActivity.start(mContext, StringUtils.toInt(sceneBean.getId()), StringUtils.nullToEmpty(sceneBean.getLabelIds()), StringUtils.nullToEmpty(sceneBean.getSceneName()), 0);
                    }
                }
            });
        }
    }

    /**
     * A new CourseListBinder per bind does all the view work; items that are not CourseListBean,
     * including null, are skipped.
     */
    private void bindCourseItem(BaseViewHolder helper, DelegateSuperBean bean) {
        if (bean != null && bean instanceof CourseListBean) {
            CourseListBean courseListBean = (CourseListBean) bean;
            CourseListBinder courseBinder = new CourseListBinder(mContext);
            courseBinder.bind(helper, courseListBean);
        }
    }

    /**
     * Rows of openClassItemType are filled by a new OpenClassStatusBinder on each bind.
     */
    private void bindOpenClassDetail(BaseViewHolder helper, DelegateSuperBean bean) {
        if (bean != null && bean instanceof OpenClassBean) {
            OpenClassBean openClassBean = (OpenClassBean) bean;
            OpenClassStatusBinder statusBinder = new OpenClassStatusBinder(mContext);
            statusBinder.bind(helper, openClassBean);
        }
    }

    /**
     * Rows of bigClassItemType use OpenClassBinder instead. Each binder receives the row holder
     * and the cast bean.
     */
    private void bindOpenClassInfo(BaseViewHolder helper, DelegateSuperBean bean) {
        if (bean != null && bean instanceof OpenClassBean) {
            OpenClassBean openClassBean = (OpenClassBean) bean;
            OpenClassBinder binder = new OpenClassBinder(mContext);
            binder.bind(helper, openClassBean);

        }
    }

    /**
     * Lays the categories out in a 4-column vertical grid and keeps the new adapter in
     * categoryAdapter, so refreshCategories can redraw it later.
     */
    private void bindCategoryList(BaseViewHolder helper, DelegateSuperBean bean) {
        if (bean != null) {
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 4, GridLayoutManager.VERTICAL, false));
            categoryAdapter = new HomeCategoryAdapter(categories);
            categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap on the position that HomeTeacherListFragment.selectedTab already holds
                    // does nothing. Any other tap posts event code 25 with the position, and
                    // subscribers handle the tab change.
                    if (HomeTeacherListFragment.selectedTab == position) {
                        return;
                    }
                    EventMsgBean msg = new EventMsgBean(25, position);
                    EventBus.getDefault().post(msg);
                }
            });
            categoryAdapter.bindToRecyclerView(recyclerView);
        }
    }

    /**
     * Only redraws the grid last built by bindCategoryList; it does nothing until a category row
     * has been bound.
     */
    public void refreshCategories() {
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Every bind builds a new horizontal recommend adapter over banners for the nested list.
     */
    private void bindRecommendList(BaseViewHolder helper, DelegateSuperBean bean) {
        if (bean != null) {
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            HomeRecommendAdapter recommendAdapter = new HomeRecommendAdapter(banners);
            recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tap is dropped when no banner listener is set, and also when
                    // ChannelUtils.checkChannelLogin returns true for the view's context.
                    // Otherwise the banner at the tapped position goes to the listener.
                    if (bannerClickListener != null) {
                        if (ChannelUtils.checkChannelLogin(view.getContext())) {
                            return;
                        }
                        bannerClickListener.onBannerClick(banners.get(position));
                    }
                }
            });
            recommendAdapter.bindToRecyclerView(recyclerView);
        }
    }

    /**
     * Shows the row title, shows tv_more only when isShowMore is true, and always hides line_top.
     * tv_more is registered as a child click so the host's child-click listener receives it.
     */
    private void bindTitle(BaseViewHolder helper, DelegateSuperBean bean) {
        if (bean != null) {
            helper.setText(R.id.title_good, bean.getItemTypeTitle());
            helper.setVisible(R.id.tv_more, bean.isShowMore());
            helper.setGone(R.id.line_top, false);
            helper.addOnClickListener(R.id.tv_more);
        }
    }

    private void bindTeacherItem(BaseViewHolder helper, DelegateSuperBean bean) {
        if (bean != null && bean instanceof TeacherOnlineBean) {
            TeacherOnlineBean teacherBean = (TeacherOnlineBean) bean;
            helper.setText(R.id.tv_title, StringUtils.nullToEmpty(teacherBean.getName()));
            ImageView levelView = helper.getView(R.id.iv_level);
            UiUtils.setLevelIcon(levelView, teacherBean.getLevel());

            String labels = teacherBean.getUserLabels();
            if (!TextUtils.isEmpty(labels)) {
                // Only the first comma-separated label is shown, e.g. "a,b,c" shows "a". A null or
                // empty label string sets empty tag text.
                String[] labelArray = labels.split(",");
                if (labelArray != null && labelArray.length > 0) {
                    helper.setText(R.id.tv_tag, StringUtils.nullToEmpty(StringUtils.nullToEmpty(labelArray[0])));
                } else {
                    helper.setText(R.id.tv_tag, StringUtils.nullToEmpty(""));
                }
            } else {
                helper.setText(R.id.tv_tag, StringUtils.nullToEmpty(""));
            }

            String fristConnectStatus = teacherBean.getFristConnectStatus();
            // When the first-connection flag is exactly "1" and that price converts to 0 or more,
            // the first-connection price is shown with the badge, and the normal line price
            // appears struck through beside it. Every other case hides the badge and second price
            // and shows the line price alone.
            if (!TextUtils.isEmpty(fristConnectStatus) && "1".equals(fristConnectStatus)) {
                if (StringUtils.toInt(teacherBean.getFirstConnctLinePrice()) >= 0) {
                    helper.setGone(R.id.tv_first, true);
                    helper.setGone(R.id.tv_price2, true);
                    helper.setText(R.id.tv_price, helper.itemView.getResources()
                            .getString(R.string.online_price, FormatUtils.formatNumber(teacherBean.getFirstConnctLinePrice())));
                    TextView price2View = helper.getView(R.id.tv_price2);
                    // The strike-through flag is OR-ed onto the paint's existing flags and only
                    // added here; the other branches hide this view instead.
                    price2View.getPaint().setFlags(price2View.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    helper.setText(R.id.tv_price2, helper.itemView.getResources().getString(R.string.online_price, FormatUtils.formatNumber(teacherBean.getLinePrice())));
                } else {
                    helper.setGone(R.id.tv_first, false);
                    helper.setGone(R.id.tv_price2, false);
                    helper.setText(R.id.tv_price, helper.itemView.getResources().getString(R.string.online_price, FormatUtils.formatNumber(teacherBean.getLinePrice())));
                }
            } else {
                helper.setGone(R.id.tv_first, false);
                helper.setGone(R.id.tv_price2, false);
                helper.setText(R.id.tv_price, helper.itemView.getResources().getString(R.string.online_price, FormatUtils.formatNumber(teacherBean.getLinePrice())));
            }
            // The connection duration, null turned to empty, is formatted by
            // FormatUtils.formatDurationColon and inserted into online_connect_time.
            helper.setText(R.id.tv_connect_time, helper.itemView.getResources()
                    .getString(R.string.online_connect_time, StringUtils.nullToEmpty(FormatUtils.formatDurationColon(StringUtils.nullToEmpty(teacherBean.getConnectionDuration())))));
            // The avatar uses the square placeholder and error image and a corner radius of 6; the
            // head image value is passed to Glide without null conversion.
            Glide.with(helper.itemView.getContext())
                    .load(teacherBean.getHeadImg())
                    .placeholder(R.drawable.default_ima_bg_square)
                    .error(R.drawable.default_ima_bg_square)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6)})
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.iv_icon));
            Resources resource = helper.itemView.getResources();
            int lineStatus = teacherBean.getLineStatus();
            TextView stateTv = helper.getView(R.id.tv_status1);
            // Status 1 and 2 each show the label and icon with their own text, color, background
            // and drawable, and 3 hides both. Any other value leaves these views untouched.
            if (lineStatus == 1) {
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(resource.getString(R.string.online_on));
                stateTv.setTextColor(resource.getColor(R.color.white));
                stateTv.setBackgroundResource(R.drawable.shape_online_on);
                helper.setVisible(R.id.iv_status, true);
                helper.setImageResource(R.id.iv_status, R.drawable.icon_online_on);
            } else if (lineStatus == 2) {
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(resource.getString(R.string.online_out));
                stateTv.setTextColor(resource.getColor(R.color.red_text));
                stateTv.setBackgroundResource(R.drawable.shape_online_out);
                helper.setVisible(R.id.iv_status, true);
                helper.setImageResource(R.id.iv_status, R.drawable.icon_online_wait);
            } else if (lineStatus == 3) {
                stateTv.setVisibility(View.GONE);
                helper.setVisible(R.id.iv_status, false);
            }
            // The appointment label gets the same text and style for every teacher, and both
            // status labels are registered as child clicks for the host.
            TextView appointTv = helper.getView(R.id.tv_status2);
            appointTv.setText(resource.getString(R.string.online_appoint));
            appointTv.setTextColor(resource.getColor(R.color.green_online));
            appointTv.setBackgroundResource(R.drawable.shape_online_appoint);
            helper.addOnClickListener(R.id.tv_status1);
            helper.addOnClickListener(R.id.tv_status2);
        }

    }

    /**
     * Receives the BannerBean at the tapped position of the recommend row.
     */
    public interface OnBannerClickListener {
        void onBannerClick(BannerBean bean);
    }

    /**
     * Null until setOnBannerClickListener is called; while null, banner taps are ignored.
     */
    private OnBannerClickListener bannerClickListener;

    public void setOnBannerClickListener(OnBannerClickListener mListener) {
        bannerClickListener = mListener;
    }

}
