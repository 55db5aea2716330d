/*
 * Result codes compared against BaseResponse codes: 200 is success, -1 marks local errors, -9006
 * an expired token.
 */
package com.bridarel.langooo.http;

public class ResultCode {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_ERROR_7002 = -7002;
    public static final int CODE_ERROR_4001 = -4001;
    public static final int CODE_UNKNOWN = -1;
    public static final int CODE_TOKEN_EXPIRED = -9006;
}
