package com.bridarel.langooo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The API server stand-in's memory: items of each kind ("users", "lessons", "news", ...), seeded from
 * stubs/server/data/&lt;kind&gt;.json ({"idField": "...", "items": [...]}, field names as the app's beans
 * name them; "{base}" in the files becomes the server's address), plus the marks users set (follow, like,
 * collect, sign-in days), the sessions and the SMS codes sent. Kinds without a file start empty, with
 * idField "id".
 */
public class Store {
    private final Map<String, List<JsonObject>> kinds = new HashMap<>();
    private final Map<String, String> idFields = new HashMap<>();
    private final Map<String, Long> nextIds = new HashMap<>();
    /** "set|uid|target" for each mark a user has set. */
    private final Set<String> marks = new HashSet<>();
    /** token -> uid of the signed-in user. */
    final Map<String, String> tokens = new HashMap<>();
    /** phone -> the SMS code sent to it and not yet used. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded files by name, served at /files/&lt;name&gt;. */
    final Map<String, Call.Upload> files = new HashMap<>();
    final File dataDir;
    private final String baseUrl;

    Store(File dataDir, String baseUrl) throws IOException {
        this.dataDir = dataDir;
        this.baseUrl = baseUrl;
        seed();
    }

    /** Forgets every change and reads the seed files again: a test class starts from the same data. */
    public synchronized void reseed() throws IOException {
        kinds.clear();
        idFields.clear();
        nextIds.clear();
        marks.clear();
        tokens.clear();
        smsCodes.clear();
        files.clear();
        seed();
    }

    private void seed() throws IOException {
        File[] seeds = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (seeds == null) {
            throw new IOException("no data folder: " + dataDir.getAbsolutePath());
        }
        for (File seed : seeds) {
            String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8).replace("{base}", baseUrl);
            JsonObject data = JsonParser.parseString(text).getAsJsonObject();
            String kind = seed.getName().replace(".json", "");
            idFields.put(kind, data.get("idField").getAsString());
            for (JsonElement item : data.getAsJsonArray("items")) {
                add(kind, item.getAsJsonObject());
            }
        }
    }

    public String idField(String kind) {
        return idFields.getOrDefault(kind, "id");
    }

    /** A copy of the kind's items in store order, safe to filter and page. */
    public List<JsonObject> list(String kind) {
        return new ArrayList<>(items(kind));
    }

    /** Items of the kind whose field equals value (compared as text). */
    public List<JsonObject> where(String kind, String field, Object value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items(kind)) {
            if (value != null && String.valueOf(value).equals(text(item, field))) {
                found.add(item);
            }
        }
        return found;
    }

    /** The item with that id, or null. */
    public JsonObject find(String kind, Object id) {
        List<JsonObject> found = where(kind, idField(kind), id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The item with that id; a NOT_FOUND ApiError when there is none. */
    public JsonObject get(String kind, Object id) {
        JsonObject item = find(kind, id);
        if (item == null) {
            throw new ApiError(ApiError.NOT_FOUND, "没有找到 " + kind + " " + id);
        }
        return item;
    }

    /** Adds the item, giving it the next id when it has none; answers the stored item. */
    public JsonObject add(String kind, JsonObject item) {
        String idField = idField(kind);
        long next = nextIds.getOrDefault(kind, 1L);
        if (text(item, idField) == null) {
            item.addProperty(idField, next);
        }
        try {
            next = Math.max(next, Long.parseLong(text(item, idField)) + 1);
        } catch (NumberFormatException e) {
            // a text id leaves the counter as it is
        }
        nextIds.put(kind, next);
        items(kind).add(item);
        return item;
    }

    /** Copies the fields onto the item whose matchField equals the given one, or adds them as a new item. */
    public JsonObject upsert(String kind, String matchField, JsonObject fields) {
        List<JsonObject> found = where(kind, matchField, text(fields, matchField));
        if (found.isEmpty()) {
            return add(kind, fields);
        }
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            found.get(0).add(field.getKey(), field.getValue());
        }
        return found.get(0);
    }

    /** Removes the item with that id and answers it; a NOT_FOUND ApiError when there is none. */
    public JsonObject remove(String kind, Object id) {
        JsonObject item = get(kind, id);
        items(kind).remove(item);
        return item;
    }

    /** Whether uid has set the mark (set "follow", "like", "collect", "signIn" ...) on target. */
    public boolean has(String set, Object uid, Object target) {
        return marks.contains(set + "|" + uid + "|" + target);
    }

    public void mark(String set, Object uid, Object target, boolean on) {
        String key = set + "|" + uid + "|" + target;
        if (on) {
            marks.add(key);
        } else {
            marks.remove(key);
        }
    }

    /** How many users have set the mark on target. */
    public int count(String set, Object target) {
        int count = 0;
        for (String key : marks) {
            if (key.startsWith(set + "|") && key.endsWith("|" + target)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Turns uid's mark on the item (kind, id) over, moving the item's countField (when given) by one;
     * answers whether the mark is now set.
     */
    public boolean toggle(String set, Object uid, String kind, Object id, String countField) {
        JsonObject item = get(kind, id);
        boolean on = !has(set, uid, id);
        mark(set, uid, id, on);
        if (countField != null) {
            item.addProperty(countField, Math.max(0, number(item, countField) + (on ? 1 : -1)));
        }
        return on;
    }

    /** The field as text, or null when absent or JSON null. */
    public static String text(JsonObject item, String field) {
        JsonElement value = item == null ? null : item.get(field);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** The field as a number, 0 when absent or not a number. */
    public static long number(JsonObject item, String field) {
        try {
            return Math.round(Double.parseDouble(text(item, field)));
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    private List<JsonObject> items(String kind) {
        return kinds.computeIfAbsent(kind, k -> new ArrayList<>());
    }
}
