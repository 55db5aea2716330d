/*
 * Holds answers either as a list of question-and-answer pairs or as one answer text, together with
 * a business id and optional lesson id, chapter id and topic type. Four constructors cover these
 * shapes: list only, list with lesson and chapter, that plus topicType, and a text answer with no
 * list. Fields a constructor does not take stay 0 or null. The nested SubmitAnswerBean pairs one
 * question id with the chosen answer as an int.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

import java.util.List;

public class SubmitAnswerRequestBean extends BaseRequestBean {
    private int questionType;
    private int businessId;
    /**
     * One entry per answered question; null when the text-answer constructor is used.
     */
    private List<SubmitAnswerBean> answerRecordReqVOList;
    private int lessonId;
    private int chapterId;
    private String userAnswerContent;

    /**
     * No constructor sets taskId; only setTaskId fills it.
     */
    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    /**
     * Declared after its accessors, which Java allows; only the third and fourth constructors set
     * it.
     */
    private String topicType;

    /**
     * Minimal form, so (3, 12, list) gives questionType 3 and businessId 12, with lessonId and
     * chapterId 0 and topicType null.
     */
    public SubmitAnswerRequestBean(int questionType, int businessId, List<SubmitAnswerBean> answerRecordReqVOList) {
        this.setAnswerRecordReqVOList(answerRecordReqVOList);
        this.setBusinessId(businessId);
        this.setQuestionType(questionType);
    }

    public SubmitAnswerRequestBean(int questionType, int businessId, int lessonId, int chapterId, List<SubmitAnswerBean> answerRecordReqVOList) {
        this.setAnswerRecordReqVOList(answerRecordReqVOList);
        this.setBusinessId(businessId);
        this.setQuestionType(questionType);
        this.setLessonId(lessonId);
        this.setChapterId(chapterId);
    }

    public SubmitAnswerRequestBean(int questionType, int businessId, int lessonId, int chapterId,String topicType, List<SubmitAnswerBean> answerRecordReqVOList) {
        this.setAnswerRecordReqVOList(answerRecordReqVOList);
        this.setBusinessId(businessId);
        this.setQuestionType(questionType);
        this.setLessonId(lessonId);
        this.setChapterId(chapterId);
        this.setTopicType(topicType);
    }

    /**
     * Text-answer form: questionType stays 0 and answerRecordReqVOList null. Its parameter types
     * (int, int, int, String, String) keep it apart from the list forms during overload
     * resolution.
     */
    public SubmitAnswerRequestBean(int businessId, int lessonId, int chapterId, String userAnswerContent,String topicType) {
        this.setBusinessId(businessId);
        this.setLessonId(lessonId);
        this.setChapterId(chapterId);
        this.setUserAnswerContent(userAnswerContent);
        this.setTopicType(topicType);
    }


    public String getUserAnswerContent() {
        return userAnswerContent;
    }

    public void setUserAnswerContent(String userAnswerContent) {
        this.userAnswerContent = userAnswerContent;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public List<SubmitAnswerBean> getAnswerRecordReqVOList() {
        return answerRecordReqVOList;
    }

    public void setAnswerRecordReqVOList(List<SubmitAnswerBean> answerRecordReqVOList) {
        this.answerRecordReqVOList = answerRecordReqVOList;
    }

    /**
     * Shows questionType, businessId, the list and the inherited uid; lesson, chapter, topic type,
     * task and text fields are left out.
     */
    @Override
    public String toString() {
        return "SubmitAnswerRequestBean{" +
                "questionType=" + questionType +
                ", businessId=" + businessId +
                ", answerRecordReqVOList=" + answerRecordReqVOList +
                ", uid=" + uid +
                '}';
    }

    /**
     * Static, so it can be created without an outer instance; the answer is an int, so a choice is
     * given as a number rather than text.
     */
    public static class SubmitAnswerBean{
        private int questionId;
        private int userAnwser;

        public SubmitAnswerBean(int questionId, int userAnwser) {
            this.questionId = questionId;
            this.userAnwser = userAnwser;
        }

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public int getUserAnwser() {
            return userAnwser;
        }

        public void setUserAnwser(int userAnwser) {
            this.userAnwser = userAnwser;
        }

        @Override
        public String toString() {
            return "SubmitAnswerBean{" +
                    "questionId=" + questionId +
                    ", userAnwser=" + userAnwser +
                    '}';
        }
    }
}
