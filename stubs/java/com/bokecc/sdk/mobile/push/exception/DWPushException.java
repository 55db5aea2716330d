// Stand-in for the CC push (publisher) SDK's error.
package com.bokecc.sdk.mobile.push.exception;

public class DWPushException extends Exception {

    public DWPushException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
