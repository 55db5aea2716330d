/*
 * Holds six text payment values (appId, partnerid, prepayId, noncestr, timestamp and sign), each
 * with its own getter. The timestamp is kept as a String, not a number.
 */
package com.bridarel.langooo.ui.response;

public class WxPayResponse {
    private String appId;
    private String partnerid;
    private String prepayId;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
