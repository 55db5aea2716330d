/*
 * Carries the data of one gift as a plain mutable object with no logic of its own. The
 * constructors fill only the id, name and icon, and optionally the count. Every other field keeps
 * its Java default (0 or null) until a setter assigns it. Money amounts and the total price are
 * kept as strings, so any parsing or arithmetic is left to the caller. toString joins most fields
 * into one line for logging.
 */
package com.bridarel.langooo_lib.bean;

public class GiftBean {

    private int giftId;
    private String giftName;
    private String giftIcon;
    private int giftType;//礼物类型
    /**
     * Like the price fields below, this is kept as text; nothing here checks that it holds a
     * number.
     */
    private String actualValue;
    private int payGiftRecordId;

    /**
     * num and count are separate fields and are never synced, so setting one leaves the other
     * unchanged.
     */
    private int num;
    private String totalPrice;
    private int uid;
    private int toUid;
    /**
     * Starts at 0, and the three-argument constructor keeps it at 0; only the four-argument
     * constructor or setCount changes it.
     */
    private int count = 0;
    private int gittIndex;
    /**
     * The three money strings are stored independently, and nothing here checks or converts one
     * from another.
     */
    private String androidRealMoney;
    private String iosRealMoney;
    private String langoooMoney;

    public int getGittIndex() {
        return gittIndex;
    }

    public void setGittIndex(int gittIndex) {
        this.gittIndex = gittIndex;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getAndroidRealMoney() {
        return androidRealMoney;
    }

    public void setAndroidRealMoney(String androidRealMoney) {
        this.androidRealMoney = androidRealMoney;
    }

    public String getIosRealMoney() {
        return iosRealMoney;
    }

    public void setIosRealMoney(String iosRealMoney) {
        this.iosRealMoney = iosRealMoney;
    }

    public String getLangoooMoney() {
        return langoooMoney;
    }

    public void setLangoooMoney(String langoooMoney) {
        this.langoooMoney = langoooMoney;
    }

    /**
     * No no-argument constructor is declared, so every instance is built through one of these two
     * constructors.
     */
    public GiftBean(int giftId, String giftName, String giftIcon) {
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
    }

    /**
     * Same as the three-argument form, but it also seeds count, for example new GiftBean(3, name,
     * icon, 5) gives getCount() == 5.
     */
    public GiftBean(int giftId, String giftName, String giftIcon, int count) {
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.count = count;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public String getActualValue() {
        return actualValue;
    }

    public void setActualValue(String actualValue) {
        this.actualValue = actualValue;
    }

    public int getPayGiftRecordId() {
        return payGiftRecordId;
    }

    public void setPayGiftRecordId(int payGiftRecordId) {
        this.payGiftRecordId = payGiftRecordId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    /**
     * The output includes every field except count and gittIndex, so those two never appear in
     * logged text.
     */
    @Override
    public String toString() {
        return "GiftBean{" +
                "giftId=" + giftId +
                ", giftName='" + giftName + '\'' +
                ", giftIcon='" + giftIcon + '\'' +
                ", giftType=" + giftType +
                ", actualValue='" + actualValue + '\'' +
                ", payGiftRecordId=" + payGiftRecordId +
                ", num=" + num +
                ", totalPrice='" + totalPrice + '\'' +
                ", uid=" + uid +
                ", toUid=" + toUid +
                ", androidRealMoney='" + androidRealMoney + '\'' +
                ", iosRealMoney='" + iosRealMoney + '\'' +
                ", langoooMoney='" + langoooMoney + '\'' +
                '}';
    }
}
