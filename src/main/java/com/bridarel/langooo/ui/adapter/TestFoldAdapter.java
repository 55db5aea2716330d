/*
 * Shows a foldable exercise list in one flat list. Chapter rows (view type 0) expand to reveal
 * exercise rows (view type 1) and collapse to hide them again. Tapping a chapter records its
 * lesson and chapter ids, then toggles it. Tapping an exercise walks up the flat list to the
 * nearest chapter above it, takes those ids, and opens an activity chosen by the exercise's topic
 * type. Chapter rows show a cover, a unit label split from the chapter name, a completion bar
 * coloured by its value, and an arrow whose angle follows the expanded flag.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.FindExercisesChooseWordsActivity;
import com.bridarel.langooo.ui.activity.FindExercisesCompositionActivity;
import com.bridarel.langooo.ui.activity.FindExercisesDetailsActivity;
import com.bridarel.langooo.ui.activity.FindExercisesInfoActivity;
import com.bridarel.langooo.ui.activity.FindExercisesListenActivity;
import com.bridarel.langooo.ui.activity.FindExercisesReadActivity;
import com.bridarel.langooo.ui.activity.FindExercisesTranslateActivity;
import com.bridarel.langooo.ui.activity.ImportWordActivity;
import com.bridarel.langooo.ui.bean.ExercisesBean;
import com.bridarel.langooo.ui.bean.ExercisesChapterBean;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class TestFoldAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * Both ids come from the chapter last tapped, or from the parent chapter of the exercise
     * tapped. They stay 0 until set, and exercise taps do nothing while either one is 0.
     */
    private int chapterId = 0;
    private int lessonId = 0;

    /**
     * The type numbers must match what each item's getItemType returns, because dispatchConvert
     * casts by view type: 0 to ExercisesChapterBean, 1 to ExercisesBean.
     */
    public TestFoldAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_exercises_course);
        addItemType(1, R.layout.item_exercises_flod);
    }

    @Override
    @NonNull
    public List<MultiItemEntity> getData() {
        return super.getData();
    }


    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        dispatchConvert(holder, item);
    }


    protected void dispatchConvert(final BaseViewHolder holder, MultiItemEntity item) {
        // Any other view type binds nothing and leaves the recycled row unchanged.
        switch (holder.getItemViewType()) {
            case 0: {
                final ExercisesChapterBean chapter = (ExercisesChapterBean) item;
                if (chapter != null) {
                    bindChapter(chapter, holder);
                }
                break;
            }
            case 1: {
                final ExercisesBean bean = (ExercisesBean) item;
                if (bean != null) {
                    bindExercise(bean, holder);
                }
                break;
            }
        }
    }

    private void bindExercise(final ExercisesBean bean, BaseViewHolder holder) {
        int state = StringUtils.toInt(bean.getIsSubmitAnswer());
        StringUtils.toInt(bean.getTopicType());
        holder.setVisible(R.id.tv_title, bean.isShowTitle());
        // Only a submit state of 1 shows the checked background; every other value, including
        // unparsable ones that toInt turns into a number other than 1, shows unchecked.
        if (state == 1) {
            holder.setBackgroundRes(R.id.img_check, R.drawable.check_train_list_true);
        } else {
            holder.setBackgroundRes(R.id.img_check, R.drawable.check_train_list_false);
        }
        holder.setText(R.id.tv_type, StringUtils.nullToEmpty(bean.getTopicName()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<MultiItemEntity> data = getData();
                // Walks backward from the tapped exercise. An expanded chapter's exercises follow
                // it in the flat list, so the first chapter met is the parent. For example, in
                // [chapter A, ex1, ex2, chapter B], tapping ex2 at index 2 checks indexes 2, 1 and
                // 0, then takes chapter A's ids. If the bean is not found, indexOf gives -1, the
                // loop never runs, and the ids from the last tap remain.
                for (int i = data.indexOf(bean); i >= 0; i--) {
                    if (data.get(i) instanceof ExercisesChapterBean) {
                        ExercisesChapterBean parent = (ExercisesChapterBean) data.get(i);
                        lessonId = parent.getLessonId();
                        chapterId = parent.getId();
                        break;
                    }
                }
                navigateToExercise(bean);
            }
        });
    }

    private void navigateToExercise(ExercisesBean item) {
        // Exercises cannot be opened until some chapter has supplied both ids.
        if (chapterId == 0 || lessonId == 0) {
            return;
        }
        // Topic types 1 to 8 each open their own screen; any other value does nothing. The
        // argument order differs between screens: types 1 and 2 pass lessonId before chapterId,
        // types 3 to 7 pass chapterId first, and type 8 passes neither id.
        int themeType = StringUtils.toInt(item.getTopicType());
        if (themeType == 1) {
            FindExercisesDetailsActivity.launch(mContext, StringUtils.toInt(item.getId()), 1, 1, lessonId, chapterId);
        } else if (themeType == 2) {
            FindExercisesListenActivity.startWithLesson(mContext, StringUtils.toInt(item.getId()), 1, 1, lessonId, chapterId);
        } else if (themeType == 3) {
            FindExercisesTranslateActivity.start(mContext, item, chapterId, lessonId);
        } else if (themeType == 4) {
            FindExercisesCompositionActivity.start(mContext, item, chapterId, lessonId);
        } else if (themeType == 5) {
            FindExercisesChooseWordsActivity.start(mContext, item.getId(), chapterId, lessonId);
        } else if (themeType == 6) {
            FindExercisesInfoActivity.launch(mContext, item.getId(), chapterId, lessonId);
        } else if (themeType == 7) {
            FindExercisesReadActivity.start(mContext, item.getId(), chapterId, lessonId);
        } else if (themeType == 8) {
            ImportWordActivity.start(mContext, item.getId(), "The key words");
        }
    }

    private void setTypeLabel(BaseViewHolder holder, int type) {
        if (type == 1) {
            holder.setText(R.id.tv_type, "Reading");
        } else if (type == 2) {
            holder.setText(R.id.tv_type, "Listening practice");
        } else if (type == 3) {
            holder.setText(R.id.tv_type, "Translation");
        } else if (type == 4) {
            holder.setText(R.id.tv_type, "Writing");
        } else if (type == 5) {
            holder.setText(R.id.tv_type, "Choose fill in the blanks");
        } else if (type == 6) {
            holder.setText(R.id.tv_type, "Information matching");
        } else if (type == 7) {
            holder.setText(R.id.tv_type, "Reading training");
        } else if (type == 8) {
            holder.setText(R.id.tv_type, "The key words");
        }
    }

    private void bindChapter(final ExercisesChapterBean chapter, final BaseViewHolder holder) {
        ImageView cover = holder.getView(R.id.img_header);
        // Cover is reloaded on every bind, so a recycled row never keeps an earlier chapter's
        // image.
        ImageLoader2.loadUrl(mContext, chapter.getCoverUrl(), cover);
        setUnitAndTitle(holder, StringUtils.nullToEmpty(chapter.getChapterName()));
        int completionRate = StringUtils.toInt(chapter.getCompleteProgress());
        ProgressBar progressbar = holder.getView(R.id.progressBar);
        // The percent text is coloured by rate: 100 uses the full bar drawable and color_03CE2F, 0
        // uses color_EFEFEF, and anything between uses color_0056FB. For example, 45 shows "45%"
        // in the third colour on the normal bar.
        if (completionRate == 100) {
            progressbar.setProgressDrawable(ResourceUtils.getDrawableById(R.drawable.progress_item_train_full));
            holder.setVisible(R.id.tv_status, true).setText(R.id.tv_status, StringUtils.nullToEmpty(completionRate) + "%")
                    .setTextColor(R.id.tv_status, ResourceUtils.getColorById(R.color.color_03CE2F));
        } else if (completionRate == 0) {
            progressbar.setProgressDrawable(ResourceUtils.getDrawableById(R.drawable.progress_item_train));
            holder.setVisible(R.id.tv_status, true).setText(R.id.tv_status, StringUtils.nullToEmpty(completionRate) + "%")
                    .setTextColor(R.id.tv_status, ResourceUtils.getColorById(R.color.color_EFEFEF));
        } else {
            progressbar.setProgressDrawable(ResourceUtils.getDrawableById(R.drawable.progress_item_train));
            holder.setVisible(R.id.tv_status, true).setText(R.id.tv_status, StringUtils.nullToEmpty(completionRate) + "%")
                    .setTextColor(R.id.tv_status, ResourceUtils.getColorById(R.color.color_0056FB));
        }
        // With a maximum of 100, the completion value is drawn directly as a percentage of the
        // bar.
        holder.setProgress(R.id.progressBar, completionRate, 100);
        // A non-animated bind snaps the arrow to its resting angle: 0° when expanded, 180° when
        // collapsed.
        updateArrow(holder, chapter, false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than bind time, so it stays correct
                // after chapters above this one have expanded or collapsed.
                int pos = holder.getAdapterPosition();
                lessonId = chapter.getLessonId();
                chapterId = chapter.getId();
                // The animation must start before expand or collapse flips the flag. Each animated
                // target angle equals the resting angle of the state the chapter is about to
                // enter.
                updateArrow(holder, chapter, true);
                if (chapter.isExpanded()) {
                    collapse(pos, true);
                } else {
                    expand(pos, true);
                }
            }
        });
    }

    // Rotates the arrow; called with the state from before the expand/collapse toggle
    private void updateArrow(BaseViewHolder holder, ExercisesChapterBean chapter, boolean animate) {
        ImageView view = holder.getView(R.id.arrow);
        // An expanded chapter rests at 0° and animates toward 180°, which is the collapsed resting
        // angle. A collapsed chapter does the reverse.
        if (chapter.isExpanded()) {
            if (animate) {
                ViewCompat.animate(view).setDuration(200)
                        .setInterpolator(new DecelerateInterpolator()).rotation(180f)
                        .start();
            } else {
                view.setRotation(0f);
            }
        } else {
            if (animate) {
                ViewCompat.animate(view).setDuration(200)
                        .setInterpolator(new DecelerateInterpolator()).rotation(0f)
                        .start();
            } else {
                view.setRotation(180f);
            }
        }
    }


    // Splits the chapter name into a unit label and the remaining title
    private void setUnitAndTitle(BaseViewHolder holder, String unit_title) {
        // Names shorter than 6 characters become the whole unit label, and the title view is
        // hidden.
        if (unit_title.length() < 6) {
            holder.setText(R.id.tv_unit, unit_title).setVisible(R.id.tv_title, false);
        } else {
            String unit_label = "";
            int adapterPosition = holder.getAdapterPosition();
            // Label length grows with adapter position: 6 characters below position 9, 7 for
            // positions 9 to 99, and 8 from 100 up. For example, "Unit 3 Greetings" at position 2
            // gives the label "Unit 3" and the title " Greetings". The position counts every row
            // in the flat list, including exercise rows.
            if (adapterPosition < 9) {
                unit_label = unit_title.substring(0, 6);
            } else if (adapterPosition >= 9 && adapterPosition < 100) {
                unit_label = unit_title.substring(0, Math.min(7, unit_title.length()));
            } else {
                unit_label = unit_title.substring(0, Math.min(8, unit_title.length()));
            }
            // The title is whatever follows the label, and it is empty when the name is exactly as
            // long as the label.
            String tilte = unit_title.substring(unit_label.length());
            holder.setText(R.id.tv_unit, unit_label).setText(R.id.tv_title, tilte).setVisible(R.id.tv_title, true);
        }
    }
}
