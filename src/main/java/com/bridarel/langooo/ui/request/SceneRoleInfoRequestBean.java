/*
 * Identifies a chapter by its id, the bean's only field, set once at construction.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class SceneRoleInfoRequestBean extends BaseRequestBean {
    private int chapterId;

    public SceneRoleInfoRequestBean(int chapterId) {
        this.chapterId = chapterId;
    }
}
