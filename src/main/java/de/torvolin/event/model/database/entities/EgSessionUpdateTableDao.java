/*
 * Maps EgSessionUpdateTable entities to and from the EG_SESSION_UPDATE_TABLE SQLite table through
 * the greenDAO AbstractDao base class. createTable and dropTable manage the schema. On insert the
 * base class hands a reusable statement to bindValues, and on reads it passes cursor rows to
 * readEntity. Three lists must stay in step: the Properties ordinals, the column order in
 * createTable, and the positions used by bindValues (ordinal plus one) and by readEntity (offset
 * plus ordinal). The key type is Void, so rows carry no primary key the DAO can address, and every
 * key method returns null.
 */
package de.torvolin.event.model.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table EG_SESSION_UPDATE_TABLE.
 */
public class EgSessionUpdateTableDao extends AbstractDao<EgSessionUpdateTable, Void> {

    /**
     * Table name shared by every Property below. createTable and dropTable repeat the same name as
     * a literal, so a rename must touch all three places.
     */
    public static final String TABLENAME = "EG_SESSION_UPDATE_TABLE";

    /**
     * Properties of entity EgSessionUpdateTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the ID column. Although it is named like a key, it is a plain nullable
         * INTEGER: every property passes false in the same position, and createTable declares no
         * PRIMARY KEY, so duplicate or null ids are accepted.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID", TABLENAME, "INTEGER");
        public final static Property SessionId = new Property(1, String.class, "sessionId", false, "SESSION_ID", TABLENAME, "TEXT");
        public final static Property TimeFrameId = new Property(2, String.class, "timeFrameId", false, "TIME_FRAME_ID", TABLENAME, "TEXT");
        /**
         * Ordinals 3, 4 and 6 hold Long values in INTEGER columns next to the TEXT columns
         * TimeFrameId, ActivityId and RoomId. This DAO stores each of them independently, so
         * nothing here keeps a Long column and its TEXT neighbour consistent.
         */
        public final static Property LongTimeFrameId = new Property(3, Long.class, "longTimeFrameId", false, "LONG_TIME_FRAME_ID", TABLENAME, "INTEGER");
        public final static Property LongActivityId = new Property(4, Long.class, "longActivityId", false, "LONG_ACTIVITY_ID", TABLENAME, "INTEGER");
        public final static Property ActivityId = new Property(5, String.class, "activityId", false, "ACTIVITY_ID", TABLENAME, "TEXT");
        public final static Property LongRoomId = new Property(6, Long.class, "longRoomId", false, "LONG_ROOM_ID", TABLENAME, "INTEGER");
        public final static Property RoomId = new Property(7, String.class, "roomId", false, "ROOM_ID", TABLENAME, "TEXT");
        /**
         * Date properties map to INTEGER columns. bindValues stores Date.getTime() milliseconds
         * and readEntity rebuilds a Date from that number, so a filter on BookedTime, ChangeDate,
         * DeletedTime, SessionEnd or SessionStart must compare against millisecond values, not
         * date strings.
         */
        public final static Property BookedTime = new Property(8, java.util.Date.class, "bookedTime", false, "BOOKED_TIME", TABLENAME, "INTEGER");
        public final static Property SortSequence = new Property(9, String.class, "sortSequence", false, "SORT_SEQUENCE", TABLENAME, "TEXT");
        public final static Property RoomSessionText = new Property(10, String.class, "roomSessionText", false, "ROOM_SESSION_TEXT", TABLENAME, "TEXT");
        public final static Property ChangeDate = new Property(11, java.util.Date.class, "changeDate", false, "CHANGE_DATE", TABLENAME, "INTEGER");
        public final static Property DeletedTime = new Property(12, java.util.Date.class, "deletedTime", false, "DELETED_TIME", TABLENAME, "INTEGER");
        public final static Property SessionEnd = new Property(13, java.util.Date.class, "sessionEnd", false, "SESSION_END", TABLENAME, "INTEGER");
        public final static Property SessionStart = new Property(14, java.util.Date.class, "sessionStart", false, "SESSION_START", TABLENAME, "INTEGER");
        public final static Property Link = new Property(15, String.class, "link", false, "LINK", TABLENAME, "TEXT");
        /**
         * Bookable, Accessible and the accessibility and translation columns that follow are
         * stored as TEXT, not as INTEGER or boolean. A query must therefore compare them with the
         * exact strings the entity holds.
         */
        public final static Property Bookable = new Property(16, String.class, "bookable", false, "BOOKABLE", TABLENAME, "TEXT");
        public final static Property Accessible = new Property(17, String.class, "accessible", false, "ACCESSIBLE", TABLENAME, "TEXT");
        public final static Property ActivityCategoryIcon = new Property(18, String.class, "activityCategoryIcon", false, "ACTIVITY_CATEGORY_ICON", TABLENAME, "TEXT");
        public final static Property LocationAreaIcon = new Property(19, String.class, "locationAreaIcon", false, "LOCATION_AREA_ICON", TABLENAME, "TEXT");
        public final static Property AccessibleRestrooms = new Property(20, String.class, "accessibleRestrooms", false, "ACCESSIBLE_RESTROOMS", TABLENAME, "TEXT");
        public final static Property AudioInductionLoop = new Property(21, String.class, "audioInductionLoop", false, "AUDIO_INDUCTION_LOOP", TABLENAME, "TEXT");
        public final static Property LanguageIsEnglish = new Property(22, String.class, "languageIsEnglish", false, "LANGUAGE_IS_ENGLISH", TABLENAME, "TEXT");
        public final static Property Listable = new Property(23, String.class, "listable", false, "LISTABLE", TABLENAME, "TEXT");
        public final static Property Searchable = new Property(24, String.class, "searchable", false, "SEARCHABLE", TABLENAME, "TEXT");
        public final static Property SignedGerman = new Property(25, String.class, "signedGerman", false, "SIGNED_GERMAN", TABLENAME, "TEXT");
        public final static Property SpeechAccompaniedSigns = new Property(26, String.class, "speechAccompaniedSigns", false, "SPEECH_ACCOMPANIED_SIGNS", TABLENAME, "TEXT");
        public final static Property SpeechToText = new Property(27, String.class, "speechToText", false, "SPEECH_TO_TEXT", TABLENAME, "TEXT");
        public final static Property SpotsOpen = new Property(28, String.class, "spotsOpen", false, "SPOTS_OPEN", TABLENAME, "TEXT");
        public final static Property EasySpeech = new Property(29, String.class, "easySpeech", false, "EASY_SPEECH", TABLENAME, "TEXT");
        public final static Property TranslationCzech = new Property(30, String.class, "translationCzech", false, "TRANSLATION_CZECH", TABLENAME, "TEXT");
        public final static Property TranslationEnglish = new Property(31, String.class, "translationEnglish", false, "TRANSLATION_ENGLISH", TABLENAME, "TEXT");
        public final static Property TranslationFrench = new Property(32, String.class, "translationFrench", false, "TRANSLATION_FRENCH", TABLENAME, "TEXT");
        public final static Property TranslationGerman = new Property(33, String.class, "translationGerman", false, "TRANSLATION_GERMAN", TABLENAME, "TEXT");
        public final static Property TranslationHungarian = new Property(34, String.class, "translationHungarian", false, "TRANSLATION_HUNGARIAN", TABLENAME, "TEXT");
        public final static Property TranslationPolish = new Property(35, String.class, "translationPolish", false, "TRANSLATION_POLISH", TABLENAME, "TEXT");
        public final static Property TranslationRussian = new Property(36, String.class, "translationRussian", false, "TRANSLATION_RUSSIAN", TABLENAME, "TEXT");
        public final static Property TranslationSpanish = new Property(37, String.class, "translationSpanish", false, "TRANSLATION_SPANISH", TABLENAME, "TEXT");
    };

    /**
     * Builds the DAO from its configuration only, so this constructor gives the base class no
     * DaoSession.
     */
    public EgSessionUpdateTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session through to AbstractDao as well, for callers that create the DAO together
     * with a DaoSession.
     */
    public EgSessionUpdateTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing. With false, an existing table makes
        // execSQL throw an SQLException.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the ordinal order of Properties and must not change without also
        // changing bindValues and both readEntity methods. No column has PRIMARY KEY, NOT NULL or
        // UNIQUE, so any mix of nulls and repeated rows is stored. SQLite accepts the single
        // quotes around the names as identifier quotes.
        db.execSQL("CREATE TABLE " + constraint + "'EG_SESSION_UPDATE_TABLE' (" + //
                "'ID' INTEGER," + // 0: id
                "'SESSION_ID' TEXT," + // 1: sessionId
                "'TIME_FRAME_ID' TEXT," + // 2: timeFrameId
                "'LONG_TIME_FRAME_ID' INTEGER," + // 3: longTimeFrameId
                "'LONG_ACTIVITY_ID' INTEGER," + // 4: longActivityId
                "'ACTIVITY_ID' TEXT," + // 5: activityId
                "'LONG_ROOM_ID' INTEGER," + // 6: longRoomId
                "'ROOM_ID' TEXT," + // 7: roomId
                "'BOOKED_TIME' INTEGER," + // 8: bookedTime
                "'SORT_SEQUENCE' TEXT," + // 9: sortSequence
                "'ROOM_SESSION_TEXT' TEXT," + // 10: roomSessionText
                "'CHANGE_DATE' INTEGER," + // 11: changeDate
                "'DELETED_TIME' INTEGER," + // 12: deletedTime
                "'SESSION_END' INTEGER," + // 13: sessionEnd
                "'SESSION_START' INTEGER," + // 14: sessionStart
                "'LINK' TEXT," + // 15: link
                "'BOOKABLE' TEXT," + // 16: bookable
                "'ACCESSIBLE' TEXT," + // 17: accessible
                "'ACTIVITY_CATEGORY_ICON' TEXT," + // 18: activityCategoryIcon
                "'LOCATION_AREA_ICON' TEXT," + // 19: locationAreaIcon
                "'ACCESSIBLE_RESTROOMS' TEXT," + // 20: accessibleRestrooms
                "'AUDIO_INDUCTION_LOOP' TEXT," + // 21: audioInductionLoop
                "'LANGUAGE_IS_ENGLISH' TEXT," + // 22: languageIsEnglish
                "'LISTABLE' TEXT," + // 23: listable
                "'SEARCHABLE' TEXT," + // 24: searchable
                "'SIGNED_GERMAN' TEXT," + // 25: signedGerman
                "'SPEECH_ACCOMPANIED_SIGNS' TEXT," + // 26: speechAccompaniedSigns
                "'SPEECH_TO_TEXT' TEXT," + // 27: speechToText
                "'SPOTS_OPEN' TEXT," + // 28: spotsOpen
                "'EASY_SPEECH' TEXT," + // 29: easySpeech
                "'TRANSLATION_CZECH' TEXT," + // 30: translationCzech
                "'TRANSLATION_ENGLISH' TEXT," + // 31: translationEnglish
                "'TRANSLATION_FRENCH' TEXT," + // 32: translationFrench
                "'TRANSLATION_GERMAN' TEXT," + // 33: translationGerman
                "'TRANSLATION_HUNGARIAN' TEXT," + // 34: translationHungarian
                "'TRANSLATION_POLISH' TEXT," + // 35: translationPolish
                "'TRANSLATION_RUSSIAN' TEXT," + // 36: translationRussian
                "'TRANSLATION_SPANISH' TEXT);"); // 37: translationSpanish
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so a missing table is not an error. Either way every stored row
        // is lost, and the DAO cannot be used again until createTable runs.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EG_SESSION_UPDATE_TABLE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EgSessionUpdateTable entity) {
        // The insert statement is reused between entities, so old parameters are cleared first.
        // Any column whose value is null below is then left unbound, and SQLite treats an unbound
        // parameter as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
        // prepare runs before any getter is read, so whatever it changes on the entity is what
        // gets written.
        entity.prepare();
 
        // SQLite parameters are numbered from 1 while Property ordinals start at 0, so every
        // column binds at ordinal plus one. For example, id (ordinal 0) binds at 1, sessionId
        // (ordinal 1) at 2, and translationSpanish (ordinal 37) at 38.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Strings are bound unchanged. Only a null value is skipped, so it becomes NULL in the
        // row, which readEntity turns back into null.
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(2, sessionId);
        }
 
        String timeFrameId = entity.getTimeFrameId();
        if (timeFrameId != null) {
            stmt.bindString(3, timeFrameId);
        }
 
        // bindLong unboxes the Long only after the null check, so a null value never throws; the
        // column simply stays NULL.
        Long longTimeFrameId = entity.getLongTimeFrameId();
        if (longTimeFrameId != null) {
            stmt.bindLong(4, longTimeFrameId);
        }
 
        Long longActivityId = entity.getLongActivityId();
        if (longActivityId != null) {
            stmt.bindLong(5, longActivityId);
        }
 
        String activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindString(6, activityId);
        }
 
        Long longRoomId = entity.getLongRoomId();
        if (longRoomId != null) {
            stmt.bindLong(7, longRoomId);
        }
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(8, roomId);
        }
 
        // Dates are written as epoch milliseconds. A Date whose getTime() is 1000 binds the number
        // 1000 at position 9, and readEntity turns 1000 back into an equal Date. Only the instant
        // is stored, no time zone.
        java.util.Date bookedTime = entity.getBookedTime();
        if (bookedTime != null) {
            stmt.bindLong(9, bookedTime.getTime());
        }
 
        String sortSequence = entity.getSortSequence();
        if (sortSequence != null) {
            stmt.bindString(10, sortSequence);
        }
 
        String roomSessionText = entity.getRoomSessionText();
        if (roomSessionText != null) {
            stmt.bindString(11, roomSessionText);
        }
 
        java.util.Date changeDate = entity.getChangeDate();
        if (changeDate != null) {
            stmt.bindLong(12, changeDate.getTime());
        }
 
        // A null deletedTime leaves DELETED_TIME as NULL. This method writes whatever the entity
        // holds and does not itself decide whether a row counts as deleted.
        java.util.Date deletedTime = entity.getDeletedTime();
        if (deletedTime != null) {
            stmt.bindLong(13, deletedTime.getTime());
        }
 
        java.util.Date sessionEnd = entity.getSessionEnd();
        if (sessionEnd != null) {
            stmt.bindLong(14, sessionEnd.getTime());
        }
 
        // SESSION_END (14) comes before SESSION_START (15) in the table, so the indexes here run
        // end then start. Exchanging the two numbers would silently store each time in the other
        // column.
        java.util.Date sessionStart = entity.getSessionStart();
        if (sessionStart != null) {
            stmt.bindLong(15, sessionStart.getTime());
        }
 
        // LINK is stored as plain TEXT; nothing here checks its form.
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(16, link);
        }
 
        String bookable = entity.getBookable();
        if (bookable != null) {
            stmt.bindString(17, bookable);
        }
 
        String accessible = entity.getAccessible();
        if (accessible != null) {
            stmt.bindString(18, accessible);
        }
 
        String activityCategoryIcon = entity.getActivityCategoryIcon();
        if (activityCategoryIcon != null) {
            stmt.bindString(19, activityCategoryIcon);
        }
 
        String locationAreaIcon = entity.getLocationAreaIcon();
        if (locationAreaIcon != null) {
            stmt.bindString(20, locationAreaIcon);
        }
 
        String accessibleRestrooms = entity.getAccessibleRestrooms();
        if (accessibleRestrooms != null) {
            stmt.bindString(21, accessibleRestrooms);
        }
 
        String audioInductionLoop = entity.getAudioInductionLoop();
        if (audioInductionLoop != null) {
            stmt.bindString(22, audioInductionLoop);
        }
 
        // Though named like a yes/no value, LANGUAGE_IS_ENGLISH is a TEXT column and is bound as a
        // string at 23, like the other flag columns.
        String languageIsEnglish = entity.getLanguageIsEnglish();
        if (languageIsEnglish != null) {
            stmt.bindString(23, languageIsEnglish);
        }
 
        String listable = entity.getListable();
        if (listable != null) {
            stmt.bindString(24, listable);
        }
 
        String searchable = entity.getSearchable();
        if (searchable != null) {
            stmt.bindString(25, searchable);
        }
 
        String signedGerman = entity.getSignedGerman();
        if (signedGerman != null) {
            stmt.bindString(26, signedGerman);
        }
 
        String speechAccompaniedSigns = entity.getSpeechAccompaniedSigns();
        if (speechAccompaniedSigns != null) {
            stmt.bindString(27, speechAccompaniedSigns);
        }
 
        String speechToText = entity.getSpeechToText();
        if (speechToText != null) {
            stmt.bindString(28, speechToText);
        }
 
        String spotsOpen = entity.getSpotsOpen();
        if (spotsOpen != null) {
            stmt.bindString(29, spotsOpen);
        }
 
        String easySpeech = entity.getEasySpeech();
        if (easySpeech != null) {
            stmt.bindString(30, easySpeech);
        }
 
        // The eight translation columns run from ordinal 30 to 37 and bind at 31 to 38, in the
        // same order as in createTable.
        String translationCzech = entity.getTranslationCzech();
        if (translationCzech != null) {
            stmt.bindString(31, translationCzech);
        }
 
        String translationEnglish = entity.getTranslationEnglish();
        if (translationEnglish != null) {
            stmt.bindString(32, translationEnglish);
        }
 
        String translationFrench = entity.getTranslationFrench();
        if (translationFrench != null) {
            stmt.bindString(33, translationFrench);
        }
 
        String translationGerman = entity.getTranslationGerman();
        if (translationGerman != null) {
            stmt.bindString(34, translationGerman);
        }
 
        String translationHungarian = entity.getTranslationHungarian();
        if (translationHungarian != null) {
            stmt.bindString(35, translationHungarian);
        }
 
        String translationPolish = entity.getTranslationPolish();
        if (translationPolish != null) {
            stmt.bindString(36, translationPolish);
        }
 
        String translationRussian = entity.getTranslationRussian();
        if (translationRussian != null) {
            stmt.bindString(37, translationRussian);
        }
 
        // The last column binds at 38, one above the highest ordinal 37. A new column would need
        // its own block here at 39 and matching entries in Properties, createTable and both
        // readEntity methods.
        String translationSpanish = entity.getTranslationSpanish();
        if (translationSpanish != null) {
            stmt.bindString(38, translationSpanish);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The key type is Void, so no key is read from the cursor even though the ID column is
        // present. The id reaches the entity only through readEntity.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public EgSessionUpdateTable readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the value for ordinal n
        // sits at offset plus n; with offset 0 on a plain select of this table, sessionId comes
        // from index 1. Each isNull check keeps a NULL column as null instead of whatever getLong
        // or getString would return for it. Date columns are rebuilt from their millisecond value.
        // Arguments follow the constructor's parameter order, which must match the ordinals.
        EgSessionUpdateTable entity = new EgSessionUpdateTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sessionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // timeFrameId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // longTimeFrameId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // longActivityId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // activityId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // longRoomId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // roomId
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // bookedTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sortSequence
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // roomSessionText
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // changeDate
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // deletedTime
            cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)), // sessionEnd
            cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)), // sessionStart
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // link
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // bookable
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // accessible
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // activityCategoryIcon
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // locationAreaIcon
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // accessibleRestrooms
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // audioInductionLoop
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // languageIsEnglish
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // listable
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // searchable
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // signedGerman
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // speechAccompaniedSigns
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // speechToText
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // spotsOpen
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // easySpeech
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // translationCzech
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // translationEnglish
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // translationFrench
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // translationGerman
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // translationHungarian
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // translationPolish
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // translationRussian
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37) // translationSpanish
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EgSessionUpdateTable entity, int offset) {
        // Refills an existing entity in place instead of building a new one. It goes column by
        // column in the same ordinal order and with the same null handling as the constructor form
        // above. Every field is overwritten, so values set earlier on the entity do not survive.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSessionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimeFrameId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLongTimeFrameId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLongActivityId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setActivityId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLongRoomId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setRoomId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Uses the same millisecond conversion as the constructor form, so a NULL BOOKED_TIME
        // yields a null Date, never one at the epoch.
        entity.setBookedTime(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setSortSequence(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRoomSessionText(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setChangeDate(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setDeletedTime(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setSessionEnd(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
        entity.setSessionStart(cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)));
        entity.setLink(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBookable(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAccessible(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setActivityCategoryIcon(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLocationAreaIcon(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setAccessibleRestrooms(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAudioInductionLoop(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLanguageIsEnglish(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setListable(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSearchable(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSignedGerman(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setSpeechAccompaniedSigns(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSpeechToText(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setSpotsOpen(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setEasySpeech(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setTranslationCzech(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setTranslationEnglish(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTranslationFrench(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTranslationGerman(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setTranslationHungarian(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setTranslationPolish(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setTranslationRussian(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setTranslationSpanish(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(EgSessionUpdateTable entity, long rowId) {
        // The row id produced by the insert is discarded and the entity is left untouched. After
        // an insert, its id field holds only what the caller set before.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(EgSessionUpdateTable entity) {
        // Returns null for every entity, so the base class has no key with which to pick out one
        // stored row of this table.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
