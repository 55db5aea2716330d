package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

/**
 * /pay/...: buying a course package or one of its outline items with the app's coins (whole coins: the user's userMoney,
 * which /user/getMyWallet answers). The price is the item's androidActualValue; a short balance answers
 * -4001 and changes nothing; otherwise the coins are taken and the purchase is a "bought" mark.
 */
public class PayHandler extends Handler {
    /** The code the app checks for a balance too small to pay. */
    static final int BALANCE_SHORT = -4001;

    public PayHandler(Store store) {
        super(store);
        on("/pay/PayGoods", this::payGoods);
    }

    /**
     * CoursePayRequestBean: type 1 buys the package id, type 20 a teacher's one-to-one course package id (its
     * coursePrice), any other type the outline item id of package courseId.
     */
    private Object payGoods(Call call) {
        JsonObject user = call.needUser();
        if (call.num("type", 1) == 20) {
            return buyLineCourse(user, store.get("coursePackages", call.need("id")));
        }
        boolean whole = call.num("type", 1) == 1;
        String kind = whole ? "course" : "chapter";
        JsonObject goods = store.get(whole ? "courses" : "chapters", call.need("id"));
        String id = Store.text(goods, "id");
        if (bought(store, Store.text(user, "uid"), kind, id)) {
            throw new ApiError(ApiError.BAD_VALUE, "已购买");
        }
        long price = Store.number(goods, "androidActualValue");
        long balance = Store.number(user, "userMoney");
        if (balance < price) {
            throw new ApiError(BALANCE_SHORT, "余额不足，请充值");
        }
        user.addProperty("userMoney", String.valueOf(balance - price));
        store.mark("bought", Store.text(user, "uid"), kind + ":" + id, true);
        return "购买成功";
    }

    /** Whether uid bought the course package or outline item (kind "course" or "chapter") with that id. */
    static boolean bought(Store store, String uid, String kind, String id) {
        return store.has("bought", uid, kind + ":" + id);
    }

    /** Buys a one-to-one course package: the buyer gets all its minutes ("lineCourses"). */
    private Object buyLineCourse(JsonObject user, JsonObject pkg) {
        String uid = Store.text(user, "uid");
        String id = Store.text(pkg, "coursePackageId");
        if (uid.equals(Store.text(pkg, "teacherId")) || Store.number(pkg, "isUse") != 1) {
            throw new ApiError(ApiError.BAD_VALUE, "该课程不能购买");
        }
        for (JsonObject bought : store.where("lineCourses", "uid", uid)) {
            if (id.equals(Store.text(bought, "coursePackageId")) && Store.number(bought, "isDone") == 0 && Store.number(bought, "isOver") == 0) {
                throw new ApiError(ApiError.BAD_VALUE, "已购买");
            }
        }
        long price = Store.number(pkg, "coursePrice");
        long balance = Store.number(user, "userMoney");
        if (balance < price) {
            throw new ApiError(BALANCE_SHORT, "余额不足，请充值");
        }
        user.addProperty("userMoney", String.valueOf(balance - price));
        JsonObject teacher = store.get("users", Store.text(pkg, "teacherId"));
        JsonObject course = new JsonObject();
        course.addProperty("uid", Long.parseLong(uid));
        for (String field : new String[]{"coursePackageId", "courseTitle", "courseCoverImage", "coursePrice", "courseDurtime", "teacherId"}) {
            course.add(field, pkg.get(field));
        }
        course.addProperty("consumedCourseDurtion", "0");
        course.add("remainTime", pkg.get("courseDurtime"));
        course.add("teacherName", teacher.get("nickName"));
        course.add("teacherHeadImg", teacher.get("headImg"));
        course.add("accId", pkg.get("teacherId"));
        course.addProperty("isUse", 1);
        course.addProperty("isDone", 0);
        course.addProperty("isOver", 0);
        store.add("lineCourses", course);
        return "购买成功";
    }
}
