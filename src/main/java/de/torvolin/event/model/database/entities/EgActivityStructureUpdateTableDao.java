/*
 * Maps EgActivityStructureUpdateTable rows to the EG_ACTIVITY_STRUCTURE_UPDATE_TABLE table through
 * greenDAO's AbstractDao. Properties, createTable, bindValues and both readEntity methods share
 * one column order, so column index n in a cursor or statement matches Property ordinal n. The
 * table has no primary key: the key type is Void and every key hook returns null, so rows are
 * written and read by value only.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class EgActivityStructureUpdateTableDao extends AbstractDao<EgActivityStructureUpdateTable, Void> {

    public static final String TABLENAME = "EG_ACTIVITY_STRUCTURE_UPDATE_TABLE";

    /**
     * Properties of entity EgActivityStructureUpdateTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 fix each column's position in cursors and must match the order in
         * createTable; the false flag marks that no property is a primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID", TABLENAME, "INTEGER");
        public final static Property ActivityStructureId = new Property(1, String.class, "activityStructureId", false, "ACTIVITY_STRUCTURE_ID", TABLENAME, "TEXT");
        public final static Property ActivityStructureName = new Property(2, String.class, "activityStructureName", false, "ACTIVITY_STRUCTURE_NAME", TABLENAME, "TEXT");
        public final static Property SortSequence = new Property(3, String.class, "sortSequence", false, "SORT_SEQUENCE", TABLENAME, "TEXT");
    }


    public EgActivityStructureUpdateTableDao(DaoConfig config) {
        super(config);
    }

    public EgActivityStructureUpdateTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" +
                "'ID' INTEGER," + // 0: id
                "'ACTIVITY_STRUCTURE_ID' TEXT," + // 1: activityStructureId
                "'ACTIVITY_STRUCTURE_NAME' TEXT," + // 2: activityStructureName
                "'SORT_SEQUENCE' TEXT);"); // 3: sortSequence
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EgActivityStructureUpdateTable entity) {
        // Clearing first matters because the statement may be reused: a field left null below
        // stays unbound, which SQLite treats as NULL rather than keeping the previous row's value.
        stmt.clearBindings();
        // Hook run before binding; the inherited version does nothing.
        entity.prepare();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters are 1-based, so column ordinal 0 binds at index 1 and ordinal 3 at
            // index 4.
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

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so no key is read.
        return null;
    }

    /** @inheritdoc */
    @Override
    public EgActivityStructureUpdateTable readEntity(Cursor cursor, int offset) {
        // Reads columns at offset plus ordinal, so with offset 2 the id comes from cursor column 2
        // and sortSequence from column 5; NULL columns become null fields.
        EgActivityStructureUpdateTable entity = new EgActivityStructureUpdateTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // activityStructureId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // activityStructureName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // sortSequence
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EgActivityStructureUpdateTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActivityStructureId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActivityStructureName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSortSequence(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(EgActivityStructureUpdateTable entity, long rowId) {
        // Returns null and leaves the entity unchanged, since there is no key to copy the new row
        // id into.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(EgActivityStructureUpdateTable entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    

}
