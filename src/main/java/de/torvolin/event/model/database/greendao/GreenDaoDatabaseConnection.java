/*
 * Keeps a local SQLite store through greenDAO, with a DAO for each entity table and for each
 * staging table (the UpdateTable types), all taken from one DaoSession. createData empties the
 * sixteen entity tables and refills them. The updateEgX methods stage rows, which commitDataUpdate
 * later moves into the entity tables or cancleDataUpdate discards. The insert overloads match rows
 * by server id and turn server-id references into local long ids, skipping an entity whose
 * non-blank reference is not stored yet, so referenced types are written first. createData and
 * commitDataUpdate each run inside one runInTx, so an exception rolls the whole step back.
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
 * Subclasses pass a Context and a file name to the protected constructor. commitDataUpdate is
 * final, so a subclass changes a commit only through the empty afterUpdating hooks it calls.
 * Nearly all methods synchronize on this. Java monitors are reentrant, so nested calls such as
 * createData into insertAll into insert take the same lock again without blocking.
 */
public abstract class GreenDaoDatabaseConnection extends AbstractDatabase {
	/**
	 * Writable handle opened once in the constructor and not closed anywhere in this class; the
	 * master, the session and every DAO below run their SQL on it.
	 */
	public final SQLiteDatabase _db;
	/**
	 * Built on _db and used here only to create the session; getDaoMaster hands it out.
	 */
	public final DaoMaster _dm;
	/**
	 * Every DAO field comes from this one session, and every runInTx in this class is called on
	 * it, so nested runInTx calls all reach the same SQLite transaction on _db.
	 */
	public final DaoSession _ds;
	/**
	 * Staging table for sessions. The DAO fields are public, so other code can call them directly,
	 * and such calls skip the monitor on this that the wrapper methods take.
	 */
	public final EgSessionUpdateTableDao _daoEgSessionUpdateTable;
public final EgActivityCategoryUpdateTableDao _daoEgActivityCategoryUpdateTable;
/**
 * Within this class the entity DAOs are written through the insert overloads, clearAllMemory and
 * the delete overloads, plus, for objects, one restore step; readers use them through the getAll
 * and lookup methods.
 */
public final EgActivityKeywordDao _daoEgActivityKeyword;
public final EgLocationAreaDao _daoEgLocationArea;
public final EgLocationTypeDao _daoEgLocationType;
public final EgObjectDao _daoEgObject;
public final EgRoomDao _daoEgRoom;
public final EgAssetDao _daoEgAsset;
/**
 * EgNewsIcon has a DAO but no staging table, no insertAll, no server-id lookup and no place in
 * clearAllMemory or the commit; this class only reads its rows or deletes one by key.
 */
public final EgNewsIconDao _daoEgNewsIcon;
public final EgTimeFrameDao _daoEgTimeFrame;
/**
 * updateEgActivityFromUpdateTable accepts this table's rows as a List of an EgActivity subtype, so
 * EgActivityUpdateTable is an EgActivity subclass and its rows can be passed to the EgActivity
 * insert and delete overloads.
 */
public final EgActivityUpdateTableDao _daoEgActivityUpdateTable;
public final EgActivityStructureDao _daoEgActivityStructure;
public final EgDictionaryEntryUpdateTableDao _daoEgDictionaryEntryUpdateTable;
public final EgAssetUpdateTableDao _daoEgAssetUpdateTable;
public final EgActivityTopicUpdateTableDao _daoEgActivityTopicUpdateTable;
public final EgActivityKeywordUpdateTableDao _daoEgActivityKeywordUpdateTable;
public final EgActivityCategoryDao _daoEgActivityCategory;
public final EgActivityTypeDao _daoEgActivityType;
public final EgActivityTrackDao _daoEgActivityTrack;
public final EgActivityTopicDao _daoEgActivityTopic;
public final EgActivityDao _daoEgActivity;
public final EgSessionDao _daoEgSession;
public final EgTimeFrameUpdateTableDao _daoEgTimeFrameUpdateTable;
public final EgActivityTrackUpdateTableDao _daoEgActivityTrackUpdateTable;
public final EgActivityStructureUpdateTableDao _daoEgActivityStructureUpdateTable;
public final EgActivityTypeUpdateTableDao _daoEgActivityTypeUpdateTable;
public final EgObjectUpdateTableDao _daoEgObjectUpdateTable;
public final EgDictionaryEntryDao _daoEgDictionaryEntry;
public final EgRoomUpdateTableDao _daoEgRoomUpdateTable;
public final EgNewsItemDao _daoEgNewsItem;
public final EgNewsItemUpdateTableDao _daoEgNewsItemUpdateTable;
public final EgLocationAreaUpdateTableDao _daoEgLocationAreaUpdateTable;
/**
 * Thirty-three DAO fields in all: seventeen entity tables and sixteen staging tables, one staging
 * table for each entity type except EgNewsIcon.
 */
public final EgLocationTypeUpdateTableDao _daoEgLocationTypeUpdateTable;
	
	/**
	 * Static, so one list serves all instances; it stays null until the first call to
	 * getAllUpdatedEntityClasses.
	 */
	private static List<UpdatedEntity> updatedEntities = null;
	
	// Pairs of update table and target entity, in the order the update is applied
	public static List<UpdatedEntity> getAllUpdatedEntityClasses() {
		// After the first call the cached list is returned as it is, so a caller that adds to or
		// removes from it changes what every later caller gets.
		if(GreenDaoDatabaseConnection.updatedEntities != null) {
			return GreenDaoDatabaseConnection.updatedEntities;
		} else {
			// Sixteen pairs, one per staging table; EgNewsIcon has no staging table and does not
			// appear.
			GreenDaoDatabaseConnection.updatedEntities = new ArrayList<UpdatedEntity>();
			// Each pair names the staging class first and the entity class it feeds second; for
			// example, rows of EgAssetUpdateTable become EgAsset rows at commit.
			GreenDaoDatabaseConnection.updatedEntities.add(new UpdatedEntity(EgAssetUpdateTable.class, EgAsset.class));
			GreenDaoDatabaseConnection.updatedEntities.add(new UpdatedEntity(EgTimeFrameUpdateTable.class, EgTimeFrame.class));
			GreenDaoDatabaseConnection.updatedEntities.add(new UpdatedEntity(EgLocationAreaUpdateTable.class, EgLocationArea.class));
			GreenDaoDatabaseConnection.updatedEntities.add(new UpdatedEntity(EgLocationTypeUpdateTable.class, EgLocationType.class));
			// EgObject comes after both location pairs, which insert(EgObject) looks up by server
			// id.
			GreenDaoDatabaseConnection.updatedEntities.add(new UpdatedEntity(EgObjectUpdateTable.class, EgObject.class));
			// EgRoom follows EgObject, the only entity insert(EgRoom) looks up.
			GreenDaoDatabaseConnection.updatedEntities.add(new UpdatedEntity(EgRoomUpdateTable.class, EgRoom.class));
			GreenDaoDatabaseConnection.updatedEntities.add(new UpdatedEntity(EgActivityTrackUpdateTable.class, EgActivityTrack.class));
			GreenDaoDatabaseConnection.updatedEntities.add(new UpdatedEntity(EgActivityTopicUpdateTable.class, EgActivityTopic.class));
			GreenDaoDatabaseConnection.updatedEntities.add(new UpdatedEntity(EgActivityCategoryUpdateTable.class, EgActivityCategory.class));
			GreenDaoDatabaseConnection.updatedEntities.add(new UpdatedEntity(EgActivityTypeUpdateTable.class, EgActivityType.class));
			GreenDaoDatabaseConnection.updatedEntities.add(new UpdatedEntity(EgActivityStructureUpdateTable.class, EgActivityStructure.class));
			// EgActivity comes after the type, category, structure and topic pairs, the four
			// references insert(EgActivity) resolves.
			GreenDaoDatabaseConnection.updatedEntities.add(new UpdatedEntity(EgActivityUpdateTable.class, EgActivity.class));
			// EgSession comes after time frames, activities and rooms, the three references
			// insert(EgSession) resolves.
			GreenDaoDatabaseConnection.updatedEntities.add(new UpdatedEntity(EgSessionUpdateTable.class, EgSession.class));
			GreenDaoDatabaseConnection.updatedEntities.add(new UpdatedEntity(EgActivityKeywordUpdateTable.class, EgActivityKeyword.class));
			GreenDaoDatabaseConnection.updatedEntities.add(new UpdatedEntity(EgNewsItemUpdateTable.class, EgNewsItem.class));
			GreenDaoDatabaseConnection.updatedEntities.add(new UpdatedEntity(EgDictionaryEntryUpdateTable.class, EgDictionaryEntry.class));
			return GreenDaoDatabaseConnection.updatedEntities;
		}
	}
	
	/**
	 * Immutable pair of Class objects, both bounded by EgEntity. It declares no equals or hashCode
	 * of its own, so two pairs holding the same classes compare unequal.
	 */
	public static class UpdatedEntity {
		public final Class<? extends EgEntity> updateTable;
		public final Class<? extends EgEntity> entityToUpdate;
		/**
		 * Stores both classes as given; a null argument is not rejected.
		 */
		public UpdatedEntity(Class<? extends EgEntity> updateTable, Class<? extends EgEntity> entityToUpdate) {
			this.updateTable = updateTable;
			this.entityToUpdate = entityToUpdate;
		}
	}
	
	/**
	 * The steps depend on each other in this order: the database must be open before DaoMaster
	 * wraps it, the session comes from the master, and every DAO comes from the session.
	 */
	protected GreenDaoDatabaseConnection(final Context context, final String dbFileName) {
		// getWritableDatabase opens the file named dbFileName and creates it if absent; the null
		// argument selects the default cursor factory. If the file cannot be opened for writing,
		// the SQLiteException leaves the constructor and no instance is built.
		this._db = new DaoMaster.DevOpenHelper(context, dbFileName, null).getWritableDatabase();
		this._dm = new DaoMaster(_db);
		// The session belongs to this instance. A second instance on the same file gets its own
		// session and its own lock, so the synchronized blocks here do not order writes across
		// instances.
		this._ds = _dm.newSession();
		// Each DAO field is set exactly once here from the session. A new entity type needs a
		// field, an assignment here and matching overloads further down.
		this._daoEgSessionUpdateTable = _ds.getEgSessionUpdateTableDao();
this._daoEgActivityCategoryUpdateTable = _ds.getEgActivityCategoryUpdateTableDao();
this._daoEgActivityKeyword = _ds.getEgActivityKeywordDao();
this._daoEgLocationArea = _ds.getEgLocationAreaDao();
this._daoEgLocationType = _ds.getEgLocationTypeDao();
this._daoEgObject = _ds.getEgObjectDao();
this._daoEgRoom = _ds.getEgRoomDao();
this._daoEgAsset = _ds.getEgAssetDao();
this._daoEgNewsIcon = _ds.getEgNewsIconDao();
this._daoEgTimeFrame = _ds.getEgTimeFrameDao();
this._daoEgActivityUpdateTable = _ds.getEgActivityUpdateTableDao();
this._daoEgActivityStructure = _ds.getEgActivityStructureDao();
this._daoEgDictionaryEntryUpdateTable = _ds.getEgDictionaryEntryUpdateTableDao();
this._daoEgAssetUpdateTable = _ds.getEgAssetUpdateTableDao();
this._daoEgActivityTopicUpdateTable = _ds.getEgActivityTopicUpdateTableDao();
this._daoEgActivityKeywordUpdateTable = _ds.getEgActivityKeywordUpdateTableDao();
this._daoEgActivityCategory = _ds.getEgActivityCategoryDao();
this._daoEgActivityType = _ds.getEgActivityTypeDao();
this._daoEgActivityTrack = _ds.getEgActivityTrackDao();
this._daoEgActivityTopic = _ds.getEgActivityTopicDao();
this._daoEgActivity = _ds.getEgActivityDao();
this._daoEgSession = _ds.getEgSessionDao();
this._daoEgTimeFrameUpdateTable = _ds.getEgTimeFrameUpdateTableDao();
this._daoEgActivityTrackUpdateTable = _ds.getEgActivityTrackUpdateTableDao();
this._daoEgActivityStructureUpdateTable = _ds.getEgActivityStructureUpdateTableDao();
this._daoEgActivityTypeUpdateTable = _ds.getEgActivityTypeUpdateTableDao();
this._daoEgObjectUpdateTable = _ds.getEgObjectUpdateTableDao();
this._daoEgDictionaryEntry = _ds.getEgDictionaryEntryDao();
this._daoEgRoomUpdateTable = _ds.getEgRoomUpdateTableDao();
this._daoEgNewsItem = _ds.getEgNewsItemDao();
this._daoEgNewsItemUpdateTable = _ds.getEgNewsItemUpdateTableDao();
this._daoEgLocationAreaUpdateTable = _ds.getEgLocationAreaUpdateTableDao();
this._daoEgLocationTypeUpdateTable = _ds.getEgLocationTypeUpdateTableDao();
	}

