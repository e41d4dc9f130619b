/*
 * Extends the generated database connection with one lazily created shared instance and hand-built
 * SQLite queries for the session list, the topic and structure filters, object names and news
 * icons. Raw query results are wrapped in small cursor classes that look up each column index once
 * by its alias in the constructor, then move the cursor to the requested row before each read.
 * findSessionsByFilter builds the SELECT, FROM and WHERE parts separately and collects the bound
 * arguments in the same order as their placeholders; findSessionsByWordsString writes the
 * free-text part. Callers get the instance from getConnection, and closeConnection closes the
 * database and clears the instance so the next getConnection opens it again.
 */
package de.torvolin.event.model.database.greendao;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import de.torvolin.event.EventApplication;
import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.database.entities.EgActivity;
import de.torvolin.event.model.database.entities.EgActivityCategory;
import de.torvolin.event.model.database.entities.EgActivityDao;
import de.torvolin.event.model.database.entities.EgActivityKeyword;
import de.torvolin.event.model.database.entities.EgActivityStructureDao;
import de.torvolin.event.model.database.entities.EgActivityTopicDao;
import de.torvolin.event.model.database.entities.EgActivityTypeDao;
import de.torvolin.event.model.database.entities.EgLocationAreaDao;
import de.torvolin.event.model.database.entities.EgNewsIcon;
import de.torvolin.event.model.database.entities.EgNewsIconDao;
import de.torvolin.event.model.database.entities.EgObject;
import de.torvolin.event.model.database.entities.EgObjectDao;
import de.torvolin.event.model.database.entities.EgRoomDao;
import de.torvolin.event.model.database.entities.EgSessionDao;
import de.torvolin.event.model.database.entities.EgTimeFrame;
import de.torvolin.event.model.database.entities.EgTimeFrameDao;
import de.torvolin.event.model.search.AccessibilityFilter;
import de.torvolin.event.model.search.SessionSearchFilter;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.EgDuration;
import de.torvolin.kirchentag15.model.helper.EgSearchWord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Data mapper and connection handler of database
 */
public class DatabaseConnection extends GreenDaoDatabaseConnection {
    public static final String DATABASE_NAME = "torvolin15.db";
    /**
     * The one shared instance; null until the first getConnection call and again after
     * closeConnection.
     */
    protected static DatabaseConnection CONNECTION;

    /**
     * Keeps only time frames whose legend-use flag is true, removing the others from the list the
     * superclass returned.
     */
    @Override
    public List<EgTimeFrame> getAllEgTimeFrame() {
        List<EgTimeFrame> timeFrames = super.getAllEgTimeFrame();
        // The loop runs backwards so that removing index i does not shift elements still to be
        // checked; with flags [true, false, false], index 2 and then index 1 are removed and index
        // 0 stays.
        for (int i = timeFrames.size() - 1; i >= 0; i--) {
            if (!timeFrames.get(i).getLegendUse())
                timeFrames.remove(i);
        }
        return timeFrames;
    }

    /**
     * Path of the database file behind the open handle in _db.
     */
    public String getPath() {
        return _db.getPath();
    }

    /**
     * Does nothing when no instance exists; otherwise closes the handle and clears the instance.
     */
    public static void closeConnection() {
        if (CONNECTION != null) {
            // CONNECTION is non-null here, so this returns the existing instance and opens nothing
            // new.
            DatabaseConnection c = DatabaseConnection.getConnection();
            c._db.close();
            // Cleared so that a later getConnection builds a new connection instead of handing out
            // the closed one.
            CONNECTION = null;
        }
    }

    /**
     * Empties the news item table through its DAO.
     */
    public void deleteAllMessages() {
        _daoEgNewsItem.deleteAll();
    }

    /**
     * Creates the instance on first use from the database file the application reports, then
     * returns that same object on every later call until closeConnection.
     */
    public static DatabaseConnection getConnection() {
        if (CONNECTION == null) {
            CONNECTION = new DatabaseConnection(EventApplication.getInstance(), EventApplication.getInstance().getDatabaseFile().getAbsolutePath());
            return CONNECTION;
        } else {
            return CONNECTION;
        }
    }

    /**
     * Protected so instances come from getConnection; dbName is passed to the superclass
     * unchanged, and getConnection gives it an absolute file path.
     */
    protected DatabaseConnection(Context c, String dbName) {
        super(c, dbName);
    }

    /**
     * Matches activities whose topic id and structure id both equal the arguments; the two
     * conditions given to where() are combined with AND by the greenDAO query builder. The query
     * runs while holding the lock on _ds.
     */
    public List<EgActivity> getActivitiesWithTopicAndStructure(long topicId, long structureId) {
        synchronized (_ds) {
            List<EgActivity> _coll = _ds.queryBuilder(EgActivity.class)
                    .where(EgActivityDao.Properties.LongActivityTopicId.eq(topicId), EgActivityDao.Properties.LongActivityStructureId.eq(structureId)).list();
            return _coll;
        }
    }

