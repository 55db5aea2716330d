/*
 * Starts APK downloads through the system DownloadManager and tracks them. Two static in-memory
 * maps are shared with other classes. downloadIdsByUrl blocks a second start of a running URL and
 * is cleared by DownloadProgressObserver on success. pendingPathsByName lets AppInstallReceiver
 * delete the APK after it is installed. Separate SharedPreferences helpers keep download ids and
 * url/id pairs across restarts, independently of the maps. A single static observer forwards
 * progress for the most recently registered download to a Handler.
 */
package com.bridarel.langooo.utils.dygames;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;

import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import com.bridarel.langooo.utils.ToastUtils;

public class DownloadHelper {

    public static String PREFS_NAME = "dy_ad_sdk_setting";
    public static String KEY_DOWNLOAD_IDS = "download_id";
    public static String KEY_DOWNLOAD_URL_IDS = "download_url_id";
    /**
     * Only one observer exists at a time; registerDownloadObserver replaces it.
     */
    public static DownloadProgressObserver downloadObserver;
    // 记录待安装的包名 -> 待删除文件路径
    public static HashMap<String, String> pendingPathsByName = new HashMap<>();

    /**
     * Ids are stored as int, cast from the long that DownloadManager returns. Both maps live only
     * in memory and are lost when the process ends.
     */
    public static HashMap<String, Integer> downloadIdsByUrl = new HashMap<>();