	// Replaces all stored entities; referenced entities are inserted before the ones referring to them
	public void createData(final List<EgActivityStructure> allEgActivityStructure,
			final List<EgActivityCategory> allEgActivityCategory,
			final List<EgAsset> allEgAsset,
			final List<EgLocationType> allEgLocationType,
			final List<EgLocationArea> allEgLocationArea,
			final List<EgObject> allEgObject,
			final List<EgRoom> allEgRoom,
			final List<EgActivityType> allEgActivityType,
			final List<EgActivityTrack> allEgActivityTrack,
			final List<EgActivityTopic> allEgActivityTopic,
			final List<EgTimeFrame> allEgTimeFrame,
			final List<EgActivity> allEgActivity,
			final List<EgSession> allEgSession,
			final List<EgNewsItem> allEgNewsItem,
			final List<EgDictionaryEntry> allEgDictionaryEntry,
			final List<EgActivityKeyword> allEgActivityKeyword) {
		// The monitor is held for the whole transaction, and the getAll readers synchronize on the
		// same object. A reader on another thread therefore waits until the load has committed or
		// rolled back, and never sees half-filled tables through these methods.
		synchronized (this) {
			// The tables are emptied inside the transaction below, so if an insert throws the
			// old rows are kept. Update tables and EgNewsIcon rows are left as they are.
			// Each insertAll method opens its own runInTx. On Android a nested transaction joins
			// the outer one, so all sixteen lists commit or roll back together.
			this._ds.runInTx(new Runnable() {
				// clearAllMemory and each insertAll re-enter the lock already held here, and their
				// own runInTx calls join this transaction instead of committing on their own.
				@Override
				public void run() {clearAllMemory();
// A null list for any type is skipped by its insertAll, so that table stays empty after
// clearAllMemory; an empty list has the same effect.
insertAllEgActivityStructure(allEgActivityStructure);
// Within one list the insert overloads upsert by server id. Two categories with server id "C1" end
// up as one row that holds the values of the later one.
insertAllEgActivityCategory(allEgActivityCategory);
insertAllEgAsset(allEgAsset);
insertAllEgLocationType(allEgLocationType);
insertAllEgLocationArea(allEgLocationArea);
// Objects come after both location lists because insert(EgObject) looks up location types and
// areas by server id and skips an object whose non-blank reference is missing.
insertAllEgObject(allEgObject);
// Worked case: a room with object id "O7" gets the local id that O7 received just above, say 12,
// as its long object id. If O7 is not in allEgObject, the room is logged and left out.
insertAllEgRoom(allEgRoom);
insertAllEgActivityType(allEgActivityType);
insertAllEgActivityTrack(allEgActivityTrack);
// Topics follow tracks, which insert(EgActivityTopic) turns into a long track id.
insertAllEgActivityTopic(allEgActivityTopic);
insertAllEgTimeFrame(allEgTimeFrame);
// Activities need structures, categories, types and topics already stored, and all four lists are
// inserted earlier in this block.
insertAllEgActivity(allEgActivity);
// Sessions need time frames, activities and rooms, all inserted above. A session whose activity
// was itself skipped is skipped too, because its activity id then finds nothing.
insertAllEgSession(allEgSession);
insertAllEgNewsItem(allEgNewsItem);
insertAllEgDictionaryEntry(allEgDictionaryEntry);
// News items, dictionary entries and keywords resolve no references in their insert overloads, so
// their place at the end does not change what gets stored.
insertAllEgActivityKeyword(allEgActivityKeyword);
				}
			});
		}
	}
	
	/**
	 * Returns the staged session rows that have not yet been committed or cancelled. loadAll runs
	 * under the lock, but the caller uses the list afterwards without it.
	 */
	public List<EgSessionUpdateTable> getAllEgSessionUpdateTable() {
		synchronized (this) {
			List<EgSessionUpdateTable> result = _daoEgSessionUpdateTable.loadAll();
			return result;
		}
	}

/**
 * Each getAll method loads a whole table into memory and applies no sorting, so callers that need
 * an order sort the list themselves.
 */
public List<EgActivityCategoryUpdateTable> getAllEgActivityCategoryUpdateTable() {
		synchronized (this) {
			List<EgActivityCategoryUpdateTable> result = _daoEgActivityCategoryUpdateTable.loadAll();
			return result;
		}
	}

/**
 * Reads the entity table, not the staging table, so keywords that are staged but not yet committed
 * are not included.
 */
public List<EgActivityKeyword> getAllEgActivityKeyword() {
		synchronized (this) {
			List<EgActivityKeyword> result = _daoEgActivityKeyword.loadAll();
			return result;
		}
	}

/**
 * Location areas are stored without any reference lookup; objects point at them by long id.
 */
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
			List<EgObject> result = _daoEgObject.loadAll();
			return result;
		}
	}

public List<EgRoom> getAllEgRoom() {
		synchronized (this) {
			List<EgRoom> result = _daoEgRoom.loadAll();
			return result;
		}
	}

public List<EgAsset> getAllEgAsset() {
		synchronized (this) {
			List<EgAsset> result = _daoEgAsset.loadAll();
			return result;
		}
	}

/**
 * No method in this class inserts EgNewsIcon rows; this returns whatever that table holds.
 */
public List<EgNewsIcon> getAllEgNewsIcon() {
		synchronized (this) {
			List<EgNewsIcon> result = _daoEgNewsIcon.loadAll();
			return result;
		}
	}

/**
 * Time frames read here are the rows that sessions point at by long id.
 */
public List<EgTimeFrame> getAllEgTimeFrame() {
		synchronized (this) {
			List<EgTimeFrame> result = _daoEgTimeFrame.loadAll();
			return result;
		}
	}

/**
 * Empty right after commitDataUpdate or cancleDataUpdate, since both delete all staged activity
 * rows.
 */
public List<EgActivityUpdateTable> getAllEgActivityUpdateTable() {
		synchronized (this) {
			List<EgActivityUpdateTable> result = _daoEgActivityUpdateTable.loadAll();
			return result;
		}
	}

public List<EgActivityStructure> getAllEgActivityStructure() {
		synchronized (this) {
			List<EgActivityStructure> result = _daoEgActivityStructure.loadAll();
			return result;
		}
	}

public List<EgDictionaryEntryUpdateTable> getAllEgDictionaryEntryUpdateTable() {
		synchronized (this) {
			List<EgDictionaryEntryUpdateTable> result = _daoEgDictionaryEntryUpdateTable.loadAll();
			return result;
		}
	}

public List<EgAssetUpdateTable> getAllEgAssetUpdateTable() {
		synchronized (this) {
			List<EgAssetUpdateTable> result = _daoEgAssetUpdateTable.loadAll();
			return result;
		}
	}

public List<EgActivityTopicUpdateTable> getAllEgActivityTopicUpdateTable() {
		synchronized (this) {
			List<EgActivityTopicUpdateTable> result = _daoEgActivityTopicUpdateTable.loadAll();
			return result;
		}
	}

public List<EgActivityKeywordUpdateTable> getAllEgActivityKeywordUpdateTable() {
		synchronized (this) {
			List<EgActivityKeywordUpdateTable> result = _daoEgActivityKeywordUpdateTable.loadAll();
			return result;
		}
	}

/**
 * Returns stored categories only; a category that is staged but not committed shows up in
 * getAllEgActivityCategoryUpdateTable instead.
 */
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

/**
 * For each reference that was found when an activity was stored, the activity carries the long id
 * that insert(EgActivity) set.
 */
public List<EgActivity> getAllEgActivity() {
		synchronized (this) {
			List<EgActivity> result = _daoEgActivity.loadAll();
			return result;
		}
	}

/**
 * Sessions carry the long time frame, activity and room ids set by insert(EgSession), and those
 * ids can be read back through the WithLongId loaders.
 */