    /**
     * Finds one news icon by its image URL. It returns null when no row matches and throws when
     * several rows do. The cursor is closed on each of these paths.
     */
    public EgNewsIcon getNewsIconWithUrl(String iconUrl) {
        StringBuilder requestString = new StringBuilder();
        //SELECT, columns
        requestString.append("SELECT ");
        requestString.append("*");

        //FROM, table entities
        requestString.append(" FROM ");
        requestString.append("EG_NEWS_ICON");

        requestString.append(" WHERE ");
        requestString.append(EgNewsIconDao.Properties.ImageURL.columnName);
        requestString.append(" = ");
        // The URL is bound as an argument, so quotes or other characters in it cannot change the
        // SQL text.
        requestString.append("?");
        Log.i("DatabaseConnection", "Query: '" + requestString.toString() + "'");
        Log.i("DatabaseConnection", "Arguments: '" + iconUrl + "'");
        Cursor c = _db.rawQuery(requestString.toString(), new String[]{iconUrl});
        Log.i("DatabaseConnection", "Result: " + c.getCount() + " elements");

        EgNewsIcon newsIcon = null;

        if (c.getCount() == 1) {
            c.moveToFirst();
            newsIcon = new EgNewsIcon();
            // Columns are read by position, so this relies on the EG_NEWS_ICON column order: id,
            // image URL, image code.
            newsIcon.setId(c.getLong(0));
            newsIcon.setImageCode(c.getBlob(2));
            // The URL is taken from the argument instead of being read from the row, since the
            // WHERE clause makes them equal.
            newsIcon.setImageURL(iconUrl);
        } else {
            // A count of zero leaves newsIcon null; any count above one aborts.
            if (c.getCount() != 0) {
                c.close();
                throw new RuntimeException("Multiple NewsIcons with same URL");
            }
        }

        c.close();
        return newsIcon;
    }

    /**
     * Wraps the cursor from getTopicStructureCursor; each getter moves the cursor to row i, which
     * counts from 0 to getRowCount() - 1, and reads a column located by its alias.
     */
    public static class TopicStructureCursor {
        public final static String TOPIC_ID = "TID";
        public final static String STRUCTURE_ID = "SID";
        public final static String TOPIC_NAME = "TNAME";
        public final static String STRUCTURE_NAME = "SNAME";
        public final Cursor c;
        /**
         * Indexes are found once from the aliases; getColumnIndex gives -1 for a name the query
         * did not produce.
         */
        private final int TOPIC_ID_index, STRUCTURE_ID_index, TOPIC_NAME_index, STRUCTURE_NAME_index;

        public TopicStructureCursor(Cursor c) {
            this.c = c;
            TOPIC_ID_index = c.getColumnIndex(TOPIC_ID);
            STRUCTURE_ID_index = c.getColumnIndex(STRUCTURE_ID);
            TOPIC_NAME_index = c.getColumnIndex(TOPIC_NAME);
            STRUCTURE_NAME_index = c.getColumnIndex(STRUCTURE_NAME);

        }

        public int getRowCount() {
            return c.getCount();
        }

        public Long getStructureId(int i) {
            c.moveToPosition(i);
            return c.getLong(STRUCTURE_ID_index);
        }

        public String getStructureName(int i) {
            c.moveToPosition(i);
            return c.getString(STRUCTURE_NAME_index);
        }

        public Long getTopicId(int i) {
            c.moveToPosition(i);
            return c.getLong(TOPIC_ID_index);
        }

        public String getTopicName(int i) {
            c.moveToPosition(i);
            return c.getString(TOPIC_NAME_index);
        }
    }

    /**
     * This method queries the needed data to display topic and structure filters
     * The resulting cursor has following columns
     * "TID" TOPIC_ID
     * "SID" STRUCTURE_ID
     * "TNAME" TOPIC_NAME
     * "SNAME" STRUCTURE_NAME
     * ordered by sort sequences of activity topics and activity structures
     */
    public TopicStructureCursor getTopicStructureCursor() {
        // Table names end with a space so that an alias can follow directly; "EG_ACTIVITY " + "a"
        // gives "EG_ACTIVITY a".
        final String EG_ACTIVITY_TOPIC = "EG_ACTIVITY_TOPIC ", EG_ACTIVITY = "EG_ACTIVITY ", EG_ACTIVITY_STRUCTURE = "EG_ACTIVITY_STRUCTURE ";
        final String topic = "t", structure = "s", activity = "a";
        // The id column name from the activity DAO is used for all three tables, and the sort
        // sequence name from the topic DAO orders both topics and structures, so the tables must
        // share these column names.
        final String idCN = EgActivityDao.Properties.Id.columnName, LONG_ACTIVITY_STRUCTURE_ID = EgActivityDao.Properties.LongActivityStructureId.columnName, LONG_ACTIVITY_TOPIC_ID = EgActivityDao.Properties.LongActivityTopicId.columnName, SORT_SEQUENCE = EgActivityTopicDao.Properties.SortSequence.columnName, ACTIVITY_TOPIC_NAME = EgActivityTopicDao.Properties.ActivityTopicName.columnName, ACTIVITY_STRUCTURE_NAME = EgActivityStructureDao.Properties.ActivityStructureName.columnName;
        // DISTINCT reduces activities with the same topic and structure to one row per pair; three
        // activities with topic 2 and structure 5 give one row with TID 2 and SID 5. The inner
        // joins leave out activities whose topic or structure row is missing.
        final String queryString = "SELECT DISTINCT " + topic + "." + idCN + " AS " + TopicStructureCursor.TOPIC_ID + ", "
                + topic + "." + ACTIVITY_TOPIC_NAME + " AS " + TopicStructureCursor.TOPIC_NAME + ", "
                + structure + "." + ACTIVITY_STRUCTURE_NAME + " AS " + TopicStructureCursor.STRUCTURE_NAME + ", "
                + structure + "." + idCN + " AS " + TopicStructureCursor.STRUCTURE_ID + " "
                + "FROM " + EG_ACTIVITY + activity + " "
                + "JOIN " + EG_ACTIVITY_STRUCTURE + structure + " ON " + structure + "." + idCN + " = " + activity + "." + LONG_ACTIVITY_STRUCTURE_ID + " "
                + "JOIN " + EG_ACTIVITY_TOPIC + topic + " ON " + topic + "." + idCN + " = " + activity + "." + LONG_ACTIVITY_TOPIC_ID + " "
                + "ORDER BY " + topic + "." + SORT_SEQUENCE + ", " + structure + "." + SORT_SEQUENCE;
        // The query runs while holding the lock on _db.
        synchronized (_db) {
            return new TopicStructureCursor(_db.rawQuery(queryString, null));
        }
    }


