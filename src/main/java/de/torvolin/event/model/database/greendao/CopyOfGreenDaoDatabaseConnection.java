/*
 * Keeps a local SQLite copy of event data through greenDAO. The data sits in sixteen main entity
 * tables, a staging table for each, and a news-icon table, all reached through DAOs that the
 * constructor takes from one session. A full load goes through createData, which empties the main
 * tables and refills them with referenced kinds first. An incremental load writes rows into the
 * staging tables with the update methods; commitDataUpdate then moves them into the main tables
 * and empties staging, or cancleDataUpdate discards them. The insert overloads replace any row
 * with the same server id and turn string references into local numeric ids, leaving an entity out
 * with a logged error when a non-blank reference has no stored match. Most methods hold the
 * monitor on this and wrap their writes in runInTx, so a batch commits or rolls back as one, and
 * subclasses react to a finished update through the empty afterUpdating hooks.
 */
package de.torvolin.event.model.database.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.torvolin.event.model.database.entities.DaoMaster;
import de.torvolin.event.model.database.entities.DaoSession;
import de.torvolin.event.model.database.entities.EgActivity;
import de.torvolin.event.model.database.entities.EgActivityCategory;
import de.torvolin.event.model.database.entities.EgActivityCategoryDao;
import de.torvolin.event.model.database.entities.EgActivityCategoryUpdateTable;
import de.torvolin.event.model.database.entities.EgActivityCategoryUpdateTableDao;
import de.torvolin.event.model.database.entities.EgActivityDao;
import de.torvolin.event.model.database.entities.EgActivityKeyword;
import de.torvolin.event.model.database.entities.EgActivityKeywordDao;
import de.torvolin.event.model.database.entities.EgActivityKeywordUpdateTable;
import de.torvolin.event.model.database.entities.EgActivityKeywordUpdateTableDao;
import de.torvolin.event.model.database.entities.EgActivityStructure;
import de.torvolin.event.model.database.entities.EgActivityStructureDao;
import de.torvolin.event.model.database.entities.EgActivityStructureUpdateTable;
import de.torvolin.event.model.database.entities.EgActivityStructureUpdateTableDao;
import de.torvolin.event.model.database.entities.EgActivityTopic;
import de.torvolin.event.model.database.entities.EgActivityTopicDao;
import de.torvolin.event.model.database.entities.EgActivityTopicUpdateTable;
import de.torvolin.event.model.database.entities.EgActivityTopicUpdateTableDao;
import de.torvolin.event.model.database.entities.EgActivityTrack;
import de.torvolin.event.model.database.entities.EgActivityTrackDao;
import de.torvolin.event.model.database.entities.EgActivityTrackUpdateTable;
import de.torvolin.event.model.database.entities.EgActivityTrackUpdateTableDao;
import de.torvolin.event.model.database.entities.EgActivityType;
import de.torvolin.event.model.database.entities.EgActivityTypeDao;
import de.torvolin.event.model.database.entities.EgActivityTypeUpdateTable;
import de.torvolin.event.model.database.entities.EgActivityTypeUpdateTableDao;
import de.torvolin.event.model.database.entities.EgActivityUpdateTable;
import de.torvolin.event.model.database.entities.EgActivityUpdateTableDao;
import de.torvolin.event.model.database.entities.EgAsset;
import de.torvolin.event.model.database.entities.EgAssetDao;
import de.torvolin.event.model.database.entities.EgAssetUpdateTable;
import de.torvolin.event.model.database.entities.EgAssetUpdateTableDao;
import de.torvolin.event.model.database.entities.EgDictionaryEntry;
import de.torvolin.event.model.database.entities.EgDictionaryEntryDao;
import de.torvolin.event.model.database.entities.EgDictionaryEntryUpdateTable;
import de.torvolin.event.model.database.entities.EgDictionaryEntryUpdateTableDao;
import de.torvolin.event.model.database.entities.EgLocationArea;
import de.torvolin.event.model.database.entities.EgLocationAreaDao;
import de.torvolin.event.model.database.entities.EgLocationAreaUpdateTable;
import de.torvolin.event.model.database.entities.EgLocationAreaUpdateTableDao;
import de.torvolin.event.model.database.entities.EgLocationType;
import de.torvolin.event.model.database.entities.EgLocationTypeDao;
import de.torvolin.event.model.database.entities.EgLocationTypeUpdateTable;
import de.torvolin.event.model.database.entities.EgLocationTypeUpdateTableDao;
import de.torvolin.event.model.database.entities.EgNewsIcon;
import de.torvolin.event.model.database.entities.EgNewsIconDao;
import de.torvolin.event.model.database.entities.EgNewsItem;
import de.torvolin.event.model.database.entities.EgNewsItemDao;
import de.torvolin.event.model.database.entities.EgNewsItemUpdateTable;
import de.torvolin.event.model.database.entities.EgNewsItemUpdateTableDao;
import de.torvolin.event.model.database.entities.EgObject;
import de.torvolin.event.model.database.entities.EgObjectDao;
import de.torvolin.event.model.database.entities.EgObjectUpdateTable;
import de.torvolin.event.model.database.entities.EgObjectUpdateTableDao;
import de.torvolin.event.model.database.entities.EgRoom;
import de.torvolin.event.model.database.entities.EgRoomDao;
import de.torvolin.event.model.database.entities.EgRoomUpdateTable;
import de.torvolin.event.model.database.entities.EgRoomUpdateTableDao;
import de.torvolin.event.model.database.entities.EgSession;
import de.torvolin.event.model.database.entities.EgSessionDao;
import de.torvolin.event.model.database.entities.EgSessionUpdateTable;
import de.torvolin.event.model.database.entities.EgSessionUpdateTableDao;
import de.torvolin.event.model.database.entities.EgTimeFrame;
import de.torvolin.event.model.database.entities.EgTimeFrameDao;
import de.torvolin.event.model.database.entities.EgTimeFrameUpdateTable;
import de.torvolin.event.model.database.entities.EgTimeFrameUpdateTableDao;
import de.torvolin.kirchentag15.model.database.AbstractDatabase;
import de.torvolin.kirchentag15.model.database.EgEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * This class implements methods that are used to insert, get and delete entities to or from 
 * the database.
 * Inserting an entity means insert it into the suitable dao-object.
 *
 */
public abstract class CopyOfGreenDaoDatabaseConnection extends AbstractDatabase {

    /**
     * Set once by the constructor: _db is the writable database, _dm the DaoMaster wrapped around
     * it and _ds the one session from which every DAO field below is taken. They are public and
     * final, so they can be read from outside but never reassigned, and an instance stays bound to
     * a single database file for its lifetime.
     */
    public final DaoMaster _dm;
    public final DaoSession _ds;
    public final SQLiteDatabase _db;

    /**
     * Thirty-three DAOs in all: sixteen for the main entity tables, sixteen for the staging tables
     * whose types end in UpdateTable, and one for news icons, which has no staging counterpart.
     * Each staging type extends its main type, as the wildcard parameters of the FromUpdateTable
     * methods require. The same entity object can therefore be written to either table, depending
     * on which DAO or overload receives it.
     */
    public final EgDictionaryEntryUpdateTableDao _daoEgDictionaryEntryUpdateTable;
    public final EgObjectUpdateTableDao _daoEgObjectUpdateTable;
    /**
     * News icons have a DAO, a getter, a loader by local id and a delete, but no insert, no
     * staging table and no part in createData, clearAllMemory or commitDataUpdate. Rows reach this
     * table only through code outside this class that uses the DAO directly.
     */
    public final EgNewsIconDao _daoEgNewsIcon;
    public final EgLocationAreaDao _daoEgLocationArea;
    public final EgLocationTypeDao _daoEgLocationType;
    public final EgObjectDao _daoEgObject;
    public final EgRoomDao _daoEgRoom;
    public final EgActivityCategoryDao _daoEgActivityCategory;
    public final EgActivityTypeDao _daoEgActivityType;
    public final EgActivityTrackDao _daoEgActivityTrack;
    public final EgActivityTopicDao _daoEgActivityTopic;
    public final EgActivityStructureDao _daoEgActivityStructure;
    public final EgActivityDao _daoEgActivity;
    public final EgTimeFrameDao _daoEgTimeFrame;
    public final EgSessionDao _daoEgSession;
    public final EgTimeFrameUpdateTableDao _daoEgTimeFrameUpdateTable;
    public final EgNewsItemDao _daoEgNewsItem;
    public final EgActivityTrackUpdateTableDao _daoEgActivityTrackUpdateTable;
    public final EgRoomUpdateTableDao _daoEgRoomUpdateTable;
    public final EgLocationTypeUpdateTableDao _daoEgLocationTypeUpdateTable;
    public final EgSessionUpdateTableDao _daoEgSessionUpdateTable;
    public final EgDictionaryEntryDao _daoEgDictionaryEntry;
    public final EgActivityUpdateTableDao _daoEgActivityUpdateTable;
    public final EgNewsItemUpdateTableDao _daoEgNewsItemUpdateTable;
    public final EgAssetUpdateTableDao _daoEgAssetUpdateTable;
    public final EgActivityCategoryUpdateTableDao _daoEgActivityCategoryUpdateTable;
    public final EgActivityStructureUpdateTableDao _daoEgActivityStructureUpdateTable;
    public final EgAssetDao _daoEgAsset;
    public final EgActivityTypeUpdateTableDao _daoEgActivityTypeUpdateTable;
    public final EgActivityKeywordDao _daoEgActivityKeyword;
    public final EgActivityKeywordUpdateTableDao _daoEgActivityKeywordUpdateTable;
    public final EgLocationAreaUpdateTableDao _daoEgLocationAreaUpdateTable;
    public final EgActivityTopicUpdateTableDao _daoEgActivityTopicUpdateTable;

    /**
     * Static, so one list serves every instance and subclass; it stays null until
     * getAllUpdatedEntityClasses first runs and is never reset afterwards.
     */
    private static List<UpdatedEntity> updatedEntities = null;

    /**
     * Pairs a staging class with the main class its rows are moved into, so callers can walk all
     * sixteen kinds generically instead of naming each DAO. Both fields are final and set only by
     * the constructor.
     */
    public static class UpdatedEntity {
        public final Class<? extends EgEntity> updateTable;
        public final Class<? extends EgEntity> entityToUpdate;

        public UpdatedEntity(Class<? extends EgEntity> updateTable, Class<? extends EgEntity> entityToUpdate) {
            this.updateTable = updateTable;
            this.entityToUpdate = entityToUpdate;
        }
    }

    /**
     * Builds the list on the first call and returns that same ArrayList on every later call, so a
     * caller that adds or removes pairs changes what all later callers see. Example: the first
     * call finds updatedEntities null, adds sixteen pairs and returns them; a second call takes
     * the first branch and returns the identical list without allocating anything.
     */
    public static List<UpdatedEntity> getAllUpdatedEntityClasses() {
        List<UpdatedEntity> result;
        if (updatedEntities != null) {
            result = updatedEntities;
        } else {
            updatedEntities = new ArrayList<UpdatedEntity>();
            {
                // The pairs are added in exactly the order commitDataUpdate transfers staging
                // tables. That order puts location areas and types before objects, objects before
                // rooms, tracks before topics, types, topics, categories and structures before
                // activities, and activities, time frames and rooms before sessions. A caller
                // replaying updates in list order therefore meets referenced kinds first.
                updatedEntities.add(new UpdatedEntity(EgDictionaryEntryUpdateTable.class, EgDictionaryEntry.class));
            }
            {
                updatedEntities.add(new UpdatedEntity(EgLocationAreaUpdateTable.class, EgLocationArea.class));
            }
            {
                updatedEntities.add(new UpdatedEntity(EgLocationTypeUpdateTable.class, EgLocationType.class));
            }
            {
                updatedEntities.add(new UpdatedEntity(EgObjectUpdateTable.class, EgObject.class));
            }
            {
                updatedEntities.add(new UpdatedEntity(EgRoomUpdateTable.class, EgRoom.class));
            }
            {
                updatedEntities.add(new UpdatedEntity(EgActivityTypeUpdateTable.class, EgActivityType.class));
            }
            {
                updatedEntities.add(new UpdatedEntity(EgActivityTrackUpdateTable.class, EgActivityTrack.class));
            }
            {
                updatedEntities.add(new UpdatedEntity(EgActivityTopicUpdateTable.class, EgActivityTopic.class));
            }
            {
                updatedEntities.add(new UpdatedEntity(EgActivityCategoryUpdateTable.class, EgActivityCategory.class));
            }
            {
                updatedEntities.add(new UpdatedEntity(EgActivityStructureUpdateTable.class, EgActivityStructure.class));
            }
            {
                updatedEntities.add(new UpdatedEntity(EgActivityUpdateTable.class, EgActivity.class));
            }
            {
                updatedEntities.add(new UpdatedEntity(EgNewsItemUpdateTable.class, EgNewsItem.class));
            }
            {
                updatedEntities.add(new UpdatedEntity(EgActivityKeywordUpdateTable.class, EgActivityKeyword.class));
            }
            {
                updatedEntities.add(new UpdatedEntity(EgTimeFrameUpdateTable.class, EgTimeFrame.class));
            }
            {
                updatedEntities.add(new UpdatedEntity(EgSessionUpdateTable.class, EgSession.class));
            }
            {
                // Assets come last; no insert method in this class looks them up, so their
                // position does not affect reference resolution.
                updatedEntities.add(new UpdatedEntity(EgAssetUpdateTable.class, EgAsset.class));
            }
            result = updatedEntities;
        }
        return result;
    }

