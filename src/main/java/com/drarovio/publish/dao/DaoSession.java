/*
 * Builds and holds one DAO each for AreaInfo, AssistantInfo and ChefInfo, all bound to the same
 * database. Each DAO gets its own copy of its config from the passed map, with an identity scope
 * of the given type. Each is registered by entity class so the base session's generic methods can
 * find it. clear() empties those three scopes.
 */
package com.drarovio.publish.dao;

import com.drarovio.publish.struct.AreaInfo;
import com.drarovio.publish.struct.AssistantInfo;
import com.drarovio.publish.struct.ChefInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig areaInfoDaoConfig;
    private final DaoConfig assistantInfoDaoConfig;
    private final DaoConfig chefInfoDaoConfig;

    private final AreaInfoDao areaInfoDao;
    private final AssistantInfoDao assistantInfoDao;
    private final ChefInfoDao chefInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map. The map must hold an entry for each DAO class, or get returns null and clone
        // throws.
        areaInfoDaoConfig = daoConfigMap.get(AreaInfoDao.class).clone();
        areaInfoDaoConfig.initIdentityScope(type);

        assistantInfoDaoConfig = daoConfigMap.get(AssistantInfoDao.class).clone();
        assistantInfoDaoConfig.initIdentityScope(type);

        chefInfoDaoConfig = daoConfigMap.get(ChefInfoDao.class).clone();
        chefInfoDaoConfig.initIdentityScope(type);

        areaInfoDao = new AreaInfoDao(areaInfoDaoConfig, this);
        assistantInfoDao = new AssistantInfoDao(assistantInfoDaoConfig, this);
        chefInfoDao = new ChefInfoDao(chefInfoDaoConfig, this);

        registerDao(AreaInfo.class, areaInfoDao);
        registerDao(AssistantInfo.class, assistantInfoDao);
        registerDao(ChefInfo.class, chefInfoDao);
    }
    
    /**
     * After clearing, entities already handed out are no longer cached, and later loads build
     * fresh objects from the database.
     */
    public void clear() {
        areaInfoDaoConfig.clearIdentityScope();
        assistantInfoDaoConfig.clearIdentityScope();
        chefInfoDaoConfig.clearIdentityScope();
    }

    public AreaInfoDao getAreaInfoDao() {
        return areaInfoDao;
    }

    public AssistantInfoDao getAssistantInfoDao() {
        return assistantInfoDao;
    }

    public ChefInfoDao getChefInfoDao() {
        return chefInfoDao;
    }

}
