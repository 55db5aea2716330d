/*
 * A content observer that re-queries DownloadManager for a single download id on each change and
 * reports the result to a Handler. setDownloadId must be called before changes arrive; until then
 * the id is 0. Each report is a message with what=1, arg1 the status, arg2 the percent and obj the
 * download URI string. On success it drops that URI's entry from DownloadHelper.downloadIdsByUrl.
 */
package com.bridarel.langooo.utils.dygames;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

public class DownloadProgressObserver extends ContentObserver {
    private DownloadManager downloadManager;
    private int downloadId;
    private String uri;
    private Handler handler;
    private Context context;
    private int status;
    private int totalSize;
    private int bytesSoFar;
    public DownloadProgressObserver(Context context, Handler handler) {
        // Passing the handler to super makes onChange run on that handler's thread. With a null
        // handler, onChange runs on a binder thread and no message is sent.
        super(handler);
        this.handler = handler;
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                bytesSoFar = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                totalSize = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (handler != null) {
                    Message message = new Message();
                    message.what = 1;
                    // Example: 3000000 of 12000000 bytes gives 25. While the total is unknown (not
                    // above 0), the percent is 0.
                    int percent = totalSize > 0 ? (int) ((bytesSoFar * 1.0f / totalSize) * 100) : 0;
                    message.arg1 = status;
                    message.arg2 = percent;
                    message.obj = uri;
                    handler.sendMessage(message);
                }
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    // 下载完成后移除该地址的下载记录
                    if (DownloadHelper.downloadIdsByUrl.containsKey(uri)){
                        DownloadHelper.downloadIdsByUrl.remove(uri);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed even when reading or sending the message throws.
            if (cursor != null) cursor.close();
        }
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }
}
