/*
 * Collects device, install and location details into one bean through setters, one per field, each
 * of which only stores its argument. The numeric fields (width, height, isFirst, dicsn and
 * clientsn) are ints and stay 0 when never set, while the text fields stay null. Nothing in the
 * class checks the values or reads them back, so the caller decides which fields to fill before
 * the bean is used.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

/**
 * What the app tells the server about the device and the install when it starts.
 */
public class InitAPPDataRequestBean extends BaseRequestBean {
    private String uuid;
    private String imei;
    private String imsi;
    private String ua;
    private String ip;
    private String nettype;
    private String brand;
    private String device;
    private String versionName;
    /**
     * versionCode is kept as text, unlike the int width and height, so a numeric code must be
     * turned into a string by the caller.
     */
    private String versionCode;
    private String versionrelease;
    private String sdk;
    private int width;
    private int height;
    private String channelName;
    /**
     * The two Umeng values and the separate deviceToken each have their own setter, so setting one
     * leaves the others untouched.
     */
    private String umengChannel;
    private String umengToken;
    private String deviceToken;
    /**
     * An int rather than a boolean, so it is 0 when the setter is never called.
     */
    private int isFirst;
    private int dicsn;
    private int clientsn;
    /**
     * Phone and location fields are all optional text; any not set stay null.
     */
    private String telephone;
    private String location;
    private String provinceName;
    private String cityName;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setNettype(String nettype) {
        this.nettype = nettype;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionrelease(String versionrelease) {
        this.versionrelease = versionrelease;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setUmengChannel(String umengChannel) {
        this.umengChannel = umengChannel;
    }

    public void setUmengToken(String umengToken) {
        this.umengToken = umengToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public void setDicsn(int dicsn) {
        this.dicsn = dicsn;
    }

    public void setClientsn(int clientsn) {
        this.clientsn = clientsn;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
