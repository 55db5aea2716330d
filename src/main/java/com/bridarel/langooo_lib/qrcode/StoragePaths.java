/*
 * Builds paths under a langooo folder at the root of external storage. Every getter except
 * getRootPath goes through dir, which creates the folder on each call if it is missing and returns
 * the path with a trailing separator, so callers can append file names directly. getTempImageDir
 * wraps the same path in a File.
 */
package com.bridarel.langooo_lib.qrcode;

import android.os.Environment;

import java.io.File;

/**
 * 应用在外部存储上的目录，均以分隔符结尾
 */
public class StoragePaths {

    public static String getRootPath() {
        // The root itself is not created here; dir's mkdirs creates it along with each subfolder.
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "langooo" + File.separator;
    }

    public static String getCacheDir() {
        return dir("cache");
    }

    public static String getImageCachePath() {
        return dir("cache/image");
    }

    public static String getAudioCachePath() {
        return dir("cache/audio");
    }

    public static String getVideoCachePath() {
        return dir("cache/video");
    }

    public static String getDownloadPath() {
        return dir("download");
    }

    public static String getRecordPath() {
        return dir("record");
    }

    public static String getLogPath() {
        return dir("log");
    }

    public static String getCrashPath() {
        return dir("crash");
    }

    public static File getTempImageDir() {
        return new File(dir("temp"));
    }

    /**
     * 根目录下的子目录，不存在时创建
     */
    private static String dir(String name) {
        // Nested names such as "cache/image" create the parent folders too.
        File dir = new File(getRootPath() + name);
        if (!dir.exists()) {
            // The path is returned whether or not the folder could be created.
            dir.mkdirs();
        }
        // getPath drops the trailing separator, so one is added back, giving for example
        // ".../langooo/cache/image/".
        return dir.getPath() + File.separator;
    }
}
