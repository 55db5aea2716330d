// Stand-in for Tencent TAI's error report: code 0 is success, desc says what happened.
package com.tencent.taisdk;

public class TAIError {

    public static final int OK = 0;
    public static final int ERROR_PARAM = 1;
    public static final int ERROR_RECORD = 2;
    public static final int ERROR_STATE = 3;

    public int code;
    public String desc;

    public TAIError(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
