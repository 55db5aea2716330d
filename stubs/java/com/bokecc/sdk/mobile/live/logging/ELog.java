// Stand-in for the CC live SDK's logger: writes to logcat under the caller's class name while the
// engine's log switch is on.
package com.bokecc.sdk.mobile.live.logging;

import android.util.Log;

import com.bokecc.sdk.mobile.live.DWLiveEngine;

public class ELog {

    public static void d(Class<?> tag, String message) {
        DWLiveEngine engine = DWLiveEngine.getInstance();
        if (engine == null || engine.isLogEnabled()) {
            Log.d(tag.getSimpleName(), message);
        }
    }
}
