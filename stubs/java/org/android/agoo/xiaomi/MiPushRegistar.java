// Stand-in for UMeng push's Xiaomi channel registrar (see org.android.agoo.VendorChannel).
package org.android.agoo.xiaomi;

import android.content.Context;

import org.android.agoo.VendorChannel;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
        VendorChannel.register("xiaomi", appId, appKey);
    }
}
