package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

/**
 * /findAdvPosition/...: the message count MainTabActivity asks for at start (getMsgNum). It sends the unread
 * count it already knows (unreadNum); the answer is how many more unread "messages" (MsgListBean, status 0)
 * the store holds for the signed-in user; 0 when signed out.
 */
public class FindAdvPositionHandler extends Handler {

    public FindAdvPositionHandler(Store store) {
        super(store);
        on("/findAdvPosition/getFindAdvPositionIncreaseIncreaseNum", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return 0;
            }
            long unread = store.where("messages", "toUid", Store.text(user, "uid")).stream()
                    .filter(message -> Store.number(message, "status") == 0).count();
            return Math.max(0, unread - call.num("unreadNum", 0));
        });
    }
}