public List<EgSession> getAllEgSession() {
		synchronized (this) {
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

public List<EgActivityTrackUpdateTable> getAllEgActivityTrackUpdateTable() {
		synchronized (this) {
			List<EgActivityTrackUpdateTable> result = _daoEgActivityTrackUpdateTable.loadAll();
			return result;
		}
	}

public List<EgActivityStructureUpdateTable> getAllEgActivityStructureUpdateTable() {
		synchronized (this) {
			List<EgActivityStructureUpdateTable> result = _daoEgActivityStructureUpdateTable.loadAll();
			return result;
		}
	}

public List<EgActivityTypeUpdateTable> getAllEgActivityTypeUpdateTable() {
		synchronized (this) {
			List<EgActivityTypeUpdateTable> result = _daoEgActivityTypeUpdateTable.loadAll();
			return result;
		}
	}

public List<EgObjectUpdateTable> getAllEgObjectUpdateTable() {
		synchronized (this) {
			List<EgObjectUpdateTable> result = _daoEgObjectUpdateTable.loadAll();
			return result;
		}
	}

/**
 * Dictionary entries are stored as given apart from the local id; no reference is resolved for
 * them.
 */
public List<EgDictionaryEntry> getAllEgDictionaryEntry() {
		synchronized (this) {
			List<EgDictionaryEntry> result = _daoEgDictionaryEntry.loadAll();
			return result;
		}
	}

public List<EgRoomUpdateTable> getAllEgRoomUpdateTable() {
		synchronized (this) {
			List<EgRoomUpdateTable> result = _daoEgRoomUpdateTable.loadAll();
			return result;
		}
	}

public List<EgNewsItem> getAllEgNewsItem() {
		synchronized (this) {
			List<EgNewsItem> result = _daoEgNewsItem.loadAll();
			return result;
		}
	}

public List<EgNewsItemUpdateTable> getAllEgNewsItemUpdateTable() {
		synchronized (this) {
			List<EgNewsItemUpdateTable> result = _daoEgNewsItemUpdateTable.loadAll();
			return result;
		}
	}

public List<EgLocationAreaUpdateTable> getAllEgLocationAreaUpdateTable() {
		synchronized (this) {
			List<EgLocationAreaUpdateTable> result = _daoEgLocationAreaUpdateTable.loadAll();
			return result;
		}
	}

/**
 * Last of the getAll readers; like the others it holds the lock only during the load itself.
 */
public List<EgLocationTypeUpdateTable> getAllEgLocationTypeUpdateTable() {
		synchronized (this) {
			List<EgLocationTypeUpdateTable> result = _daoEgLocationTypeUpdateTable.loadAll();
			return result;
		}
	}

	/**
	 * Stages assets only. The rows go into the staging table, and the EgAsset table stays as it is
	 * until commitDataUpdate. No server-id matching happens here, so every staged row is kept,
	 * duplicates included.
	 */
	public void updateEgAsset(final List<EgAssetUpdateTable> listEgAssetUpdateTable) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				@Override
				public void run() {
					// A null list writes nothing; an empty list opens and commits an empty
					// transaction.
					if(listEgAssetUpdateTable != null) {
						for(EgAssetUpdateTable entity : listEgAssetUpdateTable) {
							// A plain DAO insert. If a row carries an id already used in the
							// staging table, the insert throws and the transaction rolls back
							// every row staged by this call.
							_daoEgAssetUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}

	/**
	 * Worked case for duplicates: stage time frame TF1 twice. At commit the first copy replaces
	 * the stored TF1 and the second replaces the first. Whichever copy the staging table's loadAll
	 * returns later wins, and the stored local id is kept throughout.
	 */
	public void updateEgTimeFrame(final List<EgTimeFrameUpdateTable> listEgTimeFrameUpdateTable) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				@Override
				public void run() {
					if(listEgTimeFrameUpdateTable != null) {
						for(EgTimeFrameUpdateTable entity : listEgTimeFrameUpdateTable) {
							_daoEgTimeFrameUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}

	/**
	 * Location areas are applied at commit before the objects that point at them, so an area and
	 * an object using it can be staged in the same batch.
	 */
	public void updateEgLocationArea(final List<EgLocationAreaUpdateTable> listEgLocationAreaUpdateTable) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				@Override
				public void run() {
					if(listEgLocationAreaUpdateTable != null) {
						for(EgLocationAreaUpdateTable entity : listEgLocationAreaUpdateTable) {
							_daoEgLocationAreaUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}

	/**
	 * The same holds for location types: commit applies them before objects, so it does not matter
	 * in which order the two are staged.
	 */
	public void updateEgLocationType(final List<EgLocationTypeUpdateTable> listEgLocationTypeUpdateTable) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				@Override
				public void run() {
					if(listEgLocationTypeUpdateTable != null) {
						for(EgLocationTypeUpdateTable entity : listEgLocationTypeUpdateTable) {
							_daoEgLocationTypeUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}

	/**
	 * Staged objects are not checked here; their location type and area references are resolved
	 * only when commitDataUpdate applies them.
	 */
	public void updateEgObject(final List<EgObjectUpdateTable> listEgObjectUpdateTable) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				@Override
				public void run() {
					if(listEgObjectUpdateTable != null) {
						for(EgObjectUpdateTable entity : listEgObjectUpdateTable) {
							_daoEgObjectUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}

	/**
	 * Rooms are applied after objects at commit, so a room staged with a new object's server id
	 * finds that object if both were staged in the same batch.
	 */
	public void updateEgRoom(final List<EgRoomUpdateTable> listEgRoomUpdateTable) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				@Override
				public void run() {
					if(listEgRoomUpdateTable != null) {
						for(EgRoomUpdateTable entity : listEgRoomUpdateTable) {
							_daoEgRoomUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}

	/**
	 * Tracks are applied before topics at commit, which is the order insert(EgActivityTopic)
	 * needs.
	 */
	public void updateEgActivityTrack(final List<EgActivityTrackUpdateTable> listEgActivityTrackUpdateTable) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				@Override
				public void run() {
					if(listEgActivityTrackUpdateTable != null) {
						for(EgActivityTrackUpdateTable entity : listEgActivityTrackUpdateTable) {
							_daoEgActivityTrackUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}

	/**
	 * A staged topic is matched to its track only at commit. If its track id is unknown at that
	 * point, the topic is logged and skipped.
	 */
	public void updateEgActivityTopic(final List<EgActivityTopicUpdateTable> listEgActivityTopicUpdateTable) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				@Override
				public void run() {
					if(listEgActivityTopicUpdateTable != null) {
						for(EgActivityTopicUpdateTable entity : listEgActivityTopicUpdateTable) {
							_daoEgActivityTopicUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}

	/**
	 * Categories, types, structures and topics are all applied before activities at commit.
	 */
	public void updateEgActivityCategory(final List<EgActivityCategoryUpdateTable> listEgActivityCategoryUpdateTable) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				@Override
				public void run() {
					if(listEgActivityCategoryUpdateTable != null) {
						for(EgActivityCategoryUpdateTable entity : listEgActivityCategoryUpdateTable) {
							_daoEgActivityCategoryUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}

	/**
	 * Activity types staged here reach the EgActivityType table only through commitDataUpdate.
	 */
	public void updateEgActivityType(final List<EgActivityTypeUpdateTable> listEgActivityTypeUpdateTable) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				@Override
				public void run() {
					if(listEgActivityTypeUpdateTable != null) {
						for(EgActivityTypeUpdateTable entity : listEgActivityTypeUpdateTable) {
							_daoEgActivityTypeUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}

	/**
	 * Structures staged here are applied just before activities, which point at them by long id.
	 */
	public void updateEgActivityStructure(final List<EgActivityStructureUpdateTable> listEgActivityStructureUpdateTable) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				@Override
				public void run() {
					if(listEgActivityStructureUpdateTable != null) {
						for(EgActivityStructureUpdateTable entity : listEgActivityStructureUpdateTable) {
							_daoEgActivityStructureUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}

	/**
	 * A staged activity is applied after its type, category, structure and topic, so all four can
	 * arrive in the same batch.
	 */
	public void updateEgActivity(final List<EgActivityUpdateTable> listEgActivityUpdateTable) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				@Override
				public void run() {
					if(listEgActivityUpdateTable != null) {
						for(EgActivityUpdateTable entity : listEgActivityUpdateTable) {
							_daoEgActivityUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}

	/**
	 * Sessions are applied after time frames, activities and rooms, the three references they
	 * need.
	 */
	public void updateEgSession(final List<EgSessionUpdateTable> listEgSessionUpdateTable) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				@Override
				public void run() {
					if(listEgSessionUpdateTable != null) {
						for(EgSessionUpdateTable entity : listEgSessionUpdateTable) {
							_daoEgSessionUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}

	/**
	 * Keywords are applied after sessions, and their insert resolves no references.
	 */
	public void updateEgActivityKeyword(final List<EgActivityKeywordUpdateTable> listEgActivityKeywordUpdateTable) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				@Override
				public void run() {
					if(listEgActivityKeywordUpdateTable != null) {
						for(EgActivityKeywordUpdateTable entity : listEgActivityKeywordUpdateTable) {
							_daoEgActivityKeywordUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}

	/**
	 * News items are staged like the other types; no EgNewsIcon handling happens here or at
	 * commit.
	 */
	public void updateEgNewsItem(final List<EgNewsItemUpdateTable> listEgNewsItemUpdateTable) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				@Override
				public void run() {
					if(listEgNewsItemUpdateTable != null) {
						for(EgNewsItemUpdateTable entity : listEgNewsItemUpdateTable) {
							_daoEgNewsItemUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}

	/**
	 * Dictionary entries are the last type that commitDataUpdate applies.
	 */
	public void updateEgDictionaryEntry(final List<EgDictionaryEntryUpdateTable> listEgDictionaryEntryUpdateTable) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				@Override
				public void run() {
					if(listEgDictionaryEntryUpdateTable != null) {
						for(EgDictionaryEntryUpdateTable entity : listEgDictionaryEntryUpdateTable) {
							_daoEgDictionaryEntryUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}

// Replaces an existing entity with the same server id, keeping its local id
protected void updateEgActivityStructureFromUpdateTable(final List<? extends EgActivityStructure> listEgActivityStructure) {
		// The existing row is deleted and the new one inserted under the old local id. This keeps
		// rows that point here by long id valid; EgActivity refers to EgActivityStructure that
		// way. With no match, the id is cleared so the insert assigns a new local id.
		synchronized (this) {
			// When called from commitDataUpdate, this runInTx joins the outer transaction and the
			// lock on this is re-entered.
			this._ds.runInTx(new Runnable() { 
				@Override
				public void run() {
					if(listEgActivityStructure != null) {
						for(EgActivityStructure entity : listEgActivityStructure) {
							// The staged row's own id is its key in the staging table and means
							// nothing in the entity table, so the match is made by server id.
							EgActivityStructure egActivityStructure = getEgActivityStructureWithServerId(entity.getActivityStructureId());
							if(egActivityStructure != null) {
								// Worked case: the stored structure S1 has local id 5. The staged
								// S1 takes id 5, the stored row is deleted, and insert then finds
								// no S1, so it inserts the staged values under id 5.
								entity.setId(egActivityStructure.getId());
								delete(egActivityStructure);
							} else {
								// Otherwise the staged row's staging-table id would be inserted as
								// the entity key, a number unrelated to the entity table that may
								// already be in use there.
								entity.setId(null);
							}
							// The static type of entity is EgActivityStructure, so this picks the
							// EgActivityStructure overload and the row goes to the entity table
							// even though the object is a staging-table instance.
							insert(entity);
						}
					}
				}
			});
		}
	}
	
	/**
	 * Activities point at categories by long id, so keeping the local id keeps those references
	 * valid after the replace.
	 */
	protected void updateEgActivityCategoryFromUpdateTable(final List<? extends EgActivityCategory> listEgActivityCategory) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() { 
				@Override
				public void run() {
					if(listEgActivityCategory != null) {
						for(EgActivityCategory entity : listEgActivityCategory) {
							EgActivityCategory egActivityCategory = getEgActivityCategoryWithServerId(entity.getActivityCategoryId());
							if(egActivityCategory != null) {
								entity.setId(egActivityCategory.getId());
								delete(egActivityCategory);
							} else {
								entity.setId(null);
							}
							insert(entity);
						}
					}
				}
			});
		}
	}
	
	/**
	 * Assets are replaced the same way: the stored row with the same server id is deleted and the
	 * staged values go in under its local id, or under a new id when no row matched.
	 */
	protected void updateEgAssetFromUpdateTable(final List<? extends EgAsset> listEgAsset) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() { 
				@Override
				public void run() {
					if(listEgAsset != null) {
						for(EgAsset entity : listEgAsset) {
							EgAsset egAsset = getEgAssetWithServerId(entity.getAssetId());
							if(egAsset != null) {
								entity.setId(egAsset.getId());
								delete(egAsset);
							} else {
								entity.setId(null);
							}
							insert(entity);
						}
					}
				}
			});
		}
	}
	
	/**
	 * Objects refer to location types by long id, and the replace leaves that id unchanged.
	 */
	protected void updateEgLocationTypeFromUpdateTable(final List<? extends EgLocationType> listEgLocationType) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() { 
				@Override
				public void run() {
					if(listEgLocationType != null) {
						for(EgLocationType entity : listEgLocationType) {
							EgLocationType egLocationType = getEgLocationTypeWithServerId(entity.getLocationTypeId());
							if(egLocationType != null) {
								entity.setId(egLocationType.getId());
								delete(egLocationType);
							} else {
								entity.setId(null);
							}
							insert(entity);
						}
					}
				}
			});
		}
	}
	
	/**
	 * Objects refer to location areas through their long id, and the replace keeps it.
	 */
	protected void updateEgLocationAreaFromUpdateTable(final List<? extends EgLocationArea> listEgLocationArea) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() { 
				@Override
				public void run() {
					if(listEgLocationArea != null) {
						for(EgLocationArea entity : listEgLocationArea) {
							EgLocationArea egLocationArea = getEgLocationAreaWithServerId(entity.getLocationAreaId());
							if(egLocationArea != null) {
								entity.setId(egLocationArea.getId());
								delete(egLocationArea);
							} else {
								entity.setId(null);
							}
							insert(entity);
						}
					}
				}
			});
		}
	}
	
	protected void updateEgObjectFromUpdateTable(final List<? extends EgObject> listEgObject) {
		// EgRoom rows point here by long id. If insert skips the object for a missing location
		// type or area, the deleted old row is put back, so the object keeps its old state.
		synchronized (this) {
			this._ds.runInTx(new Runnable() { 
				@Override
				public void run() {
					if(listEgObject != null) {
						for(EgObject entity : listEgObject) {
							// Kept in a local variable because the restore below needs the old
							// row's values after the row has been deleted.
							EgObject egObject = getEgObjectWithServerId(entity.getObjectId());
							if(egObject != null) {
								entity.setId(egObject.getId());
								delete(egObject);
							} else {
								entity.setId(null);
							}
							insert(entity);
							// Worked case: the stored object O7 has id 12, and the staged O7
							// refers to location type LT3, which is not stored. Row 12 is deleted,
							// insert logs and writes nothing, the lookup for O7 finds nothing, and
							// the old O7 goes back in under id 12.
							if(egObject != null && getEgObjectWithServerId(entity.getObjectId()) == null) {
								// The raw DAO insert puts the old row back without checking its
								// references again.
								_daoEgObject.insert(egObject);
							}
						}
					}
				}
			});
		}
	}
	
	/**
	 * Sessions point at rooms by long id, and the replace keeps a matched room's id.
	 */
	protected void updateEgRoomFromUpdateTable(final List<? extends EgRoom> listEgRoom) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() { 
				@Override
				public void run() {
					if(listEgRoom != null) {
						for(EgRoom entity : listEgRoom) {
							EgRoom egRoom = getEgRoomWithServerId(entity.getRoomId());
							if(egRoom != null) {
								entity.setId(egRoom.getId());
								delete(egRoom);
							} else {
								entity.setId(null);
							}
							insert(entity);
						}
					}
				}
			});
		}
	}
	
	/**
	 * Activities point at types by long id, and the replace keeps a matched type's id.
	 */
	protected void updateEgActivityTypeFromUpdateTable(final List<? extends EgActivityType> listEgActivityType) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() { 
				@Override
				public void run() {
					if(listEgActivityType != null) {
						for(EgActivityType entity : listEgActivityType) {
							EgActivityType egActivityType = getEgActivityTypeWithServerId(entity.getActivityTypeId());
							if(egActivityType != null) {
								entity.setId(egActivityType.getId());
								delete(egActivityType);
							} else {
								entity.setId(null);
							}
							insert(entity);
						}
					}
				}
			});
		}
	}
	
	/**
	 * Topics point at tracks by long id, and the replace keeps a matched track's id.
	 */
	protected void updateEgActivityTrackFromUpdateTable(final List<? extends EgActivityTrack> listEgActivityTrack) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() { 
				@Override
				public void run() {
					if(listEgActivityTrack != null) {
						for(EgActivityTrack entity : listEgActivityTrack) {
							EgActivityTrack egActivityTrack = getEgActivityTrackWithServerId(entity.getActivityTrackId());
							if(egActivityTrack != null) {
								entity.setId(egActivityTrack.getId());
								delete(egActivityTrack);
							} else {
								entity.setId(null);
							}
							insert(entity);
						}
					}
				}
			});
		}
	}
	
	/**
	 * insert resolves each staged topic's track id against tracks applied earlier in the same
	 * commit.
	 */
	protected void updateEgActivityTopicFromUpdateTable(final List<? extends EgActivityTopic> listEgActivityTopic) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() { 
				@Override
				public void run() {
					if(listEgActivityTopic != null) {
						for(EgActivityTopic entity : listEgActivityTopic) {
							EgActivityTopic egActivityTopic = getEgActivityTopicWithServerId(entity.getActivityTopicId());
							if(egActivityTopic != null) {
								entity.setId(egActivityTopic.getId());
								delete(egActivityTopic);
							} else {
								entity.setId(null);
							}
							insert(entity);
						}
					}
				}
			});
		}
	}
	
	/**
	 * Sessions point at time frames by long id, and the replace keeps a matched time frame's id.
	 */
	protected void updateEgTimeFrameFromUpdateTable(final List<? extends EgTimeFrame> listEgTimeFrame) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() { 
				@Override
				public void run() {
					if(listEgTimeFrame != null) {
						for(EgTimeFrame entity : listEgTimeFrame) {
							EgTimeFrame egTimeFrame = getEgTimeFrameWithServerId(entity.getTimeFrameId());
							if(egTimeFrame != null) {
								entity.setId(egTimeFrame.getId());
								delete(egTimeFrame);
							} else {
								entity.setId(null);
							}
							insert(entity);
						}
					}
				}
			});
		}
	}
	
	/**
	 * insert resolves the activity's four references. Sessions applied later in the commit find
	 * the activity under its kept or newly assigned id.
	 */
	protected void updateEgActivityFromUpdateTable(final List<? extends EgActivity> listEgActivity) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() { 
				@Override
				public void run() {
					if(listEgActivity != null) {
						for(EgActivity entity : listEgActivity) {
							EgActivity egActivity = getEgActivityWithServerId(entity.getActivityId());
							if(egActivity != null) {
								entity.setId(egActivity.getId());
								delete(egActivity);
							} else {
								entity.setId(null);
							}
							insert(entity);
						}
					}
				}
			});
		}
	}
	
	/**
	 * Each staged session is resolved against time frames, activities and rooms, all of which were
	 * applied earlier in the same commit.
	 */
	protected void updateEgSessionFromUpdateTable(final List<? extends EgSession> listEgSession) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() { 
				@Override
				public void run() {
					if(listEgSession != null) {
						for(EgSession entity : listEgSession) {
							EgSession egSession = getEgSessionWithServerId(entity.getSessionId());
							if(egSession != null) {
								entity.setId(egSession.getId());
								delete(egSession);
							} else {
								entity.setId(null);
							}
							insert(entity);
						}
					}
				}
			});
		}
	}
	
	/**
	 * News items resolve no references, so each staged row is written once it carries the right
	 * local id.
	 */
	protected void updateEgNewsItemFromUpdateTable(final List<? extends EgNewsItem> listEgNewsItem) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() { 
				@Override
				public void run() {
					if(listEgNewsItem != null) {
						for(EgNewsItem entity : listEgNewsItem) {
							EgNewsItem egNewsItem = getEgNewsItemWithServerId(entity.getNewsItemId());
							if(egNewsItem != null) {
								entity.setId(egNewsItem.getId());
								delete(egNewsItem);
							} else {
								entity.setId(null);
							}
							insert(entity);
						}
					}
				}
			});
		}
	}
	
	/**
	 * The same replace as for the other types; a dictionary entry with no stored match gets a new
	 * local id.
	 */
	protected void updateEgDictionaryEntryFromUpdateTable(final List<? extends EgDictionaryEntry> listEgDictionaryEntry) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() { 
				@Override
				public void run() {
					if(listEgDictionaryEntry != null) {
						for(EgDictionaryEntry entity : listEgDictionaryEntry) {
							EgDictionaryEntry egDictionaryEntry = getEgDictionaryEntryWithServerId(entity.getDictionaryEntryId());
							if(egDictionaryEntry != null) {
								entity.setId(egDictionaryEntry.getId());
								delete(egDictionaryEntry);
							} else {
								entity.setId(null);
							}
							insert(entity);
						}
					}
				}
			});
		}
	}
	
	/**
	 * Keywords resolve no references in insert, so each staged row is written unless the database
	 * call throws.
	 */
	protected void updateEgActivityKeywordFromUpdateTable(final List<? extends EgActivityKeyword> listEgActivityKeyword) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() { 
				@Override
				public void run() {
					if(listEgActivityKeyword != null) {
						for(EgActivityKeyword entity : listEgActivityKeyword) {
							EgActivityKeyword egActivityKeyword = getEgActivityKeywordWithServerId(entity.getActivityKeywordId());
							if(egActivityKeyword != null) {
								entity.setId(egActivityKeyword.getId());
								delete(egActivityKeyword);
							} else {
								entity.setId(null);
							}
							insert(entity);
						}
					}
				}
			});
		}
	}
	
	/**
	 * Empty hook. commitDataUpdate calls it after the staged structures were applied and the
	 * staging table was emptied, still inside the transaction. The list holds the staged objects
	 * and is cleared as soon as the hook returns, so a subclass that needs the entries later must
	 * copy them.
	 */
	protected void afterUpdatingAllEgActivityStructure(List<? extends EgActivityStructure> allEgActivityStructure) {
		
	}
	
	/**
	 * Before its insert, the update step overwrote each entry's id with the stored row's local id
	 * or with null, so the entries no longer carry their staging-table ids.
	 */
	protected void afterUpdatingAllEgActivityCategory(List<? extends EgActivityCategory> allEgActivityCategory) {
		
	}
		
	protected void afterUpdatingAllEgAsset(List<? extends EgAsset> allEgAsset) {
		
	}
		
	protected void afterUpdatingAllEgLocationType(List<? extends EgLocationType> allEgLocationType) {
		
	}
		
	protected void afterUpdatingAllEgLocationArea(List<? extends EgLocationArea> allEgLocationArea) {
		
	}
		
	/**
	 * For objects, the list also holds entries whose old row was put back instead of being
	 * replaced.
	 */
	protected void afterUpdatingAllEgObject(List<? extends EgObject> allEgObject) {
		
	}
		
	/**
	 * The list includes rooms that insert skipped for a missing object; it is not filtered down to
	 * what reached the table.
	 */
	protected void afterUpdatingAllEgRoom(List<? extends EgRoom> allEgRoom) {
		
	}
		
	protected void afterUpdatingAllEgActivityType(List<? extends EgActivityType> allEgActivityType) {
		
	}
		
	protected void afterUpdatingAllEgActivityTrack(List<? extends EgActivityTrack> allEgActivityTrack) {
		
	}
		
	protected void afterUpdatingAllEgActivityTopic(List<? extends EgActivityTopic> allEgActivityTopic) {
		
	}
		
	protected void afterUpdatingAllEgTimeFrame(List<? extends EgTimeFrame> allEgTimeFrame) {
		
	}
		
	/**
	 * Activities skipped for a missing type, category, structure or topic are in this list too.
	 */
	protected void afterUpdatingAllEgActivity(List<? extends EgActivity> allEgActivity) {
		
	}
		
	/**
	 * Called once per commit even when no sessions were staged, in which case the list is empty.
	 */
	protected void afterUpdatingAllEgSession(List<? extends EgSession> allEgSession) {
		
	}
		
	protected void afterUpdatingAllEgNewsItem(List<? extends EgNewsItem> allEgNewsItem) {
		
	}
		
	protected void afterUpdatingAllEgDictionaryEntry(List<? extends EgDictionaryEntry> allEgDictionaryEntry) {
		
	}
		
	protected void afterUpdatingAllEgActivityKeyword(List<? extends EgActivityKeyword> allEgActivityKeyword) {
		
	}
	
	/**
	 * Runs after the commit transaction has ended, on the calling thread and with no lock held. If
	 * any step of the commit throws, the exception leaves commitDataUpdate before this hook is
	 * reached.
	 */
	protected void afterUpdatingAllEntities() {
		
	}
	
	/**
	 * Empties the sixteen entity tables that createData fills; staging tables and EgNewsIcon rows
	 * stay. Called on its own, each deleteAll commits by itself, so a failure part way leaves some
	 * tables empty and others full. Inside createData the deletions join that transaction instead.
	 */
	public void clearAllMemory() {
		synchronized (this) {
			this._daoEgActivityStructure.deleteAll();
this._daoEgActivityCategory.deleteAll();
this._daoEgAsset.deleteAll();
this._daoEgLocationType.deleteAll();
this._daoEgLocationArea.deleteAll();
this._daoEgObject.deleteAll();
this._daoEgRoom.deleteAll();
this._daoEgActivityType.deleteAll();
this._daoEgActivityTrack.deleteAll();
this._daoEgActivityTopic.deleteAll();
this._daoEgTimeFrame.deleteAll();
this._daoEgActivity.deleteAll();
this._daoEgSession.deleteAll();
this._daoEgNewsItem.deleteAll();
this._daoEgDictionaryEntry.deleteAll();
this._daoEgActivityKeyword.deleteAll();
		}
	}

	
	/**
	 * Deletes by the entity's primary key. The argument's static type picks the overload, so an
	 * EgSessionUpdateTable held in an EgSession variable goes to delete(EgSession) and removes a
	 * row from the EgSession table.
	 */
	protected void delete(EgSessionUpdateTable entity) {
		synchronized (this) {
			this._daoEgSessionUpdateTable.delete(entity);
		}
	}
