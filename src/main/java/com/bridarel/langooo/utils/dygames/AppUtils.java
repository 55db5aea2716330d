/*
 * Static helpers for downloaded installer files: checking that a path exists, checking that the
 * package manager can parse it as an archive, and falling back to a browser when a download fails.
 */
package com.bridarel.langooo.utils.dygames;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bridarel.langooo.utils.ToastUtils;

import java.io.File;

public class AppUtils {

    public static boolean fileExists(Context context, String path) {
        // The context is not used; only the filesystem is checked.
        return new File(path).exists();
    }

    /**
     * 文件是完整可安装的安装包（包管理器能解析出包信息）
     */
    public static boolean isFileValid(Context context, String path) {
        return context.getPackageManager().getPackageArchiveInfo(path, 0) != null;
    }

    /**
     * 下载失败：提示并交给浏览器下载
     */
    public static void showDownloadFailed(Context context, String url) {
        ToastUtils.showToast(context, "下载失败，请在浏览器中下载");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
