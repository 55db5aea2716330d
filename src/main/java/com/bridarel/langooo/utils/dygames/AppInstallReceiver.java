/*
 * Handles package install and removal broadcasts for APKs downloaded through DownloadHelper. The
 * package name taken from the intent data is looked up in DownloadHelper.pendingPathsByName, which
 * startDownload fills. On install, the downloaded file is deleted and a toast is shown. On install
 * or removal, the mapping is dropped.
 */
package com.bridarel.langooo.utils.dygames;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bridarel.langooo.utils.ToastUtils;

import java.io.File;
import com.bridarel.langooo.utils.ToastUtils;

public class AppInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent i) {
        String action = i.getAction();
        // String concatenation turns null data into "null", so isEmpty does not catch missing
        // data; the map lookup then simply misses.
        String pkg = ("" + i.getDataString()).replace("package:", "");
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            if (!TextUtils.isEmpty(pkg) && DownloadHelper.pendingPathsByName.containsKey(pkg)) {
                String path = DownloadHelper.pendingPathsByName.get(pkg);
                // containsKey is true even for a null value, so a null path is still guarded here.
                if (path == null) return;
                File f = new File(path);
                if (f.exists()) {
                    f.delete();
                    ToastUtils.showToast(context, "安装包已删除");
                }
                // The entry is removed even when the file was already gone.
                DownloadHelper.pendingPathsByName.remove(pkg);
            }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            if (!TextUtils.isEmpty(pkg) && DownloadHelper.pendingPathsByName.containsKey(pkg)) {
                DownloadHelper.pendingPathsByName.remove(pkg);
            }
        }
    }
}
