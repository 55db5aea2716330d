/*
 * Runs a one-shot AMap location request and relays the outcome through LocationCallback. The
 * static client is shared: each startLocation destroys any previous client and builds a new one,
 * so only the latest caller's callback receives results. stopLocation and destroyLocation act on
 * that same client. The listener sends a result to onLocationReceived when its error code is 0,
 * and otherwise to onLocationFailed with the code and info.
 */
package com.bridarel.langooo.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bridarel.langooo.application.MyApplication;

public class LocationUtils {

    private static AMapLocationClientOption clientOption;
    private static AMapLocationClient client;

    public static interface LocationCallback {
        void onLocationReceived(AMapLocation location);

        void onLocationFailed(int errorCode, String errorInfo);
    }

    public static void startLocation(final LocationCallback locationCallback) {
        if (client != null) {
            client.onDestroy();
        }
        client = new AMapLocationClient(MyApplication.getInstance().getApplicationContext());
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A null location is dropped with no callback at all.
                if (location != null) {
                    if (location.getErrorCode() == 0) {
                        locationCallback.onLocationReceived(location);
                    } else {
                        locationCallback.onLocationFailed(location.getErrorCode(), location.getErrorInfo());
                    }
                }
            }
        });
        clientOption = new AMapLocationClientOption();
        clientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (null != client) {
            client.setLocationOption(clientOption);
            client.stopLocation();
            client.startLocation();
        }
        // These settings take effect through the setLocationOption and startLocation calls below:
        // high accuracy, a single fix, the most recent fix, and address data.
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setOnceLocation(true);
        clientOption.setOnceLocationLatest(true);
        clientOption.setNeedAddress(true);
        client.setLocationOption(clientOption);
        client.startLocation();
    }

    public static void stopLocation() {
        if (client != null) {
            client.stopLocation();
        }
    }

    public static void destroyLocation() {
        if (client != null) {
            client.onDestroy();
        }
    }
}
