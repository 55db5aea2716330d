package com.bridarel.langooo;

import com.bridarel.langooo.server.ApiServer;
import com.bridarel.langooo.server.Store;

import com.google.gson.JsonObject;

import com.bridarel.langooo_lib.qrcode.ViewClickHelper;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Optional;

/**
 * The tests' one shared helper: starts the API server stand-in once (per class loader: Robolectric gives each
 * sandbox its own) and points the app's ApiClient at it through the setting langooo.api.url. Call get()
 * before the first screen is built. Each test class starts from the seed data: the store is read again when
 * get() is first called from another ...Test class.
 */
public final class TestServer {
    private static ApiServer server;
    private static String testClass;

    private TestServer() {
    }

    /** The running stand-in: its store, lastSmsCode(phone), markOrderPaid(orderId). */
    public static synchronized ApiServer get() {
        if (server == null) {
            server = ApiServer.start();
            System.setProperty("langooo.api.url", server.url());
        }
        // ButterKnife ignores @OnClick clicks until a post to the last clicked view has run: a test that ends first
        // would leave every later test's @OnClick views dead.
        try {
            Field clicksOn = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicksOn.setAccessible(true);
            clicksOn.setBoolean(null, true);
            // ViewClickHelper ignores a tap on the id tapped last within 500 ms: a tap kept from an earlier test, whose
            // clock ran further, would make the first one ignored.
            Field lastViewId = ViewClickHelper.class.getDeclaredField("lastViewId");
            lastViewId.setAccessible(true);
            lastViewId.setInt(null, -1);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Optional<String> caller = StackWalker.getInstance().walk(frames -> frames.map(StackWalker.StackFrame::getClassName)
                .filter(name -> name.endsWith("Test") || name.contains("Test$")).reduce((first, last) -> last));
        if (caller.isPresent() && testClass != null && !caller.get().startsWith(testClass)) {
            try {
                server.store().reseed();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        caller.ifPresent(name -> testClass = name.replaceAll("\\$.*", ""));
        return server;
    }

    /** Adds to the store a copy of the kind's item id with field set to value (the store gives it an id of its own), and answers it. */
    public static JsonObject addCopy(String kind, Object id, String field, Number value) {
        Store store = get().store();
        JsonObject copy = store.get(kind, id).deepCopy();
        copy.remove(store.idField(kind));
        copy.addProperty(field, value);
        return store.add(kind, copy);
    }
}
