package com.bridarel.langooo.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's API server (ApiService's https://api.learning-app.example), which can't be had and
 * is not rebuilt: a small HTTP server on 127.0.0.1 and a free port, started in-process by AppStart and by
 * the tests' TestServer. Every POST answers the envelope the app's BaseResponse reads,
 * {"code":200,"message":...,"result":...}, from the endpoint's Handler, or the code and message of the rule
 * that failed (ApiError). GET /files/&lt;name&gt; serves uploads and stubs/server/data/files. Orders stay
 * unpaid unless a test calls markOrderPaid.
 */
public class ApiServer {

    /**
     * Every endpoint group, one per first path segment: each class of this package named ...Handler
     * (other than Handler itself), made with its (Store) constructor.
     */
    private static List<Handler> handlers(Store store) throws IOException {
        List<Handler> handlers = new ArrayList<>();
        try (DirectoryStream<Path> classes = Files.newDirectoryStream(Paths.get(URI.create(
                ApiServer.class.getResource("ApiServer.class").toString()).resolve(".")), "*Handler.class")) {
            for (Path file : classes) {
                String name = file.getFileName().toString().replace(".class", "");
                if (!name.equals("Handler")) {
                    handlers.add((Handler) Class.forName(ApiServer.class.getPackage().getName() + "." + name)
                            .getConstructor(Store.class).newInstance(store));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return handlers;
    }

    private final Map<String, Handler.Endpoint> endpoints = new HashMap<>();
    private final Gson gson = new Gson();
    private final HttpServer http;
    private final Store store;

    private ApiServer(File dataDir) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        store = new Store(dataDir, url());
        for (Handler handler : handlers(store)) {
            endpoints.putAll(handler.endpoints);
        }
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a stand-in seeded from stubs/server/data (relative to the project folder, the working directory). */
    public static ApiServer start() {
        try {
            ApiServer server = new ApiServer(new File("stubs/server/data"));
            log("listening at " + server.url());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("API server stand-in did not start", e);
        }
    }

    /** The base URL for ApiClient (langooo.api.url), with the trailing slash Retrofit needs. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    /** The SMS code last sent to the phone and not used yet, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** Marks an order paid: only a test's own call does this; the stand-in itself never does. */
    public void markOrderPaid(Object orderId) {
        synchronized (store) {
            store.get("orders", orderId).addProperty("payStatus", 1);
        }
    }

    /** "/user/login" and "user/login" name the same endpoint. */
    static String normalize(String path) {
        return path.replaceAll("^/+", "");
    }

    static void log(String line) {
        System.out.println("[api server] " + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = normalize(exchange.getRequestURI().getPath());
        try {
            byte[] raw = exchange.getRequestBody().readAllBytes();
            if (path.startsWith("files/")) {
                serveFile(exchange, path.substring("files/".length()));
                return;
            }
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
            JsonObject answer = new JsonObject();
            synchronized (store) {
                Handler.Endpoint endpoint = endpoints.get(path);
                try {
                    if (endpoint == null) {
                        throw new ApiError(ApiError.NOT_FOUND, "没有此接口: /" + path);
                    }
                    Call call = new Call(store, path, headers, exchange.getRequestHeaders().getFirst("Content-Type"), raw);
                    Object result = endpoint.answer(call);
                    Handler.Reply reply = result instanceof Handler.Reply r ? r : new Handler.Reply("成功", result);
                    answer.addProperty("code", 200);
                    answer.addProperty("message", reply.message());
                    answer.add("result", gson.toJsonTree(reply.result()));
                } catch (ApiError e) {
                    answer.addProperty("code", e.code);
                    answer.addProperty("message", e.getMessage());
                }
            }
            log(exchange.getRequestMethod() + " /" + path + " -> " + answer.get("code") + " " + answer.get("message").getAsString());
            send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            log(exchange.getRequestMethod() + " /" + path + " failed: " + e);
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        Call.Upload upload;
        synchronized (store) {
            upload = store.files.get(name);
        }
        File file = new File(store.dataDir, "files/" + name);
        byte[] data = upload != null ? upload.data()
                : !name.contains("..") && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        log("GET /files/" + name + (data == null ? " -> 404" : " -> " + data.length + " bytes"));
        if (data == null) {
            send(exchange, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            String type = URLConnection.guessContentTypeFromName(name);
            send(exchange, 200, type == null ? "application/octet-stream" : type, data);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
