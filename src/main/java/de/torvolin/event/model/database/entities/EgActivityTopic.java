/*
 * Represents an activity topic row with display colours, description, sort text and a link to an
 * activity track, and lazily loads its related track and activities. The to-one track is cached
 * together with the key it was loaded for, and it is reloaded whenever longActivityTrackId
 * changes; the to-many activity list is loaded once per reset. Every loading and persistence
 * method first re-binds myDao and daoSession from the global DatabaseConnection, so the entity
 * works even when no session was set through __setDaoSession. Topics order themselves by their
 * sortSequence text.
 */
package de.torvolin.event.model.database.entities;

import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.database.greendao.GreenDaoDatabaseConnection;
import de.torvolin.kirchentag15.model.database.EgEntity;
import de.greenrobot.dao.DaoException;

import java.util.List;

@SuppressWarnings("unused")
public class EgActivityTopic implements EgEntity, Comparable<EgActivityTopic> {

    protected Long id;

    protected String activityTopicId;
    protected String activityTopicColor;
    protected String activityTopicColorText;
    protected String activityTopicDescription;
    protected String activityTopicName;
    protected String sortSequence;
    protected Boolean legendUse;
    /**
     * Kept as plain text; the track relation uses longActivityTrackId, not this value.
     */
    protected String activityTrackId;
    /**
     * Foreign key used by getEgActivityTrack; changing it makes the next get reload the track.
     */
    protected Long longActivityTrackId;

    /* for DAO usage: */
    protected transient EgActivityTopicDao myDao;
    protected transient DaoSession daoSession;

    /**
     * Key the cached egActivityTrack was loaded for; null means no load has been recorded yet.
     */
    protected Long egActivityTrack__resolvedKey;


    public EgActivityTopic() {
    }

    public EgActivityTopic(Long id) {
        this.id = id;
    }

    public EgActivityTopic(Long id, String activityTopicId, String activityTopicColor, String activityTopicColorText, String activityTopicDescription, String activityTopicName, String sortSequence, Boolean legendUse, String activityTrackId, Long longActivityTrackId) {
        this.id = id;
        this.activityTopicId = activityTopicId;
        this.activityTopicColor = activityTopicColor;
        this.activityTopicColorText = activityTopicColorText;
        this.activityTopicDescription = activityTopicDescription;
        this.activityTopicName = activityTopicName;
        this.sortSequence = sortSequence;
        this.legendUse = legendUse;
        this.activityTrackId = activityTrackId;
        this.longActivityTrackId = longActivityTrackId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Sets myDao from the session, or null when detached; later DAO calls replace both through
        // attatchToDatabaseConnection anyway.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEgActivityTopicDao() : null;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getActivityTopicId() {
        return activityTopicId;
    }

    public void setActivityTopicId(String activityTopicId) {
        this.activityTopicId = activityTopicId;
    }

    public String getActivityTopicColor() {
        return activityTopicColor;
    }

    public void setActivityTopicColor(String activityTopicColor) {
        this.activityTopicColor = activityTopicColor;
    }

    public String getActivityTopicColorText() {
        return activityTopicColorText;
    }

    public void setActivityTopicColorText(String activityTopicColorText) {
        this.activityTopicColorText = activityTopicColorText;
    }

    public String getActivityTopicDescription() {
        return activityTopicDescription;
    }

    public void setActivityTopicDescription(String activityTopicDescription) {
        this.activityTopicDescription = activityTopicDescription;
    }

    public String getActivityTopicName() {
        return activityTopicName;
    }

    public void setActivityTopicName(String activityTopicName) {
        this.activityTopicName = activityTopicName;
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

    public String getActivityTrackId() {
        return activityTrackId;
    }

    public void setActivityTrackId(String activityTrackId) {
        this.activityTrackId = activityTrackId;
    }

    public Long getLongActivityTrackId() {
        return longActivityTrackId;
    }

    public void setLongActivityTrackId(Long longActivityTrackId) {
        this.longActivityTrackId = longActivityTrackId;
    }

    /** To-one relationship, resolved on first access. */
    public EgActivityTrack getEgActivityTrack() {
        Long __key = this.longActivityTrackId;
        // Reloads when nothing is cached or the foreign key changed; for example, resolved key 5
        // with longActivityTrackId now 7 loads track 7. If both are null the test stays true, so
        // each call queries again.
        if (egActivityTrack__resolvedKey == null || !egActivityTrack__resolvedKey.equals(__key)) {
            attatchToDatabaseConnection();
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EgActivityTrackDao targetDao = daoSession.getEgActivityTrackDao();
            EgActivityTrack egActivityTrackNew = targetDao.load(__key);
            // Track and resolved key are stored together under the lock so another thread never
            // sees one without the other.
            synchronized (this) {
                egActivityTrack = egActivityTrackNew;
                egActivityTrack__resolvedKey = __key;
            }
        }
        return egActivityTrack;
    }

    public void setEgActivityTrack(EgActivityTrack egActivityTrack) {
        synchronized (this) {
            this.egActivityTrack = egActivityTrack;
            // Takes the foreign key from the given track and marks it resolved, so the next get
            // returns this object without a query; a null track clears both.
            longActivityTrackId = egActivityTrack == null ? null : egActivityTrack.getId();
            egActivityTrack__resolvedKey = longActivityTrackId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EgActivity> getEgActivityList() {
        if (egActivityList == null) {
            attatchToDatabaseConnection();
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EgActivityDao targetDao = daoSession.getEgActivityDao();
            // Loads activities linked to this topic's id; the query runs outside the lock.
            List<EgActivity> egActivityListNew = targetDao._queryEgActivityTopic_EgActivityList(id);
            synchronized (this) {
                // Only the first result stored is kept, so concurrent first calls all end up
                // returning the same list.
                if (egActivityList == null) {
                    egActivityList = egActivityListNew;
                }
            }
        }
        return egActivityList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetEgActivityList() {
        egActivityList = null;
    }

    protected EgActivityTrack egActivityTrack;
    protected List<EgActivity> egActivityList;

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Re-binding here overwrites any session given by __setDaoSession; the null check only
        // fails if the connection returns no DAO.
        attatchToDatabaseConnection();
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        attatchToDatabaseConnection();
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void refresh() {
        attatchToDatabaseConnection();
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Overwrites this entity's fields with the values stored in its row.
        myDao.refresh(this);
    }

    /**
     * Shared by every loading and persistence method; it replaces both DAO references on each call
     * rather than caching them.
     */
    protected void attatchToDatabaseConnection() {
        GreenDaoDatabaseConnection connection = DatabaseConnection.getConnection();
        myDao = connection.getDaoObject(this);
        daoSession = connection.getDaoSession();
    }

    public void prepare() {

    }

    @Override
    public int compareTo(final EgActivityTopic other) {
        // A null other counts as greater, so this topic ranks before it.
        if (other == null) {
            return -1;
        }

        // Compares sortSequence as text, character by character, so "10" sorts before "9".
        return this.getSortSequence().compareTo(other.getSortSequence());
    }
}
