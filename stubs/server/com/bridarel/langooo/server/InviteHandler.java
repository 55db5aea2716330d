package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * invite/...: the signed-in user's invite posters ("invitePosters": the picture and the reward for each
 * friend invited), each with the user's number and the invite link its QR code holds; and after a login the
 * app reports the signed-in user's phone (LoginCodeActivity): an invitation kept for that phone ("invites",
 * field beInvitePhone) is bound to the user and answered, else null.
 */
public class InviteHandler extends Handler {

    public InviteHandler(Store store) {
        super(store);
        on("/invite/getInviteUrl", call -> {
            String uid = call.uid();
            List<JsonObject> posters = new ArrayList<>();
            for (JsonObject poster : store.list("invitePosters")) {
                JsonObject invite = poster.deepCopy();
                invite.addProperty("userNo", uid);
                invite.addProperty("inviteUrl", "http://webview.demoapp.example/#/invite/register?inviteUid=" + uid);
                posters.add(invite);
            }
            return posters;
        });
        on("/invite/loginWithInvite", call -> {
            String uid = call.uid();
            for (JsonObject invite : store.where("invites", "beInvitePhone", call.need("beInvitePhone"))) {
                invite.addProperty("beInviteUid", uid);
                return invite;
            }
            return null;
        });
    }
}
