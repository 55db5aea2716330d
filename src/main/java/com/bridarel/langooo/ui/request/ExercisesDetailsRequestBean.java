/*
 * A request naming one exercise by its lesson, chapter and exercise ids, all set together by the
 * constructor.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class ExercisesDetailsRequestBean extends BaseRequestBean {
    private int lessonId;
    private int chapterId;
    private int exerciseId;

    public ExercisesDetailsRequestBean(int lessonId, int chapterId, int exerciseId) {
        this.lessonId = lessonId;
        this.chapterId = chapterId;
        this.exerciseId = exerciseId;
    }
}
