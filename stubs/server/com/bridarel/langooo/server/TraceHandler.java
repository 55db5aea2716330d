package com.bridarel.langooo.server;

import com.google.gson.JsonObject;

/**
 * /trace/...: keeps the app's trace points ("traceRecords": traceStr, e.g. "4_1_7" for a launch banner shown,
 * the caller's uid when signed in, dateTime).
 */
public class TraceHandler extends Handler {

    public TraceHandler(Store store) {
        super(store);
        on("/trace/addTraceRecord", call -> {
            JsonObject record = new JsonObject();
            record.addProperty("traceStr", call.need("traceStr"));
            JsonObject user = call.user();
            record.add("uid", user == null ? null : user.get("uid"));
            record.addProperty("dateTime", System.currentTimeMillis());
            store.add("traceRecords", record);
            return null;
        });
    }
}
