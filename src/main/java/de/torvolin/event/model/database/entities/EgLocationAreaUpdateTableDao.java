/*
 * Maps EgLocationAreaUpdateTable to the EG_LOCATION_AREA_UPDATE_TABLE SQLite table for greenDAO.
 * createTable and dropTable manage the schema, bindValues writes an entity into a statement, and
 * the two readEntity methods build or refill an entity from a cursor row. Column order is fixed:
 * property ordinal n is cursor column offset + n and statement parameter n + 1. The key type is
 * Void, so the table has no primary key and every key method returns null.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table EG_LOCATION_AREA_UPDATE_TABLE.
 */
public class EgLocationAreaUpdateTableDao extends AbstractDao<EgLocationAreaUpdateTable, Void> {

    public static final String TABLENAME = "EG_LOCATION_AREA_UPDATE_TABLE";

    /**
     * Properties of entity EgLocationAreaUpdateTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 must match the column order in createTable and the offsets in
         * readEntity. Id is flagged false like every other property, matching a schema where ID is
         * a plain INTEGER column.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID", "EG_LOCATION_AREA_UPDATE_TABLE", "INTEGER");
        public final static Property LocationAreaId = new Property(1, String.class, "locationAreaId", false, "LOCATION_AREA_ID", "EG_LOCATION_AREA_UPDATE_TABLE", "TEXT");
        public final static Property LocationAreaDescription = new Property(2, String.class, "locationAreaDescription", false, "LOCATION_AREA_DESCRIPTION", "EG_LOCATION_AREA_UPDATE_TABLE", "TEXT");
        public final static Property LocationAreaName = new Property(3, String.class, "locationAreaName", false, "LOCATION_AREA_NAME", "EG_LOCATION_AREA_UPDATE_TABLE", "TEXT");
        public final static Property SortSequence = new Property(4, String.class, "sortSequence", false, "SORT_SEQUENCE", "EG_LOCATION_AREA_UPDATE_TABLE", "TEXT");
        public final static Property Icon = new Property(5, String.class, "icon", false, "ICON", "EG_LOCATION_AREA_UPDATE_TABLE", "TEXT");
        public final static Property FilterUse = new Property(6, Boolean.class, "filterUse", false, "FILTER_USE", "EG_LOCATION_AREA_UPDATE_TABLE", "INTEGER");
    };


    public EgLocationAreaUpdateTableDao(DaoConfig config) {
        super(config);
    }
    
    public EgLocationAreaUpdateTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS and does
        // nothing if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID has no PRIMARY KEY or NOT NULL constraint, so SQLite accepts rows with repeated or
        // null ids.
        db.execSQL("CREATE TABLE " + constraint + "'EG_LOCATION_AREA_UPDATE_TABLE' (" + //
                "'ID' INTEGER," + // 0: id
                "'LOCATION_AREA_ID' TEXT," + // 1: locationAreaId
                "'LOCATION_AREA_DESCRIPTION' TEXT," + // 2: locationAreaDescription
                "'LOCATION_AREA_NAME' TEXT," + // 3: locationAreaName
                "'SORT_SEQUENCE' TEXT," + // 4: sortSequence
                "'ICON' TEXT," + // 5: icon
                "'FILTER_USE' INTEGER);"); // 6: filterUse
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_LOCATION_AREA_UPDATE_TABLE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EgLocationAreaUpdateTable entity) {
        // The statement is reused across entities; clearing first ensures a field that is null now
        // stays unbound and reads as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
        // Runs before any getter so that a subclass override can change fields before they are
        // bound.
        entity.prepare();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are 1-based, one more than the property ordinal: id has ordinal 0
            // and is parameter 1.
            stmt.bindLong(1, id);
        }
 
        String locationAreaId = entity.getLocationAreaId();
        if (locationAreaId != null) {
            stmt.bindString(2, locationAreaId);
        }
 
        String locationAreaDescription = entity.getLocationAreaDescription();
        if (locationAreaDescription != null) {
            stmt.bindString(3, locationAreaDescription);
        }
 
        String locationAreaName = entity.getLocationAreaName();
        if (locationAreaName != null) {
            stmt.bindString(4, locationAreaName);
        }
 
        String sortSequence = entity.getSortSequence();
        if (sortSequence != null) {
            stmt.bindString(5, sortSequence);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }
 
        Boolean filterUse = entity.getFilterUse();
        if (filterUse != null) {
            // Booleans are stored as INTEGER 1 or 0; a null flag leaves FILTER_USE as NULL.
            stmt.bindLong(7, filterUse ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so no key is read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public EgLocationAreaUpdateTable readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so that SQL NULL stays a Java null rather than
        // 0 for numeric columns. filterUse is read as a short, and any non-zero value becomes
        // true.
        EgLocationAreaUpdateTable entity = new EgLocationAreaUpdateTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // locationAreaId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // locationAreaDescription
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // locationAreaName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sortSequence
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // icon
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // filterUse
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EgLocationAreaUpdateTable entity, int offset) {
        // Refills an existing instance in the same column order as the constructor-based
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocationAreaId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocationAreaDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocationAreaName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSortSequence(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFilterUse(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(EgLocationAreaUpdateTable entity, long rowId) {
        // The insert row id is not copied into the entity because there is no key property, so the
        // entity's id keeps whatever value it had.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(EgLocationAreaUpdateTable entity) {
        // Returns null for every entity because the key type is Void, so no entity carries a key
        // the DAO could use.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
}
