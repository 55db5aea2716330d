package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

/**
 * userPage/...: the Mine page's header data (MineResponseBean): the signed-in user's own fields
 * (UserDetailDataBean) with the follow counts the store holds; another user's home page likewise.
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
        // CommonToUidRequestBean: another user's home page, with the caller's follow, reminder and blacklist state.
        on("userPage/getOtherUserHomePageData", call -> {
            JsonObject user = store.get("users", call.need("toUid")).deepCopy();
            String uid = Store.text(user, "uid");
            JsonObject viewer = call.user();
            String me = viewer == null ? null : Store.text(viewer, "uid");
            user.addProperty("folowMeNum", store.count("follow", uid));
            user.addProperty("folowUserNum", NoticeMesHandler.following(store, uid));
            user.addProperty("followStatus", !store.has("follow", me, uid) ? 0 : store.has("follow", uid, me) ? 2 : 1);
            user.addProperty("remindStatus", store.has("remind", me, uid) ? 1 : 0);
            user.addProperty("pullBlackStatus", store.has("black", me, uid) ? 1 : 0);
            user.addProperty("totalPhotoAlbumNum", store.where("photos", "uid", uid).size());
            user.addProperty("commentsNum", store.where("comments", "toUid", uid).size());
            user.addProperty("courseNum", store.where("coursePackages", "teacherId", uid).stream().filter(p -> Store.number(p, "isUse") == 1).count());
            JsonObject answer = new JsonObject();
            answer.add("userBasicData", user);
            return answer;
        });
    }
}
