/*
 * Manages search history rows in greenDAO through DatabaseManager's session, mostly scoped to the
 * user id from SessionHelper. addSearchRecord removes one of the user's rows once they have eight
 * or more, removes rows with the same content, then saves the new one. The rest are direct
 * inserts, deletes, updates and queries.
 */
package com.bridarel.langooo.utils.data;

import android.content.Context;

import com.bridarel.langooo.dao.SearchNearBeanDao;
import com.bridarel.langooo.ui.model.SearchNearBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.LogUtils;

import java.util.List;

/**
 * 查询历史数据保存操作
 */

public class SearchHistoryDbHelper {

    /**
     * 保存查询历史数据
     */
    public static void insertSearch(Context context, SearchNearBean bean) {
        DatabaseManager.getDaoSession(context).getSearchNearBeanDao().insert(bean);

    }
    /**
     * 批量插入
     */
    public static void insertSearchList(Context context, List<SearchNearBean> list) {
        if(null==list)return;
        if(list.size()>0){
            // All rows go in one transaction; null or empty lists do nothing.
            DatabaseManager.getDaoSession(context).getSearchNearBeanDao().insertInTx(list);
        }
    }

    public static void saveSearch(Context context, SearchNearBean bean) {
        // save inserts when the bean has no key and updates the row with that key otherwise.
        DatabaseManager.getDaoSession(context).getSearchNearBeanDao().save(bean);
    }

    /**
     * 添加查询历史
     */
    public static void addSearchRecord(Context context, SearchNearBean bean) {
        List<SearchNearBean> cacheList = querySearchByUser(context);
        // Row 0 of an unordered query is deleted, so which row goes depends on database order.
        // With 8 rows and new content, the count stays at 8. If the content matches a row other
        // than row 0, both rows go and the count ends at 7.
        if(cacheList.size()>= 8){
            DatabaseManager.getDaoSession(context).delete(
                    DatabaseManager.getDaoSession(context).getSearchNearBeanDao().queryBuilder()
                            .where(SearchNearBeanDao.Properties.USER_ID.eq(SessionHelper.getUserId())).build().list().get(0)
            );
        }

        // Matching is on exact content for the current user only.
        List<SearchNearBean> list = DatabaseManager.getDaoSession(context).getSearchNearBeanDao().queryBuilder()
                .where(SearchNearBeanDao.Properties.USER_ID.eq(SessionHelper.getUserId()),SearchNearBeanDao.Properties.CONTENT.eq(bean.getContent())).build().list();
        if(!(list ==null)){
            if(!list.isEmpty()){
                LogUtils.logValue("数据之前的list=="+list.toString());
                for(int i=0;i<list.size();i++){
                    DatabaseManager.getDaoSession(context).getSearchNearBeanDao().delete(list.get(i));
                }
            }
        }
        saveSearch(context,bean);

    }
    public static void deleteSearch(Context context, SearchNearBean bean) {
        DatabaseManager.getDaoSession(context).getSearchNearBeanDao().delete(bean);
    }

    public static void deleteSearchByKey(Context context, long key) {
        DatabaseManager.getDaoSession(context).getSearchNearBeanDao().deleteByKey(key);
    }

    /**
     * Unlike the other methods, this one is not static, so it needs an instance.
     */
    public void deleteByUser(Context context){
        DatabaseManager.getDaoSession(context).getSearchNearBeanDao().queryBuilder().where(SearchNearBeanDao.Properties.USER_ID.eq(SessionHelper.getUserId())).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void deleteAllSearch(Context context) {
        DatabaseManager.getDaoSession(context).getSearchNearBeanDao().deleteAll();
    }

    public static void updateSearch(Context context, SearchNearBean bean) {
        DatabaseManager.getDaoSession(context).getSearchNearBeanDao().update(bean);
    }

    public static List<SearchNearBean> queryAllSearch(Context context) {
        return DatabaseManager.getDaoSession(context).getSearchNearBeanDao().queryBuilder().build().list();
    }

    public static List<SearchNearBean> querySearchByUser(Context context){
        return DatabaseManager.getDaoSession(context).getSearchNearBeanDao().queryBuilder().where(SearchNearBeanDao.Properties.USER_ID.eq(SessionHelper.getUserId())).build().list();
    }

    public static List<SearchNearBean> querySearchPage(int pageIndex, int pageSize, Context context){
        // Pages are zero-based over all users' rows: pageIndex 2 with pageSize 10 skips 20 rows
        // and returns up to 10.
        return DatabaseManager.getDaoSession(context).getSearchNearBeanDao().queryBuilder().offset(pageIndex * pageSize).limit(pageSize).list();
    }
}