protected void delete(EgActivityCategoryUpdateTable entity) {
		synchronized (this) {
			this._daoEgActivityCategoryUpdateTable.delete(entity);
		}
	}
/**
 * Used by updateEgActivityKeywordFromUpdateTable to drop the stored keyword before the staged one
 * goes in under the same id.
 */
protected void delete(EgActivityKeyword entity) {
		synchronized (this) {
			this._daoEgActivityKeyword.delete(entity);
		}
	}
protected void delete(EgLocationArea entity) {
		synchronized (this) {
			this._daoEgLocationArea.delete(entity);
		}
	}
protected void delete(EgLocationType entity) {
		synchronized (this) {
			this._daoEgLocationType.delete(entity);
		}
	}
/**
 * Rooms that still hold this object's long id are not changed here, which is why
 * updateEgObjectFromUpdateTable reinserts under the same id.
 */
protected void delete(EgObject entity) {
		synchronized (this) {
			this._daoEgObject.delete(entity);
		}
	}
protected void delete(EgRoom entity) {
		synchronized (this) {
			this._daoEgRoom.delete(entity);
		}
	}
protected void delete(EgAsset entity) {
		synchronized (this) {
			this._daoEgAsset.delete(entity);
		}
	}
/**
 * The only method in this class that removes EgNewsIcon rows.
 */
protected void delete(EgNewsIcon entity) {
		synchronized (this) {
			this._daoEgNewsIcon.delete(entity);
		}
	}
protected void delete(EgTimeFrame entity) {
		synchronized (this) {
			this._daoEgTimeFrame.delete(entity);
		}
	}
/**
 * Removes a single staged activity; commitDataUpdate and cancleDataUpdate use deleteAll on the
 * staging tables instead.
 */
protected void delete(EgActivityUpdateTable entity) {
		synchronized (this) {
			this._daoEgActivityUpdateTable.delete(entity);
		}
	}
protected void delete(EgActivityStructure entity) {
		synchronized (this) {
			this._daoEgActivityStructure.delete(entity);
		}
	}
protected void delete(EgDictionaryEntryUpdateTable entity) {
		synchronized (this) {
			this._daoEgDictionaryEntryUpdateTable.delete(entity);
		}
	}
protected void delete(EgAssetUpdateTable entity) {
		synchronized (this) {
			this._daoEgAssetUpdateTable.delete(entity);
		}
	}
protected void delete(EgActivityTopicUpdateTable entity) {
		synchronized (this) {
			this._daoEgActivityTopicUpdateTable.delete(entity);
		}
	}
protected void delete(EgActivityKeywordUpdateTable entity) {
		synchronized (this) {
			this._daoEgActivityKeywordUpdateTable.delete(entity);
		}
	}
protected void delete(EgActivityCategory entity) {
		synchronized (this) {
			this._daoEgActivityCategory.delete(entity);
		}
	}
protected void delete(EgActivityType entity) {
		synchronized (this) {
			this._daoEgActivityType.delete(entity);
		}
	}
protected void delete(EgActivityTrack entity) {
		synchronized (this) {
			this._daoEgActivityTrack.delete(entity);
		}
	}
protected void delete(EgActivityTopic entity) {
		synchronized (this) {
			this._daoEgActivityTopic.delete(entity);
		}
	}
/**
 * Sessions that hold this activity's long id are left unchanged by the delete.
 */
protected void delete(EgActivity entity) {
		synchronized (this) {
			this._daoEgActivity.delete(entity);
		}
	}
protected void delete(EgSession entity) {
		synchronized (this) {
			this._daoEgSession.delete(entity);
		}
	}
protected void delete(EgTimeFrameUpdateTable entity) {
		synchronized (this) {
			this._daoEgTimeFrameUpdateTable.delete(entity);
		}
	}
protected void delete(EgActivityTrackUpdateTable entity) {
		synchronized (this) {
			this._daoEgActivityTrackUpdateTable.delete(entity);
		}
	}
protected void delete(EgActivityStructureUpdateTable entity) {
		synchronized (this) {
			this._daoEgActivityStructureUpdateTable.delete(entity);
		}
	}
protected void delete(EgActivityTypeUpdateTable entity) {
		synchronized (this) {
			this._daoEgActivityTypeUpdateTable.delete(entity);
		}
	}
protected void delete(EgObjectUpdateTable entity) {
		synchronized (this) {
			this._daoEgObjectUpdateTable.delete(entity);
		}
	}
/**
 * Like every delete overload, it opens no transaction of its own, so when called alone the delete
 * commits at once.
 */
protected void delete(EgDictionaryEntry entity) {
		synchronized (this) {
			this._daoEgDictionaryEntry.delete(entity);
		}
	}
protected void delete(EgRoomUpdateTable entity) {
		synchronized (this) {
			this._daoEgRoomUpdateTable.delete(entity);
		}
	}
protected void delete(EgNewsItem entity) {
		synchronized (this) {
			this._daoEgNewsItem.delete(entity);
		}
	}
protected void delete(EgNewsItemUpdateTable entity) {
		synchronized (this) {
			this._daoEgNewsItemUpdateTable.delete(entity);
		}
	}
protected void delete(EgLocationAreaUpdateTable entity) {
		synchronized (this) {
			this._daoEgLocationAreaUpdateTable.delete(entity);
		}
	}
/**
 * Last delete overload; there is one for each of the thirty-three tables.
 */
protected void delete(EgLocationTypeUpdateTable entity) {
		synchronized (this) {
			this._daoEgLocationTypeUpdateTable.delete(entity);
		}
	}

			
	/**
	 * Stages sessions exactly as updateEgSession does: raw DAO inserts into the staging table
	 * inside one transaction, with no server-id matching and nothing resolved.
	 */
	public void insertAllEgSessionUpdateTable(final List<EgSessionUpdateTable> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgSessionUpdateTable entity : entityList) {
							_daoEgSessionUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}
		
/**
 * The UpdateTable variants of insertAll call the staging DAO directly, while the entity variants
 * go through the insert overloads.
 */
public void insertAllEgActivityCategoryUpdateTable(final List<EgActivityCategoryUpdateTable> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgActivityCategoryUpdateTable entity : entityList) {
							_daoEgActivityCategoryUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}
		
/**
 * Goes through insert(EgActivityKeyword), so a keyword whose server id is already stored updates
 * that row instead of adding one. Nothing is cleared first, so stored keywords with other server
 * ids remain.
 */
public void insertAllEgActivityKeyword(final List<EgActivityKeyword> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgActivityKeyword entity : entityList) {
							insert(entity);
						}
					}
				}
			});
		}
	}
		
/**
 * Called alone, it commits its own transaction; called from createData, it joins the outer one.
 */
public void insertAllEgLocationArea(final List<EgLocationArea> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgLocationArea entity : entityList) {
							insert(entity);
						}
					}
				}
			});
		}
	}
		
public void insertAllEgLocationType(final List<EgLocationType> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgLocationType entity : entityList) {
							insert(entity);
						}
					}
				}
			});
		}
	}
		
/**
 * An object whose non-blank location type or area server id matches no stored row is logged and
 * skipped. The caller is not told, and the method returns normally.
 */
public void insertAllEgObject(final List<EgObject> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgObject entity : entityList) {
							insert(entity);
						}
					}
				}
			});
		}
	}
		
/**
 * Rooms need their object stored first; a room skipped here leaves nothing behind but the log
 * message.
 */
public void insertAllEgRoom(final List<EgRoom> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgRoom entity : entityList) {
							insert(entity);
						}
					}
				}
			});
		}
	}
		
/**
 * Assets resolve no references, so each one is inserted or updated by server id.
 */
public void insertAllEgAsset(final List<EgAsset> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgAsset entity : entityList) {
							insert(entity);
						}
					}
				}
			});
		}
	}
		
/**
 * Time frames must be stored before any sessions that name them are inserted.
 */
public void insertAllEgTimeFrame(final List<EgTimeFrame> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgTimeFrame entity : entityList) {
							insert(entity);
						}
					}
				}
			});
		}
	}
		
/**
 * Stages activities the same way updateEgActivity does.
 */
public void insertAllEgActivityUpdateTable(final List<EgActivityUpdateTable> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgActivityUpdateTable entity : entityList) {
							_daoEgActivityUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}
		
/**
 * Structures resolve no references, and activities inserted later look them up by server id.
 */
public void insertAllEgActivityStructure(final List<EgActivityStructure> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgActivityStructure entity : entityList) {
							insert(entity);
						}
					}
				}
			});
		}
	}
		
public void insertAllEgDictionaryEntryUpdateTable(final List<EgDictionaryEntryUpdateTable> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgDictionaryEntryUpdateTable entity : entityList) {
							_daoEgDictionaryEntryUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}
		
public void insertAllEgAssetUpdateTable(final List<EgAssetUpdateTable> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgAssetUpdateTable entity : entityList) {
							_daoEgAssetUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}
		
public void insertAllEgActivityTopicUpdateTable(final List<EgActivityTopicUpdateTable> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgActivityTopicUpdateTable entity : entityList) {
							_daoEgActivityTopicUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}
		
public void insertAllEgActivityKeywordUpdateTable(final List<EgActivityKeywordUpdateTable> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgActivityKeywordUpdateTable entity : entityList) {
							_daoEgActivityKeywordUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}
		
/**
 * Categories must be stored before the activities that name them, because insert(EgActivity) looks
 * them up by server id.
 */
public void insertAllEgActivityCategory(final List<EgActivityCategory> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgActivityCategory entity : entityList) {
							insert(entity);
						}
					}
				}
			});
		}
	}
		
/**
 * Types must be stored before activities; an activity naming a missing type is skipped.
 */
public void insertAllEgActivityType(final List<EgActivityType> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgActivityType entity : entityList) {
							insert(entity);
						}
					}
				}
			});
		}
	}
		
/**
 * Tracks must be stored before topics, which insert(EgActivityTopic) links to them.
 */
public void insertAllEgActivityTrack(final List<EgActivityTrack> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgActivityTrack entity : entityList) {
							insert(entity);
						}
					}
				}
			});
		}
	}
		
/**
 * Each topic is linked to its stored track. A topic with a non-blank track id and no such track is
 * skipped.
 */
public void insertAllEgActivityTopic(final List<EgActivityTopic> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgActivityTopic entity : entityList) {
							insert(entity);
						}
					}
				}
			});
		}
	}
		
/**
 * Each activity runs up to four reference lookups plus the upsert query before it is written, so a
 * large list costs up to five queries per activity.
 */
public void insertAllEgActivity(final List<EgActivity> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgActivity entity : entityList) {
							insert(entity);
						}
					}
				}
			});
		}
	}
		
/**
 * Each session costs up to three reference lookups and one upsert query before its row is written.
 */
public void insertAllEgSession(final List<EgSession> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgSession entity : entityList) {
							insert(entity);
						}
					}
				}
			});
		}
	}
		
public void insertAllEgTimeFrameUpdateTable(final List<EgTimeFrameUpdateTable> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgTimeFrameUpdateTable entity : entityList) {
							_daoEgTimeFrameUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}
		
