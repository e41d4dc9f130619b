/*
 * Holds one location area row (key, text fields, icon string, filter flag) and lazily loads the
 * EgObject rows linked to it through EgObjectDao. Every active operation first calls
 * attatchToDatabaseConnection: delete, update, refresh and the list loader. That call takes the
 * DAO and session from the shared DatabaseConnection, so an instance works even when nobody called
 * __setDaoSession. Equality and hashing use only locationAreaId, while compareTo orders by the
 * sortSequence string.
 */
package de.torvolin.event.model.database.entities;

import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.database.greendao.GreenDaoDatabaseConnection;
import de.torvolin.kirchentag15.model.database.EgEntity;
import de.torvolin.kirchentag15.model.helper.BoolIcon;
import de.greenrobot.dao.DaoException;

import java.util.List;

// KEEP INCLUDES - put your custom includes here
// KEEP INCLUDES END
public class EgLocationArea implements EgEntity, Comparable<EgLocationArea> {

    /**
     * Row key passed to the EgObject query in getEgObjectList; unlike locationAreaId, it plays no
     * part in equals or hashCode.
     */
    protected Long id;
    protected String locationAreaId;
    protected String locationAreaDescription;
    protected String locationAreaName;
    protected String sortSequence;
    protected String icon;
    protected Boolean filterUse;

    /** Used for active entity operations. */
    protected transient EgLocationAreaDao myDao;
    /**
     * Session used to reach EgObjectDao; attatchToDatabaseConnection overwrites it on every active
     * operation.
     */
    protected transient DaoSession daoSession;

    /**
     * Cached EgObject rows; null means not loaded yet or cleared by resetEgObjectList, so the next
     * getEgObjectList call queries again.
     */
    protected List<EgObject> egObjectList;

    // KEEP FIELDS - put your custom fields here
    // KEEP FIELDS END

    public EgLocationArea() {
    }

    public EgLocationArea(Long id) {
        this.id = id;
    }

    public EgLocationArea(Long id, String locationAreaId, String locationAreaDescription, String locationAreaName, String sortSequence, String icon, Boolean filterUse) {
        this.id = id;
        this.locationAreaId = locationAreaId;
        this.locationAreaDescription = locationAreaDescription;
        this.locationAreaName = locationAreaName;
        this.sortSequence = sortSequence;
        this.icon = icon;
        this.filterUse = filterUse;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which keeps the pair consistent; the active operations
        // replace both through attatchToDatabaseConnection before use anyway.
        myDao = daoSession != null ? daoSession.getEgLocationAreaDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocationAreaId() {
        return locationAreaId;
    }

    public void setLocationAreaId(String locationAreaId) {
        this.locationAreaId = locationAreaId;
    }

    public String getLocationAreaDescription() {
        return locationAreaDescription;
    }

    public void setLocationAreaDescription(String locationAreaDescription) {
        this.locationAreaDescription = locationAreaDescription;
    }

    public String getLocationAreaName() {
        return locationAreaName;
    }

    public void setLocationAreaName(String locationAreaName) {
        this.locationAreaName = locationAreaName;
    }

    public String getSortSequence() {
        return sortSequence;
    }

    public void setSortSequence(String sortSequence) {
        this.sortSequence = sortSequence;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Boolean getFilterUse() {
        return filterUse;
    }

    public void setFilterUse(Boolean filterUse) {
        this.filterUse = filterUse;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EgObject> getEgObjectList() {
        if (egObjectList == null) {
            // Re-reads the session from the shared connection before the check below, so the
            // exception is thrown only when that connection supplies no session.
            attatchToDatabaseConnection();
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EgObjectDao targetDao = daoSession.getEgObjectDao();
            // The query runs outside the lock, so two threads on first access may both query; the
            // block below keeps whichever list was stored first, and every later caller gets that
            // same list.
            List<EgObject> egObjectListNew = targetDao._queryEgLocationArea_EgObjectList(id);
            synchronized (this) {
                if (egObjectList == null) {
                    egObjectList = egObjectListNew;
                }
            }
        }
        return egObjectList;
    }
    /**
     * Synchronized on the same monitor as the store in getEgObjectList, so a reset cannot
     * interleave with that null check and assignment.
     */
    synchronized public void resetEgObjectList() {
        egObjectList = null;
    }

    /** Convenient call for {@link dao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
    	// delete, update and refresh share one pattern: fetch the DAO from the shared connection,
    	// throw DaoException if none came back, then pass this entity to the DAO.
    	attatchToDatabaseConnection();
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link dao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
    	attatchToDatabaseConnection();
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link dao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
    	attatchToDatabaseConnection();
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

	/**
	 * Replaces both myDao and daoSession with what the current shared connection returns for this
	 * entity, discarding any session set earlier.
	 */
	protected void attatchToDatabaseConnection() {
    	GreenDaoDatabaseConnection connection = DatabaseConnection.getConnection();
    	myDao = connection.getDaoObject(this);
        this.daoSession = connection.getDaoSession();
	}

    /**
     * EgLocationAreaUpdateTableDao.bindValues calls this before reading fields for binding; it is
     * empty here, so subclasses may override it to adjust values first.
     */
    public void prepare() {
        // do nothing; to be implemented by specialisation
    }

    // KEEP METHODS - put your custom methods here
	@Override
	public int compareTo(EgLocationArea another) {
		// A null argument makes this instance sort first (returns -1). Otherwise this is plain
		// String order on sortSequence, so "10" comes before "9" because '1' < '9'. Both
		// sortSequence values must be non-null.
		return another == null ? -1 : getSortSequence().compareTo(another.getSortSequence());
	}
	public BoolIcon getBoolIcon() {
		// Builds a BoolIcon from the icon string and attaches the area name as its description.
		return BoolIcon.boolIcon(icon).setDescription(locationAreaName);
	}
	@Override
	public String toString() {
		return locationAreaName;
	}
    @Override
    public int hashCode() {
        // Depends only on locationAreaId, to stay consistent with equals: the result is 31 * 1 +
        // locationAreaId.hashCode(), or 31 when the id is null.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((locationAreaId == null) ? 0 : locationAreaId.hashCode());
        return result;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Because this is instanceof, an EgLocationAreaUpdateTable can equal an EgLocationArea
        // with the same locationAreaId.
        if (!(obj instanceof EgLocationArea))
            return false;
        EgLocationArea other = (EgLocationArea) obj;
        // Two null locationAreaId values count as equal; id and every other field are ignored.
        if (locationAreaId == null) {
            if (other.locationAreaId != null)
                return false;
        } else if (!locationAreaId.equals(other.locationAreaId))
            return false;
        return true;
    }
    // KEEP METHODS END

}
