/*
 * Maps EgDictionaryEntry objects to the eleven-column EG_DICTIONARY_ENTRY table for the greenDAO
 * AbstractDao base class. Everything but the _id row key is stored as TEXT, including the date
 * fields and the synonyms_ser field. bindValues writes an entity into a prepared statement, and
 * the two readEntity methods either build a new entity or refill an existing one from a cursor
 * row. Properties, the CREATE TABLE column list, the bind indices 1 to 11 and the cursor offsets 0
 * to 10 share one order; adding or moving a column means changing all four. After an insert,
 * updateKeyAfterInsert puts SQLite's row id into the entity.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table EG_DICTIONARY_ENTRY.
 */
public class EgDictionaryEntryDao extends AbstractDao<EgDictionaryEntry, Long> {

    public static final String TABLENAME = "EG_DICTIONARY_ENTRY";

    /**
     * Properties of entity EgDictionaryEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 give each column's cursor offset and, plus one, its bind index; only Id
         * is the primary key, mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id", TABLENAME, "INTEGER");
        public final static Property DictionaryEntryId = new Property(1, String.class, "dictionaryEntryId", false, "DICTIONARY_ENTRY_ID", TABLENAME, "TEXT");
        public final static Property ChangeDate = new Property(2, String.class, "changeDate", false, "CHANGE_DATE", TABLENAME, "TEXT");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME", TABLENAME, "TEXT");
        public final static Property LinkURL = new Property(4, String.class, "linkURL", false, "LINK_URL", TABLENAME, "TEXT");
        public final static Property ImageURL = new Property(5, String.class, "imageURL", false, "IMAGE_URL", TABLENAME, "TEXT");
        public final static Property DateFrom = new Property(6, String.class, "dateFrom", false, "DATE_FROM", TABLENAME, "TEXT");
        public final static Property DateTo = new Property(7, String.class, "dateTo", false, "DATE_TO", TABLENAME, "TEXT");
        public final static Property TimeFrame = new Property(8, String.class, "timeFrame", false, "TIME_FRAME", TABLENAME, "TEXT");
        public final static Property ContentHtml = new Property(9, String.class, "contentHtml", false, "CONTENT_HTML", TABLENAME, "TEXT");
        public final static Property Synonyms_ser = new Property(10, String.class, "synonyms_ser", false, "SYNONYMS_SER", TABLENAME, "TEXT");
    };

    public EgDictionaryEntryDao(DaoConfig config) {
        super(config);
    }
    
    public EgDictionaryEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CHANGE_DATE, DATE_FROM, DATE_TO and TIME_FRAME are TEXT, so SQLite sorts and compares
        // them as strings, not as dates. DICTIONARY_ENTRY_ID is UNIQUE: a plain insert of an
        // existing value fails, while NULLs may repeat. Without ifNotExists, calling this on an
        // existing table fails.
        db.execSQL("CREATE TABLE " + constraint + "'EG_DICTIONARY_ENTRY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'DICTIONARY_ENTRY_ID' TEXT UNIQUE ," + // 1: dictionaryEntryId
                "'CHANGE_DATE' TEXT," + // 2: changeDate
                "'NAME' TEXT," + // 3: name
                "'LINK_URL' TEXT," + // 4: linkURL
                "'IMAGE_URL' TEXT," + // 5: imageURL
                "'DATE_FROM' TEXT," + // 6: dateFrom
                "'DATE_TO' TEXT," + // 7: dateTo
                "'TIME_FRAME' TEXT," + // 8: timeFrame
                "'CONTENT_HTML' TEXT," + // 9: contentHtml
                "'SYNONYMS_SER' TEXT);"); // 10: synonyms_ser
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false this fails if the table is absent; with it true the call does
        // nothing then.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_DICTIONARY_ENTRY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EgDictionaryEntry entity) {
        // The statement is reused between entities; clearing it first makes every null field
        // skipped below bind as NULL rather than the last entity's value.
        stmt.clearBindings();
        // Runs the entity's prepare hook before the getters, so fields it sets are the ones
        // written.
        entity.prepare();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so SQLite assigns the next row id and
            // updateKeyAfterInsert copies it back.
            stmt.bindLong(1, id);
        }
 
        String dictionaryEntryId = entity.getDictionaryEntryId();
        if (dictionaryEntryId != null) {
            stmt.bindString(2, dictionaryEntryId);
        }
 
        String changeDate = entity.getChangeDate();
        if (changeDate != null) {
            stmt.bindString(3, changeDate);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String linkURL = entity.getLinkURL();
        if (linkURL != null) {
            stmt.bindString(5, linkURL);
        }
 
        String imageURL = entity.getImageURL();
        if (imageURL != null) {
            stmt.bindString(6, imageURL);
        }
 
        String dateFrom = entity.getDateFrom();
        if (dateFrom != null) {
            stmt.bindString(7, dateFrom);
        }
 
        String dateTo = entity.getDateTo();
        if (dateTo != null) {
            stmt.bindString(8, dateTo);
        }
 
        String timeFrame = entity.getTimeFrame();
        if (timeFrame != null) {
            stmt.bindString(9, timeFrame);
        }
 
        String contentHtml = entity.getContentHtml();
        if (contentHtml != null) {
            stmt.bindString(10, contentHtml);
        }
 
        String synonyms_ser = entity.getSynonyms_ser();
        if (synonyms_ser != null) {
            // Last parameter: property ordinal 10 binds at index 11, matching the eleventh column
            // in createTable.
            stmt.bindString(11, synonyms_ser);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, so a row key is found without building the entity;
        // a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EgDictionaryEntry readEntity(Cursor cursor, int offset) {
        // Every column is read relative to offset: with offset 0, name comes from column 3 and
        // synonyms_ser from column 10; with offset 11, from columns 14 and 21. A NULL column
        // yields a null field.
        EgDictionaryEntry entity = new EgDictionaryEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dictionaryEntryId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // changeDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // linkURL
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageURL
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dateFrom
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dateTo
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // timeFrame
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // contentHtml
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // synonyms_ser
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EgDictionaryEntry entity, int offset) {
        // Refills an existing entity in place with the same offsets as the constructor path, so
        // every field, null ones included, is replaced.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDictionaryEntryId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChangeDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLinkURL(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageURL(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDateFrom(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDateTo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTimeFrame(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContentHtml(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSynonyms_ser(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EgDictionaryEntry entity, long rowId) {
        // Gives an entity inserted with a null id its assigned row id, so later updates by key hit
        // this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EgDictionaryEntry entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class change existing rows from entities, not only insert
        // new ones.
        return true;
    }

}