public void insertAllEgActivityTrackUpdateTable(final List<EgActivityTrackUpdateTable> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgActivityTrackUpdateTable entity : entityList) {
							_daoEgActivityTrackUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}
		
public void insertAllEgActivityStructureUpdateTable(final List<EgActivityStructureUpdateTable> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgActivityStructureUpdateTable entity : entityList) {
							_daoEgActivityStructureUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}
		
public void insertAllEgActivityTypeUpdateTable(final List<EgActivityTypeUpdateTable> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgActivityTypeUpdateTable entity : entityList) {
							_daoEgActivityTypeUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}
		
public void insertAllEgObjectUpdateTable(final List<EgObjectUpdateTable> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgObjectUpdateTable entity : entityList) {
							_daoEgObjectUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}
		
/**
 * Dictionary entries are inserted or updated by server id, with nothing else resolved.
 */
public void insertAllEgDictionaryEntry(final List<EgDictionaryEntry> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgDictionaryEntry entity : entityList) {
							insert(entity);
						}
					}
				}
			});
		}
	}
		
public void insertAllEgRoomUpdateTable(final List<EgRoomUpdateTable> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgRoomUpdateTable entity : entityList) {
							_daoEgRoomUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}
		
/**
 * News items are inserted or updated by server id; nothing here links them to EgNewsIcon.
 */
public void insertAllEgNewsItem(final List<EgNewsItem> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgNewsItem entity : entityList) {
							insert(entity);
						}
					}
				}
			});
		}
	}
		
/**
 * Stages news items without touching the EgNewsItem table.
 */
public void insertAllEgNewsItemUpdateTable(final List<EgNewsItemUpdateTable> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgNewsItemUpdateTable entity : entityList) {
							_daoEgNewsItemUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}
		
public void insertAllEgLocationAreaUpdateTable(final List<EgLocationAreaUpdateTable> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgLocationAreaUpdateTable entity : entityList) {
							_daoEgLocationAreaUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}
		
/**
 * Last of the staging insertAll methods; like the others, a null list writes nothing.
 */
public void insertAllEgLocationTypeUpdateTable(final List<EgLocationTypeUpdateTable> entityList) {
		synchronized (this) {
			this._ds.runInTx(new Runnable() {
				public void run() {
					if(entityList != null) {
						for(EgLocationTypeUpdateTable entity : entityList) {
							_daoEgLocationTypeUpdateTable.insert(entity);
						}
					}
				}
			});
		}
	}
		
/**
 * Runs an equality query on the server id column and returns the first row, or null when none
 * matches. If several rows share the server id, the first one the query returns is used, and no
 * order is requested.
 */
public EgActivityStructure getEgActivityStructureWithServerId(String serverId) {
		synchronized (this) {
			List<EgActivityStructure> resultList = this._daoEgActivityStructure.queryBuilder().where(EgActivityStructureDao.Properties.ActivityStructureId.eq(serverId)).list();
			EgActivityStructure result = null;
			// An empty result means no structure with that server id is stored, for example before
			// createData or commitDataUpdate has written it.
			if(resultList.size() == 0) {
				result = null;
			} else {
				result = resultList.get(0);
			}
			return result;
		}
	}
/**
 * Used by insert(EgActivity) to turn an activity's category server id into the category's local
 * id.
 */
public EgActivityCategory getEgActivityCategoryWithServerId(String serverId) {
		synchronized (this) {
			List<EgActivityCategory> resultList = this._daoEgActivityCategory.queryBuilder().where(EgActivityCategoryDao.Properties.ActivityCategoryId.eq(serverId)).list();
			EgActivityCategory result = null;
			if(resultList.size() == 0) {
				result = null;
			} else {
				result = resultList.get(0);
			}
			return result;
		}
	}
/**
 * Used by updateEgAssetFromUpdateTable to find the row that a staged asset replaces.
 */
public EgAsset getEgAssetWithServerId(String serverId) {
		synchronized (this) {
			List<EgAsset> resultList = this._daoEgAsset.queryBuilder().where(EgAssetDao.Properties.AssetId.eq(serverId)).list();
			EgAsset result = null;
			if(resultList.size() == 0) {
				result = null;
			} else {
				result = resultList.get(0);
			}
			return result;
		}
	}
/**
 * Used by insert(EgObject) to resolve the object's location type reference.
 */
public EgLocationType getEgLocationTypeWithServerId(String serverId) {
		synchronized (this) {
			List<EgLocationType> resultList = this._daoEgLocationType.queryBuilder().where(EgLocationTypeDao.Properties.LocationTypeId.eq(serverId)).list();
			EgLocationType result = null;
			if(resultList.size() == 0) {
				result = null;
			} else {
				result = resultList.get(0);
			}
			return result;
		}
	}
/**
 * Used by insert(EgObject) to resolve the object's location area reference.
 */
public EgLocationArea getEgLocationAreaWithServerId(String serverId) {
		synchronized (this) {
			List<EgLocationArea> resultList = this._daoEgLocationArea.queryBuilder().where(EgLocationAreaDao.Properties.LocationAreaId.eq(serverId)).list();
			EgLocationArea result = null;
			if(resultList.size() == 0) {
				result = null;
			} else {
				result = resultList.get(0);
			}
			return result;
		}
	}
/**
 * Used by insert(EgRoom) and by updateEgObjectFromUpdateTable. The update calls it once to find
 * the row to replace and, when there was one, again to see whether the insert wrote anything.
 */
public EgObject getEgObjectWithServerId(String serverId) {
		synchronized (this) {
			List<EgObject> resultList = this._daoEgObject.queryBuilder().where(EgObjectDao.Properties.ObjectId.eq(serverId)).list();
			EgObject result = null;
			if(resultList.size() == 0) {
				result = null;
			} else {
				result = resultList.get(0);
			}
			return result;
		}
	}
/**
 * Used by insert(EgSession) to resolve the session's room reference.
 */
public EgRoom getEgRoomWithServerId(String serverId) {
		synchronized (this) {
			List<EgRoom> resultList = this._daoEgRoom.queryBuilder().where(EgRoomDao.Properties.RoomId.eq(serverId)).list();
			EgRoom result = null;
			if(resultList.size() == 0) {
				result = null;
			} else {
				result = resultList.get(0);
			}
			return result;
		}
	}
/**
 * Used by insert(EgActivity) to resolve the activity's type reference.
 */
public EgActivityType getEgActivityTypeWithServerId(String serverId) {
		synchronized (this) {
			List<EgActivityType> resultList = this._daoEgActivityType.queryBuilder().where(EgActivityTypeDao.Properties.ActivityTypeId.eq(serverId)).list();
			EgActivityType result = null;
			if(resultList.size() == 0) {
				result = null;
			} else {
				result = resultList.get(0);
			}
			return result;
		}
	}
/**
 * Used by insert(EgActivityTopic) to resolve the topic's track reference.
 */
public EgActivityTrack getEgActivityTrackWithServerId(String serverId) {
		synchronized (this) {
			List<EgActivityTrack> resultList = this._daoEgActivityTrack.queryBuilder().where(EgActivityTrackDao.Properties.ActivityTrackId.eq(serverId)).list();
			EgActivityTrack result = null;
			if(resultList.size() == 0) {
				result = null;
			} else {
				result = resultList.get(0);
			}
			return result;
		}
	}
/**
 * Used by insert(EgActivity) to resolve the activity's topic reference.
 */
public EgActivityTopic getEgActivityTopicWithServerId(String serverId) {
		synchronized (this) {
			List<EgActivityTopic> resultList = this._daoEgActivityTopic.queryBuilder().where(EgActivityTopicDao.Properties.ActivityTopicId.eq(serverId)).list();
			EgActivityTopic result = null;
			if(resultList.size() == 0) {
				result = null;
			} else {
				result = resultList.get(0);
			}
			return result;
		}
	}
/**
 * Used by insert(EgSession) to resolve the session's time frame reference.
 */
public EgTimeFrame getEgTimeFrameWithServerId(String serverId) {
		synchronized (this) {
			List<EgTimeFrame> resultList = this._daoEgTimeFrame.queryBuilder().where(EgTimeFrameDao.Properties.TimeFrameId.eq(serverId)).list();
			EgTimeFrame result = null;
			if(resultList.size() == 0) {
				result = null;
			} else {
				result = resultList.get(0);
			}
			return result;
		}
	}
/**
 * Used by insert(EgSession) to resolve the session's activity reference.
 */
public EgActivity getEgActivityWithServerId(String serverId) {
		synchronized (this) {
			List<EgActivity> resultList = this._daoEgActivity.queryBuilder().where(EgActivityDao.Properties.ActivityId.eq(serverId)).list();
			EgActivity result = null;
			if(resultList.size() == 0) {
				result = null;
			} else {
				result = resultList.get(0);
			}
			return result;
		}
	}
/**
 * Used by updateEgSessionFromUpdateTable to find the session that a staged one replaces.
 */
public EgSession getEgSessionWithServerId(String serverId) {
		synchronized (this) {
			List<EgSession> resultList = this._daoEgSession.queryBuilder().where(EgSessionDao.Properties.SessionId.eq(serverId)).list();
			EgSession result = null;
			if(resultList.size() == 0) {
				result = null;
			} else {
				result = resultList.get(0);
			}
			return result;
		}
	}
/**
 * News items are looked up by server id only when a staged one is applied.
 */
public EgNewsItem getEgNewsItemWithServerId(String serverId) {
		synchronized (this) {
			List<EgNewsItem> resultList = this._daoEgNewsItem.queryBuilder().where(EgNewsItemDao.Properties.NewsItemId.eq(serverId)).list();
			EgNewsItem result = null;
			if(resultList.size() == 0) {
				result = null;
			} else {
				result = resultList.get(0);
			}
			return result;
		}
	}
/**
 * The same lookup for dictionary entries, used when a staged entry is applied.
 */
public EgDictionaryEntry getEgDictionaryEntryWithServerId(String serverId) {
		synchronized (this) {
			List<EgDictionaryEntry> resultList = this._daoEgDictionaryEntry.queryBuilder().where(EgDictionaryEntryDao.Properties.DictionaryEntryId.eq(serverId)).list();
			EgDictionaryEntry result = null;
			if(resultList.size() == 0) {
				result = null;
			} else {
				result = resultList.get(0);
			}
			return result;
		}
	}
/**
 * The same lookup for keywords, used when a staged keyword is applied.
 */
public EgActivityKeyword getEgActivityKeywordWithServerId(String serverId) {
		synchronized (this) {
			List<EgActivityKeyword> resultList = this._daoEgActivityKeyword.queryBuilder().where(EgActivityKeywordDao.Properties.ActivityKeywordId.eq(serverId)).list();
			EgActivityKeyword result = null;
			if(resultList.size() == 0) {
				result = null;
			} else {
				result = resultList.get(0);
			}
			return result;
		}
	}


		
/**
 * Loads a keyword by its local primary key, the kind of id kept in the long reference fields, and
 * returns null when no row has that id.
 */
public EgActivityKeyword getEgActivityKeywordWithLongId(Long id) {
		synchronized (this) {
			EgActivityKeyword result = this._daoEgActivityKeyword.load(id);
			return result;
		}
	}

/**
 * Takes the value that insert(EgObject) stored with setLongLocationAreaId, so an object's area can
 * be read back without a server-id query.
 */
public EgLocationArea getEgLocationAreaWithLongId(Long id) {
		synchronized (this) {
			EgLocationArea result = this._daoEgLocationArea.load(id);
			return result;
		}
	}

public EgLocationType getEgLocationTypeWithLongId(Long id) {
		synchronized (this) {
			EgLocationType result = this._daoEgLocationType.load(id);
			return result;
		}
	}

public EgObject getEgObjectWithLongId(Long id) {
		synchronized (this) {
			EgObject result = this._daoEgObject.load(id);
			return result;
		}
	}

/**
 * Example: a session that insert(EgSession) stored with long room id 9 leads here with 9 to get
 * that room.
 */
public EgRoom getEgRoomWithLongId(Long id) {
		synchronized (this) {
			EgRoom result = this._daoEgRoom.load(id);
			return result;
		}
	}

public EgAsset getEgAssetWithLongId(Long id) {
		synchronized (this) {
			EgAsset result = this._daoEgAsset.load(id);
			return result;
		}
	}

/**
 * Reads a news icon by local id; this table has no other lookup.
 */
public EgNewsIcon getEgNewsIconWithLongId(Long id) {
		synchronized (this) {
			EgNewsIcon result = this._daoEgNewsIcon.load(id);
			return result;
		}
	}

public EgTimeFrame getEgTimeFrameWithLongId(Long id) {
		synchronized (this) {
			EgTimeFrame result = this._daoEgTimeFrame.load(id);
			return result;
		}
	}

/**
 * Activities hold the long id of their structure, which the replace in
 * updateEgActivityStructureFromUpdateTable keeps stable, so this lookup still works after a
 * commit.
 */
public EgActivityStructure getEgActivityStructureWithLongId(Long id) {
		synchronized (this) {
			EgActivityStructure result = this._daoEgActivityStructure.load(id);
			return result;
		}
	}

public EgActivityCategory getEgActivityCategoryWithLongId(Long id) {
		synchronized (this) {
			EgActivityCategory result = this._daoEgActivityCategory.load(id);
			return result;
		}
	}

public EgActivityType getEgActivityTypeWithLongId(Long id) {
		synchronized (this) {
			EgActivityType result = this._daoEgActivityType.load(id);
			return result;
		}
	}

public EgActivityTrack getEgActivityTrackWithLongId(Long id) {
		synchronized (this) {
			EgActivityTrack result = this._daoEgActivityTrack.load(id);
			return result;
		}
	}

public EgActivityTopic getEgActivityTopicWithLongId(Long id) {
		synchronized (this) {
			EgActivityTopic result = this._daoEgActivityTopic.load(id);
			return result;
		}
	}

/**
 * A session's long activity id leads here.
 */
public EgActivity getEgActivityWithLongId(Long id) {
		synchronized (this) {
			EgActivity result = this._daoEgActivity.load(id);
			return result;
		}
	}

public EgSession getEgSessionWithLongId(Long id) {
		synchronized (this) {
			EgSession result = this._daoEgSession.load(id);
			return result;
		}
	}

public EgDictionaryEntry getEgDictionaryEntryWithLongId(Long id) {
		synchronized (this) {
			EgDictionaryEntry result = this._daoEgDictionaryEntry.load(id);
			return result;
		}
	}

/**
 * Last of the local-id loaders; like the others, it holds the lock only during the load.
 */