    /**
     * Returns the legend time frame whose dates contain the given date, skipping the frame with id
     * "default". If none contains it, it returns the frame with the earliest start. The exception
     * is a date not before the event start and after the event end, which gets the frame with the
     * latest start. It returns null when no frame other than "default" exists.
     */
    public EgTimeFrame getTimeFrameOfDate(EgDate date) {
        List<EgTimeFrame> tfs = getAllEgTimeFrame();
        EgTimeFrame currentTF = null;
        EgTimeFrame lastTF = null;
        for (EgTimeFrame tf : tfs) {
            if (tf.getTimeFrameId().equals("default"))
                continue;
            // A match returns at once, so when frames overlap the first containing frame in list
            // order wins.
            if (date.between(tf.getTimeFrameStartEgDate(), tf.getTimeFrameEndEgDate())) {
                currentTF = tf;
                return currentTF;
            } else {
                // Keeps the earliest-starting frame seen so far; the strict before comparison
                // keeps the first one on ties.
                if (currentTF == null)
                    currentTF = tf;
                else if (tf.getTimeFrameStartEgDate().before(currentTF.getTimeFrameStartEgDate()))
                    currentTF = tf;
                // Keeps the latest-starting frame seen so far, used only by the check after the
                // loop.
                if (lastTF == null)
                    lastTF = tf;
                else if (tf.getTimeFrameStartEgDate().after(lastTF.getTimeFrameStartEgDate()))
                    lastTF = tf;
            }
        }
        // For frames starting on event days 1, 2 and 3 and a date after the event end, the loop
        // leaves currentTF at the day 1 frame and this check switches to the day 3 frame. A date
        // before the event start keeps the day 1 frame.
        if ((!date.before(EventAppSettingStore.getInstance().getEventStartDate())) && (date.after(EventAppSettingStore.getInstance().getEventEndDate())))
            currentTF = lastTF;
        return currentTF;
    }


    /**
     * Wraps the cursor from getObjectInfoCursor. Each read holds the cursor's lock, so another
     * thread using the same wrapper cannot move the cursor between the move and the read.
     */
    public static class ObjectInfoCursor {
        public final static String OBJECT_NAME = "OBJECT_NAME";
        public final static String OBJECT_SUBNAME = "OBJECT_SUBNAME";
        private final Cursor _cursor;
        private final int _subnameIndex, _nameIndex;

        public ObjectInfoCursor(Cursor c) {
            _cursor = c;
            _subnameIndex = c.getColumnIndex(OBJECT_SUBNAME);
            _nameIndex = c.getColumnIndex(OBJECT_NAME);
        }

        /**
         * objectIndex is the 0-based row position in object id order, not the object id itself.
         */
        public String getName(int objectIndex) {
            synchronized (_cursor) {
                _cursor.moveToPosition(objectIndex);
                return _cursor.getString(_nameIndex);
            }
        }

        public String getSubname(int objectIndex) {
            synchronized (_cursor) {
                _cursor.moveToPosition(objectIndex);
                return _cursor.getString(_subnameIndex);
            }
        }
    }

    /**
     * Selects the name and subname of every object under the ObjectInfoCursor aliases, ordered by
     * object id so that row positions follow id order.
     */
    public ObjectInfoCursor getObjectInfoCursor() {
        StringBuilder queryString = new StringBuilder(100);
        queryString.append("SELECT ");
        queryString.append(SQL_Concatonate(",",
                EgObjectDao.Properties.ObjectName.columnName + " AS " + ObjectInfoCursor.OBJECT_NAME,
                EgObjectDao.Properties.SubName.columnName + " AS " + ObjectInfoCursor.OBJECT_SUBNAME
        ));
        queryString.append(" FROM ");
        queryString.append("EG_OBJECT");
        queryString.append(" ORDER BY ");
        queryString.append(EgObjectDao.Properties.Id.columnName);

        return new ObjectInfoCursor(_db.rawQuery(queryString.toString(), null));
    }


    @Override
    public void getLocalDatabaseStatus() {
        super.getLocalDatabaseStatus();
    }