    public static void startDownload(Activity cxt,String apkUrl, String packageName, Handler callback) {
        try {
            // Only STATUS_RUNNING blocks a new start. Pending, paused, failed, successful or
            // unknown (-1) downloads can be started again.
            if (downloadIdsByUrl.containsKey(apkUrl)){
                if (queryDownloadStatus(cxt, downloadIdsByUrl.get(apkUrl)) == DownloadManager.STATUS_RUNNING){
                    ToastUtils.showToast(cxt, "当前任务正在下载，请在通知栏查看");
                    return;
                }
            }
            final DownloadManager downloadManager = (DownloadManager) cxt.getSystemService(cxt.DOWNLOAD_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
            }

            Uri u = Uri.parse(apkUrl);
            final DownloadManager.Request request = new DownloadManager.Request(u);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                request.setRequiresDeviceIdle(false);
                request.setRequiresCharging(false);
            }
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The name is the text after the last '/'; for a URL ending in /files/app.apk it is
            // app.apk. With no '/', lastIndexOf gives -1 and the whole URL is kept. Query strings
            // are not stripped.
            String fileName = System.currentTimeMillis() + "";
            try {
                fileName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The same URL file name always maps to the same target path, which is how an earlier
            // download of that URL is found.
            String targetPath = PathUtils.getDownloadDirectory(cxt) + fileName;
            
            // For an existing file, the package mapping is recorded either way. The dialog appears
            // only when isFileValid returns false; when it returns true, the method does nothing
            // further, with no download and no toast.
            if (AppUtils.fileExists(cxt, targetPath)) {
                boolean isInstalled = AppUtils.isFileValid(cxt, targetPath);
                if (!TextUtils.isEmpty(packageName)) {
                    pendingPathsByName.put(packageName, targetPath);
                }
                if (!isInstalled){
                    DialogUtils.showTitleContentDialogWithResult(cxt, "温馨提示", "重新下载",
                            "打开该文件", "当前文件已经存在，是否重新下载？",
                            new DialogUtils.ClickCallback() {
                                @Override
                                public void onClickCallBack(Bundle bundle) {
                                    // Key 1 re-downloads to the same path, reusing the request
                                    // built above. Key 2 opens the system downloads list.
                                    switch (bundle.getInt("key")) {
                                        case 1 :
                                            {
                                                request.setDestinationUri(Uri.fromFile(new File(targetPath)));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                                    request.allowScanningByMediaScanner();
                                                }
                                                // The enqueued id goes into the in-memory map and
                                                // the observer only. saveDownloadId and
                                                // saveDownloadUrl are not called from this method.
                                                long id = downloadManager.enqueue(request);
                                                downloadIdsByUrl.put(apkUrl,(int)id);
                                                if (callback !=null){
                                                    registerDownloadObserver(cxt, callback, (int)id);
                                                }
                                                ToastUtils.showToast(cxt, "当前任务正在下载中，可在通知栏查看");
                                            }
                                            break;
                                        case 2 :
                                            try {
                                                Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                cxt.startActivity(intent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                    }
                                }
                            });

                }

            } else {
                request.setDestinationUri(Uri.fromFile(new File(targetPath)));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    request.allowScanningByMediaScanner();
                }
                long id = downloadManager.enqueue(request);

                if (!TextUtils.isEmpty(packageName)) {
                    pendingPathsByName.put(packageName, targetPath);
                }
                downloadIdsByUrl.put(apkUrl,(int)id);

                if (callback !=null){
                    registerDownloadObserver(cxt, callback, (int)id);
                }
                ToastUtils.showToast(cxt, "当前任务正在下载中，可在通知栏查看");

            }
        } catch (Exception  e) {
            e.printStackTrace();
            AppUtils.showDownloadFailed(cxt,apkUrl);
        }

    }
    /**
     * Returns the COLUMN_STATUS value for the id, or -1 when there is no row or the query throws.
     * The cursor is closed in finally in both cases.
     */
    public static int  queryDownloadStatus(Context context,int taskID){
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(taskID);
        Cursor cursor =null;
        int status = -1;

        try{
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
            cursor = downloadManager.query(query);
            if(cursor!=null && cursor.moveToFirst()){
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        }catch (Exception e){
            e.printStackTrace();
            return -1;
        }finally {
            try {
                if(cursor!=null){
                    cursor.close();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        return status;
    }
    /**
     * The stored set is copied before adding, because a set returned by SharedPreferences must not
     * be modified in place. commit writes synchronously.
     */
    public static void saveDownloadId(Context context, long downloadId) {
        try{
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            Set<String> ids = new HashSet<String>(prefs.getStringSet(KEY_DOWNLOAD_IDS, new HashSet<String>()));
            ids.add("" + downloadId);
            prefs.edit().putStringSet(KEY_DOWNLOAD_IDS, ids).commit();
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * An empty record set counts every id as this app's own download. An exception counts it as
     * not its own.
     */
    public static boolean isOwnDownload(Context context, long downloadId) {
        try{
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            Set<String> ids = prefs.getStringSet(KEY_DOWNLOAD_IDS, new HashSet<String>());
            if (ids.isEmpty()) return true; // 没有记录时一律放行
            return ids.contains("" + downloadId);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;

    }
    /**
     * Each entry is a JSON string holding url and downloadId. The same URL with a new id adds a
     * second entry, while an identical pair is merged by the set.
     */
    public static void saveDownloadUrl(Context context, String url, int downloadId) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            HashSet<String> ids = new HashSet<String>(prefs.getStringSet(KEY_DOWNLOAD_URL_IDS, new HashSet<String>()));
            JSONObject json = new JSONObject();
            json.put("url", url);
            json.put("downloadId", downloadId);

            ids.add(json.toString());
            prefs.edit().putStringSet(KEY_DOWNLOAD_URL_IDS, ids).commit();
        } catch (Exception e) {
            e.printStackTrace();
        } 

    }

     /**
      * Removes the id from KEY_DOWNLOAD_IDS first, then the first url/id entry whose downloadId
      * matches. The first part is not inside a try, so its exceptions reach the caller. optInt
      * returns 0 for a missing field, so id 0 also matches entries that lack it.
      */
     public static void removeDownloadUrl(Context context, int downloadId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Set<String> ids = new HashSet<String>(prefs.getStringSet(KEY_DOWNLOAD_IDS, new HashSet<String>()));
        if (ids.contains("" + downloadId)){
            ids.remove("" + downloadId);
        }
        prefs.edit().putStringSet(KEY_DOWNLOAD_IDS, ids).commit();

        try {
            HashSet<String> ids2 = new HashSet<String>(prefs.getStringSet(KEY_DOWNLOAD_URL_IDS, new HashSet<String>()));
            String removeJson = null;
            for (String jsonStr : ids2) {
                JSONObject json = new JSONObject(jsonStr);
                if (json.optInt("downloadId") == downloadId) {
                    removeJson = jsonStr;
                    break;
                }
            }
            if (!TextUtils.isEmpty(removeJson)){
                ids2.remove(removeJson);
            }
            prefs.edit().putStringSet(KEY_DOWNLOAD_URL_IDS, ids2).commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     * 根据URL查询downloadId
     * @param context 上下文
     * @param url 下载URL
     * @return downloadId，如果未找到则返回-1
     */
    public static int getDownloadIdForUrl(Context context, String url) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // If the returned set is not a HashSet, the cast throws; the exception is caught and
            // -1 is returned.
            HashSet<String> ids = (HashSet<String>) prefs.getStringSet(KEY_DOWNLOAD_URL_IDS, new HashSet<String>());
            
            for (String jsonStr : ids) {
                // Matches the stored "url" value exactly; the first hit in set order wins.
                JSONObject json = new JSONObject(jsonStr);
                if (url != null && url.equals(json.optString("url"))) {
                    return json.optInt("downloadId");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Opens the same system downloads list as dialog option 2. NEW_TASK lets a non-activity
     * context start it.
     */
    public static void openDownloadsPage(Context context) {
        try {
            Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void registerDownloadObserver(Context context, Handler handler, int downloadId) {
        try {
            if (downloadObserver != null)
                context.getContentResolver().unregisterContentObserver(downloadObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            downloadObserver = new DownloadProgressObserver(context, handler);
            downloadObserver.setDownloadId(downloadId);
            context.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true,
                    downloadObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
