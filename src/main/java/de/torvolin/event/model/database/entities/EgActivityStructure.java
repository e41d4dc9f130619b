package de.torvolin.event.model.database.entities;

import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.database.greendao.GreenDaoDatabaseConnection;
import de.torvolin.kirchentag15.model.database.EgEntity;
import de.greenrobot.dao.DaoException;

import java.util.List;

@SuppressWarnings("unused")
public class EgActivityStructure implements EgEntity {

    protected Long id;

    protected String activityStructureId;
    protected String activityStructureName;
    protected String sortSequence;

    /* for DAO usage: */
    protected transient EgActivityStructureDao myDao;
    protected transient DaoSession daoSession;


    public EgActivityStructure() {
    }

    public EgActivityStructure(Long id) {
        this.id = id;
    }

    public EgActivityStructure(Long id, String activityStructureId, String activityStructureName, String sortSequence) {
        this.id = id;
        this.activityStructureId = activityStructureId;
        this.activityStructureName = activityStructureName;
        this.sortSequence = sortSequence;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEgActivityStructureDao() : null;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getActivityStructureId() {
        return activityStructureId;
    }

    public void setActivityStructureId(String activityStructureId) {
        this.activityStructureId = activityStructureId;
    }

    public String getActivityStructureName() {
        return activityStructureName;
    }

    public void setActivityStructureName(String activityStructureName) {
        this.activityStructureName = activityStructureName;
    }

    public String getSortSequence() {
        return sortSequence;
    }

    public void setSortSequence(String sortSequence) {
        this.sortSequence = sortSequence;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EgActivity> getEgActivityList() {
        // The list is queried once and then cached until resetEgActivityList clears it. Two
        // threads may both run the query, but the synchronized check keeps the first list
        // assigned, so every caller gets the same list.
        if (egActivityList == null) {
            // This always replaces myDao and daoSession with those of the current shared
            // connection. The detached check below fails only when that connection has no session.
            attatchToDatabaseConnection();
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EgActivityDao targetDao = daoSession.getEgActivityDao();
            List<EgActivity> egActivityListNew = targetDao._queryEgActivityStructure_EgActivityList(id);
            synchronized (this) {
                if (egActivityList == null) {
                    egActivityList = egActivityListNew;
                }
            }
        }
        return egActivityList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetEgActivityList() {
        egActivityList = null;
    }


    protected List<EgActivity> egActivityList;

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // All three operations rebind to the shared connection first, so an entity built with new
        // still reaches a DAO.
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

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        attatchToDatabaseConnection();
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * This overwrites anything set by __setDaoSession; the fields reflect the connection at the
     * time of the call.
     */
    protected void attatchToDatabaseConnection() {
        GreenDaoDatabaseConnection connection = DatabaseConnection.getConnection();
        myDao = connection.getDaoObject(this);
        daoSession = connection.getDaoSession();
    }

    /**
     * Hook that a DAO's bindValues calls before reading the fields. Here it does nothing.
     */
    public void prepare() {

    }

}
