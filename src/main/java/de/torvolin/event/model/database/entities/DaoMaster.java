/*
 * Defines the greenDAO schema at version 3. Static methods create or drop every entity table on a
 * given SQLiteDatabase, and the nested helpers tie table creation to the SQLiteOpenHelper
 * lifecycle. The constructor registers each DAO class so that every session opened from this
 * master shares the same database handle and DAO configuration map. A DaoMaster is built over an
 * already open database, and each newSession call wraps that db and daoConfigMap in a fresh
 * DaoSession.
 */
package de.torvolin.event.model.database.entities;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper compares this value with the version stored in the database file. It calls
     * onCreate for a file with no version and onUpgrade when the stored number is lower, for
     * example stored 2 against 3.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // This runs from onCreate on a new database and again after DevOpenHelper has dropped
        // everything.
        Log.i(DaoMaster.class.getSimpleName(),"!!!created all tables!!!");
        // The same ifNotExists flag is passed to each of the 33 createTable calls, so one argument
        // decides for all tables whether an existing table is tolerated.
        EgActivityTypeDao.createTable(db, ifNotExists);
        EgActivityCategoryDao.createTable(db, ifNotExists);
        EgActivityStructureDao.createTable(db, ifNotExists);
        EgActivityTrackDao.createTable(db, ifNotExists);
        EgActivityTopicDao.createTable(db, ifNotExists);
        EgActivityDao.createTable(db, ifNotExists);
        EgTimeFrameUpdateTableDao.createTable(db, ifNotExists);
        EgAssetUpdateTableDao.createTable(db, ifNotExists);
        EgActivityTrackUpdateTableDao.createTable(db, ifNotExists);
        EgActivityCategoryUpdateTableDao.createTable(db, ifNotExists);
        EgTimeFrameDao.createTable(db, ifNotExists);
        EgLocationTypeDao.createTable(db, ifNotExists);
        EgLocationAreaDao.createTable(db, ifNotExists);
        EgObjectDao.createTable(db, ifNotExists);
        EgRoomDao.createTable(db, ifNotExists);
        EgSessionDao.createTable(db, ifNotExists);
        EgActivityTypeUpdateTableDao.createTable(db, ifNotExists);
        EgAssetDao.createTable(db, ifNotExists);
        EgObjectUpdateTableDao.createTable(db, ifNotExists);
        EgActivityStructureUpdateTableDao.createTable(db, ifNotExists);
        EgSessionUpdateTableDao.createTable(db, ifNotExists);
        EgNewsItemDao.createTable(db, ifNotExists);
        EgRoomUpdateTableDao.createTable(db, ifNotExists);
        EgDictionaryEntryDao.createTable(db, ifNotExists);
        EgActivityKeywordUpdateTableDao.createTable(db, ifNotExists);
        EgNewsIconDao.createTable(db, ifNotExists);
        EgActivityTopicUpdateTableDao.createTable(db, ifNotExists);
        EgDictionaryEntryUpdateTableDao.createTable(db, ifNotExists);
        EgActivityKeywordDao.createTable(db, ifNotExists);
        EgActivityUpdateTableDao.createTable(db, ifNotExists);
        EgNewsItemUpdateTableDao.createTable(db, ifNotExists);
        EgLocationAreaUpdateTableDao.createTable(db, ifNotExists);
        EgLocationTypeUpdateTableDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // onUpgrade passes ifExists as true, so a table missing from the older schema does not
        // stop the remaining drops.
        EgNewsItemUpdateTableDao.dropTable(db, ifExists);
        EgActivityKeywordDao.dropTable(db, ifExists);
        EgRoomUpdateTableDao.dropTable(db, ifExists);
        EgActivityStructureDao.dropTable(db, ifExists);
        EgActivityCategoryUpdateTableDao.dropTable(db, ifExists);
        EgActivityTypeUpdateTableDao.dropTable(db, ifExists);
        EgLocationTypeDao.dropTable(db, ifExists);
        EgActivityTopicUpdateTableDao.dropTable(db, ifExists);
        EgLocationAreaUpdateTableDao.dropTable(db, ifExists);
        EgActivityCategoryDao.dropTable(db, ifExists);
        EgActivityTrackUpdateTableDao.dropTable(db, ifExists);
        EgActivityTrackDao.dropTable(db, ifExists);
        EgActivityTopicDao.dropTable(db, ifExists);
        EgActivityTypeDao.dropTable(db, ifExists);
        EgActivityDao.dropTable(db, ifExists);
        EgAssetDao.dropTable(db, ifExists);
        EgNewsItemDao.dropTable(db, ifExists);
        EgDictionaryEntryUpdateTableDao.dropTable(db, ifExists);
        EgActivityStructureUpdateTableDao.dropTable(db, ifExists);
        EgObjectUpdateTableDao.dropTable(db, ifExists);
        EgLocationAreaDao.dropTable(db, ifExists);
        EgObjectDao.dropTable(db, ifExists);
        EgSessionUpdateTableDao.dropTable(db, ifExists);
        EgActivityKeywordUpdateTableDao.dropTable(db, ifExists);
        EgAssetUpdateTableDao.dropTable(db, ifExists);
        EgActivityUpdateTableDao.dropTable(db, ifExists);
        EgNewsIconDao.dropTable(db, ifExists);
        EgLocationTypeUpdateTableDao.dropTable(db, ifExists);
        EgRoomDao.dropTable(db, ifExists);
        EgTimeFrameDao.dropTable(db, ifExists);
        EgSessionDao.dropTable(db, ifExists);
        EgTimeFrameUpdateTableDao.dropTable(db, ifExists);
        EgDictionaryEntryDao.dropTable(db, ifExists);
    }
    
    /**
     * The class is left abstract so that each subclass decides how onUpgrade treats existing data;
     * this base class supplies only the schema version and first-time creation.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        /**
         * A null factory gives SQLite's default cursors, and name is the database file name that
         * SQLiteOpenHelper opens or creates.
         */
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // A new database holds none of these tables yet, so creating them without tolerating
            // existing ones is expected to succeed.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * The constructor adds nothing to OpenHelper; the only difference is the destructive
         * onUpgrade below.
         */
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // For example, a stored version of 2 against SCHEMA_VERSION 3 logs "from version 2 to
            // 3", then every row in every table is discarded.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Without this call the database would be marked as the new version while holding no
            // tables at all.
            onCreate(db);
        }
    }

    /**
     * Every DAO class has to be registered here before newSession is called, because sessions
     * build their DAOs only from the entries in daoConfigMap.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(EgAssetUpdateTableDao.class);
        registerDaoClass(EgActivityStructureDao.class);
        registerDaoClass(EgLocationAreaUpdateTableDao.class);
        registerDaoClass(EgActivityCategoryDao.class);
        registerDaoClass(EgActivityTrackDao.class);
        registerDaoClass(EgActivityTopicDao.class);
        registerDaoClass(EgActivityTypeDao.class);
        registerDaoClass(EgActivityDao.class);
        registerDaoClass(EgLocationAreaDao.class);
        registerDaoClass(EgLocationTypeDao.class);
        registerDaoClass(EgObjectDao.class);
        registerDaoClass(EgRoomDao.class);
        registerDaoClass(EgTimeFrameDao.class);
        registerDaoClass(EgSessionDao.class);
        registerDaoClass(EgRoomUpdateTableDao.class);
        registerDaoClass(EgActivityUpdateTableDao.class);
        registerDaoClass(EgDictionaryEntryDao.class);
        registerDaoClass(EgActivityKeywordUpdateTableDao.class);
        registerDaoClass(EgActivityTopicUpdateTableDao.class);
        registerDaoClass(EgNewsItemUpdateTableDao.class);
        registerDaoClass(EgLocationTypeUpdateTableDao.class);
        registerDaoClass(EgDictionaryEntryUpdateTableDao.class);
        registerDaoClass(EgTimeFrameUpdateTableDao.class);
        registerDaoClass(EgAssetDao.class);
        registerDaoClass(EgActivityCategoryUpdateTableDao.class);
        registerDaoClass(EgNewsItemDao.class);
        registerDaoClass(EgSessionUpdateTableDao.class);
        registerDaoClass(EgActivityKeywordDao.class);
        registerDaoClass(EgObjectUpdateTableDao.class);
        registerDaoClass(EgActivityTypeUpdateTableDao.class);
        registerDaoClass(EgNewsIconDao.class);
        registerDaoClass(EgActivityTrackUpdateTableDao.class);
        registerDaoClass(EgActivityStructureUpdateTableDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // In the Session scope, entities loaded through the returned session are cached by key, so
        // reading the same row twice gives back the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // The caller picks the identity scope; for example, IdentityScopeType.None turns off the
        // entity cache for this session.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
