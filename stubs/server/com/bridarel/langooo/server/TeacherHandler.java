package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.TextStyle;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * /teacher/...: a student's appointments with teachers ("appointments", AlBuyAppointmentBean fields and the
 * student's uid, date yyyy-MM-dd, time HH:mm-HH:mm, status 0 booked or 2 cancelled with its cancelReason).
 * Cancelling less than 24 hours before the start costs the lesson time. Also the 1-to-1 teachers ("teachers",
 * TeacherOnlineBean fields) and their platform categories ("teacherCategories", TeacherCategoryBean fields;
 * a teacher's platformCategroyId).
 */
public class TeacherHandler extends Handler {

    public TeacherHandler(Store store) {
        super(store);
        // CommonTypeRequestBean: the caller's booked appointments, soonest first, paged, grouped by day.
        on("teacher/getMyappointmentList", call -> {
            List<JsonObject> booked = store.where("appointments", "uid", call.uid());
            booked.removeIf(appointment -> Store.number(appointment, "status") != 0);
            booked.sort(Comparator.comparing(appointment -> Store.text(appointment, "date") + Store.text(appointment, "time")));
            JsonArray days = new JsonArray();
            JsonObject day = null;
            for (JsonObject appointment : call.page(booked)) {
                String date = Store.text(appointment, "date");
                if (day == null || !date.equals(Store.text(day, "time"))) {
                    day = new JsonObject();
                    day.addProperty("time", date);
                    day.addProperty("weekDays", LocalDate.parse(date).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.CHINA));
                    day.add("timetableList", new JsonArray());
                    days.add(day);
                }
                day.getAsJsonArray("timetableList").add(appointment);
            }
            return days;
        });
        // AppointmentDiaMsgRequestBean: the tip shown before cancelling appointment id.
        on("teacher/getCancelLineLiveAppointMessage", call -> {
            boolean late = Duration.between(LocalDateTime.now(), start(booked(call))).toHours() < 24;
            return new Reply(late ? "距离上课已不足24小时，取消后将扣除本节课时，确定取消吗？" : "距离上课超过24小时，可以免费取消，确定取消吗？", null);
        });
        // AppointmentDiaMsgRequestBean: cancels appointment id with the caller's cancelReason.
        on("teacher/cancelLineLiveAppoint", call -> {
            JsonObject appointment = booked(call);
            String reason = call.str("cancelReason");
            if (reason == null || reason.isBlank()) {
                throw new ApiError(ApiError.MISSING_FIELD, "请填写取消原因");
            }
            appointment.addProperty("status", 2);
            appointment.addProperty("cancelReason", reason.trim());
            return new Reply("预约已取消", null);
        });
        on("/teacher/getLineLiveTeacherAllPlatformCategory", call -> {
            JsonObject line1V1Vo = new JsonObject();
            line1V1Vo.addProperty("title", "真人1对1");
            line1V1Vo.add("platformCategroyList", array(store.list("teacherCategories")));
            line1V1Vo.add("teacherList", array(store.list("teachers")));
            JsonObject answer = new JsonObject();
            answer.add("line1V1Vo", line1V1Vo);
            return answer;
        });
        // Category "0" (the app's "全部" entry) or none: every teacher.
        on("/teacher/getLineLiveTeacherByPlatformCategoryId", call -> {
            String category = call.str("platformCategroyId");
            return category == null || "0".equals(category) ? store.list("teachers")
                    : store.where("teachers", "platformCategroyId", category);
        });
        // ApplyForTeacherRequestBean: the caller applies to teach; the form is kept ("teacherApplies", one per uid) and
        // the caller's verifyStatus becomes 0 (under review) until the application is decided.
        on("/teacher/apply/save", call -> {
            JsonObject user = call.needUser();
            for (String field : new String[]{"headImgUrl", "nickName", "realName", "nationality", "phone", "certificateImgUrl",
                    "tags", "teachCategories", "briefIntroduction", "briefVoiceIntroductionUrl"}) {
                call.need(field);
            }
            if (call.num("gender", 0) != 1 && call.num("gender", 0) != 2) {
                throw new ApiError(ApiError.BAD_VALUE, "请选择性别");
            }
            if ("0".equals(Store.text(user, "verifyStatus")) || Store.number(user, "userType") == 3) {
                throw new ApiError(ApiError.BAD_VALUE, "已提交申请，请等待审核");
            }
            JsonObject apply = call.body.deepCopy();
            apply.add("uid", user.get("uid"));
            store.upsert("teacherApplies", "uid", apply);
            user.addProperty("verifyStatus", "0");
            user.addProperty("refuseReason", "");
            return "提交成功";
        });
        on("/teacher/getLineLiveTeacherall", call -> {
            String category = call.str("platformCategroyId");
            return category == null ? store.list("teachers") : store.where("teachers", "platformCategroyId", category);
        });
        // SearchTeacherRequestBean: teachers whose names or labels hold keyWords, paged.
        on("/teacher/getTeacherList", call -> call.page(call.search(store.list("teachers"), "nickName", "name", "labels")));
        on("/teacher/getConnectStatusV320", this::courseCallStatus);
        on("/teacher/getConnectStatus", this::topicCallStatus);
        // TeacherOnlineMoneyRequest: the caller starts a call to teacherId; answers the new record's id.
        on("/teacher/userInitiationConnectionRecord", call -> {
            String uid = call.uid();
            JsonObject teacher = store.get("teachers", call.need("teacherId"));
            if (uid.equals(Store.text(teacher, "teacherId"))) {
                throw new ApiError(ApiError.BAD_VALUE, "不能呼叫自己");
            }
            JsonObject record = new JsonObject();
            record.addProperty("uid", uid);
            record.add("teacherId", teacher.get("teacherId"));
            record.addProperty("type", call.str("type"));
            record.addProperty("status", 0);
            JsonObject answer = new JsonObject();
            answer.addProperty("initConnectionRecordId", Store.text(store.add("connectionRecords", record), "id"));
            return answer;
        });
        // CommonTypeRequestBean: the caller's record id takes status type (3: cancelled before the answer).
        on("teacher/updateUserInitiationConnectionRecord", call -> {
            JsonObject record = record(call, call.need("id"));
            record.addProperty("status", call.num("type", 0));
            return "成功";
        });
        // TeacherOnlineMoneyRequest: the teacher answered; the record is connected and the time the caller has is told.
        on("/teacher/beginConversation", call -> {
            JsonObject record = record(call, call.need("initConnectionRecordId"));
            record.addProperty("status", 1);
            JsonObject teacher = store.get("teachers", Store.text(record, "teacherId"));
            JsonObject answer = new JsonObject();
            answer.addProperty("connectRecordId", Store.number(record, "id"));
            answer.addProperty("remainTime", balanceMillis(call.needUser(), teacher));
            JsonObject course = course(call, call.str("sceneId"));
            answer.addProperty("courseRemainDurtion", String.valueOf(minutes(course, "remainTime")));
            answer.addProperty("courseDurtime", String.valueOf(minutes(course, "courseDurtime")));
            return answer;
        });
    }

    /**
     * TeacherOnlineStatusCourseResponseBean: the teacher's line status, the caller's coins, their unused unexpired
     * one-to-one coupons (useCategory 1, the picker's list) and courses with the teacher.
     */
    private Object courseCallStatus(Call call) {
        JsonObject user = call.needUser();
        JsonObject teacher = store.get("teachers", call.need("teacherId"));
        JsonObject answer = callStatus(user, teacher);
        long balance = Store.number(user, "userMoney");
        answer.addProperty("teacherStatus", String.valueOf(Store.number(teacher, "lineStatus")));
        answer.addProperty("userBalance", String.valueOf(balance));
        answer.addProperty("userBalanceIsEnough", balance >= Math.max(Store.number(teacher, "linePrePayment"), Store.number(teacher, "linePrice")) ? "1" : "0");
        answer.addProperty("couponNum", String.valueOf(PromotionCouponHandler.mine(store, Store.text(user, "uid")).stream()
                .filter(c -> Store.number(c, "isUsed") == 0 && Store.number(c, "valid") == 1 && Store.number(c, "useCategory") == 1).count()));
        JsonArray courses = new JsonArray();
        for (JsonObject bought : store.where("lineCourses", "uid", Store.text(user, "uid"))) {
            if (Store.text(teacher, "teacherId").equals(Store.text(bought, "teacherId")) && Store.number(bought, "isDone") == 0
                    && Store.number(bought, "isOver") == 0) {
                JsonObject item = new JsonObject();
                item.addProperty("itemType", 18);
                item.add("courseId", bought.get("coursePackageId"));
                item.add("courseName", bought.get("courseTitle"));
                item.addProperty("courseRemainDurtion", String.valueOf(minutes(bought, "remainTime")));
                item.addProperty("courseDurtime", String.valueOf(minutes(bought, "courseDurtime")));
                courses.add(item);
            }
        }
        answer.add("liveCourseDetailList", courses);
        return answer;
    }

    /** TeacherOnlineStatusResponse for a call in one of the caller's courses (topicId): its time used and left. */
    private Object topicCallStatus(Call call) {
        JsonObject teacher = store.get("teachers", call.need("teacherId"));
        JsonObject answer = callStatus(call.needUser(), teacher);
        JsonObject course = course(call, call.need("topicId"));
        if (course == null) {
            throw new ApiError(ApiError.NOT_FOUND, "未购买该课程");
        }
        answer.addProperty("teacherStatus", Store.number(teacher, "lineStatus"));
        answer.addProperty("courseRemainDurtion", String.valueOf(minutes(course, "remainTime")));
        answer.addProperty("courseDurtime", String.valueOf(minutes(course, "courseDurtime")));
        return answer;
    }

    /** The fields both call checks answer: the teacher, prices, and the caller's next booked appointment with them. */
    private JsonObject callStatus(JsonObject user, JsonObject teacher) {
        JsonObject answer = new JsonObject();
        answer.add("teacherUserName", teacher.get("nickName"));
        answer.add("teacherHeadImg", teacher.get("headImg"));
        answer.addProperty("teacherLinePrice", String.valueOf(Store.number(teacher, "linePrice")));
        answer.addProperty("teacherLinePrepayment", String.valueOf(Store.number(teacher, "linePrePayment")));
        answer.addProperty("fristConnectStatus", Store.text(teacher, "fristConnectStatus"));
        answer.addProperty("firstConnctLinePrice", Store.text(teacher, "firstConnctLinePrice"));
        answer.addProperty("connectBalanceDuration", String.valueOf(balanceMillis(user, teacher)));
        LocalDateTime next = null;
        for (JsonObject appointment : store.where("appointments", "uid", Store.text(user, "uid"))) {
            if (Store.text(teacher, "teacherId").equals(Store.text(appointment, "teacherId")) && Store.number(appointment, "status") == 0
                    && (next == null || start(appointment).isBefore(next))) {
                next = start(appointment);
            }
        }
        answer.addProperty("appointStatus", next == null ? 0 : 1);
        answer.addProperty("appointBalanceDuration", next == null ? 0 : Math.max(0, Duration.between(LocalDateTime.now(), next).toMillis()));
        return answer;
    }

    /** How long the caller's coins last at the teacher's price per minute, in ms. */
    private static long balanceMillis(JsonObject user, JsonObject teacher) {
        long price = Math.max(1, Store.number(teacher, "linePrice"));
        return Store.number(user, "userMoney") / price * 60000;
    }

    /** The caller's bought line course of that package, or null. */
    private JsonObject course(Call call, String coursePackageId) {
        for (JsonObject bought : store.where("lineCourses", "uid", call.uid())) {
            if (String.valueOf(coursePackageId).equals(Store.text(bought, "coursePackageId"))) {
                return bought;
            }
        }
        return null;
    }

    /** A course's minutes field in ms (0 without a course). */
    private static long minutes(JsonObject course, String field) {
        return Store.number(course, field) * 60000;
    }

    /** The caller's connection record id; NOT_FOUND for another's. */
    private JsonObject record(Call call, String id) {
        JsonObject record = store.get("connectionRecords", id);
        if (!call.uid().equals(Store.text(record, "uid"))) {
            throw new ApiError(ApiError.NOT_FOUND, "连线记录不存在");
        }
        return record;
    }

    /** The caller's booked appointment id; NOT_FOUND for another's, a cancelled one or none. */
    private JsonObject booked(Call call) {
        JsonObject appointment = store.get("appointments", call.need("id"));
        if (!call.uid().equals(Store.text(appointment, "uid")) || Store.number(appointment, "status") != 0) {
            throw new ApiError(ApiError.NOT_FOUND, "预约不存在或已取消");
        }
        return appointment;
    }

    private static LocalDateTime start(JsonObject appointment) {
        return LocalDate.parse(Store.text(appointment, "date")).atTime(LocalTime.parse(Store.text(appointment, "time").split("-")[0]));
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }
}
