package com.bridarel.langooo.server;

/**
 * /praise/...: liking (or unliking, the same request) what ShortVideoLikeRequestBean names by courseId: type 1 a
 * short video ("praise" mark), any other type a course outline item ("coursePraise" mark, as CourseHandler).
 */
public class PraiseHandler extends Handler {

    public PraiseHandler(Store store) {
        super(store);
        on("/praise/praiseCourse", call -> call.num("type", 1) == 1
                ? store.toggle("praise", call.uid(), "shortVideos", call.need("courseId"), "praiseTotalNum") ? "1" : "0"
                : store.toggle("coursePraise", call.uid(), "chapters", call.need("courseId"), "praiseTotalNum") ? "1" : "0");
    }
}
