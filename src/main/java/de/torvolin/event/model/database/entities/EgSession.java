/*
 * Maps one stored session row onto plain fields and adds active-record operations plus lazy to-one
 * links to a time frame, an activity and a room. Each relationship getter and each delete, update
 * or refresh first rebinds the entity to the DAO and session of the global DatabaseConnection,
 * then goes through greenDAO. A loaded related object is cached together with the numeric foreign
 * key it was loaded for, and it is reloaded once that key changes. Display helpers wrap the string
 * flags in BoolIcon objects and the dates in EgDate objects, and instances sort by their
 * sortSequence string.
 */
package de.torvolin.event.model.database.entities;

import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.database.greendao.GreenDaoDatabaseConnection;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.database.EgEntity;
import de.torvolin.kirchentag15.model.database.Session;
import de.torvolin.kirchentag15.model.helper.BoolIcon;
import de.greenrobot.dao.DaoException;

import java.util.Date;

public class EgSession implements Comparable<EgSession>, Session, EgEntity {
	 
    protected Long id;
    protected String sessionId;
    protected String timeFrameId;
    /**
     * Numeric foreign key that getEgTimeFrame loads by; the string timeFrameId beside it is never
     * read by the relationship code.
     */
    protected Long longTimeFrameId;
    /**
     * Numeric key that getEgActivity loads by; activityId is kept separately and is not used for
     * loading.
     */
    protected Long longActivityId;
    protected String activityId;
    /**
     * Numeric key that getEgRoom loads by; roomId is kept separately and is not used for loading.
     */
    protected Long longRoomId;
    protected String roomId;
    protected Date bookedTime;
    /**
     * Compared as a string by compareTo, so the order is lexicographic: "10" sorts before "9".
     */
    protected String sortSequence;
    protected String roomSessionText;
    protected Date changeDate;
    protected Date deletedTime;
    protected Date sessionEnd;
    protected Date sessionStart;
    protected String link;
    /**
     * These flag columns, like the ones below, are held as strings and are turned into BoolIcon
     * values by the getBoolIcon helpers further down.
     */
    protected String bookable;
    protected String accessible;
    protected String activityCategoryIcon;
    protected String locationAreaIcon;
    protected String accessibleRestrooms;
    protected String audioInductionLoop;
    protected String languageIsEnglish;
    protected String listable;
    protected String searchable;
    protected String signedGerman;
    protected String speechAccompaniedSigns;
    protected String speechToText;
    protected String spotsOpen;
    protected String easySpeech;
    protected String translationCzech;
    protected String translationEnglish;
    protected String translationFrench;
    protected String translationGerman;
    protected String translationHungarian;
    protected String translationPolish;
    protected String translationRussian;
    protected String translationSpanish;
    protected EgTimeFrame egTimeFrame;
    /**
     * Key that egTimeFrame was last loaded or set for. While it equals longTimeFrameId the cached
     * object is returned without a query. While it is null, every getter call loads again.
     */
    protected Long egTimeFrame__resolvedKey;
    protected EgActivity egActivity;
    /**
     * Same cache-key role for egActivity against longActivityId.
     */
    protected Long egActivity__resolvedKey;
    protected EgRoom egRoom;
    /**
     * Same cache-key role for egRoom against longRoomId.
     */
    protected Long egRoom__resolvedKey;

    /** Used for active entity operations. */
    protected transient EgSessionDao myDao;


    public EgSession() {
    }

    public EgSession(Long id) {
        this.id = id;
    }

