/*
 * Holds paging values with either a label id or a scene id, plus an optional label string. Which
 * fields get set depends on the constructor: the two-argument one fills labelId with a fixed page
 * size, while the other two fill sceneId and take the page size as an argument.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class SceneWordListRequsetBean extends BaseRequestBean {
    private int sceneId;
    private int page;
    private int pagesize;
    private int labelId;
    private String labelStr;

    /**
     * The first argument is labelId, not sceneId, and pagesize is fixed at 10, so (5, 2) gives
     * labelId 5, page 2, pagesize 10 and sceneId 0.
     */
    public SceneWordListRequsetBean(int labelId, int page) {
        this.setLabelId(labelId);
        this.setPage(page);
        setPagesize(10);
    }

    public SceneWordListRequsetBean(int sceneId, int page, int pagesize) {
        this.setSceneId(sceneId);
        this.setPage(page);
        this.setPagesize(pagesize);
    }

    /**
     * Adds labelStr to the three-argument form; labelId stays 0.
     */
    public SceneWordListRequsetBean(int sceneId, int page, int pagesize,String labelStr) {
        this.setSceneId(sceneId);
        this.setPagesize(pagesize);
        this.setPage(page);
        this.setLabelStr(labelStr);
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getLabelStr() {
        return labelStr;
    }

    public void setLabelStr(String labelStr) {
        this.labelStr = labelStr;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    /**
     * Lists sceneId, page, pagesize and the inherited uid; labelId and labelStr are not printed.
     */
    @Override
    public String toString() {
        return "SceneWordListRequsetBean{" +
                "sceneId=" + sceneId +
                ", page=" + page +
                ", pagesize=" + pagesize +
                ", uid=" + uid +
                '}';
    }
}
