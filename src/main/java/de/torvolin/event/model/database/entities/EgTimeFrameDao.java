/*
 * Maps EgTimeFrame to the EG_TIME_FRAME table for greenDAO, with _id as a Long key. createTable
 * and dropTable manage the schema. bindValues writes the ten fields to statement parameters 1 to
 * 10, and both readEntity methods read them back from cursor columns offset to offset+9. The
 * column order in Properties, in the CREATE statement, in bindValues and in readEntity must stay
 * the same, or values land in the wrong fields. attachEntity passes this DAO's session on to each
 * entity it loads.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table EG_TIME_FRAME.
 */
public class EgTimeFrameDao extends AbstractDao<EgTimeFrame, Long> {

    /**
     * Properties of entity EgTimeFrame.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position, which readEntity uses as its
         * cursor offset; true marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id", "EG_TIME_FRAME", "INTEGER");
        public final static Property TimeFrameId = new Property(1, String.class, "timeFrameId", false, "TIME_FRAME_ID", "EG_TIME_FRAME", "TEXT");
        public final static Property SortSequence = new Property(2, String.class, "sortSequence", false, "SORT_SEQUENCE", "EG_TIME_FRAME", "TEXT");
        public final static Property TimeFrameColor = new Property(3, String.class, "timeFrameColor", false, "TIME_FRAME_COLOR", "EG_TIME_FRAME", "TEXT");
        public final static Property TimeFrameColorText = new Property(4, String.class, "timeFrameColorText", false, "TIME_FRAME_COLOR_TEXT", "EG_TIME_FRAME", "TEXT");
        public final static Property TimeFrameDescription = new Property(5, String.class, "timeFrameDescription", false, "TIME_FRAME_DESCRIPTION", "EG_TIME_FRAME", "TEXT");
        public final static Property TimeFrameName = new Property(6, String.class, "timeFrameName", false, "TIME_FRAME_NAME", "EG_TIME_FRAME", "TEXT");
        /**
         * Dates are declared as INTEGER columns and hold milliseconds since the epoch.
         */
        public final static Property TimeFrameEnd = new Property(7, java.util.Date.class, "timeFrameEnd", false, "TIME_FRAME_END", "EG_TIME_FRAME", "INTEGER");
        public final static Property TimeFrameStart = new Property(8, java.util.Date.class, "timeFrameStart", false, "TIME_FRAME_START", "EG_TIME_FRAME", "INTEGER");
        /**
         * The Boolean is held as INTEGER 1 or 0, or NULL when unset.
         */
        public final static Property LegendUse = new Property(9, Boolean.class, "legendUse", false, "LEGEND_USE", "EG_TIME_FRAME", "INTEGER");
    }

    public static final String TABLENAME = "EG_TIME_FRAME";

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then clears the entity's session and DAO.
     */
    private DaoSession daoSession;

    public EgTimeFrameDao(DaoConfig config) {
        super(config);
    }

    public EgTimeFrameDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the call does nothing when the table already exists; without it, SQLite
        // raises an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'EG_TIME_FRAME' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TIME_FRAME_ID' TEXT UNIQUE ," + // 1: timeFrameId
                "'SORT_SEQUENCE' TEXT," + // 2: sortSequence
                "'TIME_FRAME_COLOR' TEXT," + // 3: timeFrameColor
                "'TIME_FRAME_COLOR_TEXT' TEXT," + // 4: timeFrameColorText
                "'TIME_FRAME_DESCRIPTION' TEXT," + // 5: timeFrameDescription
                "'TIME_FRAME_NAME' TEXT," + // 6: timeFrameName
                "'TIME_FRAME_END' INTEGER," + // 7: timeFrameEnd
                "'TIME_FRAME_START' INTEGER," + // 8: timeFrameStart
                "'LEGEND_USE' INTEGER);"); // 9: legendUse
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists a missing table is ignored instead of raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_TIME_FRAME'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, EgTimeFrame entity) {
        // Clearing first matters when a statement is reused: a null field skips its bind and so
        // must go in as NULL, not as the last entity's value.
        stmt.clearBindings();
        // Runs before any getter is read, so an override of prepare can adjust fields before they
        // are written.
        entity.prepare();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters count from 1, so column 0 (id) binds to parameter 1 and each later
            // column binds one higher.
            stmt.bindLong(1, id);
        }

        String timeFrameId = entity.getTimeFrameId();
        if (timeFrameId != null) {
            stmt.bindString(2, timeFrameId);
        }

        String sortSequence = entity.getSortSequence();
        if (sortSequence != null) {
            stmt.bindString(3, sortSequence);
        }

        String timeFrameColor = entity.getTimeFrameColor();
        if (timeFrameColor != null) {
            stmt.bindString(4, timeFrameColor);
        }

        String timeFrameColorText = entity.getTimeFrameColorText();
        if (timeFrameColorText != null) {
            stmt.bindString(5, timeFrameColorText);
        }

        String timeFrameDescription = entity.getTimeFrameDescription();
        if (timeFrameDescription != null) {
            stmt.bindString(6, timeFrameDescription);
        }

        String timeFrameName = entity.getTimeFrameName();
        if (timeFrameName != null) {
            stmt.bindString(7, timeFrameName);
        }
 
        java.util.Date timeFrameEnd = entity.getTimeFrameEnd();
        if (timeFrameEnd != null) {
            // Written as getTime() milliseconds, the same unit readEntity passes back into new
            // Date.
            stmt.bindLong(8, timeFrameEnd.getTime());
        }
 
        java.util.Date timeFrameStart = entity.getTimeFrameStart();
        if (timeFrameStart != null) {
            stmt.bindLong(9, timeFrameStart.getTime());
        }
 
        Boolean legendUse = entity.getLegendUse();
        if (legendUse != null) {
            // true is stored as 1 and false as 0.
            stmt.bindLong(10, legendUse ? 1L: 0L);
        }
    }

    @Override
    protected void attachEntity(EgTimeFrame entity) {
        super.attachEntity(entity);
        // Without this call the entity would have no session and no DAO; EgTimeFrameUpdateTableDao
        // doesn't do it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EgTimeFrame readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's ten columns start anywhere in a wider cursor row; they are
        // read at offset through offset+9.
        EgTimeFrame entity = new EgTimeFrame( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // timeFrameId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sortSequence
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // timeFrameColor
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // timeFrameColorText
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // timeFrameDescription
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // timeFrameName
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // timeFrameEnd
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // timeFrameStart
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // legendUse
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EgTimeFrame entity, int offset) {
        // Overwrites every field of an existing entity in place, with NULL columns becoming null,
        // instead of building a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeFrameId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSortSequence(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimeFrameColor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimeFrameColorText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimeFrameDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimeFrameName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTimeFrameEnd(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setTimeFrameStart(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        // Any nonzero stored value reads as true, so 2 is also true.
        entity.setLegendUse(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EgTimeFrame entity, long rowId) {
        // Because _id aliases the rowid, the rowid returned by the insert is the new primary key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EgTimeFrame entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets entities of this DAO be updated and refreshed by key.
        return true;
    }

}
