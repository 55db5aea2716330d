/*
 * Turns a mixed home-feed list into rows for live broadcasts, upcoming broadcasts, section titles,
 * teacher entries, open classes and courses, choosing the binder from each bean's item type. Each
 * of the three constructors registers its own set of layouts, and itemMode decides between two
 * binders for types 16 and 13. The third constructor also keeps a teacher list and the owning
 * fragment, so the horizontal teacher row can build a nested adapter and forward taps back to the
 * fragment. convert casts every item to DelegateSuperBean and sends it through convertItem. Child
 * views such as iv_icon, iv_head, tv_status and tv_more get click listeners whose events the owner
 * of this adapter handles.
 */
package com.bridarel.langooo.ui.adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.wasabeef.glide.transformations.BlurTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.UserCenterActivity;
import com.bridarel.langooo.ui.adapter.binder.CourseListBinder;
import com.bridarel.langooo.ui.adapter.binder.OpenClassBinder;
import com.bridarel.langooo.ui.adapter.binder.OpenClassStatusBinder;
import com.bridarel.langooo.ui.bean.CourseListBean;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.OpenClassBean;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;
import com.bridarel.langooo.ui.bean.YxHomeBean;
import com.bridarel.langooo.ui.bean.YxHomePreBean;
import com.bridarel.langooo.ui.fragment.HomeOnlineFragment;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Extends the raw BaseMultiItemQuickAdapter, so items arrive as Object and are cast in convert.
 */
