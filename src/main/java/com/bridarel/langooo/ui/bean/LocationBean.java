/*
 * Holds a location as twenty String fields, each written through its own setter. No constructor
 * fills them, so every field stays null until its setter runs. Since all fields are Strings and
 * the class implements Serializable, an instance can be written whole with Java serialization.
 */
package com.bridarel.langooo.ui.bean;

import java.io.Serializable;

/**
 * Where the user is, as the location service reports it.
 */
public class LocationBean implements Serializable {
    private String country;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String adCode;
    private String road;
    private String street;
    private String streetNum;
    private String address;
    private String aoiName;
    private String poiid;
    private String poiName;
    private String floor;
    /**
     * Latitude and longitude are kept as text, not doubles. setLatitude and setLongitude store
     * whatever string they get, with no range or format check, so a caller that needs numbers must
     * parse them and handle a NumberFormatException.
     */
    private String latitude;
    private String longitude;
    /**
     * coordType, locationType and locationDetail are stored exactly as given; nothing here
     * converts or checks the coordinates against them.
     */
    private String coordType;
    private String locationType;
    private String locationDetail;
    private String description;

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }

    public void setPoiid(String poiid) {
        this.poiid = poiid;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setCoordType(String coordType) {
        this.coordType = coordType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
