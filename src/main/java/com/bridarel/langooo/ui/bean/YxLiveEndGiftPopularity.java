/*
 * One entry of a nickname, an avatar and a total value kept as a string, all read-only in this
 * class.
 */
package com.bridarel.langooo.ui.bean;

public class YxLiveEndGiftPopularity {
    private String nickName;
    private String headImg;
    private String totalValue;

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getTotalValue() {
        return totalValue;
    }
}
