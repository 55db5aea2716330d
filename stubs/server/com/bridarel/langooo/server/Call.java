package com.bridarel.langooo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request to the API server stand-in: the JSON body the app's request bean makes (or the text parts of
 * a multipart upload), its files, the headers ApiClient adds (token, uid, deviceToken, versionCode,
 * versionName), and helpers that read fields, find the signed-in user, filter and page lists.
 */
public class Call {
    /** One file part of a multipart upload. */
    public record Upload(String name, String fileName, String contentType, byte[] data) {
    }

    public final String path;
    public final JsonObject body;
    /** File parts of a multipart upload, in the order sent. */
    public final List<Upload> files = new ArrayList<>();
    private final Map<String, String> headers;
    private final Store store;

    Call(Store store, String path, Map<String, String> headers, String contentType, byte[] raw) {
        this.store = store;
        this.path = path;
        this.headers = headers;
        if (contentType != null && contentType.startsWith("multipart/")) {
            body = new JsonObject();
            readParts(contentType, raw);
        } else {
            JsonElement json = null;
            try {
                json = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                // not JSON: read as an empty body
            }
            body = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }
    }

    /** A header ApiClient sends (token, uid, deviceToken, versionCode, versionName), or null. */
    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The first of the named body fields that is present and not empty, as text; null when none is. */
    public String str(String... names) {
        for (String name : names) {
            String value = Store.text(body, name);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    /** Like str, but a missing field answers MISSING_FIELD. */
    public String need(String... names) {
        String value = str(names);
        if (value == null) {
            throw new ApiError(ApiError.MISSING_FIELD, "缺少参数 " + names[0]);
        }
        return value;
    }

    /** The named field as a whole number, or def when absent or not a number. */
    public int num(String name, int def) {
        try {
            return (int) Double.parseDouble(str(name));
        } catch (NullPointerException | NumberFormatException e) {
            return def;
        }
    }

    /** The ids a field lists, as a JSON array or as text separated by commas. */
    public Set<String> ids(String name) {
        Set<String> ids = new LinkedHashSet<>();
        JsonElement value = body.get(name);
        if (value != null && value.isJsonArray()) {
            value.getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
        } else if (str(name) != null) {
            ids.addAll(Arrays.asList(str(name).trim().split("\\s*,\\s*")));
        }
        return ids;
    }

    /**
     * The user whose token the call carries; null without a token. A token the stand-in never gave out (or
     * whose user is gone) answers TOKEN_EXPIRED, after which the app logs out.
     */
    public JsonObject user() {
        String token = header("token");
        if (token == null || token.isEmpty()) {
            return null;
        }
        JsonObject user = store.find("users", store.tokens.get(token));
        if (user == null) {
            throw new ApiError(ApiError.TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        return user;
    }

    /** The signed-in user; LOGIN_NEEDED without one. */
    public JsonObject needUser() {
        JsonObject user = user();
        if (user == null) {
            throw new ApiError(ApiError.LOGIN_NEEDED, "请先登录");
        }
        return user;
    }

    /** The signed-in user's uid; LOGIN_NEEDED without one. */
    public String uid() {
        return Store.text(needUser(), "uid");
    }

    /**
     * The page the call asks for: page counts from 1 (page, pageNum or pageNo; default 1), size from
     * pagesize, pageSize, size or rows (default 10).
     */
    public <T> List<T> page(List<T> items) {
        int page = Math.max(1, num("page", num("pageNum", num("pageNo", 1))));
        int size = Math.max(1, num("pagesize", num("pageSize", num("size", num("rows", 10)))));
        int from = Math.min(items.size(), (page - 1) * size);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    /** Keeps the items whose fields equal the same-named fields the call carries; fields it lacks are no filter. */
    public List<JsonObject> filter(List<JsonObject> items, String... fields) {
        List<JsonObject> kept = new ArrayList<>(items);
        for (String field : fields) {
            String wanted = str(field);
            if (wanted != null) {
                kept.removeIf(item -> !wanted.equals(Store.text(item, field)));
            }
        }
        return kept;
    }

    /** Keeps the items whose given fields contain the call's keyword (keyWords, keyword or keyWord), if it has one. */
    public List<JsonObject> search(List<JsonObject> items, String... fields) {
        String keyword = str("keyWords", "keyword", "keyWord");
        if (keyword == null) {
            return items;
        }
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject item : items) {
            for (String field : fields) {
                String value = Store.text(item, field);
                if (value != null && value.toLowerCase().contains(keyword.toLowerCase())) {
                    kept.add(item);
                    break;
                }
            }
        }
        return kept;
    }

    private static final Pattern PART_NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Splits multipart/form-data: text parts become body fields, file parts go to files. */
    private void readParts(String contentType, byte[] raw) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = PART_NAME.matcher(head);
            if (!name.find()) {
                continue;
            }
            Matcher fileName = FILE_NAME.matcher(head);
            byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName.find()) {
                Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                files.add(new Upload(name.group(1), fileName.group(1), type.find() ? type.group(1) : null, data));
            } else {
                body.addProperty(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
        }
    }
}
