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
