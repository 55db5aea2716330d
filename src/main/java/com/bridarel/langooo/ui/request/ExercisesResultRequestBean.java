/*
 * A request with an id plus a lesson id and a chapter id, all fixed by its only constructor.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class ExercisesResultRequestBean extends BaseRequestBean {
    private int id;
    private int lessonId;
    private int chapterId;

    public ExercisesResultRequestBean(int id, int lessonId, int chapterId) {
        this.id = id;
        this.lessonId = lessonId;
        this.chapterId = chapterId;
    }
}
