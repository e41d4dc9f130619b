/*
 * Maps EgLocationTypeUpdateTable objects to the EG_LOCATION_TYPE_UPDATE_TABLE table for greenDAO's
 * AbstractDao, using the same eight columns, order and conversions as the EG_LOCATION_TYPE DAO.
 * The key type is Void: the table has no primary key, readKey, getKey and updateKeyAfterInsert all
 * return null, and the id is stored as an ordinary ID column. Rows are written through bindValues
 * and read back through the two readEntity methods at a given cursor offset. Booleans are kept as
 * 0 or 1 and read as true for any non-zero value.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EG_LOCATION_TYPE_UPDATE_TABLE".
 */
public class EgLocationTypeUpdateTableDao extends AbstractDao<EgLocationTypeUpdateTable, Void> {

    public static final String TABLENAME = "EG_LOCATION_TYPE_UPDATE_TABLE";

    /**
     * Properties of entity EgLocationTypeUpdateTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Unlike the main table's id, this property is not flagged as primary key and maps to a
         * column named ID, not _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID","EG_LOCATION_TYPE_UPDATE_TABLE","INTEGER");
        public final static Property LocationTypeId = new Property(1, String.class, "locationTypeId", false, "LOCATION_TYPE_ID","EG_LOCATION_TYPE_UPDATE_TABLE","TEXT");
        public final static Property IsActivityLocation = new Property(2, Boolean.class, "isActivityLocation", false, "IS_ACTIVITY_LOCATION","EG_LOCATION_TYPE_UPDATE_TABLE","INTEGER");
        public final static Property LegendUse = new Property(3, Boolean.class, "legendUse", false, "LEGEND_USE","EG_LOCATION_TYPE_UPDATE_TABLE","INTEGER");
        public final static Property LocationTypeDescription = new Property(4, String.class, "locationTypeDescription", false, "LOCATION_TYPE_DESCRIPTION","EG_LOCATION_TYPE_UPDATE_TABLE","TEXT");
        public final static Property LocationTypeName = new Property(5, String.class, "locationTypeName", false, "LOCATION_TYPE_NAME","EG_LOCATION_TYPE_UPDATE_TABLE","TEXT");
        public final static Property MapUse = new Property(6, Boolean.class, "mapUse", false, "MAP_USE","EG_LOCATION_TYPE_UPDATE_TABLE","INTEGER");
        public final static Property SortSequence = new Property(7, String.class, "sortSequence", false, "SORT_SEQUENCE","EG_LOCATION_TYPE_UPDATE_TABLE","TEXT");

    };


    public EgLocationTypeUpdateTableDao(DaoConfig config) { 
        super(config);
    }
    
    /**
     * The session is passed to the base class but not kept, and there is no attachEntity override,
     * so this class does not hand it to the entities it reads.
     */
    public EgLocationTypeUpdateTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID has neither PRIMARY KEY nor UNIQUE, and LOCATION_TYPE_ID is not UNIQUE here, so the
        // same location type, even with the same id, can be stored in several rows. SQLite still
        // gives each row a hidden row id, which this DAO never reads.
        db.execSQL("CREATE TABLE " + constraint + "'EG_LOCATION_TYPE_UPDATE_TABLE' (" + //
                "'ID' INTEGER," + // 0: id
                "'LOCATION_TYPE_ID' TEXT," + // 1: locationTypeId
                "'IS_ACTIVITY_LOCATION' INTEGER," + // 2: isActivityLocation
                "'LEGEND_USE' INTEGER," + // 3: legendUse
                "'LOCATION_TYPE_DESCRIPTION' TEXT," + // 4: locationTypeDescription
                "'LOCATION_TYPE_NAME' TEXT," + // 5: locationTypeName
                "'MAP_USE' INTEGER," + // 6: mapUse
                "'SORT_SEQUENCE' TEXT);"); // 7: sortSequence
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_LOCATION_TYPE_UPDATE_TABLE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EgLocationTypeUpdateTable entity) {
        // Clearing the reused statement keeps a value from the previous entity out of any
        // parameter skipped below for a null field.
        stmt.clearBindings();
 
        // prepare is inherited from EgLocationType and runs before the getters are read.
        entity.prepare();
        
        Long id = entity.getId();
        // A null id leaves the ID column NULL, and nothing assigns one afterwards, since
        // updateKeyAfterInsert ignores the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String locationTypeId = entity.getLocationTypeId();
        if (locationTypeId != null) {
            stmt.bindString(2, locationTypeId);
        }
 
        Boolean isActivityLocation = entity.getIsActivityLocation();
        if (isActivityLocation != null) {
            // Example: isActivityLocation false binds 0 and reads back as false; a stored 2 would
            // read back as true.
            stmt.bindLong(3, isActivityLocation ? 1L : 0L);
        }
 
        Boolean legendUse = entity.getLegendUse();
        if (legendUse != null) {
            stmt.bindLong(4, legendUse ? 1L : 0L);
        }
 
        String locationTypeDescription = entity.getLocationTypeDescription();
        if (locationTypeDescription != null) {
            stmt.bindString(5, locationTypeDescription);
        }
 
        String locationTypeName = entity.getLocationTypeName();
        if (locationTypeName != null) {
            stmt.bindString(6, locationTypeName);
        }
 
        Boolean mapUse = entity.getMapUse();
        if (mapUse != null) {
            stmt.bindLong(7, mapUse ? 1L : 0L);
        }
 
        String sortSequence = entity.getSortSequence();
        if (sortSequence != null) {
            stmt.bindString(8, sortSequence);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so the base class gets null for every row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public EgLocationTypeUpdateTable readEntity(Cursor cursor, int offset) {
        // Cursor offsets 0 to 7 follow the Properties ordinals and the CREATE TABLE column order.
        // Moving a column means changing this, the in-place readEntity and the bind indexes in
        // bindValues together.
        EgLocationTypeUpdateTable entity = new EgLocationTypeUpdateTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // locationTypeId
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // isActivityLocation
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // legendUse
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // locationTypeDescription
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // locationTypeName
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // mapUse
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // sortSequence
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EgLocationTypeUpdateTable entity, int offset) {
        // Refills an entity the caller already holds and overwrites every field, setting null
        // where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocationTypeId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsActivityLocation(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setLegendUse(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setLocationTypeDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocationTypeName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMapUse(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setSortSequence(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(EgLocationTypeUpdateTable entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(EgLocationTypeUpdateTable entity) {
        // Every entity, null or not, yields null, since there is no key field to return.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
