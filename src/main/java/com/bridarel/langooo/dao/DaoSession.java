/*
 * Gives each session its own copy of the two DAO configurations, sets the chosen identity scope on
 * each copy, and builds the two DAOs over them. Cloning keeps this session's entity cache apart
 * from other sessions made by the same DaoMaster. registerDao maps each entity class to its DAO,
 * so the session's generic insert, load and delete calls find the right table.
 */
package com.bridarel.langooo.dao;

import com.bridarel.langooo.ui.model.DownLoadBean;
import com.bridarel.langooo.ui.model.SearchNearBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity, all on the same database and identity scope.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig downLoadBeanDaoConfig;
    private final DaoConfig searchNearBeanDaoConfig;

    private final DownLoadBeanDao downLoadBeanDao;
    private final SearchNearBeanDao searchNearBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class that DaoMaster did not register, and clone on that null
        // throws.
        downLoadBeanDaoConfig = daoConfigMap.get(DownLoadBeanDao.class).clone();
        downLoadBeanDaoConfig.initIdentityScope(type);

        searchNearBeanDaoConfig = daoConfigMap.get(SearchNearBeanDao.class).clone();
        searchNearBeanDaoConfig.initIdentityScope(type);

        // Both configs are scoped first, because each DAO takes its identity scope from its config
        // when it is built.
        downLoadBeanDao = new DownLoadBeanDao(downLoadBeanDaoConfig, this);
        searchNearBeanDao = new SearchNearBeanDao(searchNearBeanDaoConfig, this);

        registerDao(DownLoadBean.class, downLoadBeanDao);
        registerDao(SearchNearBean.class, searchNearBeanDao);
    }

    public DownLoadBeanDao getDownLoadBeanDao() {
        return downLoadBeanDao;
    }

    public SearchNearBeanDao getSearchNearBeanDao() {
        return searchNearBeanDao;
    }

}
