/*
 * Maps one row of the EG_ACTIVITY_TRACK table to a Java object that also reaches its related
 * EgActivityTopic rows and can delete, update or reload itself. The DAO hands the object its
 * DaoSession through __setDaoSession when it loads or inserts it. Each of delete, update, refresh
 * and the first call to getEgActivityTopicList first calls attatchToDatabaseConnection, which
 * replaces that session and DAO with the ones from DatabaseConnection. The topic list is cached
 * after the first query until resetEgActivityTopicList clears it. compareTo orders tracks by their
 * sortSequence text.
 */
package de.torvolin.event.model.database.entities;

import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.database.greendao.GreenDaoDatabaseConnection;
import de.torvolin.kirchentag15.model.database.EgEntity;
import de.greenrobot.dao.DaoException;

import java.util.List;

/**
* Entity mapped to table EG_ACTIVITY_TRACK.
*/
public class EgActivityTrack implements EgEntity, Comparable<EgActivityTrack> {

    /**
     * Row key stored in the _id column; it stays null on a new object until an insert writes
     * SQLite's row id back through the DAO.
     */
    protected Long id;
    protected String activityTrackId;
    protected String activityTrackColor;
    protected String activityTrackColorText;
    protected String activityTrackDescription;
    protected String activityTrackName;
    /**
     * Ordering key for compareTo, kept as text rather than as a number.
     */
    protected String sortSequence;
    protected Boolean legendUse;

    /** Used to resolve relations */
    protected transient DaoSession daoSession;

    /** Used for active entity operations. */
    protected transient EgActivityTrackDao myDao;

    /**
     * Cached result of the topic query; null means not loaded yet or cleared by
     * resetEgActivityTopicList.
     */
    protected List<EgActivityTopic> egActivityTopicList;

    public EgActivityTrack() {
    }

    public EgActivityTrack(Long id) {
        this.id = id;
    }

    public EgActivityTrack(Long id, String activityTrackId, String activityTrackColor, String activityTrackColorText, String activityTrackDescription, String activityTrackName, String sortSequence, Boolean legendUse) {
        this.id = id;
        this.activityTrackId = activityTrackId;
        this.activityTrackColor = activityTrackColor;
        this.activityTrackColorText = activityTrackColorText;
        this.activityTrackDescription = activityTrackDescription;
        this.activityTrackName = activityTrackName;
        this.sortSequence = sortSequence;
        this.legendUse = legendUse;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The DAO is derived from the session, so passing a null session clears both references at
        // once.
        myDao = daoSession != null ? daoSession.getEgActivityTrackDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getActivityTrackId() {
        return activityTrackId;
    }

    public void setActivityTrackId(String activityTrackId) {
        this.activityTrackId = activityTrackId;
    }

    public String getActivityTrackColor() {
        return activityTrackColor;
    }

    public void setActivityTrackColor(String activityTrackColor) {
        this.activityTrackColor = activityTrackColor;
    }

    public String getActivityTrackColorText() {
        return activityTrackColorText;
    }

    public void setActivityTrackColorText(String activityTrackColorText) {
        this.activityTrackColorText = activityTrackColorText;
    }

    public String getActivityTrackDescription() {
        return activityTrackDescription;
    }

    public void setActivityTrackDescription(String activityTrackDescription) {
        this.activityTrackDescription = activityTrackDescription;
    }

    public String getActivityTrackName() {
        return activityTrackName;
    }

    public void setActivityTrackName(String activityTrackName) {
        this.activityTrackName = activityTrackName;
    }

    public String getSortSequence() {
        return sortSequence;
    }

    public void setSortSequence(String sortSequence) {
        this.sortSequence = sortSequence;
    }

    public Boolean getLegendUse() {
        return legendUse;
    }

    public void setLegendUse(Boolean legendUse) {
        this.legendUse = legendUse;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EgActivityTopic> getEgActivityTopicList() {
        if (egActivityTopicList == null) {
            // Attaching first replaces any session set by __setDaoSession, so the query always
            // uses the connection that is current at this moment.
            attatchToDatabaseConnection();
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EgActivityTopicDao targetDao = daoSession.getEgActivityTopicDao();
            // The query runs outside the lock, so two threads that race here may both query the
            // database.
            List<EgActivityTopic> egActivityTopicListNew = targetDao._queryEgActivityTrack_EgActivityTopicList(id);
            synchronized (this) {
                // Re-checked under the lock so that only the first completed result is stored and
                // every caller afterwards sees that same list.
                if(egActivityTopicList == null) {
                    egActivityTopicList = egActivityTopicListNew;
                }
            }
        }
        return egActivityTopicList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetEgActivityTopicList() {
        egActivityTopicList = null;
    }

    /** Deletes this entity through its DAO, attaching to the current connection first. */
    public void delete() {
        // Attaching before the null check means an entity built with new can still be deleted once
        // a connection is active.
        attatchToDatabaseConnection();
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Updates this entity through its DAO, attaching to the current connection first. */
    public void update() {
        attatchToDatabaseConnection();
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Reloads this entity through its DAO, attaching to the current connection first. */
    public void refresh() {
        attatchToDatabaseConnection();
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Attaches the entity to the currently active DaoSession. */
    protected void attatchToDatabaseConnection() {
        GreenDaoDatabaseConnection databaseConnection = DatabaseConnection.getConnection();

        // Both references are overwritten on every call, even when a session was already set.
        myDao = databaseConnection.getDaoObject(this);
        daoSession = databaseConnection.getDaoSession();
    }

    public void prepare() {
    }

    @Override
    public int compareTo(EgActivityTrack another) {
        if (another == null){
            // A null argument sorts after this track, because a negative result places this track
            // first.
            return -1;
        }
        // The comparison is lexicographic on strings, so "02" sorts before "10", while "9" sorts
        // after "10".
        return this.getSortSequence().compareTo(another.getSortSequence());
    }

}
