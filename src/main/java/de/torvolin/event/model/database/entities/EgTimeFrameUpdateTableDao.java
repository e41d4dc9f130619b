/*
 * Maps EgTimeFrameUpdateTable to EG_TIME_FRAME_UPDATE_TABLE for greenDAO, using the same ten
 * columns in the same order as EgTimeFrameDao. This table has no primary key: the key type is
 * Void, and readKey, getKey and updateKeyAfterInsert all return null. Rows are written by
 * bindValues to parameters 1 to 10 and read back by readEntity from offset to offset+9. Like
 * EgTimeFrameDao, it turns dates into milliseconds and the Boolean into 1/0. Any change to the
 * column order must be made in Properties, in the CREATE statement, in bindValues and in
 * readEntity at once.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table EG_TIME_FRAME_UPDATE_TABLE.
 */
public class EgTimeFrameUpdateTableDao extends AbstractDao<EgTimeFrameUpdateTable, Void> {

    /**
     * Properties of entity EgTimeFrameUpdateTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Unlike EgTimeFrameDao, id here is not a primary key. It is stored in a plain ID column,
         * which may hold NULL or repeat across rows.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID", "EG_TIME_FRAME_UPDATE_TABLE", "INTEGER");
        public final static Property TimeFrameId = new Property(1, String.class, "timeFrameId", false, "TIME_FRAME_ID", "EG_TIME_FRAME_UPDATE_TABLE", "TEXT");
        public final static Property SortSequence = new Property(2, String.class, "sortSequence", false, "SORT_SEQUENCE", "EG_TIME_FRAME_UPDATE_TABLE", "TEXT");
        public final static Property TimeFrameColor = new Property(3, String.class, "timeFrameColor", false, "TIME_FRAME_COLOR", "EG_TIME_FRAME_UPDATE_TABLE", "TEXT");
        public final static Property TimeFrameColorText = new Property(4, String.class, "timeFrameColorText", false, "TIME_FRAME_COLOR_TEXT", "EG_TIME_FRAME_UPDATE_TABLE", "TEXT");
        public final static Property TimeFrameDescription = new Property(5, String.class, "timeFrameDescription", false, "TIME_FRAME_DESCRIPTION", "EG_TIME_FRAME_UPDATE_TABLE", "TEXT");
        public final static Property TimeFrameName = new Property(6, String.class, "timeFrameName", false, "TIME_FRAME_NAME", "EG_TIME_FRAME_UPDATE_TABLE", "TEXT");
        public final static Property TimeFrameEnd = new Property(7, java.util.Date.class, "timeFrameEnd", false, "TIME_FRAME_END", "EG_TIME_FRAME_UPDATE_TABLE", "INTEGER");
        public final static Property TimeFrameStart = new Property(8, java.util.Date.class, "timeFrameStart", false, "TIME_FRAME_START", "EG_TIME_FRAME_UPDATE_TABLE", "INTEGER");
        public final static Property LegendUse = new Property(9, Boolean.class, "legendUse", false, "LEGEND_USE", "EG_TIME_FRAME_UPDATE_TABLE", "INTEGER");
    }

    public static final String TABLENAME = "EG_TIME_FRAME_UPDATE_TABLE";

    public EgTimeFrameUpdateTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the superclass. This class doesn't override attachEntity, so
     * entities it loads never get __setDaoSession called.
     */
    public EgTimeFrameUpdateTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is a plain INTEGER with no PRIMARY KEY, and TIME_FRAME_ID has no UNIQUE. The same
        // time frame can therefore appear in several rows, and a null id stays NULL instead of
        // taking the rowid.
        db.execSQL("CREATE TABLE " + constraint + "'EG_TIME_FRAME_UPDATE_TABLE' (" + //
                "'ID' INTEGER," + // 0: id
                "'TIME_FRAME_ID' TEXT," + // 1: timeFrameId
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
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_TIME_FRAME_UPDATE_TABLE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, EgTimeFrameUpdateTable entity) {
        // Clears earlier values so that null fields, which skip their bind, are written as NULL.
        stmt.clearBindings();
        // The entity inherits the prepare hook from EgTimeFrame, which runs here before the fields
        // are read.
        entity.prepare();
 
        Long id = entity.getId();
        if (id != null) {
            // The id is stored as an ordinary value, so the one copied from an EgTimeFrame keeps
            // its original number.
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
            // Milliseconds from getTime(), matching the new Date(long) calls in readEntity.
            stmt.bindLong(8, timeFrameEnd.getTime());
        }
 
        java.util.Date timeFrameStart = entity.getTimeFrameStart();
        if (timeFrameStart != null) {
            stmt.bindLong(9, timeFrameStart.getTime());
        }
 
        Boolean legendUse = entity.getLegendUse();
        if (legendUse != null) {
            // true is stored as 1 and false as 0, matching the != 0 test used when reading.
            stmt.bindLong(10, legendUse ? 1L: 0L);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null for every row because the table has no key column.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public EgTimeFrameUpdateTable readEntity(Cursor cursor, int offset) {
        // Reads the same ten columns, in the same order, as EgTimeFrameDao.readEntity, but builds
        // an EgTimeFrameUpdateTable.
        EgTimeFrameUpdateTable entity = new EgTimeFrameUpdateTable( //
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
    public void readEntity(Cursor cursor, EgTimeFrameUpdateTable entity, int offset) {
        // Overwrites all ten fields of the given entity in place; each NULL column becomes null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeFrameId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSortSequence(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimeFrameColor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimeFrameColorText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimeFrameDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimeFrameName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTimeFrameEnd(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setTimeFrameStart(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        // Any nonzero stored value reads as true.
        entity.setLegendUse(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(EgTimeFrameUpdateTable entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(EgTimeFrameUpdateTable entity) {
        // With no key column there is no key to return, whatever the entity holds.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