    /**
     * Takes a value for every column. The three related objects and their resolved keys stay null,
     * so each one is loaded on its first getter call.
     */
    public EgSession(Long id, String sessionId, String timeFrameId, Long longTimeFrameId, Long longActivityId, String activityId, Long longRoomId, String roomId, Date bookedTime, String sortSequence, String roomSessionText, Date changeDate, Date deletedTime, Date sessionEnd, Date sessionStart, String link, String bookable, String accessible, String activityCategoryIcon, String locationAreaIcon, String accessibleRestrooms, String audioInductionLoop, String languageIsEnglish, String listable, String searchable, String signedGerman, String speechAccompaniedSigns, String speechToText, String spotsOpen, String easySpeech, String translationCzech, String translationEnglish, String translationFrench, String translationGerman, String translationHungarian, String translationPolish, String translationRussian, String translationSpanish) {
        this.id = id;
        this.sessionId = sessionId;
        this.timeFrameId = timeFrameId;
        this.longTimeFrameId = longTimeFrameId;
        this.longActivityId = longActivityId;
        this.activityId = activityId;
        this.longRoomId = longRoomId;
        this.roomId = roomId;
        this.bookedTime = bookedTime;
        this.sortSequence = sortSequence;
        this.roomSessionText = roomSessionText;
        this.changeDate = changeDate;
        this.deletedTime = deletedTime;
        this.sessionEnd = sessionEnd;
        this.sessionStart = sessionStart;
        this.link = link;
        this.bookable = bookable;
        this.accessible = accessible;
        this.activityCategoryIcon = activityCategoryIcon;
        this.locationAreaIcon = locationAreaIcon;
        this.accessibleRestrooms = accessibleRestrooms;
        this.audioInductionLoop = audioInductionLoop;
        this.languageIsEnglish = languageIsEnglish;
        this.listable = listable;
        this.searchable = searchable;
        this.signedGerman = signedGerman;
        this.speechAccompaniedSigns = speechAccompaniedSigns;
        this.speechToText = speechToText;
        this.spotsOpen = spotsOpen;
        this.easySpeech = easySpeech;
        this.translationCzech = translationCzech;
        this.translationEnglish = translationEnglish;
        this.translationFrench = translationFrench;
        this.translationGerman = translationGerman;
        this.translationHungarian = translationHungarian;
        this.translationPolish = translationPolish;
        this.translationRussian = translationRussian;
        this.translationSpanish = translationSpanish;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears both bindings. Any later DAO call still replaces them through
        // attatchToDatabaseConnection.
        myDao = daoSession != null ? daoSession.getEgSessionDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getTimeFrameId() {
        return timeFrameId;
    }

    public void setTimeFrameId(String timeFrameId) {
        this.timeFrameId = timeFrameId;
    }

    public Long getLongTimeFrameId() {
        return longTimeFrameId;
    }

    public void setLongTimeFrameId(Long longTimeFrameId) {
        this.longTimeFrameId = longTimeFrameId;
    }

    public Long getLongActivityId() {
        return longActivityId;
    }

    public void setLongActivityId(Long longActivityId) {
        this.longActivityId = longActivityId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public Long getLongRoomId() {
        return longRoomId;
    }

    public void setLongRoomId(Long longRoomId) {
        this.longRoomId = longRoomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public Date getBookedTime() {
        return bookedTime;
    }

    public void setBookedTime(Date bookedTime) {
        this.bookedTime = bookedTime;
    }

    public String getSortSequence() {
        return sortSequence;
    }

    public void setSortSequence(String sortSequence) {
        this.sortSequence = sortSequence;
    }

    public String getRoomSessionText() {
        return roomSessionText;
    }

    public void setRoomSessionText(String roomSessionText) {
        this.roomSessionText = roomSessionText;
    }

    public Date getChangeDate() {
        return changeDate;
    }

    public void setChangeDate(Date changeDate) {
        this.changeDate = changeDate;
    }

    public Date getDeletedTime() {
        return deletedTime;
    }

    public void setDeletedTime(Date deletedTime) {
        this.deletedTime = deletedTime;
    }

    public Date getSessionEnd() {
        return sessionEnd;
    }

    public void setSessionEnd(Date sessionEnd) {
        this.sessionEnd = sessionEnd;
    }

    public Date getSessionStart() {
        return sessionStart;
    }

    public void setSessionStart(Date sessionStart) {
        this.sessionStart = sessionStart;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getBookable() {
        return bookable;
    }

    public void setBookable(String bookable) {
        this.bookable = bookable;
    }

    public String getAccessible() {
        return accessible;
    }

    public void setAccessible(String accessible) {
        this.accessible = accessible;
    }

    public String getActivityCategoryIcon() {
        return activityCategoryIcon;
    }

    public void setActivityCategoryIcon(String activityCategoryIcon) {
        this.activityCategoryIcon = activityCategoryIcon;
    }

    public String getLocationAreaIcon() {
        return locationAreaIcon;
    }

    public void setLocationAreaIcon(String locationAreaIcon) {
        this.locationAreaIcon = locationAreaIcon;
    }

    public String getAccessibleRestrooms() {
        return accessibleRestrooms;
    }

    public void setAccessibleRestrooms(String accessibleRestrooms) {
        this.accessibleRestrooms = accessibleRestrooms;
    }

    public String getAudioInductionLoop() {
        return audioInductionLoop;
    }

    public void setAudioInductionLoop(String audioInductionLoop) {
        this.audioInductionLoop = audioInductionLoop;
    }

    public String getLanguageIsEnglish() {
        return languageIsEnglish;
    }

    public void setLanguageIsEnglish(String languageIsEnglish) {
        this.languageIsEnglish = languageIsEnglish;
    }

    public String getListable() {
        return listable;
    }

    public void setListable(String listable) {
        this.listable = listable;
    }

    public String getSearchable() {
        return searchable;
    }

    public void setSearchable(String searchable) {
        this.searchable = searchable;
    }

    public String getSignedGerman() {
        return signedGerman;
    }

    public void setSignedGerman(String signedGerman) {
        this.signedGerman = signedGerman;
    }

    public String getSpeechAccompaniedSigns() {
        return speechAccompaniedSigns;
    }

    public void setSpeechAccompaniedSigns(String speechAccompaniedSigns) {
        this.speechAccompaniedSigns = speechAccompaniedSigns;
    }

    public String getSpeechToText() {
        return speechToText;
    }

    public void setSpeechToText(String speechToText) {
        this.speechToText = speechToText;
    }

    public String getSpotsOpen() {
        return spotsOpen;
    }

    public void setSpotsOpen(String spotsOpen) {
        this.spotsOpen = spotsOpen;
    }

    public String getEasySpeech() {
        return easySpeech;
    }

    public void setEasySpeech(String easySpeech) {
        this.easySpeech = easySpeech;
    }

    public String getTranslationCzech() {
        return translationCzech;
    }

    public void setTranslationCzech(String translationCzech) {
        this.translationCzech = translationCzech;
    }

    public String getTranslationEnglish() {
        return translationEnglish;
    }

    public void setTranslationEnglish(String translationEnglish) {
        this.translationEnglish = translationEnglish;
    }

    public String getTranslationFrench() {
        return translationFrench;
    }

    public void setTranslationFrench(String translationFrench) {
        this.translationFrench = translationFrench;
    }

    public String getTranslationGerman() {
        return translationGerman;
    }

    public void setTranslationGerman(String translationGerman) {
        this.translationGerman = translationGerman;
    }

    public String getTranslationHungarian() {
        return translationHungarian;
    }

    public void setTranslationHungarian(String translationHungarian) {
        this.translationHungarian = translationHungarian;
    }

    public String getTranslationPolish() {
        return translationPolish;
    }

    public void setTranslationPolish(String translationPolish) {
        this.translationPolish = translationPolish;
    }

    public String getTranslationRussian() {
        return translationRussian;
    }

    public void setTranslationRussian(String translationRussian) {
        this.translationRussian = translationRussian;
    }

    public String getTranslationSpanish() {
        return translationSpanish;
    }

    public void setTranslationSpanish(String translationSpanish) {
        this.translationSpanish = translationSpanish;
    }

    /** To-one relationship, resolved on first access. */
    public EgTimeFrame getEgTimeFrame() {
        // The foreign key is read once into a local, so the same value is used for the comparison,
        // the load and the cache key even if the field changes meanwhile.
        Long __key = this.longTimeFrameId;
        // Example: with longTimeFrameId 5 and a resolved key of 5 the cached object is returned.
        // After setLongTimeFrameId(7) the keys differ, so the next call loads the object with id
        // 7.
        if (egTimeFrame__resolvedKey == null || !egTimeFrame__resolvedKey.equals(__key)) {
        	// Rebinding comes first, so the detached check below fails only when the global
        	// connection yields no session.
        	attatchToDatabaseConnection();
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EgTimeFrameDao targetDao = daoSession.getEgTimeFrameDao();
            // The query runs outside the lock. Only the update of the cached pair is synchronized,
            // so the object and its key always change together.
            EgTimeFrame egTimeFrameNew = targetDao.load(__key);
            synchronized (this) {
                egTimeFrame = egTimeFrameNew;
            	egTimeFrame__resolvedKey = __key;
            }
        }
        return egTimeFrame;
    }

    public void setEgTimeFrame(EgTimeFrame egTimeFrame) {
        // The object, the foreign key and the resolved key are set in one block. That keeps the
        // getter returning this instance without a query.
        synchronized (this) {
            this.egTimeFrame = egTimeFrame;
            // A null argument, or an entity whose id is null, makes the foreign key and the
            // resolved key null. The next getter call then goes to the database.
            longTimeFrameId = egTimeFrame == null ? null : egTimeFrame.getId();
            egTimeFrame__resolvedKey = longTimeFrameId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public EgActivity getEgActivity() {
        // Resolves the activity the same way getEgTimeFrame resolves the time frame, keyed by
        // longActivityId and cached in egActivity with egActivity__resolvedKey.
        Long __key = this.longActivityId;
        if (egActivity__resolvedKey == null || !egActivity__resolvedKey.equals(__key)) {
        	attatchToDatabaseConnection();
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EgActivityDao targetDao = daoSession.getEgActivityDao();
            EgActivity egActivityNew = targetDao.load(__key);
            synchronized (this) {
                egActivity = egActivityNew;
            	egActivity__resolvedKey = __key;
            }
        }
        return egActivity;
    }

    public void setEgActivity(EgActivity egActivity) {
        // Keeps egActivity, longActivityId and the resolved key consistent under one lock, as
        // setEgTimeFrame does.
        synchronized (this) {
            this.egActivity = egActivity;
            longActivityId = egActivity == null ? null : egActivity.getId();
            egActivity__resolvedKey = longActivityId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public EgRoom getEgRoom() {
        // Resolves the room the same way, keyed by longRoomId and cached in egRoom with
        // egRoom__resolvedKey.
        Long __key = this.longRoomId;
        if (egRoom__resolvedKey == null || !egRoom__resolvedKey.equals(__key)) {
        	attatchToDatabaseConnection();
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EgRoomDao targetDao = daoSession.getEgRoomDao();
            EgRoom egRoomNew = targetDao.load(__key);
            synchronized (this) {
                egRoom = egRoomNew;
            	egRoom__resolvedKey = __key;
            }
        }
        return egRoom;
    }

    public void setEgRoom(EgRoom egRoom) {
        // Keeps egRoom, longRoomId and the resolved key consistent under one lock.
        synchronized (this) {
            this.egRoom = egRoom;
            longRoomId = egRoom == null ? null : egRoom.getId();
            egRoom__resolvedKey = longRoomId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. */
    public void delete() {
    	// Rebinds before deleting, so the entity need not have been loaded through a DAO session.
    	// The exception is thrown only if the connection returns no DAO.
    	attatchToDatabaseConnection();
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. */
    public void update() {
    	// Writes the current field values back through the rebound DAO. The exception is thrown
    	// only if no DAO is returned.
    	attatchToDatabaseConnection();
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. */
    public void refresh() {
    	// Overwrites the fields with the stored values through the rebound DAO. The exception is
    	// thrown only if no DAO is returned.
    	attatchToDatabaseConnection();
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

    /* KEEP METHODS - put your custom methods here */
    protected transient DaoSession daoSession;

    /** Binds this entity to the DAO and session of the current database connection. */
    protected void attatchToDatabaseConnection() {
    	// This runs before every DAO use in this class. Bindings set by __setDaoSession are
    	// therefore replaced by what the global connection holds at call time; the DAO is looked
    	// up for this entity.
    	GreenDaoDatabaseConnection connection = DatabaseConnection.getConnection();
        myDao = connection.getDaoObject(this);
        daoSession = connection.getDaoSession();
    }

	/**
	 * Has no effect for this type.
	 */
	public void prepare() {
	}

	/**
	 * Each of these helpers builds a BoolIcon from one flag string and attaches a fixed German
	 * description for display. A new object is created on each call, and the setDescription result
	 * is what gets returned.
	 */
	public BoolIcon getBoolIconAudioInductionLoop() {
		return BoolIcon.boolIcon(getAudioInductionLoop()).setDescription("Mit Induktionsschleife ");
	}

	public BoolIcon getBoolIconSignedGerman() {
		return BoolIcon.boolIcon(getSignedGerman()).setDescription("Mit Dolmetschung in Gebärdensprache ");
	}

	public BoolIcon getBoolIconSpeechAccompaniedSigns() {
		return BoolIcon.boolIcon(getSpeechAccompaniedSigns()).setDescription("Mit Dolmetschung in LBG  ");
	}

	public BoolIcon getBoolIconSpeechToText() {
		return BoolIcon.boolIcon(getSpeechToText()).setDescription("Mit Untertitelung  ");
	}
	
	public BoolIcon getBoolIconAccessible() {
		return BoolIcon.boolIcon(getAccessible()).setDescription("Barrierefrei  ");
	}
	
	public BoolIcon getBoolIconTranslationCzech() {
		return BoolIcon.boolIcon(getTranslationCzech()).setDescription("Mit Dolmetschung in Tschechisch  ");
	}

	public BoolIcon getBoolIconTranslationEnglish() {
		return BoolIcon.boolIcon(getTranslationEnglish()).setDescription("Mit Dolmetschung in Englisch  ");
	}

	public BoolIcon getBoolIconTranslationFrench() {
		return BoolIcon.boolIcon(getTranslationFrench()).setDescription("Mit Dolmetschung in Französisch  ");
	}

	public BoolIcon getBoolIconTranslationGerman() {
		return BoolIcon.boolIcon(getTranslationGerman()).setDescription("Mit Dolmetschung in Deutsch  ");
	}

	public BoolIcon getBoolIconTranslationHungarian() {
		return BoolIcon.boolIcon(getTranslationHungarian()).setDescription("Mit Dolmetschung in Ungarisch  ");
	}

	public BoolIcon getBoolIconTranslationPolish() {
		return BoolIcon.boolIcon(getTranslationPolish()).setDescription("Mit Dolmetschung in Polnisch  ");
	}

	public BoolIcon getBoolIconTranslationRussian() {
		return BoolIcon.boolIcon(getTranslationRussian()).setDescription("Mit Dolmetschung in Russisch  ");
	}

	public BoolIcon getBoolIconTranslationSpanish() {
		return BoolIcon.boolIcon(getTranslationSpanish()).setDescription("Mit Dolmetschung in Spanisch  ");
	}
	
	/**
	 * Each of these date helpers wraps the current field in a new EgDate on every call, so later
	 * changes to the field are not reflected in an EgDate obtained earlier.
	 */
	public EgDate getSessionEndEgDate() {
		return new EgDate(sessionEnd);
	}

	public EgDate getBookedTimeEgDate() {
		return new EgDate(bookedTime);
	}

	public EgDate getChangeDateEgDate() {
		return new EgDate(changeDate);
	}

	public EgDate getDeletedTimeEgDate() {
		return new EgDate(deletedTime);
	}

	public EgDate getSessionStartEgDate() {
		return new EgDate(sessionStart);
	}

	public String getPrettyLink() {
		// Appends sessionId to a fixed base address. A null sessionId ends up as the text "null".
		return "https://www.event.example/pgd/sessionId/" + getSessionId();
	}

	@Override
	public String toString() {
		// Returns only the session id, which may be null.
		return sessionId;
	}

	public boolean isCanceled() {
		// A null deletedTime, or one at or before the epoch, counts as not canceled. Example: new
		// Date(0) gives getTime() 0, so the session is not canceled.
		return deletedTime != null && deletedTime.getTime() > 0;
	}

	@Override
	public int compareTo(EgSession s) {
		// Requires a non-null sortSequence on this session. The result follows String ordering, so
		// a value of "A2" sorts before "B1".
		return this.sortSequence.compareTo(s.sortSequence);
	}

	
}
