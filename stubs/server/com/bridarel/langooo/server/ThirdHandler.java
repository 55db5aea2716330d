package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * /third/commend/user/...: recommended (third-party) users ("recommends", RecommendBean fields). Following
 * one sets the signed-in user's mark "recommendFollow" on it; cancel clears it. Lists show each user's status
 * for the caller (1 followed, 0 not): all of them, by category (thirdCategroyId), those followed, and the
 * recommend home and category index, which show the first few of each list.
 */
public class ThirdHandler extends Handler {

    public ThirdHandler(Store store) {
        super(store);
        on("/third/commend/user/follow", call -> follow(call, true));
        on("/third/commend/user/cancel", call -> follow(call, false));
        on("/third/commend/user/recommendAll", call -> call.page(users(call)));
        on("/third/commend/user/getListPageBycategroyId", call -> {
            List<JsonObject> users = users(call);
            users.removeIf(user -> !call.need("thirdCategroyId").equals(Store.text(user, "thirdCategroyId")));
            return call.page(users);
        });
        on("/third/commend/user/myFollowListPage", call -> call.page(followed(call, true)));
        on("/third/commend/user/index", call -> {
            List<JsonObject> followed = followed(call, true);
            List<JsonObject> others = followed(call, false);
            JsonObject answer = new JsonObject();
            answer.addProperty("myFollowLiistNum", followed.size());
            answer.addProperty("recommonedListNum", others.size());
            answer.add("myFollowlist", first(followed));
            answer.add("recommonedList", first(others));
            return answer;
        });
        on("third/commend/user/categroyIndex", call -> {
            Map<String, List<JsonObject>> categories = new LinkedHashMap<>();
            for (JsonObject user : users(call)) {
                categories.computeIfAbsent(Store.text(user, "thirdCategroyId"), id -> new ArrayList<>()).add(user);
            }
            JsonArray list = new JsonArray();
            for (List<JsonObject> users : call.page(new ArrayList<>(categories.values()))) {
                JsonObject category = new JsonObject();
                category.add("thirdCategroyId", users.get(0).get("thirdCategroyId"));
                category.add("thirdCategeroyName", users.get(0).get("thirdCategroyName"));
                category.addProperty("showMore", users.size() > SHOWN);
                category.add("thirdUserRecommendResponseVoList", first(users));
                list.add(category);
            }
            JsonObject answer = new JsonObject();
            answer.add("categroyUserList", list);
            return answer;
        });
    }

    /** Users a home section or category shows before "more". */
    static final int SHOWN = 2;

    /** Every recommended user with the caller's status. */
    private List<JsonObject> users(Call call) {
        JsonObject caller = call.user();
        List<JsonObject> users = store.list("recommends");
        users.replaceAll(user -> {
            JsonObject copy = user.deepCopy();
            copy.addProperty("status", caller != null && store.has("recommendFollow", Store.text(caller, "uid"), Store.text(user, "thirdIdUserId")) ? 1 : 0);
            return copy;
        });
        return users;
    }

    /** The users the caller follows (or not). */
    private List<JsonObject> followed(Call call, boolean followed) {
        List<JsonObject> users = users(call);
        users.removeIf(user -> (Store.number(user, "status") == 1) != followed);
        return users;
    }

    private static JsonArray first(List<JsonObject> users) {
        JsonArray list = new JsonArray();
        users.stream().limit(SHOWN).forEach(list::add);
        return list;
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
