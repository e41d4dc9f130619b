/*
 * Holds one row of the EG_TIME_FRAME table: an id, text fields, start and end dates, a legend
 * flag, and a list of EgSession rows that is loaded only when first asked for. EgTimeFrameDao
 * fills the entity from a cursor and hands it a session through __setDaoSession. Before working,
 * delete, update, refresh and getEgSessionList each fetch the DAO and session again from
 * DatabaseConnection.getConnection(). If either is still null afterwards, they throw DaoException.
 * The custom section adds a color converter and EgDate wrappers around the two dates.
 */
package de.torvolin.event.model.database.entities;

import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.database.greendao.GreenDaoDatabaseConnection;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.database.EgEntity;
import de.greenrobot.dao.DaoException;

import java.util.List;

public class EgTimeFrame implements EgEntity {

    /**
     * Primary key stored in column _id; it stays null on a new entity until
     * EgTimeFrameDao.updateKeyAfterInsert writes the row id back.
     */
    protected Long id;
    protected String timeFrameId;
    /**
     * Kept as text, so any ordering by this column is by string rather than by number: "10" sorts
     * before "9".
     */
    protected String sortSequence;
    /**
     * Parsed by Integer.decode in getTimeFrameColorInt, so it must be in a form that decode
     * accepts, such as "#FF8800", "0xFF8800" or a decimal number.
     */
    protected String timeFrameColor;
    protected String timeFrameColorText;
    protected String timeFrameDescription;
    protected String timeFrameName;
    /**
     * The DAO stores both dates as INTEGER milliseconds and turns them back into Date objects when
     * reading.
     */
    protected java.util.Date timeFrameEnd;
    protected java.util.Date timeFrameStart;
    protected Boolean legendUse;

    /**
     * Used to resolve relations
     */
    protected transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    protected transient EgTimeFrameDao myDao;

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    protected List<EgSession> egSessionList;

    public EgTimeFrame() {
    }

    public EgTimeFrame(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches column offsets 0 to 9, as EgTimeFrameDao.readEntity passes them.
     */
    public EgTimeFrame(Long id, String timeFrameId, String sortSequence, String timeFrameColor, String timeFrameColorText, String timeFrameDescription, String timeFrameName, java.util.Date timeFrameEnd, java.util.Date timeFrameStart, Boolean legendUse) {
        this.id = id;
        this.timeFrameId = timeFrameId;
        this.sortSequence = sortSequence;
        this.timeFrameColor = timeFrameColor;
        this.timeFrameColorText = timeFrameColorText;
        this.timeFrameDescription = timeFrameDescription;
        this.timeFrameName = timeFrameName;
        this.timeFrameEnd = timeFrameEnd;
        this.timeFrameStart = timeFrameStart;
        this.legendUse = legendUse;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session clears both fields, which makes the active operations depend wholly on
        // attatchToDatabaseConnection.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEgTimeFrameDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTimeFrameId() {
        return timeFrameId;
    }

    public void setTimeFrameId(String timeFrameId) {
        this.timeFrameId = timeFrameId;
    }

    public String getSortSequence() {
        return sortSequence;
    }

    public void setSortSequence(String sortSequence) {
        this.sortSequence = sortSequence;
    }

    public String getTimeFrameColor() {
        return timeFrameColor;
    }

    public void setTimeFrameColor(String timeFrameColor) {
        this.timeFrameColor = timeFrameColor;
    }

    public String getTimeFrameColorText() {
        return timeFrameColorText;
    }

    public void setTimeFrameColorText(String timeFrameColorText) {
        this.timeFrameColorText = timeFrameColorText;
    }

    public String getTimeFrameDescription() {
        return timeFrameDescription;
    }

    public void setTimeFrameDescription(String timeFrameDescription) {
        this.timeFrameDescription = timeFrameDescription;
    }

    public String getTimeFrameName() {
        return timeFrameName;
    }

    public void setTimeFrameName(String timeFrameName) {
        this.timeFrameName = timeFrameName;
    }

    public java.util.Date getTimeFrameEnd() {
        return timeFrameEnd;
    }

    public void setTimeFrameEnd(java.util.Date timeFrameEnd) {
        this.timeFrameEnd = timeFrameEnd;
    }

    public java.util.Date getTimeFrameStart() {
        return timeFrameStart;
    }

    public void setTimeFrameStart(java.util.Date timeFrameStart) {
        this.timeFrameStart = timeFrameStart;
    }

    public Boolean getLegendUse() {
        return legendUse;
    }

    public void setLegendUse(Boolean legendUse) {
        this.legendUse = legendUse;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EgSession> getEgSessionList() {
        // The list is loaded once and then returned unchanged until resetEgSessionList sets it
        // back to null.
        if (egSessionList == null) {
            // Fetching the session from the connection first means an entity built with new, and
            // never loaded by a DAO, can still resolve its sessions.
            attatchToDatabaseConnection();
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EgSessionDao targetDao = daoSession.getEgSessionDao();
            // Runs the query outside the lock, so two threads may both query the database on first
            // access.
            List<EgSession> egSessionListNew = targetDao._queryEgTimeFrame_EgSessionList(id);
            // The null check is repeated under the lock, so the first list assigned wins and the
            // second query result is thrown away; all callers then share one list instance.
            synchronized (this) {
                if (egSessionList == null) {
                    egSessionList = egSessionListNew;
                }
            }
        }
        return egSessionList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetEgSessionList() {
        // Synchronized on the same monitor as the assignment in getEgSessionList, so a reset can't
        // interleave with it.
        egSessionList = null;
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Replaces myDao on every call, so whatever __setDaoSession set earlier is overwritten by
        // the connection's DAO.
        attatchToDatabaseConnection();
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        attatchToDatabaseConnection();
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        attatchToDatabaseConnection();
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    protected void attatchToDatabaseConnection() {
        // Called before every active operation; it overwrites both transient fields with what the
        // current connection returns.
        GreenDaoDatabaseConnection connection = DatabaseConnection.getConnection();
        myDao = connection.getDaoObject(this);
        daoSession = connection.getDaoSession();
    }

    // KEEP METHODS - put your custom methods here

    public void prepare() {

    }

    public int getTimeFrameColorInt() {
        // Integer.decode throws NullPointerException when the color is null and
        // NumberFormatException on text it can't parse. It also throws on an eight-digit value
        // above 0x7FFFFFFF, such as "#FFFF8800".
        int trackColorInt = Integer.decode(getTimeFrameColor());
        // force full opacity
        trackColorInt = trackColorInt | 0xff000000;
        return trackColorInt;
    }

    @Override
    public String toString() {
        // Returns null when no name is set.
        return timeFrameName;
    }

    public EgDate getTimeFrameEndEgDate() {

        return new EgDate(this.timeFrameEnd);
    }

    public void setTimeFrameEnd(EgDate timeFrameEnd) {

        // Takes the Date out of the EgDate; a null argument throws NullPointerException.
        this.timeFrameEnd = timeFrameEnd.getDate();
    }

    public EgDate getTimeFrameStartEgDate() {

        return new EgDate(this.timeFrameStart);
    }

    // KEEP METHODS END

}
