/*
 * Maps EgActivityType to the EG_ACTIVITY_TYPE table for greenDAO's AbstractDao. The eight columns
 * appear in the same order in four places: Properties (ordinals 0 to 7), createTable, bindValues
 * (statement parameters 1 to 8) and readEntity (cursor columns offset+0 to offset+7). A change to
 * one of these must be made in all four. The key is the Long id held in the _id column.
 * attachEntity passes the session to each entity it attaches, so that entity's lazy activity list
 * can query later.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class EgActivityTypeDao extends AbstractDao<EgActivityType, Long> {

    /**
     * Table name used by createTable, dropTable and the Property definitions below.
     */
    public static final String TABLENAME = "EG_ACTIVITY_TYPE";

    /**
     * Properties of entity EgActivityType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only ordinal 0 has the primary-key flag set. It maps the id field to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id", "EG_ACTIVITY_TYPE", "INTEGER");
        public final static Property ActivityTypeId = new Property(1, String.class, "activityTypeId", false, "ACTIVITY_TYPE_ID", "EG_ACTIVITY_TYPE", "TEXT");
        public final static Property ActivityTypeColor = new Property(2, String.class, "activityTypeColor", false, "ACTIVITY_TYPE_COLOR", "EG_ACTIVITY_TYPE", "TEXT");
        public final static Property ActivityTypeText = new Property(3, String.class, "activityTypeText", false, "ACTIVITY_TYPE_TEXT", "EG_ACTIVITY_TYPE", "TEXT");
        public final static Property ActivityTypeDescription = new Property(4, String.class, "activityTypeDescription", false, "ACTIVITY_TYPE_DESCRIPTION", "EG_ACTIVITY_TYPE", "TEXT");
        public final static Property ActivityTypeName = new Property(5, String.class, "activityTypeName", false, "ACTIVITY_TYPE_NAME", "EG_ACTIVITY_TYPE", "TEXT");
        public final static Property LegendUse = new Property(6, Boolean.class, "legendUse", false, "LEGEND_USE", "EG_ACTIVITY_TYPE", "INTEGER");
        public final static Property SortSequence = new Property(7, String.class, "sortSequence", false, "SORT_SEQUENCE", "EG_ACTIVITY_TYPE", "TEXT");
    };

    /**
     * This stays null when the one-argument constructor is used. In that case attachEntity passes
     * null to __setDaoSession, which also clears the entity's DAO.
     */
    private DaoSession daoSession;


    public EgActivityTypeDao(DaoConfig config) {
        super(config);
    }
    
    public EgActivityTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, calling this again on an existing table is a no-op instead of an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, "_id INTEGER PRIMARY KEY" aliases the rowid, so a row inserted with a NULL id
        // gets a new rowid. ACTIVITY_TYPE_ID is declared UNIQUE.
        db.execSQL("CREATE TABLE " + constraint + "'EG_ACTIVITY_TYPE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ACTIVITY_TYPE_ID' TEXT UNIQUE ," + // 1: activityTypeId
                "'ACTIVITY_TYPE_COLOR' TEXT," + // 2: activityTypeColor
                "'ACTIVITY_TYPE_TEXT' TEXT," + // 3: activityTypeText
                "'ACTIVITY_TYPE_DESCRIPTION' TEXT," + // 4: activityTypeDescription
                "'ACTIVITY_TYPE_NAME' TEXT," + // 5: activityTypeName
                "'LEGEND_USE' INTEGER," + // 6: legendUse
                "'SORT_SEQUENCE' TEXT);"); // 7: sortSequence
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_ACTIVITY_TYPE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EgActivityType entity) {
        // Clears old bindings first, because a reused statement would otherwise keep the previous
        // entity's values. After this, every skipped null field is bound as NULL.
        stmt.clearBindings();
 
        // prepare runs before any getter, so a subclass can fill in fields just before they are
        // written.
        entity.prepare();

        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, which makes it NULL, so SQLite assigns the next rowid on
            // insert.
            stmt.bindLong(1, id);
        }
 
        String activityTypeId = entity.getActivityTypeId();
        if (activityTypeId != null) {
            stmt.bindString(2, activityTypeId);
        }
 
        String activityTypeColor = entity.getActivityTypeColor();
        if (activityTypeColor != null) {
            stmt.bindString(3, activityTypeColor);
        }
 
        String activityTypeText = entity.getActivityTypeText();
        if (activityTypeText != null) {
            stmt.bindString(4, activityTypeText);
        }
 
        String activityTypeDescription = entity.getActivityTypeDescription();
        if (activityTypeDescription != null) {
            stmt.bindString(5, activityTypeDescription);
        }
 
        String activityTypeName = entity.getActivityTypeName();
        if (activityTypeName != null) {
            stmt.bindString(6, activityTypeName);
        }
 
        Boolean legendUse = entity.getLegendUse();
        if (legendUse != null) {
            // Boolean.TRUE is written as 1 and Boolean.FALSE as 0.
            stmt.bindLong(7, legendUse ? 1L: 0L);
        }
 
        String sortSequence = entity.getSortSequence();
        if (sortSequence != null) {
            stmt.bindString(8, sortSequence);
        }
    }

    @Override
    protected void attachEntity(EgActivityType entity) {
        super.attachEntity(entity);
        // Gives the session to an entity loaded or inserted through this DAO, which lets
        // getEgActivityList resolve.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the entity's first column within the cursor row, so column offset+0 holds _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EgActivityType readEntity(Cursor cursor, int offset) {
        EgActivityType entity = new EgActivityType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // activityTypeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // activityTypeColor
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // activityTypeText
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // activityTypeDescription
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // activityTypeName
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // legendUse
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // sortSequence
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EgActivityType entity, int offset) {
        // Overwrites every field of an existing instance from the cursor, for example when
        // refreshing.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActivityTypeId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActivityTypeColor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActivityTypeText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActivityTypeDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActivityTypeName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLegendUse(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setSortSequence(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EgActivityType entity, long rowId) {
        // Writes the rowid returned by the insert into the entity, so later update and delete
        // calls can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EgActivityType entity) {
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
        // Returning true allows update calls for this entity type.
        return true;
    }
    
}
