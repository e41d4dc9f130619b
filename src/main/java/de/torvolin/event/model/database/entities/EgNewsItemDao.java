/*
 * Maps EgNewsItem objects to SQLite rows keyed by a Long _id through greenDAO's AbstractDao. Each
 * Property ordinal fixes one column's place in createTable, its parameter index (ordinal + 1) in
 * bindValues and its cursor position (offset + ordinal) in both readEntity methods, so a column
 * change must touch all of them. The two Date fields are held as epoch milliseconds in INTEGER
 * columns, converted with getTime on write and new Date(long) on read. After an insert the rowid
 * is copied into the entity, and getKey reports it from there.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table EG_NEWS_ITEM.
 */
public class EgNewsItemDao extends AbstractDao<EgNewsItem, Long> {

    public static final String TABLENAME = "EG_NEWS_ITEM";

    /**
     * Properties of entity EgNewsItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id", TABLENAME, "INTEGER");
        public final static Property NewsItemId = new Property(1, String.class, "newsItemId", false, "NEWS_ITEM_ID", TABLENAME, "TEXT");
        /**
         * Unlike the TEXT CHANGE_DATE of EG_DICTIONARY_ENTRY_UPDATE_TABLE, this Date is stored in
         * an INTEGER column as milliseconds.
         */
        public final static Property ChangeDate = new Property(2, java.util.Date.class, "changeDate", false, "CHANGE_DATE", TABLENAME, "INTEGER");
        public final static Property Published = new Property(3, java.util.Date.class, "published", false, "PUBLISHED", TABLENAME, "INTEGER");
        public final static Property AuthorName = new Property(4, String.class, "authorName", false, "AUTHOR_NAME", TABLENAME, "TEXT");
        public final static Property Headline = new Property(5, String.class, "headline", false, "HEADLINE", TABLENAME, "TEXT");
        public final static Property TeaserText = new Property(6, String.class, "teaserText", false, "TEASER_TEXT", TABLENAME, "TEXT");
        public final static Property ContentHtml = new Property(7, String.class, "contentHtml", false, "CONTENT_HTML", TABLENAME, "TEXT");
        public final static Property ImageURL = new Property(8, String.class, "imageURL", false, "IMAGE_URL", TABLENAME, "TEXT");
        /**
         * The three _ser fields are plain TEXT; this DAO binds and reads whatever string the
         * entity holds.
         */
        public final static Property Keywords_ser = new Property(9, String.class, "keywords_ser", false, "KEYWORDS_SER", TABLENAME, "TEXT");
        public final static Property RoomIds_ser = new Property(10, String.class, "roomIds_ser", false, "ROOM_IDS_SER", TABLENAME, "TEXT");
        public final static Property SessionIds_ser = new Property(11, String.class, "sessionIds_ser", false, "SESSION_IDS_SER", TABLENAME, "TEXT");
    };

    public EgNewsItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the superclass and is not kept here.
     */
    public EgNewsItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NEWS_ITEM_ID is UNIQUE, so inserting a second row with the same value fails with a
        // constraint error, while several NULLs are allowed. A NULL bound for _id lets SQLite
        // assign the rowid.
        db.execSQL("CREATE TABLE " + constraint + "'EG_NEWS_ITEM' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NEWS_ITEM_ID' TEXT UNIQUE ," + // 1: newsItemId
                "'CHANGE_DATE' INTEGER," + // 2: changeDate
                "'PUBLISHED' INTEGER," + // 3: published
                "'AUTHOR_NAME' TEXT," + // 4: authorName
                "'HEADLINE' TEXT," + // 5: headline
                "'TEASER_TEXT' TEXT," + // 6: teaserText
                "'CONTENT_HTML' TEXT," + // 7: contentHtml
                "'IMAGE_URL' TEXT," + // 8: imageURL
                "'KEYWORDS_SER' TEXT," + // 9: keywords_ser
                "'ROOM_IDS_SER' TEXT," + // 10: roomIds_ser
                "'SESSION_IDS_SER' TEXT);"); // 11: sessionIds_ser
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_NEWS_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EgNewsItem entity) {
        // Clearing first resets every parameter to NULL, so a null field is not written with the
        // previous entity's value.
        stmt.clearBindings();
        // prepare runs before the getters, so any field it sets is what gets bound.
        entity.prepare();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String newsItemId = entity.getNewsItemId();
        if (newsItemId != null) {
            stmt.bindString(2, newsItemId);
        }
 
        java.util.Date changeDate = entity.getChangeDate();
        if (changeDate != null) {
            // Stored as getTime(), milliseconds since the epoch: a Date of 1500 ms is written as
            // 1500 and read back as new Date(1500). The number carries no time zone.
            stmt.bindLong(3, changeDate.getTime());
        }
 
        java.util.Date published = entity.getPublished();
        if (published != null) {
            stmt.bindLong(4, published.getTime());
        }
 
        String authorName = entity.getAuthorName();
        if (authorName != null) {
            stmt.bindString(5, authorName);
        }
 
        String headline = entity.getHeadline();
        if (headline != null) {
            stmt.bindString(6, headline);
        }
 
        String teaserText = entity.getTeaserText();
        if (teaserText != null) {
            stmt.bindString(7, teaserText);
        }
 
        String contentHtml = entity.getContentHtml();
        if (contentHtml != null) {
            stmt.bindString(8, contentHtml);
        }
 
        String imageURL = entity.getImageURL();
        if (imageURL != null) {
            stmt.bindString(9, imageURL);
        }
 
        String keywords_ser = entity.getKeywords_ser();
        if (keywords_ser != null) {
            stmt.bindString(10, keywords_ser);
        }
 
        String roomIds_ser = entity.getRoomIds_ser();
        if (roomIds_ser != null) {
            stmt.bindString(11, roomIds_ser);
        }
 
        String sessionIds_ser = entity.getSessionIds_ser();
        if (sessionIds_ser != null) {
            // Index 12 is the last parameter, matching ordinal 11 (SESSION_IDS_SER) and the
            // twelfth column in createTable.
            stmt.bindString(12, sessionIds_ser);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only _id at the given offset, without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EgNewsItem readEntity(Cursor cursor, int offset) {
        // Each date is rebuilt as a new Date, so entities loaded from the same row never share a
        // Date instance.
        EgNewsItem entity = new EgNewsItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // newsItemId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // changeDate
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // published
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // authorName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // headline
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // teaserText
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // contentHtml
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // imageURL
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // keywords_ser
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // roomIds_ser
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // sessionIds_ser
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EgNewsItem entity, int offset) {
        // Refreshes an existing instance from the same positions; NULL columns set fields back to
        // null, so stale values do not survive.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNewsItemId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChangeDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setPublished(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setAuthorName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeadline(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTeaserText(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContentHtml(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImageURL(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setKeywords_ser(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRoomIds_ser(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSessionIds_ser(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EgNewsItem entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, rowId is the _id; an item inserted with a null id
        // and numbered 12 by SQLite then reports getId() as 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EgNewsItem entity) {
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
        // Declares that existing instances may be changed in place, as the three-argument
        // readEntity does.
        return true;
    }

}
