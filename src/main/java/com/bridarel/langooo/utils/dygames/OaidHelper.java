/*
 * Requests the device OAID from the MdidSdkHelper SDK. getDeviceIds starts the SDK with this
 * object as its listener, and the SDK answers through OnSupport, which forwards the id to the
 * caller's callback.
 */
package com.bridarel.langooo.utils.dygames;

import android.content.Context;

import com.bridarel.langooo.utils.LogUtils;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 通过移动安全联盟 SDK 获取 oaid（需先调用 JLibrary.InitEntry），结果由 OaidCallback 返回；
 * 设备不支持时不回调
 */
public class OaidHelper implements IIdentifierListener {

    private final OaidCallback callback;

    public OaidHelper(OaidCallback callback) {
        this.callback = callback;
    }

    public void getDeviceIds(Context context) {
        int code = MdidSdkHelper.InitSdk(context, true, this);
        // A non-OK init code is only logged. In that case the caller gets no callback and no
        // error.
        if (code != MdidSdkHelper.INIT_OK) {
            LogUtils.logError("oaid init failed: " + code);
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // The id is forwarded only when the device reports support and both the supplier and the
        // callback are present; otherwise nothing is called.
        if (isSupport && supplier != null && callback != null) {
            callback.onOaid(supplier.getOAID());
        }
    }

    public interface OaidCallback {
        void onOaid(String oaid);
    }
}
