// Stand-in for UMeng push's Meizu channel receiver; the Meizu push service can't be had here, so
// no message arrives through it.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
