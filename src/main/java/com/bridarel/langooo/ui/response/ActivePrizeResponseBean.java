/*
 * Holds a restNum count and a url string from a response, with plain accessors; restNum reads 0
 * and url null until set.
 */
package com.bridarel.langooo.ui.response;

public class ActivePrizeResponseBean {

    private int restNum;
    private String url;

    public int getRestNum() {
        return restNum;
    }

    public void setRestNum(int restNum) {
        this.restNum = restNum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
