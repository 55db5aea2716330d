/*
 * Holds two ScenePracticeBean values from one response, one under scenePractice and one under
 * sceneStudy.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.ScenePracticeBean;

public class CourseSecneResponseBean {

    /**
     * Both fields share a type, so only the field name tells the practice entry from the study
     * entry; either is null until set.
     */
    private ScenePracticeBean scenePractice;
    private ScenePracticeBean sceneStudy;

    public ScenePracticeBean getScenePractice() {
        return scenePractice;
    }

    public void setScenePractice(ScenePracticeBean scenePractice) {
        this.scenePractice = scenePractice;
    }

    public ScenePracticeBean getSceneStudy() {
        return sceneStudy;
    }

    public void setSceneStudy(ScenePracticeBean sceneStudy) {
        this.sceneStudy = sceneStudy;
    }

    @Override
    public String toString() {
        // Prints both beans through their own toString, or as null when unset.
        return "CourseSecneResponseBean{" +
                "scenePractice=" + scenePractice +
                ", sceneStudy=" + sceneStudy +
                '}';
    }
}
