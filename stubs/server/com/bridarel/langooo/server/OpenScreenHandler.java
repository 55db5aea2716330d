package com.bridarel.langooo.server;

import java.util.List;

import com.google.gson.JsonObject;

/** /openScreen/...: the launch screen banner (BannerBean), the first of "launchScreens"; null when there is none. */
public class OpenScreenHandler extends Handler {

    public OpenScreenHandler(Store store) {
        super(store);
        on("/openScreen/getStartUpScreen", call -> {
            List<JsonObject> screens = store.list("launchScreens");
            return screens.isEmpty() ? null : screens.get(0);
        });
    }
}
