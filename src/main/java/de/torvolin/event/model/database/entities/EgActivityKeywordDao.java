/*
 * Maps EgActivityKeyword objects to rows of the EG_ACTIVITY_KEYWORD table through greenDAO's
 * AbstractDao, keyed by the Long id. Three numberings must stay aligned: Property ordinals 0 to 9,
 * the column order in createTable (which is also the cursor offset read by both readEntity
 * methods), and the bind positions 1 to 10 in bindValues. Booleans travel as 0 or 1 integers and
 * dates as epoch milliseconds, with SQL NULL standing for a null field in both directions. After
 * an insert, updateKeyAfterInsert writes the generated row id back into the entity.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

public class EgActivityKeywordDao extends AbstractDao<EgActivityKeyword, Long> {

    public static final String TABLENAME = "EG_ACTIVITY_KEYWORD";

    /**
     * Properties of entity EgActivityKeyword.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index used as the cursor offset; only Id has the
         * primary-key flag set, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id", "EG_ACTIVITY_KEYWORD", "INTEGER");
        public final static Property ActivityKeywordId = new Property(1, String.class, "activityKeywordId", false, "ACTIVITY_KEYWORD_ID", "EG_ACTIVITY_KEYWORD", "TEXT");
        public final static Property ActivityKeywordName = new Property(2, String.class, "activityKeywordName", false, "ACTIVITY_KEYWORD_NAME", "EG_ACTIVITY_KEYWORD", "TEXT");
        public final static Property SortSequence = new Property(3, String.class, "sortSequence", false, "SORT_SEQUENCE", "EG_ACTIVITY_KEYWORD", "TEXT");
        /**
         * Declared as Date but stored in an INTEGER column holding milliseconds since the epoch.
         */
        public final static Property ChangeDate = new Property(4, Date.class, "changeDate", false, "CHANGE_DATE", "EG_ACTIVITY_KEYWORD", "INTEGER");
        public final static Property FilterUse = new Property(5, Boolean.class, "filterUse", false, "FILTER_USE", "EG_ACTIVITY_KEYWORD", "INTEGER");
        public final static Property Icon = new Property(6, String.class, "icon", false, "ICON", "EG_ACTIVITY_KEYWORD", "TEXT");
        public final static Property TargetGroupName = new Property(7, String.class, "targetGroupName", false, "TARGET_GROUP_NAME", "EG_ACTIVITY_KEYWORD", "TEXT");
        public final static Property Subscribable = new Property(8, Boolean.class, "subscribable", false, "SUBSCRIBABLE", "EG_ACTIVITY_KEYWORD", "INTEGER");
        public final static Property Subscribed = new Property(9, Boolean.class, "subscribed", false, "SUBSCRIBED", "EG_ACTIVITY_KEYWORD", "INTEGER");
    };


    public EgActivityKeywordDao(DaoConfig config) {
        super(config);
    }
    
    public EgActivityKeywordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column aliases the row id, so inserting with a NULL _id
        // lets the database pick the key. The UNIQUE constraint on ACTIVITY_KEYWORD_ID makes a
        // second row with the same non-null keyword id fail, while SQLite lets several NULL values
        // coexist.
        db.execSQL("CREATE TABLE " + constraint + "'EG_ACTIVITY_KEYWORD' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ACTIVITY_KEYWORD_ID' TEXT UNIQUE ," + // 1: activityKeywordId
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
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_ACTIVITY_KEYWORD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EgActivityKeyword entity) {
        // The statement is reused across entities and null fields skip their bind call, so without
        // clearing, a value bound for the previous entity would be written again instead of NULL.
        stmt.clearBindings();
        // Runs before any getter so that changes made by prepare are part of the bound values.
        entity.prepare();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which makes SQLite assign the next row id on
        // insert.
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
            // Example: a Date whose getTime is 1000 binds as 1000, and readEntity restores it with
            // new Date(1000).
            stmt.bindLong(5, changeDate.getTime());
        }
 
        Boolean filterUse = entity.getFilterUse();
        if (filterUse != null) {
            // true binds as 1 and false as 0; readEntity treats any non-zero value as true.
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
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column at the given offset, returning null rather than a number for SQL
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EgActivityKeyword readEntity(Cursor cursor, int offset) {
        // Each isNull check turns SQL NULL into a null field instead of calling a getter, so a
        // missing value never becomes 0, false or an epoch-zero date. Booleans are read with
        // getShort and any non-zero value becomes true.
        EgActivityKeyword entity = new EgActivityKeyword( //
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
    public void readEntity(Cursor cursor, EgActivityKeyword entity, int offset) {
        // Overwrites every field of an existing instance in the same column order, including
        // setting fields back to null when the column is NULL.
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
    protected Long updateKeyAfterInsert(EgActivityKeyword entity, long rowId) {
        // Stores the row id that the insert produced, so an entity inserted with a null id comes
        // back holding it; for example a row id of 42 sets id to 42 and 42 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EgActivityKeyword entity) {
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
        // Returns true, so rows of this table are treated as updatable.
        return true;
    }
    
}
