package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * /ccvedio/...: a user's study time from the lesson videos they watched ("watchRecords": uid, lessonPackageId,
 * lessonPackageName, lessonPackageChaperId, chapterName, watchTime in seconds), which /lesson/watchVideoRecord adds.
 */
public class CcvedioHandler extends Handler {

    public CcvedioHandler(Store store) {
        super(store);
        // DurationListRequestBean: type 0 the total, 1 per lesson package, 2 per chapter of lesssonPackageId; paged.
        on("/ccvedio/getUserOnLineTime", call -> {
            List<JsonObject> records = store.where("watchRecords", "uid", call.uid());
            int type = call.num("type", 0);
            if (type == 2) {
                records.removeIf(r -> !call.need("lesssonPackageId").equals(Store.text(r, "lessonPackageId")));
            }
            String key = type == 0 ? "uid" : type == 1 ? "lessonPackageId" : "lessonPackageChaperId";
            Map<String, JsonObject> sums = new LinkedHashMap<>();
            for (JsonObject record : records) {
                JsonObject sum = sums.computeIfAbsent(Store.text(record, key), k -> {
                    JsonObject first = record.deepCopy();
                    first.addProperty("watchTime", 0);
                    return first;
                });
                sum.addProperty("watchTime", Store.number(sum, "watchTime") + Store.number(record, "watchTime"));
            }
            List<JsonObject> list = new ArrayList<>(sums.values());
            if (type == 0 && list.isEmpty()) {
                JsonObject none = new JsonObject();
                none.addProperty("watchTime", 0);
                list.add(none);
            }
            return type == 0 ? list : call.page(list);
        });
    }
}
