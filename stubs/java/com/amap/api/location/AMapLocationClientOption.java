// Stand-in for AMap location's request options.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationPurpose { SignIn, Transport, Sport }

    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean onceLocation;
    private boolean needAddress = true;

    /** Accepted for the app's sake; the purpose only tunes the real SDK's defaults. */
    public void setLocationPurpose(AMapLocationPurpose purpose) {
    }

    public void setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
    }

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    /** Accepted; this stand-in always reports the newest fix the device holds. */
    public void setOnceLocationLatest(boolean onceLocationLatest) {
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }
}
