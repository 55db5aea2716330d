package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * /course/...: course packages ("courses", CourseDetailBean/CourseListBean fields, with categoryId and the
 * teacher's uid teacherId), their outline items ("chapters", CourseDetailOutlineBean fields; courseId names
 * the package; videoKey is the item's audio or video URL) and their comments ("courseComments",
 * CourseCommentBean fields with coursePackageId and courseId). What a user bought with coins is a "bought"
 * mark (PayHandler); a like is a "coursePraise" mark; following a teacher is a "follow" mark.
 */
public class CourseHandler extends Handler {

    public CourseHandler(Store store) {
        super(store);
        on("course/getMoreCoursePackage", call -> call.page(call.filter(store.list("courses"), "categoryId")));
        on("course/getCoursePackageInfoDetail", this::packageDetail);
        on("/course/getCourseOutline", this::outline);
        on("/course/getCourseAudioInfoDetail", this::itemDetail);
        on("/course/addOrCanceleCoursePraiseRecord", call ->
                store.toggle("coursePraise", call.uid(), "chapters", call.need("id"), "praiseTotalNum") ? "1" : "0");
        on("/course/getCourseCommentList", this::comments);
        // CourseCommentRequestBean: the caller rates package coursePackageId (item topicId) with stars and text.
        on("/course/commentCourse", call -> {
            JsonObject user = call.needUser();
            JsonObject comment = new JsonObject();
            comment.add("coursePackageId", store.get("courses", call.need("coursePackageId")).get("id"));
            comment.addProperty("courseId", call.num("topicId", 0));
            comment.add("fromUid", user.get("uid"));
            comment.add("fromUserName", user.get("nickName"));
            comment.add("fromUserHeadImg", user.get("headImg"));
            comment.addProperty("content", CommentHandler.text(call));
            comment.addProperty("score", call.num("scoreFirst", 100));
            comment.addProperty("dateTime", System.currentTimeMillis());
            comment.addProperty("praiseNum", 0);
            return store.add("courseComments", comment);
        });
        on("/course/getCourseInfoDetail", this::videoDetail);
        on("course/addCourseTransmitRecord", this::shared);
        on("/course/getCourseRecommend", this::recommend);
    }

    /** A share of a short video (type 1) or an outline item: its transmitTotalNum goes up by one. */
    private Object shared(Call call) {
        JsonObject item = store.get(call.num("type", 1) == 1 ? "shortVideos" : "chapters", call.need("videoId", "courseId"));
        item.addProperty("transmitTotalNum", Store.number(item, "transmitTotalNum") + 1);
        return Store.text(item, "transmitTotalNum");
    }

