// Stand-in for UMeng share's entry point. A platform counts as installed when the package manager
// knows its app. A share is handed to that app with startActivityForResult; the app's answer comes
// back through onActivityResult (RESULT_OK: shared, else cancelled). Authorizations are kept
// nowhere here, so deleting one only confirms it.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

public class UMShareAPI {

    public static final int REQUEST_SHARE = 10103;
    public static final int ACTION_DELETE = 1;

    private static UMShareAPI instance;

    private SHARE_MEDIA pendingPlatform;
    private UMShareListener pendingListener;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_DELETE, Collections.<String, String>emptyMap());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE || pendingListener == null) {
            return;
        }
        UMShareListener listener = pendingListener;
        SHARE_MEDIA platform = pendingPlatform;
        release();
        if (resultCode == Activity.RESULT_OK) {
            listener.onResult(platform);
        } else {
            listener.onCancel(platform);
        }
    }

    /** Forgets a share that is still waiting for its app's answer. */
    public void release() {
        pendingListener = null;
        pendingPlatform = null;
    }

    void startShare(Activity activity, SHARE_MEDIA platform, Intent send, UMShareListener listener) {
        try {
            activity.startActivityForResult(send, REQUEST_SHARE);
            pendingPlatform = platform;
            pendingListener = listener;
        } catch (ActivityNotFoundException e) {
            listener.onError(platform, e);
        }
    }
}
