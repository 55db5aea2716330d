package com.bridarel.langooo.server;

/**
 * A rule of the API server stand-in failed. ApiServer answers it as {"code":code,"message":message}; the app's
 * BaseObserver then calls onFailure(code, message) and shows the message.
 */
public class ApiError extends RuntimeException {
    public static final int MISSING_FIELD = 400;
    public static final int LOGIN_NEEDED = 401;
    public static final int NOT_FOUND = 404;
    public static final int BAD_VALUE = 422;
    /** ResultCode.CODE_TOKEN_EXPIRED: the app clears its session and posts LOGOUT. */
    public static final int TOKEN_EXPIRED = -9006;

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
