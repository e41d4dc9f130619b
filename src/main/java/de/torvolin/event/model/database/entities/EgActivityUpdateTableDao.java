/*
 * Maps EgActivityUpdateTable objects to rows of the EG_ACTIVITY_UPDATE_TABLE SQLite table through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema, bindValues writes an
 * entity's twenty fields into a prepared statement, and the two readEntity overloads turn a cursor
 * row back into an entity. Column order is the contract they share: the Properties ordinals, the
 * CREATE TABLE column list, the 1-based bind indexes and the 0-based cursor offsets all follow one
 * sequence, so a new column must go in at the same position in all four. The key type is Void, so
 * the DAO keeps no key for its rows.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table EG_ACTIVITY_UPDATE_TABLE.
 */
public class EgActivityUpdateTableDao extends AbstractDao<EgActivityUpdateTable, Void> {

    /**
     * Table name for callers; createTable, dropTable and the Properties entries spell the name out
     * again as literals rather than using this constant, so a rename has to touch all of them.
     */
    public static final String TABLENAME = "EG_ACTIVITY_UPDATE_TABLE";

    /**
     * Properties of entity EgActivityUpdateTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its ordinal, which equals the column's cursor
         * offset and is one less than its bind index; every entry passes false as the primary-key
         * flag, Id included, which fits the Void key type.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID", "EG_ACTIVITY_UPDATE_TABLE", "INTEGER");
        public final static Property ActivityId = new Property(1, String.class, "activityId", false, "ACTIVITY_ID", "EG_ACTIVITY_UPDATE_TABLE", "TEXT");
        public final static Property ActivityCategoryId = new Property(2, String.class, "activityCategoryId", false, "ACTIVITY_CATEGORY_ID", "EG_ACTIVITY_UPDATE_TABLE", "TEXT");
        public final static Property LongActivityCategoryId = new Property(3, Long.class, "longActivityCategoryId", false, "LONG_ACTIVITY_CATEGORY_ID", "EG_ACTIVITY_UPDATE_TABLE", "INTEGER");
        public final static Property ActivityStructureId = new Property(4, String.class, "activityStructureId", false, "ACTIVITY_STRUCTURE_ID", "EG_ACTIVITY_UPDATE_TABLE", "TEXT");
        public final static Property LongActivityStructureId = new Property(5, Long.class, "longActivityStructureId", false, "LONG_ACTIVITY_STRUCTURE_ID", "EG_ACTIVITY_UPDATE_TABLE", "INTEGER");
        public final static Property ActivityTypeId = new Property(6, String.class, "activityTypeId", false, "ACTIVITY_TYPE_ID", "EG_ACTIVITY_UPDATE_TABLE", "TEXT");
        public final static Property LongActivityTypeId = new Property(7, Long.class, "longActivityTypeId", false, "LONG_ACTIVITY_TYPE_ID", "EG_ACTIVITY_UPDATE_TABLE", "INTEGER");
        public final static Property ActivityTopicId = new Property(8, String.class, "activityTopicId", false, "ACTIVITY_TOPIC_ID", "EG_ACTIVITY_UPDATE_TABLE", "TEXT");
        public final static Property LongActivityTopicId = new Property(9, Long.class, "longActivityTopicId", false, "LONG_ACTIVITY_TOPIC_ID", "EG_ACTIVITY_UPDATE_TABLE", "INTEGER");
        public final static Property ActivityDescription = new Property(10, String.class, "activityDescription", false, "ACTIVITY_DESCRIPTION", "EG_ACTIVITY_UPDATE_TABLE", "TEXT");
        public final static Property ActivitySubtitle = new Property(11, String.class, "activitySubtitle", false, "ACTIVITY_SUBTITLE", "EG_ACTIVITY_UPDATE_TABLE", "TEXT");
        public final static Property ActivityTitle = new Property(12, String.class, "activityTitle", false, "ACTIVITY_TITLE", "EG_ACTIVITY_UPDATE_TABLE", "TEXT");
        public final static Property ActivityPresentedBy = new Property(13, String.class, "activityPresentedBy", false, "ACTIVITY_PRESENTED_BY", "EG_ACTIVITY_UPDATE_TABLE", "TEXT");
        /**
         * The three Boolean properties are stored in INTEGER columns holding 1 or 0, as bindValues
         * writes them and readEntity reads them back.
         */
        public final static Property Bookable = new Property(14, Boolean.class, "bookable", false, "BOOKABLE", "EG_ACTIVITY_UPDATE_TABLE", "INTEGER");
        public final static Property ShowDetails = new Property(15, Boolean.class, "showDetails", false, "SHOW_DETAILS", "EG_ACTIVITY_UPDATE_TABLE", "INTEGER");
        public final static Property Searchable = new Property(16, Boolean.class, "searchable", false, "SEARCHABLE", "EG_ACTIVITY_UPDATE_TABLE", "INTEGER");
        public final static Property SortSequence = new Property(17, String.class, "sortSequence", false, "SORT_SEQUENCE", "EG_ACTIVITY_UPDATE_TABLE", "TEXT");
        public final static Property InfoUrl = new Property(18, String.class, "infoUrl", false, "INFO_URL", "EG_ACTIVITY_UPDATE_TABLE", "TEXT");
        /**
         * Stored and read as a plain string; this DAO does no conversion of its content.
         */
        public final static Property ActivityKeywordIdList_ser = new Property(19, String.class, "activityKeywordIdList_ser", false, "ACTIVITY_KEYWORD_ID_LIST_SER", "EG_ACTIVITY_UPDATE_TABLE", "TEXT");
    }


    /**
     * Both constructors only hand configuration to AbstractDao; the second also passes the
     * DaoSession that owns this DAO.
     */
    public EgActivityUpdateTableDao(DaoConfig config) {
        super(config);
    }

    public EgActivityUpdateTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // 'EG_ACTIVITY_UPDATE_TABLE' (...), so running it on a database that already has the table
        // does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is a plain INTEGER column, not a PRIMARY KEY, so SQLite neither fills it in nor
        // enforces uniqueness; no column is NOT NULL, so any field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'EG_ACTIVITY_UPDATE_TABLE' (" + //
                "'ID' INTEGER," + // 0: id
                "'ACTIVITY_ID' TEXT," + // 1: activityId
                "'ACTIVITY_CATEGORY_ID' TEXT," + // 2: activityCategoryId
                "'LONG_ACTIVITY_CATEGORY_ID' INTEGER," + // 3: longActivityCategoryId
                "'ACTIVITY_STRUCTURE_ID' TEXT," + // 4: activityStructureId
                "'LONG_ACTIVITY_STRUCTURE_ID' INTEGER," + // 5: longActivityStructureId
                "'ACTIVITY_TYPE_ID' TEXT," + // 6: activityTypeId
                "'LONG_ACTIVITY_TYPE_ID' INTEGER," + // 7: longActivityTypeId
                "'ACTIVITY_TOPIC_ID' TEXT," + // 8: activityTopicId
                "'LONG_ACTIVITY_TOPIC_ID' INTEGER," + // 9: longActivityTopicId
                "'ACTIVITY_DESCRIPTION' TEXT," + // 10: activityDescription
                "'ACTIVITY_SUBTITLE' TEXT," + // 11: activitySubtitle
                "'ACTIVITY_TITLE' TEXT," + // 12: activityTitle
                "'ACTIVITY_PRESENTED_BY' TEXT," + // 13: activityPresentedBy
                "'BOOKABLE' INTEGER," + // 14: bookable
                "'SHOW_DETAILS' INTEGER," + // 15: showDetails
                "'SEARCHABLE' INTEGER," + // 16: searchable
                "'SORT_SEQUENCE' TEXT," + // 17: sortSequence
                "'INFO_URL' TEXT," + // 18: infoUrl
                "'ACTIVITY_KEYWORD_ID_LIST_SER' TEXT);"); // 19: activityKeywordIdList_ser
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_ACTIVITY_UPDATE_TABLE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EgActivityUpdateTable entity) {
        // The statement is reused from one entity to the next; because null fields below are
        // skipped rather than bound, clearing first leaves each skipped parameter as NULL instead
        // of the previous entity's value.
        stmt.clearBindings();
 
        // prepare runs before any getter is read, so whatever it sets on the entity is in place
        // when the values are bound.
        entity.prepare();
        
        // Each non-null field binds at its Property ordinal plus one, because SQLiteStatement
        // parameters start at 1; the id at ordinal 0 goes to parameter 1.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindString(2, activityId);
        }
 
        String activityCategoryId = entity.getActivityCategoryId();
        if (activityCategoryId != null) {
            stmt.bindString(3, activityCategoryId);
        }
 
        Long longActivityCategoryId = entity.getLongActivityCategoryId();
        if (longActivityCategoryId != null) {
            stmt.bindLong(4, longActivityCategoryId);
        }
 
        String activityStructureId = entity.getActivityStructureId();
        if (activityStructureId != null) {
            stmt.bindString(5, activityStructureId);
        }
 
        Long longActivityStructureId = entity.getLongActivityStructureId();
        if (longActivityStructureId != null) {
            stmt.bindLong(6, longActivityStructureId);
        }
 
        String activityTypeId = entity.getActivityTypeId();
        if (activityTypeId != null) {
            stmt.bindString(7, activityTypeId);
        }
 
        Long longActivityTypeId = entity.getLongActivityTypeId();
        if (longActivityTypeId != null) {
            stmt.bindLong(8, longActivityTypeId);
        }
 
        String activityTopicId = entity.getActivityTopicId();
        if (activityTopicId != null) {
            stmt.bindString(9, activityTopicId);
        }
 
        Long longActivityTopicId = entity.getLongActivityTopicId();
        if (longActivityTopicId != null) {
            stmt.bindLong(10, longActivityTopicId);
        }
 
        String activityDescription = entity.getActivityDescription();
        if (activityDescription != null) {
            stmt.bindString(11, activityDescription);
        }
 
        String activitySubtitle = entity.getActivitySubtitle();
        if (activitySubtitle != null) {
            stmt.bindString(12, activitySubtitle);
        }
 
        String activityTitle = entity.getActivityTitle();
        if (activityTitle != null) {
            stmt.bindString(13, activityTitle);
        }
 
        String activityPresentedBy = entity.getActivityPresentedBy();
        if (activityPresentedBy != null) {
            stmt.bindString(14, activityPresentedBy);
        }
 
        Boolean bookable = entity.getBookable();
        if (bookable != null) {
            // Booleans are bound as 1 or 0; for example, bookable true binds 1 at parameter 15,
            // while a null Boolean stays NULL instead of turning into false.
            stmt.bindLong(15, bookable ? 1l: 0l);
        }
 
        Boolean showDetails = entity.getShowDetails();
        if (showDetails != null) {
            stmt.bindLong(16, showDetails ? 1l: 0l);
        }
 
        Boolean searchable = entity.getSearchable();
        if (searchable != null) {
            stmt.bindLong(17, searchable ? 1l: 0l);
        }
 
        String sortSequence = entity.getSortSequence();
        if (sortSequence != null) {
            stmt.bindString(18, sortSequence);
        }
 
        String infoUrl = entity.getInfoUrl();
        if (infoUrl != null) {
            stmt.bindString(19, infoUrl);
        }
 
        String activityKeywordIdList_ser = entity.getActivityKeywordIdList_ser();
        if (activityKeywordIdList_ser != null) {
            // Parameter 20 pairs with ordinal 19, the last of the twenty columns.
            stmt.bindString(20, activityKeywordIdList_ser);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The key type is Void, so null is returned for every row and nothing is read from the
        // cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public EgActivityUpdateTable readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing the row's values in column order to its twenty-argument
        // constructor. The offset is added to every index so the entity's columns can start
        // anywhere in a wider cursor row; with offset 5, for example, id comes from column 5 and
        // the keyword list from column 24. Each column is checked with isNull first so SQL NULL
        // becomes Java null rather than 0, and the Boolean columns read as true for any nonzero
        // short, so a stored 1 gives true and 0 gives false.
        EgActivityUpdateTable entity = new EgActivityUpdateTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // activityId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // activityCategoryId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // longActivityCategoryId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // activityStructureId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // longActivityStructureId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // activityTypeId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // longActivityTypeId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // activityTopicId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // longActivityTopicId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // activityDescription
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // activitySubtitle
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // activityTitle
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // activityPresentedBy
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // bookable
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // showDetails
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // searchable
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // sortSequence
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // infoUrl
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // activityKeywordIdList_ser
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EgActivityUpdateTable entity, int offset) {
        // Same mapping as the constructor-based overload, but it writes into an existing entity
        // through its setters so a loaded object can be refreshed from a row; every field is
        // overwritten, with null wherever the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActivityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActivityCategoryId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLongActivityCategoryId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setActivityStructureId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLongActivityStructureId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setActivityTypeId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLongActivityTypeId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setActivityTopicId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLongActivityTopicId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setActivityDescription(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setActivitySubtitle(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setActivityTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setActivityPresentedBy(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBookable(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setShowDetails(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setSearchable(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setSortSequence(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setInfoUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setActivityKeywordIdList_ser(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(EgActivityUpdateTable entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(EgActivityUpdateTable entity) {
        // No entity carries a key under the Void key type, so null is returned for each one.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports to AbstractDao that entities of this type may be updated.
        return true;
    }
    
}
