// Stand-in for AMap's location result: an android.location.Location with an error code (0 is a
// fix) and the address found for it.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION = 6;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_NETWORK = 6;

    private int errorCode;
    private String errorInfo = "success";
    private Address address;

    public AMapLocation(Location fix, Address address) {
        super(fix);
        this.address = address;
    }

    public AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public int getLocationType() {
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_NETWORK;
    }

    /**
     * This stub always returns WGS84, since the coordinates come straight from the device; AMap's
     * own client gives GCJ02 for positions inside mainland China.
     */
    public String getCoordType() { return "WGS84"; }

    public String getCountry() { return address == null ? "" : nonNull(address.getCountryName()); }

    public String getProvince() { return address == null ? "" : nonNull(address.getAdminArea()); }

    public String getCity() { return address == null ? "" : nonNull(address.getLocality()); }

    public String getDistrict() { return address == null ? "" : nonNull(address.getSubLocality()); }

    public String getStreet() { return address == null ? "" : nonNull(address.getThoroughfare()); }

    public String getRoad() { return getStreet(); }

    public String getStreetNum() { return address == null ? "" : nonNull(address.getSubThoroughfare()); }

    /** Division and city codes are AMap's own data, which a device address does not hold. */
    public String getAdCode() { return ""; }

    public String getCityCode() { return ""; }

    public String getAddress() { return address == null ? "" : nonNull(address.getAddressLine(0)); }

    public String getPoiName() { return address == null ? "" : nonNull(address.getFeatureName()); }

    public String getAoiName() { return address == null ? "" : nonNull(address.getPremises()); }

    /** Indoor floors are not known to the device's location providers. */
    public String getFloor() { return ""; }

    public String getDescription() { return getAddress(); }

    public String getLocationDetail() { return errorCode == LOCATION_SUCCESS ? getProvider() : errorInfo; }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
