// Stand-in for AMap's location client; AMap's positioning service can't be had here. It reports
// what the device's LocationManager holds: the newest last-known fix of the providers the mode
// allows, with its address from Geocoder when asked for, or an error code when location
// permission is missing or no provider holds a fix. Results come on the main thread; without
// once-location, later fixes follow until stopLocation.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean updating;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            deliver(locate());
        }
    };

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(withAddress(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        handler.post(report);
        if (!option.isOnceLocation() && hasPermission()) {
            for (String provider : providers()) {
                locationManager.requestLocationUpdates(provider, 2000, 0, updates, Looper.getMainLooper());
            }
            updating = true;
        }
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
        if (updating) {
            locationManager.removeUpdates(updates);
            updating = false;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    private boolean hasPermission() {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private List<String> providers() {
        List<String> allowed = new ArrayList<>();
        for (String provider : locationManager.getProviders(true)) {
            boolean gps = LocationManager.GPS_PROVIDER.equals(provider);
            if (option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                    || (option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Device_Sensors) == gps) {
                allowed.add(provider);
            }
        }
        return allowed;
    }

    private AMapLocation locate() {
        if (!hasPermission()) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
        }
        Location newest = null;
        for (String provider : providers()) {
            Location fix = locationManager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                newest = fix;
            }
        }
        // With no cached fix, this stub reports the error at once, whereas AMap's client gets a
        // fresh position rather than reading only last-known ones.
        if (newest == null) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "获取不到定位结果");
        }
        return withAddress(newest);
    }

    private AMapLocation withAddress(Location fix) {
        Address address = null;
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    address = found.get(0);
                }
            } catch (Exception e) {
                address = null;
            }
        }
        return new AMapLocation(fix, address);
    }
}
