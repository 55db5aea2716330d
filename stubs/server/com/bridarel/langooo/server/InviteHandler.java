package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

/**
 * invite/...: after a login the app reports the signed-in user's phone (LoginCodeActivity); an invitation
 * kept for that phone ("invites", field beInvitePhone) is bound to the user and answered, else null.
 */
public class InviteHandler extends Handler {

    public InviteHandler(Store store) {
        super(store);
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
