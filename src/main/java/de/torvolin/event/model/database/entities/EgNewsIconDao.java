/*
 * Maps EgNewsIcon objects to SQLite rows keyed by a Long _id in greenDAO's AbstractDao, storing
 * the image bytes as a BLOB. The ordinals 0 to 2 fix the column order in createTable, the
 * parameter index (ordinal + 1) in bindValues and the cursor position (offset + ordinal) in both
 * readers. After an insert the new rowid is copied into the entity, and getKey reports it from
 * there.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table EG_NEWS_ICON.
 */
public class EgNewsIconDao extends AbstractDao<EgNewsIcon, Long> {

    public static final String TABLENAME = "EG_NEWS_ICON";

    /**
     * Properties of entity EgNewsIcon.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id", TABLENAME, "INTEGER");
        public final static Property ImageURL = new Property(1, String.class, "imageURL", false, "IMAGE_URL", TABLENAME, "TEXT");
        /**
         * byte[] maps to a BLOB column, bound with bindBlob and read back with getBlob.
         */
        public final static Property ImageCode = new Property(2, byte[].class, "imageCode", false, "IMAGE_CODE", TABLENAME, "BLOB");
    };

    public EgNewsIconDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the superclass; no attachEntity override passes it on to entities.
     */
    public EgNewsIconDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IMAGE_URL has no UNIQUE constraint, so the same URL can be stored in several rows.
        db.execSQL("CREATE TABLE " + constraint + "'EG_NEWS_ICON' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IMAGE_URL' TEXT," + // 1: imageURL
                "'IMAGE_CODE' BLOB);"); // 2: imageCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_NEWS_ICON'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EgNewsIcon entity) {
        // Clearing first resets every parameter to NULL, so a null field is not written with the
        // previous entity's value.
        stmt.clearBindings();
        entity.prepare();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String imageURL = entity.getImageURL();
        if (imageURL != null) {
            stmt.bindString(2, imageURL);
        }
 
        byte[] imageCode = entity.getImageCode();
        // The null check is needed because bindBlob rejects a null array; skipping the bind leaves
        // the cleared parameter NULL instead.
        if (imageCode != null) {
            stmt.bindBlob(3, imageCode);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EgNewsIcon readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields; a row without stored bytes gives an entity whose
        // getImageCode() is null.
        EgNewsIcon entity = new EgNewsIcon( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imageURL
            cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2) // imageCode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EgNewsIcon entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImageURL(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImageCode(cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EgNewsIcon entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, rowId is the _id value; an icon inserted with a null
        // id and numbered 3 by SQLite then reports getId() as 3.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EgNewsIcon entity) {
        // A null entity gives a null key.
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
