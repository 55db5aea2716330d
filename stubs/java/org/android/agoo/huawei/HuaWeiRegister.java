// Stand-in for UMeng push's Huawei channel registrar (see org.android.agoo.VendorChannel).
package org.android.agoo.huawei;

import android.app.Application;

import org.android.agoo.VendorChannel;

public class HuaWeiRegister {

    public static void register(Application application) {
        VendorChannel.register("huawei");
    }
}
