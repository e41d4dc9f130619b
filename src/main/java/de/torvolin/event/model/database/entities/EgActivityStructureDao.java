/*
 * Maps EgActivityStructure objects to the EG_ACTIVITY_STRUCTURE SQLite table through the greenDAO
 * AbstractDao base class, which calls the methods here. createTable and dropTable manage the
 * schema, bindValues writes one entity into a prepared statement, and readKey and readEntity
 * rebuild a key or an entity from a cursor row. Properties, the CREATE TABLE text, the bind
 * indices and the cursor offsets all follow one column order, so they must change together.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table EG_ACTIVITY_STRUCTURE.
 */
public class EgActivityStructureDao extends AbstractDao<EgActivityStructure, Long> {

    public static final String TABLENAME = "EG_ACTIVITY_STRUCTURE";

    /**
     * Properties of entity EgActivityStructure.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is the cursor offset read in readEntity and, plus one, the bind index in
         * bindValues; only Id is flagged as primary key and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id", TABLENAME, "INTEGER");
        public final static Property ActivityStructureId = new Property(1, String.class, "activityStructureId", false, "ACTIVITY_STRUCTURE_ID", TABLENAME, "TEXT");
        public final static Property ActivityStructureName = new Property(2, String.class, "activityStructureName", false, "ACTIVITY_STRUCTURE_NAME", TABLENAME, "TEXT");
        public final static Property SortSequence = new Property(3, String.class, "sortSequence", false, "SORT_SEQUENCE", TABLENAME, "TEXT");
    };

    /**
     * Set only by the two-argument constructor; after the one-argument constructor it stays null,
     * and attachEntity passes that null on.
     */
    private DaoSession daoSession;


    public EgActivityStructureDao(DaoConfig config) {
        super(config);
    }
    
    public EgActivityStructureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY lets SQLite assign the row id when NULL is inserted, and UNIQUE
        // makes a second plain insert with an existing ACTIVITY_STRUCTURE_ID fail, though several
        // NULLs are allowed.
        db.execSQL("CREATE TABLE " + constraint + "'EG_ACTIVITY_STRUCTURE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ACTIVITY_STRUCTURE_ID' TEXT UNIQUE ," + // 1: activityStructureId
                "'ACTIVITY_STRUCTURE_NAME' TEXT," + // 2: activityStructureName
                "'SORT_SEQUENCE' TEXT);"); // 3: sortSequence
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_ACTIVITY_STRUCTURE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EgActivityStructure entity) {
        // The statement is reused, so clearing it first makes each field skipped below as null
        // bind as SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
        // The entity's prepare hook runs before any getter is read, so whatever it sets is what
        // gets bound.
        entity.prepare();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so SQLite picks the row id and
            // updateKeyAfterInsert copies it back.
            stmt.bindLong(1, id);
        }
 
        String activityStructureId = entity.getActivityStructureId();
        if (activityStructureId != null) {
            stmt.bindString(2, activityStructureId);
        }
 
        String activityStructureName = entity.getActivityStructureName();
        if (activityStructureName != null) {
            stmt.bindString(3, activityStructureName);
        }
 
        String sortSequence = entity.getSortSequence();
        if (sortSequence != null) {
            stmt.bindString(4, sortSequence);
        }
    }

    @Override
    protected void attachEntity(EgActivityStructure entity) {
        super.attachEntity(entity);
        // Every entity the base class attaches gets this DAO's stored session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EgActivityStructure readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: with offset 4, id is read
        // from column 4 and sortSequence from column 7.
        EgActivityStructure entity = new EgActivityStructure( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // activityStructureId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // activityStructureName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // sortSequence
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EgActivityStructure entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActivityStructureId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActivityStructureName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSortSequence(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EgActivityStructure entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so one inserted with a null id now
        // carries its real key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EgActivityStructure entity) {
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
