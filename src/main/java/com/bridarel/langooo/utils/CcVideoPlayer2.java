/*
 * Downloads a URL into a directory on a new background thread per call, using one shared OkHttp
 * client. Progress, success and failure are reported through a wrapper that posts every callback
 * to the main thread. The file name is the last path segment of the URL reduced to its final name
 * part. An empty name, "." or ".." is replaced by the current time in milliseconds, so the file
 * stays directly inside dirPath.
 */
package com.bridarel.langooo.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载：在后台线程把 url 下载到 dirPath 目录（文件名取自地址），在主线程回调进度（0~1）
 * 与结果，成功时返回文件名。
 */
public class CcVideoPlayer2 {

    /**
     * onSuccess receives only the file name; callers join it with their own dirPath.
     */
    public interface DownloadCallback {
        void onSuccess(String fileName);

        void onFail();

        void onProgress(double progress);
    }

    private static final OkHttpClient client = new OkHttpClient();

    public static void download(final String dirPath, final String url, final DownloadCallback target) {
        final DownloadCallback callback = onMainThread(target);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // getLastPathSegment is null for a URL with no path, which falls through to the
                // timestamp name below.
                String fileName = Uri.parse(url).getLastPathSegment();
                if (fileName != null) {
                    fileName = new File(fileName).getName();
                }
                if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
                    fileName = String.valueOf(System.currentTimeMillis());
                }
                File dir = new File(dirPath);
                File file = new File(dir, fileName);
                // try-with-resources closes the response and its body on every path out of this
                // block.
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        callback.onFail();
                        return;
                    }
                    // The directory is created only after a successful response, so a failed
                    // request leaves nothing on disk.
                    dir.mkdirs();
                    // contentLength is -1 when the server sends no length; progress is then never
                    // reported, only the final result.
                    long total = response.body().contentLength();
                    long done = 0;
                    byte[] chunk = new byte[8192];
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(chunk)) != -1; ) {
                            out.write(chunk, 0, n);
                            done += n;
                            if (total > 0) {
                                // With total 20000 bytes, the first 8192-byte chunk reports
                                // 0.4096.
                                callback.onProgress((double) done / total);
                            }
                        }
                    }
                    callback.onSuccess(fileName);
                } catch (Exception e) {
                    LogUtils.logError("download " + url + ": " + e.getMessage());
                    // Removes the partial file before reporting failure; onSuccess is not reached
                    // once an exception is thrown.
                    file.delete();
                    callback.onFail();
                }
            }
        }).start();
    }

    /**
     * All three callbacks post to the same main-looper Handler, so they arrive in the order the
     * worker sent them.
     */
    private static DownloadCallback onMainThread(final DownloadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        return new DownloadCallback() {
            @Override
            public void onSuccess(final String fileName) {
                main.post(() -> callback.onSuccess(fileName));
            }

            @Override
            public void onFail() {
                main.post(callback::onFail);
            }

            @Override
            public void onProgress(final double progress) {
                main.post(() -> callback.onProgress(progress));
            }
        };
    }
}
