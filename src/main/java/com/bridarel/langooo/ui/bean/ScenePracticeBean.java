/*
 * Groups a titled list of SceneTestBean items with a show-more flag. When never assigned, the list
 * is null, not empty.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

public class ScenePracticeBean {
    private String title;
    private boolean showMore;
    private List<SceneTestBean> sceneVos;

    public String getTitle() {
        return title;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public List<SceneTestBean> getSceneVos() {
        return sceneVos;
    }
}
