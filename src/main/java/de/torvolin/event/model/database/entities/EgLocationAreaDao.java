/*
 * Maps EgLocationArea objects to SQLite rows keyed by a Long _id, within greenDAO's AbstractDao.
 * Column ordinals in Properties fix each column's place in createTable, its parameter index
 * (ordinal + 1) in bindValues and its cursor position (offset + ordinal) in readEntity. After an
 * insert, updateKeyAfterInsert copies the new rowid into the entity, and getKey reads it back from
 * there. When built with a DaoSession, each entity the DAO attaches is handed that session.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table EG_LOCATION_AREA.
 */
public class EgLocationAreaDao extends AbstractDao<EgLocationArea, Long> {

    public static final String TABLENAME = "EG_LOCATION_AREA";

    /**
     * Properties of entity EgLocationArea.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks id as the primary key, matching "_id INTEGER PRIMARY KEY" in
         * createTable; in SQLite such a column is the rowid itself.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id", TABLENAME, "INTEGER");
        public final static Property LocationAreaId = new Property(1, String.class, "locationAreaId", false, "LOCATION_AREA_ID", TABLENAME, "TEXT");
        public final static Property LocationAreaDescription = new Property(2, String.class, "locationAreaDescription", false, "LOCATION_AREA_DESCRIPTION", TABLENAME, "TEXT");
        public final static Property LocationAreaName = new Property(3, String.class, "locationAreaName", false, "LOCATION_AREA_NAME", TABLENAME, "TEXT");
        public final static Property SortSequence = new Property(4, String.class, "sortSequence", false, "SORT_SEQUENCE", TABLENAME, "TEXT");
        public final static Property Icon = new Property(5, String.class, "icon", false, "ICON", TABLENAME, "TEXT");
        /**
         * The Boolean is stored in an INTEGER column: bindValues writes 1 or 0 and the readers
         * treat any nonzero value as true.
         */
        public final static Property FilterUse = new Property(6, Boolean.class, "filterUse", false, "FILTER_USE", TABLENAME, "INTEGER");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands null to
     * each entity.
     */
    private DaoSession daoSession;


    public EgLocationAreaDao(DaoConfig config) {
        super(config);
    }
    
    public EgLocationAreaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Binding a null id leaves _id NULL, and SQLite then picks the rowid itself. UNIQUE on
        // LOCATION_AREA_ID makes inserting an id already in the table fail with a constraint
        // error, while several NULLs do not conflict.
        db.execSQL("CREATE TABLE " + constraint + "'EG_LOCATION_AREA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'LOCATION_AREA_ID' TEXT UNIQUE ," + // 1: locationAreaId
                "'LOCATION_AREA_DESCRIPTION' TEXT," + // 2: locationAreaDescription
                "'LOCATION_AREA_NAME' TEXT," + // 3: locationAreaName
                "'SORT_SEQUENCE' TEXT," + // 4: sortSequence
                "'ICON' TEXT," + // 5: icon
                "'FILTER_USE' INTEGER);"); // 6: filterUse
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_LOCATION_AREA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EgLocationArea entity) {
        // Clearing first resets every parameter to NULL, so a null field is never written with a
        // value left from the previous entity.
        stmt.clearBindings();
        entity.prepare();
 
        Long id = entity.getId();
        if (id != null) {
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
            // Boolean.TRUE binds 1, FALSE binds 0, and null leaves the column NULL.
            stmt.bindLong(7, filterUse ? 1L: 0L);
        }
    }

    @Override
    protected void attachEntity(EgLocationArea entity) {
        // The superclass attaches first, then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset, without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EgLocationArea readEntity(Cursor cursor, int offset) {
        // FILTER_USE is read as a short and compared with 0: a stored 1 gives true, 0 gives false,
        // NULL gives null.
        EgLocationArea entity = new EgLocationArea( //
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
    public void readEntity(Cursor cursor, EgLocationArea entity, int offset) {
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
    protected Long updateKeyAfterInsert(EgLocationArea entity, long rowId) {
        // Writes the assigned rowid back so the in-memory entity matches the stored row; because
        // _id is INTEGER PRIMARY KEY, the rowid is the _id. An area inserted with a null id that
        // SQLite numbers 7 then returns 7 from getId().
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EgLocationArea entity) {
        // A null entity yields a null key rather than an exception.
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
