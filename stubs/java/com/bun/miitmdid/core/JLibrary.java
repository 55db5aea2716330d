// Stand-in for the MSA OAID SDK's loader, which must run before MdidSdkHelper. The vendor id
// service can't be had here; loading only marks the library ready.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    static boolean loaded;

    public static void InitEntry(Context context) {
        loaded = context != null;
    }
}