    /**
     * Opens the database before any DAO exists, which lets every DAO field be final.
     * getWritableDatabase creates the file named dbName if it is missing and throws if the
     * database cannot be opened, in which case no instance is produced. Because this happens in
     * the constructor, construction itself does disk I/O.
     */
    protected CopyOfGreenDaoDatabaseConnection(Context c, final String dbName) {
        super();
        // null selects the platform's default cursor factory; the helper, not this class, decides
        // how the schema is created or upgraded.
        _db = (new DaoMaster.DevOpenHelper(c, dbName, null)).getWritableDatabase();
        _dm = new DaoMaster(_db);
        // The session is created once and kept, and every DAO field comes from it. runInTx on _ds
        // and every DAO operation therefore use the same SQLiteDatabase connection and join the
        // same transaction on the calling thread.
        _ds = _dm.newSession();
        _daoEgDictionaryEntryUpdateTable = _ds.getEgDictionaryEntryUpdateTableDao();
        _daoEgObjectUpdateTable = _ds.getEgObjectUpdateTableDao();
        _daoEgNewsIcon = _ds.getEgNewsIconDao();
        _daoEgLocationArea = _ds.getEgLocationAreaDao();
        _daoEgLocationType = _ds.getEgLocationTypeDao();
        _daoEgObject = _ds.getEgObjectDao();
        _daoEgRoom = _ds.getEgRoomDao();
        _daoEgActivityCategory = _ds.getEgActivityCategoryDao();
        _daoEgActivityType = _ds.getEgActivityTypeDao();
        _daoEgActivityTrack = _ds.getEgActivityTrackDao();
        _daoEgActivityTopic = _ds.getEgActivityTopicDao();
        _daoEgActivityStructure = _ds.getEgActivityStructureDao();
        _daoEgActivity = _ds.getEgActivityDao();
        _daoEgTimeFrame = _ds.getEgTimeFrameDao();
        _daoEgSession = _ds.getEgSessionDao();
        _daoEgTimeFrameUpdateTable = _ds.getEgTimeFrameUpdateTableDao();
        _daoEgNewsItem = _ds.getEgNewsItemDao();
        _daoEgActivityTrackUpdateTable = _ds.getEgActivityTrackUpdateTableDao();
        _daoEgRoomUpdateTable = _ds.getEgRoomUpdateTableDao();
        _daoEgLocationTypeUpdateTable = _ds.getEgLocationTypeUpdateTableDao();
        _daoEgSessionUpdateTable = _ds.getEgSessionUpdateTableDao();
        _daoEgDictionaryEntry = _ds.getEgDictionaryEntryDao();
        _daoEgActivityUpdateTable = _ds.getEgActivityUpdateTableDao();
        _daoEgNewsItemUpdateTable = _ds.getEgNewsItemUpdateTableDao();
        _daoEgAssetUpdateTable = _ds.getEgAssetUpdateTableDao();
        _daoEgActivityCategoryUpdateTable = _ds.getEgActivityCategoryUpdateTableDao();
        _daoEgActivityStructureUpdateTable = _ds.getEgActivityStructureUpdateTableDao();
        _daoEgAsset = _ds.getEgAssetDao();
        _daoEgActivityTypeUpdateTable = _ds.getEgActivityTypeUpdateTableDao();
        _daoEgActivityKeyword = _ds.getEgActivityKeywordDao();
        _daoEgActivityKeywordUpdateTable = _ds.getEgActivityKeywordUpdateTableDao();
        _daoEgLocationAreaUpdateTable = _ds.getEgLocationAreaUpdateTableDao();
        _daoEgActivityTopicUpdateTable = _ds.getEgActivityTopicUpdateTableDao();
    }

    /**
     * Clears the database and inserts all downloaded entities in the entity lists
     */
    public void createData(
            final List<EgActivityTrack> allEgActivityTrack,
            final List<EgActivityStructure> allEgActivityStructure,
            final List<EgLocationArea> allEgLocationArea,
            final List<EgLocationType> allEgLocationType,
            final List<EgObject> allEgObject,
            final List<EgRoom> allEgRoom,
            final List<EgTimeFrame> allEgTimeFrame,
            final List<EgActivityCategory> allEgActivityCategory,
            final List<EgActivityTopic> allEgActivityTopic,
            final List<EgActivityType> allEgActivityType,
            final List<EgActivity> allEgActivity,
            final List<EgSession> allEgSession,
            final List<EgAsset> allEgAsset,
            final List<EgNewsItem> allEgNewsItem,
            final List<EgDictionaryEntry> allEgDictionaryEntry,
            final List<EgActivityKeyword> allEgActivityKeyword) {
        // The monitor is taken before the transaction starts, the same order the other
        // synchronized methods use. It is held across the whole reload, so no other synchronized
        // method of this instance can see the tables emptied but not yet refilled.
        synchronized (this) {
            // The emptying runs first inside the transaction below, so it commits together with
            // the inserts.
            // Each insertAll call below starts its own runInTx, and Android's SQLiteDatabase nests
            // it inside this one. None of the new rows are committed before the last list is
            // written. An exception from any list rolls back all sixteen and propagates to the
            // caller.
            _ds.runInTx(new Runnable() {
                public void run() {
                    // Only the sixteen main tables are emptied; staging tables and news icons keep
                    // their rows. Updates staged before a full reload therefore survive it and are
                    // applied on top of the fresh data by the next commitDataUpdate.
                    clearAllMemory();
                    // The order is needed because insert resolves foreign keys only against rows
                    // already in the main tables. Location types and areas come before objects,
                    // objects before rooms, tracks before topics, structures, categories, topics
                    // and types before activities, and time frames, activities and rooms before
                    // sessions. Moving a list ahead of a kind it references makes every entity
                    // with a non-blank reference to that kind fail the lookup, get logged and be
                    // left out.
                    insertAllEgActivityTrack(allEgActivityTrack);
                    insertAllEgActivityStructure(allEgActivityStructure);
                    // A null argument is ignored by the matching insertAll, so passing null for
                    // one kind leaves that table empty after the reload rather than failing it.
                    insertAllEgLocationArea(allEgLocationArea);
                    insertAllEgLocationType(allEgLocationType);
                    insertAllEgObject(allEgObject);
                    insertAllEgRoom(allEgRoom);
                    insertAllEgTimeFrame(allEgTimeFrame);
                    insertAllEgActivityCategory(allEgActivityCategory);
                    insertAllEgActivityTopic(allEgActivityTopic);
                    insertAllEgActivityType(allEgActivityType);
                    insertAllEgActivity(allEgActivity);
                    // Sessions are inserted after all three kinds insert(EgSession) checks.
                    // Assets, news items, dictionary entries and keywords follow; their insert
                    // methods resolve no references, so their relative order does not change what
                    // is stored.
                    insertAllEgSession(allEgSession);
                    insertAllEgAsset(allEgAsset);
                    insertAllEgNewsItem(allEgNewsItem);
                    insertAllEgDictionaryEntry(allEgDictionaryEntry);
                    insertAllEgActivityKeyword(allEgActivityKeyword);
                }
            });
        }
    }

    /**
     * Gets all entities from entity-tables in the database
     */

    public List<EgDictionaryEntryUpdateTable> getAllEgDictionaryEntryUpdateTable() {
        // Holds the monitor only while loadAll runs; once returned, the list is no longer guarded,
        // so it can lag behind writes another thread commits afterwards. An empty table yields an
        // empty list, not null.
        synchronized (this) {
            List<EgDictionaryEntryUpdateTable> result = _daoEgDictionaryEntryUpdateTable.loadAll();
            return result;
        }
    }

    public List<EgObjectUpdateTable> getAllEgObjectUpdateTable() {
        synchronized (this) {
            // Reads the staging table. It shows objects staged by updateEgObject that
            // commitDataUpdate has not yet moved and cancleDataUpdate has not yet discarded, and
            // it is empty after either call completes.
            List<EgObjectUpdateTable> result = _daoEgObjectUpdateTable.loadAll();
            return result;
        }
    }

    public List<EgNewsIcon> getAllEgNewsIcon() {
        synchronized (this) {
            // Neither createData nor clearAllMemory touches the news-icon table, so this returns
            // the same rows before and after a full reload.
            List<EgNewsIcon> result = _daoEgNewsIcon.loadAll();
            return result;
        }
    }

    public List<EgLocationArea> getAllEgLocationArea() {
        synchronized (this) {
            List<EgLocationArea> result = _daoEgLocationArea.loadAll();
            return result;
        }
    }

    public List<EgLocationType> getAllEgLocationType() {
        synchronized (this) {
            List<EgLocationType> result = _daoEgLocationType.loadAll();
            return result;
        }
    }

    public List<EgObject> getAllEgObject() {
        synchronized (this) {
            // Stored objects carry both the location type and area server ids they arrived with
            // and the local long ids insert wrote through setLongLocationTypeId and
            // setLongLocationAreaId.
            List<EgObject> result = _daoEgObject.loadAll();
            return result;
        }
    }

    public List<EgRoom> getAllEgRoom() {
        synchronized (this) {
            // Each stored room passed the object check in insert(EgRoom), so a non-blank object
            // server id on a stored room had a matching object when the room was written.
            List<EgRoom> result = _daoEgRoom.loadAll();
            return result;
        }
    }

    public List<EgActivityCategory> getAllEgActivityCategory() {
        synchronized (this) {
            List<EgActivityCategory> result = _daoEgActivityCategory.loadAll();
            return result;
        }
    }

    public List<EgActivityType> getAllEgActivityType() {
        synchronized (this) {
            List<EgActivityType> result = _daoEgActivityType.loadAll();
            return result;
        }
    }

    public List<EgActivityTrack> getAllEgActivityTrack() {
        synchronized (this) {
            List<EgActivityTrack> result = _daoEgActivityTrack.loadAll();
            return result;
        }
    }

    public List<EgActivityTopic> getAllEgActivityTopic() {
        synchronized (this) {
            List<EgActivityTopic> result = _daoEgActivityTopic.loadAll();
            return result;
        }
    }

    public List<EgActivityStructure> getAllEgActivityStructure() {
        synchronized (this) {
            List<EgActivityStructure> result = _daoEgActivityStructure.loadAll();
            return result;
        }
    }

    public List<EgActivity> getAllEgActivity() {
        synchronized (this) {
            // Every activity returned here passed all four reference checks in insert(EgActivity)
            // when it was written; activities whose references did not resolve were never stored.
            List<EgActivity> result = _daoEgActivity.loadAll();
            return result;
        }
    }

    public List<EgTimeFrame> getAllEgTimeFrame() {
        synchronized (this) {
            List<EgTimeFrame> result = _daoEgTimeFrame.loadAll();
            return result;
        }
    }

    public List<EgSession> getAllEgSession() {
        synchronized (this) {
            // Sessions are stored only after their time frame, activity and room references
            // resolved at insert time, and each resolved reference is kept as a local long id.
            List<EgSession> result = _daoEgSession.loadAll();
            return result;
        }
    }

    public List<EgTimeFrameUpdateTable> getAllEgTimeFrameUpdateTable() {
        synchronized (this) {
            List<EgTimeFrameUpdateTable> result = _daoEgTimeFrameUpdateTable.loadAll();
            return result;
        }
    }

    public List<EgNewsItem> getAllEgNewsItem() {
        synchronized (this) {
            List<EgNewsItem> result = _daoEgNewsItem.loadAll();
            return result;
        }
    }

    public List<EgActivityTrackUpdateTable> getAllEgActivityTrackUpdateTable() {
        synchronized (this) {
            List<EgActivityTrackUpdateTable> result = _daoEgActivityTrackUpdateTable.loadAll();
            return result;
        }
    }

    public List<EgRoomUpdateTable> getAllEgRoomUpdateTable() {
        synchronized (this) {
            // Shows rooms still waiting in staging. At commit they are moved after objects, so a
            // staged room may refer to an object that exists only in the object staging table
            // until then.
            List<EgRoomUpdateTable> result = _daoEgRoomUpdateTable.loadAll();
            return result;
        }
    }

    public List<EgLocationTypeUpdateTable> getAllEgLocationTypeUpdateTable() {
        synchronized (this) {
            List<EgLocationTypeUpdateTable> result = _daoEgLocationTypeUpdateTable.loadAll();
            return result;
        }
    }

    public List<EgSessionUpdateTable> getAllEgSessionUpdateTable() {
        synchronized (this) {
            List<EgSessionUpdateTable> result = _daoEgSessionUpdateTable.loadAll();
            return result;
        }
    }

    public List<EgDictionaryEntry> getAllEgDictionaryEntry() {
        synchronized (this) {
            List<EgDictionaryEntry> result = _daoEgDictionaryEntry.loadAll();
            return result;
        }
    }

    public List<EgActivityUpdateTable> getAllEgActivityUpdateTable() {
        synchronized (this) {
            List<EgActivityUpdateTable> result = _daoEgActivityUpdateTable.loadAll();
            return result;
        }
    }

    public List<EgNewsItemUpdateTable> getAllEgNewsItemUpdateTable() {
        synchronized (this) {
            List<EgNewsItemUpdateTable> result = _daoEgNewsItemUpdateTable.loadAll();
            return result;
        }
    }

    public List<EgAssetUpdateTable> getAllEgAssetUpdateTable() {
        synchronized (this) {
            List<EgAssetUpdateTable> result = _daoEgAssetUpdateTable.loadAll();
            return result;
        }
    }

    public List<EgActivityCategoryUpdateTable> getAllEgActivityCategoryUpdateTable() {
        synchronized (this) {
            List<EgActivityCategoryUpdateTable> result = _daoEgActivityCategoryUpdateTable.loadAll();
            return result;
        }
    }

    public List<EgActivityStructureUpdateTable> getAllEgActivityStructureUpdateTable() {
        synchronized (this) {
            List<EgActivityStructureUpdateTable> result = _daoEgActivityStructureUpdateTable.loadAll();
            return result;
        }
    }

    public List<EgAsset> getAllEgAsset() {
        synchronized (this) {
            List<EgAsset> result = _daoEgAsset.loadAll();
            return result;
        }
    }

    public List<EgActivityTypeUpdateTable> getAllEgActivityTypeUpdateTable() {
        synchronized (this) {
            List<EgActivityTypeUpdateTable> result = _daoEgActivityTypeUpdateTable.loadAll();
            return result;
        }
    }

    public List<EgActivityKeyword> getAllEgActivityKeyword() {
        synchronized (this) {
            List<EgActivityKeyword> result = _daoEgActivityKeyword.loadAll();
            return result;
        }
    }

    public List<EgActivityKeywordUpdateTable> getAllEgActivityKeywordUpdateTable() {
        synchronized (this) {
            List<EgActivityKeywordUpdateTable> result = _daoEgActivityKeywordUpdateTable.loadAll();
            return result;
        }
    }

