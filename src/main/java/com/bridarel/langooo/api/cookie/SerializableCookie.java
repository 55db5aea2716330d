/*
 * Lets a Cookie go through Java serialization by writing its fields one by one in writeObject and
 * rebuilding a new Cookie with Cookie.Builder in readObject. The wrapped cookie is held in a
 * transient field and the rebuilt one in decodedCookie, and getCookie returns the rebuilt one when
 * it exists.
 */
package com.bridarel.langooo.api.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * 序列化Cookie
 */
class SerializableCookie implements Serializable {
    private final transient Cookie cookie;
    /**
     * Set only by readObject; a deserialized instance never runs the constructor, so cookie is
     * null there and this field carries the result.
     */
    private transient Cookie decodedCookie;

    public SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    public Cookie getCookie() {
        Cookie bestCookie = cookie;
        if (decodedCookie != null) {
            bestCookie = decodedCookie;
        }

        return bestCookie;
    }

    /**
     * The order of these writes is the stored format: readObject must read the same nine values in
     * the same order, or previously saved cookies stop decoding.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        boolean persistent = in.readBoolean();

        // The expiry is passed to the builder only for persistent cookies, so session cookies
        // stay session cookies.
        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(value);
        builder = persistent ? builder.expiresAt(expiresAt) : builder;

        // Host-only cookies are rebuilt with hostOnlyDomain so they still match only that exact
        // host; the others use domain() and also match subdomains.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;

        decodedCookie = builder.build();
    }


}
