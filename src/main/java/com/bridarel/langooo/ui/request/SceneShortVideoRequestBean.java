/*
 * Pages through the short videos of one scene: a scene id, a page number and a page size, all
 * fixed at construction.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class SceneShortVideoRequestBean extends BaseRequestBean {
    private int sceneId;
    private int page;
    private int pagesize;

    public SceneShortVideoRequestBean(int sceneId, int page, int pagesize) {
        this.sceneId = sceneId;
        this.page = page;
        this.pagesize = pagesize;
    }
}
