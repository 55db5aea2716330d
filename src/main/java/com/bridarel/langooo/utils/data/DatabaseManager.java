/*
 * Keeps one process-wide greenDAO setup over the langooo.db file, all held in static fields: an
 * open helper, a DaoMaster on its writable database, and a DaoSession from that master.
 * getInstance builds them once. The static getters create missing pieces lazily, so callers may
 * ask for a session without calling getInstance first.
 */
package com.bridarel.langooo.utils.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bridarel.langooo.dao.DaoMaster;
import com.bridarel.langooo.dao.DaoSession;

public class DatabaseManager {

    public final static boolean DEBUG = true;
    private Context appContext;
    private static final String DB_NAME = "langooo.db";
    private static DaoMaster.DevOpenHelper devOpenHelper;
    private static DaoSession daoSession;
    private static DaoMaster daoMaster;
    private static DatabaseManager instance;

    private DatabaseManager(Context appContext) {

        this.appContext = appContext;
        // The helper must be assigned before the master is built. getDaoMaster reaches
        // getWritableDb, which would otherwise call getInstance again while instance is still
        // null.
        devOpenHelper = new DaoMaster.DevOpenHelper(appContext, DB_NAME);
        getDaoMaster(appContext);
        getDaoSession(appContext);
    }

    /**
     * Only the context from the first call is used; later contexts are ignored.
     */
    public static DatabaseManager getInstance(Context appContext) {

        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(appContext);
                }
            }
        }
        return instance;
    }

    /**
     * 取得可读的数据库
     */
    public static SQLiteDatabase getReadableDb(Context appContext) {

        if (devOpenHelper == null)
            getInstance(appContext);
        return devOpenHelper.getReadableDatabase();
    }

    /**
     * 取得可写的数据库
     */
    public static SQLiteDatabase getWritableDb(Context appContext) {

        if (devOpenHelper == null)
            getInstance(appContext);
        return devOpenHelper.getWritableDatabase();
    }

    /**
     * 取得DaoMaster对象
     *
     * @return DaoMaster
     */
    public static DaoMaster getDaoMaster(Context appContext) {

        if (daoMaster == null) {
            synchronized (DatabaseManager.class) {
                if (daoMaster == null) {
                    daoMaster = new DaoMaster(getWritableDb(appContext));
                }
            }
        }
        return daoMaster;
    }

    /**
     * 取得DaoSession对象
     *
     * @return DaoSession
     */
    public static DaoSession getDaoSession(Context appContext) {

        // Every caller shares this one session and its entity cache.
        if (daoSession == null) {
            synchronized (DatabaseManager.class) {
                if (daoSession == null) {
                    daoSession = getDaoMaster(appContext).newSession();
                }
            }
        }
        return daoSession;
    }

}
