/*
 * Builds a greenDAO session over one Database that owns four DAOs, one per entity type. The
 * constructor takes each DAO's config from the supplied map, clones it and sets up its identity
 * scope of the given type. It then builds each DAO on that config and registers it against its
 * entity class. The getters hand out those same four instances, and clear empties the identity
 * scopes held in the four configs.
 */
package com.beldalin.brivaren.data.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Each config is obtained through clone() before initIdentityScope, so the scope is set on the
     * object this session holds rather than on the map's entry.
     */
    private final DaoConfig bleLockModelDaoConfig;
    private final DaoConfig bleConnectModelDaoConfig;
    private final DaoConfig lockStateModelDaoConfig;
    private final DaoConfig regionModelDaoConfig;

    private final BleLockModelDao bleLockModelDao;
    private final BleConnectModelDao bleConnectModelDao;
    private final LockStateModelDao lockStateModelDao;
    private final RegionModelDao regionModelDao;

    /**
     * All four DAO classes must be keys in daoConfigMap. A missing key makes get return null, and
     * the clone call then throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // All configs are cloned and scoped before any DAO is built, so each DAO receives a config
        // whose identity scope already exists.
        bleLockModelDaoConfig = daoConfigMap.get(BleLockModelDao.class).clone();
        bleLockModelDaoConfig.initIdentityScope(type);

        bleConnectModelDaoConfig = daoConfigMap.get(BleConnectModelDao.class).clone();
        bleConnectModelDaoConfig.initIdentityScope(type);

        lockStateModelDaoConfig = daoConfigMap.get(LockStateModelDao.class).clone();
        lockStateModelDaoConfig.initIdentityScope(type);

        regionModelDaoConfig = daoConfigMap.get(RegionModelDao.class).clone();
        regionModelDaoConfig.initIdentityScope(type);

        bleLockModelDao = new BleLockModelDao(bleLockModelDaoConfig, this);
        bleConnectModelDao = new BleConnectModelDao(bleConnectModelDaoConfig, this);
        lockStateModelDao = new LockStateModelDao(lockStateModelDaoConfig, this);
        regionModelDao = new RegionModelDao(regionModelDaoConfig, this);

        // Registering maps each entity class to its DAO in the base session, so session-level
        // calls given an entity can find the right DAO by its class.
        registerDao(BleLockModel.class, bleLockModelDao);
        registerDao(BleConnectModel.class, bleConnectModelDao);
        registerDao(LockStateModel.class, lockStateModelDao);
        registerDao(RegionModel.class, regionModelDao);
    }
    
    /**
     * Empties all four identity scopes. Entity objects already returned are not refreshed.
     */
    public void clear() {
        bleLockModelDaoConfig.clearIdentityScope();
        bleConnectModelDaoConfig.clearIdentityScope();
        lockStateModelDaoConfig.clearIdentityScope();
        regionModelDaoConfig.clearIdentityScope();
    }

    /**
     * The fields are final and set once in the constructor, so every call returns the same DAO
     * instance.
     */
    public BleLockModelDao getBleLockModelDao() {
        return bleLockModelDao;
    }

    public BleConnectModelDao getBleConnectModelDao() {
        return bleConnectModelDao;
    }

    public LockStateModelDao getLockStateModelDao() {
        return lockStateModelDao;
    }

    public RegionModelDao getRegionModelDao() {
        return regionModelDao;
    }

}
