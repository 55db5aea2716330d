/*
 * Carries a paged query for one exercise list: the list id plus a page number and page size, all
 * fixed at construction.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class FindExercisesLisRequestBean extends BaseRequestBean {
    private int exerciseListId;
    private int page;
    private int pagesize;

    public FindExercisesLisRequestBean(int exerciseListId, int page, int pagesize) {
        this.exerciseListId = exerciseListId;
        this.page = page;
        this.pagesize = pagesize;
    }
}
