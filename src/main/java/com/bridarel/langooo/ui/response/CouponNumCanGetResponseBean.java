/*
 * Holds availablereceieveNum as a String, so the count arrives as text and must be parsed before
 * any arithmetic.
 */
package com.bridarel.langooo.ui.response;

public class CouponNumCanGetResponseBean {

    private String availablereceieveNum;

    public String getAvailablereceieveNum() {
        return availablereceieveNum;
    }

    public void setAvailablereceieveNum(String availablereceieveNum) {
        this.availablereceieveNum = availablereceieveNum;
    }
}
