package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

/**
 * appInfo/...: the update check. Answers the newest "appInfo" entry for the request's umengChannel (entries
 * without a channel serve every channel) when its versionCode is above the versionCode header the app
 * sends; null when the app is up to date.
 */
public class AppInfoHandler extends Handler {

    public AppInfoHandler(Store store) {
        super(store);
        on("appInfo/getLastAppInfo", call -> {
            String channel = call.str("umengChannel");
            JsonObject latest = null;
            for (JsonObject info : store.list("appInfo")) {
                String infoChannel = Store.text(info, "umengChannel");
                if ((infoChannel == null || infoChannel.equals(channel))
                        && (latest == null || Store.number(info, "versionCode") > Store.number(latest, "versionCode"))) {
                    latest = info;
                }
            }
            long installed = 0;
            try {
                installed = Long.parseLong(call.header("versionCode"));
            } catch (NumberFormatException e) {
                // no version sent: any version is newer
            }
            return latest != null && Store.number(latest, "versionCode") > installed ? latest : null;
        });
    }
}
