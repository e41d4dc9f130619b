/*
 * Reads and writes EgActivityTrackUpdateTable rows in the EG_ACTIVITY_TRACK_UPDATE_TABLE table,
 * whose eight columns are in the same order as the EgActivityTrack table. The table has no primary
 * key, so the DAO's key type is Void, and readKey and getKey both return null. bindValues and
 * readEntity use the same column positions as the EgActivityTrack DAO: Property n is bound to slot
 * n+1 and read at offset+n. This class does not override attachEntity, so it never calls
 * __setDaoSession on the entities it loads.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table EG_ACTIVITY_TRACK_UPDATE_TABLE.
*/
public class EgActivityTrackUpdateTableDao extends AbstractDao<EgActivityTrackUpdateTable, Void> {

    /**
     * Table name for the copy table; it differs from EG_ACTIVITY_TRACK, so both tables can exist
     * side by side.
     */
    public static final String TABLENAME = "EG_ACTIVITY_TRACK_UPDATE_TABLE";

    /**
     * Properties of entity EgActivityTrackUpdateTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Unlike the EgActivityTrack property, id is not a primary key here, and its column is
         * named ID rather than _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID", "EG_ACTIVITY_TRACK_UPDATE_TABLE", "INTEGER");
        public final static Property ActivityTrackId = new Property(1, String.class, "activityTrackId", false, "ACTIVITY_TRACK_ID", "EG_ACTIVITY_TRACK_UPDATE_TABLE", "TEXT");
        public final static Property ActivityTrackColor = new Property(2, String.class, "activityTrackColor", false, "ACTIVITY_TRACK_COLOR", "EG_ACTIVITY_TRACK_UPDATE_TABLE", "TEXT");
        public final static Property ActivityTrackColorText = new Property(3, String.class, "activityTrackColorText", false, "ACTIVITY_TRACK_COLOR_TEXT", "EG_ACTIVITY_TRACK_UPDATE_TABLE", "TEXT");
        public final static Property ActivityTrackDescription = new Property(4, String.class, "activityTrackDescription", false, "ACTIVITY_TRACK_DESCRIPTION", "EG_ACTIVITY_TRACK_UPDATE_TABLE", "TEXT");
        public final static Property ActivityTrackName = new Property(5, String.class, "activityTrackName", false, "ACTIVITY_TRACK_NAME", "EG_ACTIVITY_TRACK_UPDATE_TABLE", "TEXT");
        public final static Property SortSequence = new Property(6, String.class, "sortSequence", false, "SORT_SEQUENCE", "EG_ACTIVITY_TRACK_UPDATE_TABLE", "TEXT");
        public final static Property LegendUse = new Property(7, Boolean.class, "legendUse", false, "LEGEND_USE", "EG_ACTIVITY_TRACK_UPDATE_TABLE", "INTEGER");
    };


    public EgActivityTrackUpdateTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the superclass; no field keeps it here.
     */
    public EgActivityTrackUpdateTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // No column has PRIMARY KEY or UNIQUE, so rows with the same ID or activityTrackId can be
        // stored more than once.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'EG_ACTIVITY_TRACK_UPDATE_TABLE' (" + //
                "'ID' INTEGER," + // 0: id
                "'ACTIVITY_TRACK_ID' TEXT," + // 1: activityTrackId
                "'ACTIVITY_TRACK_COLOR' TEXT," + // 2: activityTrackColor
                "'ACTIVITY_TRACK_COLOR_TEXT' TEXT," + // 3: activityTrackColorText
                "'ACTIVITY_TRACK_DESCRIPTION' TEXT," + // 4: activityTrackDescription
                "'ACTIVITY_TRACK_NAME' TEXT," + // 5: activityTrackName
                "'SORT_SEQUENCE' TEXT," + // 6: sortSequence
                "'LEGEND_USE' INTEGER);"); // 7: legendUse
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists set, dropping a table that does not exist does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_ACTIVITY_TRACK_UPDATE_TABLE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EgActivityTrackUpdateTable entity) {
        // Clearing first makes a null field write SQL NULL instead of a value left over from an
        // earlier bind.
        stmt.clearBindings();
        entity.prepare();
        Long id = entity.getId();
        if (id != null) {
            // Slot numbers start at 1, one above each Property position, as in the EgActivityTrack
            // DAO.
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
            // true is written as 1 and false as 0.
            stmt.bindLong(8, legendUse ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no primary key there is no key column to read, so every row's key is null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public EgActivityTrackUpdateTable readEntity(Cursor cursor, int offset) {
        // Uses the same column order and null handling as the EgActivityTrack DAO; legendUse is
        // true for any nonzero value.
        EgActivityTrackUpdateTable entity = new EgActivityTrackUpdateTable( //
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
    public void readEntity(Cursor cursor, EgActivityTrackUpdateTable entity, int offset) {
        // Fills a caller's object in place; the ID column maps to the entity's id.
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
    protected Void updateKeyAfterInsert(EgActivityTrackUpdateTable entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(EgActivityTrackUpdateTable entity) {
        // Always null, because this entity type has no key.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Reports these entities as updatable, even though getKey never supplies a key for them.
        return true;
    }

}
