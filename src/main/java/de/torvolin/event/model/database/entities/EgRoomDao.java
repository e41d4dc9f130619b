/*
 * Maps EgRoom entities to the nine-column EG_ROOM table, keyed by the SQLite row id in _id. The
 * greenDAO base class calls bindValues on inserts and updates, readKey and readEntity on queries,
 * and updateKeyAfterInsert after an insert to copy the new row id into the entity. attachEntity
 * hands the stored DaoSession to every entity this DAO manages. _queryEgObject_EgRoomList serves
 * EgObject.getEgRoomList by selecting the rooms whose LONG_OBJECT_ID matches an object's id.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/** 
 * DAO for table EG_ROOM.
 */
public class EgRoomDao extends AbstractDao<EgRoom, Long> {

    public static final String TABLENAME = "EG_ROOM";

    /**
     * Properties of entity EgRoom.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks id as the primary key. Ordinal 0 is also cursor offset 0 and bind
         * index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id", TABLENAME, "INTEGER");
        public final static Property RoomId = new Property(1, String.class, "roomId", false, "ROOM_ID", TABLENAME, "TEXT");
        public final static Property ObjectId = new Property(2, String.class, "objectId", false, "OBJECT_ID", TABLENAME, "TEXT");
        public final static Property LongObjectId = new Property(3, Long.class, "longObjectId", false, "LONG_OBJECT_ID", TABLENAME, "INTEGER");
        public final static Property RoomDescription = new Property(4, String.class, "roomDescription", false, "ROOM_DESCRIPTION", TABLENAME, "TEXT");
        public final static Property RoomName = new Property(5, String.class, "roomName", false, "ROOM_NAME", TABLENAME, "TEXT");
        /**
         * Booleans are stored in an INTEGER column as 1 or 0.
         */
        public final static Property UseObjectAddress = new Property(6, Boolean.class, "useObjectAddress", false, "USE_OBJECT_ADDRESS", TABLENAME, "INTEGER");
        public final static Property Start = new Property(7, java.util.Date.class, "start", false, "START", TABLENAME, "INTEGER");
        public final static Property End = new Property(8, java.util.Date.class, "end", false, "END", TABLENAME, "INTEGER");
    };

    /**
     * Kept only so attachEntity can pass it to entities; it stays null when the single-argument
     * constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Built on first use and reused afterwards with a new parameter value.
     */
    private Query<EgRoom> egObject_EgRoomListQuery;

    public EgRoomDao(DaoConfig config) {
        super(config);
    }
    
    public EgRoomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' INTEGER PRIMARY KEY makes _id the SQLite row id, so an insert with a null id lets
        // SQLite choose one. ROOM_ID is UNIQUE, so a second row with the same roomId fails the
        // constraint, though rows with a null roomId do not count as duplicates.
        db.execSQL("CREATE TABLE " + constraint + "'EG_ROOM' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ROOM_ID' TEXT UNIQUE ," + // 1: roomId
                "'OBJECT_ID' TEXT," + // 2: objectId
                "'LONG_OBJECT_ID' INTEGER," + // 3: longObjectId
                "'ROOM_DESCRIPTION' TEXT," + // 4: roomDescription
                "'ROOM_NAME' TEXT," + // 5: roomName
                "'USE_OBJECT_ADDRESS' INTEGER," + // 6: useObjectAddress
                "'START' INTEGER," + // 7: start
                "'END' INTEGER);"); // 8: end
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_ROOM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EgRoom entity) {
        // Clearing first stops a value from a previous entity from remaining in a column whose
        // field is null here.
        stmt.clearBindings();
        entity.prepare();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so an insert receives a fresh row id from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(2, roomId);
        }
 
        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(3, objectId);
        }
 
        Long longObjectId = entity.getLongObjectId();
        if (longObjectId != null) {
            stmt.bindLong(4, longObjectId);
        }
 
        String roomDescription = entity.getRoomDescription();
        if (roomDescription != null) {
            stmt.bindString(5, roomDescription);
        }
 
        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(6, roomName);
        }
 
        Boolean useObjectAddress = entity.getUseObjectAddress();
        if (useObjectAddress != null) {
            // true is bound as 1 and false as 0, and readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(7, useObjectAddress ? 1L: 0L);
        }
 
        java.util.Date start = entity.getStart();
        if (start != null) {
            stmt.bindLong(8, start.getTime());
        }
 
        java.util.Date end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(9, end.getTime());
        }
    }

    @Override
    protected void attachEntity(EgRoom entity) {
        super.attachEntity(entity);
        // After the base class has attached the entity, this gives it the DAO's session, so every
        // entity loaded or inserted here carries one.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column at offset, giving null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EgRoom readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward in CREATE TABLE order. A NULL in USE_OBJECT_ADDRESS
        // stays null rather than becoming false.
        EgRoom entity = new EgRoom( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // roomId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // objectId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // longObjectId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // roomDescription
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // roomName
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // useObjectAddress
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // start
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)) // end
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EgRoom entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setObjectId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLongObjectId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setRoomDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRoomName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUseObjectAddress(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setStart(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setEnd(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EgRoom entity, long rowId) {
        // Example: an entity inserted with a null id that SQLite stores as row 42 gets setId(42),
        // and 42 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EgRoom entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "egRoomList" to-many relationship of EgObject. */
    public synchronized List<EgRoom> _queryEgObject_EgRoomList(Long longObjectId) {
        // The method is synchronized because the single cached query object is shared and its
        // parameter is changed before each list call. Parameter index 0 is the LONG_OBJECT_ID
        // value from the where clause.
        if (egObject_EgRoomListQuery == null) {
            QueryBuilder<EgRoom> queryBuilder = queryBuilder();
            queryBuilder.where(Properties.LongObjectId.eq(longObjectId));
            egObject_EgRoomListQuery = queryBuilder.build();
        } else {
            egObject_EgRoomListQuery.setParameter(0, longObjectId);
        }
        // Each call runs the query again, so the result reflects the table at that moment.
        return egObject_EgRoomListQuery.list();
    }

}