public EgNewsItem getEgNewsItemWithLongId(Long id) {
		synchronized (this) {
			EgNewsItem result = this._daoEgNewsItem.load(id);
			return result;
		}
	}

		
	
	// Updates the entity if one with the same server id exists, otherwise inserts it
	protected void insert(EgActivityStructure egActivityStructure) {
		// On a server-id match the entity takes the found row's local id before the update, so
		// the stored row is overwritten in place.
		// After clearAllMemory the query never matches, so every entity is inserted.
		synchronized (this) {
			List<EgActivityStructure> insertedEntity = this._daoEgActivityStructure.queryBuilder().where(EgActivityStructureDao.Properties.ActivityStructureId.eq(egActivityStructure.getActivityStructureId())).list();
			// A match means the server id is already stored; if there are duplicates, the first
			// row returned is taken.
			if(insertedEntity.size() > 0) {
				egActivityStructure.setId(insertedEntity.get(0).getId());
				// Writes the entity's values over the row whose id was just copied in.
				this._daoEgActivityStructure.update(egActivityStructure);
			} else {
				// No match: the entity is inserted with whatever id it carries, and a new id is
				// assigned when that id is null.
				this._daoEgActivityStructure.insert(egActivityStructure);
			}
		}
	}
/**
 * Categories resolve no references; the lookup and the write are the same upsert as for
 * structures.
 */
protected void insert(EgActivityCategory egActivityCategory) {
		synchronized (this) {
			List<EgActivityCategory> insertedEntity = this._daoEgActivityCategory.queryBuilder().where(EgActivityCategoryDao.Properties.ActivityCategoryId.eq(egActivityCategory.getActivityCategoryId())).list();
			// Worked case: category C1 is stored with id 3. Inserting a new C1 copies 3 into it
			// and updates row 3, so activities that point at 3 see the new values.
			if(insertedEntity.size() > 0) {
				egActivityCategory.setId(insertedEntity.get(0).getId());
				this._daoEgActivityCategory.update(egActivityCategory);
			} else {
				this._daoEgActivityCategory.insert(egActivityCategory);
			}
		}
	}
/**
 * Assets, location types, location areas, types, tracks, time frames, news items, dictionary
 * entries and keywords all use this plain upsert.
 */
protected void insert(EgAsset egAsset) {
		synchronized (this) {
			List<EgAsset> insertedEntity = this._daoEgAsset.queryBuilder().where(EgAssetDao.Properties.AssetId.eq(egAsset.getAssetId())).list();
			if(insertedEntity.size() > 0) {
				egAsset.setId(insertedEntity.get(0).getId());
				this._daoEgAsset.update(egAsset);
			} else {
				this._daoEgAsset.insert(egAsset);
			}
		}
	}
/**
 * Location types must be upserted before objects, which turn their server id into this row's long
 * id.
 */
protected void insert(EgLocationType egLocationType) {
		synchronized (this) {
			List<EgLocationType> insertedEntity = this._daoEgLocationType.queryBuilder().where(EgLocationTypeDao.Properties.LocationTypeId.eq(egLocationType.getLocationTypeId())).list();
			if(insertedEntity.size() > 0) {
				egLocationType.setId(insertedEntity.get(0).getId());
				this._daoEgLocationType.update(egLocationType);
			} else {
				this._daoEgLocationType.insert(egLocationType);
			}
		}
	}
protected void insert(EgLocationArea egLocationArea) {
		synchronized (this) {
			List<EgLocationArea> insertedEntity = this._daoEgLocationArea.queryBuilder().where(EgLocationAreaDao.Properties.LocationAreaId.eq(egLocationArea.getLocationAreaId())).list();
			if(insertedEntity.size() > 0) {
				egLocationArea.setId(insertedEntity.get(0).getId());
				this._daoEgLocationArea.update(egLocationArea);
			} else {
				this._daoEgLocationArea.insert(egLocationArea);
			}
		}
	}
// Resolves the referenced entities' local ids; skips the entity if a given reference is missing locally
protected void insert(EgObject egObject) {
		synchronized (this) {
			// The location type is looked up first; the result both decides whether to skip and
			// supplies the long id.
			EgLocationType egLocationType = getEgLocationTypeWithServerId(egObject.getLocationTypeId());
			// Skips only when the server id is non-null, not blank and not found. matches("\\s*")
			// is true for a whitespace-only id, so "LT3" with no stored LT3 is logged and skipped.
			// A blank id such as "  " never causes a skip: a found row is linked, and otherwise
			// the object goes on without a location type id.
			if(egObject.getLocationTypeId() != null && !egObject.getLocationTypeId().matches("\\s*") && egLocationType == null) {
				Log.e("GreenDaoDatabaseConection", "LocationTypeId of EgObject with representation \"" + egObject.toString() + "\" is = " + egObject.getLocationTypeId() + ". But Referenced entity is not in local database");
			} else {
				if(egLocationType != null) {
					// The found row's local id becomes the object's long location type id.
					long fk = egLocationType.getId();
					// This changes the caller's object even if the area check below then skips it,
					// so a skipped object can come back with its type id already set.
					egObject.setLongLocationTypeId(fk);
				}
				EgLocationArea egLocationArea = getEgLocationAreaWithServerId(egObject.getLocationAreaId());
				// The same rule applies to the area. A non-null, non-blank id that is not found is
				// logged and skipped, and the type id set above is then not written anywhere.
				if(egObject.getLocationAreaId() != null && !egObject.getLocationAreaId().matches("\\s*") && egLocationArea == null) {
					Log.e("GreenDaoDatabaseConection", "LocationAreaId of EgObject with representation \"" + egObject.toString() + "\" is = " + egObject.getLocationAreaId() + ". But Referenced entity is not in local database");
				} else {
					if(egLocationArea != null) {
						long fk = egLocationArea.getId();
						egObject.setLongLocationAreaId(fk);
					}
					// Both references passed, so the usual upsert by server id follows.
					List<EgObject> insertedEntity = this._daoEgObject.queryBuilder().where(EgObjectDao.Properties.ObjectId.eq(egObject.getObjectId())).list();
					if(insertedEntity.size() > 0) {
						egObject.setId(insertedEntity.get(0).getId());
						// When updateEgObjectFromUpdateTable replaces an object, this branch is
						// not taken unless another row shares the server id, because the old row
						// was deleted before insert ran.
						this._daoEgObject.update(egObject);
					} else {
						this._daoEgObject.insert(egObject);
					}
				}
			}
		}
	}
protected void insert(EgRoom egRoom) {
		synchronized (this) {
			// A room refers only to an object, looked up by the room's object server id.
			EgObject egObject = getEgObjectWithServerId(egRoom.getObjectId());
			// Worked case: a room with object id "O7" and no stored O7 is logged and skipped. With
			// a blank object id such as "  ", the room is never skipped for the object.
			if(egRoom.getObjectId() != null && !egRoom.getObjectId().matches("\\s*") && egObject == null) {
				Log.e("GreenDaoDatabaseConection", "ObjectId of EgRoom with representation \"" + egRoom.toString() + "\" is = " + egRoom.getObjectId() + ". But Referenced entity is not in local database");
			} else {
				if(egObject != null) {
					long fk = egObject.getId();
					// Sets the object's local id, for example 12, as the room's long object id.
					egRoom.setLongObjectId(fk);
				}
				// Upsert by room server id, as for the other types.
				List<EgRoom> insertedEntity = this._daoEgRoom.queryBuilder().where(EgRoomDao.Properties.RoomId.eq(egRoom.getRoomId())).list();
				if(insertedEntity.size() > 0) {
					egRoom.setId(insertedEntity.get(0).getId());
					this._daoEgRoom.update(egRoom);
				} else {
					this._daoEgRoom.insert(egRoom);
				}
			}
		}
	}
protected void insert(EgActivityType egActivityType) {
		synchronized (this) {
			List<EgActivityType> insertedEntity = this._daoEgActivityType.queryBuilder().where(EgActivityTypeDao.Properties.ActivityTypeId.eq(egActivityType.getActivityTypeId())).list();
			if(insertedEntity.size() > 0) {
				egActivityType.setId(insertedEntity.get(0).getId());
				this._daoEgActivityType.update(egActivityType);
			} else {
				this._daoEgActivityType.insert(egActivityType);
			}
		}
	}
protected void insert(EgActivityTrack egActivityTrack) {
		synchronized (this) {
			List<EgActivityTrack> insertedEntity = this._daoEgActivityTrack.queryBuilder().where(EgActivityTrackDao.Properties.ActivityTrackId.eq(egActivityTrack.getActivityTrackId())).list();
			if(insertedEntity.size() > 0) {
				egActivityTrack.setId(insertedEntity.get(0).getId());
				this._daoEgActivityTrack.update(egActivityTrack);
			} else {
				this._daoEgActivityTrack.insert(egActivityTrack);
			}
		}
	}
protected void insert(EgActivityTopic egActivityTopic) {
		synchronized (this) {
			// A topic refers to a track, and the check uses the same blank and missing rules as
			// the object's references.
			EgActivityTrack egActivityTrack = getEgActivityTrackWithServerId(egActivityTopic.getActivityTrackId());
			if(egActivityTopic.getActivityTrackId() != null && !egActivityTopic.getActivityTrackId().matches("\\s*") && egActivityTrack == null) {
				Log.e("GreenDaoDatabaseConection", "ActivityTrackId of EgActivityTopic with representation \"" + egActivityTopic.toString() + "\" is = " + egActivityTopic.getActivityTrackId() + ". But Referenced entity is not in local database");
			} else {
				if(egActivityTrack != null) {
					long fk = egActivityTrack.getId();
					// The topic stores the track's local id, which the track replace at commit
					// keeps stable.
					egActivityTopic.setLongActivityTrackId(fk);
				}
				List<EgActivityTopic> insertedEntity = this._daoEgActivityTopic.queryBuilder().where(EgActivityTopicDao.Properties.ActivityTopicId.eq(egActivityTopic.getActivityTopicId())).list();
				if(insertedEntity.size() > 0) {
					egActivityTopic.setId(insertedEntity.get(0).getId());
					this._daoEgActivityTopic.update(egActivityTopic);
				} else {
					this._daoEgActivityTopic.insert(egActivityTopic);
				}
			}
		}
	}
protected void insert(EgTimeFrame egTimeFrame) {
		synchronized (this) {
			List<EgTimeFrame> insertedEntity = this._daoEgTimeFrame.queryBuilder().where(EgTimeFrameDao.Properties.TimeFrameId.eq(egTimeFrame.getTimeFrameId())).list();
			if(insertedEntity.size() > 0) {
				egTimeFrame.setId(insertedEntity.get(0).getId());
				this._daoEgTimeFrame.update(egTimeFrame);
			} else {
				this._daoEgTimeFrame.insert(egTimeFrame);
			}
		}
	}
protected void insert(EgActivity egActivity) {
		synchronized (this) {
			// Four references are checked in a fixed order: type, category, structure, topic. The
			// first non-blank one that matches no stored row stops the method with a log message,
			// and the later ones are not looked up.
			EgActivityType egActivityType = getEgActivityTypeWithServerId(egActivity.getActivityTypeId());
			if(egActivity.getActivityTypeId() != null && !egActivity.getActivityTypeId().matches("\\s*") && egActivityType == null) {
				// Worked case: type T1 is found with id 4 and category C9 is missing. The long
				// type id 4 is set on the caller's object, C9 is logged, and nothing is written.
				Log.e("GreenDaoDatabaseConection", "ActivityTypeId of EgActivity with representation \"" + egActivity.toString() + "\" is = " + egActivity.getActivityTypeId() + ". But Referenced entity is not in local database");
			} else {
				if(egActivityType != null) {
					long fk = egActivityType.getId();
					egActivity.setLongActivityTypeId(fk);
				}
				EgActivityCategory egActivityCategory = getEgActivityCategoryWithServerId(egActivity.getActivityCategoryId());
				if(egActivity.getActivityCategoryId() != null && !egActivity.getActivityCategoryId().matches("\\s*") && egActivityCategory == null) {
					Log.e("GreenDaoDatabaseConection", "ActivityCategoryId of EgActivity with representation \"" + egActivity.toString() + "\" is = " + egActivity.getActivityCategoryId() + ". But Referenced entity is not in local database");
				} else {
					if(egActivityCategory != null) {
						long fk = egActivityCategory.getId();
						egActivity.setLongActivityCategoryId(fk);
					}
					// Structure references go through the same check; the structure's local id is
					// the one that stays stable across a structure replace.
					EgActivityStructure egActivityStructure = getEgActivityStructureWithServerId(egActivity.getActivityStructureId());
					if(egActivity.getActivityStructureId() != null && !egActivity.getActivityStructureId().matches("\\s*") && egActivityStructure == null) {
						Log.e("GreenDaoDatabaseConection", "ActivityStructureId of EgActivity with representation \"" + egActivity.toString() + "\" is = " + egActivity.getActivityStructureId() + ". But Referenced entity is not in local database");
					} else {
						if(egActivityStructure != null) {
							long fk = egActivityStructure.getId();
							egActivity.setLongActivityStructureId(fk);
						}
						// Last check; once it passes, every reference that was found has been set
						// as a long id.
						EgActivityTopic egActivityTopic = getEgActivityTopicWithServerId(egActivity.getActivityTopicId());
						if(egActivity.getActivityTopicId() != null && !egActivity.getActivityTopicId().matches("\\s*") && egActivityTopic == null) {
							Log.e("GreenDaoDatabaseConection", "ActivityTopicId of EgActivity with representation \"" + egActivity.toString() + "\" is = " + egActivity.getActivityTopicId() + ". But Referenced entity is not in local database");
						} else {
							if(egActivityTopic != null) {
								long fk = egActivityTopic.getId();
								egActivity.setLongActivityTopicId(fk);
							}
							// Upsert by activity server id once all four references have passed.
							List<EgActivity> insertedEntity = this._daoEgActivity.queryBuilder().where(EgActivityDao.Properties.ActivityId.eq(egActivity.getActivityId())).list();
							if(insertedEntity.size() > 0) {
								egActivity.setId(insertedEntity.get(0).getId());
								this._daoEgActivity.update(egActivity);
							} else {
								this._daoEgActivity.insert(egActivity);
							}
						}
					}
				}
			}
		}
	}
