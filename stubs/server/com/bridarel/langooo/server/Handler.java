package com.bridarel.langooo.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One group of the stand-in's endpoints: a subclass per first path segment of ApiService's @POST paths
 * (UserHandler for /user/..., SignHandler for /sign/...), registering each endpoint in its constructor with
 * on(path, call -> result). ApiServer.handlers() lists every group.
 */
public abstract class Handler {

    /** Answers the result for one call (any JsonElement, String, Number, List or null), or throws ApiError. */
    public interface Endpoint {
        Object answer(Call call);
    }

    /** A result answered with its own message, for calls whose screen shows BaseResponse's message. */
    public record Reply(String message, Object result) {
    }

    protected final Store store;
    final Map<String, Endpoint> endpoints = new LinkedHashMap<>();

    protected Handler(Store store) {
        this.store = store;
    }

    /** Path as ApiService's @POST names it, with or without the leading slash. */
    protected void on(String path, Endpoint endpoint) {
        endpoints.put(ApiServer.normalize(path), endpoint);
    }
}
