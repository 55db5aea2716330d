/*
 * Stores and looks up download records in the greenDAO table of DownLoadBean rows, using the
 * shared session from DatabaseManager. Records are matched by video url, chapter id, course id and
 * a status column. saveDownload inserts only after isNewDownload finds neither the url nor the
 * chapter already stored. The remaining methods are single queries, deletes or an update on that
 * session.
 */
package com.bridarel.langooo.utils.data;

import android.content.Context;
import android.text.TextUtils;

import com.bridarel.langooo.dao.DownLoadBeanDao;
import com.bridarel.langooo.ui.model.DownLoadBean;

import java.util.List;

/**
 * Des: 下载信息数据处理
 */

public class DownloadDbHelper {

    public static void saveDownload(Context context, DownLoadBean bean) {
        if (bean == null) {
            return;
        }

        // Duplicates are dropped silently; the caller gets no sign of whether the row was
        // inserted.
        if (isNewDownload(context, bean)) {

            DatabaseManager.getDaoSession(context).getDownLoadBeanDao().insert(bean);
        }
    }

    /**
     * False for a null bean, an empty video url, any row with the same url, or any row with the
     * same chapter id. For example, a bean for chapter 5 with a new url is still rejected if
     * chapter 5 already has a row.
     */
    public static boolean isNewDownload(Context context, DownLoadBean bean) {
        if (bean != null) {
            String remotePath = bean.getRecordVideoUrl();
            if (TextUtils.isEmpty(remotePath))
                return false;
            List<DownLoadBean> localDataList = DatabaseManager.getDaoSession(context).getDownLoadBeanDao().queryBuilder().where(DownLoadBeanDao.Properties.RECORD_VIDEO_URL.eq(remotePath)).build().list();
            if (localDataList != null && localDataList.size() >= 1)
                return false;

            int taskId = bean.getChapterId();
            List<DownLoadBean> localTaskList = DatabaseManager.getDaoSession(context).getDownLoadBeanDao().queryBuilder().where(DownLoadBeanDao.Properties.CHAPTER_ID.eq(taskId)).build().list();
            if (localTaskList != null && localTaskList.size() >= 1)
                return false;
            return true;
        }
        return false;
    }

    /**
     * Works like isNewDownload, but checks localPath against the stored video url column. That
     * check is skipped when localPath is empty, leaving only the chapter test.
     */
    public static boolean isAbsent(Context context, String localPath, int taskId) {

        if (!TextUtils.isEmpty(localPath)) {
            List<DownLoadBean> localDataList = DatabaseManager.getDaoSession(context).getDownLoadBeanDao().queryBuilder().where(DownLoadBeanDao.Properties.RECORD_VIDEO_URL.eq(localPath)).build().list();
            if (localDataList != null && localDataList.size() >= 1)
                return false;
        }

        List<DownLoadBean> localTaskList = DatabaseManager.getDaoSession(context).getDownLoadBeanDao().queryBuilder().where(DownLoadBeanDao.Properties.CHAPTER_ID.eq(taskId)).build().list();
        if (localTaskList != null && localTaskList.size() >= 1)
            return false;
        return true;
    }

    public static void deleteByCode(Context context, int typeId) {
        // Deletes in SQL by course id; entities already loaded into the session cache are not
        // detached.
        DatabaseManager.getDaoSession(context).getDownLoadBeanDao().queryBuilder().where(DownLoadBeanDao.Properties.COURSE_ID.eq(typeId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void deleteByTaskId(Context context, int taskId) {
        DatabaseManager.getDaoSession(context).getDownLoadBeanDao().queryBuilder().where(DownLoadBeanDao.Properties.CHAPTER_ID.eq(taskId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void updateDownload(Context context, DownLoadBean bean) {
        if (bean == null) {
            return;
        }
        // Updates the row matching the bean's key inside a transaction.
        DatabaseManager.getDaoSession(context).getDownLoadBeanDao().updateInTx(bean);
    }


    public static List<DownLoadBean> queryAll(Context context) {
        return DatabaseManager.getDaoSession(context).getDownLoadBeanDao().queryBuilder().build().list();
    }

    public static List<DownLoadBean> queryByStatus(Context context, int status) {

        // Only 1 is matched exactly. Any other status returns every row whose status is not 1, so
        // 0 and 2 give the same list.
        if (status == 1) {
            return DatabaseManager.getDaoSession(context).getDownLoadBeanDao().queryBuilder().where(
                    DownLoadBeanDao.Properties.STATUS.eq(status))
                    .build().list();
        }

        return DatabaseManager.getDaoSession(context).getDownLoadBeanDao().queryBuilder().where(
                DownLoadBeanDao.Properties.STATUS.notEq(1))
                .build().list();
    }

    public static DownLoadBean queryFirstByTaskId(Context context, int taskId) {
        List<DownLoadBean> list = DatabaseManager.getDaoSession(context).getDownLoadBeanDao().queryBuilder().where(DownLoadBeanDao.Properties.CHAPTER_ID.eq(taskId))
                .build().list();
        // Takes the first row in query order, or null if the chapter has none.
        if (list != null && list.size() >= 1) {
            return list.get(0);
        }

        return null;
    }

    public static List<DownLoadBean> queryListByTaskId(Context context, int taskId) {
        return DatabaseManager.getDaoSession(context).getDownLoadBeanDao().queryBuilder().where(DownLoadBeanDao.Properties.CHAPTER_ID.eq(taskId)).build().list();
    }

    public static List<DownLoadBean> queryCompletedByType(Context context, int typeId) {
        // Both conditions must hold: the given course id and status 1.
        return DatabaseManager.getDaoSession(context).getDownLoadBeanDao().queryBuilder().where(
                DownLoadBeanDao.Properties.COURSE_ID.eq(typeId),
                DownLoadBeanDao.Properties.STATUS.eq(1)
                ).build().list();
    }
}
