/*
 * Connects OkHttp's cookie hooks to PersistentCookieStore: cookies from each response are saved
 * one by one against the response URL, and each request receives the cookies stored for its host.
 * The store is static, so every instance shares the one built from the first context it was given.
 */
package com.bridarel.langooo.http;

import android.content.Context;

import com.bridarel.langooo.api.cookie.PersistentCookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class AppCookieJar implements CookieJar {

    private static final String TAG = "CookieManager";
    private static Context context;
    private static PersistentCookieStore cookieStore;

    public AppCookieJar(Context context) {
        // Writes the static field, so the last constructed instance's context replaces any earlier
        // one.
        this.context = context;
        if (cookieStore == null) {
            cookieStore = new PersistentCookieStore(context);
        }
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // A null or empty list stores nothing.
        if (cookies != null && cookies.size() > 0) {
            for (Cookie item : cookies) {
                cookieStore.saveCookie(url, item);
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.loadCookies(url);
    }

}
