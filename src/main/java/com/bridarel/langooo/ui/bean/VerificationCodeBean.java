/*
 * Holds a single code string, read-only and unassigned in this class.
 */
package com.bridarel.langooo.ui.bean;

public class VerificationCodeBean {
    private String code;

    public String getCode() {
        return code;
    }
}
