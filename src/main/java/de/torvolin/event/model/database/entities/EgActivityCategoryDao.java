/*
 * Maps EgActivityCategory objects to rows of the EG_ACTIVITY_CATEGORY SQLite table through
 * greenDAO's AbstractDao, keyed by a Long held in the _id column. createTable and dropTable manage
 * the schema. bindValues writes an entity's ten fields into insert or update statements, and the
 * two readEntity methods rebuild the fields from a cursor row. The column order is shared by the
 * Properties ordinals, the CREATE TABLE text, the 1-based bind indices and the 0-based cursor
 * offsets, so all four must change together. attachEntity hands each attached entity the session
 * given to the constructor.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "EG_ACTIVITY_CATEGORY".
*/
public class EgActivityCategoryDao extends AbstractDao<EgActivityCategory, Long> {

    /**
     * The table name is also written literally in the SQL strings and Property definitions below,
     * so changing it means changing each of those.
     */
    public static final String TABLENAME = "EG_ACTIVITY_CATEGORY";

    /**
     * Properties of entity EgActivityCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only this property is flagged as the primary key (fourth argument true), and it maps to
         * SQLite's _id column. The ordinals 0 to 9 here equal the cursor column offsets read in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id", "EG_ACTIVITY_CATEGORY", "INTEGER");
        public final static Property ActivityCategoryId = new Property(1, String.class, "activityCategoryId", false, "ACTIVITY_CATEGORY_ID", "EG_ACTIVITY_CATEGORY", "TEXT");
        public final static Property ActivityCategoryColor = new Property(2, String.class, "activityCategoryColor", false, "ACTIVITY_CATEGORY_COLOR", "EG_ACTIVITY_CATEGORY", "TEXT");
        public final static Property ActivityCategoryColorText = new Property(3, String.class, "activityCategoryColorText", false, "ACTIVITY_CATEGORY_COLOR_TEXT", "EG_ACTIVITY_CATEGORY", "TEXT");
        public final static Property ActivityCategoryDescription = new Property(4, String.class, "activityCategoryDescription", false, "ACTIVITY_CATEGORY_DESCRIPTION", "EG_ACTIVITY_CATEGORY", "TEXT");
        public final static Property ActivityCategoryName = new Property(5, String.class, "activityCategoryName", false, "ACTIVITY_CATEGORY_NAME", "EG_ACTIVITY_CATEGORY", "TEXT");
        public final static Property SortSequence = new Property(6, String.class, "sortSequence", false, "SORT_SEQUENCE", "EG_ACTIVITY_CATEGORY", "TEXT");
        public final static Property Icon = new Property(7, String.class, "icon", false, "ICON", "EG_ACTIVITY_CATEGORY", "TEXT");
        /**
         * Both Boolean properties are stored in INTEGER columns holding 1 or 0, converted that way
         * by bindValues and readEntity.
         */
        public final static Property LegendUse = new Property(8, Boolean.class, "legendUse", false, "LEGEND_USE", "EG_ACTIVITY_CATEGORY", "INTEGER");
        public final static Property FilterUse = new Property(9, Boolean.class, "filterUse", false, "FILTER_USE", "EG_ACTIVITY_CATEGORY", "INTEGER");
    };

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then hands null to each entity.
     */
    private DaoSession daoSession;


    public EgActivityCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public EgActivityCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite fills it with the row id when the insert binds no
        // value. ACTIVITY_CATEGORY_ID is UNIQUE, so the constraint rejects a second row with the
        // same non-null value, while several NULLs are allowed.
        db.execSQL("CREATE TABLE " + constraint + "'EG_ACTIVITY_CATEGORY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ACTIVITY_CATEGORY_ID' TEXT UNIQUE ," + // 1: activityCategoryId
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
        // With ifExists false, dropping a table that does not exist makes execSQL raise an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_ACTIVITY_CATEGORY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, EgActivityCategory entity) {
        // The statement object is reused between entities, so old bindings are cleared first. Any
        // parameter skipped below for a null field then stays unbound and is stored as NULL.
        stmt.clearBindings();
 
        // prepare is called before any getter is read, so whatever it changes on the entity is
        // what gets written.
        entity.prepare();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the insert gets a fresh row id from SQLite.
        // updateKeyAfterInsert then copies that id back into the entity.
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
            // Booleans are written as 1 or 0. Bind indices start at 1, one above the Property
            // ordinal; for example, legendUse has ordinal 8 and bind index 9.
            stmt.bindLong(9, legendUse ? 1L: 0L);
        }
 
        Boolean filterUse = entity.getFilterUse();
        if (filterUse != null) {
            stmt.bindLong(10, filterUse ? 1L: 0L);
        }
    }

    @Override
    protected void attachEntity(EgActivityCategory entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, then gives the entity the session
        // held in daoSession.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row slice starting at offset. A NULL there yields a
        // null key rather than the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EgActivityCategory readEntity(Cursor cursor, int offset) {
        // Builds a new entity from ten consecutive columns starting at offset, mapping each SQL
        // NULL to a Java null. A boolean column reads true for any nonzero value: 1 gives true, 0
        // gives false, and NULL gives null.
        EgActivityCategory entity = new EgActivityCategory( //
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
    public void readEntity(Cursor cursor, EgActivityCategory entity, int offset) {
        // Overwrites every field of an existing entity, using the same column layout as the
        // constructor path. Each field whose column is NULL is set to null.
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
    protected Long updateKeyAfterInsert(EgActivityCategory entity, long rowId) {
        // Writes the SQLite row id from the insert into the entity, so an entity inserted with a
        // null id holds its new key afterwards. The returned value is the key the base class uses
        // for that entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EgActivityCategory entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    /** @inheritdoc */

    @Override    
    protected boolean isEntityUpdateable() {
        // Constant true. This DAO does change entities in place, through the three-argument
        // readEntity and through updateKeyAfterInsert.
        return true;
    }
    
}
