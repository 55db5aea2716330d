package com.bridarel.langooo.api.base;

/**
 * The envelope of every API answer: {"code":200,"message":"...","result":...}. Only code 200 is
 * success (see http.ResultCode); the code is read as text and parsed by the observers.
 */
public class BaseResponse<T> {
    private String code;
    private String message;
    private T result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