    /**
     * Builds and runs one query for the session list; a null filter is replaced by a default
     * SessionSearchFilter. Session, activity, time frame, room and object use inner joins, so a
     * session without any of those rows is left out. Activity type, topic and location area are
     * left joins and may come back null. Each selected filter group appends its condition, the
     * groups are chained with AND, and the rows are ordered by session sort sequence.
     */
    public SessionListCursor findSessionsByFilter(SessionSearchFilter sessionFilter) {
        if (sessionFilter == null)
            sessionFilter = new SessionSearchFilter();
        final Set<String> locationAreaIDs = sessionFilter.getLocationAreaIds();
        final Set<EgTimeFrame> timeFrameIDs = sessionFilter.getTimeFrames();
        // Holds the values for every "?" in the WHERE clause. They must be added in the same order
        // as their placeholders: location areas, then search words, then keywords, then
        // categories. Accessibility, object and time conditions use literal values and add no
        // arguments.
        List<String> argumentsList = new ArrayList<String>();
        final String idCN = EgSessionDao.Properties.Id.columnName,
                sessionStringId = EgSessionDao.Properties.SessionId.columnName,
                startTime = EgSessionDao.Properties.SessionStart.columnName,
                endTime = EgSessionDao.Properties.SessionEnd.columnName,
                activityTypeName = EgActivityTypeDao.Properties.ActivityTypeName.columnName,
                activityTitle = EgActivityDao.Properties.ActivityTitle.columnName,
                activitySubtitle = EgActivityDao.Properties.ActivitySubtitle.columnName,
                deletedTime = EgSessionDao.Properties.DeletedTime.columnName,
                timeFrameColor = EgTimeFrameDao.Properties.TimeFrameColor.columnName,
                latitudeY = EgObjectDao.Properties.LatitudeY.columnName,
                longitudeX = EgObjectDao.Properties.LongitudeX.columnName,
                roomId = EgSessionDao.Properties.LongRoomId.columnName,
                objectId = EgRoomDao.Properties.LongObjectId.columnName,
                stringLocationAreaIdCN = EgLocationAreaDao.Properties.LocationAreaId.columnName,
                activityDescription = EgActivityDao.Properties.ActivityDescription.columnName,
                activityId = EgSessionDao.Properties.LongActivityId.columnName,
                activityTypeId = EgActivityDao.Properties.LongActivityTypeId.columnName,
                timeFrameId = EgSessionDao.Properties.LongTimeFrameId.columnName,
                sortSequence = EgSessionDao.Properties.SortSequence.columnName,
                locationAreaId = EgObjectDao.Properties.LongLocationAreaId.columnName
        ;
        // The clauses are built separately and joined in SELECT, FROM, WHERE, ORDER BY order at
        // the end; 3000 is only the starting capacity.
        StringBuilder select = new StringBuilder(3000), from = new StringBuilder(3000), where = new StringBuilder(3000), queryString = new StringBuilder(3000);
        final String orderBy = " ORDER BY " + SQL_Concatonate(", ", SQL_TableColumnName("session", sortSequence));
        String objectName = EgObjectDao.Properties.ObjectName.columnName,
                objectSubName = EgObjectDao.Properties.SubName.columnName,
                accassable = EgSessionDao.Properties.Accessible.columnName,
                signedGerman = EgSessionDao.Properties.SignedGerman.columnName,
                audioInductionLoop = EgSessionDao.Properties.AudioInductionLoop.columnName,
                speechToText = EgSessionDao.Properties.SpeechToText.columnName,
                speechAccompaniedSigns = EgSessionDao.Properties.SpeechAccompaniedSigns.columnName;

        // Every selected column is aliased to a SessionListCursor constant because that wrapper
        // finds its columns by these names. DISTINCT drops identical result rows.
        select.append("SELECT DISTINCT ");
        // The topic table gets the alias egActivityTopic, which the word search condition also
        // refers to.
        String activityTopicId = EgActivityDao.Properties.LongActivityTopicId.columnName, activityTopicTN = "EG_ACTIVITY_TOPIC", activityTopic = "egActivityTopic",
                activityTopicName = EgActivityTopicDao.Properties.ActivityTopicName.columnName, locationAreaName = EgLocationAreaDao.Properties.LocationAreaName.columnName;

        select.append(SQL_Concatonate(", ",
                SQL_TableColumnName("session", idCN) + " AS " + SessionListCursor.LONG_SESSION_ID,
                SQL_TableColumnName("session", sessionStringId) + " AS " + SessionListCursor.STRING_SESSION_ID,
                SQL_TableColumnName("object", objectName) + " AS " + SessionListCursor.OBJECT_NAME,
                SQL_TableColumnName("object", objectSubName) + " AS " + SessionListCursor.OBJECT_SUBNAME,
                SQL_TableColumnName("session", startTime) + " AS " + SessionListCursor.START_TIME,
                SQL_TableColumnName("session", endTime) + " AS " + SessionListCursor.END_TIME,
                SQL_TableColumnName("session", deletedTime) + " AS " + SessionListCursor.DELETED_TIME,
                SQL_TableColumnName("activityType", activityTypeName) + " AS " + SessionListCursor.TYPE,
                SQL_TableColumnName("activity", activityTitle) + " AS " + SessionListCursor.TITLE,
                SQL_TableColumnName("activity", activitySubtitle) + " AS " + SessionListCursor.SUBTITLE,
                SQL_TableColumnName(activityTopic, activityTopicName) + " AS " + SessionListCursor.TOPIC,
                SQL_TableColumnName("object", idCN) + " AS " + SessionListCursor.LONG_OBJECT_ID,
                SQL_TableColumnName("activity", idCN) + " AS " + SessionListCursor.LONG_ACTIVITY_ID,


                SQL_TableColumnName("timeframe", timeFrameColor) + " AS " + SessionListCursor.COLOR,
                SQL_TableColumnName("object", longitudeX) + " AS " + SessionListCursor.LONGITUDE,
                SQL_TableColumnName("object", latitudeY) + " AS " + SessionListCursor.LATITUDE,

                SQL_TableColumnName("session", accassable) + " AS " + SessionListCursor.ACCESSABLE,
                SQL_TableColumnName("session", speechToText) + " AS " + SessionListCursor.SPEECH_TO_TEXT,


                SQL_TableColumnName("locationArea", locationAreaName) + " AS " + SessionListCursor.LOCATION_AREA_NAME,


                SQL_TableColumnName("session", speechAccompaniedSigns) + " AS " + SessionListCursor.SPEECH_ACCOMPANIED_SIGNS,
                SQL_TableColumnName("session", audioInductionLoop) + " AS " + SessionListCursor.AUDIO_INDUCTION_LOOP,
                SQL_TableColumnName("session", signedGerman) + " AS " + SessionListCursor.SIGNED_GERMAN,


                SQL_TableColumnName("locationArea", stringLocationAreaIdCN) + " AS " + SessionListCursor.STRING_LOCATION_AREA_ID
                )
        );

        // The aliases defined here (session, activity, activityType, egActivityTopic, timeframe,
        // room, object, locationArea) are the names every column reference in SELECT and WHERE
        // must use.
        from.append(" FROM ").append(SQL_TableDefinition("EG_SESSION", "session"));
        from.append(SQL_JoinStatement(SQL_TableDefinition("EG_ACTIVITY", "activity"), SQL_TableColumnName("activity", idCN), SQL_TableColumnName("session", activityId)));
        from.append(SQL_LeftJoinStatement(SQL_TableDefinition("EG_ACTIVITY_TYPE", "activityType"), SQL_TableColumnName("activityType", idCN), SQL_TableColumnName("activity", activityTypeId)));
        from.append(SQL_LeftJoinStatement(SQL_TableDefinition(activityTopicTN, activityTopic), SQL_TableColumnName(activityTopic, idCN), SQL_TableColumnName("activity", activityTopicId)));
        from.append(SQL_JoinStatement(SQL_TableDefinition("EG_TIME_FRAME", "timeframe"), SQL_TableColumnName("timeframe", idCN), SQL_TableColumnName("session", timeFrameId)));
        from.append(SQL_JoinStatement(SQL_TableDefinition("EG_ROOM", "room"), SQL_TableColumnName("room", idCN), SQL_TableColumnName("session", roomId)));
        from.append(SQL_JoinStatement(SQL_TableDefinition("EG_OBJECT", "object"), SQL_TableColumnName("object", idCN), SQL_TableColumnName("room", objectId)));
        from.append(SQL_LeftJoinStatement(SQL_TableDefinition("EG_LOCATION_AREA", "locationArea"), SQL_TableColumnName("locationArea", idCN), SQL_TableColumnName("object", locationAreaId)));


        // With no selection there is no WHERE clause, and every joined session is returned.
        if (sessionFilter.selects()) {
            where.append(" WHERE ");
            // Empty before the first group and " AND " after it, so only later groups get a
            // leading operator; word and category selections give " WHERE  (words)  AND
            // (categories) ".
            String logicalOpertor = "";
            // Also entered when only a location is selected, but then nothing is appended unless
            // location areas are selected too.
            if (sessionFilter.hasLocationAreaSelection() || sessionFilter.hasLocationSelection()) {
                // Counts down so " OR " follows every area id except the last; areas {A, B, C}
                // give three "= ?" tests joined by OR, with arguments A, B, C in the set's
                // iteration order.
                int locationAreaCount = locationAreaIDs.size();
                if (sessionFilter.hasLocationAreaSelection()) {
                    where.append(logicalOpertor);
                    logicalOpertor = " AND ";
                    where.append(" (");
                    for (String egLocationAreaId : locationAreaIDs) {
                        where.append(SQL_TableColumnName("locationArea", stringLocationAreaIdCN) + " = ?");
                        argumentsList.add(egLocationAreaId);
                        if (locationAreaCount > 1) {
                            where.append(" OR ");
                            locationAreaCount--;
                        }
                    }
                    where.append(") ");
                }
            }
            if (sessionFilter.hasWordSelection()) {
                // one argument per LIKE clause of findSessionsByWordsString
                for (EgSearchWord w : sessionFilter.getMatchingWords()) {
                    // Five arguments per word, one for each LIKE placeholder that
                    // findSessionsByWordsString writes for that word, in the same word order; two
                    // words give ten arguments. The % on both sides turns each LIKE into a
                    // substring match.
                    for (int i = 0; i < 5; i++)
                        argumentsList.add("%" + w.getSearchString() + "%");
                }
                where.append(logicalOpertor);
                logicalOpertor = " AND ";
                where.append(" (");
                where.append(this.findSessionsByWordsString(sessionFilter.getMatchingWords().size(), "activity", activityTitle, activityDescription, activitySubtitle, "object", objectName, activityTopic, activityTopicName));
                where.append(") ");
            }
            // Each accessibility flag is tested with a literal LIKE "1%", which matches stored
            // values whose text starts with 1. The flags are joined with AND, so a session must
            // have every selected flag. A filter value not listed here throws and stops the query
            // build.
            if (sessionFilter.hasAccessabilitySelection()) {
                where.append(logicalOpertor);
                logicalOpertor = " AND ";
                int j = 0;
                Set<AccessibilityFilter> accassabilityFilters = sessionFilter.getAccessabilityFilters();
                for (AccessibilityFilter accessibilityFilter : accassabilityFilters) {
                    if (accessibilityFilter.equals(AccessibilityFilter.ACCESSABLE)) {
                        where.append("session." + accassable + " LIKE \"1%\"");
                    } else if (accessibilityFilter.equals(AccessibilityFilter.AUDIO_INDUCTION_LOOP)) {
                        where.append("session." + audioInductionLoop + " LIKE \"1%\"");
                    } else if (accessibilityFilter.equals(AccessibilityFilter.SIGNED_GERMAN)) {
                        where.append("session." + signedGerman + " LIKE \"1%\"");
                    } else if (accessibilityFilter.equals(AccessibilityFilter.ACCESSABLE_TOILET)) {
                        String accessibleRestrooms = EgSessionDao.Properties.AccessibleRestrooms.columnName;
                        where.append("session." + accessibleRestrooms + " LIKE \"1%\"");
                    } else if (accessibilityFilter.equals(AccessibilityFilter.EASY_LANGUAGE)) {
                        String easyLanguage = EgSessionDao.Properties.EasySpeech.columnName;
                        where.append("session." + easyLanguage + " LIKE \"1%\"");
                    } else if (accessibilityFilter.equals(AccessibilityFilter.SPEECH_TO_TEXT)) {
                        where.append("session." + speechToText + " LIKE \"1%\"");
                    } else throw new RuntimeException("unknown accassability filter");
                    // j counts the flags already written, so no AND follows the last one.
                    if (j < accassabilityFilters.size() - 1)
                        where.append(" AND ");
                    j++;
                }
            }
            // Keywords are tested against the activity's serialized keyword id list, with each id
            // wrapped in double quotes and percent signs. Id 12 becomes %"12"%, which matches only
            // where 12 stands between quotes and not inside "112". The keywords are joined with
            // OR, so any one is enough.
            if (sessionFilter.hasKeywordSelection()) {
                where.append(logicalOpertor);
                logicalOpertor = " AND ";
                int j = 0;
                Collection<EgActivityKeyword> Ks = sessionFilter.getKeywordFilter();
                where.append(" (");
                for (EgActivityKeyword k : Ks) {
                    String activityKeywordsSer = EgActivityDao.Properties.ActivityKeywordIdList_ser.columnName;
                    where.append(" (" + SQL_TableColumnName("activity", activityKeywordsSer) + " LIKE ?) ");
                    argumentsList.add("%\"" + k.getActivityKeywordId() + "\"%");
                    if (j < Ks.size() - 1)
                        where.append(" OR ");
                    j++;
                }
                where.append(") ");
            }
            if (sessionFilter.hasCategorySelection()) {
                where.append(logicalOpertor);
                logicalOpertor = " AND ";
                // Categories are bound as ? arguments and joined with OR, using the same countdown
                // as the location areas.
                int categoryCount = sessionFilter.getCategoryFilter().size();
                where.append(" (");
                for (EgActivityCategory category : sessionFilter.getCategoryFilter()) {
                    where.append(SQL_TableColumnName("activity", EgActivityDao.Properties.ActivityCategoryId.columnName) + " = ?");
                    argumentsList.add(category.getActivityCategoryId());
                    if (categoryCount > 1) {
                        where.append(" OR ");
                        categoryCount--;
                    }
                }
                where.append(") ");
            }
            // Object ids are inserted into the SQL text directly, so this group adds no arguments;
            // a session at any listed object matches.
            if (sessionFilter.hasObjectSelection()) {
                where.append(logicalOpertor);
                logicalOpertor = " AND ";
                int j = 0;
                Collection<EgObject> obs = sessionFilter.getObjectFilters();
                where.append(" (");
                for (EgObject o : obs) {
                    where.append(" (" + SQL_TableColumnName("object", idCN) + " = " + o.getId() + ") ");
                    if (j < obs.size() - 1)
                        where.append(" OR ");
                    j++;
                }
                where.append(") ");
            }

            // Handles time frames and time of day together. The window for each frame runs from
            // the frame start date plus the start duration to that date plus the end duration.
            // Without a time-of-day selection, the default durations built above are used. The
            // frames are joined with OR. This is the last group, so logicalOpertor is not
            // advanced.
            if (sessionFilter.hasTimeFrameSelection() || sessionFilter.hasTimeOfDaySelection()) {
                where.append(logicalOpertor);
                int timeFrameCount = timeFrameIDs.size();
                EgDuration start = new EgDuration(0L), end = new EgDuration(0L, 0L, 23L, 59L, 59L, 999L);

                if (sessionFilter.hasTimeOfDaySelection()) {
                    start = sessionFilter.getFilterStartTime();
                    end = sessionFilter.getFilterEndTime();
                }
                // When only active sessions are wanted, sessions ending at or before the current
                // UTC timestamp are excluded; the condition is joined with AND in front of the
                // time frame group.
                if (sessionFilter.isJustActiveSessions()) {
                    where.append(SQL_TableColumnName("session", endTime) + " > " + EgDate.getCurrentTime().getUtcTimestamp());
                    where.append(" AND ");
                }
                where.append(" (");

                // Bounds are compared as UTC timestamps, and BETWEEN includes both ends.
                for (EgTimeFrame tf : timeFrameIDs) {
                    where.append(" (");
                    where.append(SQL_TableColumnName("session", startTime) + " BETWEEN " + EgDate.getDateInDuration(tf.getTimeFrameStartEgDate(), start).getUtcTimestamp() + " AND " + EgDate.getDateInDuration(tf.getTimeFrameStartEgDate(), end).getUtcTimestamp());
                    // With this flag only the session start must fall in the window; otherwise a
                    // session whose end falls in it also matches.
                    if (!sessionFilter.isJustFiltersSessionStartTime()) {
                        where.append(" OR ");
                        where.append(SQL_TableColumnName("session", endTime) + " BETWEEN " + EgDate.getDateInDuration(tf.getTimeFrameStartEgDate(), start).getUtcTimestamp() + " AND " + EgDate.getDateInDuration(tf.getTimeFrameStartEgDate(), end).getUtcTimestamp());
                    }
                    where.append(") ");
                    if (timeFrameCount > 1) {
                        where.append(" OR ");
                        timeFrameCount--;
                    }
                }
                where.append(") ");
            }
        }
        // The string this returns is discarded; the builder itself is read on the following lines.
        queryString.append(select).append(from).append(where).append(orderBy).toString();
        Log.i("DatabaseConnection Query", queryString.toString());
        if (argumentsList.size() > 0)
            Log.i("DatabaseConnection Arguments", argumentsList.toString());
        // The argument array lines up with the ? placeholders in the order the WHERE groups wrote
        // them; an empty array goes with a query that has none.
        SessionListCursor sessions = new SessionListCursor(_db.rawQuery(queryString.toString(), argumentsList.toArray(new String[argumentsList.size()])));
        Log.i("DATABASE_CONNECTION", sessions.getRowCount() + " Sessions found");
        return sessions;
    }

