package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

/**
 * /easyTalk/...: a teacher's online switch for one-to-one calls: the signed-in user's easyTalkTeacherStatus (1
 * online, 3 offline), which their entry in "teachers" shows as lineStatus.
 */
public class EasyTalkHandler extends Handler {

    public EasyTalkHandler(Store store) {
        super(store);
        on("easyTalk/getTeacherStatus", call -> status(call.needUser(), 0));
        // UpdateTeacherStatuesRequestBean: teacherStatus 1 goes online, 3 goes offline.
        on("/easyTalk/setTeacherStatus", call -> {
            JsonObject user = call.needUser();
            if (Store.number(user, "userType") != 3) {
                throw new ApiError(ApiError.BAD_VALUE, "只有老师可以设置在线状态");
            }
            int status = call.num("teacherStatus", 0);
            if (status != 1 && status != 3) {
                throw new ApiError(ApiError.BAD_VALUE, "在线状态有误");
            }
            long previous = Store.number(user, "easyTalkTeacherStatus");
            user.addProperty("easyTalkTeacherStatus", status);
            JsonObject teacher = store.find("teachers", Store.text(user, "uid"));
            if (teacher != null) {
                teacher.addProperty("lineStatus", status);
            }
            return status(user, previous);
        });
    }

    /** TeacherStatusResponseBean: the switch shows for teachers only. */
    private static JsonObject status(JsonObject user, long previous) {
        JsonObject answer = new JsonObject();
        answer.addProperty("lineStatus", Store.number(user, "easyTalkTeacherStatus"));
        answer.addProperty("lineSwitchDisplayStatus", Store.number(user, "userType") == 3 ? 1 : 0);
        answer.addProperty("preStatusId", previous);
        return answer;
    }
}
