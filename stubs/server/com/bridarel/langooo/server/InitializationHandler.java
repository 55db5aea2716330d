package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

/**
 * /initialization/...: the device data the app sends at launch (kept in "devices", one per uuid, or per
 * deviceToken header when it has none) and the push device token of the signed-in user.
 */
public class InitializationHandler extends Handler {

    public InitializationHandler(Store store) {
        super(store);
        on("/initialization/updateInitializationData", this::initData);
        on("/initialization/updateDeviceToken", call -> {
            JsonObject user = call.needUser();
            user.addProperty("deviceToken", call.need("deviceToken"));
            return Store.text(user, "deviceToken");
        });
    }

    /** Stores the launch data; answers the signed-in user, encrypted as at login, or null when signed out. */
    private Object initData(Call call) {
        JsonObject device = call.body.deepCopy();
        if (call.str("uuid") == null) {
            device.addProperty("uuid", call.header("deviceToken"));
        }
        store.upsert("devices", "uuid", device);
        JsonObject user = call.user();
        return user == null ? null : UserHandler.encrypted(user);
    }
}
