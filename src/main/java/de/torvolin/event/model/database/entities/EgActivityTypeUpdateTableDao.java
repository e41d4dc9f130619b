/*
 * DAO for EG_ACTIVITY_TYPE_UPDATE_TABLE. It uses the same eight columns and the same binding and
 * reading order as EgActivityTypeDao, but the table has no key. ID is a plain INTEGER column and
 * ACTIVITY_TYPE_ID has no UNIQUE constraint, so both can repeat. The key type is Void: readKey and
 * getKey return null, and updateKeyAfterInsert leaves the entity's id unchanged. This class does
 * not override attachEntity and keeps no session of its own.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Dao for the update table.
 */
public class EgActivityTypeUpdateTableDao extends AbstractDao<EgActivityTypeUpdateTable,Void> {

    public static final String TABLENAME = "EG_ACTIVITY_TYPE_UPDATE_TABLE";

    /**
     * Properties of entity EgActivityTypeUpdateTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary-key flag is false, and the column is named ID, not _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID", "EG_ACTIVITY_TYPE_UPDATE_TABLE", "INTEGER");
        public final static Property ActivityTypeId = new Property(1, String.class, "activityTypeId", false, "ACTIVITY_TYPE_ID", "EG_ACTIVITY_TYPE_UPDATE_TABLE", "TEXT");
        public final static Property ActivityTypeColor = new Property(2, String.class, "activityTypeColor", false, "ACTIVITY_TYPE_COLOR", "EG_ACTIVITY_TYPE_UPDATE_TABLE", "TEXT");
        public final static Property ActivityTypeText = new Property(3, String.class, "activityTypeText", false, "ACTIVITY_TYPE_TEXT", "EG_ACTIVITY_TYPE_UPDATE_TABLE", "TEXT");
        public final static Property ActivityTypeDescription = new Property(4, String.class, "activityTypeDescription", false, "ACTIVITY_TYPE_DESCRIPTION", "EG_ACTIVITY_TYPE_UPDATE_TABLE", "TEXT");
        public final static Property ActivityTypeName = new Property(5, String.class, "activityTypeName", false, "ACTIVITY_TYPE_NAME", "EG_ACTIVITY_TYPE_UPDATE_TABLE", "TEXT");
        public final static Property LegendUse = new Property(6, Boolean.class, "legendUse", false, "LEGEND_USE", "EG_ACTIVITY_TYPE_UPDATE_TABLE", "INTEGER");
        public final static Property SortSequence = new Property(7, String.class, "sortSequence", false, "SORT_SEQUENCE", "EG_ACTIVITY_TYPE_UPDATE_TABLE", "TEXT");
    };


    public EgActivityTypeUpdateTableDao(DaoConfig config) {
        super(config);
    }
    
    public EgActivityTypeUpdateTableDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the superclass. It is not stored here.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no PRIMARY KEY and no UNIQUE constraint, so several rows may share an ID or an
        // ACTIVITY_TYPE_ID.
        db.execSQL("CREATE TABLE " + constraint + "'EG_ACTIVITY_TYPE_UPDATE_TABLE' (" + //
                "'ID' INTEGER," + // 0: id
                "'ACTIVITY_TYPE_ID' TEXT," + // 1: activityTypeId
                "'ACTIVITY_TYPE_COLOR' TEXT," + // 2: activityTypeColor
                "'ACTIVITY_TYPE_TEXT' TEXT," + // 3: activityTypeText
                "'ACTIVITY_TYPE_DESCRIPTION' TEXT," + // 4: activityTypeDescription
                "'ACTIVITY_TYPE_NAME' TEXT," + // 5: activityTypeName
                "'LEGEND_USE' INTEGER," + // 6: legendUse
                "'SORT_SEQUENCE' TEXT);"); // 7: sortSequence
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_ACTIVITY_TYPE_UPDATE_TABLE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EgActivityTypeUpdateTable entity) {
        // Same order as EgActivityTypeDao: statement parameter n holds column n-1.
        stmt.clearBindings();
 
        entity.prepare();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays NULL here, because ID is not a rowid alias as _id is in the main
            // table.
            stmt.bindLong(1, id);
        }
 
        String activityTypeId = entity.getActivityTypeId();
        if (activityTypeId != null) {
            stmt.bindString(2, activityTypeId);
        }
 
        String activityTypeColor = entity.getActivityTypeColor();
        if (activityTypeColor != null) {
            stmt.bindString(3, activityTypeColor);
        }
 
        String activityTypeText = entity.getActivityTypeText();
        if (activityTypeText != null) {
            stmt.bindString(4, activityTypeText);
        }
 
        String activityTypeDescription = entity.getActivityTypeDescription();
        if (activityTypeDescription != null) {
            stmt.bindString(5, activityTypeDescription);
        }
 
        String activityTypeName = entity.getActivityTypeName();
        if (activityTypeName != null) {
            stmt.bindString(6, activityTypeName);
        }
 
        Boolean legendUse = entity.getLegendUse();
        if (legendUse != null) {
            // Boolean.TRUE is written as 1 and Boolean.FALSE as 0.
            stmt.bindLong(7, legendUse ? 1L: 0L);
        }
 
        String sortSequence = entity.getSortSequence();
        if (sortSequence != null) {
            stmt.bindString(8, sortSequence);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is never a key to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public EgActivityTypeUpdateTable readEntity(Cursor cursor, int offset) {
        // Builds the subclass, so the row keeps its getUpdatingClass link to EgActivityType.
        EgActivityTypeUpdateTable entity = new EgActivityTypeUpdateTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // activityTypeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // activityTypeColor
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // activityTypeText
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // activityTypeDescription
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // activityTypeName
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // legendUse
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // sortSequence
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EgActivityTypeUpdateTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActivityTypeId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActivityTypeColor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActivityTypeText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActivityTypeDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActivityTypeName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Any non-zero value reads as true, and 0 reads as false.
        entity.setLegendUse(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setSortSequence(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(EgActivityTypeUpdateTable entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(EgActivityTypeUpdateTable entity) {
        // Returns null for every entity, so the stored ID never serves as a key.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows update calls for this entity type.
        return true;
    }
    
}
