// Stand-in for the MSA OAID SDK. The phone makers' id services can't be had here: the device's
// OAID is derived from its ANDROID_ID (a name-based UUID), and a device without one is not
// supported. InitSdk answers with an error code before JLibrary.InitEntry has run.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {

    public static final int INIT_OK = 0;
    public static final int INIT_ERROR_NOT_LOADED = -1;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (!JLibrary.loaded) {
            return INIT_ERROR_NOT_LOADED;
        }
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        listener.OnSupport(!TextUtils.isEmpty(androidId), new IdSupplier() {
            @Override
            public boolean isSupported() {
                return !TextUtils.isEmpty(androidId);
            }

            @Override
            public String getOAID() {
                return isSupported() ? UUID.nameUUIDFromBytes(androidId.getBytes()).toString() : "";
            }
        });
        return INIT_OK;
    }
}
