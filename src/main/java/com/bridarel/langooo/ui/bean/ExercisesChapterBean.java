/*
 * A chapter row for an expandable list. It extends AbstractExpandableItem of ExercisesBean and
 * returns item type 0 and level 0. Besides its ids, name, cover and progress, it holds the
 * chapter's exercises in userEvaluationQuestionResponses.
 */
package com.bridarel.langooo.ui.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * A chapter of exercises: level 0 of the fold list, its exercises are the items under it.
 */
public class ExercisesChapterBean extends AbstractExpandableItem<ExercisesBean> implements MultiItemEntity {
    private int id;
    private int lessonId;
    private String chapterName;
    private String coverUrl;
    private int completeProgress;
    /**
     * This list is held apart from the sub-items that AbstractExpandableItem keeps, and nothing in
     * this class copies it into them.
     */
    private List<ExercisesBean> userEvaluationQuestionResponses;

    public int getId() {
        return id;
    }

    public int getLessonId() {
        return lessonId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getCompleteProgress() {
        return completeProgress;
    }

    public List<ExercisesBean> getUserEvaluationQuestionResponses() {
        return userEvaluationQuestionResponses;
    }

    @Override
    public int getItemType() {
        // Always 0, so every chapter maps to the same row layout in a multi-type adapter.
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