    /**
     * Writes the free-text condition: for each word, one group of five case-insensitive LIKE
     * placeholders covering activity description, title, subtitle, object name and topic name. The
     * groups are joined with AND, so every word must appear in at least one of these fields. The
     * caller binds five arguments per word in this field order. The do-while writes at least one
     * group, so wordCount is expected to be 1 or more.
     */
    private String findSessionsByWordsString(int wordCount, String activity, String Title, String Description, String Subtitle, String object, String ObjectName, String activityTopic, String activityTopicName) {
        StringBuilder sb = new StringBuilder();
        do {
            sb.append(" (");
            sb.append(SQL_Concatonate(" OR ",
                    "(" + activity + "." + Description + " LIKE ? COLLATE NOCASE)",
                    "(" + activity + "." + Title + " LIKE ? COLLATE NOCASE)",
                    "(" + activity + "." + Subtitle + " LIKE ? COLLATE NOCASE)",
                    "(" + object + "." + ObjectName + " LIKE ? COLLATE NOCASE)",
                    "(" + activityTopic + "." + activityTopicName + " LIKE ? COLLATE NOCASE)"
            ));
            sb.append(") ");

            // With wordCount 2, the first pass writes a group plus AND and drops the count to 1;
            // the second pass writes a group without AND, and the loop ends at 0.
            if (wordCount > 1)
                sb.append(" AND ");
        } while (--wordCount > 0);
        return sb.toString();
    }

