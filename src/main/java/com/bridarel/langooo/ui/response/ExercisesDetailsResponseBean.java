/*
 * Holds an exercise's name, content, recording URL and list of ExercisesAnswerBean entries, all
 * read-only through getters. The list getter returns the stored list itself, which may be null.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.ExercisesAnswerBean;
import java.util.List;

public class ExercisesDetailsResponseBean {
    private String name;
    private String content;
    private String recordingUrl;
    private List<ExercisesAnswerBean> taskQuestionVOList;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getRecordingUrl() {
        return recordingUrl;
    }

    public List<ExercisesAnswerBean> getTaskQuestionVOList() {
        return taskQuestionVOList;
    }
}
