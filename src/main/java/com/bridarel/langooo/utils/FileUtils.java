/*
 * Helpers for files and directories on local storage. Failures are mostly logged rather than
 * thrown: directory and file creation return the File even when creation failed, readFile returns
 * null, and getPathFromUri returns null. createFile underlies saveString here and saveBitmap
 * elsewhere, so writes also create missing parent directories.
 */
package com.bridarel.langooo.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文件与目录操作
 */
public class FileUtils {

    /**
     * 删除文件或整个目录
     */
    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path));
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory. The result
     * reflects only the top-level delete; child failures are ignored except that they make the
     * parent's delete fail.
     */
    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * 目录不存在时创建
     */
    public static File getOrCreateDir(String path) {
        File dir = new File(path);
        // Returns the File even when mkdirs fails, so callers must check exists themselves.
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtils.logError("mkdirs failed: " + path);
        }
        return dir;
    }

    /**
     * 创建文件（含上级目录），已存在时直接返回
     */
    public static File createFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            getOrCreateDir(parent.getPath());
        }
        try {
            // createNewFile simply returns false when the file already exists, leaving its content
            // in place.
            file.createNewFile();
        } catch (IOException e) {
            LogUtils.logError("createFile " + path + ": " + e);
        }
        return file;
    }

    /**
     * 文件或目录的总字节数
     */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        File[] children = file.listFiles();
        // listFiles is null for a regular file, which ends the recursion with its length.
        if (children == null) {
            return file.length();
        }
        long size = 0L;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }

    /**
     * 读出整个文本文件，读不到时返回 null
     */
    public static String readFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            // Buffer is sized to the length at open time; an empty file gives "".
            byte[] data = new byte[(int) new File(path).length()];
            int read = 0;
            while (read < data.length) {
                // read may return fewer bytes than asked, hence the loop. If the file shrank, -1
                // ends it early and only the bytes read are decoded.
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void saveString(String path, String content) {
        createFile(path);
        try (OutputStream out = new FileOutputStream(path)) {
            // A null content writes an empty file.
            out.write(StringUtils.nullToEmpty(content).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtils.logError("saveString " + path + ": " + e);
        }
    }

    /**
     * content:// 或 file:// 地址对应的本地文件路径；媒体库查不到时为 null
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A URI with no scheme is treated as a plain path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // The DATA column holds the file path of a media-store entry; an empty cursor
                // falls through to null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            LogUtils.logError("getPathFromUri " + uri + ": " + e);
        }
        return null;
    }
}