protected void insert(EgSession egSession) {
		synchronized (this) {
			// Session references are checked in the order time frame, activity, room, and the
			// first missing one stops the method.
			EgTimeFrame egTimeFrame = getEgTimeFrameWithServerId(egSession.getTimeFrameId());
			if(egSession.getTimeFrameId() != null && !egSession.getTimeFrameId().matches("\\s*") && egTimeFrame == null) {
				Log.e("GreenDaoDatabaseConection", "TimeFrameId of EgSession with representation \"" + egSession.toString() + "\" is = " + egSession.getTimeFrameId() + ". But Referenced entity is not in local database");
			} else {
				if(egTimeFrame != null) {
					long fk = egTimeFrame.getId();
					egSession.setLongTimeFrameId(fk);
				}
				EgActivity egActivity = getEgActivityWithServerId(egSession.getActivityId());
				// An activity that was itself skipped earlier is not stored, so its sessions fail
				// here and are skipped as well.
				if(egSession.getActivityId() != null && !egSession.getActivityId().matches("\\s*") && egActivity == null) {
					Log.e("GreenDaoDatabaseConection", "ActivityId of EgSession with representation \"" + egSession.toString() + "\" is = " + egSession.getActivityId() + ". But Referenced entity is not in local database");
				} else {
					if(egActivity != null) {
						long fk = egActivity.getId();
						egSession.setLongActivityId(fk);
					}
					EgRoom egRoom = getEgRoomWithServerId(egSession.getRoomId());
					// Worked case: time frame TF1 and activity A1 are found and room R5 is
					// missing. The session object gets the two long ids set, but it is only
					// logged, not stored.
					if(egSession.getRoomId() != null && !egSession.getRoomId().matches("\\s*") && egRoom == null) {
						Log.e("GreenDaoDatabaseConection", "RoomId of EgSession with representation \"" + egSession.toString() + "\" is = " + egSession.getRoomId() + ". But Referenced entity is not in local database");
					} else {
						if(egRoom != null) {
							long fk = egRoom.getId();
							egSession.setLongRoomId(fk);
						}
						// Upsert by session server id once all three references have passed.
						List<EgSession> insertedEntity = this._daoEgSession.queryBuilder().where(EgSessionDao.Properties.SessionId.eq(egSession.getSessionId())).list();
						if(insertedEntity.size() > 0) {
							egSession.setId(insertedEntity.get(0).getId());
							this._daoEgSession.update(egSession);
						} else {
							this._daoEgSession.insert(egSession);
						}
					}
				}
			}
		}
	}
/**
 * News items resolve no references and use the plain upsert by server id.
 */
protected void insert(EgNewsItem egNewsItem) {
		synchronized (this) {
			List<EgNewsItem> insertedEntity = this._daoEgNewsItem.queryBuilder().where(EgNewsItemDao.Properties.NewsItemId.eq(egNewsItem.getNewsItemId())).list();
			if(insertedEntity.size() > 0) {
				egNewsItem.setId(insertedEntity.get(0).getId());
				this._daoEgNewsItem.update(egNewsItem);
			} else {
				this._daoEgNewsItem.insert(egNewsItem);
			}
		}
	}
/**
 * Dictionary entries use the plain upsert by server id.
 */
protected void insert(EgDictionaryEntry egDictionaryEntry) {
		synchronized (this) {
			List<EgDictionaryEntry> insertedEntity = this._daoEgDictionaryEntry.queryBuilder().where(EgDictionaryEntryDao.Properties.DictionaryEntryId.eq(egDictionaryEntry.getDictionaryEntryId())).list();
			if(insertedEntity.size() > 0) {
				egDictionaryEntry.setId(insertedEntity.get(0).getId());
				this._daoEgDictionaryEntry.update(egDictionaryEntry);
			} else {
				this._daoEgDictionaryEntry.insert(egDictionaryEntry);
			}
		}
	}
/**
 * Keywords use the plain upsert by server id, with no reference looked up.
 */
protected void insert(EgActivityKeyword egActivityKeyword) {
		synchronized (this) {
			List<EgActivityKeyword> insertedEntity = this._daoEgActivityKeyword.queryBuilder().where(EgActivityKeywordDao.Properties.ActivityKeywordId.eq(egActivityKeyword.getActivityKeywordId())).list();
			if(insertedEntity.size() > 0) {
				egActivityKeyword.setId(insertedEntity.get(0).getId());
				this._daoEgActivityKeyword.update(egActivityKeyword);
			} else {
				this._daoEgActivityKeyword.insert(egActivityKeyword);
			}
		}
	}

	/**
	 * Returns the staging DAO for sessions. The argument only selects the overload and is never
	 * read, so a null of the right type works: getDaoObject((EgSession) null) returns the entity
	 * DAO.
	 */
	public EgSessionUpdateTableDao getDaoObject(EgSessionUpdateTable entity) {
		synchronized (this) {
			return this._daoEgSessionUpdateTable;
		}
	}

public EgActivityCategoryUpdateTableDao getDaoObject(EgActivityCategoryUpdateTable entity) {
		synchronized (this) {
			return this._daoEgActivityCategoryUpdateTable;
		}
	}

public EgActivityKeywordDao getDaoObject(EgActivityKeyword entity) {
		synchronized (this) {
			return this._daoEgActivityKeyword;
		}
	}

public EgLocationAreaDao getDaoObject(EgLocationArea entity) {
		synchronized (this) {
			return this._daoEgLocationArea;
		}
	}

public EgLocationTypeDao getDaoObject(EgLocationType entity) {
		synchronized (this) {
			return this._daoEgLocationType;
		}
	}

/**
 * Returns the entity DAO for objects. Objects written through it skip the location checks that
 * insert(EgObject) makes.
 */
public EgObjectDao getDaoObject(EgObject entity) {
		synchronized (this) {
			return this._daoEgObject;
		}
	}

public EgRoomDao getDaoObject(EgRoom entity) {
		synchronized (this) {
			return this._daoEgRoom;
		}
	}

public EgAssetDao getDaoObject(EgAsset entity) {
		synchronized (this) {
			return this._daoEgAsset;
		}
	}

/**
 * Handing out this DAO is the way to write EgNewsIcon rows through this object, since it has no
 * insert for them.
 */
public EgNewsIconDao getDaoObject(EgNewsIcon entity) {
		synchronized (this) {
			return this._daoEgNewsIcon;
		}
	}

public EgTimeFrameDao getDaoObject(EgTimeFrame entity) {
		synchronized (this) {
			return this._daoEgTimeFrame;
		}
	}

public EgActivityUpdateTableDao getDaoObject(EgActivityUpdateTable entity) {
		synchronized (this) {
			return this._daoEgActivityUpdateTable;
		}
	}

public EgActivityStructureDao getDaoObject(EgActivityStructure entity) {
		synchronized (this) {
			return this._daoEgActivityStructure;
		}
	}

public EgDictionaryEntryUpdateTableDao getDaoObject(EgDictionaryEntryUpdateTable entity) {
		synchronized (this) {
			return this._daoEgDictionaryEntryUpdateTable;
		}
	}

public EgAssetUpdateTableDao getDaoObject(EgAssetUpdateTable entity) {
		synchronized (this) {
			return this._daoEgAssetUpdateTable;
		}
	}

public EgActivityTopicUpdateTableDao getDaoObject(EgActivityTopicUpdateTable entity) {
		synchronized (this) {
			return this._daoEgActivityTopicUpdateTable;
		}
	}

public EgActivityKeywordUpdateTableDao getDaoObject(EgActivityKeywordUpdateTable entity) {
		synchronized (this) {
			return this._daoEgActivityKeywordUpdateTable;
		}
	}

public EgActivityCategoryDao getDaoObject(EgActivityCategory entity) {
		synchronized (this) {
			return this._daoEgActivityCategory;
		}
	}

public EgActivityTypeDao getDaoObject(EgActivityType entity) {
		synchronized (this) {
			return this._daoEgActivityType;
		}
	}

public EgActivityTrackDao getDaoObject(EgActivityTrack entity) {
		synchronized (this) {
			return this._daoEgActivityTrack;
		}
	}

public EgActivityTopicDao getDaoObject(EgActivityTopic entity) {
		synchronized (this) {
			return this._daoEgActivityTopic;
		}
	}

/**
 * Writes made through a returned DAO do not take the lock on this and do not go through the
 * server-id upsert or the reference checks.
 */
public EgActivityDao getDaoObject(EgActivity entity) {
		synchronized (this) {
			return this._daoEgActivity;
		}
	}

public EgSessionDao getDaoObject(EgSession entity) {
		synchronized (this) {
			return this._daoEgSession;
		}
	}

public EgTimeFrameUpdateTableDao getDaoObject(EgTimeFrameUpdateTable entity) {
		synchronized (this) {
			return this._daoEgTimeFrameUpdateTable;
		}
	}

public EgActivityTrackUpdateTableDao getDaoObject(EgActivityTrackUpdateTable entity) {
		synchronized (this) {
			return this._daoEgActivityTrackUpdateTable;
		}
	}

public EgActivityStructureUpdateTableDao getDaoObject(EgActivityStructureUpdateTable entity) {
		synchronized (this) {
			return this._daoEgActivityStructureUpdateTable;
		}
	}

public EgActivityTypeUpdateTableDao getDaoObject(EgActivityTypeUpdateTable entity) {
		synchronized (this) {
			return this._daoEgActivityTypeUpdateTable;
		}
	}

public EgObjectUpdateTableDao getDaoObject(EgObjectUpdateTable entity) {
		synchronized (this) {
			return this._daoEgObjectUpdateTable;
		}
	}

public EgDictionaryEntryDao getDaoObject(EgDictionaryEntry entity) {
		synchronized (this) {
			return this._daoEgDictionaryEntry;
		}
	}

public EgRoomUpdateTableDao getDaoObject(EgRoomUpdateTable entity) {
		synchronized (this) {
			return this._daoEgRoomUpdateTable;
		}
	}

public EgNewsItemDao getDaoObject(EgNewsItem entity) {
		synchronized (this) {
			return this._daoEgNewsItem;
		}
	}

public EgNewsItemUpdateTableDao getDaoObject(EgNewsItemUpdateTable entity) {
		synchronized (this) {
			return this._daoEgNewsItemUpdateTable;
		}
	}

public EgLocationAreaUpdateTableDao getDaoObject(EgLocationAreaUpdateTable entity) {
		synchronized (this) {
			return this._daoEgLocationAreaUpdateTable;
		}
	}

/**
 * Last overload; there is one getDaoObject for each of the thirty-three tables.
 */
public EgLocationTypeUpdateTableDao getDaoObject(EgLocationTypeUpdateTable entity) {
		synchronized (this) {
			return this._daoEgLocationTypeUpdateTable;
		}
	}

/**
 * The lock covers only the read of the final field; the returned master is used without it.
 */
public DaoMaster getDaoMaster() {
		synchronized (this) {
			return this._dm;
		}
	}

/**
 * Transactions begun on the returned session share the database with the ones here, but not the
 * lock on this.
 */
