package com.bridarel.langooo;

import com.bridarel.langooo.server.ApiServer;

/**
 * The tests' one shared helper: starts the API server stand-in once (per class loader: Robolectric gives each
 * sandbox its own) and points the app's ApiClient at it through the setting langooo.api.url. Call get()
 * before the first screen is built.
 */
public final class TestServer {
    private static ApiServer server;

    private TestServer() {
    }

    /** The running stand-in: its store, lastSmsCode(phone), markOrderPaid(orderId). */
    public static synchronized ApiServer get() {
        if (server == null) {
            server = ApiServer.start();
            System.setProperty("langooo.api.url", server.url());
        }
        return server;
    }
}
