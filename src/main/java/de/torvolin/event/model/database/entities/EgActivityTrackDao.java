/*
 * Reads and writes EgActivityTrack objects in the EG_ACTIVITY_TRACK table through greenDAO's
 * AbstractDao, keyed by a Long id. The static Properties give each column a fixed position. That
 * position is the cursor offset that readEntity reads from, and one plus it is the statement slot
 * that bindValues fills. createTable and dropTable issue the schema SQL directly. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity. attachEntity passes this DAO's
 * session to each entity it manages, which lets the entity load its topic list on its own.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table EG_ACTIVITY_TRACK.
*/
public class EgActivityTrackDao extends AbstractDao<EgActivityTrack, Long> {

    public static final String TABLENAME = "EG_ACTIVITY_TRACK";

    /**
     * Properties of entity EgActivityTrack.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position: bindValues writes property n to slot n+1,
         * and readEntity reads it at offset+n. Only this property is marked as the primary key,
         * and it is mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id", "EG_ACTIVITY_TRACK", "INTEGER");
        public final static Property ActivityTrackId = new Property(1, String.class, "activityTrackId", false, "ACTIVITY_TRACK_ID", "EG_ACTIVITY_TRACK", "TEXT");
        public final static Property ActivityTrackColor = new Property(2, String.class, "activityTrackColor", false, "ACTIVITY_TRACK_COLOR", "EG_ACTIVITY_TRACK", "TEXT");
        public final static Property ActivityTrackColorText = new Property(3, String.class, "activityTrackColorText", false, "ACTIVITY_TRACK_COLOR_TEXT", "EG_ACTIVITY_TRACK", "TEXT");
        public final static Property ActivityTrackDescription = new Property(4, String.class, "activityTrackDescription", false, "ACTIVITY_TRACK_DESCRIPTION", "EG_ACTIVITY_TRACK", "TEXT");
        public final static Property ActivityTrackName = new Property(5, String.class, "activityTrackName", false, "ACTIVITY_TRACK_NAME", "EG_ACTIVITY_TRACK", "TEXT");
        public final static Property SortSequence = new Property(6, String.class, "sortSequence", false, "SORT_SEQUENCE", "EG_ACTIVITY_TRACK", "TEXT");
        /**
         * The boolean is stored as an INTEGER 1 or 0, or as NULL when the field is null.
         */
        public final static Property LegendUse = new Property(7, Boolean.class, "legendUse", false, "LEGEND_USE", "EG_ACTIVITY_TRACK", "INTEGER");
    };

    /**
     * Kept so that attachEntity can give it to entities; it stays null when the single-argument
     * constructor is used.
     */
    private DaoSession daoSession;


    public EgActivityTrackDao(DaoConfig config) {
        super(config);
    }
    
    public EgActivityTrackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // again on an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, which in SQLite aliases the rowid. ACTIVITY_TRACK_ID is
        // UNIQUE, so a second row with the same activityTrackId is rejected by the database.
        db.execSQL("CREATE TABLE " + constraint + "'EG_ACTIVITY_TRACK' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ACTIVITY_TRACK_ID' TEXT UNIQUE ," + // 1: activityTrackId
                "'ACTIVITY_TRACK_COLOR' TEXT," + // 2: activityTrackColor
                "'ACTIVITY_TRACK_COLOR_TEXT' TEXT," + // 3: activityTrackColorText
                "'ACTIVITY_TRACK_DESCRIPTION' TEXT," + // 4: activityTrackDescription
                "'ACTIVITY_TRACK_NAME' TEXT," + // 5: activityTrackName
                "'SORT_SEQUENCE' TEXT," + // 6: sortSequence
                "'LEGEND_USE' INTEGER);"); // 7: legendUse
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_ACTIVITY_TRACK'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EgActivityTrack entity) {
        // The statement object can be reused across entities, so old bindings are cleared first. A
        // null field then leaves its slot unbound, which writes SQL NULL instead of the previous
        // entity's value.
        stmt.clearBindings();
        // The prepare hook runs before any getter is read, so whatever it sets up is included in
        // the bound values.
        entity.prepare();
        Long id = entity.getId();
        if (id != null) {
            // SQLite bind slots are 1-based, so column 0 (id) goes to slot 1 and legendUse at
            // position 7 goes to slot 8.
            stmt.bindLong(1, id);
        }
 
        String activityTrackId = entity.getActivityTrackId();
        if (activityTrackId != null) {
            stmt.bindString(2, activityTrackId);
        }
 
        String activityTrackColor = entity.getActivityTrackColor();
        if (activityTrackColor != null) {
            stmt.bindString(3, activityTrackColor);
        }
 
        String activityTrackColorText = entity.getActivityTrackColorText();
        if (activityTrackColorText != null) {
            stmt.bindString(4, activityTrackColorText);
        }
 
        String activityTrackDescription = entity.getActivityTrackDescription();
        if (activityTrackDescription != null) {
            stmt.bindString(5, activityTrackDescription);
        }
 
        String activityTrackName = entity.getActivityTrackName();
        if (activityTrackName != null) {
            stmt.bindString(6, activityTrackName);
        }
 
        String sortSequence = entity.getSortSequence();
        if (sortSequence != null) {
            stmt.bindString(7, sortSequence);
        }
 
        Boolean legendUse = entity.getLegendUse();
        if (legendUse != null) {
            // A true value is written as 1 and false as 0, matching the INTEGER column type.
            stmt.bindLong(8, legendUse ? 1L: 0L);
        }
    }

    @Override
    protected void attachEntity(EgActivityTrack entity) {
        super.attachEntity(entity);
        // Giving the entity this DAO's session makes its myDao this same DAO, so the entity can
        // operate on itself later.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor, so the key sits at offset
        // + 0. A NULL key reads as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EgActivityTrack readEntity(Cursor cursor, int offset) {
        // Each NULL column becomes a null field. legendUse reads true for any nonzero value, so a
        // stored 2 also gives true.
        EgActivityTrack entity = new EgActivityTrack( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // activityTrackId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // activityTrackColor
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // activityTrackColorText
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // activityTrackDescription
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // activityTrackName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sortSequence
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0 // legendUse
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EgActivityTrack entity, int offset) {
        // Fills an existing object in place with the same column-to-field mapping as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActivityTrackId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActivityTrackColor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActivityTrackColorText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActivityTrackDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActivityTrackName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSortSequence(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLegendUse(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EgActivityTrack entity, long rowId) {
        // Because _id aliases the rowid, the id SQLite assigned is the key. For example, inserting
        // with a null id that SQLite gives row 7 leaves the entity's id as 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EgActivityTrack entity) {
        // A null entity gives a null key instead of throwing an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Allows update calls on loaded EgActivityTrack entities.
        return true;
    }

}
