// Stand-in for UMeng push's agent; the push service can't be had here. register needs UMConfigure's
// app key and answers on the main thread with a device token derived from the key, the package and
// the device's ANDROID_ID; received messages go to the handler set with setMessageHandler.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.security.MessageDigest;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private String registrationId;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    /** Null until a registration succeeded. */
    public String getRegistrationId() {
        return registrationId;
    }

    public void register(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String appKey = UMConfigure.getAppKey();
                if (TextUtils.isEmpty(appKey)) {
                    callback.onFailure("-1", "UMConfigure未初始化");
                    return;
                }
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                registrationId = sha1(appKey + "/" + context.getPackageName() + "/" + androidId);
                callback.onSuccess(registrationId);
            }
        });
    }

    /** Counts an app start for push statistics. */
    public void onAppStart() {
        Log.d("PushAgent", "app start: " + context.getPackageName());
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
