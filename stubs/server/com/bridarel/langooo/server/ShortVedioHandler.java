package com.bridarel.langooo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * shortVedio/...: short videos ("shortVideos", ShortVideoBean fields) by their label (labelId, labelName):
 * the labels, and the short-video home, one group per label with its first videos. Play counts:
 * ShortVideoPlayNumRequestBean type 2 or 3 counts a course package's outline item ("chapters"), any other
 * type a short video.
 */
public class ShortVedioHandler extends Handler {
    /** Videos a home group shows; a label with more offers "more". */
    private static final int GROUP_SIZE = 4;

    public ShortVedioHandler(Store store) {
        super(store);
        on("shortVedio/increaseVideoPlayNum", call -> {
            int type = call.num("type", 1);
            JsonObject item = store.get(type == 2 || type == 3 ? "chapters" : "shortVideos", call.need("videoId"));
            item.addProperty("playNum", Store.number(item, "playNum") + 1);
            return Store.text(item, "playNum");
        });
        on("shortVedio/getShortVideoIndexLabelList", call -> {
            List<JsonObject> labels = new ArrayList<>();
            for (List<JsonObject> videos : byLabel().values()) {
                JsonObject label = new JsonObject();
                label.add("labelId", videos.get(0).get("labelId"));
                label.add("labelName", videos.get(0).get("labelName"));
                label.add("thumbnail", videos.get(0).get("thumbnail"));
                labels.add(label);
            }
            return labels;
        });
        on("shortVedio/getIndexShortVideoList", call -> {
            List<JsonObject> groups = new ArrayList<>();
            for (List<JsonObject> videos : byLabel().values()) {
                JsonObject group = new JsonObject();
                group.add("labelId", videos.get(0).get("labelId"));
                group.add("labelName", videos.get(0).get("labelName"));
                group.addProperty("showMore", videos.size() > GROUP_SIZE);
                JsonArray list = new JsonArray();
                videos.subList(0, Math.min(GROUP_SIZE, videos.size())).forEach(list::add);
                group.add("list", list);
                groups.add(group);
            }
            return call.page(groups);
        });
    }

    private Map<String, List<JsonObject>> byLabel() {
        Map<String, List<JsonObject>> labels = new LinkedHashMap<>();
        for (JsonObject video : store.list("shortVideos")) {
            labels.computeIfAbsent(Store.text(video, "labelId"), id -> new ArrayList<>()).add(video);
        }
        return labels;
    }
}
