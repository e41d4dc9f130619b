/*
 * Maps EgActivityTopicUpdateTable objects to rows of EG_ACTIVITY_TOPIC_UPDATE_TABLE through
 * greenDAO, with the same ten columns in the same order as the topic table but with no primary
 * key. The key type is Void: readKey and getKey return null and updateKeyAfterInsert does nothing
 * but return null, so the DAO keeps no key for any row. bindValues and the two readEntity methods
 * share the column positions fixed by Properties and createTable, so all three must change
 * together.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "EG_ACTIVITY_TOPIC_UPDATE_TABLE".
*/
public class EgActivityTopicUpdateTableDao extends AbstractDao<EgActivityTopicUpdateTable, Void> {

    public static final String TABLENAME = "EG_ACTIVITY_TOPIC_UPDATE_TABLE";

    /**
     * Properties of entity EgActivityTopicUpdateTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Unlike the topic table, Id is not a primary key and maps to a plain ID column, so a
         * topic's id is stored here as ordinary data.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID", "EG_ACTIVITY_TOPIC_UPDATE_TABLE", "INTEGER");
        public final static Property ActivityTopicId = new Property(1, String.class, "activityTopicId", false, "ACTIVITY_TOPIC_ID", "EG_ACTIVITY_TOPIC_UPDATE_TABLE", "TEXT");
        public final static Property ActivityTopicColor = new Property(2, String.class, "activityTopicColor", false, "ACTIVITY_TOPIC_COLOR", "EG_ACTIVITY_TOPIC_UPDATE_TABLE", "TEXT");
        public final static Property ActivityTopicColorText = new Property(3, String.class, "activityTopicColorText", false, "ACTIVITY_TOPIC_COLOR_TEXT", "EG_ACTIVITY_TOPIC_UPDATE_TABLE", "TEXT");
        public final static Property ActivityTopicDescription = new Property(4, String.class, "activityTopicDescription", false, "ACTIVITY_TOPIC_DESCRIPTION", "EG_ACTIVITY_TOPIC_UPDATE_TABLE", "TEXT");
        public final static Property ActivityTopicName = new Property(5, String.class, "activityTopicName", false, "ACTIVITY_TOPIC_NAME", "EG_ACTIVITY_TOPIC_UPDATE_TABLE", "TEXT");
        public final static Property SortSequence = new Property(6, String.class, "sortSequence", false, "SORT_SEQUENCE", "EG_ACTIVITY_TOPIC_UPDATE_TABLE", "TEXT");
        public final static Property LegendUse = new Property(7, Boolean.class, "legendUse", false, "LEGEND_USE", "EG_ACTIVITY_TOPIC_UPDATE_TABLE", "INTEGER");
        public final static Property ActivityTrackId = new Property(8, String.class, "activityTrackId", false, "ACTIVITY_TRACK_ID", "EG_ACTIVITY_TOPIC_UPDATE_TABLE", "TEXT");
        /**
         * The numeric track link and the other columns keep the topic table's ordinals, so a topic
         * row and an update row line up column for column.
         */
        public final static Property LongActivityTrackId = new Property(9, Long.class, "longActivityTrackId", false, "LONG_ACTIVITY_TRACK_ID", "EG_ACTIVITY_TOPIC_UPDATE_TABLE", "INTEGER");
    };


    public EgActivityTopicUpdateTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class; this DAO keeps no reference to it and does not
     * override attachEntity.
     */
    public EgActivityTopicUpdateTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run on
        // a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is PRIMARY KEY or UNIQUE, so repeated ID or ACTIVITY_TOPIC_ID values are
        // accepted here, unlike in EG_ACTIVITY_TOPIC.
        db.execSQL("CREATE TABLE " + constraint + "'EG_ACTIVITY_TOPIC_UPDATE_TABLE' (" + //
                "'ID' INTEGER," + // 0: id
                "'ACTIVITY_TOPIC_ID' TEXT," + // 1: activityTopicId
                "'ACTIVITY_TOPIC_COLOR' TEXT," + // 2: activityTopicColor
                "'ACTIVITY_TOPIC_COLOR_TEXT' TEXT," + // 3: activityTopicColorText
                "'ACTIVITY_TOPIC_DESCRIPTION' TEXT," + // 4: activityTopicDescription
                "'ACTIVITY_TOPIC_NAME' TEXT," + // 5: activityTopicName
                "'SORT_SEQUENCE' TEXT," + // 6: sortSequence
                "'LEGEND_USE' INTEGER," + // 7: legendUse
                "'ACTIVITY_TRACK_ID' TEXT," + // 8: activityTrackId
                "'LONG_ACTIVITY_TRACK_ID' INTEGER);"); // 9: longActivityTrackId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true the drop does not fail when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_ACTIVITY_TOPIC_UPDATE_TABLE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, EgActivityTopicUpdateTable entity) {
        // The statement is reused and null fields are skipped below, so without clearing, a value
        // bound for the previous record would stay in place instead of becoming NULL.
        stmt.clearBindings();
 
        entity.prepare();

        // Bind indexes are one-based, one above the property ordinal; a null id leaves ID as NULL,
        // and since ID is not a primary key SQLite fills in no value for it.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String activityTopicId = entity.getActivityTopicId();
        if (activityTopicId != null) {
            stmt.bindString(2, activityTopicId);
        }
 
        String activityTopicColor = entity.getActivityTopicColor();
        if (activityTopicColor != null) {
            stmt.bindString(3, activityTopicColor);
        }
 
        String activityTopicColorText = entity.getActivityTopicColorText();
        if (activityTopicColorText != null) {
            stmt.bindString(4, activityTopicColorText);
        }
 
        String activityTopicDescription = entity.getActivityTopicDescription();
        if (activityTopicDescription != null) {
            stmt.bindString(5, activityTopicDescription);
        }
 
        String activityTopicName = entity.getActivityTopicName();
        if (activityTopicName != null) {
            stmt.bindString(6, activityTopicName);
        }
 
        String sortSequence = entity.getSortSequence();
        if (sortSequence != null) {
            stmt.bindString(7, sortSequence);
        }
 
        Boolean legendUse = entity.getLegendUse();
        if (legendUse != null) {
            // True is stored as 1 and false as 0; a null Boolean is left unbound and so stored as
            // NULL.
            stmt.bindLong(8, legendUse ? 1l: 0l);
        }
 
        String activityTrackId = entity.getActivityTrackId();
        if (activityTrackId != null) {
            stmt.bindString(9, activityTrackId);
        }
 
        Long longActivityTrackId = entity.getLongActivityTrackId();
        if (longActivityTrackId != null) {
            // The last column binds at index 10, matching ordinal 9.
            stmt.bindLong(10, longActivityTrackId);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so the key is null whatever the cursor holds.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public EgActivityTopicUpdateTable readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL before reading so an absent value becomes Java null; the
        // arguments must follow the ten-argument constructor's order, which matches the column
        // order.
        EgActivityTopicUpdateTable entity = new EgActivityTopicUpdateTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // activityTopicId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // activityTopicColor
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // activityTopicColorText
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // activityTopicDescription
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // activityTopicName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sortSequence
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // legendUse
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // activityTrackId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // longActivityTrackId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EgActivityTopicUpdateTable entity, int offset) {
        // Refills an existing record in place, with the same per-column NULL handling as the
        // constructing form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActivityTopicId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActivityTopicColor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActivityTopicColorText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActivityTopicDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActivityTopicName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSortSequence(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Example: a stored 1 reads as true, 0 as false and NULL as null.
        entity.setLegendUse(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setActivityTrackId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLongActivityTrackId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(EgActivityTopicUpdateTable entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(EgActivityTopicUpdateTable entity) {
        // Returns null for every record, null included, since no key column exists.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports records as updateable, as the topic DAO does.
        return true;
    }
    
}
