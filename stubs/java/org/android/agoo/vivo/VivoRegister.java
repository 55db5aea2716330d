// Stand-in for UMeng push's vivo channel registrar (see org.android.agoo.VendorChannel).
package org.android.agoo.vivo;

import android.content.Context;

import org.android.agoo.VendorChannel;

public class VivoRegister {

    public static void register(Context context) {
        VendorChannel.register("vivo");
    }
}
