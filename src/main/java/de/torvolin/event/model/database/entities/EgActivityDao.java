/*
 * Maps EgActivity objects to and from the EG_ACTIVITY SQLite table by extending AbstractDao.
 * createTable and dropTable manage the schema. bindValues writes an entity's twenty fields into a
 * statement by position, and the two readEntity methods rebuild those fields from a cursor in the
 * same column order. Four lazily built, cached queries return the activities that share a given
 * long type, category, structure or topic id. Deep loading joins the four related tables in one
 * SELECT and splits each cursor row into the activity and its related objects by column offset, so
 * the column order in getSelectDeep and the offset steps in loadCurrentDeep must stay in step.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/** 
 * DAO for table "EG_ACTIVITY".
*/
public class EgActivityDao extends AbstractDao<EgActivity, Long> {

    /**
     * Used in the Properties column descriptors. The SQL strings in createTable, dropTable and
     * getSelectDeep spell the table name out again, so a rename must change them too.
     */
    public static final String TABLENAME = "EG_ACTIVITY";
    /**
     * Set only by the two-argument constructor; the other constructor leaves it null. attachEntity
     * hands it to every attached entity, and getSelectDeep and loadCurrentDeep ask it for the
     * related DAOs, so deep loading needs it to be set.
     */
    private DaoSession daoSession;

    /**
     * Each of these four queries is built on first use by its matching _query method and then
     * reused with a new parameter, so one Query object per relation lives as long as the DAO.
     */
    private Query<EgActivity> egActivityType_EgActivityListQuery;
    private Query<EgActivity> egActivityCategory_EgActivityListQuery;
    private Query<EgActivity> egActivityStructure_EgActivityListQuery;
    private Query<EgActivity> egActivityTopic_EgActivityListQuery;

