/*
 * Builds the directory path that downloads are saved to.
 */
package com.bridarel.langooo.utils.dygames;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class PathUtils {

    /**
     * 应用的下载目录，以分隔符结尾，可直接拼接文件名
     */
    public static String getDownloadDirectory(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage is unavailable. The fallback is a
        // folder of the same name under internal storage.
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        // Creates any missing parent folders before the path is handed out.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
