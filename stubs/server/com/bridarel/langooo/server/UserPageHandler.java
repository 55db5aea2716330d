package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

/**
 * userPage/...: the Mine page's header data (MineResponseBean): the signed-in user's own fields
 * (UserDetailDataBean) with the follow counts the store holds.
 */
public class UserPageHandler extends Handler {

    public UserPageHandler(Store store) {
        super(store);
        on("userPage/getUserData", call -> {
            JsonObject user = call.needUser().deepCopy();
            String uid = Store.text(user, "uid");
            user.addProperty("folowMeNum", store.count("follow", uid));
            user.addProperty("folowUserNum", NoticeMesHandler.following(store, uid));
            JsonObject answer = new JsonObject();
            answer.add("userBasicData", user);
            return answer;
        });
    }
}