    /**
     * Properties of entity EgActivity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It equals the column's position in createTable
         * and the index readEntity reads at offset plus ordinal, and it is one less than the bind
         * index used in bindValues. Id maps to the _id primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id", TABLENAME, "INTEGER");
        public final static Property ActivityId = new Property(1, String.class, "activityId", false, "ACTIVITY_ID", TABLENAME, "TEXT");
        public final static Property ActivityCategoryId = new Property(2, String.class, "activityCategoryId", false, "ACTIVITY_CATEGORY_ID", TABLENAME, "TEXT");
        /**
         * Each text id column is paired with a Long column. Only the Long columns (ordinals 3, 5,
         * 7 and 9) are used by the relation queries and the joins in getSelectDeep.
         */
        public final static Property LongActivityCategoryId = new Property(3, Long.class, "longActivityCategoryId", false, "LONG_ACTIVITY_CATEGORY_ID", TABLENAME, "INTEGER");
        public final static Property ActivityStructureId = new Property(4, String.class, "activityStructureId", false, "ACTIVITY_STRUCTURE_ID", TABLENAME, "TEXT");
        public final static Property LongActivityStructureId = new Property(5, Long.class, "longActivityStructureId", false, "LONG_ACTIVITY_STRUCTURE_ID", TABLENAME, "INTEGER");
        public final static Property ActivityTypeId = new Property(6, String.class, "activityTypeId", false, "ACTIVITY_TYPE_ID", TABLENAME, "TEXT");
        public final static Property LongActivityTypeId = new Property(7, Long.class, "longActivityTypeId", false, "LONG_ACTIVITY_TYPE_ID", TABLENAME, "INTEGER");
        public final static Property ActivityTopicId = new Property(8, String.class, "activityTopicId", false, "ACTIVITY_TOPIC_ID", TABLENAME, "TEXT");
        public final static Property LongActivityTopicId = new Property(9, Long.class, "longActivityTopicId", false, "LONG_ACTIVITY_TOPIC_ID", TABLENAME, "INTEGER");
        public final static Property ActivityDescription = new Property(10, String.class, "activityDescription", false, "ACTIVITY_DESCRIPTION", TABLENAME, "TEXT");
        public final static Property ActivitySubtitle = new Property(11, String.class, "activitySubtitle", false, "ACTIVITY_SUBTITLE", TABLENAME, "TEXT");
        public final static Property ActivityTitle = new Property(12, String.class, "activityTitle", false, "ACTIVITY_TITLE", TABLENAME, "TEXT");
        public final static Property ActivityPresentedBy = new Property(13, String.class, "activityPresentedBy", false, "ACTIVITY_PRESENTED_BY", TABLENAME, "TEXT");
        /**
         * The three Boolean properties are stored as INTEGER 1 or 0, written in bindValues and
         * read back in readEntity.
         */
        public final static Property Bookable = new Property(14, Boolean.class, "bookable", false, "BOOKABLE", TABLENAME, "INTEGER");
        public final static Property ShowDetails = new Property(15, Boolean.class, "showDetails", false, "SHOW_DETAILS", TABLENAME, "INTEGER");
        public final static Property Searchable = new Property(16, Boolean.class, "searchable", false, "SEARCHABLE", TABLENAME, "INTEGER");
        public final static Property SortSequence = new Property(17, String.class, "sortSequence", false, "SORT_SEQUENCE", TABLENAME, "TEXT");
        public final static Property InfoUrl = new Property(18, String.class, "infoUrl", false, "INFO_URL", TABLENAME, "TEXT");
        public final static Property ActivityKeywordIdList_ser = new Property(19, String.class, "activityKeywordIdList_ser", false, "ACTIVITY_KEYWORD_ID_LIST_SER", TABLENAME, "TEXT");
    };


    /**
     * Leaves daoSession null, so entities attached through this DAO get a null session and the
     * deep-loading methods cannot reach the related DAOs.
     */
    public EgActivityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session both in the superclass and in the daoSession field used for deep loads and
     * entity attachment.
     */
    public EgActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'EG_ACTIVITY'
        // (...), so running it when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order 0 to 19, matching Properties. Declaring _id as INTEGER
        // PRIMARY KEY makes it the SQLite rowid. ACTIVITY_ID is UNIQUE, so inserting a second row
        // with the same non-null activityId fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "'EG_ACTIVITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ACTIVITY_ID' TEXT UNIQUE ," + // 1: activityId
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
        // With ifExists false, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_ACTIVITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EgActivity entity) {
        // The statement is reused across entities. Clearing first resets every parameter to NULL,
        // so a null field below, which is simply left unbound, is written as NULL rather than as
        // the previous entity's value.
        stmt.clearBindings();

        // Runs before any getter is read, so a field that prepare() changes is bound with its new
        // value.
        entity.prepare();
 
        // A null id leaves parameter 1 NULL, which lets SQLite assign the next rowid on insert;
        // updateKeyAfterInsert then copies that rowid back into the entity.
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
            // Booleans are written as 1 for true and 0 for false. A null Boolean stays NULL, so
            // each of these columns has three states.
            stmt.bindLong(15, bookable ? 1L: 0L);
        }
 
        Boolean showDetails = entity.getShowDetails();
        if (showDetails != null) {
            stmt.bindLong(16, showDetails ? 1L: 0L);
        }
 
        Boolean searchable = entity.getSearchable();
        if (searchable != null) {
            stmt.bindLong(17, searchable ? 1L: 0L);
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
            // The bind index is the ordinal plus one: activityKeywordIdList_ser has ordinal 19 and
            // goes to parameter 20, the last column.
            stmt.bindString(20, activityKeywordIdList_ser);
        }
    }

    @Override
    protected void attachEntity(EgActivity entity) {
        // The superclass step runs first, then the entity receives this DAO's session, which is
        // null if the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so with offset 0 it reads _id. A
        // NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EgActivity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column ordinals 0 to 19, each read at offset plus
        // ordinal. That lets the method also work on joined rows where these columns do not start
        // at index 0. For example, reading a row with offset 0, a value of 1 in column 14 gives
        // bookable true.
        EgActivity entity = new EgActivity( //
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
    public void readEntity(Cursor cursor, EgActivity entity, int offset) {
        // Overwrites every field of an existing entity using the same offset-plus-ordinal mapping
        // as the constructing readEntity. A NULL column sets the field to null rather than keeping
        // its old value.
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
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and a value such as
        // 2 would also give true.
        entity.setBookable(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setShowDetails(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setSearchable(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setSortSequence(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setInfoUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setActivityKeywordIdList_ser(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EgActivity entity, long rowId) {
        // Because _id is the rowid alias, the rowid SQLite returns for the insert is the entity's
        // id. For example, a row inserted as rowid 42 leaves entity.getId() equal to 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EgActivity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports to the superclass that stored EgActivity rows may be updated.
        return true;
    }
    
    /** Internal query to resolve the "egActivityList" to-many relationship of EgActivityType. */
    public synchronized List<EgActivity> _queryEgActivityType_EgActivityList(Long longActivityTypeId) {
        // The first call builds a query with the given id as its only parameter and caches it;
        // later calls rebind parameter 0 and reuse that query. synchronized keeps a second caller
        // from rebinding the shared query between one caller's setParameter and list.
        if (egActivityType_EgActivityListQuery == null) {
            QueryBuilder<EgActivity> queryBuilder = queryBuilder();
            queryBuilder.where(Properties.LongActivityTypeId.eq(longActivityTypeId));
            egActivityType_EgActivityListQuery = queryBuilder.build();
        } else {
            egActivityType_EgActivityListQuery.setParameter(0, longActivityTypeId);
        }
        // Runs with whichever id was bound on this call.
        return egActivityType_EgActivityListQuery.list();
    }

    /** Internal query to resolve the "egActivityList" to-many relationship of EgActivityCategory. */
    public synchronized List<EgActivity> _queryEgActivityCategory_EgActivityList(Long longActivityCategoryId) {
        // Uses the same build-once-then-rebind pattern as the type relation, keyed on
        // LONG_ACTIVITY_CATEGORY_ID.
        if (egActivityCategory_EgActivityListQuery == null) {
            QueryBuilder<EgActivity> queryBuilder = queryBuilder();
            queryBuilder.where(Properties.LongActivityCategoryId.eq(longActivityCategoryId));
            egActivityCategory_EgActivityListQuery = queryBuilder.build();
        } else {
            egActivityCategory_EgActivityListQuery.setParameter(0, longActivityCategoryId);
        }
        return egActivityCategory_EgActivityListQuery.list();
    }

    /** Internal query to resolve the "egActivityList" to-many relationship of EgActivityStructure. */
    public synchronized List<EgActivity> _queryEgActivityStructure_EgActivityList(Long longActivityStructureId) {
        // Uses the same build-once-then-rebind pattern, keyed on LONG_ACTIVITY_STRUCTURE_ID.
        if (egActivityStructure_EgActivityListQuery == null) {
            QueryBuilder<EgActivity> queryBuilder = queryBuilder();
            queryBuilder.where(Properties.LongActivityStructureId.eq(longActivityStructureId));
            egActivityStructure_EgActivityListQuery = queryBuilder.build();
        } else {
            egActivityStructure_EgActivityListQuery.setParameter(0, longActivityStructureId);
        }
        return egActivityStructure_EgActivityListQuery.list();
    }

    /** Internal query to resolve the "egActivityList" to-many relationship of EgActivityTopic. */
    public synchronized List<EgActivity> _queryEgActivityTopic_EgActivityList(Long longActivityTopicId) {
        // Uses the same build-once-then-rebind pattern, keyed on LONG_ACTIVITY_TOPIC_ID.
        if (egActivityTopic_EgActivityListQuery == null) {
            QueryBuilder<EgActivity> queryBuilder = queryBuilder();
            queryBuilder.where(Properties.LongActivityTopicId.eq(longActivityTopicId));
            egActivityTopic_EgActivityListQuery = queryBuilder.build();
        } else {
            egActivityTopic_EgActivityListQuery.setParameter(0, longActivityTopicId);
        }
        return egActivityTopic_EgActivityListQuery.list();
    }

    /**
     * Caches the deep SELECT text that getSelectDeep builds once. It has no WHERE part, so callers
     * append their own.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        // Built lazily because it needs the related DAOs from daoSession.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Column blocks are listed in the order T, T0, T1, T2, T3. loadCurrentDeep reads them
            // back at offsets that assume exactly this order, so reordering here must be matched
            // there.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getEgActivityTypeDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getEgActivityCategoryDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getEgActivityStructureDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getEgActivityTopicDao().getAllColumns());
            builder.append(" FROM EG_ACTIVITY T");
            // LEFT JOINs keep an activity in the result even when its long id is NULL or matches
            // no row; the related table's columns are then NULL for that row.
            builder.append(" LEFT JOIN EG_ACTIVITY_TYPE T0 ON T.'LONG_ACTIVITY_TYPE_ID'=T0.'_id'");
            builder.append(" LEFT JOIN EG_ACTIVITY_CATEGORY T1 ON T.'LONG_ACTIVITY_CATEGORY_ID'=T1.'_id'");
            builder.append(" LEFT JOIN EG_ACTIVITY_STRUCTURE T2 ON T.'LONG_ACTIVITY_STRUCTURE_ID'=T2.'_id'");
            builder.append(" LEFT JOIN EG_ACTIVITY_TOPIC T3 ON T.'LONG_ACTIVITY_TOPIC_ID'=T3.'_id'");
            // The trailing space lets callers append "WHERE ..." directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected EgActivity loadCurrentDeep(Cursor cursor, boolean lock) {
        // The activity's own columns start at index 0, so the first related block starts at its
        // column count. With the 20 EgActivity columns, T0 starts at index 20, and if the type
        // table had n columns, T1 would start at 20 plus n.
        EgActivity entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        // After each related entity, the offset advances by that DAO's column count. These are the
        // same column lists used to build the SELECT, so each block is read into its own object.
        EgActivityType egActivityType = loadCurrentOther(daoSession.getEgActivityTypeDao(), cursor, offset);
        entity.setEgActivityType(egActivityType);
        offset += daoSession.getEgActivityTypeDao().getAllColumns().length;

        EgActivityCategory egActivityCategory = loadCurrentOther(daoSession.getEgActivityCategoryDao(), cursor, offset);
        entity.setEgActivityCategory(egActivityCategory);
        offset += daoSession.getEgActivityCategoryDao().getAllColumns().length;

        EgActivityStructure egActivityStructure = loadCurrentOther(daoSession.getEgActivityStructureDao(), cursor, offset);
        entity.setEgActivityStructure(egActivityStructure);
        offset += daoSession.getEgActivityStructureDao().getAllColumns().length;

        // Topic is the last block, so no further offset step is needed.
        EgActivityTopic egActivityTopic = loadCurrentOther(daoSession.getEgActivityTopicDao(), cursor, offset);
        entity.setEgActivityTopic(egActivityTopic);

        return entity;    
    }

    public EgActivity loadDeep(Long key) {
        // Checks that the entity has a single primary key column before a one-value key array is
        // built for it.
        assertSinglePk();
        // A null key returns null without querying.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T.'_id'=? so the key is compared with the activity's own id, not with a joined
        // table's _id.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // rawQuery takes string arguments, so the Long key is passed as its decimal text; for
        // example, 42 is passed as "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null. More than one row throws with the row count, and the finally
            // block still closes the cursor.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because, unlike in loadAllDeepFromCursor, nothing has locked the
            // identity scope yet.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new EgActivity objects. */
    public List<EgActivity> loadAllDeepFromCursor(Cursor cursor) {
        // Reads from the first row whatever the cursor's current position is, and does not close
        // the cursor; loadDeepAllAndCloseCursor does that.
        int count = cursor.getCount();
        List<EgActivity> list = new ArrayList<EgActivity>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and sized for count entries,
            // which is why each row is loaded with lock false. An empty cursor skips the lock and
            // returns an empty list.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally releases the scope even if reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor whether loading succeeds or throws.
     */
    protected List<EgActivity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<EgActivity> queryDeep(String where, String... selectionArg) {
        // where is appended as is after the join text, so it should start with a clause keyword
        // such as WHERE and name columns with the aliases T and T0 to T3. For example,
        // queryDeep("WHERE T.'BOOKABLE'=?", "1") returns bookable activities. Each selectionArg
        // fills one ? in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
