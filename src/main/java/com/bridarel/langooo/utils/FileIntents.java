/*
 * Builds ACTION_VIEW intents that let other apps open a local file of a given type.
 */
package com.bridarel.langooo.utils;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.bridarel.langooo.application.MyApplication;

import java.io.File;

/**
 * 用其它应用查看本地文件的 Intent（经 FileProvider 授予读权限）
 */
public class FileIntents {

    /**
     * Must match a FileProvider declared by the app; getUriForFile throws IllegalArgumentException
     * for a path its configured roots do not cover.
     */
    private static final String AUTHORITY = "com.bridarel.langooo.fileprovider";

    public static Intent openWordIntent(String path) {
        return viewIntent(path, "application/msword");
    }

    public static Intent openExcelIntent(String path) {
        return viewIntent(path, "application/vnd.ms-excel");
    }

    public static Intent openArchiveIntent(String path) {
        return viewIntent(path, "application/zip");
    }

    public static Intent openPdfIntent(String path) {
        return viewIntent(path, "application/pdf");
    }

    private static Intent viewIntent(String path, String mimeType) {
        Uri uri = FileProvider.getUriForFile(MyApplication.getInstance(), AUTHORITY, new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK allows starting from a non-activity context; the read grant lets the receiving
        // app open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, mimeType);
        return intent;
    }
}
