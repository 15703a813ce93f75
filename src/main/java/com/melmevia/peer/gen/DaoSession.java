/*
 * Builds and holds one DAO for each of three entity classes, TDataEntity, TMessageEntity and
 * TMessageListEntity, over a single database. The constructor clones each DaoConfig taken from the
 * supplied map and only then gives the clone an identity scope of the requested type. That way,
 * scopes belong to this session and are not set on the configs in the map. Each DAO is registered
 * with the base session under its entity class, and clear() empties all three identity scopes.
 */
package com.melmevia.peer.gen;

import com.melmevia.peer.entitys.TDataEntity;
import com.melmevia.peer.entitys.TMessageEntity;
import com.melmevia.peer.entitys.TMessageListEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig tDataEntityDaoConfig;
    private final DaoConfig tMessageEntityDaoConfig;
    private final DaoConfig tMessageListEntityDaoConfig;

    private final TDataEntityDao tDataEntityDao;
    private final TMessageEntityDao tMessageEntityDao;
    private final TMessageListEntityDao tMessageListEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The map must hold an entry for each of the three DAO classes. A missing entry makes get
        // return null, and the clone call then throws a NullPointerException.
        tDataEntityDaoConfig = daoConfigMap.get(TDataEntityDao.class).clone();
        tDataEntityDaoConfig.initIdentityScope(type);

        tMessageEntityDaoConfig = daoConfigMap.get(TMessageEntityDao.class).clone();
        tMessageEntityDaoConfig.initIdentityScope(type);

        tMessageListEntityDaoConfig = daoConfigMap.get(TMessageListEntityDao.class).clone();
        tMessageListEntityDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have scopes, and each gets this session as
        // its owner.
        tDataEntityDao = new TDataEntityDao(tDataEntityDaoConfig, this);
        tMessageEntityDao = new TMessageEntityDao(tMessageEntityDaoConfig, this);
        tMessageListEntityDao = new TMessageListEntityDao(tMessageListEntityDaoConfig, this);

        registerDao(TDataEntity.class, tDataEntityDao);
        registerDao(TMessageEntity.class, tMessageEntityDao);
        registerDao(TMessageListEntity.class, tMessageListEntityDao);
    }

    /**
     * Clearing only drops the entities cached in each identity scope; rows in the database are
     * untouched.
     */
    public void clear() {
        tDataEntityDaoConfig.clearIdentityScope();
        tMessageEntityDaoConfig.clearIdentityScope();
        tMessageListEntityDaoConfig.clearIdentityScope();
    }

    public TDataEntityDao getTDataEntityDao() {
        return tDataEntityDao;
    }

    public TMessageEntityDao getTMessageEntityDao() {
        return tMessageEntityDao;
    }

    public TMessageListEntityDao getTMessageListEntityDao() {
        return tMessageListEntityDao;
    }
}
