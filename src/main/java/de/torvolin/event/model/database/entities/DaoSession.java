/*
 * Builds, for one open SQLite database, a greenDAO session holding one DAO for each of 33 entity
 * tables, every entity paired with an UpdateTable twin except EgNewsIcon. The constructor runs in
 * three ordered passes: it clones each DaoConfig from the caller's map and gives the copy an
 * identity scope of the requested type, builds each DAO on its copy with this session, and
 * registers each DAO under its entity class. The copies are kept in fields because clear() empties
 * their scopes later, and the DAOs are kept so the getters return the same instance on every call.
 */
package de.torvolin.event.model.database.entities;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned config per DAO; each carries this session's identity scope, the cache that
     * clear() empties.
     */
    private final DaoConfig egAssetUpdateTableDaoConfig;
    private final DaoConfig egActivityStructureDaoConfig;
    private final DaoConfig egLocationAreaUpdateTableDaoConfig;
    private final DaoConfig egActivityCategoryDaoConfig;
    private final DaoConfig egActivityTrackDaoConfig;
    private final DaoConfig egActivityTopicDaoConfig;
    private final DaoConfig egActivityTypeDaoConfig;
    private final DaoConfig egActivityDaoConfig;
    private final DaoConfig egLocationAreaDaoConfig;
    private final DaoConfig egLocationTypeDaoConfig;
    private final DaoConfig egObjectDaoConfig;
    private final DaoConfig egRoomDaoConfig;
    private final DaoConfig egTimeFrameDaoConfig;
    private final DaoConfig egSessionDaoConfig;
    private final DaoConfig egRoomUpdateTableDaoConfig;
    private final DaoConfig egActivityUpdateTableDaoConfig;
    private final DaoConfig egDictionaryEntryDaoConfig;
    private final DaoConfig egActivityKeywordUpdateTableDaoConfig;
    private final DaoConfig egActivityTopicUpdateTableDaoConfig;
    private final DaoConfig egNewsItemUpdateTableDaoConfig;
    private final DaoConfig egLocationTypeUpdateTableDaoConfig;
    private final DaoConfig egDictionaryEntryUpdateTableDaoConfig;
    private final DaoConfig egTimeFrameUpdateTableDaoConfig;
    private final DaoConfig egAssetDaoConfig;
    private final DaoConfig egActivityCategoryUpdateTableDaoConfig;
    private final DaoConfig egNewsItemDaoConfig;
    private final DaoConfig egSessionUpdateTableDaoConfig;
    private final DaoConfig egActivityKeywordDaoConfig;
    private final DaoConfig egObjectUpdateTableDaoConfig;
    private final DaoConfig egActivityTypeUpdateTableDaoConfig;
    private final DaoConfig egNewsIconDaoConfig;
    private final DaoConfig egActivityTrackUpdateTableDaoConfig;
    private final DaoConfig egActivityStructureUpdateTableDaoConfig;

    /**
     * Built once in the constructor and never replaced, so every getter hands out the same DAO for
     * this session's lifetime.
     */
    private final EgAssetUpdateTableDao egAssetUpdateTableDao;
    private final EgActivityStructureDao egActivityStructureDao;
    private final EgLocationAreaUpdateTableDao egLocationAreaUpdateTableDao;
    private final EgActivityCategoryDao egActivityCategoryDao;
    private final EgActivityTrackDao egActivityTrackDao;
    private final EgActivityTopicDao egActivityTopicDao;
    private final EgActivityTypeDao egActivityTypeDao;
    private final EgActivityDao egActivityDao;
    private final EgLocationAreaDao egLocationAreaDao;
    private final EgLocationTypeDao egLocationTypeDao;
    private final EgObjectDao egObjectDao;
    private final EgRoomDao egRoomDao;
    private final EgTimeFrameDao egTimeFrameDao;
    private final EgSessionDao egSessionDao;
    private final EgRoomUpdateTableDao egRoomUpdateTableDao;
    private final EgActivityUpdateTableDao egActivityUpdateTableDao;
    private final EgDictionaryEntryDao egDictionaryEntryDao;
    private final EgActivityKeywordUpdateTableDao egActivityKeywordUpdateTableDao;
    private final EgActivityTopicUpdateTableDao egActivityTopicUpdateTableDao;
    private final EgNewsItemUpdateTableDao egNewsItemUpdateTableDao;
    private final EgLocationTypeUpdateTableDao egLocationTypeUpdateTableDao;
    private final EgDictionaryEntryUpdateTableDao egDictionaryEntryUpdateTableDao;
    private final EgTimeFrameUpdateTableDao egTimeFrameUpdateTableDao;
    private final EgAssetDao egAssetDao;
    private final EgActivityCategoryUpdateTableDao egActivityCategoryUpdateTableDao;
    private final EgNewsItemDao egNewsItemDao;
    private final EgSessionUpdateTableDao egSessionUpdateTableDao;
    private final EgActivityKeywordDao egActivityKeywordDao;
    private final EgObjectUpdateTableDao egObjectUpdateTableDao;
    private final EgActivityTypeUpdateTableDao egActivityTypeUpdateTableDao;
    private final EgNewsIconDao egNewsIconDao;
    private final EgActivityTrackUpdateTableDao egActivityTrackUpdateTableDao;
    private final EgActivityStructureUpdateTableDao egActivityStructureUpdateTableDao;

    /**
     * daoConfigMap must hold an entry for every one of the 33 DAO classes; a missing entry makes
     * get() return null and the constructor fail with a NullPointerException at clone().
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The superclass keeps the database for session-wide work such as runInTx.
        super(db);

        // Cloning gives this session its own copy of the config, so the identity scope set up next
        // belongs to this session alone and the caller's map entry stays untouched for sessions
        // created later.
        egAssetUpdateTableDaoConfig = daoConfigMap.get(EgAssetUpdateTableDao.class).clone();
        // The requested IdentityScopeType decides the cache: with a session scope, loading the
        // same key twice yields the same object; with no scope, every load builds a new one.
        egAssetUpdateTableDaoConfig.initIdentityScope(type);

        // Every config below follows the same two steps; the order of the pairs does not matter,
        // since each clone touches only its own entry.
        egActivityStructureDaoConfig = daoConfigMap.get(EgActivityStructureDao.class).clone();
        egActivityStructureDaoConfig.initIdentityScope(type);

        egLocationAreaUpdateTableDaoConfig = daoConfigMap.get(EgLocationAreaUpdateTableDao.class).clone();
        egLocationAreaUpdateTableDaoConfig.initIdentityScope(type);

        egActivityCategoryDaoConfig = daoConfigMap.get(EgActivityCategoryDao.class).clone();
        egActivityCategoryDaoConfig.initIdentityScope(type);

        egActivityTrackDaoConfig = daoConfigMap.get(EgActivityTrackDao.class).clone();
        egActivityTrackDaoConfig.initIdentityScope(type);

        egActivityTopicDaoConfig = daoConfigMap.get(EgActivityTopicDao.class).clone();
        egActivityTopicDaoConfig.initIdentityScope(type);

        egActivityTypeDaoConfig = daoConfigMap.get(EgActivityTypeDao.class).clone();
        egActivityTypeDaoConfig.initIdentityScope(type);

        // Configs are looked up by DAO class, while DAOs are registered further down by entity
        // class.
        egActivityDaoConfig = daoConfigMap.get(EgActivityDao.class).clone();
        egActivityDaoConfig.initIdentityScope(type);

        egLocationAreaDaoConfig = daoConfigMap.get(EgLocationAreaDao.class).clone();
        egLocationAreaDaoConfig.initIdentityScope(type);

        egLocationTypeDaoConfig = daoConfigMap.get(EgLocationTypeDao.class).clone();
        egLocationTypeDaoConfig.initIdentityScope(type);

        egObjectDaoConfig = daoConfigMap.get(EgObjectDao.class).clone();
        egObjectDaoConfig.initIdentityScope(type);

        egRoomDaoConfig = daoConfigMap.get(EgRoomDao.class).clone();
        egRoomDaoConfig.initIdentityScope(type);

        egTimeFrameDaoConfig = daoConfigMap.get(EgTimeFrameDao.class).clone();
        egTimeFrameDaoConfig.initIdentityScope(type);

        egSessionDaoConfig = daoConfigMap.get(EgSessionDao.class).clone();
        egSessionDaoConfig.initIdentityScope(type);

        egRoomUpdateTableDaoConfig = daoConfigMap.get(EgRoomUpdateTableDao.class).clone();
        egRoomUpdateTableDaoConfig.initIdentityScope(type);

        egActivityUpdateTableDaoConfig = daoConfigMap.get(EgActivityUpdateTableDao.class).clone();
        egActivityUpdateTableDaoConfig.initIdentityScope(type);

        egDictionaryEntryDaoConfig = daoConfigMap.get(EgDictionaryEntryDao.class).clone();
        egDictionaryEntryDaoConfig.initIdentityScope(type);

        egActivityKeywordUpdateTableDaoConfig = daoConfigMap.get(EgActivityKeywordUpdateTableDao.class).clone();
        egActivityKeywordUpdateTableDaoConfig.initIdentityScope(type);

        egActivityTopicUpdateTableDaoConfig = daoConfigMap.get(EgActivityTopicUpdateTableDao.class).clone();
        egActivityTopicUpdateTableDaoConfig.initIdentityScope(type);

        egNewsItemUpdateTableDaoConfig = daoConfigMap.get(EgNewsItemUpdateTableDao.class).clone();
        egNewsItemUpdateTableDaoConfig.initIdentityScope(type);

        egLocationTypeUpdateTableDaoConfig = daoConfigMap.get(EgLocationTypeUpdateTableDao.class).clone();
        egLocationTypeUpdateTableDaoConfig.initIdentityScope(type);

        egDictionaryEntryUpdateTableDaoConfig = daoConfigMap.get(EgDictionaryEntryUpdateTableDao.class).clone();
        egDictionaryEntryUpdateTableDaoConfig.initIdentityScope(type);

        egTimeFrameUpdateTableDaoConfig = daoConfigMap.get(EgTimeFrameUpdateTableDao.class).clone();
        egTimeFrameUpdateTableDaoConfig.initIdentityScope(type);

        egAssetDaoConfig = daoConfigMap.get(EgAssetDao.class).clone();
        egAssetDaoConfig.initIdentityScope(type);

        egActivityCategoryUpdateTableDaoConfig = daoConfigMap.get(EgActivityCategoryUpdateTableDao.class).clone();
        egActivityCategoryUpdateTableDaoConfig.initIdentityScope(type);

        egNewsItemDaoConfig = daoConfigMap.get(EgNewsItemDao.class).clone();
        egNewsItemDaoConfig.initIdentityScope(type);

        egSessionUpdateTableDaoConfig = daoConfigMap.get(EgSessionUpdateTableDao.class).clone();
        egSessionUpdateTableDaoConfig.initIdentityScope(type);

        egActivityKeywordDaoConfig = daoConfigMap.get(EgActivityKeywordDao.class).clone();
        egActivityKeywordDaoConfig.initIdentityScope(type);

        egObjectUpdateTableDaoConfig = daoConfigMap.get(EgObjectUpdateTableDao.class).clone();
        egObjectUpdateTableDaoConfig.initIdentityScope(type);

        egActivityTypeUpdateTableDaoConfig = daoConfigMap.get(EgActivityTypeUpdateTableDao.class).clone();
        egActivityTypeUpdateTableDaoConfig.initIdentityScope(type);

        egNewsIconDaoConfig = daoConfigMap.get(EgNewsIconDao.class).clone();
        egNewsIconDaoConfig.initIdentityScope(type);

        egActivityTrackUpdateTableDaoConfig = daoConfigMap.get(EgActivityTrackUpdateTableDao.class).clone();
        egActivityTrackUpdateTableDaoConfig.initIdentityScope(type);

        // Same clone-then-scope step as for every config above; a new table needs this pair, a
        // field, a DAO, a registerDao call and a line in clear().
        egActivityStructureUpdateTableDaoConfig = daoConfigMap.get(EgActivityStructureUpdateTableDao.class).clone();
        egActivityStructureUpdateTableDaoConfig.initIdentityScope(type);

        // Each DAO needs its own config, with its scope already set, at construction; passing this
        // lets a DAO reach the session it belongs to.
        egAssetUpdateTableDao = new EgAssetUpdateTableDao(egAssetUpdateTableDaoConfig, this);
        egActivityStructureDao = new EgActivityStructureDao(egActivityStructureDaoConfig, this);
        egLocationAreaUpdateTableDao = new EgLocationAreaUpdateTableDao(egLocationAreaUpdateTableDaoConfig, this);
        egActivityCategoryDao = new EgActivityCategoryDao(egActivityCategoryDaoConfig, this);
        egActivityTrackDao = new EgActivityTrackDao(egActivityTrackDaoConfig, this);
        egActivityTopicDao = new EgActivityTopicDao(egActivityTopicDaoConfig, this);
        egActivityTypeDao = new EgActivityTypeDao(egActivityTypeDaoConfig, this);
        egActivityDao = new EgActivityDao(egActivityDaoConfig, this);
        egLocationAreaDao = new EgLocationAreaDao(egLocationAreaDaoConfig, this);
        egLocationTypeDao = new EgLocationTypeDao(egLocationTypeDaoConfig, this);
        egObjectDao = new EgObjectDao(egObjectDaoConfig, this);
        egRoomDao = new EgRoomDao(egRoomDaoConfig, this);
        egTimeFrameDao = new EgTimeFrameDao(egTimeFrameDaoConfig, this);
        egSessionDao = new EgSessionDao(egSessionDaoConfig, this);
        egRoomUpdateTableDao = new EgRoomUpdateTableDao(egRoomUpdateTableDaoConfig, this);
        egActivityUpdateTableDao = new EgActivityUpdateTableDao(egActivityUpdateTableDaoConfig, this);
        egDictionaryEntryDao = new EgDictionaryEntryDao(egDictionaryEntryDaoConfig, this);
        egActivityKeywordUpdateTableDao = new EgActivityKeywordUpdateTableDao(egActivityKeywordUpdateTableDaoConfig, this);
        egActivityTopicUpdateTableDao = new EgActivityTopicUpdateTableDao(egActivityTopicUpdateTableDaoConfig, this);
        egNewsItemUpdateTableDao = new EgNewsItemUpdateTableDao(egNewsItemUpdateTableDaoConfig, this);
        egLocationTypeUpdateTableDao = new EgLocationTypeUpdateTableDao(egLocationTypeUpdateTableDaoConfig, this);
        egDictionaryEntryUpdateTableDao = new EgDictionaryEntryUpdateTableDao(egDictionaryEntryUpdateTableDaoConfig, this);
        egTimeFrameUpdateTableDao = new EgTimeFrameUpdateTableDao(egTimeFrameUpdateTableDaoConfig, this);
        egAssetDao = new EgAssetDao(egAssetDaoConfig, this);
        egActivityCategoryUpdateTableDao = new EgActivityCategoryUpdateTableDao(egActivityCategoryUpdateTableDaoConfig, this);
        egNewsItemDao = new EgNewsItemDao(egNewsItemDaoConfig, this);
        egSessionUpdateTableDao = new EgSessionUpdateTableDao(egSessionUpdateTableDaoConfig, this);
        egActivityKeywordDao = new EgActivityKeywordDao(egActivityKeywordDaoConfig, this);
        egObjectUpdateTableDao = new EgObjectUpdateTableDao(egObjectUpdateTableDaoConfig, this);
        egActivityTypeUpdateTableDao = new EgActivityTypeUpdateTableDao(egActivityTypeUpdateTableDaoConfig, this);
        egNewsIconDao = new EgNewsIconDao(egNewsIconDaoConfig, this);
        egActivityTrackUpdateTableDao = new EgActivityTrackUpdateTableDao(egActivityTrackUpdateTableDaoConfig, this);
        // Last DAO built; the registrations that follow need every DAO to exist already.
        egActivityStructureUpdateTableDao = new EgActivityStructureUpdateTableDao(egActivityStructureUpdateTableDaoConfig, this);

        // registerDao maps an entity class to its DAO, so the session's generic calls such as
        // insert(entity) or load(EgSession.class, key) find the right DAO by class; an entity left
        // unregistered cannot use them.
        registerDao(EgAssetUpdateTable.class, egAssetUpdateTableDao);
        registerDao(EgActivityStructure.class, egActivityStructureDao);
        registerDao(EgLocationAreaUpdateTable.class, egLocationAreaUpdateTableDao);
        registerDao(EgActivityCategory.class, egActivityCategoryDao);
        registerDao(EgActivityTrack.class, egActivityTrackDao);
        registerDao(EgActivityTopic.class, egActivityTopicDao);
        registerDao(EgActivityType.class, egActivityTypeDao);
        registerDao(EgActivity.class, egActivityDao);
        registerDao(EgLocationArea.class, egLocationAreaDao);
        registerDao(EgLocationType.class, egLocationTypeDao);
        registerDao(EgObject.class, egObjectDao);
        registerDao(EgRoom.class, egRoomDao);
        registerDao(EgTimeFrame.class, egTimeFrameDao);
        registerDao(EgSession.class, egSessionDao);
        registerDao(EgRoomUpdateTable.class, egRoomUpdateTableDao);
        registerDao(EgActivityUpdateTable.class, egActivityUpdateTableDao);
        registerDao(EgDictionaryEntry.class, egDictionaryEntryDao);
        registerDao(EgActivityKeywordUpdateTable.class, egActivityKeywordUpdateTableDao);
        registerDao(EgActivityTopicUpdateTable.class, egActivityTopicUpdateTableDao);
        registerDao(EgNewsItemUpdateTable.class, egNewsItemUpdateTableDao);
        registerDao(EgLocationTypeUpdateTable.class, egLocationTypeUpdateTableDao);
        registerDao(EgDictionaryEntryUpdateTable.class, egDictionaryEntryUpdateTableDao);
        registerDao(EgTimeFrameUpdateTable.class, egTimeFrameUpdateTableDao);
        registerDao(EgAsset.class, egAssetDao);
        registerDao(EgActivityCategoryUpdateTable.class, egActivityCategoryUpdateTableDao);
        registerDao(EgNewsItem.class, egNewsItemDao);
        // Each UpdateTable class is registered under its own class, apart from the entity of the
        // same base name, so the two never share a DAO or a cache.
        registerDao(EgSessionUpdateTable.class, egSessionUpdateTableDao);
        registerDao(EgActivityKeyword.class, egActivityKeywordDao);
        registerDao(EgObjectUpdateTable.class, egObjectUpdateTableDao);
        registerDao(EgActivityTypeUpdateTable.class, egActivityTypeUpdateTableDao);
        // EgNewsIcon is the one entity registered without a matching UpdateTable DAO.
        registerDao(EgNewsIcon.class, egNewsIconDao);
        registerDao(EgActivityTrackUpdateTable.class, egActivityTrackUpdateTableDao);
        // Last registration; the map now covers all 33 entity classes, matching the 33 DAOs built
        // above.
        registerDao(EgActivityStructureUpdateTable.class, egActivityStructureUpdateTableDao);
    }
    
    /**
     * Empties every identity scope, so the next load of any entity reads its row from the database
     * instead of returning a cached object; objects already handed out are not changed.
     */
    public void clear() {
        // Goes through the kept config copies rather than the DAOs, because the scopes live on the
        // configs.
        egAssetUpdateTableDaoConfig.getIdentityScope().clear();
        egActivityStructureDaoConfig.getIdentityScope().clear();
        egLocationAreaUpdateTableDaoConfig.getIdentityScope().clear();
        egActivityCategoryDaoConfig.getIdentityScope().clear();
        egActivityTrackDaoConfig.getIdentityScope().clear();
        egActivityTopicDaoConfig.getIdentityScope().clear();
        egActivityTypeDaoConfig.getIdentityScope().clear();
        egActivityDaoConfig.getIdentityScope().clear();
        egLocationAreaDaoConfig.getIdentityScope().clear();
        egLocationTypeDaoConfig.getIdentityScope().clear();
        egObjectDaoConfig.getIdentityScope().clear();
        egRoomDaoConfig.getIdentityScope().clear();
        egTimeFrameDaoConfig.getIdentityScope().clear();
        egSessionDaoConfig.getIdentityScope().clear();
        egRoomUpdateTableDaoConfig.getIdentityScope().clear();
        egActivityUpdateTableDaoConfig.getIdentityScope().clear();
        egDictionaryEntryDaoConfig.getIdentityScope().clear();
        egActivityKeywordUpdateTableDaoConfig.getIdentityScope().clear();
        egActivityTopicUpdateTableDaoConfig.getIdentityScope().clear();
        egNewsItemUpdateTableDaoConfig.getIdentityScope().clear();
        egLocationTypeUpdateTableDaoConfig.getIdentityScope().clear();
        egDictionaryEntryUpdateTableDaoConfig.getIdentityScope().clear();
        egTimeFrameUpdateTableDaoConfig.getIdentityScope().clear();
        egAssetDaoConfig.getIdentityScope().clear();
        egActivityCategoryUpdateTableDaoConfig.getIdentityScope().clear();
        egNewsItemDaoConfig.getIdentityScope().clear();
        egSessionUpdateTableDaoConfig.getIdentityScope().clear();
        egActivityKeywordDaoConfig.getIdentityScope().clear();
        egObjectUpdateTableDaoConfig.getIdentityScope().clear();
        egActivityTypeUpdateTableDaoConfig.getIdentityScope().clear();
        egNewsIconDaoConfig.getIdentityScope().clear();
        egActivityTrackUpdateTableDaoConfig.getIdentityScope().clear();
        // Every scope built in the constructor must be listed here; a table left out keeps serving
        // cached objects after clear().
        egActivityStructureUpdateTableDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the DAO built in the constructor; repeated calls give the same object, which shares
     * this session's identity scope.
     */
    public EgAssetUpdateTableDao getEgAssetUpdateTableDao() {
        return egAssetUpdateTableDao;
    }

    public EgActivityStructureDao getEgActivityStructureDao() {
        return egActivityStructureDao;
    }

    public EgLocationAreaUpdateTableDao getEgLocationAreaUpdateTableDao() {
        return egLocationAreaUpdateTableDao;
    }

    public EgActivityCategoryDao getEgActivityCategoryDao() {
        return egActivityCategoryDao;
    }

    /**
     * Returned as is, not copied or wrapped, so any caller works on the one session-wide DAO.
     */
    public EgActivityTrackDao getEgActivityTrackDao() {
        return egActivityTrackDao;
    }

    public EgActivityTopicDao getEgActivityTopicDao() {
        return egActivityTopicDao;
    }

    public EgActivityTypeDao getEgActivityTypeDao() {
        return egActivityTypeDao;
    }

    /**
     * Objects it loads are cached in the EgActivity scope until clear() runs, so two loads of one
     * key give the same object.
     */
    public EgActivityDao getEgActivityDao() {
        return egActivityDao;
    }

    public EgLocationAreaDao getEgLocationAreaDao() {
        return egLocationAreaDao;
    }

    public EgLocationTypeDao getEgLocationTypeDao() {
        return egLocationTypeDao;
    }

    public EgObjectDao getEgObjectDao() {
        return egObjectDao;
    }

    public EgRoomDao getEgRoomDao() {
        return egRoomDao;
    }

    public EgTimeFrameDao getEgTimeFrameDao() {
        return egTimeFrameDao;
    }

    /**
     * Loads through this DAO and through load(EgSession.class, key) on the session reach the same
     * DAO and the same cache.
     */
    public EgSessionDao getEgSessionDao() {
        return egSessionDao;
    }

    public EgRoomUpdateTableDao getEgRoomUpdateTableDao() {
        return egRoomUpdateTableDao;
    }

    /**
     * A separate DAO from getEgActivityDao with its own config and scope; clearing or caching in
     * one does not touch the other.
     */
    public EgActivityUpdateTableDao getEgActivityUpdateTableDao() {
        return egActivityUpdateTableDao;
    }

    /**
     * Its cached entries stay until clear(), so a row changed by other means than this DAO may
     * come back as the older cached object on reload.
     */
    public EgDictionaryEntryDao getEgDictionaryEntryDao() {
        return egDictionaryEntryDao;
    }

    public EgActivityKeywordUpdateTableDao getEgActivityKeywordUpdateTableDao() {
        return egActivityKeywordUpdateTableDao;
    }

    public EgActivityTopicUpdateTableDao getEgActivityTopicUpdateTableDao() {
        return egActivityTopicUpdateTableDao;
    }

    public EgNewsItemUpdateTableDao getEgNewsItemUpdateTableDao() {
        return egNewsItemUpdateTableDao;
    }

    public EgLocationTypeUpdateTableDao getEgLocationTypeUpdateTableDao() {
        return egLocationTypeUpdateTableDao;
    }

    public EgDictionaryEntryUpdateTableDao getEgDictionaryEntryUpdateTableDao() {
        return egDictionaryEntryUpdateTableDao;
    }

    public EgTimeFrameUpdateTableDao getEgTimeFrameUpdateTableDao() {
        return egTimeFrameUpdateTableDao;
    }

    /**
     * Not the same object as getEgAssetUpdateTableDao; the two share only this session.
     */
    public EgAssetDao getEgAssetDao() {
        return egAssetDao;
    }

    public EgActivityCategoryUpdateTableDao getEgActivityCategoryUpdateTableDao() {
        return egActivityCategoryUpdateTableDao;
    }

    public EgNewsItemDao getEgNewsItemDao() {
        return egNewsItemDao;
    }

    /**
     * Pairs with getEgSessionDao but is registered under EgSessionUpdateTable, so session-level
     * calls route by the class of the object passed in.
     */
    public EgSessionUpdateTableDao getEgSessionUpdateTableDao() {
        return egSessionUpdateTableDao;
    }

    /**
     * Loads the EgActivityKeyword objects whose ids the keyword filters of EventAppSettingStore
     * compare against.
     */
    public EgActivityKeywordDao getEgActivityKeywordDao() {
        return egActivityKeywordDao;
    }

    public EgObjectUpdateTableDao getEgObjectUpdateTableDao() {
        return egObjectUpdateTableDao;
    }

    public EgActivityTypeUpdateTableDao getEgActivityTypeUpdateTableDao() {
        return egActivityTypeUpdateTableDao;
    }

    /**
     * The only entity DAO here without an UpdateTable counterpart.
     */
    public EgNewsIconDao getEgNewsIconDao() {
        return egNewsIconDao;
    }

    public EgActivityTrackUpdateTableDao getEgActivityTrackUpdateTableDao() {
        return egActivityTrackUpdateTableDao;
    }

    /**
     * Last accessor; every DAO built in the constructor has exactly one getter here, and a new
     * table needs one too.
     */
    public EgActivityStructureUpdateTableDao getEgActivityStructureUpdateTableDao() {
        return egActivityStructureUpdateTableDao;
    }

}
