/*
 * Binds training entries of three view types, each hosting a nested grid of lessons. Type 1 is a
 * book row with a cover, two titles and a study count. Types 2 and 3 share one layout, differ only
 * in header background, and show a year and month taken from the book time. setupLessonGrid builds
 * every row's grid; displayMode decides its column count, and the lesson type and row term decide
 * which screen a tapped lesson opens.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.FindExercisesListActivity;
import com.bridarel.langooo.ui.activity.TrainFoldActivity;
import com.bridarel.langooo.ui.activity.WebViewActivity;
import com.bridarel.langooo.ui.bean.TrainBean;
import com.bridarel.langooo.ui.bean.TrainChildBean;
import com.bridarel.langooo.ui.bean.TrainListMultiBean;
import com.bridarel.langooo.utils.DateTimeUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

public class TrainListAdapter extends BaseMultiItemQuickAdapter<TrainListMultiBean, BaseViewHolder> {

    /**
     * A value of 1 gives four grid columns and any other value three; it is also forwarded when a
     * book lesson opens TrainFoldActivity.
     */
    private int displayMode;

    public TrainListAdapter(List<TrainListMultiBean> list, int displayMode) {
        super(list);
        this.displayMode = displayMode;
        this.addItemType(1, R.layout.item_train_typeone);
        this.addItemType(2, R.layout.item_train_typetwo);
        this.addItemType(3, R.layout.item_train_typetwo);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrainListMultiBean item) {
        bindItem(holder, item);
    }


    protected void bindItem(BaseViewHolder holder, TrainListMultiBean item) {
        if (item != null) {
            // Rows whose TrainBean is null are skipped and keep whatever the recycled view last
            // showed.
            switch (item.getItemType()) {
                case 1: {
                    TrainBean trainBean = item.getTrainBean();
                    if (trainBean != null) {
                        bindBookItem(holder, trainBean);
                    }
                    break;
                }
                case 2: {
                    TrainBean trainBean = item.getTrainBean();
                    if (trainBean != null) {
                        bindPurpleTerm(holder, trainBean);
                    }
                    break;
                }
                case 3: {
                    TrainBean trainBean = item.getTrainBean();
                    if (trainBean != null) {
                        bindGreenTerm(holder, trainBean);
                    }
                    break;
                }
            }
        }
    }

    private void bindGreenTerm(BaseViewHolder holder, TrainBean item) {
        holder.setBackgroundRes(R.id.rl_head, R.drawable.train_item_green)
                .setText(R.id.tv_year, mContext.getString(R.string.str_year, getYear(item)))
                .setText(R.id.tv_mon, mContext.getString(R.string.str_mon, getMonth(item)));
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        // Both term row types pass term 2, while book rows pass 1; openLesson uses this to choose
        // the screen.
        setupLessonGrid(recyclerView, item.getTeachingLessonVO(), 2);
    }

    private void bindPurpleTerm(BaseViewHolder holder, TrainBean item) {
        holder.setBackgroundRes(R.id.rl_head, R.drawable.train_item_purple)
                .setText(R.id.tv_year, mContext.getString(R.string.str_year, getYear(item)))
                .setText(R.id.tv_mon, mContext.getString(R.string.str_mon, getMonth(item)));
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        setupLessonGrid(recyclerView, item.getTeachingLessonVO(), 2);
    }

    private void bindBookItem(BaseViewHolder holder, TrainBean item) {
        String studyNum = FormatUtils.abbreviateCount(StringUtils.toInt(item.getStudyNum()));
        holder.setText(R.id.tv_title_ch, StringUtils.nullToEmpty(item.getBookName()))
                .setText(R.id.tv_title_en, StringUtils.nullToEmpty(item.getBookEnglishName()))
                .setVisible(R.id.tv_book_number, StringUtils.toInt(item.getStudyNum()) == 0 ? false : true)
                .setText(R.id.tv_book_number, mContext.getString(R.string.item_scene_num, studyNum));
        ImageView imgBook = (ImageView) holder.getView(R.id.img_book);
        String migUrl = StringUtils.nullToEmpty(item.getCoverUrl());
        // The cover is centre-cropped first and then given rounded corners with radius 8, in the
        // order the transformations are listed.
        Glide.with(mContext).load(StringUtils.nullToEmpty(migUrl)).placeholder(R.drawable.train_default_bg)
                .error(R.drawable.train_default_bg)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new RoundedCornersTransformation(mContext, 8)})
                .dontAnimate().into(imgBook);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        setupLessonGrid(recyclerView, item.getTeachingLessonVO(), 1);
    }

    private void setupLessonGrid(RecyclerView recyclerView, List<TrainChildBean> data, int term) {

        if (data != null && !data.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            // A new child adapter is built on every bind, so the grid always reflects this row's
            // lesson list.
            TrainChildAdapter adapter = new TrainChildAdapter(R.layout.item_train_child, data);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, displayMode == 1 ? 4 : 3));
            adapter.bindToRecyclerView(recyclerView);
            // The lambda captures this row's list and term, so a tapped grid position is looked up
            // in the same list the grid displays.
            adapter.setOnItemClickListener((adapter1, view, pos) -> onLessonClick(data, term, adapter1, view, pos));
        } else {
            // INVISIBLE keeps the empty grid's space in the layout, unlike GONE.
            recyclerView.setVisibility(View.INVISIBLE);
        }

    }

    private void onLessonClick(List<TrainChildBean> data, int term, BaseQuickAdapter adapter, View view, int pos) {
        TrainChildBean bean = data.get(pos);
        openLesson(bean, term);
    }

    private void openLesson(TrainChildBean bean, int term) {
        if (bean != null) {
            // Type 1 lessons from book rows (term 1) open TrainFoldActivity. From term rows they
            // open FindExercisesListActivity, with the lesson id passed as an int and twice more
            // unchanged. Every other lesson type opens its URL in a web view.
            if (bean.getType() == 1) {
                if (term == 1)
                    TrainFoldActivity.startWithType(mContext, bean.getLessonId(), bean.getLessonName(), displayMode);
                else {
                    FindExercisesListActivity.start(mContext, StringUtils.toInt(bean.getLessonId()),
                            StringUtils.nullToEmpty(bean.getLessonName()), bean.getLessonId(), bean.getLessonId());
                }
            } else {
                WebViewActivity.start(mContext, StringUtils.nullToEmpty(bean.getLessonUrl()));
            }
        }
    }

    private String getYear(TrainBean bean) {
        // The book time is parsed to a long and formatted. The year is its first four characters,
        // which relies on the formatted text starting with a four-digit year.
        String formatDateTime = DateTimeUtils.getInstance().formatDateTime(StringUtils.toLong(bean.getBookTime()));
        return formatDateTime.substring(0, 4);
    }

    private String getMonth(TrainBean bean) {
        String formatDateTime = DateTimeUtils.getInstance().formatDateTime(StringUtils.toLong(bean.getBookTime()));
        // Characters 5 and 6 are taken as a two-digit month. A leading zero is removed only when
        // present, so "03" becomes "3" while "10" and "12" stay as they are.
        formatDateTime = formatDateTime.substring(5, 7);
        if (formatDateTime.startsWith("0")){
            formatDateTime = formatDateTime.replace("0", "");
        }
        return formatDateTime;
    }
}
