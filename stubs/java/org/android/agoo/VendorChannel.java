// Shared part of the stand-ins for UMeng push's phone-maker channels (agoo registrars). A maker's
// push service exists only on that maker's phones and can't be had here: a channel is turned on
// when the phone is of that make and the channel's keys are given, and the outcome is logged.
package org.android.agoo;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

public class VendorChannel {

    public static boolean register(String maker, String... keys) {
        boolean on = maker.equalsIgnoreCase(Build.MANUFACTURER);
        for (String key : keys) {
            on &= !TextUtils.isEmpty(key);
        }
        Log.d("agoo", maker + " push channel " + (on ? "on" : "off (maker " + Build.MANUFACTURER + ")"));
        return on;
    }
}
