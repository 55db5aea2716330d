/*
 * Holds the details of one order as plain mutable state. This covers identifiers, names, int type
 * and status codes, several amounts as BigDecimal, goods data, user contact strings and an
 * AddressBean. Callers fill it through the setters and read it back through the getters. No method
 * checks a value or relates one amount to another, so any sum or difference between them is left
 * to the caller. Only couponNum and the five android...Rmb amounts start with a value; every other
 * reference field stays null until set.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.AddressBean;

import java.math.BigDecimal;

public class OrderDetailsResponseBean {
    /**
     * Primitive int fields such as this one read 0 until set, so an unset id cannot be told apart
     * from an id that really is 0.
     */
    private int id;
    private int orderId;
    private String orderNo;
    private String orderName;
    /**
     * orderType, isExistBook, payStatus and goodsType are plain int codes with no range check, so
     * any int passed to their setters is stored and returned as is.
     */
    private int orderType;
    private int isExistBook;
    /**
     * The explicit 0 matches the int default, so getCouponNum returns 0 whether or not the setter
     * was ever called.
     */
    private int couponNum=0;
    private String payment;
    /**
     * actualValue, discountValue, couponValue, faceValue, needRechargeValue, langoooValue and
     * userBalance are null until set, so arithmetic on an unset one, such as
     * getActualValue().add(x), throws NullPointerException.
     */
    private BigDecimal actualValue;
    private BigDecimal discountValue;
    private BigDecimal couponValue;
    private BigDecimal faceValue;
    private BigDecimal needRechargeValue;
    private int payStatus;
    private BigDecimal langoooValue;
    private BigDecimal userBalance;
    private int goodsId;
    private int goodsType;
    private String goodsName;
    private String teacherName;
    private String beginTimeStr;
    /**
     * totalChapter is Integer rather than int, so it can be null; assigning getTotalChapter() to
     * an int when it was never set throws NullPointerException on unboxing.
     */
    private Integer totalChapter;
    private String userNickName;
    private String remainTelephone;
    /**
     * The setter keeps the given AddressBean reference and the getter returns that same object, so
     * a change made through either is seen by both.
     */
    private AddressBean userAddressVO;
    /**
     * The android...Rmb amounts start at zero with scale 0, so their getters return zero rather
     * than null. Compare them with compareTo, not equals: new BigDecimal(0).equals(new
     * BigDecimal("0.00")) is false, while compareTo returns 0.
     */
    private BigDecimal androidActualRmb=new BigDecimal(0);
    private BigDecimal androidDiscountRmb=new BigDecimal(0);
    private BigDecimal androidFaceRmb=new BigDecimal(0);
    private BigDecimal androidCouponRmb=new BigDecimal(0);
    private BigDecimal androidNeedRechargeRmb=new BigDecimal(0);

    public BigDecimal getAndroidActualRmb() {
        return androidActualRmb;
    }

    /**
     * The argument is stored unchecked; passing null replaces the zero default, and later reads
     * then return null.
     */
    public void setAndroidActualRmb(BigDecimal androidActualRmb) {
        this.androidActualRmb = androidActualRmb;
    }

    public BigDecimal getAndroidDiscountRmb() {
        return androidDiscountRmb;
    }

    public void setAndroidDiscountRmb(BigDecimal androidDiscountRmb) {
        this.androidDiscountRmb = androidDiscountRmb;
    }

    public BigDecimal getAndroidFaceRmb() {
        return androidFaceRmb;
    }

    public void setAndroidFaceRmb(BigDecimal androidFaceRmb) {
        this.androidFaceRmb = androidFaceRmb;
    }

    public BigDecimal getAndroidCouponRmb() {
        return androidCouponRmb;
    }

    public void setAndroidCouponRmb(BigDecimal androidCouponRmb) {
        this.androidCouponRmb = androidCouponRmb;
    }

    public BigDecimal getAndroidNeedRechargeRmb() {
        return androidNeedRechargeRmb;
    }

    public void setAndroidNeedRechargeRmb(BigDecimal androidNeedRechargeRmb) {
        this.androidNeedRechargeRmb = androidNeedRechargeRmb;
    }

    public BigDecimal getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(BigDecimal userBalance) {
        this.userBalance = userBalance;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public BigDecimal getActualValue() {
        return actualValue;
    }

    public void setActualValue(BigDecimal actualValue) {
        this.actualValue = actualValue;
    }

    public BigDecimal getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(BigDecimal discountValue) {
        this.discountValue = discountValue;
    }

    public BigDecimal getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(BigDecimal faceValue) {
        this.faceValue = faceValue;
    }

    public BigDecimal getNeedRechargeValue() {
        return needRechargeValue;
    }

    public void setNeedRechargeValue(BigDecimal needRechargeValue) {
        this.needRechargeValue = needRechargeValue;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public BigDecimal getLangoooValue() {
        return langoooValue;
    }

    public void setLangoooValue(BigDecimal langoooValue) {
        this.langoooValue = langoooValue;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getBeginTimeStr() {
        return beginTimeStr;
    }

    public void setBeginTimeStr(String beginTimeStr) {
        this.beginTimeStr = beginTimeStr;
    }

    public Integer getTotalChapter() {
        return totalChapter;
    }

    public void setTotalChapter(Integer totalChapter) {
        this.totalChapter = totalChapter;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getRemainTelephone() {
        return remainTelephone;
    }

    public void setRemainTelephone(String remainTelephone) {
        this.remainTelephone = remainTelephone;
    }

    public AddressBean getUserAddressVO() {
        return userAddressVO;
    }

    public void setUserAddressVO(AddressBean userAddressVO) {
        this.userAddressVO = userAddressVO;
    }

    public BigDecimal getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(BigDecimal couponValue) {
        this.couponValue = couponValue;
    }

    public int getIsExistBook() {
        return isExistBook;
    }

    public void setIsExistBook(int isExistBook) {
        this.isExistBook = isExistBook;
    }

    @Override
    public String toString() {
        // Builds one line listing all thirty fields. String fields are wrapped in single quotes,
        // so an unset one prints as 'null'. A null BigDecimal prints as null, and userAddressVO is
        // printed through its own toString. The output includes userNickName and remainTelephone.
        return "OrderDetailsResponseBean{"
                + "id=" + id
                + ", orderId=" + orderId
                + ", orderNo='" + orderNo + '\''
                + ", orderName='" + orderName + '\''
                + ", orderType=" + orderType
                + ", isExistBook=" + isExistBook
                + ", payment='" + payment + '\''
                + ", actualValue=" + actualValue
                + ", discountValue=" + discountValue
                + ", couponValue=" + couponValue
                + ", faceValue=" + faceValue
                + ", needRechargeValue=" + needRechargeValue
                + ", payStatus=" + payStatus
                + ", langoooValue=" + langoooValue
                + ", userBalance=" + userBalance
                + ", goodsId=" + goodsId
                + ", goodsType=" + goodsType
                + ", goodsName='" + goodsName + '\''
                + ", teacherName='" + teacherName + '\''
                + ", beginTimeStr='" + beginTimeStr + '\''
                + ", totalChapter=" + totalChapter
                + ", couponNum=" + couponNum
                + ", userNickName='" + userNickName + '\''
                + ", remainTelephone='" + remainTelephone + '\''
                + ", userAddressVO=" + userAddressVO
                + ", androidActualRmb=" + androidActualRmb
                + ", androidDiscountRmb=" + androidDiscountRmb
                + ", androidFaceRmb=" + androidFaceRmb
                + ", androidCouponRmb=" + androidCouponRmb
                + ", androidNeedRechargeRmb=" + androidNeedRechargeRmb
                + '}';
    }
}
