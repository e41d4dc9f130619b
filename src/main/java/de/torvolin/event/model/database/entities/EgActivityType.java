/*
 * Holds one row of the EG_ACTIVITY_TYPE table, which has eight persisted values, together with a
 * lazily loaded list of the EgActivity rows tied to this type's id. delete, update, refresh and
 * getEgActivityList each first call attatchToDatabaseConnection, which takes a DAO and a session
 * from the shared DatabaseConnection. Because of that, the entity can write itself back even if it
 * was built by hand and not loaded through a session. EgActivityTypeDao calls __setDaoSession when
 * it loads a row. toString gives the name, so the object can be shown directly in lists.
 */
package de.torvolin.event.model.database.entities;

import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.database.greendao.GreenDaoDatabaseConnection;
import de.torvolin.kirchentag15.model.database.EgEntity;
import de.greenrobot.dao.DaoException;

import java.util.List;

public class EgActivityType implements EgEntity {

    /**
     * Primary key, stored in the _id column. It is null until the entity is inserted, and then
     * EgActivityTypeDao.updateKeyAfterInsert sets it to the new row id.
     */
    protected Long id;
    /**
     * Stored in a UNIQUE column, so two rows cannot share the same non-null value.
     */
    protected String activityTypeId;
    protected String activityTypeColor;
    protected String activityTypeText;
    protected String activityTypeDescription;
    protected String activityTypeName;
    /**
     * Persisted as INTEGER 1 or 0. A null value is written as SQL NULL and read back as null.
     */
    protected Boolean legendUse;
    /**
     * Held as text, so ordering by this column is string ordering: "10" sorts before "9".
     */
    protected String sortSequence;

    /** Used for active entity operations. */
    protected transient EgActivityTypeDao myDao;

    /**
     * Cache for getEgActivityList. Null means the list has not been loaded yet or was reset.
     */
    protected List<EgActivity> egActivityList;

    public EgActivityType() {
    }

    public EgActivityType(Long id) {
        this.id = id;
    }

    /**
     * The parameter order matches the column order that EgActivityTypeDao.readEntity reads, from
     * offset+0 to offset+7.
     */
    public EgActivityType(Long id, String activityTypeId, String activityTypeColor, String activityTypeText, String activityTypeDescription, String activityTypeName, Boolean legendUse, String sortSequence) {
        this.id = id;
        this.activityTypeId = activityTypeId;
        this.activityTypeColor = activityTypeColor;
        this.activityTypeText = activityTypeText;
        this.activityTypeDescription = activityTypeDescription;
        this.activityTypeName = activityTypeName;
        this.legendUse = legendUse;
        this.sortSequence = sortSequence;
    }

    /**
     * The DAO is fetched again before every call, so the null check only fails when the connection
     * returns no DAO for this entity.
     */
    public void delete() {
        attatchToDatabaseConnection();
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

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
        myDao.refresh(this);
    }

    /**
     * Overwrites myDao and daoSession on each call, which replaces anything set earlier through
     * __setDaoSession.
     */
    protected void attatchToDatabaseConnection() {
        GreenDaoDatabaseConnection connection = DatabaseConnection.getConnection();
        myDao = connection.getDaoObject(this);
        daoSession = connection.getDaoSession();
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears the DAO. The next delete, update or refresh fetches it again
        // through attatchToDatabaseConnection.
        myDao = daoSession != null ? daoSession.getEgActivityTypeDao() : null;
    }

    /**
     * Called by bindValues in both DAOs before any getter is read for a write. It does nothing
     * here.
     */
    public void prepare(){

    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getActivityTypeId() {
        return activityTypeId;
    }

    public void setActivityTypeId(String activityTypeId) {
        this.activityTypeId = activityTypeId;
    }

    public String getActivityTypeColor() {
        return activityTypeColor;
    }

    public void setActivityTypeColor(String activityTypeColor) {
        this.activityTypeColor = activityTypeColor;
    }

    public String getActivityTypeText() {
        return activityTypeText;
    }

    public void setActivityTypeText(String activityTypeText) {
        this.activityTypeText = activityTypeText;
    }

    public String getActivityTypeDescription() {
        return activityTypeDescription;
    }

    public void setActivityTypeDescription(String activityTypeDescription) {
        this.activityTypeDescription = activityTypeDescription;
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    public void setActivityTypeName(String activityTypeName) {
        this.activityTypeName = activityTypeName;
    }

    public Boolean getLegendUse() {
        return legendUse;
    }

    public void setLegendUse(Boolean legendUse) {
        this.legendUse = legendUse;
    }

    public String getSortSequence() {
        return sortSequence;
    }

    public void setSortSequence(String sortSequence) {
        this.sortSequence = sortSequence;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EgActivity> getEgActivityList() {
        // The query runs outside the lock. If two threads race, the list stored first is kept and
        // the other result is dropped.
        if (egActivityList == null) {
            attatchToDatabaseConnection();
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EgActivityDao targetDao = daoSession.getEgActivityDao();
            // Loads the activities whose foreign key equals this entity's id.
            List<EgActivity> egActivityListNew = targetDao._queryEgActivityType_EgActivityList(id);
            synchronized (this) {
                if(egActivityList == null) {
                    egActivityList = egActivityListNew;
                }
            }
        }
        return egActivityList;
    }

    /**
     * Set by attatchToDatabaseConnection or __setDaoSession. It is transient, so it is not
     * serialized with the entity.
     */
    protected transient DaoSession daoSession;


    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetEgActivityList() {
        // Synchronized on the same monitor as the store in getEgActivityList, so a reset cannot
        // interleave with that store.
        egActivityList = null;
    }

    @Override
    public String toString() {
        // Returns null if no name has been set.
        return this.activityTypeName;
    }

}