public DaoSession getDaoSession() {
		synchronized (this) {
			return this._ds;
		}
	}
	
	// Moves the content of every update table into its entity table and empties the update table
	public final void commitDataUpdate() {
		// One transaction covers all sixteen types. An exception in any step, hooks included,
		// rolls back every copy and every update-table deletion, leaving the staged rows in place
		// for another commit. The lock on this is taken before the transaction opens, as in the
		// other methods.
		synchronized (this) {
		// The lock is held for the whole transaction, so getAll readers on other threads wait
		// until the commit ends.
		this._ds.runInTx(new Runnable() {
			@Override
			public void run() {
				// Loads every staged asset; an empty staging table yields an empty list, and this
				// step then writes nothing.
				List<EgAssetUpdateTable> listEgAssetUpdateTable = _daoEgAssetUpdateTable.loadAll();
				// Assets come first; nothing applied in this commit depends on them through
				// insert.
				updateEgAssetFromUpdateTable(listEgAssetUpdateTable);
				// Staged rows are removed only after they were applied, and both happen inside the
				// same transaction.
				_daoEgAssetUpdateTable.deleteAll();
				// The hook gets the list of staged assets, whose ids the update step has already
				// overwritten.
				afterUpdatingAllEgAsset(listEgAssetUpdateTable);
				// The list is emptied after the hook returns, so a hook that keeps the reference
				// sees an empty list afterwards.
				listEgAssetUpdateTable.clear();
				// One debug message per type, written even when nothing was staged.
				Log.d("GreenDaoDatabaseConnection", "written all " + EgAssetUpdateTable.class.getSimpleName());
// Sessions, applied near the end, resolve their time frame by server id, so time frames must be in
// place first.
List<EgTimeFrameUpdateTable> listEgTimeFrameUpdateTable = _daoEgTimeFrameUpdateTable.loadAll();
				updateEgTimeFrameFromUpdateTable(listEgTimeFrameUpdateTable);
				_daoEgTimeFrameUpdateTable.deleteAll();
				afterUpdatingAllEgTimeFrame(listEgTimeFrameUpdateTable);
				listEgTimeFrameUpdateTable.clear();
				Log.d("GreenDaoDatabaseConnection", "written all " + EgTimeFrameUpdateTable.class.getSimpleName());
// Areas, and types in the next step, go before objects, which resolve both.
List<EgLocationAreaUpdateTable> listEgLocationAreaUpdateTable = _daoEgLocationAreaUpdateTable.loadAll();
				updateEgLocationAreaFromUpdateTable(listEgLocationAreaUpdateTable);
				_daoEgLocationAreaUpdateTable.deleteAll();
				afterUpdatingAllEgLocationArea(listEgLocationAreaUpdateTable);
				listEgLocationAreaUpdateTable.clear();
				Log.d("GreenDaoDatabaseConnection", "written all " + EgLocationAreaUpdateTable.class.getSimpleName());
List<EgLocationTypeUpdateTable> listEgLocationTypeUpdateTable = _daoEgLocationTypeUpdateTable.loadAll();
				updateEgLocationTypeFromUpdateTable(listEgLocationTypeUpdateTable);
				_daoEgLocationTypeUpdateTable.deleteAll();
				afterUpdatingAllEgLocationType(listEgLocationTypeUpdateTable);
				listEgLocationTypeUpdateTable.clear();
				Log.d("GreenDaoDatabaseConnection", "written all " + EgLocationTypeUpdateTable.class.getSimpleName());
// Objects go through the replace that puts the old row back when a reference is missing.
List<EgObjectUpdateTable> listEgObjectUpdateTable = _daoEgObjectUpdateTable.loadAll();
				updateEgObjectFromUpdateTable(listEgObjectUpdateTable);
				_daoEgObjectUpdateTable.deleteAll();
				afterUpdatingAllEgObject(listEgObjectUpdateTable);
				listEgObjectUpdateTable.clear();
				Log.d("GreenDaoDatabaseConnection", "written all " + EgObjectUpdateTable.class.getSimpleName());
// Rooms follow objects, the one reference they resolve.
List<EgRoomUpdateTable> listEgRoomUpdateTable = _daoEgRoomUpdateTable.loadAll();
				updateEgRoomFromUpdateTable(listEgRoomUpdateTable);
				_daoEgRoomUpdateTable.deleteAll();
				afterUpdatingAllEgRoom(listEgRoomUpdateTable);
				listEgRoomUpdateTable.clear();
				Log.d("GreenDaoDatabaseConnection", "written all " + EgRoomUpdateTable.class.getSimpleName());
// Tracks go before topics, which resolve them.
List<EgActivityTrackUpdateTable> listEgActivityTrackUpdateTable = _daoEgActivityTrackUpdateTable.loadAll();
				updateEgActivityTrackFromUpdateTable(listEgActivityTrackUpdateTable);
				_daoEgActivityTrackUpdateTable.deleteAll();
				afterUpdatingAllEgActivityTrack(listEgActivityTrackUpdateTable);
				listEgActivityTrackUpdateTable.clear();
				Log.d("GreenDaoDatabaseConnection", "written all " + EgActivityTrackUpdateTable.class.getSimpleName());
List<EgActivityTopicUpdateTable> listEgActivityTopicUpdateTable = _daoEgActivityTopicUpdateTable.loadAll();
				updateEgActivityTopicFromUpdateTable(listEgActivityTopicUpdateTable);
				_daoEgActivityTopicUpdateTable.deleteAll();
				afterUpdatingAllEgActivityTopic(listEgActivityTopicUpdateTable);
				listEgActivityTopicUpdateTable.clear();
				Log.d("GreenDaoDatabaseConnection", "written all " + EgActivityTopicUpdateTable.class.getSimpleName());
// Categories, and types in the next step, go before activities.
List<EgActivityCategoryUpdateTable> listEgActivityCategoryUpdateTable = _daoEgActivityCategoryUpdateTable.loadAll();
				updateEgActivityCategoryFromUpdateTable(listEgActivityCategoryUpdateTable);
				_daoEgActivityCategoryUpdateTable.deleteAll();
				afterUpdatingAllEgActivityCategory(listEgActivityCategoryUpdateTable);
				listEgActivityCategoryUpdateTable.clear();
				Log.d("GreenDaoDatabaseConnection", "written all " + EgActivityCategoryUpdateTable.class.getSimpleName());
List<EgActivityTypeUpdateTable> listEgActivityTypeUpdateTable = _daoEgActivityTypeUpdateTable.loadAll();
				updateEgActivityTypeFromUpdateTable(listEgActivityTypeUpdateTable);
				_daoEgActivityTypeUpdateTable.deleteAll();
				afterUpdatingAllEgActivityType(listEgActivityTypeUpdateTable);
				listEgActivityTypeUpdateTable.clear();
				Log.d("GreenDaoDatabaseConnection", "written all " + EgActivityTypeUpdateTable.class.getSimpleName());
// Structures are the last of the four activity references to be applied.
List<EgActivityStructureUpdateTable> listEgActivityStructureUpdateTable = _daoEgActivityStructureUpdateTable.loadAll();
				updateEgActivityStructureFromUpdateTable(listEgActivityStructureUpdateTable);
				_daoEgActivityStructureUpdateTable.deleteAll();
				afterUpdatingAllEgActivityStructure(listEgActivityStructureUpdateTable);
				listEgActivityStructureUpdateTable.clear();
				Log.d("GreenDaoDatabaseConnection", "written all " + EgActivityStructureUpdateTable.class.getSimpleName());
// Activities come after everything they refer to and before the sessions that refer to them.
List<EgActivityUpdateTable> listEgActivityUpdateTable = _daoEgActivityUpdateTable.loadAll();
				updateEgActivityFromUpdateTable(listEgActivityUpdateTable);
				_daoEgActivityUpdateTable.deleteAll();
				afterUpdatingAllEgActivity(listEgActivityUpdateTable);
				listEgActivityUpdateTable.clear();
				Log.d("GreenDaoDatabaseConnection", "written all " + EgActivityUpdateTable.class.getSimpleName());
// Sessions come after time frames, activities and rooms, all applied above.
List<EgSessionUpdateTable> listEgSessionUpdateTable = _daoEgSessionUpdateTable.loadAll();
				updateEgSessionFromUpdateTable(listEgSessionUpdateTable);
				_daoEgSessionUpdateTable.deleteAll();
				afterUpdatingAllEgSession(listEgSessionUpdateTable);
				listEgSessionUpdateTable.clear();
				Log.d("GreenDaoDatabaseConnection", "written all " + EgSessionUpdateTable.class.getSimpleName());
// Keywords, news items and dictionary entries resolve no references, so their order at the end
// does not change the outcome.
List<EgActivityKeywordUpdateTable> listEgActivityKeywordUpdateTable = _daoEgActivityKeywordUpdateTable.loadAll();
				updateEgActivityKeywordFromUpdateTable(listEgActivityKeywordUpdateTable);
				_daoEgActivityKeywordUpdateTable.deleteAll();
				afterUpdatingAllEgActivityKeyword(listEgActivityKeywordUpdateTable);
				listEgActivityKeywordUpdateTable.clear();
				Log.d("GreenDaoDatabaseConnection", "written all " + EgActivityKeywordUpdateTable.class.getSimpleName());
List<EgNewsItemUpdateTable> listEgNewsItemUpdateTable = _daoEgNewsItemUpdateTable.loadAll();
				updateEgNewsItemFromUpdateTable(listEgNewsItemUpdateTable);
				_daoEgNewsItemUpdateTable.deleteAll();
				afterUpdatingAllEgNewsItem(listEgNewsItemUpdateTable);
				listEgNewsItemUpdateTable.clear();
				Log.d("GreenDaoDatabaseConnection", "written all " + EgNewsItemUpdateTable.class.getSimpleName());
// Last step; once run returns without an exception, the transaction commits.
List<EgDictionaryEntryUpdateTable> listEgDictionaryEntryUpdateTable = _daoEgDictionaryEntryUpdateTable.loadAll();
				updateEgDictionaryEntryFromUpdateTable(listEgDictionaryEntryUpdateTable);
				_daoEgDictionaryEntryUpdateTable.deleteAll();
				afterUpdatingAllEgDictionaryEntry(listEgDictionaryEntryUpdateTable);
				listEgDictionaryEntryUpdateTable.clear();
				Log.d("GreenDaoDatabaseConnection", "written all " + EgDictionaryEntryUpdateTable.class.getSimpleName());
			}
		});
		}
		// Runs on the calling thread with no lock held, so other threads may already be writing
		// when it starts.
		afterUpdatingAllEntities();
	}
	
	/**
	 * Logs the row count of all thirty-three tables at info level and returns nothing. The counts
	 * come from loadAll, so each table is read in full into memory just to take its size.
	 */
	public void getLocalDatabaseStatus() {
		// No lock and no transaction are taken, so if other threads are writing, the counts may
		// come from different moments.
		int sizeOfEgSessionUpdateTable = this._daoEgSessionUpdateTable.loadAll().size();
int sizeOfEgActivityCategoryUpdateTable = this._daoEgActivityCategoryUpdateTable.loadAll().size();
int sizeOfEgActivityKeyword = this._daoEgActivityKeyword.loadAll().size();
int sizeOfEgLocationArea = this._daoEgLocationArea.loadAll().size();
int sizeOfEgLocationType = this._daoEgLocationType.loadAll().size();
int sizeOfEgObject = this._daoEgObject.loadAll().size();
int sizeOfEgRoom = this._daoEgRoom.loadAll().size();
int sizeOfEgAsset = this._daoEgAsset.loadAll().size();
int sizeOfEgNewsIcon = this._daoEgNewsIcon.loadAll().size();
int sizeOfEgTimeFrame = this._daoEgTimeFrame.loadAll().size();
int sizeOfEgActivityUpdateTable = this._daoEgActivityUpdateTable.loadAll().size();
int sizeOfEgActivityStructure = this._daoEgActivityStructure.loadAll().size();
int sizeOfEgDictionaryEntryUpdateTable = this._daoEgDictionaryEntryUpdateTable.loadAll().size();
int sizeOfEgAssetUpdateTable = this._daoEgAssetUpdateTable.loadAll().size();
int sizeOfEgActivityTopicUpdateTable = this._daoEgActivityTopicUpdateTable.loadAll().size();
int sizeOfEgActivityKeywordUpdateTable = this._daoEgActivityKeywordUpdateTable.loadAll().size();
int sizeOfEgActivityCategory = this._daoEgActivityCategory.loadAll().size();
int sizeOfEgActivityType = this._daoEgActivityType.loadAll().size();
int sizeOfEgActivityTrack = this._daoEgActivityTrack.loadAll().size();
int sizeOfEgActivityTopic = this._daoEgActivityTopic.loadAll().size();
int sizeOfEgActivity = this._daoEgActivity.loadAll().size();
int sizeOfEgSession = this._daoEgSession.loadAll().size();
int sizeOfEgTimeFrameUpdateTable = this._daoEgTimeFrameUpdateTable.loadAll().size();
int sizeOfEgActivityTrackUpdateTable = this._daoEgActivityTrackUpdateTable.loadAll().size();
int sizeOfEgActivityStructureUpdateTable = this._daoEgActivityStructureUpdateTable.loadAll().size();
int sizeOfEgActivityTypeUpdateTable = this._daoEgActivityTypeUpdateTable.loadAll().size();
int sizeOfEgObjectUpdateTable = this._daoEgObjectUpdateTable.loadAll().size();
int sizeOfEgDictionaryEntry = this._daoEgDictionaryEntry.loadAll().size();
int sizeOfEgRoomUpdateTable = this._daoEgRoomUpdateTable.loadAll().size();
int sizeOfEgNewsItem = this._daoEgNewsItem.loadAll().size();
int sizeOfEgNewsItemUpdateTable = this._daoEgNewsItemUpdateTable.loadAll().size();
int sizeOfEgLocationAreaUpdateTable = this._daoEgLocationAreaUpdateTable.loadAll().size();
int sizeOfEgLocationTypeUpdateTable = this._daoEgLocationTypeUpdateTable.loadAll().size();
		// The log messages follow the same order as the field declarations.
		Log.i("GreenDaoDatabaseConnection", sizeOfEgSessionUpdateTable + " Entities of EgSessionUpdateTable");
Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityCategoryUpdateTable + " Entities of EgActivityCategoryUpdateTable");
Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityKeyword + " Entities of EgActivityKeyword");
Log.i("GreenDaoDatabaseConnection", sizeOfEgLocationArea + " Entities of EgLocationArea");
Log.i("GreenDaoDatabaseConnection", sizeOfEgLocationType + " Entities of EgLocationType");
Log.i("GreenDaoDatabaseConnection", sizeOfEgObject + " Entities of EgObject");
Log.i("GreenDaoDatabaseConnection", sizeOfEgRoom + " Entities of EgRoom");
Log.i("GreenDaoDatabaseConnection", sizeOfEgAsset + " Entities of EgAsset");
Log.i("GreenDaoDatabaseConnection", sizeOfEgNewsIcon + " Entities of EgNewsIcon");
Log.i("GreenDaoDatabaseConnection", sizeOfEgTimeFrame + " Entities of EgTimeFrame");
Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityUpdateTable + " Entities of EgActivityUpdateTable");
Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityStructure + " Entities of EgActivityStructure");
Log.i("GreenDaoDatabaseConnection", sizeOfEgDictionaryEntryUpdateTable + " Entities of EgDictionaryEntryUpdateTable");
Log.i("GreenDaoDatabaseConnection", sizeOfEgAssetUpdateTable + " Entities of EgAssetUpdateTable");
Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityTopicUpdateTable + " Entities of EgActivityTopicUpdateTable");
Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityKeywordUpdateTable + " Entities of EgActivityKeywordUpdateTable");
Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityCategory + " Entities of EgActivityCategory");
Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityType + " Entities of EgActivityType");
Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityTrack + " Entities of EgActivityTrack");
Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityTopic + " Entities of EgActivityTopic");
Log.i("GreenDaoDatabaseConnection", sizeOfEgActivity + " Entities of EgActivity");
Log.i("GreenDaoDatabaseConnection", sizeOfEgSession + " Entities of EgSession");
Log.i("GreenDaoDatabaseConnection", sizeOfEgTimeFrameUpdateTable + " Entities of EgTimeFrameUpdateTable");
Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityTrackUpdateTable + " Entities of EgActivityTrackUpdateTable");
Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityStructureUpdateTable + " Entities of EgActivityStructureUpdateTable");
Log.i("GreenDaoDatabaseConnection", sizeOfEgActivityTypeUpdateTable + " Entities of EgActivityTypeUpdateTable");
Log.i("GreenDaoDatabaseConnection", sizeOfEgObjectUpdateTable + " Entities of EgObjectUpdateTable");
Log.i("GreenDaoDatabaseConnection", sizeOfEgDictionaryEntry + " Entities of EgDictionaryEntry");
Log.i("GreenDaoDatabaseConnection", sizeOfEgRoomUpdateTable + " Entities of EgRoomUpdateTable");
Log.i("GreenDaoDatabaseConnection", sizeOfEgNewsItem + " Entities of EgNewsItem");
Log.i("GreenDaoDatabaseConnection", sizeOfEgNewsItemUpdateTable + " Entities of EgNewsItemUpdateTable");
Log.i("GreenDaoDatabaseConnection", sizeOfEgLocationAreaUpdateTable + " Entities of EgLocationAreaUpdateTable");
Log.i("GreenDaoDatabaseConnection", sizeOfEgLocationTypeUpdateTable + " Entities of EgLocationTypeUpdateTable");
	}
	
	// Discards all pending rows in the update tables
	public void cancleDataUpdate() {
		// One transaction covers all sixteen deletions, so either every staging table is emptied
		// or, on an exception, none is. The entity tables are untouched and keep the data they
		// held before the rows were staged.
		this._ds.runInTx(new Runnable() {
			@Override
			public void run() {
				_daoEgAssetUpdateTable.deleteAll();
_daoEgTimeFrameUpdateTable.deleteAll();
_daoEgLocationAreaUpdateTable.deleteAll();
_daoEgLocationTypeUpdateTable.deleteAll();
_daoEgObjectUpdateTable.deleteAll();
_daoEgRoomUpdateTable.deleteAll();
_daoEgActivityTrackUpdateTable.deleteAll();
_daoEgActivityTopicUpdateTable.deleteAll();
_daoEgActivityCategoryUpdateTable.deleteAll();
_daoEgActivityTypeUpdateTable.deleteAll();
_daoEgActivityStructureUpdateTable.deleteAll();
_daoEgActivityUpdateTable.deleteAll();
_daoEgSessionUpdateTable.deleteAll();
_daoEgActivityKeywordUpdateTable.deleteAll();
_daoEgNewsItemUpdateTable.deleteAll();
// EgNewsIcon has no staging table, so nothing is deleted for it.
_daoEgDictionaryEntryUpdateTable.deleteAll();
			}
		});
	}
}