    /**
     * wrapper class for cursor on database to provide access to the queried session information
     */
    public static class SessionListCursor {
        /**
         * These aliases appear in the SELECT of findSessionsByFilter and in the constructor below,
         * so renaming a constant changes both at once.
         */
        public final static String LONG_SESSION_ID = "LONG_SESSION_ID";
        public final static String STRING_SESSION_ID = "STRING_SESSION_ID";
        public final static String START_TIME = "START_TIME";
        public final static String END_TIME = "END_TIME";
        public final static String DELETED_TIME = "DELETED_TIME";
        public final static String TYPE = "TYPE";
        public final static String TITLE = "TITLE";
        public final static String SUBTITLE = "SUBTITLE";
        public final static String TOPIC = "TOPIC";
        public final static String LONG_OBJECT_ID = "LONG_OBJECT_ID";
        public final static String OBJECT_NAME = "OBJECT_NAME";
        public final static String OBJECT_SUBNAME = "OBJECT_SUBNAME";
        public final static String LONG_ACTIVITY_ID = "LONG_ACTIVITY_ID";
        /**
         * color of corresponding timeframe
         */
        public final static String COLOR = "COLOR";
        public final static String STRUCTRUE = "STRUCTURE";
        public final static String LONGITUDE = "LONGITUDE";
        public final static String LATITUDE = "LATITUDE";
        public final static String STRING_LOCATION_AREA_ID = "STRING_LOCATION_AREA_ID";
        public final static String ACCESSABLE = "ACCESSABLE";
        public final static String SPEECH_TO_TEXT = "SPEECHTOTEXT";
        public final static String SIGNED_GERMAN = "SIGNEDGERMAN";
        public final static String AUDIO_INDUCTION_LOOP = "AUDIOINDUCTIONLOOP";
        public final static String SPEECH_ACCOMPANIED_SIGNS = "SPEECHACCOMPANIEDSIGNS";
        public final static String LOCATION_AREA_NAME = "LOCATIONAREANAME";
        /**
         * Each getter holds this cursor's lock while moving to a row and reading it, so concurrent
         * getters cannot mix one getter's move with another's read.
         */
        public Cursor c;
        /**
         * Indexes are found once in the constructor; an alias missing from the cursor gives -1.
         */
        private final int long_id, string_id, start_time, end_time, deleted_time, type, color, long_object_id, long_activity_id, longitude, latitude, string_location_area_id,
                OBJECT_name, OBJECT_subname,
                title, subtitle,
                accessable, speech_to_text, signed_german, audio_induction_loop, speech_accompanied_signs,
                location_area_name,
                topic;

