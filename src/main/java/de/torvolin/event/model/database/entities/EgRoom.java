/*
 * Holds one room row as a greenDAO entity and resolves its relations lazily. getEgObject loads the
 * EgObject whose id is longObjectId, and getEgSessionList queries the sessions linked to this
 * room's id. Before each lookup, and before delete, update or refresh, attatchToDatabaseConnection
 * takes the DAO and session from the shared DatabaseConnection, so the entity works even if
 * __setDaoSession was never called. Resolved relations are cached in fields and guarded by
 * synchronizing on the entity. getSessionsFromNow filters the cached session list against the
 * current time.
 */
package de.torvolin.event.model.database.entities;

import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.database.greendao.GreenDaoDatabaseConnection;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.database.EgEntity;
import de.greenrobot.dao.DaoException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EgRoom implements EgEntity {

    protected Long id;
    protected String roomId;
    protected String objectId;
    protected Long longObjectId;
    protected String roomDescription;
    protected String roomName;
    protected Boolean useObjectAddress;
    protected Date start;
    protected Date end;

    /** Used to resolve relations */
    protected transient DaoSession daoSession;

    /** Used for active entity operations. */
    protected transient EgRoomDao myDao;

    /**
     * Records which longObjectId the cached egObject was loaded for, and getEgObject reloads
     * whenever the two differ.
     */
    protected Long egObject__resolvedKey;

    protected EgObject egObject;
    /**
     * Null means the sessions have not been queried yet. resetEgSessionList sets it back to null
     * to force a new query.
     */
    protected List<EgSession> egSessionList;

    public EgRoom() {
    }

    public EgRoom(Long id) {
        this.id = id;
    }

    public EgRoom(Long id, String roomId, String objectId, Long longObjectId, String roomDescription, String roomName, Boolean useObjectAddress, Date start, Date end) {
        this.id = id;
        this.roomId = roomId;
        this.objectId = objectId;
        this.longObjectId = longObjectId;
        this.roomDescription = roomDescription;
        this.roomName = roomName;
        this.useObjectAddress = useObjectAddress;
        this.start = start;
        this.end = end;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao follows the session, so a null session leaves the entity with no DAO.
        myDao = daoSession != null ? daoSession.getEgRoomDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public Long getLongObjectId() {
        return longObjectId;
    }

    public void setLongObjectId(Long longObjectId) {
        this.longObjectId = longObjectId;
    }

    public String getRoomDescription() {
        return roomDescription;
    }

    public void setRoomDescription(String roomDescription) {
        this.roomDescription = roomDescription;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public Boolean getUseObjectAddress() {
        return useObjectAddress;
    }

    public void setUseObjectAddress(Boolean useObjectAddress) {
        this.useObjectAddress = useObjectAddress;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    /** To-one relationship, resolved on first access. */
    public EgObject getEgObject() {
        Long __key = this.longObjectId;
        // Reloads when nothing has been loaded yet or when longObjectId has changed since. For
        // example, after setLongObjectId(7) while the cache holds the object for 5, it reloads.
        // With a null longObjectId the resolved key stays null, so every call takes this path
        // again.
        if (egObject__resolvedKey == null || !egObject__resolvedKey.equals(__key)) {
            attatchToDatabaseConnection();
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EgObjectDao targetDao = daoSession.getEgObjectDao();
            EgObject egObjectNew = targetDao.load(__key);
            // The object and its key are set together under the lock, so another thread never sees
            // an object paired with the wrong key.
            synchronized (this) {
                egObject = egObjectNew;
            	egObject__resolvedKey = __key;
            }
        }
        return egObject;
    }

    public void setEgObject(EgObject egObject) {
        synchronized (this) {
            this.egObject = egObject;
            // Keeps the foreign key and the resolved key equal to the new object's id, so the next
            // getEgObject returns this object without a query.
            longObjectId = egObject == null ? null : egObject.getId();
            egObject__resolvedKey = longObjectId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EgSession> getEgSessionList() {
        if (egSessionList == null) {
            attatchToDatabaseConnection();
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EgSessionDao targetDao = daoSession.getEgSessionDao();
            // The query runs outside the lock. The second null check below keeps the list that was
            // stored first if another thread finished sooner.
            List<EgSession> egSessionListNew = targetDao._queryEgRoom_EgSessionList(id);
            synchronized (this) {
                if(egSessionList == null) {
                    egSessionList = egSessionListNew;
                }
            }
        }
        return egSessionList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetEgSessionList() {
        egSessionList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Attaching first lets delete, update and refresh use the shared connection's DAO even on
        // an entity built with new.
        attatchToDatabaseConnection();
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        attatchToDatabaseConnection();
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        attatchToDatabaseConnection();
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    protected void attatchToDatabaseConnection() {
		GreenDaoDatabaseConnection connection = DatabaseConnection.getConnection();
		// Both fields are overwritten on every call, replacing whatever __setDaoSession stored.
		myDao = connection.getDaoObject(this);
	    daoSession = connection.getDaoSession();
    }

    public void prepare() {
    }

    @Override
	public String toString() {
		// Returns null when roomName is unset.
		return roomName;
	}

    public List<EgSession> getSessionsFromNow() {
        List<EgSession> allRoomSessions = getEgSessionList();
        ArrayList<EgSession> sessionsFromNow = new ArrayList<>();
        // The current time is read once before the loop, so every session is compared with the
        // same instant.
        EgDate currentDate = EgDate.getCurrentTime();
        for (EgSession session : allRoomSessions) {
            // only include sessions ending after the current time point
            if (session.getSessionEndEgDate().after(currentDate)) {
                sessionsFromNow.add(session);
            }
        }
        // Returns a new list and leaves the cached egSessionList unchanged.
        return sessionsFromNow;
    }

}