    public List<EgLocationAreaUpdateTable> getAllEgLocationAreaUpdateTable() {
        synchronized (this) {
            List<EgLocationAreaUpdateTable> result = _daoEgLocationAreaUpdateTable.loadAll();
            return result;
        }
    }

    public List<EgActivityTopicUpdateTable> getAllEgActivityTopicUpdateTable() {
        synchronized (this) {
            List<EgActivityTopicUpdateTable> result = _daoEgActivityTopicUpdateTable.loadAll();
            return result;
        }
    }

    /**
     * Stores entities in the intermediate update tables
     */

    public void updateEgDictionaryEntry(final List<EgDictionaryEntryUpdateTable> listEgDictionaryEntryUpdateTable) {
        // Appends rows to the staging table only; the main table changes only when
        // commitDataUpdate runs. Unlike insert, nothing is looked up by server id here, so staging
        // the same entry twice stores two rows. At commit both are applied in load order and the
        // later one ends up in the main table. A null list is ignored, and all rows of one call
        // share a transaction, so one failing insert discards the whole call.
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgDictionaryEntryUpdateTable != null) {
                        for (EgDictionaryEntryUpdateTable entity : listEgDictionaryEntryUpdateTable) {
                            _daoEgDictionaryEntryUpdateTable.insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void updateEgLocationArea(final List<EgLocationAreaUpdateTable> listEgLocationAreaUpdateTable) {
        // Staged location areas are moved second at commit, just after dictionary entries and
        // before objects. An object staged in the same batch can therefore refer to an area that
        // is new in that batch.
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgLocationAreaUpdateTable != null) {
                        for (EgLocationAreaUpdateTable entity : listEgLocationAreaUpdateTable) {
                            _daoEgLocationAreaUpdateTable.insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void updateEgLocationType(final List<EgLocationTypeUpdateTable> listEgLocationTypeUpdateTable) {
        // Staged location types are moved before objects at commit, so a newly staged object can
        // name a type that arrives in the same update.
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgLocationTypeUpdateTable != null) {
                        for (EgLocationTypeUpdateTable entity : listEgLocationTypeUpdateTable) {
                            _daoEgLocationTypeUpdateTable.insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void updateEgObject(final List<EgObjectUpdateTable> listEgObjectUpdateTable) {
        // Staged objects are moved after both location areas and types, the two references
        // insert(EgObject) checks, and before rooms, which refer to objects.
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgObjectUpdateTable != null) {
                        for (EgObjectUpdateTable entity : listEgObjectUpdateTable) {
                            _daoEgObjectUpdateTable.insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void updateEgRoom(final List<EgRoomUpdateTable> listEgRoomUpdateTable) {
        // Rooms are moved right after objects at commit, so a staged room may name an object that
        // is new in the same update. They are also moved before sessions, which look rooms up.
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgRoomUpdateTable != null) {
                        for (EgRoomUpdateTable entity : listEgRoomUpdateTable) {
                            _daoEgRoomUpdateTable.insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void updateEgActivityType(final List<EgActivityTypeUpdateTable> listEgActivityTypeUpdateTable) {
        // Activity types are moved ahead of tracks, topics and activities at commit; only
        // insert(EgActivity) looks types up.
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgActivityTypeUpdateTable != null) {
                        for (EgActivityTypeUpdateTable entity : listEgActivityTypeUpdateTable) {
                            _daoEgActivityTypeUpdateTable.insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void updateEgActivityTrack(final List<EgActivityTrackUpdateTable> listEgActivityTrackUpdateTable) {
        // Tracks are moved before topics, the only kind whose insert checks a track reference.
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgActivityTrackUpdateTable != null) {
                        for (EgActivityTrackUpdateTable entity : listEgActivityTrackUpdateTable) {
                            _daoEgActivityTrackUpdateTable.insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void updateEgActivityTopic(final List<EgActivityTopicUpdateTable> listEgActivityTopicUpdateTable) {
        // Topics are moved after tracks and before activities. A topic can therefore name a track
        // staged alongside it, and an activity can name a topic staged alongside it.
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgActivityTopicUpdateTable != null) {
                        for (EgActivityTopicUpdateTable entity : listEgActivityTopicUpdateTable) {
                            _daoEgActivityTopicUpdateTable.insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void updateEgActivityCategory(final List<EgActivityCategoryUpdateTable> listEgActivityCategoryUpdateTable) {
        // Categories are moved before activities, which check a category reference on insert.
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgActivityCategoryUpdateTable != null) {
                        for (EgActivityCategoryUpdateTable entity : listEgActivityCategoryUpdateTable) {
                            _daoEgActivityCategoryUpdateTable.insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void updateEgActivityStructure(final List<EgActivityStructureUpdateTable> listEgActivityStructureUpdateTable) {
        // Structures are moved just before activities, the only kind whose insert checks a
        // structure reference.
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgActivityStructureUpdateTable != null) {
                        for (EgActivityStructureUpdateTable entity : listEgActivityStructureUpdateTable) {
                            _daoEgActivityStructureUpdateTable.insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void updateEgActivity(final List<EgActivityUpdateTable> listEgActivityUpdateTable) {
        // Activities are moved after types, topics, categories and structures, their four checked
        // references, and before sessions, which check an activity reference.
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgActivityUpdateTable != null) {
                        for (EgActivityUpdateTable entity : listEgActivityUpdateTable) {
                            _daoEgActivityUpdateTable.insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void updateEgNewsItem(final List<EgNewsItemUpdateTable> listEgNewsItemUpdateTable) {
        // News items resolve no references, so where they fall in the commit order does not change
        // what is stored.
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgNewsItemUpdateTable != null) {
                        for (EgNewsItemUpdateTable entity : listEgNewsItemUpdateTable) {
                            _daoEgNewsItemUpdateTable.insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void updateEgActivityKeyword(final List<EgActivityKeywordUpdateTable> listEgActivityKeywordUpdateTable) {
        // Keywords are moved after activities at commit; their insert resolves no references.
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgActivityKeywordUpdateTable != null) {
                        for (EgActivityKeywordUpdateTable entity : listEgActivityKeywordUpdateTable) {
                            _daoEgActivityKeywordUpdateTable.insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void updateEgTimeFrame(final List<EgTimeFrameUpdateTable> listEgTimeFrameUpdateTable) {
        // Time frames are moved late, after activities, but still ahead of sessions, the only kind
        // whose insert looks them up.
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgTimeFrameUpdateTable != null) {
                        for (EgTimeFrameUpdateTable entity : listEgTimeFrameUpdateTable) {
                            _daoEgTimeFrameUpdateTable.insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void updateEgSession(final List<EgSessionUpdateTable> listEgSessionUpdateTable) {
        // Sessions are moved after activities, time frames and rooms, the three references
        // insert(EgSession) checks, so a session and everything it names can arrive in one update.
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgSessionUpdateTable != null) {
                        for (EgSessionUpdateTable entity : listEgSessionUpdateTable) {
                            _daoEgSessionUpdateTable.insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void updateEgAsset(final List<EgAssetUpdateTable> listEgAssetUpdateTable) {
        // Assets are moved last; no insert in this class looks them up, so they depend on nothing
        // staged earlier.
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgAssetUpdateTable != null) {
                        for (EgAssetUpdateTable entity : listEgAssetUpdateTable) {
                            _daoEgAssetUpdateTable.insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Moves staged tracks into the main table one at a time. When a stored track has the same
     * server id, its local id is copied onto the incoming entity before the old row is deleted.
     * The new row then takes over that id, so topics whose long track id points at it keep
     * pointing at the replacement. Example: a stored track with server id T1 has local id 4; the
     * staged T1 receives id 4, row 4 is deleted and the new data is written as row 4.
     */
    protected void updateEgActivityTrackFromUpdateTable(final List<? extends EgActivityTrack> listEgActivityTrack) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgActivityTrack != null) {

                        for (EgActivityTrack entity : listEgActivityTrack) {
                            // The loop variable's static type is EgActivityTrack, so insert and
                            // delete resolve to the main-table overloads even though the runtime
                            // elements are staging objects loaded by commitDataUpdate.
                            EgActivityTrack egActivityTrack = getEgActivityTrackWithServerId(entity.getActivityTrackId());
                            if (egActivityTrack != null) {
                                entity.setId(egActivityTrack.getId());
                                delete(egActivityTrack);
                            }
                            // insert repeats the server-id lookup, which finds nothing once the
                            // delete above has run unless the table held duplicates. It then
                            // writes the entity with whatever id it now carries.
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Uses the same replace-and-keep-id steps as for tracks; keeping the id matters because
     * activities store a structure's local id through setLongActivityStructureId.
     */
    protected void updateEgActivityStructureFromUpdateTable(final List<? extends EgActivityStructure> listEgActivityStructure) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgActivityStructure != null) {

                        for (EgActivityStructure entity : listEgActivityStructure) {
                            EgActivityStructure egActivityStructure = getEgActivityStructureWithServerId(entity.getActivityStructureId());
                            if (egActivityStructure != null) {
                                entity.setId(egActivityStructure.getId());
                                delete(egActivityStructure);
                            }
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Keeping the old local id preserves objects whose long location area id refers to it. The
     * area insert checks no references, so every staged area is written.
     */
    protected void updateEgLocationAreaFromUpdateTable(final List<? extends EgLocationArea> listEgLocationArea) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgLocationArea != null) {

                        for (EgLocationArea entity : listEgLocationArea) {
                            EgLocationArea egLocationArea = getEgLocationAreaWithServerId(entity.getLocationAreaId());
                            if (egLocationArea != null) {
                                entity.setId(egLocationArea.getId());
                                delete(egLocationArea);
                            }
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Objects keep a valid long location type id across a replacement, because the incoming type
     * reuses the stored row's local id.
     */
    protected void updateEgLocationTypeFromUpdateTable(final List<? extends EgLocationType> listEgLocationType) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgLocationType != null) {

                        for (EgLocationType entity : listEgLocationType) {
                            EgLocationType egLocationType = getEgLocationTypeWithServerId(entity.getLocationTypeId());
                            if (egLocationType != null) {
                                entity.setId(egLocationType.getId());
                                delete(egLocationType);
                            }
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Moves staged objects with the same keep-the-id replacement as the other kinds, plus a
     * restore step. insert(EgObject) can decline an entity whose location type or area does not
     * resolve, and in that case the row just deleted would otherwise be lost.
     */
    protected void updateEgObjectFromUpdateTable(final List<? extends EgObject> listEgObject) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgObject != null) {

                        for (EgObject entity : listEgObject) {
                            EgObject egObject = getEgObjectWithServerId(entity.getObjectId());
                            if (egObject != null) {
                                entity.setId(egObject.getId());
                                delete(egObject);
                            }
                            insert(entity);
                            // Restores the deleted object when the new version was not written:
                            // egObject non-null means a row was replaced, and a second lookup
                            // returning null means insert declined it. The old entity still holds
                            // its local id, so rooms referring to that id find it again. It goes
                            // straight to the DAO, skipping the reference checks it passed when
                            // first stored. Example: stored O1 is replaced by a staged O1 naming
                            // missing type LT9; insert logs and returns, the lookup finds no O1,
                            // and the old O1 is written back.
                            if (egObject != null && getEgObjectWithServerId(entity.getObjectId()) == null) {
                                _daoEgObject.insert(egObject);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Rooms use the replace-and-keep-id steps, so sessions' long room ids stay valid. There is no
     * restore step here: when insert(EgRoom) declines because the object id has no match, the
     * earlier room row remains deleted.
     */
    protected void updateEgRoomFromUpdateTable(final List<? extends EgRoom> listEgRoom) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgRoom != null) {

                        for (EgRoom entity : listEgRoom) {
                            EgRoom egRoom = getEgRoomWithServerId(entity.getRoomId());
                            if (egRoom != null) {
                                entity.setId(egRoom.getId());
                                delete(egRoom);
                            }
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Time frames reuse the stored row's local id on replacement, which keeps sessions' long time
     * frame ids pointed at the new data. Their insert checks nothing, so each staged time frame is
     * written.
     */
    protected void updateEgTimeFrameFromUpdateTable(final List<? extends EgTimeFrame> listEgTimeFrame) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgTimeFrame != null) {

                        for (EgTimeFrame entity : listEgTimeFrame) {
                            EgTimeFrame egTimeFrame = getEgTimeFrameWithServerId(entity.getTimeFrameId());
                            if (egTimeFrame != null) {
                                entity.setId(egTimeFrame.getId());
                                delete(egTimeFrame);
                            }
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Replacing a category keeps the local id that activities store through
     * setLongActivityCategoryId.
     */
    protected void updateEgActivityCategoryFromUpdateTable(final List<? extends EgActivityCategory> listEgActivityCategory) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgActivityCategory != null) {

                        for (EgActivityCategory entity : listEgActivityCategory) {
                            EgActivityCategory egActivityCategory = getEgActivityCategoryWithServerId(entity.getActivityCategoryId());
                            if (egActivityCategory != null) {
                                entity.setId(egActivityCategory.getId());
                                delete(egActivityCategory);
                            }
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Topics keep their local id across replacement, so activities' long topic ids stay valid;
     * insert(EgActivityTopic) may still decline a topic whose track id has no match.
     */
    protected void updateEgActivityTopicFromUpdateTable(final List<? extends EgActivityTopic> listEgActivityTopic) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgActivityTopic != null) {

                        for (EgActivityTopic entity : listEgActivityTopic) {
                            EgActivityTopic egActivityTopic = getEgActivityTopicWithServerId(entity.getActivityTopicId());
                            if (egActivityTopic != null) {
                                entity.setId(egActivityTopic.getId());
                                delete(egActivityTopic);
                            }
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Types are replaced under the same local id, so activities' long type ids remain valid after
     * an update.
     */
    protected void updateEgActivityTypeFromUpdateTable(final List<? extends EgActivityType> listEgActivityType) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgActivityType != null) {

                        for (EgActivityType entity : listEgActivityType) {
                            EgActivityType egActivityType = getEgActivityTypeWithServerId(entity.getActivityTypeId());
                            if (egActivityType != null) {
                                entity.setId(egActivityType.getId());
                                delete(egActivityType);
                            }
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Activities keep their local id for sessions' long activity ids; insert(EgActivity) declines
     * an activity if any of its four non-blank references fails to resolve.
     */
    protected void updateEgActivityFromUpdateTable(final List<? extends EgActivity> listEgActivity) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgActivity != null) {

                        for (EgActivity entity : listEgActivity) {
                            EgActivity egActivity = getEgActivityWithServerId(entity.getActivityId());
                            if (egActivity != null) {
                                entity.setId(egActivity.getId());
                                delete(egActivity);
                            }
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sessions are the last referencing kind to be moved; insert(EgSession) checks time frame,
     * activity and room in that order.
     */
    protected void updateEgSessionFromUpdateTable(final List<? extends EgSession> listEgSession) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgSession != null) {

                        for (EgSession entity : listEgSession) {
                            EgSession egSession = getEgSessionWithServerId(entity.getSessionId());
                            if (egSession != null) {
                                entity.setId(egSession.getId());
                                delete(egSession);
                            }
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Assets are replaced by server id with their local id kept; nothing in this class stores a
     * reference to them.
     */
    protected void updateEgAssetFromUpdateTable(final List<? extends EgAsset> listEgAsset) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgAsset != null) {

                        for (EgAsset entity : listEgAsset) {
                            EgAsset egAsset = getEgAssetWithServerId(entity.getAssetId());
                            if (egAsset != null) {
                                entity.setId(egAsset.getId());
                                delete(egAsset);
                            }
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * News items are replaced under the same local id, and their insert performs no reference
     * checks.
     */
    protected void updateEgNewsItemFromUpdateTable(final List<? extends EgNewsItem> listEgNewsItem) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgNewsItem != null) {

                        for (EgNewsItem entity : listEgNewsItem) {
                            EgNewsItem egNewsItem = getEgNewsItemWithServerId(entity.getNewsItemId());
                            if (egNewsItem != null) {
                                entity.setId(egNewsItem.getId());
                                delete(egNewsItem);
                            }
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Dictionary entries are the first kind commitDataUpdate moves; each one replaces any stored
     * entry with the same server id.
     */
    protected void updateEgDictionaryEntryFromUpdateTable(final List<? extends EgDictionaryEntry> listEgDictionaryEntry) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgDictionaryEntry != null) {

                        for (EgDictionaryEntry entity : listEgDictionaryEntry) {
                            EgDictionaryEntry egDictionaryEntry = getEgDictionaryEntryWithServerId(entity.getDictionaryEntryId());
                            if (egDictionaryEntry != null) {
                                entity.setId(egDictionaryEntry.getId());
                                delete(egDictionaryEntry);
                            }
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Keywords follow the same keep-the-id replacement, and insert checks no references for them.
     */
    protected void updateEgActivityKeywordFromUpdateTable(final List<? extends EgActivityKeyword> listEgActivityKeyword) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (listEgActivityKeyword != null) {

                        for (EgActivityKeyword entity : listEgActivityKeyword) {
                            EgActivityKeyword egActivityKeyword = getEgActivityKeywordWithServerId(entity.getActivityKeywordId());
                            if (egActivityKeyword != null) {
                                entity.setId(egActivityKeyword.getId());
                                delete(egActivityKeyword);
                            }
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * This methods are evaluate the entity lists that are stored in the
     * intermediate tables (suffix: UpdateTable)
     */

    protected void afterUpdatingAllEgActivityTrack(List<? extends EgActivityTrack> allEgActivityTrack) {
    }

    /**
     * Every afterUpdating hook does nothing here, and a subclass can override them.
     * commitDataUpdate calls each one inside its transaction after all sixteen staging tables have
     * been moved. It passes the entities it loaded from staging, whose ids were rewritten to the
     * main-table ids wherever a stored row was replaced. The list is cleared as soon as the hook
     * returns, so an override that needs the entities later must copy them. An exception thrown
     * from any hook rolls back the whole commit.
     */
    protected void afterUpdatingAllEgActivityStructure(List<? extends EgActivityStructure> allEgActivityStructure) {
    }

    protected void afterUpdatingAllEgLocationArea(List<? extends EgLocationArea> allEgLocationArea) {
    }

    protected void afterUpdatingAllEgLocationType(List<? extends EgLocationType> allEgLocationType) {
    }

    /**
     * The object list holds every staged object, whether insert wrote it or declined it and the
     * previous version was restored, so an override cannot tell from the list alone which ones
     * took effect.
     */
    protected void afterUpdatingAllEgObject(List<? extends EgObject> allEgObject) {
    }

    protected void afterUpdatingAllEgRoom(List<? extends EgRoom> allEgRoom) {
    }

    protected void afterUpdatingAllEgTimeFrame(List<? extends EgTimeFrame> allEgTimeFrame) {
    }

    protected void afterUpdatingAllEgActivityCategory(List<? extends EgActivityCategory> allEgActivityCategory) {
    }

    protected void afterUpdatingAllEgActivityTopic(List<? extends EgActivityTopic> allEgActivityTopic) {
    }

    protected void afterUpdatingAllEgActivityType(List<? extends EgActivityType> allEgActivityType) {
    }

    protected void afterUpdatingAllEgActivity(List<? extends EgActivity> allEgActivity) {
    }

    protected void afterUpdatingAllEgSession(List<? extends EgSession> allEgSession) {
    }

    protected void afterUpdatingAllEgAsset(List<? extends EgAsset> allEgAsset) {
    }

    protected void afterUpdatingAllEgNewsItem(List<? extends EgNewsItem> allEgNewsItem) {
    }

    protected void afterUpdatingAllEgDictionaryEntry(List<? extends EgDictionaryEntry> allEgDictionaryEntry) {
    }

    protected void afterUpdatingAllEgActivityKeyword(List<? extends EgActivityKeyword> allEgActivityKeyword) {
    }

    /**
     * Called by commitDataUpdate only after its transaction has committed and the monitor on this
     * is released, so another thread can change the tables before an override runs. It is skipped
     * when the transfer throws.
     */
    protected void afterUpdatingAllEntities() {
    }

    /**
     * Clears the database
     */
    public void clearAllMemory() {
        // Has no transaction of its own. Inside createData it joins that transaction, but when
        // called directly each deleteAll commits separately, so an exception partway through
        // leaves earlier tables empty and later ones intact. Tables are emptied in the same order
        // createData refills them.
        synchronized (this) {
            _daoEgActivityTrack.deleteAll();
            _daoEgActivityStructure.deleteAll();
            _daoEgLocationArea.deleteAll();
            _daoEgLocationType.deleteAll();
            _daoEgObject.deleteAll();
            _daoEgRoom.deleteAll();
            _daoEgTimeFrame.deleteAll();
            _daoEgActivityCategory.deleteAll();
            _daoEgActivityTopic.deleteAll();
            _daoEgActivityType.deleteAll();
            _daoEgActivity.deleteAll();
            _daoEgSession.deleteAll();
            _daoEgAsset.deleteAll();
            _daoEgNewsItem.deleteAll();
            _daoEgDictionaryEntry.deleteAll();
            _daoEgActivityKeyword.deleteAll();
        }
    }

    /**
     * Deletes entity from the database
     */

    protected void delete(EgDictionaryEntryUpdateTable entity) {
        // Deletes by primary key through the DAO chosen by the argument's static type. Because
        // each staging class extends its main class, a variable typed as the staging class picks
        // the staging overload and one typed as the main class picks the main overload. Example:
        // an EgObjectUpdateTable held in an EgObject variable is deleted from the main object
        // table, using whatever id it carries.
        synchronized (this) {
            _daoEgDictionaryEntryUpdateTable.delete(entity);
        }
    }

    protected void delete(EgObjectUpdateTable entity) {
        synchronized (this) {
            _daoEgObjectUpdateTable.delete(entity);
        }
    }

    protected void delete(EgNewsIcon entity) {
        synchronized (this) {
            // The only way in this class to remove a news icon; clearAllMemory leaves that table
            // alone.
            _daoEgNewsIcon.delete(entity);
        }
    }

    protected void delete(EgLocationArea entity) {
        synchronized (this) {
            _daoEgLocationArea.delete(entity);
        }
    }

    protected void delete(EgLocationType entity) {
        synchronized (this) {
            _daoEgLocationType.delete(entity);
        }
    }

    protected void delete(EgObject entity) {
        synchronized (this) {
            // Used by insert(EgObject) and updateEgObjectFromUpdateTable to drop the row being
            // replaced. Both then write either the new version or, in the update path, the
            // restored old one.
            _daoEgObject.delete(entity);
        }
    }

    protected void delete(EgRoom entity) {
        synchronized (this) {
            _daoEgRoom.delete(entity);
        }
    }

    protected void delete(EgActivityCategory entity) {
        synchronized (this) {
            _daoEgActivityCategory.delete(entity);
        }
    }

    protected void delete(EgActivityType entity) {
        synchronized (this) {
            _daoEgActivityType.delete(entity);
        }
    }

    protected void delete(EgActivityTrack entity) {
        synchronized (this) {
            // insert(EgActivityTrack) calls this on the first stored track with a matching server
            // id before writing the new one.
            _daoEgActivityTrack.delete(entity);
        }
    }

    protected void delete(EgActivityTopic entity) {
        synchronized (this) {
            _daoEgActivityTopic.delete(entity);
        }
    }

    protected void delete(EgActivityStructure entity) {
        synchronized (this) {
            _daoEgActivityStructure.delete(entity);
        }
    }

    protected void delete(EgActivity entity) {
        synchronized (this) {
            _daoEgActivity.delete(entity);
        }
    }

    protected void delete(EgTimeFrame entity) {
        synchronized (this) {
            _daoEgTimeFrame.delete(entity);
        }
    }

    protected void delete(EgSession entity) {
        synchronized (this) {
            _daoEgSession.delete(entity);
        }
    }

    protected void delete(EgTimeFrameUpdateTable entity) {
        synchronized (this) {
            // Removes a single staged time frame; commitDataUpdate and cancleDataUpdate empty
            // staging with deleteAll rather than through these per-entity overloads.
            _daoEgTimeFrameUpdateTable.delete(entity);
        }
    }

    protected void delete(EgNewsItem entity) {
        synchronized (this) {
            _daoEgNewsItem.delete(entity);
        }
    }

    protected void delete(EgActivityTrackUpdateTable entity) {
        synchronized (this) {
            _daoEgActivityTrackUpdateTable.delete(entity);
        }
    }

    protected void delete(EgRoomUpdateTable entity) {
        synchronized (this) {
            _daoEgRoomUpdateTable.delete(entity);
        }
    }

    protected void delete(EgLocationTypeUpdateTable entity) {
        synchronized (this) {
            _daoEgLocationTypeUpdateTable.delete(entity);
        }
    }

    protected void delete(EgSessionUpdateTable entity) {
        synchronized (this) {
            _daoEgSessionUpdateTable.delete(entity);
        }
    }

    protected void delete(EgDictionaryEntry entity) {
        synchronized (this) {
            _daoEgDictionaryEntry.delete(entity);
        }
    }

    protected void delete(EgActivityUpdateTable entity) {
        synchronized (this) {
            _daoEgActivityUpdateTable.delete(entity);
        }
    }

    protected void delete(EgNewsItemUpdateTable entity) {
        synchronized (this) {
            _daoEgNewsItemUpdateTable.delete(entity);
        }
    }

    protected void delete(EgAssetUpdateTable entity) {
        synchronized (this) {
            _daoEgAssetUpdateTable.delete(entity);
        }
    }

    protected void delete(EgActivityCategoryUpdateTable entity) {
        synchronized (this) {
            _daoEgActivityCategoryUpdateTable.delete(entity);
        }
    }

    protected void delete(EgActivityStructureUpdateTable entity) {
        synchronized (this) {
            _daoEgActivityStructureUpdateTable.delete(entity);
        }
    }

    protected void delete(EgAsset entity) {
        synchronized (this) {
            _daoEgAsset.delete(entity);
        }
    }

    protected void delete(EgActivityTypeUpdateTable entity) {
        synchronized (this) {
            _daoEgActivityTypeUpdateTable.delete(entity);
        }
    }

    protected void delete(EgActivityKeyword entity) {
        synchronized (this) {
            _daoEgActivityKeyword.delete(entity);
        }
    }

    protected void delete(EgActivityKeywordUpdateTable entity) {
        synchronized (this) {
            _daoEgActivityKeywordUpdateTable.delete(entity);
        }
    }

    protected void delete(EgLocationAreaUpdateTable entity) {
        synchronized (this) {
            _daoEgLocationAreaUpdateTable.delete(entity);
        }
    }

    protected void delete(EgActivityTopicUpdateTable entity) {
        synchronized (this) {
            _daoEgActivityTopicUpdateTable.delete(entity);
        }
    }

    /**
     * Insert all entities from entity lists into the database
     */

    public void insertAllEgDictionaryEntryUpdateTable(final List<EgDictionaryEntryUpdateTable> entityList) {
        // Passes each entity to the insert overload picked for its static type,
        // EgDictionaryEntryUpdateTable. All entities of one call share a runInTx, so an exception
        // rolls the whole list back, and a null list does nothing.
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgDictionaryEntryUpdateTable entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void insertAllEgObjectUpdateTable(final List<EgObjectUpdateTable> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgObjectUpdateTable entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Location areas resolve no references, so every entity in the list is written, each one
     * replacing any stored area with the same server id.
     */
    public void insertAllEgLocationArea(final List<EgLocationArea> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgLocationArea entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void insertAllEgLocationType(final List<EgLocationType> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgLocationType entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Objects whose non-blank location type or area id has no stored match are logged and left out
     * without an exception, so the transaction still commits the rest of the list.
     */
    public void insertAllEgObject(final List<EgObject> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgObject entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Rooms naming an object that is not yet stored are left out, so this must run after the
     * objects they refer to are in the main table, as createData does.
     */
    public void insertAllEgRoom(final List<EgRoom> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgRoom entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void insertAllEgActivityCategory(final List<EgActivityCategory> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgActivityCategory entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void insertAllEgActivityType(final List<EgActivityType> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgActivityType entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Within one list, entities sharing a server id collapse into one row: the second insert
     * deletes the first and takes its place. Example: two tracks both with server id T1 leave one
     * T1 row holding the second track's data.
     */
    public void insertAllEgActivityTrack(final List<EgActivityTrack> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgActivityTrack entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Topics need their track, if one is named, to be stored already; for a fresh load
     * insertAllEgActivityTrack must have run first.
     */
    public void insertAllEgActivityTopic(final List<EgActivityTopic> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgActivityTopic entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void insertAllEgActivityStructure(final List<EgActivityStructure> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgActivityStructure entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * An activity is stored only when each of its four non-blank references resolves. A single
     * unresolved reference leaves that activity out while the rest of the list is still written.
     */
    public void insertAllEgActivity(final List<EgActivity> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgActivity entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void insertAllEgTimeFrame(final List<EgTimeFrame> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgTimeFrame entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sessions are checked against stored time frames, activities and rooms. All three kinds must
     * be loaded first, or sessions that name them are dropped with a log line.
     */
    public void insertAllEgSession(final List<EgSession> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgSession entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void insertAllEgTimeFrameUpdateTable(final List<EgTimeFrameUpdateTable> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgTimeFrameUpdateTable entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void insertAllEgNewsItem(final List<EgNewsItem> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgNewsItem entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void insertAllEgActivityTrackUpdateTable(final List<EgActivityTrackUpdateTable> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgActivityTrackUpdateTable entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void insertAllEgRoomUpdateTable(final List<EgRoomUpdateTable> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgRoomUpdateTable entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void insertAllEgLocationTypeUpdateTable(final List<EgLocationTypeUpdateTable> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgLocationTypeUpdateTable entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void insertAllEgSessionUpdateTable(final List<EgSessionUpdateTable> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgSessionUpdateTable entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void insertAllEgDictionaryEntry(final List<EgDictionaryEntry> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgDictionaryEntry entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void insertAllEgActivityUpdateTable(final List<EgActivityUpdateTable> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgActivityUpdateTable entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void insertAllEgNewsItemUpdateTable(final List<EgNewsItemUpdateTable> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgNewsItemUpdateTable entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void insertAllEgAssetUpdateTable(final List<EgAssetUpdateTable> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgAssetUpdateTable entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void insertAllEgActivityCategoryUpdateTable(final List<EgActivityCategoryUpdateTable> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgActivityCategoryUpdateTable entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void insertAllEgActivityStructureUpdateTable(final List<EgActivityStructureUpdateTable> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgActivityStructureUpdateTable entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Assets go through the plain replace-by-server-id insert, with no reference checks.
     */
    public void insertAllEgAsset(final List<EgAsset> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgAsset entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void insertAllEgActivityTypeUpdateTable(final List<EgActivityTypeUpdateTable> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgActivityTypeUpdateTable entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Keywords, like assets, are only replaced by server id; no reference of theirs is resolved.
     */
    public void insertAllEgActivityKeyword(final List<EgActivityKeyword> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgActivityKeyword entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void insertAllEgActivityKeywordUpdateTable(final List<EgActivityKeywordUpdateTable> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgActivityKeywordUpdateTable entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void insertAllEgLocationAreaUpdateTable(final List<EgLocationAreaUpdateTable> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgLocationAreaUpdateTable entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    public void insertAllEgActivityTopicUpdateTable(final List<EgActivityTopicUpdateTable> entityList) {
        synchronized (this) {
            _ds.runInTx(new Runnable() {
                public void run() {
                    if (entityList != null) {
                        for (EgActivityTopicUpdateTable entity : entityList) {
                            insert(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     *
     * Gets entities with a given server id
     */

    public EgActivityTrack getEgActivityTrackWithServerId(String serverId) {
        // Queries the main table for rows whose server-id column equals serverId and returns the
        // first, or null when there is none. The query sets no order, so if several rows share the
        // id, SQLite decides which one is returned. Example: with tracks T1 and T2 stored,
        // serverId T2 gives a one-element list and that track; T9 gives an empty list and null.
        synchronized (this) {
            EgActivityTrack result;
            List<EgActivityTrack> resultList = _daoEgActivityTrack.queryBuilder().where(EgActivityTrackDao.Properties.ActivityTrackId.eq(serverId)).list();
            if (resultList.size() == 0) {
                result = null;
            } else {
                result = resultList.get(0);
            }
            return result;
        }
    }

    public EgActivityStructure getEgActivityStructureWithServerId(String serverId) {
        synchronized (this) {
            EgActivityStructure result;
            List<EgActivityStructure> resultList = _daoEgActivityStructure.queryBuilder().where(EgActivityStructureDao.Properties.ActivityStructureId.eq(serverId)).list();
            if (resultList.size() == 0) {
                result = null;
            } else {
                result = resultList.get(0);
            }
            return result;
        }
    }

    public EgLocationArea getEgLocationAreaWithServerId(String serverId) {
        synchronized (this) {
            EgLocationArea result;
            // insert(EgObject) uses this to turn an object's location area server id into the
            // area's local id. updateEgLocationAreaFromUpdateTable uses it to find the row whose
            // id a staged area should take over.
            List<EgLocationArea> resultList = _daoEgLocationArea.queryBuilder().where(EgLocationAreaDao.Properties.LocationAreaId.eq(serverId)).list();
            if (resultList.size() == 0) {
                result = null;
            } else {
                result = resultList.get(0);
            }
            return result;
        }
    }

    public EgLocationType getEgLocationTypeWithServerId(String serverId) {
        synchronized (this) {
            EgLocationType result;
            // Serves the first of the two reference checks in insert(EgObject) and the replacement
            // lookup in updateEgLocationTypeFromUpdateTable.
            List<EgLocationType> resultList = _daoEgLocationType.queryBuilder().where(EgLocationTypeDao.Properties.LocationTypeId.eq(serverId)).list();
            if (resultList.size() == 0) {
                result = null;
            } else {
                result = resultList.get(0);
            }
            return result;
        }
    }

    public EgObject getEgObjectWithServerId(String serverId) {
        synchronized (this) {
            EgObject result;
            // Called twice per staged object in updateEgObjectFromUpdateTable, before and after
            // insert, to detect whether insert wrote the new version; insert(EgRoom) uses it to
            // resolve a room's object.
            List<EgObject> resultList = _daoEgObject.queryBuilder().where(EgObjectDao.Properties.ObjectId.eq(serverId)).list();
            if (resultList.size() == 0) {
                result = null;
            } else {
                result = resultList.get(0);
            }
            return result;
        }
    }

    public EgRoom getEgRoomWithServerId(String serverId) {
        synchronized (this) {
            EgRoom result;
            // Backs the third reference check in insert(EgSession), run only after the time frame
            // and activity checks passed.
            List<EgRoom> resultList = _daoEgRoom.queryBuilder().where(EgRoomDao.Properties.RoomId.eq(serverId)).list();
            if (resultList.size() == 0) {
                result = null;
            } else {
                result = resultList.get(0);
            }
            return result;
        }
    }

    public EgTimeFrame getEgTimeFrameWithServerId(String serverId) {
        synchronized (this) {
            EgTimeFrame result;
            // Backs the first reference check in insert(EgSession); a session naming an unknown
            // time frame is rejected before its activity or room is looked up.
            List<EgTimeFrame> resultList = _daoEgTimeFrame.queryBuilder().where(EgTimeFrameDao.Properties.TimeFrameId.eq(serverId)).list();
            if (resultList.size() == 0) {
                result = null;
            } else {
                result = resultList.get(0);
            }
            return result;
        }
    }

    public EgActivityCategory getEgActivityCategoryWithServerId(String serverId) {
        synchronized (this) {
            EgActivityCategory result;
            List<EgActivityCategory> resultList = _daoEgActivityCategory.queryBuilder().where(EgActivityCategoryDao.Properties.ActivityCategoryId.eq(serverId)).list();
            if (resultList.size() == 0) {
                result = null;
            } else {
                result = resultList.get(0);
            }
            return result;
        }
    }

    public EgActivityTopic getEgActivityTopicWithServerId(String serverId) {
        synchronized (this) {
            EgActivityTopic result;
            List<EgActivityTopic> resultList = _daoEgActivityTopic.queryBuilder().where(EgActivityTopicDao.Properties.ActivityTopicId.eq(serverId)).list();
            if (resultList.size() == 0) {
                result = null;
            } else {
                result = resultList.get(0);
            }
            return result;
        }
    }

    public EgActivityType getEgActivityTypeWithServerId(String serverId) {
        synchronized (this) {
            EgActivityType result;
            // Backs the first of the four reference checks in insert(EgActivity).
            List<EgActivityType> resultList = _daoEgActivityType.queryBuilder().where(EgActivityTypeDao.Properties.ActivityTypeId.eq(serverId)).list();
            if (resultList.size() == 0) {
                result = null;
            } else {
                result = resultList.get(0);
            }
            return result;
        }
    }

    public EgActivity getEgActivityWithServerId(String serverId) {
        synchronized (this) {
            EgActivity result;
            // Backs the second reference check in insert(EgSession) and the replacement lookup for
            // staged activities.
            List<EgActivity> resultList = _daoEgActivity.queryBuilder().where(EgActivityDao.Properties.ActivityId.eq(serverId)).list();
            if (resultList.size() == 0) {
                result = null;
            } else {
                result = resultList.get(0);
            }
            return result;
        }
    }

    public EgSession getEgSessionWithServerId(String serverId) {
        synchronized (this) {
            EgSession result;
            List<EgSession> resultList = _daoEgSession.queryBuilder().where(EgSessionDao.Properties.SessionId.eq(serverId)).list();
            if (resultList.size() == 0) {
                result = null;
            } else {
                result = resultList.get(0);
            }
            return result;
        }
    }

    public EgAsset getEgAssetWithServerId(String serverId) {
        synchronized (this) {
            EgAsset result;
            List<EgAsset> resultList = _daoEgAsset.queryBuilder().where(EgAssetDao.Properties.AssetId.eq(serverId)).list();
            if (resultList.size() == 0) {
                result = null;
            } else {
                result = resultList.get(0);
            }
            return result;
        }
    }

    public EgNewsItem getEgNewsItemWithServerId(String serverId) {
        synchronized (this) {
            EgNewsItem result;
            List<EgNewsItem> resultList = _daoEgNewsItem.queryBuilder().where(EgNewsItemDao.Properties.NewsItemId.eq(serverId)).list();
            if (resultList.size() == 0) {
                result = null;
            } else {
                result = resultList.get(0);
            }
            return result;
        }
    }

    public EgDictionaryEntry getEgDictionaryEntryWithServerId(String serverId) {
        synchronized (this) {
            EgDictionaryEntry result;
            List<EgDictionaryEntry> resultList = _daoEgDictionaryEntry.queryBuilder().where(EgDictionaryEntryDao.Properties.DictionaryEntryId.eq(serverId)).list();
            if (resultList.size() == 0) {
                result = null;
            } else {
                result = resultList.get(0);
            }
            return result;
        }
    }

    public EgActivityKeyword getEgActivityKeywordWithServerId(String serverId) {
        synchronized (this) {
            EgActivityKeyword result;
            List<EgActivityKeyword> resultList = _daoEgActivityKeyword.queryBuilder().where(EgActivityKeywordDao.Properties.ActivityKeywordId.eq(serverId)).list();
            if (resultList.size() == 0) {
                result = null;
            } else {
                result = resultList.get(0);
            }
            return result;
        }
    }

    /**
     *
     * Gets entities with a given id
     */
    public EgNewsIcon getEgNewsIconWithLongId(Long id) {
        // News icons can only be fetched by local id; this class has no server-id lookup for them.
        synchronized (this) {
            EgNewsIcon result = _daoEgNewsIcon.load(id);
            return result;
        }
    }

    public EgLocationArea getEgLocationAreaWithLongId(Long id) {
        synchronized (this) {
            EgLocationArea result = _daoEgLocationArea.load(id);
            return result;
        }
    }

    public EgLocationType getEgLocationTypeWithLongId(Long id) {
        synchronized (this) {
            // Loads by local primary key, the numeric id that insert stores as a long foreign key,
            // and returns null when no row has it. Example: a stored object whose long location
            // type id is 7 leads back to its type through getEgLocationTypeWithLongId(7L).
            EgLocationType result = _daoEgLocationType.load(id);
            return result;
        }
    }

    public EgObject getEgObjectWithLongId(Long id) {
        synchronized (this) {
            // Rooms store an object's local id through setLongObjectId; passing that value here
            // fetches the object the room was linked to when it was written.
            EgObject result = _daoEgObject.load(id);
            return result;
        }
    }

    public EgRoom getEgRoomWithLongId(Long id) {
        synchronized (this) {
            EgRoom result = _daoEgRoom.load(id);
            return result;
        }
    }

    public EgActivityCategory getEgActivityCategoryWithLongId(Long id) {
        synchronized (this) {
            EgActivityCategory result = _daoEgActivityCategory.load(id);
            return result;
        }
    }

    public EgActivityType getEgActivityTypeWithLongId(Long id) {
        synchronized (this) {
            EgActivityType result = _daoEgActivityType.load(id);
            return result;
        }
    }

    public EgActivityTrack getEgActivityTrackWithLongId(Long id) {
        synchronized (this) {
            EgActivityTrack result = _daoEgActivityTrack.load(id);
            return result;
        }
    }

    public EgActivityTopic getEgActivityTopicWithLongId(Long id) {
        synchronized (this) {
            EgActivityTopic result = _daoEgActivityTopic.load(id);
            return result;
        }
    }

    public EgActivityStructure getEgActivityStructureWithLongId(Long id) {
        synchronized (this) {
            EgActivityStructure result = _daoEgActivityStructure.load(id);
            return result;
        }
    }

    public EgActivity getEgActivityWithLongId(Long id) {
        synchronized (this) {
            EgActivity result = _daoEgActivity.load(id);
            return result;
        }
    }

    public EgTimeFrame getEgTimeFrameWithLongId(Long id) {
        synchronized (this) {
            EgTimeFrame result = _daoEgTimeFrame.load(id);
            return result;
        }
    }

    public EgSession getEgSessionWithLongId(Long id) {
        synchronized (this) {
            EgSession result = _daoEgSession.load(id);
            return result;
        }
    }

    public EgNewsItem getEgNewsItemWithLongId(Long id) {
        synchronized (this) {
            EgNewsItem result = _daoEgNewsItem.load(id);
            return result;
        }
    }

    public EgDictionaryEntry getEgDictionaryEntryWithLongId(Long id) {
        synchronized (this) {
            EgDictionaryEntry result = _daoEgDictionaryEntry.load(id);
            return result;
        }
    }

    public EgAsset getEgAssetWithLongId(Long id) {
        synchronized (this) {
            EgAsset result = _daoEgAsset.load(id);
            return result;
        }
    }

    public EgActivityKeyword getEgActivityKeywordWithLongId(Long id) {
        synchronized (this) {
            EgActivityKeyword result = _daoEgActivityKeyword.load(id);
            return result;
        }
    }

    /**
     * Inserts an entity, replacing a stored entity with the same server id. Foreign keys are resolved
     * to the local ids of the referenced entities; if a referenced entity is missing, the entity is not
     * inserted and an error is logged.
     */
    protected void insert(EgActivityTrack egActivityTrack) {
        // The lookup, delete and insert run as separate statements with no transaction here, so an
        // atomic replacement depends on the caller's runInTx. Only the first matching row is
        // deleted, so a table that already held two rows with this server id keeps one of them
        // next to the new row. The nested synchronized calls do not block, because the monitor is
        // reentrant.
        synchronized (this) {
            List<EgActivityTrack> insertedEntity = _daoEgActivityTrack.queryBuilder().where(EgActivityTrackDao.Properties.ActivityTrackId.eq
                    (egActivityTrack.getActivityTrackId())).list();
            if (insertedEntity.size() > 0) {
                delete(insertedEntity.get(0));
            }

            // The entity is written with its current id; after
            // updateEgActivityTrackFromUpdateTable that is the local id the earlier delete freed.
            _daoEgActivityTrack.insert(egActivityTrack);
        }
    }

    protected void insert(EgActivityStructure egActivityStructure) {
        // Structures resolve no references, so this only replaces by server id.
        synchronized (this) {
            List<EgActivityStructure> insertedEntity = _daoEgActivityStructure.queryBuilder().where(EgActivityStructureDao.Properties.ActivityStructureId.eq
                    (egActivityStructure.getActivityStructureId())).list();
            if (insertedEntity.size() > 0) {
                delete(insertedEntity.get(0));
            }

            _daoEgActivityStructure.insert(egActivityStructure);
        }
    }

    protected void insert(EgLocationArea egLocationArea) {
        synchronized (this) {
            List<EgLocationArea> insertedEntity = _daoEgLocationArea.queryBuilder().where(EgLocationAreaDao.Properties.LocationAreaId.eq
                    (egLocationArea.getLocationAreaId())).list();
            if (insertedEntity.size() > 0) {
                delete(insertedEntity.get(0));
            }

            _daoEgLocationArea.insert(egLocationArea);
        }
    }

    protected void insert(EgLocationType egLocationType) {
        synchronized (this) {
            List<EgLocationType> insertedEntity = _daoEgLocationType.queryBuilder().where(EgLocationTypeDao.Properties.LocationTypeId.eq
                    (egLocationType.getLocationTypeId())).list();
            if (insertedEntity.size() > 0) {
                delete(insertedEntity.get(0));
            }

            _daoEgLocationType.insert(egLocationType);
        }
    }

    protected void insert(EgObject egObject) {
        // Resolves two references in turn, location type then location area. A reference counts as
        // blank when it is null or matches \\s*, which also covers the empty string; a blank
        // reference is accepted and sets no long id. Example: type id "  " is blank and the object
        // goes on to the area check; type id LT3 with no stored LT3 is logged and the object is
        // not written.
        synchronized (this) {
            EgLocationType egLocationType = getEgLocationTypeWithServerId(egObject.getLocationTypeId());
            if (egObject.getLocationTypeId() != null && !egObject.getLocationTypeId().matches("\\s*") && egLocationType ==
                    null) {
                // Error lines use the tag spelled GreenDaoDatabaseConection, while the debug and
                // info lines elsewhere use GreenDaoDatabaseConnection, so a log filter on one tag
                // misses the other.
                Log.e("GreenDaoDatabaseConection", "LocationTypeId of EgObject with representation \"" + egObject.toString() + "\" is = " + egObject.getLocationTypeId() + ". But Referenced entity is not in local database");
            } else {
                if (egLocationType != null) {
                    // The local numeric id of the referenced row becomes the object's long foreign
                    // key; the server-id string stays on the entity alongside it.
                    long fk = egLocationType.getId();
                    egObject.setLongLocationTypeId(fk);
                }
                EgLocationArea egLocationArea = getEgLocationAreaWithServerId(egObject.getLocationAreaId());
                // The area check runs only after the type check passed, so an object with both
                // references missing logs only the type error.
                if (egObject.getLocationAreaId() != null && !egObject.getLocationAreaId().matches("\\s*") && egLocationArea == null) {
                    Log.e("GreenDaoDatabaseConection", "LocationAreaId of EgObject with representation \"" + egObject.toString() + "\" is = " + egObject.getLocationAreaId() + ". But Referenced entity is not in local database");
                } else {
                    if (egLocationArea != null) {
                        long fk = egLocationArea.getId();
                        egObject.setLongLocationAreaId(fk);
                    }

                    // Replacement by server id happens only after both references resolved, so a
                    // declined object never removes a stored version inside this method. The row
                    // removal in the update path comes from that method's own delete before it
                    // calls this one.
                    List<EgObject> insertedEntity = _daoEgObject.queryBuilder().where(EgObjectDao.Properties.ObjectId.eq(egObject.getObjectId())).list();
                    if (insertedEntity.size() > 0) {
                        delete(insertedEntity.get(0));
                    }

                    _daoEgObject.insert(egObject);
                }
            }
        }
    }

    protected void insert(EgRoom egRoom) {
        // The object reference is resolved before anything is deleted, so a declined room leaves
        // any stored room with the same server id untouched within this method.
        synchronized (this) {
            EgObject egObject = getEgObjectWithServerId(egRoom.getObjectId());
            if (egRoom.getObjectId() != null && !egRoom.getObjectId().matches("\\s*") && egObject == null) {
                Log.e("GreenDaoDatabaseConection", "ObjectId of EgRoom with representation \"" + egRoom.toString() + "\" is = " + egRoom.getObjectId() + ". But Referenced entity is not in local database");
            } else {
                if (egObject != null) {
                    long fk = egObject.getId();
                    egRoom.setLongObjectId(fk);
                }

                List<EgRoom> insertedEntity = _daoEgRoom.queryBuilder().where(EgRoomDao.Properties.RoomId.eq(egRoom.getRoomId())).list();
                if (insertedEntity.size() > 0) {
                    delete(insertedEntity.get(0));
                }

                _daoEgRoom.insert(egRoom);
            }
        }
    }

    protected void insert(EgTimeFrame egTimeFrame) {
        synchronized (this) {
            // Time frames resolve no references; they are simply replaced by server id.
            List<EgTimeFrame> insertedEntity = _daoEgTimeFrame.queryBuilder().where(EgTimeFrameDao.Properties.TimeFrameId.eq(egTimeFrame.getTimeFrameId())).list();
            if (insertedEntity.size() > 0) {
                delete(insertedEntity.get(0));
            }

            _daoEgTimeFrame.insert(egTimeFrame);
        }
    }

    protected void insert(EgActivityCategory egActivityCategory) {
        synchronized (this) {
            List<EgActivityCategory> insertedEntity = _daoEgActivityCategory.queryBuilder().where(EgActivityCategoryDao.Properties.ActivityCategoryId.eq
                    (egActivityCategory.getActivityCategoryId())).list();
            if (insertedEntity.size() > 0) {
                delete(insertedEntity.get(0));
            }

            _daoEgActivityCategory.insert(egActivityCategory);
        }
    }

    protected void insert(EgActivityTopic egActivityTopic) {
        synchronized (this) {
            // A topic naming a track that is not stored is rejected; a blank track id is accepted
            // and sets no long track id.
            EgActivityTrack egActivityTrack = getEgActivityTrackWithServerId(egActivityTopic.getActivityTrackId());
            if (egActivityTopic.getActivityTrackId() != null && !egActivityTopic.getActivityTrackId().matches("\\s*") && egActivityTrack == null) {
                Log.e("GreenDaoDatabaseConection", "ActivityTrackId of EgActivityTopic with representation \"" + egActivityTopic.toString() + "\" is = " + egActivityTopic.getActivityTrackId() + ". But Referenced entity is not in local database");
            } else {
                if (egActivityTrack != null) {
                    long fk = egActivityTrack.getId();
                    egActivityTopic.setLongActivityTrackId(fk);
                }

                List<EgActivityTopic> insertedEntity = _daoEgActivityTopic.queryBuilder().where(EgActivityTopicDao.Properties.ActivityTopicId.eq
                        (egActivityTopic.getActivityTopicId())).list();
                if (insertedEntity.size() > 0) {
                    delete(insertedEntity.get(0));
                }

                _daoEgActivityTopic.insert(egActivityTopic);
            }
        }
    }

    protected void insert(EgActivityType egActivityType) {
        synchronized (this) {
            List<EgActivityType> insertedEntity = _daoEgActivityType.queryBuilder().where(EgActivityTypeDao.Properties.ActivityTypeId.eq
                    (egActivityType.getActivityTypeId())).list();
            if (insertedEntity.size() > 0) {
                delete(insertedEntity.get(0));
            }

            _daoEgActivityType.insert(egActivityType);
        }
    }

    protected void insert(EgActivity egActivity) {
        synchronized (this) {
            // Checks four references in the fixed order type, category, structure, topic. Because
            // of the nesting, the first unresolved one stops the method and is the only one
            // logged. Long ids set for references checked before the failure stay on the in-memory
            // entity although nothing is written. Example: the type resolves and category C9 is
            // missing, so the long type id is set, the category error is logged, and structure and
            // topic are never looked up.
            EgActivityType egActivityType = getEgActivityTypeWithServerId(egActivity.getActivityTypeId());
            if (egActivity.getActivityTypeId() != null && !egActivity.getActivityTypeId().matches("\\s*") && egActivityType == null) {
                Log.e("GreenDaoDatabaseConection", "ActivityTypeId of EgActivity with representation \"" + egActivity.toString() + "\" is = " + egActivity.getActivityTypeId() + ". But Referenced entity is not in local database");
            } else {
                if (egActivityType != null) {
                    long fk = egActivityType.getId();
                    egActivity.setLongActivityTypeId(fk);
                }
                EgActivityCategory egActivityCategory = getEgActivityCategoryWithServerId(egActivity.getActivityCategoryId());
                if (egActivity.getActivityCategoryId() != null && !egActivity.getActivityCategoryId().matches("\\s*") && egActivityCategory == null) {
                    Log.e("GreenDaoDatabaseConection", "ActivityCategoryId of EgActivity with representation \"" + egActivity.toString() + "\" is = " + egActivity.getActivityCategoryId() + ". But Referenced entity is not in local database");
                } else {
                    if (egActivityCategory != null) {
                        long fk = egActivityCategory.getId();
                        egActivity.setLongActivityCategoryId(fk);
                    }
                    EgActivityStructure egActivityStructure = getEgActivityStructureWithServerId(egActivity.getActivityStructureId());
                    if (egActivity.getActivityStructureId() != null && !egActivity.getActivityStructureId().matches("\\s*") && egActivityStructure == null) {
                        Log.e("GreenDaoDatabaseConection", "ActivityStructureId of EgActivity with representation \"" + egActivity.toString() + "\" is = " + egActivity.getActivityStructureId() + ". But Referenced entity is not in local database");
                    } else {
                        if (egActivityStructure != null) {
                            long fk = egActivityStructure.getId();
                            egActivity.setLongActivityStructureId(fk);
                        }
                        EgActivityTopic egActivityTopic = getEgActivityTopicWithServerId(egActivity.getActivityTopicId());
                        if (egActivity.getActivityTopicId() != null && !egActivity.getActivityTopicId().matches("\\s*") && egActivityTopic == null) {
                            Log.e("GreenDaoDatabaseConection", "ActivityTopicId of EgActivity with representation \"" + egActivity.toString() + "\" is = " + egActivity.getActivityTopicId() + ". But Referenced entity is not in local database");
                        } else {
                            if (egActivityTopic != null) {
                                long fk = egActivityTopic.getId();
                                egActivity.setLongActivityTopicId(fk);
                            }

                            List<EgActivity> insertedEntity = _daoEgActivity.queryBuilder().where(EgActivityDao.Properties.ActivityId.eq
                                    (egActivity.getActivityId())).list();
                            if (insertedEntity.size() > 0) {
                                delete(insertedEntity.get(0));
                            }

                            _daoEgActivity.insert(egActivity);
                        }
                    }
                }
            }
        }
    }

    protected void insert(EgSession egSession) {
        synchronized (this) {
            // Checks time frame, activity and room in that order, with the same blank rule and
            // first-failure stop as the other referencing inserts.
            EgTimeFrame egTimeFrame = getEgTimeFrameWithServerId(egSession.getTimeFrameId());
            if (egSession.getTimeFrameId() != null && !egSession.getTimeFrameId().matches("\\s*") && egTimeFrame == null) {
                Log.e("GreenDaoDatabaseConection", "TimeFrameId of EgSession with representation \"" + egSession.toString() + "\" is = " + egSession.getTimeFrameId() + ". But Referenced entity is not in local database");
            } else {
                if (egTimeFrame != null) {
                    long fk = egTimeFrame.getId();
                    egSession.setLongTimeFrameId(fk);
                }
                EgActivity egActivity = getEgActivityWithServerId(egSession.getActivityId());
                if (egSession.getActivityId() != null && !egSession.getActivityId().matches("\\s*") && egActivity == null) {
                    Log.e("GreenDaoDatabaseConection", "ActivityId of EgSession with representation \"" + egSession.toString() + "\" is = " + egSession.getActivityId() + ". But Referenced entity is not in local database");
                } else {
                    if (egActivity != null) {
                        long fk = egActivity.getId();
                        egSession.setLongActivityId(fk);
                    }
                    EgRoom egRoom = getEgRoomWithServerId(egSession.getRoomId());
                    if (egSession.getRoomId() != null && !egSession.getRoomId().matches("\\s*") && egRoom == null) {
                        Log.e("GreenDaoDatabaseConection", "RoomId of EgSession with representation \"" + egSession.toString() + "\" is = " + egSession.getRoomId() + ". But Referenced entity is not in local database");
                    } else {
                        if (egRoom != null) {
                            long fk = egRoom.getId();
                            egSession.setLongRoomId(fk);
                        }

                        List<EgSession> insertedEntity = _daoEgSession.queryBuilder().where(EgSessionDao.Properties.SessionId.eq(egSession.getSessionId())).list();
                        if (insertedEntity.size() > 0) {
                            delete(insertedEntity.get(0));
                        }

                        _daoEgSession.insert(egSession);
                    }
                }
            }
        }
    }

    protected void insert(EgAsset egAsset) {
        synchronized (this) {
            // Assets are only replaced by server id; nothing is resolved.
            List<EgAsset> insertedEntity = _daoEgAsset.queryBuilder().where(EgAssetDao.Properties.AssetId.eq(egAsset.getAssetId())).list();
            if (insertedEntity.size() > 0) {
                delete(insertedEntity.get(0));
            }

            _daoEgAsset.insert(egAsset);
        }
    }

    protected void insert(EgNewsItem egNewsItem) {
        synchronized (this) {
            // News items are only replaced by server id; nothing is resolved.
            List<EgNewsItem> insertedEntity = _daoEgNewsItem.queryBuilder().where(EgNewsItemDao.Properties.NewsItemId.eq(egNewsItem.getNewsItemId())).list();
            if (insertedEntity.size() > 0) {
                delete(insertedEntity.get(0));
            }

            _daoEgNewsItem.insert(egNewsItem);
        }
    }

    protected void insert(EgDictionaryEntry egDictionaryEntry) {
        synchronized (this) {
            List<EgDictionaryEntry> insertedEntity = _daoEgDictionaryEntry.queryBuilder().where(EgDictionaryEntryDao.Properties.DictionaryEntryId.eq
                    (egDictionaryEntry.getDictionaryEntryId())).list();
            if (insertedEntity.size() > 0) {
                delete(insertedEntity.get(0));
            }

            _daoEgDictionaryEntry.insert(egDictionaryEntry);
        }
    }

    protected void insert(EgActivityKeyword egActivityKeyword) {
        synchronized (this) {
            // Keywords are only replaced by server id; nothing is resolved.
            List<EgActivityKeyword> insertedEntity = _daoEgActivityKeyword.queryBuilder().where(EgActivityKeywordDao.Properties.ActivityKeywordId.eq
                    (egActivityKeyword.getActivityKeywordId())).list();
            if (insertedEntity.size() > 0) {
                delete(insertedEntity.get(0));
            }

            _daoEgActivityKeyword.insert(egActivityKeyword);
        }
    }

    /**
     * Gets the suitable dao-object to a given entity
     */

    public EgDictionaryEntryUpdateTableDao getDaoObject(EgDictionaryEntryUpdateTable entity) {
        // Returns the DAO field for the argument's type. The argument is never read and serves
        // only to select the overload at compile time. Example: getDaoObject((EgObject) staged)
        // returns the main object DAO, while passing the same object typed as EgObjectUpdateTable
        // returns the staging DAO.
        synchronized (this) {
            EgDictionaryEntryUpdateTableDao result = _daoEgDictionaryEntryUpdateTable;
            return result;
        }
    }

    public EgObjectUpdateTableDao getDaoObject(EgObjectUpdateTable entity) {
        synchronized (this) {
            EgObjectUpdateTableDao result = _daoEgObjectUpdateTable;
            return result;
        }
    }

    public EgNewsIconDao getDaoObject(EgNewsIcon entity) {
        synchronized (this) {
            EgNewsIconDao result = _daoEgNewsIcon;
            return result;
        }
    }

    public EgLocationAreaDao getDaoObject(EgLocationArea entity) {
        synchronized (this) {
            EgLocationAreaDao result = _daoEgLocationArea;
            return result;
        }
    }

    public EgLocationTypeDao getDaoObject(EgLocationType entity) {
        synchronized (this) {
            EgLocationTypeDao result = _daoEgLocationType;
            return result;
        }
    }

    public EgObjectDao getDaoObject(EgObject entity) {
        synchronized (this) {
            // Returns the main object DAO for any argument typed EgObject, including a staging
            // object held in an EgObject variable, since overloads are chosen by static type.
            EgObjectDao result = _daoEgObject;
            return result;
        }
    }

    public EgRoomDao getDaoObject(EgRoom entity) {
        synchronized (this) {
            EgRoomDao result = _daoEgRoom;
            return result;
        }
    }

    public EgActivityCategoryDao getDaoObject(EgActivityCategory entity) {
        synchronized (this) {
            EgActivityCategoryDao result = _daoEgActivityCategory;
            return result;
        }
    }

    public EgActivityTypeDao getDaoObject(EgActivityType entity) {
        synchronized (this) {
            EgActivityTypeDao result = _daoEgActivityType;
            return result;
        }
    }

    public EgActivityTrackDao getDaoObject(EgActivityTrack entity) {
        synchronized (this) {
            EgActivityTrackDao result = _daoEgActivityTrack;
            return result;
        }
    }

    public EgActivityTopicDao getDaoObject(EgActivityTopic entity) {
        synchronized (this) {
            EgActivityTopicDao result = _daoEgActivityTopic;
            return result;
        }
    }

    public EgActivityStructureDao getDaoObject(EgActivityStructure entity) {
        synchronized (this) {
            EgActivityStructureDao result = _daoEgActivityStructure;
            return result;
        }
    }

    public EgActivityDao getDaoObject(EgActivity entity) {
        synchronized (this) {
            EgActivityDao result = _daoEgActivity;
            return result;
        }
    }

    public EgTimeFrameDao getDaoObject(EgTimeFrame entity) {
        synchronized (this) {
            EgTimeFrameDao result = _daoEgTimeFrame;
            return result;
        }
    }

    public EgSessionDao getDaoObject(EgSession entity) {
        synchronized (this) {
            EgSessionDao result = _daoEgSession;
            return result;
        }
    }

    public EgTimeFrameUpdateTableDao getDaoObject(EgTimeFrameUpdateTable entity) {
        synchronized (this) {
            EgTimeFrameUpdateTableDao result = _daoEgTimeFrameUpdateTable;
            return result;
        }
    }

    public EgNewsItemDao getDaoObject(EgNewsItem entity) {
        synchronized (this) {
            EgNewsItemDao result = _daoEgNewsItem;
            return result;
        }
    }

    public EgActivityTrackUpdateTableDao getDaoObject(EgActivityTrackUpdateTable entity) {
        synchronized (this) {
            EgActivityTrackUpdateTableDao result = _daoEgActivityTrackUpdateTable;
            return result;
        }
    }

    public EgRoomUpdateTableDao getDaoObject(EgRoomUpdateTable entity) {
        synchronized (this) {
            EgRoomUpdateTableDao result = _daoEgRoomUpdateTable;
            return result;
        }
    }

    public EgLocationTypeUpdateTableDao getDaoObject(EgLocationTypeUpdateTable entity) {
        synchronized (this) {
            EgLocationTypeUpdateTableDao result = _daoEgLocationTypeUpdateTable;
            return result;
        }
    }

    public EgSessionUpdateTableDao getDaoObject(EgSessionUpdateTable entity) {
        synchronized (this) {
            EgSessionUpdateTableDao result = _daoEgSessionUpdateTable;
            return result;
        }
    }

    public EgDictionaryEntryDao getDaoObject(EgDictionaryEntry entity) {
        synchronized (this) {
            EgDictionaryEntryDao result = _daoEgDictionaryEntry;
            return result;
        }
    }

    public EgActivityUpdateTableDao getDaoObject(EgActivityUpdateTable entity) {
        synchronized (this) {
            EgActivityUpdateTableDao result = _daoEgActivityUpdateTable;
            return result;
        }
    }

    public EgNewsItemUpdateTableDao getDaoObject(EgNewsItemUpdateTable entity) {
        synchronized (this) {
            EgNewsItemUpdateTableDao result = _daoEgNewsItemUpdateTable;
            return result;
        }
    }

    public EgAssetUpdateTableDao getDaoObject(EgAssetUpdateTable entity) {
        synchronized (this) {
            EgAssetUpdateTableDao result = _daoEgAssetUpdateTable;
            return result;
        }
    }

    public EgActivityCategoryUpdateTableDao getDaoObject(EgActivityCategoryUpdateTable entity) {
        synchronized (this) {
            EgActivityCategoryUpdateTableDao result = _daoEgActivityCategoryUpdateTable;
            return result;
        }
    }

    public EgActivityStructureUpdateTableDao getDaoObject(EgActivityStructureUpdateTable entity) {
        synchronized (this) {
            EgActivityStructureUpdateTableDao result = _daoEgActivityStructureUpdateTable;
            return result;
        }
    }

    public EgAssetDao getDaoObject(EgAsset entity) {
        synchronized (this) {
            EgAssetDao result = _daoEgAsset;
            return result;
        }
    }

    public EgActivityTypeUpdateTableDao getDaoObject(EgActivityTypeUpdateTable entity) {
        synchronized (this) {
            EgActivityTypeUpdateTableDao result = _daoEgActivityTypeUpdateTable;
            return result;
        }
    }

    public EgActivityKeywordDao getDaoObject(EgActivityKeyword entity) {
        synchronized (this) {
            EgActivityKeywordDao result = _daoEgActivityKeyword;
            return result;
        }
    }

    public EgActivityKeywordUpdateTableDao getDaoObject(EgActivityKeywordUpdateTable entity) {
        synchronized (this) {
            EgActivityKeywordUpdateTableDao result = _daoEgActivityKeywordUpdateTable;
            return result;
        }
    }

    public EgLocationAreaUpdateTableDao getDaoObject(EgLocationAreaUpdateTable entity) {
        synchronized (this) {
            EgLocationAreaUpdateTableDao result = _daoEgLocationAreaUpdateTable;
            return result;
        }
    }

    public EgActivityTopicUpdateTableDao getDaoObject(EgActivityTopicUpdateTable entity) {
        synchronized (this) {
            EgActivityTopicUpdateTableDao result = _daoEgActivityTopicUpdateTable;
            return result;
        }
    }

    /**
     * Gets daos object
     */
    public DaoMaster getDaoMaster() {
        // Exposes the master and session so callers can run their own queries or transactions;
        // writes made through them do not take the monitor on this unless the caller does.
        synchronized (this) {
            DaoMaster result = _dm;
            return result;
        }
    }

    public DaoSession getDaoSession() {
        synchronized (this) {
            DaoSession result = _ds;
            return result;
        }
    }

    /**
     * Moves every staged kind into its main table in a fixed order: dictionary entries, location
     * areas, location types, objects, rooms, activity types, tracks, topics, categories,
     * structures, activities, news items, keywords, time frames, sessions, assets. It then runs
     * the per-kind hooks in that same order and finally afterUpdatingAllEntities. The method is
     * final, so subclasses change its effect only through the hooks.
     */
    public final void commitDataUpdate() {
        // greenDAO's runInTx marks the transaction successful only when the runnable returns. On
        // an exception, main and staging tables roll back together and the exception propagates.
        // The monitor on this is taken before the transaction opens, as in the other methods.
        synchronized (this) {
        _ds.runInTx(new Runnable() {
            public void run() {
                // Each kind is loaded into memory before its staging table is emptied. The list
                // keeps the entities for the hook calls further down, even though the table is
                // already empty by then.
                List<EgDictionaryEntryUpdateTable> listEgDictionaryEntryUpdateTable = _daoEgDictionaryEntryUpdateTable.loadAll();
                updateEgDictionaryEntryFromUpdateTable(listEgDictionaryEntryUpdateTable);
                // Emptied right after the transfer, inside the same transaction, so an exception
                // before the commit leaves the staged rows in place.
                _daoEgDictionaryEntryUpdateTable.deleteAll();
                Log.d("GreenDaoDatabaseConnection", "written all " + EgDictionaryEntryUpdateTable.class.getSimpleName());
                List<EgLocationAreaUpdateTable> listEgLocationAreaUpdateTable = _daoEgLocationAreaUpdateTable.loadAll();
                updateEgLocationAreaFromUpdateTable(listEgLocationAreaUpdateTable);
                _daoEgLocationAreaUpdateTable.deleteAll();
                Log.d("GreenDaoDatabaseConnection", "written all " + EgLocationAreaUpdateTable.class.getSimpleName());
                List<EgLocationTypeUpdateTable> listEgLocationTypeUpdateTable = _daoEgLocationTypeUpdateTable.loadAll();
                updateEgLocationTypeFromUpdateTable(listEgLocationTypeUpdateTable);
                _daoEgLocationTypeUpdateTable.deleteAll();
                Log.d("GreenDaoDatabaseConnection", "written all " + EgLocationTypeUpdateTable.class.getSimpleName());
                // Objects follow location areas and types, so an object referencing a type or area
                // staged in this same update finds it already in the main table.
                List<EgObjectUpdateTable> listEgObjectUpdateTable = _daoEgObjectUpdateTable.loadAll();
                updateEgObjectFromUpdateTable(listEgObjectUpdateTable);
                _daoEgObjectUpdateTable.deleteAll();
                Log.d("GreenDaoDatabaseConnection", "written all " + EgObjectUpdateTable.class.getSimpleName());
                // Rooms follow objects for the same reason: insert(EgRoom) looks up the room's
                // object in the main table.
                List<EgRoomUpdateTable> listEgRoomUpdateTable = _daoEgRoomUpdateTable.loadAll();
                updateEgRoomFromUpdateTable(listEgRoomUpdateTable);
                _daoEgRoomUpdateTable.deleteAll();
                Log.d("GreenDaoDatabaseConnection", "written all " + EgRoomUpdateTable.class.getSimpleName());
                List<EgActivityTypeUpdateTable> listEgActivityTypeUpdateTable = _daoEgActivityTypeUpdateTable.loadAll();
                updateEgActivityTypeFromUpdateTable(listEgActivityTypeUpdateTable);
                _daoEgActivityTypeUpdateTable.deleteAll();
                Log.d("GreenDaoDatabaseConnection", "written all " + EgActivityTypeUpdateTable.class.getSimpleName());
                List<EgActivityTrackUpdateTable> listEgActivityTrackUpdateTable = _daoEgActivityTrackUpdateTable.loadAll();
                updateEgActivityTrackFromUpdateTable(listEgActivityTrackUpdateTable);
                _daoEgActivityTrackUpdateTable.deleteAll();
                Log.d("GreenDaoDatabaseConnection", "written all " + EgActivityTrackUpdateTable.class.getSimpleName());
                // Topics follow tracks, the one reference insert(EgActivityTopic) checks.
                List<EgActivityTopicUpdateTable> listEgActivityTopicUpdateTable = _daoEgActivityTopicUpdateTable.loadAll();
                updateEgActivityTopicFromUpdateTable(listEgActivityTopicUpdateTable);
                _daoEgActivityTopicUpdateTable.deleteAll();
                Log.d("GreenDaoDatabaseConnection", "written all " + EgActivityTopicUpdateTable.class.getSimpleName());
                List<EgActivityCategoryUpdateTable> listEgActivityCategoryUpdateTable = _daoEgActivityCategoryUpdateTable.loadAll();
                updateEgActivityCategoryFromUpdateTable(listEgActivityCategoryUpdateTable);
                _daoEgActivityCategoryUpdateTable.deleteAll();
                Log.d("GreenDaoDatabaseConnection", "written all " + EgActivityCategoryUpdateTable.class.getSimpleName());
                List<EgActivityStructureUpdateTable> listEgActivityStructureUpdateTable = _daoEgActivityStructureUpdateTable.loadAll();
                updateEgActivityStructureFromUpdateTable(listEgActivityStructureUpdateTable);
                _daoEgActivityStructureUpdateTable.deleteAll();
                Log.d("GreenDaoDatabaseConnection", "written all " + EgActivityStructureUpdateTable.class.getSimpleName());
                // Activities come after types, topics, categories and structures, all four of
                // which insert(EgActivity) looks up.
                List<EgActivityUpdateTable> listEgActivityUpdateTable = _daoEgActivityUpdateTable.loadAll();
                updateEgActivityFromUpdateTable(listEgActivityUpdateTable);
                _daoEgActivityUpdateTable.deleteAll();
                Log.d("GreenDaoDatabaseConnection", "written all " + EgActivityUpdateTable.class.getSimpleName());
                List<EgNewsItemUpdateTable> listEgNewsItemUpdateTable = _daoEgNewsItemUpdateTable.loadAll();
                updateEgNewsItemFromUpdateTable(listEgNewsItemUpdateTable);
                _daoEgNewsItemUpdateTable.deleteAll();
                Log.d("GreenDaoDatabaseConnection", "written all " + EgNewsItemUpdateTable.class.getSimpleName());
                List<EgActivityKeywordUpdateTable> listEgActivityKeywordUpdateTable = _daoEgActivityKeywordUpdateTable.loadAll();
                updateEgActivityKeywordFromUpdateTable(listEgActivityKeywordUpdateTable);
                _daoEgActivityKeywordUpdateTable.deleteAll();
                Log.d("GreenDaoDatabaseConnection", "written all " + EgActivityKeywordUpdateTable.class.getSimpleName());
                // Time frames are moved after activities but before sessions, the only kind whose
                // insert looks them up.
                List<EgTimeFrameUpdateTable> listEgTimeFrameUpdateTable = _daoEgTimeFrameUpdateTable.loadAll();
                updateEgTimeFrameFromUpdateTable(listEgTimeFrameUpdateTable);
                _daoEgTimeFrameUpdateTable.deleteAll();
                Log.d("GreenDaoDatabaseConnection", "written all " + EgTimeFrameUpdateTable.class.getSimpleName());
                // Sessions come after time frames, activities and rooms, so all three references
                // can be satisfied by rows moved earlier in this same commit.
                List<EgSessionUpdateTable> listEgSessionUpdateTable = _daoEgSessionUpdateTable.loadAll();
                updateEgSessionFromUpdateTable(listEgSessionUpdateTable);
                _daoEgSessionUpdateTable.deleteAll();
                Log.d("GreenDaoDatabaseConnection", "written all " + EgSessionUpdateTable.class.getSimpleName());
                // Assets are moved last among the transfers; nothing looks them up, so their place
                // has no effect on reference checks.
                List<EgAssetUpdateTable> listEgAssetUpdateTable = _daoEgAssetUpdateTable.loadAll();
                updateEgAssetFromUpdateTable(listEgAssetUpdateTable);
                _daoEgAssetUpdateTable.deleteAll();
                Log.d("GreenDaoDatabaseConnection", "written all " + EgAssetUpdateTable.class.getSimpleName());
                // Hooks run only after all sixteen transfers, so any hook sees every main table in
                // its updated state. Each list is cleared right after its hook, which releases the
                // entities.
                afterUpdatingAllEgDictionaryEntry(listEgDictionaryEntryUpdateTable);
                listEgDictionaryEntryUpdateTable.clear();
                afterUpdatingAllEgLocationArea(listEgLocationAreaUpdateTable);
                listEgLocationAreaUpdateTable.clear();
                afterUpdatingAllEgLocationType(listEgLocationTypeUpdateTable);
                listEgLocationTypeUpdateTable.clear();
                // The object list reaching this hook includes declined entities as well as written
                // ones, because it is the list loaded from staging, not a record of outcomes.
                afterUpdatingAllEgObject(listEgObjectUpdateTable);
                listEgObjectUpdateTable.clear();
                afterUpdatingAllEgRoom(listEgRoomUpdateTable);
                listEgRoomUpdateTable.clear();
                afterUpdatingAllEgActivityType(listEgActivityTypeUpdateTable);
                listEgActivityTypeUpdateTable.clear();
                afterUpdatingAllEgActivityTrack(listEgActivityTrackUpdateTable);
                listEgActivityTrackUpdateTable.clear();
                afterUpdatingAllEgActivityTopic(listEgActivityTopicUpdateTable);
                listEgActivityTopicUpdateTable.clear();
                afterUpdatingAllEgActivityCategory(listEgActivityCategoryUpdateTable);
                listEgActivityCategoryUpdateTable.clear();
                afterUpdatingAllEgActivityStructure(listEgActivityStructureUpdateTable);
                listEgActivityStructureUpdateTable.clear();
                afterUpdatingAllEgActivity(listEgActivityUpdateTable);
                listEgActivityUpdateTable.clear();
                afterUpdatingAllEgNewsItem(listEgNewsItemUpdateTable);
                listEgNewsItemUpdateTable.clear();
                afterUpdatingAllEgActivityKeyword(listEgActivityKeywordUpdateTable);
                listEgActivityKeywordUpdateTable.clear();
                afterUpdatingAllEgTimeFrame(listEgTimeFrameUpdateTable);
                listEgTimeFrameUpdateTable.clear();
                afterUpdatingAllEgSession(listEgSessionUpdateTable);
                listEgSessionUpdateTable.clear();
                afterUpdatingAllEgAsset(listEgAssetUpdateTable);
                listEgAssetUpdateTable.clear();
            }
        });
        }
        // Runs after the transaction has committed and the monitor is released. An exception
        // inside the transaction propagates before this line, so the hook is skipped on failure.
        afterUpdatingAllEntities();
    }

    /**
     * Logs the row count of all thirty-three tables at info level and returns nothing. Each count
     * comes from loadAll().size(), so every row of every table is read into memory. The method
     * takes no monitor or transaction of its own.
     */
    public void getLocalDatabaseStatus() {
        int sizeOfEgDictionaryEntryUpdateTable = _daoEgDictionaryEntryUpdateTable.loadAll().size();
        int sizeOfEgObjectUpdateTable = _daoEgObjectUpdateTable.loadAll().size();
        int sizeOfEgNewsIcon = _daoEgNewsIcon.loadAll().size();
        int sizeOfEgLocationArea = _daoEgLocationArea.loadAll().size();
        int sizeOfEgLocationType = _daoEgLocationType.loadAll().size();
        int sizeOfEgObject = _daoEgObject.loadAll().size();
        int sizeOfEgRoom = _daoEgRoom.loadAll().size();
        int sizeOfEgActivityCategory = _daoEgActivityCategory.loadAll().size();
        int sizeOfEgActivityType = _daoEgActivityType.loadAll().size();
        int sizeOfEgActivityTrack = _daoEgActivityTrack.loadAll().size();
        int sizeOfEgActivityTopic = _daoEgActivityTopic.loadAll().size();
        int sizeOfEgActivityStructure = _daoEgActivityStructure.loadAll().size();
        int sizeOfEgActivity = _daoEgActivity.loadAll().size();
        int sizeOfEgTimeFrame = _daoEgTimeFrame.loadAll().size();
        int sizeOfEgSession = _daoEgSession.loadAll().size();
        int sizeOfEgTimeFrameUpdateTable = _daoEgTimeFrameUpdateTable.loadAll().size();
        int sizeOfEgNewsItem = _daoEgNewsItem.loadAll().size();
        int sizeOfEgActivityTrackUpdateTable = _daoEgActivityTrackUpdateTable.loadAll().size();
        int sizeOfEgRoomUpdateTable = _daoEgRoomUpdateTable.loadAll().size();
        int sizeOfEgLocationTypeUpdateTable = _daoEgLocationTypeUpdateTable.loadAll().size();
        int sizeOfEgSessionUpdateTable = _daoEgSessionUpdateTable.loadAll().size();
        int sizeOfEgDictionaryEntry = _daoEgDictionaryEntry.loadAll().size();
        int sizeOfEgActivityUpdateTable = _daoEgActivityUpdateTable.loadAll().size();
        int sizeOfEgNewsItemUpdateTable = _daoEgNewsItemUpdateTable.loadAll().size();
        int sizeOfEgAssetUpdateTable = _daoEgAssetUpdateTable.loadAll().size();
        int sizeOfEgActivityCategoryUpdateTable = _daoEgActivityCategoryUpdateTable.loadAll().size();
        int sizeOfEgActivityStructureUpdateTable = _daoEgActivityStructureUpdateTable.loadAll().size();
        int sizeOfEgAsset = _daoEgAsset.loadAll().size();
        int sizeOfEgActivityTypeUpdateTable = _daoEgActivityTypeUpdateTable.loadAll().size();
        int sizeOfEgActivityKeyword = _daoEgActivityKeyword.loadAll().size();
        int sizeOfEgActivityKeywordUpdateTable = _daoEgActivityKeywordUpdateTable.loadAll().size();
        int sizeOfEgLocationAreaUpdateTable = _daoEgLocationAreaUpdateTable.loadAll().size();
        int sizeOfEgActivityTopicUpdateTable = _daoEgActivityTopicUpdateTable.loadAll().size();

        // One info line per table, in field declaration order, so staging and main tables appear
        // interleaved.
        Log.i("GreenDaoDatabaseConnection", sizeOfEgDictionaryEntryUpdateTable + " Entities of EgDictionaryEntryUpdateTable");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgObjectUpdateTable + " Entities of EgObjectUpdateTable");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgNewsIcon + " Entities of EgNewsIcon");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgLocationArea + " Entities of EgLocationArea");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgLocationType + " Entities of EgLocationType");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgObject + " Entities of EgObject");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgRoom + " Entities of EgRoom");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityCategory + " Entities of EgActivityCategory");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityType + " Entities of EgActivityType");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityTrack + " Entities of EgActivityTrack");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityTopic + " Entities of EgActivityTopic");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityStructure + " Entities of EgActivityStructure");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgActivity + " Entities of EgActivity");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgTimeFrame + " Entities of EgTimeFrame");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgSession + " Entities of EgSession");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgTimeFrameUpdateTable + " Entities of EgTimeFrameUpdateTable");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgNewsItem + " Entities of EgNewsItem");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityTrackUpdateTable + " Entities of EgActivityTrackUpdateTable");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgRoomUpdateTable + " Entities of EgRoomUpdateTable");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgLocationTypeUpdateTable + " Entities of EgLocationTypeUpdateTable");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgSessionUpdateTable + " Entities of EgSessionUpdateTable");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgDictionaryEntry + " Entities of EgDictionaryEntry");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityUpdateTable + " Entities of EgActivityUpdateTable");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgNewsItemUpdateTable + " Entities of EgNewsItemUpdateTable");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgAssetUpdateTable + " Entities of EgAssetUpdateTable");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityCategoryUpdateTable + " Entities of EgActivityCategoryUpdateTable");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityStructureUpdateTable + " Entities of EgActivityStructureUpdateTable");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgAsset + " Entities of EgAsset");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityTypeUpdateTable + " Entities of EgActivityTypeUpdateTable");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityKeyword + " Entities of EgActivityKeyword");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityKeywordUpdateTable + " Entities of EgActivityKeywordUpdateTable");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgLocationAreaUpdateTable + " Entities of EgLocationAreaUpdateTable");
        Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityTopicUpdateTable + " Entities of EgActivityTopicUpdateTable");

    }

    /**
     * Empties all sixteen staging tables in one transaction, so either every pending staged row is
     * dropped or, on failure, none is. Main tables and the news-icon table are untouched. Unlike
     * the other writers it does not take the monitor on this.
     */
    public void cancleDataUpdate() {
        _ds.runInTx(new Runnable() {
            public void run() {
                _daoEgDictionaryEntryUpdateTable.deleteAll();
                _daoEgLocationAreaUpdateTable.deleteAll();
                _daoEgLocationTypeUpdateTable.deleteAll();
                _daoEgObjectUpdateTable.deleteAll();
                _daoEgRoomUpdateTable.deleteAll();
                _daoEgActivityTypeUpdateTable.deleteAll();
                _daoEgActivityTrackUpdateTable.deleteAll();
                _daoEgActivityTopicUpdateTable.deleteAll();
                _daoEgActivityCategoryUpdateTable.deleteAll();
                _daoEgActivityStructureUpdateTable.deleteAll();
                _daoEgActivityUpdateTable.deleteAll();
                _daoEgNewsItemUpdateTable.deleteAll();
                _daoEgActivityKeywordUpdateTable.deleteAll();
                _daoEgTimeFrameUpdateTable.deleteAll();
                _daoEgSessionUpdateTable.deleteAll();
                _daoEgAssetUpdateTable.deleteAll();
            }
        });

    }

}
