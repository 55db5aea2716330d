package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

/**
 * /task/...: the invite reminder MainTabActivity sends at each start. For a signed-in user it answers
 * how many users they invited (users whose inviteUid is theirs); signed out it answers nothing.
 */
public class TaskHandler extends Handler {

    public TaskHandler(Store store) {
        super(store);
        on("/task/invite/inviteRemind", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return null;
            }
            return String.valueOf(store.where("users", "inviteUid", Store.text(user, "uid")).size());
        });
    }
}
