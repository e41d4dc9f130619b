/*
 * Maps EgLocationType objects to the EG_LOCATION_TYPE SQLite table for the greenDAO AbstractDao
 * base class, which drives loading and saving through the overrides here. Writing goes through
 * bindValues, which turns each non-null field into a statement parameter. Reading goes through
 * readKey and the two readEntity methods, which take cursor columns from a given offset in the
 * same order as the Properties ordinals and the CREATE TABLE column list. After an insert,
 * updateKeyAfterInsert copies SQLite's row id into the entity, and attachEntity hands the shared
 * DaoSession to each entity the base class attaches. Booleans are stored as INTEGER 0 or 1 and
 * come back as true for any non-zero value.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EG_LOCATION_TYPE".
 */
public class EgLocationTypeDao extends AbstractDao<EgLocationType, Long> {

    public static final String TABLENAME = "EG_LOCATION_TYPE";

    /**
     * Properties of entity EgLocationType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key. The ordinals must match the
         * cursor offsets in readEntity, and, plus one, the bind indexes in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id","EG_LOCATION_TYPE","INTEGER");
        public final static Property LocationTypeId = new Property(1, String.class, "locationTypeId", false, "LOCATION_TYPE_ID","EG_LOCATION_TYPE","TEXT");
        public final static Property IsActivityLocation = new Property(2, Boolean.class, "isActivityLocation", false, "IS_ACTIVITY_LOCATION","EG_LOCATION_TYPE","INTEGER");
        public final static Property LegendUse = new Property(3, Boolean.class, "legendUse", false, "LEGEND_USE","EG_LOCATION_TYPE","INTEGER");
        public final static Property LocationTypeDescription = new Property(4, String.class, "locationTypeDescription", false, "LOCATION_TYPE_DESCRIPTION","EG_LOCATION_TYPE","TEXT");
        public final static Property LocationTypeName = new Property(5, String.class, "locationTypeName", false, "LOCATION_TYPE_NAME","EG_LOCATION_TYPE","TEXT");
        public final static Property MapUse = new Property(6, Boolean.class, "mapUse", false, "MAP_USE","EG_LOCATION_TYPE","INTEGER");
        public final static Property SortSequence = new Property(7, String.class, "sortSequence", false, "SORT_SEQUENCE","EG_LOCATION_TYPE","TEXT");
    };

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity passes null on to each entity.
     */
    private DaoSession daoSession;


    public EgLocationTypeDao(DaoConfig config) {
        super(config);
    }
    
    public EgLocationTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' INTEGER PRIMARY KEY makes the column SQLite's row id, so an entity inserted with a
        // null id gets a new id assigned. LOCATION_TYPE_ID is UNIQUE, so inserting a second row
        // with the same non-null locationTypeId fails with a constraint error, while several rows
        // may hold NULL there.
        db.execSQL("CREATE TABLE " + constraint + "'EG_LOCATION_TYPE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'LOCATION_TYPE_ID' TEXT UNIQUE ," + // 1: locationTypeId
                "'IS_ACTIVITY_LOCATION' INTEGER," + // 2: isActivityLocation
                "'LEGEND_USE' INTEGER," + // 3: legendUse
                "'LOCATION_TYPE_DESCRIPTION' TEXT," + // 4: locationTypeDescription
                "'LOCATION_TYPE_NAME' TEXT," + // 5: locationTypeName
                "'MAP_USE' INTEGER," + // 6: mapUse
                "'SORT_SEQUENCE' TEXT);"); // 7: sortSequence
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_LOCATION_TYPE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EgLocationType entity) {
        // The statement is reused, so clearing comes first: a field skipped below for being null
        // must become SQL NULL rather than keep the value bound for the previous entity.
        stmt.clearBindings();
 
        // Runs before any getter is read, so whatever prepare sets up on the entity is what gets
        // bound.
        entity.prepare();
        
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String locationTypeId = entity.getLocationTypeId();
        if (locationTypeId != null) {
            stmt.bindString(2, locationTypeId);
        }
 
        Boolean isActivityLocation = entity.getIsActivityLocation();
        if (isActivityLocation != null) {
            stmt.bindLong(3, isActivityLocation ? 1L : 0L);
        }
 
        Boolean legendUse = entity.getLegendUse();
        if (legendUse != null) {
            stmt.bindLong(4, legendUse ? 1L: 0L);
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
            stmt.bindLong(7, mapUse ? 1L: 0L);
        }
 
        String sortSequence = entity.getSortSequence();
        if (sortSequence != null) {
            stmt.bindString(8, sortSequence);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(EgLocationType entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, so each loaded or inserted entity
        // carries the same session as this DAO, or null when it was built without one.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override 
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 at the offset holds the key; a NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EgLocationType readEntity(Cursor cursor, int offset) {
        EgLocationType entity = new EgLocationType( //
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
    public void readEntity(Cursor cursor, EgLocationType entity, int offset) {
        // Refills an existing entity in place with the same conversions as the constructing
        // readEntity, so both must be kept in step with the column order.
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
    protected Long updateKeyAfterInsert(EgLocationType entity, long rowId) {
        // rowId is the row id SQLite returned for the insert, and _id aliases it, so it equals the
        // stored key. With an id set, rowId equals that id; inserting with a null id into an empty
        // table gives 1, and the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EgLocationType entity) {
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
        return true;
    }
    
}
