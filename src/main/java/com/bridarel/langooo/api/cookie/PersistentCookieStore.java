/*
 * Keeps OkHttp cookies in memory, grouped by request host and keyed by name@domain, and mirrors
 * them to a private SharedPreferences file so they survive restarts. In that file each host maps
 * to a comma-joined list of cookie keys, and each cookie key maps to a hex string of the
 * serialized SerializableCookie. The constructor rebuilds the in-memory map from that layout.
 * saveCookie and removeCookie change the map first, then rewrite the host's key list and the
 * cookie entry with apply(), which writes asynchronously. loadCookies returns only cookies stored
 * under the exact host of the URL.
 */
package com.bridarel.langooo.api.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore {

    private static final String TAG = "PersistentCookieStore";

    private static final String PREFS_NAME = "Cookies_Prefs";
    /**
     * The outer key is the request host from HttpUrl.host() and the inner key is cookieKey(); only
     * the per-host maps are concurrent, the outer HashMap is not synchronized.
     */
    private final Map<String, ConcurrentHashMap<String, Cookie>> cookieMap;
    private final SharedPreferences prefs;


    public PersistentCookieStore(Context context) {
        // 获取本地Cookie
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        cookieMap = new HashMap<>();
        // 获取持久化的Cookie
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String[] cookieNames = TextUtils.split((String) entry.getValue(), ",");
            for (String name : cookieNames) {
                String encodedCookie = prefs.getString(name, null);
                if (encodedCookie != null) {
                    Cookie decodedCookie = decodeCookie(encodedCookie);
                    if (decodedCookie != null) {
                        // A host map is created only once a cookie for that host decodes, so hosts
                        // with no usable cookies get no entry.
                        if (!cookieMap.containsKey(entry.getKey())) {
                            cookieMap.put(entry.getKey(), new ConcurrentHashMap<String, Cookie>());
                        }
                        cookieMap.get(entry.getKey()).put(name, decodedCookie);
                    }
                }
            }
        }
    }

    protected String cookieKey(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain();
    }

    public void saveCookie(HttpUrl url, Cookie cookie) {
        String key = cookieKey(cookie);

        // A cookie whose expiry is still in the future is added or replaces the old one; an
        // expired one is removed from that host's map instead.
        if (cookie.expiresAt() > System.currentTimeMillis()) {
            if (!cookieMap.containsKey(url.host())) {
                cookieMap.put(url.host(), new ConcurrentHashMap<String, Cookie>());
            }
            cookieMap.get(url.host()).put(key, cookie);

        } else {
            if (cookieMap.containsKey(url.host())) {
                cookieMap.get(url.host()).remove(key);
            }
        }

        // The host entry is rewritten with the current key list, or an empty string when the host
        // has no map, and the cookie entry is written in both branches, including for expired
        // cookies.
        SharedPreferences.Editor prefsWriter = prefs.edit();

        // 该host可能还没有任何Cookie
        prefsWriter.putString(url.host(), cookieMap.containsKey(url.host())
                ? TextUtils.join(",", cookieMap.get(url.host()).keySet()) : "");

        prefsWriter.putString(key, encodeCookie(new SerializableCookie(cookie)));
        prefsWriter.apply();
    }


    /**
     * Lookup is by exact host only, so cookies saved for one host are not returned for its
     * subdomains; the result is a new list the caller may change.
     */
    public List<Cookie> loadCookies(HttpUrl url) {
        ArrayList<Cookie> ret = new ArrayList<>();

        if (cookieMap.containsKey(url.host())) {
            ret.addAll(cookieMap.get(url.host()).values());
        }
        return ret;
    }


    /**
     * Clears every preference in the file, not only cookie entries, then empties the map; always
     * returns true.
     */
    public boolean clearAll() {
        SharedPreferences.Editor prefsWriter = prefs.edit();
        prefsWriter.clear();
        prefsWriter.apply();
        cookieMap.clear();
        return true;
    }

    /**
     * Returns false without touching storage when the host or key is unknown; otherwise drops the
     * cookie from both the map and the file and rewrites the host's key list.
     */
    public boolean removeCookie(HttpUrl url, Cookie cookie) {
        String key = cookieKey(cookie);
        if (cookieMap.containsKey(url.host()) && cookieMap.get(url.host()).containsKey(key)) {
            cookieMap.get(url.host()).remove(key);

            SharedPreferences.Editor prefsWriter = prefs.edit();
            if (prefs.contains(key)) {
                prefsWriter.remove(key);
            }
            prefsWriter.putString(url.host(), TextUtils.join(",", cookieMap.get(url.host()).keySet()));
            prefsWriter.apply();

            return true;
        } else {
            return false;
        }
    }

    /**
     * Gathers cookies across all hosts, so a cookie saved under two hosts appears twice.
     */
    public List<Cookie> getAllCookies() {

        ArrayList<Cookie> ret = new ArrayList<>();
        for (String key : cookieMap.keySet()) {
            ret.addAll(cookieMap.get(key).values());
        }
        return ret;
    }


    /**
     * Java-serializes the wrapper and hex-encodes the bytes; returns null for null input or when
     * writing fails.
     */
    protected String encodeCookie(SerializableCookie cookie) {
        if (cookie == null) return null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream outputStream = new ObjectOutputStream(os);
            outputStream.writeObject(cookie);
        } catch (IOException e) {
            return null;
        }

        return byteArrayToHex(os.toByteArray());
    }

    /**
     * Reverses encodeCookie; any IO or class-loading error yields null, which the constructor
     * treats as a cookie to skip.
     */
    protected Cookie decodeCookie(String cookieString) {
        byte[] bytes = hexToByteArray(cookieString);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        Cookie cookie = null;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            cookie = ((SerializableCookie) objectInputStream.readObject()).getCookie();
        } catch (IOException e) {
        } catch (ClassNotFoundException e) {
        }

        return cookie;
    }

    /**
     * Each byte becomes two hex digits; masking with 0xff makes -1 print as "ff" instead of a
     * sign-extended value, and upper-casing with Locale.US avoids locale-specific case rules.
     */
    protected String byteArrayToHex(byte[] a) {
        StringBuilder sb = new StringBuilder(a.length * 2);
        for (byte b : a)
            sb.append(String.format("%02x", b & 0xff));
        return sb.toString().toUpperCase(Locale.US);
    }

    /**
     * Reads two characters per byte, e.g. "7F" gives (7 << 4) + 15 = 127; the input must have an
     * even length and contain only hex digits.
     */
    protected byte[] hexToByteArray(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }


}
