package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * userFollow/...: the fans of a user and the users it follows (FansListBean), from the "follow" marks that
 * /user/flowOrCancleFlowUser sets; isMutualFollow 1 when the follow goes both ways.
 */
public class UserFollowHandler extends Handler {

    public UserFollowHandler(Store store) {
        super(store);
        on("userFollow/followMeList", call -> call.page(people(call.need("toUid"), false, 0)));
        // type 3 lists the teachers followed, 1 the other users.
        on("/userFollow/myFollowList", call -> call.page(people(call.need("toUid"), true, call.num("type", 0))));
    }

    private List<JsonObject> people(String uid, boolean followed, int type) {
        List<JsonObject> people = new ArrayList<>();
        for (JsonObject user : store.list("users")) {
            String other = Store.text(user, "uid");
            if (followed ? !store.has("follow", uid, other) : !store.has("follow", other, uid)) {
                continue;
            }
            boolean teacher = Store.number(user, "userType") == 3;
            if (type != 0 && teacher != (type == 3)) {
                continue;
            }
            JsonObject fan = new JsonObject();
            fan.add("followUserId", user.get("uid"));
            fan.add("nickName", user.get("nickName"));
            fan.add("headImg", user.get("headImg"));
            fan.add("userType", user.get("userType"));
            fan.addProperty("isMutualFollow", store.has("follow", uid, other) && store.has("follow", other, uid) ? 1 : 0);
            fan.addProperty("remindStatus", store.has("remind", uid, other) ? 1 : 0);
            people.add(fan);
        }
        return people;
    }
}