public class HomeOnlineAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Only the third constructor sets this field; otherwise it stays null. It is the target of
     * tv_status taps in the horizontal teacher row.
     */
    private HomeOnlineFragment homeFragment;
    /**
     * The horizontal teacher row displays this list, and click positions from the nested adapter
     * index into it. Only the third constructor sets it.
     */
    private List<DelegateSuperBean> teacherList;

    // 0 为默认布局，大于 0 为另一套布局
    private int itemMode = 0;

    /**
     * Field initializers run before the constructor bodies, so both open-class view types already
     * exist when addItemType is called. They are computed at runtime, so they cannot be switch
     * case labels, and convertItem tests them with if after the switch.
     */
    int openClassBigType = OpenClassBean.getOpenClassItemType(5);
    int openClassItemType = OpenClassBean.getOpenClassItemType(6);

    /**
     * Registers live, upcoming, open-class and title layouts, but no teacher (13) or course (82)
     * layout.
     */
    public HomeOnlineAdapter(List data) {
        super(data);
        //直播中手机直播
        addItemType(15, R.layout.item_home_single_live);
        //预告手机直播
        addItemType(16, R.layout.item_home_pre_live);
        //大班课
        addItemType(openClassBigType, R.layout.item_oc_bigclass);
        //系列课
        addItemType(openClassItemType, R.layout.item_oc_item);
        addItemType(10, R.layout.item_online_home_title);
    }

    /**
     * Registers the alternate upcoming and title layouts plus item_online for type 13. No
     * open-class or course types are registered here.
     */
    public HomeOnlineAdapter(List<DelegateSuperBean> data, int itemMode) {
        super(data);
        this.itemMode = itemMode;
        addItemType(15, R.layout.item_home_single_live);
        addItemType(16, R.layout.item_home_pre_live2);
        addItemType(10, R.layout.item_online_home_title2);
        addItemType(13, R.layout.item_online);
    }

    /**
     * The full feed: the horizontal teacher strip for type 13, live and upcoming rows, both
     * open-class types, titles, and courses under type 82.
     */
    public HomeOnlineAdapter(List<DelegateSuperBean> data, List<DelegateSuperBean> teacherList, HomeOnlineFragment homeFragment) {
        super(data);
        this.teacherList = teacherList;
        this.homeFragment = homeFragment;
        addItemType(13, R.layout.item_home_h_online);
        //直播中手机直播
        addItemType(15, R.layout.item_home_single_live);
        //预告手机直播
        addItemType(16, R.layout.item_home_pre_live);
        //大班课
        addItemType(openClassBigType, R.layout.item_oc_bigclass);
        //系列课
        addItemType(openClassItemType, R.layout.item_oc_item);
        addItemType(10, R.layout.item_online_home_title);

        addItemType(82, R.layout.item_course_gc_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a DelegateSuperBean; anything else throws ClassCastException here.
        convertItem(helper, (DelegateSuperBean) item);
    }

    // 回收时不做处理
    public void recycleViewHolder(@NonNull BaseViewHolder baseViewHolder) {

    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        recycleViewHolder((BaseViewHolder) holder);
    }

    /**
     * Fixed type ids go through the switch, then the two runtime open-class types are checked
     * separately. A type that matches neither leaves the row's views as they were.
     */
    protected void convertItem(BaseViewHolder helper, DelegateSuperBean item) {
        int itemType = item.getItemType();
        switch (itemType) {
            case 15:
                convertYxLive(helper, item);
                break;
            case 16:
                // With itemMode > 0 the upcoming row uses the avatar layout, which shows the raw
                // start-time string. Otherwise the time is reformatted.
                if (itemMode > 0){
                    convertYxPreWithIcon(helper, item);
                }else {
                    convertYxPre(helper, item);
                }
                break;
            case 10:
                convertTitle(helper, item);
                break;
            case 13:
                // With itemMode > 0 each teacher is its own row (item_online). Otherwise a single
                // row holds a horizontally scrolling list built from teacherList.
                if (itemMode > 0){
                    convertTeacherItem(helper, item);
                }else {
                    convertTeacherHorizontal(helper, item);
                }
                break;
            case 82:
                convertCourse(helper, item);
                break;
        }
        if (itemType == openClassBigType){
            convertOpenClassBig(helper, item);
        }else if (itemType == openClassItemType){
            convertOpenClassItem(helper, item);
        }
    }

    /**
     * A new CourseListBinder is created on each bind and does all the view work.
     */
    private void convertCourse(BaseViewHolder helper, DelegateSuperBean item) {
        if (item != null && (item instanceof CourseListBean)) {
            CourseListBean bean = (CourseListBean) item;
            new CourseListBinder(mContext).bind(helper, bean);
        }
    }

    /**
     * Each bind creates a new layout manager and a new OnlineHomeAdapter over the shared
     * teacherList, so the strip shows that list's contents at bind time. The item passed in only
     * has to be non-null; its data is not used.
     */
    private void convertTeacherHorizontal(BaseViewHolder helper, DelegateSuperBean item) {
        if (item != null) {
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            // Makes the nested list non-focusable so it does not take focus.
            recyclerView.setFocusable(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            OnlineHomeAdapter homeAdapter = new OnlineHomeAdapter(teacherList);
            homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.tv_status) {
                        homeFragment.onTeacherItemClick(position);
                    } else if (view.getId() == R.id.iv_icon) {

                        DelegateSuperBean delegateSuperBean = teacherList.get(position);
                        if (delegateSuperBean != null && delegateSuperBean instanceof TeacherOnlineBean) {
                            TeacherOnlineBean bean = (TeacherOnlineBean) delegateSuperBean;
                            UserCenterActivity.launch(mContext, StringUtils.toInt(bean.getTeacherId()));
                        }
                    }
                }
            });
            homeAdapter.bindToRecyclerView(recyclerView);
        }
    }

    /**
     * Fills the itemMode avatar variant of an upcoming broadcast: circular avatar, nickname, live
     * name, and the start time and duration strings exactly as provided.
     */
    private void convertYxPreWithIcon(BaseViewHolder helper, DelegateSuperBean item) {
        if (item != null && (item instanceof YxHomePreBean)) {
            YxHomePreBean bean = (YxHomePreBean) item;
            ImageView iv_icon = helper.getView(R.id.iv_icon);
            // Final copies so the anonymous Glide target below can capture the view and the
            // holder.
            final ImageView finalIcon = iv_icon;
            final BaseViewHolder holder = helper;

            // Overriding setResource replaces the plain bitmap with a circular drawable before it
            // reaches the ImageView.
            BitmapImageViewTarget target = new BitmapImageViewTarget(iv_icon) {
                @Override
                protected void setResource(final Bitmap bitmap) {
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(holder.itemView.getResources(), bitmap);

                    drawable.setCircular(true);
                    finalIcon.setImageDrawable(drawable);
                }
            };

            // The same pink default head is shown while loading and when the load fails.
            Glide.with(helper.itemView.getContext())
                    .load(bean.getHeadImg()).asBitmap()
                    .centerCrop().placeholder(R.drawable.head_default_pink).error(R.drawable.head_default_pink)
                    .into(target);
            helper.setText(R.id.tv_name, StringUtils.nullToEmpty(bean.getNickName()));

            helper.setText(R.id.tv_des, StringUtils.nullToEmpty(bean.getLiveName()));
            helper.setText(R.id.tv_time, StringUtils.nullToEmpty(bean.getLiveStartTimeStr()));
            helper.setText(R.id.tv_duration, StringUtils.nullToEmpty(bean.getLiveDuraton()));

            // Registers iv_icon so the adapter's child-click listener receives avatar taps.
            helper.addOnClickListener(R.id.iv_icon);
        }
    }

    /**
     * Binds the default upcoming-broadcast row: title, tag, name, circular avatar, an HH:mm start
     * time, and top/bottom connector lines chosen by position type.
     */
    private void convertYxPre(BaseViewHolder helper, DelegateSuperBean item) {
        if (item != null && (item instanceof YxHomePreBean)) {
            YxHomePreBean bean = (YxHomePreBean) item;
            helper.setText(R.id.tv_title, StringUtils.nullToEmpty(bean.getLiveName()));
            helper.setText(R.id.tv_tag, StringUtils.nullToEmpty(bean.getUserLabel()));
            helper.setText(R.id.tv_name, StringUtils.nullToEmpty(bean.getNickName()));

            ImageView iv_icon = helper.getView(R.id.iv_icon);
            final ImageView finalIcon = iv_icon;
            final BaseViewHolder holder = helper;

            BitmapImageViewTarget target = new BitmapImageViewTarget(iv_icon) {
                @Override
                protected void setResource(final Bitmap bitmap) {
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(holder.itemView.getResources(), bitmap);

                    drawable.setCircular(true);
                    finalIcon.setImageDrawable(drawable);
                }
            };

            Glide.with(helper.itemView.getContext())
                    .load(bean.getHeadImg()).asBitmap()
                    .centerCrop().placeholder(R.drawable.head_default_pink).error(R.drawable.head_default_pink)
                    .into(target);

            // Expects the "yyyy-MM-dd HH:mm:ss" form and shows only hour and minute; a value
            // ending "20:30:00" shows "20:30". If the value is empty or cannot be parsed, tv_time
            // is left empty.
            helper.setText(R.id.tv_time, "");
            String startTime = bean.getLiveStartTimeStr();
            if (!TextUtils.isEmpty(startTime)) {
                // Both formatters use the default time zone, so the displayed hour is the one
                // written in the string.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
                try {
                    Date date = sdf.parse(startTime);
                    String timeStr = sdf2.format(date);
                    helper.setText(R.id.tv_time, StringUtils.nullToEmpty(timeStr));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Sign of getItemTypeType picks the connector lines: negative shows only the bottom
            // line, zero shows both, positive shows only the top line.
            int type = bean.getItemTypeType();
            if (type < 0) {
                helper.setVisible(R.id.line_top, false);
                helper.setVisible(R.id.line_bottom, true);
            } else if (type == 0) {
                helper.setVisible(R.id.line_top, true);
                helper.setVisible(R.id.line_bottom, true);
            } else if (type > 0) {
                helper.setVisible(R.id.line_top, true);
                helper.setVisible(R.id.line_bottom, false);
            }

        }
    }

    /**
     * Binds a live-broadcast card. The status string decides between the live look (viewer count,
     * cover and blurred background) and the non-live look (poster or cover only). Name, tags and
     * circular avatar are set in both cases.
     */
    private void convertYxLive(BaseViewHolder helper, DelegateSuperBean item) {
        if (item != null && (item instanceof YxHomeBean)) {
            // The live badge is hidden first because views are recycled; only the live branch
            // without a pull URL turns it back on.
            helper.setVisible(R.id.tv_living, false);
            YxHomeBean bean = (YxHomeBean) item;
            helper.setText(R.id.tv_title, StringUtils.nullToEmpty(bean.getName()));

            int type = bean.getItemTypeType();
            String status = bean.getStatus();
            // A null or non-numeric status makes valueOf throw, which is caught, so status_i stays
            // 0 and the card takes the non-live branch.
            int status_i = 0;
            try {
                status_i = Integer.valueOf(status);
            } catch (Exception e) {
            }

            ImageView img_bg = (ImageView) helper.getView(R.id.img_bg);
            ImageView iv_show = (ImageView) helper.getView(R.id.iv_show);

            //直播中
            if (status_i == 3) {
                helper.setVisible(R.id.tv_number, true);
                // The people count is parsed to an int and shortened by
                // FormatUtils.abbreviateCount before display.
                int number = StringUtils.toInt(bean.getChartRoomPeopleNum());
                helper.setText(R.id.tv_number, StringUtils.nullToEmpty(FormatUtils.abbreviateCount(number)));

                String pullUrl = bean.getRtmpPullUrl();
                // When type > 0 and a pull URL exists, only the blurred, rounded cover is shown as
                // background. Otherwise the cover is shown sharp in iv_show with the live badge,
                // over the same image blurred in img_bg.
                if (type > 0 && !TextUtils.isEmpty(pullUrl)) {
                    iv_show.setVisibility(View.GONE);

                    Glide.with(mContext)
                            .load(StringUtils.nullToEmpty(bean.getCoverImg()))
                            .dontAnimate()
                            .placeholder(R.drawable.default_ima_bg_small)
                            .error(R.drawable.default_ima_bg_small)
                            .transform(new BitmapTransformation[]{new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)})
                            .bitmapTransform(new Transformation[]{new BlurTransformation(helper.itemView.getContext(), 13, 3)})
                            .into(img_bg);
                } else {
                    iv_show.setVisibility(View.VISIBLE);
                    helper.setVisible(R.id.tv_living, true);
                    Glide.with(mContext)
                            .load(StringUtils.nullToEmpty(bean.getCoverImg()))
                            .placeholder(R.drawable.default_ima_bg_small)
                            .error(R.drawable.default_ima_bg_small)
                            .dontAnimate().into(iv_show);
                    Glide.with(mContext)
                            .load(StringUtils.nullToEmpty(bean.getCoverImg()))
                            .dontAnimate().placeholder(R.drawable.default_ima_bg_small)
                            .error(R.drawable.default_ima_bg_small)
                            .dontAnimate()
                            .transform(new BitmapTransformation[]{new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)})
                            .bitmapTransform(new Transformation[]{new BlurTransformation(helper.itemView.getContext(), 13, 3)})
                            .into(img_bg);
                }
            } else {
                // Non-live cards hide the count and iv_show. The background uses the room poster
                // when present and falls back to the cover, with rounded corners and no blur.
                helper.setVisible(R.id.tv_number, false);
                iv_show.setVisibility(View.GONE);
                String posterImg = bean.getLiveRoomPoster();
                if (TextUtils.isEmpty(posterImg)) {
                    Glide.with(mContext)
                            .load(StringUtils.nullToEmpty(bean.getCoverImg()))
                            .placeholder(R.drawable.default_ima_bg_small)
                            .error(R.drawable.default_ima_bg_small)
                            .dontAnimate().transform(new BitmapTransformation[]{new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)}).into(img_bg);
                } else {
                    Glide.with(mContext)
                            .load(StringUtils.nullToEmpty(posterImg))
                            .placeholder(R.drawable.default_ima_bg_small)
                            .error(R.drawable.default_ima_bg_small)
                            .dontAnimate().transform(new BitmapTransformation[]{new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)}).into(img_bg);
                }


            }

            helper.setText(R.id.tv_name, StringUtils.nullToEmpty(bean.getNickName()));
            String userLabel = bean.getUserLabel();
            if (!TextUtils.isEmpty(userLabel)) {
                // Commas become '|' and one leading separator is dropped: ",A,B" becomes "|A|B",
                // then "A|B". Only the first character is checked, so ",,A" shows "|A".
                String tag = userLabel.replace(",", "|");
                char head = tag.charAt(0);
                if ("|".equals(head + "")) {
                    tag = tag.substring(1);
                }
                helper.setText(R.id.tv_tag, StringUtils.nullToEmpty(tag));
            } else {
                helper.setText(R.id.tv_tag, StringUtils.nullToEmpty(""));
            }


            ImageView iv_head = (ImageView) helper.getView(R.id.iv_head);
            final ImageView finalIcon = iv_head;
            final BaseViewHolder holder = helper;

            BitmapImageViewTarget target = new BitmapImageViewTarget(iv_head) {
                @Override
                protected void setResource(final Bitmap bitmap) {
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(holder.itemView.getResources(), bitmap);

                    drawable.setCircular(true);
                    finalIcon.setImageDrawable(drawable);
                }
            };

            Glide.with(helper.itemView.getContext())
                    .load(bean.getHeadImg()).asBitmap()
                    .centerCrop().placeholder(R.drawable.head_default_pink).error(R.drawable.head_default_pink)
                    .into(target);

            // Registers iv_head so avatar taps reach the adapter's child-click listener.
            helper.addOnClickListener(R.id.iv_head);
        }
    }

    /**
     * Series open-class rows: a new OpenClassStatusBinder is created for each bind.
     */
    private void convertOpenClassItem(BaseViewHolder helper, DelegateSuperBean item) {
        if (item != null && (item instanceof OpenClassBean)) {
            OpenClassBean bean = (OpenClassBean) item;
            new OpenClassStatusBinder(mContext).bind(helper, bean);
        }
    }

    /**
     * Large open-class rows: a new OpenClassBinder is created for each bind.
     */
    private void convertOpenClassBig(BaseViewHolder helper, DelegateSuperBean item) {
        if (item != null && (item instanceof OpenClassBean)) {
            OpenClassBean bean = (OpenClassBean) item;
            new OpenClassBinder(mContext).bind(helper, bean);
        }
    }

    /**
     * Binds one teacher row for the itemMode layout: signature, name, tags, price, circular
     * avatar, and a status label whose text, colour and background follow lineStatus.
     */
    private void convertTeacherItem(BaseViewHolder helper, DelegateSuperBean item) {
        if (item != null && item instanceof TeacherOnlineBean) {
            TeacherOnlineBean bean = (TeacherOnlineBean) item;
            helper.setText(R.id.tv_title, StringUtils.nullToEmpty(bean.getAutograph()));
            helper.setText(R.id.tv_name, StringUtils.nullToEmpty(bean.getName()));

            String userLabels = bean.getUserLabels();
            // Same label cleanup as live cards: ",X,Y" is shown as "X|Y".
            if (!TextUtils.isEmpty(userLabels)) {
                userLabels = userLabels.replace(",", "|");
                char head = userLabels.charAt(0);
                if ("|".equals(head + "")) {
                    userLabels = userLabels.substring(1);
                }
                helper.setText(R.id.tv_tag, StringUtils.nullToEmpty(userLabels));
            } else {
                helper.setText(R.id.tv_tag, StringUtils.nullToEmpty(""));
            }

            // The line price is formatted by FormatUtils.formatNumber and placed into the
            // online_price string resource.
            helper.setText(R.id.tv_price, helper.itemView.getResources().getString(R.string.online_price, FormatUtils.formatNumber(bean.getLinePrice())));

            ImageView icon = helper.getView(R.id.iv_icon);
            final ImageView finalIcon = icon;
            final BaseViewHolder holder = helper;

            BitmapImageViewTarget target = new BitmapImageViewTarget(icon) {
                @Override
                protected void setResource(final Bitmap bitmap) {
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(holder.itemView.getResources(), bitmap);

                    drawable.setCircular(true);
                    finalIcon.setImageDrawable(drawable);
                }
            };

            Glide.with(helper.itemView.getContext())
                    .load(bean.getHeadImg()).asBitmap()
                    .centerCrop().placeholder(R.drawable.head_default_pink).error(R.drawable.head_default_pink)
                    .into(target);
            Resources resources = helper.itemView.getResources();
            int lineStatus = bean.getLineStatus();
            // Any lineStatus other than 1, 2 or 3 leaves tv_status and iv_online_status as the
            // last binding of this recycled view left them.
            TextView status = helper.getView(R.id.tv_status);
            ImageView iv_status = helper.getView(R.id.iv_online_status);
            //1开课在线，2开课离线，3预约上课
            if (lineStatus == 1) {
                status.setText(resources.getString(R.string.online_on));
                status.setTextColor(resources.getColor(R.color.white));
                status.setBackgroundResource(R.drawable.shape_online_on);

                iv_status.setVisibility(View.VISIBLE);
                iv_status.setImageResource(R.drawable.shape_online_point_on);
            } else if (lineStatus == 2) {
                status.setText(resources.getString(R.string.online_out));
                status.setTextColor(resources.getColor(R.color.yellow_price));
                status.setBackgroundResource(R.drawable.shape_online_out);

                iv_status.setVisibility(View.VISIBLE);
                iv_status.setImageResource(R.drawable.shape_online_point_out);
            } else if (lineStatus == 3) {
                status.setText(resources.getString(R.string.online_appoint));
                status.setTextColor(resources.getColor(R.color.green_online));
                status.setBackgroundResource(R.drawable.shape_online_appoint);

                iv_status.setVisibility(View.GONE);
            }
            // Registers tv_status so status taps reach the adapter's child-click listener.
            helper.addOnClickListener(R.id.tv_status);
        }
    }

    /**
     * Binds a section header: title text, tv_more visibility from isShowMore, and a click listener
     * on tv_more.
     */
    private void convertTitle(BaseViewHolder helper, DelegateSuperBean item) {
        if (item != null) {
            helper.setText(R.id.title_good, item.getItemTypeTitle());
            helper.setVisible(R.id.tv_more, item.isShowMore());
            int itemTypeType = item.getItemTypeType();
            // setGone with false sets line_top to GONE, so headers whose itemTypeType is 12 have
            // no top divider; every other header shows it.
            if (itemTypeType == 12) {
                helper.setGone(R.id.line_top, false);
            } else {
                helper.setGone(R.id.line_top, true);
            }
            helper.addOnClickListener(R.id.tv_more);
        }
    }
}
