// Stand-in for the CC (bokecc) live SDK's engine, which can't be had here: init keeps the
// application context and the log switch; DWLive and DWLiveReplay refuse to log in before it.
package com.bokecc.sdk.mobile.live;

import android.content.Context;

public class DWLiveEngine {

    private static DWLiveEngine instance;

    private final Context context;
    private final boolean logEnabled;

    private DWLiveEngine(Context context, boolean logEnabled) {
        this.context = context.getApplicationContext();
        this.logEnabled = logEnabled;
    }

    /** Null until init has run. */
    public static DWLiveEngine getInstance() {
        return instance;
    }

    public static synchronized void init(Context context, boolean enableLog) {
        if (instance == null) {
            instance = new DWLiveEngine(context, enableLog);
        }
    }

    public Context getContext() {
        return context;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }
}
