/*
 * Maps EgActivityTopic objects to rows of the EG_ACTIVITY_TOPIC table through greenDAO's
 * AbstractDao, keyed by the Long _id column. bindValues writes an entity into a reused statement
 * by column position, and the two readEntity methods read the same positions back, so the
 * Properties ordinals, the CREATE TABLE column order and these indexes must stay in step. A cached
 * query lists the topics whose LONG_ACTIVITY_TRACK_ID equals a given value. The deep-load methods
 * join EG_ACTIVITY_TRACK through the DaoSession given to the second constructor, so each topic
 * comes back with its track already set.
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
 * DAO for table "EG_ACTIVITY_TOPIC".
*/
public class EgActivityTopicDao extends AbstractDao<EgActivityTopic, Long> {

    public static final String TABLENAME = "EG_ACTIVITY_TOPIC";

    /**
     * Properties of entity EgActivityTopic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key and maps to the _id column; each ordinal
         * from 0 to 9 is also the column offset that readKey and readEntity add to the cursor
         * offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id", "EG_ACTIVITY_TOPIC", "INTEGER");
        public final static Property ActivityTopicId = new Property(1, String.class, "activityTopicId", false, "ACTIVITY_TOPIC_ID", "EG_ACTIVITY_TOPIC", "TEXT");
        public final static Property ActivityTopicColor = new Property(2, String.class, "activityTopicColor", false, "ACTIVITY_TOPIC_COLOR", "EG_ACTIVITY_TOPIC", "TEXT");
        public final static Property ActivityTopicColorText = new Property(3, String.class, "activityTopicColorText", false, "ACTIVITY_TOPIC_COLOR_TEXT", "EG_ACTIVITY_TOPIC", "TEXT");
        public final static Property ActivityTopicDescription = new Property(4, String.class, "activityTopicDescription", false, "ACTIVITY_TOPIC_DESCRIPTION", "EG_ACTIVITY_TOPIC", "TEXT");
        public final static Property ActivityTopicName = new Property(5, String.class, "activityTopicName", false, "ACTIVITY_TOPIC_NAME", "EG_ACTIVITY_TOPIC", "TEXT");
        public final static Property SortSequence = new Property(6, String.class, "sortSequence", false, "SORT_SEQUENCE", "EG_ACTIVITY_TOPIC", "TEXT");
        /**
         * LegendUse is a Boolean kept in an INTEGER column: bindValues stores true as 1 and false
         * as 0, and reading treats any nonzero value as true.
         */
        public final static Property LegendUse = new Property(7, Boolean.class, "legendUse", false, "LEGEND_USE", "EG_ACTIVITY_TOPIC", "INTEGER");
        public final static Property ActivityTrackId = new Property(8, String.class, "activityTrackId", false, "ACTIVITY_TRACK_ID", "EG_ACTIVITY_TOPIC", "TEXT");
        /**
         * This numeric column is the one matched against EG_ACTIVITY_TRACK's _id by the relation
         * query and by the deep join; the text ActivityTrackId column takes no part in either.
         */
        public final static Property LongActivityTrackId = new Property(9, Long.class, "longActivityTrackId", false, "LONG_ACTIVITY_TRACK_ID", "EG_ACTIVITY_TOPIC", "INTEGER");
    };

    /**
     * Set only by the two-argument constructor; attachEntity hands it to each entity, and
     * getSelectDeep and loadCurrentDeep use it to reach the track DAO.
     */
    private DaoSession daoSession;

    /**
     * Built on the first relation lookup and reused afterwards with only its parameter replaced.
     */
    private Query<EgActivityTopic> egActivityTrack_EgActivityTopicListQuery;

    public EgActivityTopicDao(DaoConfig config) {
        super(config);
    }
    
    public EgActivityTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run on
        // a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite picks the row id when none is bound;
        // ACTIVITY_TOPIC_ID is UNIQUE, so inserting a second row with the same text id violates
        // the constraint.
        db.execSQL("CREATE TABLE " + constraint + "'EG_ACTIVITY_TOPIC' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ACTIVITY_TOPIC_ID' TEXT UNIQUE ," + // 1: activityTopicId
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
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_ACTIVITY_TOPIC'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, EgActivityTopic entity) {
        // The statement is reused and null fields are skipped below, so without clearing, a value
        // bound for the previous entity would stay in place instead of becoming NULL.
        stmt.clearBindings();
 
        entity.prepare();

        // Bind indexes are one-based, one above the property ordinal: id binds at 1 and
        // longActivityTrackId at 10.
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so NULL goes into the INTEGER PRIMARY KEY and SQLite
            // assigns the row id that updateKeyAfterInsert then copies back.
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
            stmt.bindLong(10, longActivityTrackId);
        }
    }

    @Override
    protected void attachEntity(EgActivityTopic entity) {
        super.attachEntity(entity);
        // Hands this DAO's session to each entity the base class attaches.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row slice starting at offset; a NULL there gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EgActivityTopic readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL before reading so an absent value becomes Java null
        // instead of 0 or false; the constructor arguments must follow the column order.
        EgActivityTopic entity = new EgActivityTopic( //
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
    public void readEntity(Cursor cursor, EgActivityTopic entity, int offset) {
        // Refills an existing entity in place, with the same per-column NULL handling as the
        // constructing form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActivityTopicId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActivityTopicColor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActivityTopicColorText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActivityTopicDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActivityTopicName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSortSequence(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Example: a stored 1 or 2 reads as true, 0 as false and NULL as null.
        entity.setLegendUse(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setActivityTrackId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLongActivityTrackId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EgActivityTopic entity, long rowId) {
        // Writes the row id SQLite returned into the entity, so a topic inserted with a null id
        // ends up holding its assigned key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EgActivityTopic entity) {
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
        return true;
    }
    
    /** Internal query to resolve the "egActivityTopicList" to-many relationship of EgActivityTrack. */
    public synchronized List<EgActivityTopic> _queryEgActivityTrack_EgActivityTopicList(Long longActivityTrackId) {
        // Synchronized because the cached query is shared: the first call builds it with the given
        // value as parameter 0, later calls only replace that parameter, and the lock keeps one
        // caller from swapping it before another's list() has run.
        if (egActivityTrack_EgActivityTopicListQuery == null) {
            QueryBuilder<EgActivityTopic> queryBuilder = queryBuilder();
            queryBuilder.where(Properties.LongActivityTrackId.eq(longActivityTrackId));
            egActivityTrack_EgActivityTopicListQuery = queryBuilder.build();
        } else {
            egActivityTrack_EgActivityTopicListQuery.setParameter(0, longActivityTrackId);
        }
        // Example: passing 5 returns every topic whose LONG_ACTIVITY_TRACK_ID is 5, or an empty
        // list when none match.
        return egActivityTrack_EgActivityTopicListQuery.list();
    }

    /**
     * Deep SELECT text, built once by getSelectDeep and reused by every deep load.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Topic columns come first under alias T, then all track columns under T0;
            // loadCurrentDeep relies on this order to find where the track columns begin.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getEgActivityTrackDao().getAllColumns());
            builder.append(" FROM EG_ACTIVITY_TOPIC T");
            // A LEFT JOIN keeps topics with no matching track or a NULL LONG_ACTIVITY_TRACK_ID,
            // and gives NULL in every T0 column for them.
            builder.append(" LEFT JOIN EG_ACTIVITY_TRACK T0 ON T.'LONG_ACTIVITY_TRACK_ID'=T0.'_id'");
            // The trailing space lets callers append a WHERE or other clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected EgActivityTopic loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the topic from column 0 onward, passing the lock flag on to the base class.
        EgActivityTopic entity = loadCurrent(cursor, 0, lock);
        // The track columns start right after the topic's own: with ten topic columns the track is
        // read from offset 10.
        int offset = getAllColumns().length;

        EgActivityTrack egActivityTrack = loadCurrentOther(daoSession.getEgActivityTrackDao(), cursor, offset);
        // The joined track is set on the topic here, so the caller gets both from one query.
        entity.setEgActivityTrack(egActivityTrack);

        return entity;    
    }

    public EgActivityTopic loadDeep(Long key) {
        // Deep loading by key needs a single-column primary key, which assertSinglePk checks
        // before any SQL is built.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the key comparison on alias T with a placeholder, so the key goes in as a bound
        // argument.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is bound as its decimal text, e.g. 42 becomes "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null; more than one row throws IllegalStateException with the row
            // count, since a key lookup must match at most one row.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every path, including the null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new EgActivityTopic objects. */
    public List<EgActivityTopic> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the cursor's row count before any row is read.
        int count = cursor.getCount();
        List<EgActivityTopic> list = new ArrayList<EgActivityTopic>(count);
        
        if (cursor.moveToFirst()) {
            // With an identity scope, it is locked once for the whole loop and room is reserved
            // for count entries, which is why each row is read with lock false; the finally block
            // releases the lock even if reading a row throws.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // An empty cursor yields an empty list without touching the identity scope.
        return list;
    }
    
    /**
     * Closes the cursor once loadAllDeepFromCursor returns or throws.
     */
    protected List<EgActivityTopic> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<EgActivityTopic> queryDeep(String where, String... selectionArg) {
        // where is appended straight after the deep SELECT's trailing space, so it should begin
        // with a clause keyword such as WHERE and name columns through the aliases T and T0;
        // selectionArg fills its ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
