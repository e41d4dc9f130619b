/*
 * Maps EgActivityKeywordUpdateTable objects to the EG_ACTIVITY_KEYWORD_UPDATE_TABLE table through
 * greenDAO's AbstractDao, with Void as the key type, so the table has no mapped key. Columns,
 * Property ordinals, cursor offsets and bind positions follow the same order as the main keyword
 * table, and values convert the same way: booleans as 0 or 1, dates as epoch milliseconds, null as
 * SQL NULL. readKey and getKey always return null and the insert key hook ignores the row id, so
 * the id field only ever holds what the caller set or what was read from the ID column.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

public class EgActivityKeywordUpdateTableDao extends
		AbstractDao<EgActivityKeywordUpdateTable, Void> {

    /**
     * Name used both in the DDL below and in every Property declaration.
     */
    public static final String TABLENAME = "EG_ACTIVITY_KEYWORD_UPDATE_TABLE";

    /**
     * Properties of entity EgActivityKeywordUpdateTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Unlike the main table, no Property here has the primary-key flag, and the id lives in a
         * plain column named ID instead of _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID", "EG_ACTIVITY_KEYWORD_UPDATE_TABLE", "INTEGER");
        public final static Property ActivityKeywordId = new Property(1, String.class, "activityKeywordId", false, "ACTIVITY_KEYWORD_ID", "EG_ACTIVITY_KEYWORD_UPDATE_TABLE", "TEXT");
        public final static Property ActivityKeywordName = new Property(2, String.class, "activityKeywordName", false, "ACTIVITY_KEYWORD_NAME", "EG_ACTIVITY_KEYWORD_UPDATE_TABLE", "TEXT");
        public final static Property SortSequence = new Property(3, String.class, "sortSequence", false, "SORT_SEQUENCE", "EG_ACTIVITY_KEYWORD_UPDATE_TABLE", "TEXT");
        public final static Property ChangeDate = new Property(4, Date.class, "changeDate", false, "CHANGE_DATE", "EG_ACTIVITY_KEYWORD_UPDATE_TABLE", "INTEGER");
        public final static Property FilterUse = new Property(5, Boolean.class, "filterUse", false, "FILTER_USE", "EG_ACTIVITY_KEYWORD_UPDATE_TABLE", "INTEGER");
        public final static Property Icon = new Property(6, String.class, "icon", false, "ICON", "EG_ACTIVITY_KEYWORD_UPDATE_TABLE", "TEXT");
        public final static Property TargetGroupName = new Property(7, String.class, "targetGroupName", false, "TARGET_GROUP_NAME", "EG_ACTIVITY_KEYWORD_UPDATE_TABLE", "TEXT");
        public final static Property Subscribable = new Property(8, Boolean.class, "subscribable", false, "SUBSCRIBABLE", "EG_ACTIVITY_KEYWORD_UPDATE_TABLE", "INTEGER");
        public final static Property Subscribed = new Property(9, Boolean.class, "subscribed", false, "SUBSCRIBED", "EG_ACTIVITY_KEYWORD_UPDATE_TABLE", "INTEGER");
    };


    public EgActivityKeywordUpdateTableDao(DaoConfig config) {
        super(config);
    }
    
    public EgActivityKeywordUpdateTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no PRIMARY KEY and no UNIQUE constraint, so several rows may share the same ID
        // or ACTIVITY_KEYWORD_ID, and a NULL ID stays NULL instead of being replaced by a
        // generated row id.
        db.execSQL("CREATE TABLE " + constraint + "'EG_ACTIVITY_KEYWORD_UPDATE_TABLE' (" + //
                "'ID' INTEGER," + // 0: id
                "'ACTIVITY_KEYWORD_ID' TEXT," + // 1: activityKeywordId
                "'ACTIVITY_KEYWORD_NAME' TEXT," + // 2: activityKeywordName
                "'SORT_SEQUENCE' TEXT," + // 3: sortSequence
                "'CHANGE_DATE' INTEGER," + // 4: changeDate
                "'FILTER_USE' INTEGER," + // 5: filterUse
                "'ICON' TEXT," + // 6: icon
                "'TARGET_GROUP_NAME' TEXT," + // 7: targetGroupName
                "'SUBSCRIBABLE' INTEGER," + // 8: subscribable
                "'SUBSCRIBED' INTEGER);"); // 9: subscribed
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_ACTIVITY_KEYWORD_UPDATE_TABLE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EgActivityKeywordUpdateTable entity) {
        // Clearing is required because the statement is reused and null fields are not bound;
        // otherwise the previous entity's values would carry over into this row.
        stmt.clearBindings();
        entity.prepare();

        Long id = entity.getId();
        // A null id is written as NULL in ID; since ID is not a row id alias, the database does
        // not fill it in.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String activityKeywordId = entity.getActivityKeywordId();
        if (activityKeywordId != null) {
            stmt.bindString(2, activityKeywordId);
        }
 
        String activityKeywordName = entity.getActivityKeywordName();
        if (activityKeywordName != null) {
            stmt.bindString(3, activityKeywordName);
        }
 
        String sortSequence = entity.getSortSequence();
        if (sortSequence != null) {
            stmt.bindString(4, sortSequence);
        }
 
        Date changeDate = entity.getChangeDate();
        if (changeDate != null) {
            // Milliseconds since the epoch, matching the conversion in the main table's DAO so
            // rows read back into equal Date values.
            stmt.bindLong(5, changeDate.getTime());
        }
 
        Boolean filterUse = entity.getFilterUse();
        if (filterUse != null) {
            // Stored as 1 or 0; readEntity turns any non-zero value back into true.
            stmt.bindLong(6, filterUse ? 1l: 0l);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(7, icon);
        }
 
        String targetGroupName = entity.getTargetGroupName();
        if (targetGroupName != null) {
            stmt.bindString(8, targetGroupName);
        }
 
        Boolean subscribable = entity.getSubscribable();
        if (subscribable != null) {
            stmt.bindLong(9, subscribable ? 1l: 0l);
        }
 
        Boolean subscribed = entity.getSubscribed();
        if (subscribed != null) {
            stmt.bindLong(10, subscribed ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Ignores the cursor and returns null, because this table has no key column.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public EgActivityKeywordUpdateTable readEntity(Cursor cursor, int offset) {
        // Builds the entity through the subclass constructor, which passes all ten values to the
        // base constructor; the isNull checks keep SQL NULL as a null field rather than 0, false
        // or epoch zero.
        EgActivityKeywordUpdateTable entity = new EgActivityKeywordUpdateTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // activityKeywordId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // activityKeywordName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sortSequence
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // changeDate
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // filterUse
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // icon
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // targetGroupName
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // subscribable
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // subscribed
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EgActivityKeywordUpdateTable entity, int offset) {
        // Refreshes an existing instance column by column in the same order, resetting fields to
        // null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActivityKeywordId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActivityKeywordName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSortSequence(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChangeDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setFilterUse(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setIcon(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTargetGroupName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSubscribable(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setSubscribed(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(EgActivityKeywordUpdateTable entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(EgActivityKeywordUpdateTable entity) {
        // Returns null even for a non-null entity, so the DAO never has a key by which to identify
        // a stored instance.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true, marking entities of this table as updatable.
        return true;
    }
    
}
