/*
 * Maps EgAsset objects to the EG_ASSET table for the greenDAO AbstractDao base class. createTable
 * and dropTable manage the schema, bindValues copies an entity's fields into an insert or update
 * statement, and the read methods turn a cursor row back into an EgAsset. Keys are the SQLite row
 * id in _id, written back after insert. No attachEntity override exists here, so assets get only
 * the base-class attach behaviour.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table EG_ASSET.
 */
public class EgAssetDao extends AbstractDao<EgAsset, Long> {

    public static final String TABLENAME = "EG_ASSET";

    /**
     * Properties of entity EgAsset.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal matches the column's place in createTable and its cursor offset; bindValues
         * uses ordinal plus one because statement parameters start at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id", TABLENAME, "INTEGER");
        public final static Property AssetId = new Property(1, String.class, "assetId", false, "ASSET_ID", TABLENAME, "TEXT");
        public final static Property AssetName = new Property(2, String.class, "assetName", false, "ASSET_NAME", TABLENAME, "TEXT");
        public final static Property AssetUrl = new Property(3, String.class, "assetUrl", false, "ASSET_URL", TABLENAME, "TEXT");
    };

    public EgAssetDao(DaoConfig config) {
        super(config);
    }
    
    public EgAssetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without IF NOT EXISTS this fails on a database that already has the table; ASSET_ID is
        // UNIQUE, so a plain insert of an asset id already stored is rejected.
        db.execSQL("CREATE TABLE " + constraint + "'EG_ASSET' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ASSET_ID' TEXT UNIQUE ," + // 1: assetId
                "'ASSET_NAME' TEXT," + // 2: assetName
                "'ASSET_URL' TEXT);"); // 3: assetUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_ASSET'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EgAsset entity) {
        // Clearing first means a field left unbound below because it is null goes in as NULL, not
        // as a value left from the entity bound before.
        stmt.clearBindings();
        entity.prepare();
 
        Long id = entity.getId();
        if (id != null) {
            // Skipped for a null id, which lets SQLite choose the row id on insert.
            stmt.bindLong(1, id);
        }
 
        String assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindString(2, assetId);
        }
 
        String assetName = entity.getAssetName();
        if (assetName != null) {
            stmt.bindString(3, assetName);
        }
 
        String assetUrl = entity.getAssetUrl();
        if (assetUrl != null) {
            stmt.bindString(4, assetUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EgAsset readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward, so with offset 0 assetUrl comes from column 3; a
        // NULL column gives a null field.
        EgAsset entity = new EgAsset( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // assetId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // assetName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // assetUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EgAsset entity, int offset) {
        // Overwrites every field of the given entity, including setting it to null where the
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAssetId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAssetName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAssetUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EgAsset entity, long rowId) {
        // Stores the new row id in the entity so later updates and lookups by key find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EgAsset entity) {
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
