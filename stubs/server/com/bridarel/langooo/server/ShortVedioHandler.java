package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

/**
 * shortVedio/...: play counts. ShortVideoPlayNumRequestBean type 2 or 3 counts a course package's outline
 * item ("chapters"), any other type a short video ("shortVideos").
 */
public class ShortVedioHandler extends Handler {

    public ShortVedioHandler(Store store) {
        super(store);
        on("shortVedio/increaseVideoPlayNum", call -> {
            int type = call.num("type", 1);
            JsonObject item = store.get(type == 2 || type == 3 ? "chapters" : "shortVideos", call.need("videoId"));
            item.addProperty("playNum", Store.number(item, "playNum") + 1);
            return Store.text(item, "playNum");
        });
    }
}