        public SessionListCursor(Cursor c) {
            this.c = c;
            long_id = c.getColumnIndex(LONG_SESSION_ID);
            string_id = c.getColumnIndex(STRING_SESSION_ID);
            start_time = c.getColumnIndex(START_TIME);
            end_time = c.getColumnIndex(END_TIME);
            deleted_time = c.getColumnIndex(DELETED_TIME);
            type = c.getColumnIndex(TYPE);
            color = c.getColumnIndex(COLOR);
            long_object_id = c.getColumnIndex(LONG_OBJECT_ID);
            long_activity_id = c.getColumnIndex(LONG_ACTIVITY_ID);
            longitude = c.getColumnIndex(LONGITUDE);
            latitude = c.getColumnIndex(LATITUDE);
            string_location_area_id = c.getColumnIndex(STRING_LOCATION_AREA_ID);
            OBJECT_name = c.getColumnIndex(OBJECT_NAME);
            OBJECT_subname = c.getColumnIndex(OBJECT_SUBNAME);

            title = c.getColumnIndex(TITLE);
            subtitle = c.getColumnIndex(SUBTITLE);
            accessable = c.getColumnIndex(ACCESSABLE);
            speech_to_text = c.getColumnIndex(SPEECH_TO_TEXT);
            signed_german = c.getColumnIndex(SIGNED_GERMAN);
            audio_induction_loop = c.getColumnIndex(AUDIO_INDUCTION_LOOP);
            speech_accompanied_signs = c.getColumnIndex(SPEECH_ACCOMPANIED_SIGNS);
            location_area_name = c.getColumnIndex(LOCATION_AREA_NAME);
            topic = c.getColumnIndex(TOPIC);
        }

