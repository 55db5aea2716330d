// Stand-in for Tencent TAI's error codes: SUCC is the code of a TAIError that reports success.
package com.tencent.taisdk;

public class TAIErrCode {

    public static final int SUCC = TAIError.OK;
}
