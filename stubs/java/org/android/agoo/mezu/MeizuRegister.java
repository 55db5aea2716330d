// Stand-in for UMeng push's Meizu channel registrar (see org.android.agoo.VendorChannel).
package org.android.agoo.mezu;

import android.content.Context;

import org.android.agoo.VendorChannel;

public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
        VendorChannel.register("meizu", appId, appKey);
    }
}
