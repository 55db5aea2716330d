package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

/**
 * /third/commend/user/...: recommended (third-party) users ("recommends", RecommendBean fields). Following
 * one sets the signed-in user's mark "recommendFollow" on it; cancel clears it.
 */
public class ThirdHandler extends Handler {

    public ThirdHandler(Store store) {
        super(store);
        on("/third/commend/user/follow", call -> follow(call, true));
        on("/third/commend/user/cancel", call -> follow(call, false));
    }

    /** Answers the followed user's id. */
    private Object follow(Call call, boolean on) {
        String uid = call.uid();
        JsonObject user = store.get("recommends", call.need("thirdIdUserId"));
        String id = Store.text(user, "thirdIdUserId");
        store.mark("recommendFollow", uid, id, on);
        return id;
    }
}