        public int getRowCount() {
            return c.getCount();
        }

        /**
         * Session times are stored as long values and wrapped in a new EgDate on each call.
         */
        public EgDate getSessionEnd(int index) {
            synchronized (c) {
                c.moveToPosition(index);
                return new EgDate(c.getLong(end_time));
            }
        }

        public long getLongObjectId(int index) {
            synchronized (c) {
                c.moveToPosition(index);
                return c.getLong(long_object_id);
            }
        }

        public long getLongActivityId(int index) {
            synchronized (c) {
                c.moveToPosition(index);
                return c.getLong(long_activity_id);
            }
        }

        public String getActivityTitle(int index) {
            synchronized (c) {
                c.moveToPosition(index);
                return c.getString(title);
            }
        }

        public String getActivityTopic(int index) {
            synchronized (c) {
                c.moveToPosition(index);
                return c.getString(topic);
            }
        }

        public String getActivitySubtitle(int index) {
            synchronized (c) {
                c.moveToPosition(index);
                return c.getString(subtitle);
            }
        }

        public String getObjectName(int index) {
            synchronized (c) {
                c.moveToPosition(index);
                return c.getString(OBJECT_name);
            }
        }

        public String getObjectSubName(int index) {
            synchronized (c) {
                c.moveToPosition(index);
                return c.getString(OBJECT_subname);
            }
        }

        public long getSessionId(int index) {
            synchronized (c) {
                c.moveToPosition(index);
                return c.getLong(long_id);
            }
        }

        public EgDate getSessionStart(int index) {
            synchronized (c) {
                c.moveToPosition(index);
                return new EgDate(c.getLong(start_time));
            }
        }

        public String getSessionStringId(int index) {
            synchronized (c) {
                c.moveToPosition(index);
                return c.getString(string_id);
            }
        }

        public String getLocationAreaId(int index) {
            synchronized (c) {
                c.moveToPosition(index);
                return c.getString(string_location_area_id);
            }
        }

        public String getSessionType(int index) {
            synchronized (c) {
                c.moveToPosition(index);
                return c.getString(type);
            }
        }

        /**
         * The color is stored as text and parsed with Integer.decode, which accepts forms such as
         * "0x3366CC", "#3366CC" or decimal. The alpha byte is then forced to FF, so "#3366CC"
         * gives 0xFF3366CC. A null or unparsable value throws.
         */
        public int getTimeFrameColor(int index) {
            synchronized (c) {
                c.moveToPosition(index);
                return (0xFF000000 | Integer.decode(c.getString(color)));
            }
        }

        /**
         * A session counts as canceled when its deleted time is greater than zero.
         */
        public boolean isCanceled(int index) {
            synchronized (c) {
                c.moveToPosition(index);
                return c.getLong(deleted_time) > 0;
            }
        }

        /**
         * Coordinates are stored as text and parsed on each call; a null or non-numeric value
         * throws.
         */
        public double getLongitute(int index) {
            synchronized (c) {
                c.moveToPosition(index);
                return Double.parseDouble(c.getString(longitude));
            }
        }

        public double getLatitude(int index) {
            synchronized (c) {
                c.moveToPosition(index);
                return Double.parseDouble(c.getString(latitude));
            }
        }

        /**
         * The flag is read as an integer, so any non-zero value counts as true, while the filter
         * in findSessionsByFilter matches text starting with 1.
         */
        public boolean isSessionAccessible(int index) {
            synchronized (c) {
                c.moveToPosition(index);
                return c.getInt(accessable) != 0;
            }
        }

        public boolean hasSessionSignedGerman(int index) {
            synchronized (c) {
                c.moveToPosition(index);
                return c.getInt(signed_german) != 0;
            }
        }

        public boolean hasSessionAudioInductionLoop(int index) {
            synchronized (c) {
                c.moveToPosition(index);
                return c.getInt(audio_induction_loop) != 0;
            }
        }

        public boolean hasSessionSpeechAccompaniedSigns(int index) {
            synchronized (c) {
                c.moveToPosition(index);
                return c.getInt(speech_accompanied_signs) != 0;
            }
        }

        public boolean hasSessionSpeechToText(int index) {
            synchronized (c) {
                c.moveToPosition(index);
                return c.getInt(speech_to_text) != 0;
            }
        }

        /**
         * May be null, because the location area is reached through a left join.
         */
        public String getLocationAreaName(int index) {
            synchronized (c) {
                c.moveToPosition(index);
                return c.getString(location_area_name);
            }
        }
    }
}
