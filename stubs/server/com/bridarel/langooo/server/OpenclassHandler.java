package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

/**
 * /openclass/...: open classes ("openClasses", OpenClassDetailBean fields with their categoryId; liveStartTime and
 * liveEndTime in epoch seconds decide openClassStatus: 1 not started, 2 live, 3 over) and their comments
 * ("openClassComments", CommentOnlineBean fields with openClassId). Appointing one is an "openClassAppoint" mark; a
 * paid class takes its androidActualValue from the caller's coins, and a short balance answers -4001 and changes
 * nothing.
 */
public class OpenclassHandler extends Handler {

    public OpenclassHandler(Store store) {
        super(store);
        // OpenClassListRequestBean: one category's classes (classId), paged.
        on("/openclass/getOpenClassCategoryList", call -> {
            JsonArray list = new JsonArray();
            call.page(store.where("openClasses", "categoryId", call.num("classId", 0))).forEach(c -> list.add(view(call, c)));
            JsonObject answer = new JsonObject();
            answer.add("openClassList", list);
            return answer;
        });
        // OpenClassDetailRequestBean: the class as the caller sees it, with a page of its comments.
        on("/openclass/getOpenClassDetail", call -> {
            JsonObject answer = comments(call);
            answer.add("openClassDetail", view(call, store.get("openClasses", call.need("openClassId"))));
            return answer;
        });
        on("/openclass/getOpenClassCommentList", this::comments);
        on("/openclass/appointOpenClass", this::appoint);
        // OpenClassCommentRequestBean: the caller rates the class (score) with a comment.
        on("/openclass/commentOpenClass", call -> {
            JsonObject user = call.needUser();
            JsonObject openClass = store.get("openClasses", call.need("openClassId"));
            String content = call.need("content").trim();
            JsonObject comment = new JsonObject();
            comment.add("openClassId", openClass.get("openClassId"));
            comment.add("fromUid", user.get("uid"));
            comment.add("fromUserName", user.get("nickName"));
            comment.add("fromUserHeadImg", user.get("headImg"));
            comment.addProperty("content", content);
            comment.addProperty("score", String.valueOf(call.num("score", 100)));
            comment.addProperty("dateTime", String.valueOf(System.currentTimeMillis()));
            JsonObject answer = new JsonObject();
            answer.add("openClassComment", store.add("openClassComments", comment));
            return answer;
        });
    }

    /** OpenClassDetailResponseBean with the class's comments, newest first, paged. */
    private JsonObject comments(Call call) {
        List<JsonObject> all = store.where("openClassComments", "openClassId", call.need("openClassId"));
        Collections.reverse(all);
        JsonArray list = new JsonArray();
        call.page(all).forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("openClassCommentList", list);
        return answer;
    }

    /** OpenClassDetailRequestBean: appoints the caller to the class, free or paid with coins. */
    private Object appoint(Call call) {
        JsonObject user = call.needUser();
        JsonObject openClass = store.get("openClasses", call.need("openClassId"));
        String uid = Store.text(user, "uid");
        String id = Store.text(openClass, "openClassId");
        if (store.has("openClassAppoint", uid, id)) {
            throw new ApiError(ApiError.BAD_VALUE, "已预约");
        }
        long capacity = Store.number(openClass, "capacity");
        if (capacity > 0 && Store.number(openClass, "audienceNum") >= capacity) {
            throw new ApiError(ApiError.BAD_VALUE, "已满员");
        }
        if (Store.number(openClass, "isFree") != 1) {
            long price = Store.number(openClass, "androidActualValue");
            long balance = Store.number(user, "userMoney");
            if (balance < price) {
                throw new ApiError(PayHandler.BALANCE_SHORT, "余额不足，请充值");
            }
            user.addProperty("userMoney", String.valueOf(balance - price));
        }
        store.mark("openClassAppoint", uid, id, true);
        openClass.addProperty("audienceNum", Store.number(openClass, "audienceNum") + 1);
        return "预约成功";
    }

    /** A copy of the class with its status by the clock and the caller's appointment and comment. */
    private JsonObject view(Call call, JsonObject openClass) {
        JsonObject copy = openClass.deepCopy();
        long now = System.currentTimeMillis() / 1000;
        copy.addProperty("openClassStatus", now < Store.number(copy, "liveStartTime") ? 1 : now < Store.number(copy, "liveEndTime") ? 2 : 3);
        JsonObject user = call.user();
        String uid = user == null ? null : Store.text(user, "uid");
        String id = Store.text(copy, "openClassId");
        copy.addProperty("isAppointment", store.has("openClassAppoint", uid, id) ? 1 : 0);
        copy.addProperty("isBuy", store.has("openClassAppoint", uid, id) ? 1 : 0);
        copy.addProperty("isOverflow", Store.number(copy, "capacity") > 0 && Store.number(copy, "audienceNum") >= Store.number(copy, "capacity") ? 1 : 0);
        copy.addProperty("isComment", store.where("openClassComments", "openClassId", id).stream()
                .anyMatch(c -> Store.text(c, "fromUid").equals(uid)) ? 1 : 0);
        return copy;
    }
}
