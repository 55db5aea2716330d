// Stand-in for UMeng push's OPPO channel registrar (see org.android.agoo.VendorChannel).
package org.android.agoo.oppo;

import android.content.Context;

import org.android.agoo.VendorChannel;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
        VendorChannel.register("oppo", appKey, appSecret);
    }
}
