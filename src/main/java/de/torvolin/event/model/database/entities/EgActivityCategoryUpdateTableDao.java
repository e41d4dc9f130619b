/*
 * Maps EgActivityCategoryUpdateTable objects to rows of EG_ACTIVITY_CATEGORY_UPDATE_TABLE, which
 * has the same ten columns as EG_ACTIVITY_CATEGORY but no primary key and no UNIQUE constraint.
 * The key type is Void, so readKey, getKey and updateKeyAfterInsert all return null, and no row
 * can be identified by key. bindValues and the readEntity methods use the same column order as the
 * category DAO: Property ordinals and cursor offsets 0 to 9, and bind indices 1 to 10. Unlike that
 * DAO, it keeps no session and attaches none to entities.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "EG_ACTIVITY_CATEGORY_UPDATE_TABLE".
*/
public class EgActivityCategoryUpdateTableDao extends AbstractDao<EgActivityCategoryUpdateTable, Void> {

    /**
     * The table name is repeated literally in the SQL strings and Property definitions below.
     */
    public static final String TABLENAME = "EG_ACTIVITY_CATEGORY_UPDATE_TABLE";

    /**
     * Properties of entity EgActivityCategoryUpdateTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Not marked as the primary key (fourth argument false), and mapped to a plain ID column
         * rather than _id. An id copied from an EG_ACTIVITY_CATEGORY row is therefore stored as
         * ordinary data.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID", "EG_ACTIVITY_CATEGORY_UPDATE_TABLE", "INTEGER");
        public final static Property ActivityCategoryId = new Property(1, String.class, "activityCategoryId", false, "ACTIVITY_CATEGORY_ID", "EG_ACTIVITY_CATEGORY_UPDATE_TABLE", "TEXT");
        public final static Property ActivityCategoryColor = new Property(2, String.class, "activityCategoryColor", false, "ACTIVITY_CATEGORY_COLOR", "EG_ACTIVITY_CATEGORY_UPDATE_TABLE", "TEXT");
        public final static Property ActivityCategoryColorText = new Property(3, String.class, "activityCategoryColorText", false, "ACTIVITY_CATEGORY_COLOR_TEXT", "EG_ACTIVITY_CATEGORY_UPDATE_TABLE", "TEXT");
        public final static Property ActivityCategoryDescription = new Property(4, String.class, "activityCategoryDescription", false, "ACTIVITY_CATEGORY_DESCRIPTION", "EG_ACTIVITY_CATEGORY_UPDATE_TABLE", "TEXT");
        public final static Property ActivityCategoryName = new Property(5, String.class, "activityCategoryName", false, "ACTIVITY_CATEGORY_NAME", "EG_ACTIVITY_CATEGORY_UPDATE_TABLE", "TEXT");
        public final static Property SortSequence = new Property(6, String.class, "sortSequence", false, "SORT_SEQUENCE", "EG_ACTIVITY_CATEGORY_UPDATE_TABLE", "TEXT");
        public final static Property Icon = new Property(7, String.class, "icon", false, "ICON", "EG_ACTIVITY_CATEGORY_UPDATE_TABLE", "TEXT");
        public final static Property LegendUse = new Property(8, Boolean.class, "legendUse", false, "LEGEND_USE", "EG_ACTIVITY_CATEGORY_UPDATE_TABLE", "INTEGER");
        public final static Property FilterUse = new Property(9, Boolean.class, "filterUse", false, "FILTER_USE", "EG_ACTIVITY_CATEGORY_UPDATE_TABLE", "INTEGER");
    };


    public EgActivityCategoryUpdateTableDao(DaoConfig config) {
        super(config);
    }
    
    public EgActivityCategoryUpdateTableDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class. No field keeps it, and no attachEntity override
        // passes it to entities.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is a plain INTEGER here, so an insert without an id stores NULL instead of getting a
        // row id. The same id or ACTIVITY_CATEGORY_ID may also occur in several rows.
        db.execSQL("CREATE TABLE " + constraint + "'EG_ACTIVITY_CATEGORY_UPDATE_TABLE' (" + //
                "'ID' INTEGER," + // 0: id
                "'ACTIVITY_CATEGORY_ID' TEXT," + // 1: activityCategoryId
                "'ACTIVITY_CATEGORY_COLOR' TEXT," + // 2: activityCategoryColor
                "'ACTIVITY_CATEGORY_COLOR_TEXT' TEXT," + // 3: activityCategoryColorText
                "'ACTIVITY_CATEGORY_DESCRIPTION' TEXT," + // 4: activityCategoryDescription
                "'ACTIVITY_CATEGORY_NAME' TEXT," + // 5: activityCategoryName
                "'SORT_SEQUENCE' TEXT," + // 6: sortSequence
                "'ICON' TEXT," + // 7: icon
                "'LEGEND_USE' INTEGER," + // 8: legendUse
                "'FILTER_USE' INTEGER);"); // 9: filterUse
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_ACTIVITY_CATEGORY_UPDATE_TABLE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, EgActivityCategoryUpdateTable entity) {
        // Bindings are cleared first because the statement is reused. Null fields skipped below
        // stay unbound and are stored as NULL; for example, a null id leaves parameter 1 as NULL.
        stmt.clearBindings();
 
        // prepare runs before the getters, so its effect on the entity is part of what is written.
        entity.prepare();
        Long id = entity.getId();
        // Bind indices are one above the Property ordinals, so id with ordinal 0 goes to parameter
        // 1.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String activityCategoryId = entity.getActivityCategoryId();
        if (activityCategoryId != null) {
            stmt.bindString(2, activityCategoryId);
        }
 
        String activityCategoryColor = entity.getActivityCategoryColor();
        if (activityCategoryColor != null) {
            stmt.bindString(3, activityCategoryColor);
        }
 
        String activityCategoryColorText = entity.getActivityCategoryColorText();
        if (activityCategoryColorText != null) {
            stmt.bindString(4, activityCategoryColorText);
        }
 
        String activityCategoryDescription = entity.getActivityCategoryDescription();
        if (activityCategoryDescription != null) {
            stmt.bindString(5, activityCategoryDescription);
        }
 
        String activityCategoryName = entity.getActivityCategoryName();
        if (activityCategoryName != null) {
            stmt.bindString(6, activityCategoryName);
        }
 
        String sortSequence = entity.getSortSequence();
        if (sortSequence != null) {
            stmt.bindString(7, sortSequence);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(8, icon);
        }
 
        Boolean legendUse = entity.getLegendUse();
        if (legendUse != null) {
            // Stored as 1 or 0. readEntity turns any nonzero value back into true.
            stmt.bindLong(9, legendUse ? 1L: 0L);
        }
 
        Boolean filterUse = entity.getFilterUse();
        if (filterUse != null) {
            stmt.bindLong(10, filterUse ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With a Void key there is nothing to read, so the first column is not treated as a key
        // even though it holds the id.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public EgActivityCategoryUpdateTable readEntity(Cursor cursor, int offset) {
        // Builds a new entity from ten columns starting at offset. SQL NULL becomes null, and
        // boolean columns read true for any nonzero value, for example 1 gives true and 0 gives
        // false.
        EgActivityCategoryUpdateTable entity = new EgActivityCategoryUpdateTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // activityCategoryId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // activityCategoryColor
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // activityCategoryColorText
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // activityCategoryDescription
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // activityCategoryName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sortSequence
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // icon
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // legendUse
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // filterUse
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EgActivityCategoryUpdateTable entity, int offset) {
        // Refreshes every field of the given entity from the row, setting each field whose column
        // is NULL to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActivityCategoryId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActivityCategoryColor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActivityCategoryColorText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActivityCategoryDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActivityCategoryName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSortSequence(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIcon(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLegendUse(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setFilterUse(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(EgActivityCategoryUpdateTable entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(EgActivityCategoryUpdateTable entity) {
        // Always null, for any entity including null. Likewise, updateKeyAfterInsert above
        // discards the row id, so an inserted entity's id is left as it was.
        return null;
    }
    /** @inheritdoc */

    @Override    
    protected boolean isEntityUpdateable() {
        // Constant true. The three-argument readEntity does write into existing entities, but no
        // key is ever written back.
        return true;
    }
    
}