    /** TeachCourseSuperBean: the course packages of the short video's author (TeachCourseBean fields; type 1, a package). */
    private Object recommend(Call call) {
        JsonObject video = store.get("shortVideos", call.need("shortVedioId"));
        JsonArray list = new JsonArray();
        for (JsonObject course : store.where("courses", "teacherId", Store.text(video, "userId"))) {
            JsonObject item = new JsonObject();
            item.add("id", course.get("id"));
            item.addProperty("type", 1);
            item.add("title", course.get("title"));
            item.add("thumbnail", course.get("thumbnail"));
            item.add("isFree", course.get("isFree"));
            item.addProperty("actualValue", Store.number(course, "androidActualValue"));
            item.add("studyNumber", course.get("isSutdiedNum"));
            item.add("courseChapterNumber", course.get("courseChapterNum"));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("courseList", list);
        return answer;
    }

    /** CourseDetailBean: the package, whether the caller bought it or commented on it, and its teacher. */
    private Object packageDetail(Call call) {
        JsonObject course = store.get("courses", call.need("id")).deepCopy();
        String uid = callerUid(call);
        course.addProperty("isBuy", PayHandler.bought(store, uid, "course", Store.text(course, "id")) ? 1 : 0);
        course.addProperty("isComment", store.where("courseComments", "coursePackageId", Store.text(course, "id"))
                .stream().anyMatch(c -> Store.text(c, "fromUid").equals(uid)) ? 1 : 0);
        course.add("teacher", teacher(uid, Store.text(course, "teacherId")));
        return course;
    }

    /** CourseDetailOutlineListBean: the package's items in order; isBuy when the package or the item is bought. */
    private Object outline(Call call) {
        String id = store.get("courses", call.need("id")).get("id").getAsString();
        String uid = callerUid(call);
        boolean all = PayHandler.bought(store, uid, "course", id);
        JsonArray items = new JsonArray();
        List<JsonObject> chapters = store.where("chapters", "courseId", id);
        chapters.sort((a, b) -> Long.compare(Store.number(a, "sort"), Store.number(b, "sort")));
        for (JsonObject chapter : chapters) {
            JsonObject item = chapter.deepCopy();
            item.addProperty("isBuy", all || PayHandler.bought(store, uid, "chapter", Store.text(item, "id")) ? 1 : 0);
            items.add(item);
        }
        JsonObject outline = new JsonObject();
        outline.add("courseOutLine", items);
        return outline;
    }

    /** CourseOutlineDetailBean: one outline item with its teacher, and whether the caller liked it or follows the teacher. */
    private Object itemDetail(Call call) {
        JsonObject item = store.get("chapters", call.need("id")).deepCopy();
        String uid = callerUid(call);
        JsonObject teacher = teacher(uid, Store.text(item, "teacherId"));
        item.add("userId", teacher.get("id"));
        item.add("nickName", teacher.get("nickName"));
        item.add("headImg", teacher.get("headImg"));
        item.add("isFollow", teacher.get("isFollow"));
        item.addProperty("isPraise", store.has("coursePraise", uid, Store.text(item, "id")) ? 1 : 0);
        return item;
    }

    /**
     * ShortVideoBean of a video to play: type 1 a lesson package's chapter (its recording recordVideoUrl),
     * any other type a course package's outline item (videoKey). Only a free item, or one the caller bought.
     */
    private Object videoDetail(Call call) {
        boolean lesson = call.num("type", 0) == 1;
        JsonObject item = store.get(lesson ? "lessonChapters" : "chapters", call.need("id"));
        String uid = callerUid(call);
        boolean owned = lesson ? AppPayHandler.owns(store, uid, Store.text(item, "lessonPackageId"))
                : PayHandler.bought(store, uid, "course", Store.text(item, "courseId"))
                || PayHandler.bought(store, uid, "chapter", Store.text(item, "id"));
        if (Store.number(item, "isFree") != 1 && !owned) {
            throw new ApiError(ApiError.BAD_VALUE, "请先购买课程");
        }
        JsonObject video = new JsonObject();
        video.addProperty("id", Store.number(item, lesson ? "lessonPackageChaperId" : "id"));
        video.add("title", item.get(lesson ? "chapterTitle" : "title"));
        video.add("thumbnail", item.get(lesson ? "lessonPakageCoverUrl" : "thumbnail"));
        video.add("coverImg", video.get("thumbnail"));
        video.add("videoKey", item.get(lesson ? "recordVideoUrl" : "videoKey"));
        video.add("playNum", item.get("playNum"));
        video.add("isStudy", item.get("isStudy"));
        video.add("subtitlList", new JsonArray());
        return video;
    }

    /** CourseCommentListBean: a package's comments (of one item, when courseId is given), newest first, paged. */
    private Object comments(Call call) {
        String packageId = call.need("coursePackageId", "id");
        List<JsonObject> all = store.where("courseComments", "coursePackageId", packageId);
        String courseId = call.str("courseId");
        if (courseId != null && !"0".equals(courseId)) {
            all.removeIf(c -> !courseId.equals(Store.text(c, "courseId")));
        }
        String uid = callerUid(call);
        JsonObject list = new JsonObject();
        list.addProperty("commentNum", all.size());
        list.addProperty("isComment", all.stream().anyMatch(c -> Store.text(c, "fromUid").equals(uid)) ? 1 : 0);
        JsonArray page = new JsonArray();
        List<JsonObject> newest = new ArrayList<>(all);
        Collections.reverse(newest);
        call.page(newest).forEach(page::add);
        list.add("commentList", page);
        return list;
    }

    /** TeacherBean of the user uid: id, nickName, headImg, and isFollow (1 when the caller follows them). */
    JsonObject teacher(String caller, String teacherUid) {
        JsonObject user = store.find("users", teacherUid);
        JsonObject teacher = new JsonObject();
        teacher.addProperty("id", Store.number(user, "uid"));
        teacher.addProperty("nickName", Store.text(user, "nickName"));
        teacher.addProperty("headImg", Store.text(user, "headImg"));
        teacher.addProperty("isFollow", store.has("follow", caller, teacherUid) ? 1 : 0);
        return teacher;
    }

    /** The signed-in caller's uid, or "" when no one is signed in. */
    static String callerUid(Call call) {
        JsonObject user = call.user();
        return user == null ? "" : Store.text(user, "uid");
    }
}
