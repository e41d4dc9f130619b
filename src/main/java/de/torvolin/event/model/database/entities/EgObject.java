/*
 * Holds one location row with its address, time range and map coordinates, and lazily loads its
 * related location type, location area and rooms through greenDAO. Each relation getter first
 * calls attatchToDatabaseConnection, which takes the DAO and session from
 * DatabaseConnection.getConnection(). It then loads the target by the longLocationTypeId,
 * longLocationAreaId or id key and caches the result. To-one caches are tied to the key they were
 * loaded for and reload when that key changes, while the room list stays cached until
 * resetEgRoomList. delete, update and refresh go through the same attach step before calling the
 * DAO, and getLocation and getLocationString turn stored text fields into a map position and
 * display lines.
 */
package de.torvolin.event.model.database.entities;

import com.google.android.gms.maps.model.LatLng;

import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.database.greendao.GreenDaoDatabaseConnection;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.database.EgEntity;
import de.greenrobot.dao.DaoException;

import java.util.Date;
import java.util.List;

// KEEP INCLUDES - put your custom includes here
// KEEP INCLUDES END
/**
 * A location (building, hall, place) with its address and map position. It has to-one links to
 * its location type and location area and a to-many list of its rooms.
 */
public class EgObject implements EgEntity {

    /**
     * Key of this row; getEgRoomList uses it to find rooms whose longObjectId equals it.
     */
    protected Long id;
    /**
     * Text identifier that none of the relation code in this class reads.
     */
    protected String objectId;
    protected String locationAreaId;
    /**
     * Numeric foreign key read by getEgLocationArea and overwritten by setEgLocationArea. The text
     * locationAreaId beside it is a separate value and is not kept in step.
     */
    protected Long longLocationAreaId;
    protected String locationTypeId;
    /**
     * Numeric foreign key read by getEgLocationType and overwritten by setEgLocationType; the text
     * locationTypeId is not updated with it.
     */
    protected Long longLocationTypeId;
    protected String eventMapCoordinates;
    protected String city;
    protected String country;
    protected String zipCode;
    protected String street;
    protected String houseNumber;
    protected String description;
    protected String district;
    protected Date end;
    protected Date start;
    protected String floorplanUrl;
    /**
     * Coordinates are kept as text and parsed only in getLocation, with latitude as the Y value
     * and longitude as X.
     */
    protected String latitudeY;
    protected String longitudeX;
    protected String address1;
    protected String address2;
    protected String objectName;
    protected String subName;
    protected String sortSequence;
    protected Boolean showDetails;

    /** Used to resolve relations */
    protected transient DaoSession daoSession;

    /** Used for active entity operations. */
    protected transient EgObjectDao myDao;

    protected EgLocationType egLocationType;
    /**
     * The longLocationTypeId value that the cached egLocationType was loaded for; null means
     * nothing has been loaded yet.
     */
    protected Long egLocationType__resolvedKey;

    protected EgLocationArea egLocationArea;
    protected Long egLocationArea__resolvedKey;

    /**
     * null means the list is not loaded yet. It is filled by the first getEgRoomList call and
     * cleared by resetEgRoomList.
     */
    protected List<EgRoom> egRoomList;

    // KEEP FIELDS - put your custom fields here
    // KEEP FIELDS END

    public EgObject() {
    }

    public EgObject(Long id) {
        this.id = id;
    }

    public EgObject(Long id, String objectId, String locationAreaId, Long longLocationAreaId, String locationTypeId, Long longLocationTypeId, String eventMapCoordinates, String city, String country, String zipCode, String street, String houseNumber, String description, String district, Date end, Date start, String floorplanUrl, String latitudeY, String longitudeX, String address1, String address2, String objectName, String subName, String sortSequence, Boolean showDetails) {
        this.id = id;
        this.objectId = objectId;
        this.locationAreaId = locationAreaId;
        this.longLocationAreaId = longLocationAreaId;
        this.locationTypeId = locationTypeId;
        this.longLocationTypeId = longLocationTypeId;
        this.eventMapCoordinates = eventMapCoordinates;
        this.city = city;
        this.country = country;
        this.zipCode = zipCode;
        this.street = street;
        this.houseNumber = houseNumber;
        this.description = description;
        this.district = district;
        this.end = end;
        this.start = start;
        this.floorplanUrl = floorplanUrl;
        this.latitudeY = latitudeY;
        this.longitudeX = longitudeX;
        this.address1 = address1;
        this.address2 = address2;
        this.objectName = objectName;
        this.subName = subName;
        this.sortSequence = sortSequence;
        this.showDetails = showDetails;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, update and refresh then rely on the attach
        // step to obtain a DAO again.
        myDao = daoSession != null ? daoSession.getEgObjectDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getLocationAreaId() {
        return locationAreaId;
    }

    public void setLocationAreaId(String locationAreaId) {
        this.locationAreaId = locationAreaId;
    }

    public Long getLongLocationAreaId() {
        return longLocationAreaId;
    }

    public void setLongLocationAreaId(Long longLocationAreaId) {
        this.longLocationAreaId = longLocationAreaId;
    }

    public String getLocationTypeId() {
        return locationTypeId;
    }

    public void setLocationTypeId(String locationTypeId) {
        this.locationTypeId = locationTypeId;
    }

    public Long getLongLocationTypeId() {
        return longLocationTypeId;
    }

    public void setLongLocationTypeId(Long longLocationTypeId) {
        this.longLocationTypeId = longLocationTypeId;
    }

    public String getEventMapCoordinates() {
        return eventMapCoordinates;
    }

    public void setEventMapCoordinates(String eventMapCoordinates) {
        this.eventMapCoordinates = eventMapCoordinates;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public String getFloorplanUrl() {
        return floorplanUrl;
    }

    public void setFloorplanUrl(String floorplanUrl) {
        this.floorplanUrl = floorplanUrl;
    }

    public String getLatitudeY() {
        return latitudeY;
    }

    public void setLatitudeY(String latitudeY) {
        this.latitudeY = latitudeY;
    }

    public String getLongitudeX() {
        return longitudeX;
    }

    public void setLongitudeX(String longitudeX) {
        this.longitudeX = longitudeX;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getSortSequence() {
        return sortSequence;
    }

    public void setSortSequence(String sortSequence) {
        this.sortSequence = sortSequence;
    }

    public Boolean getShowDetails() {
        return showDetails;
    }

    public void setShowDetails(Boolean showDetails) {
        this.showDetails = showDetails;
    }

    /** To-one relationship, resolved on first access. */
    public EgLocationType getEgLocationType() {
        // Example: with longLocationTypeId 5 and nothing cached, load(5) runs and 5 is remembered.
        // Later calls return the cached object until the field becomes, say, 7, when the mismatch
        // forces load(7). While the key stays null the resolved key stays null too, so the load
        // repeats on every call.
        Long __key = this.longLocationTypeId;
        if (egLocationType__resolvedKey == null || !egLocationType__resolvedKey.equals(__key)) {
            // The attach replaces daoSession with the connection's session on each load, so the
            // exception below is thrown only when the connection itself yields no session.
            attatchToDatabaseConnection();
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EgLocationTypeDao targetDao = daoSession.getEgLocationTypeDao();
            EgLocationType egLocationTypeNew = targetDao.load(__key);
            // Object and key are set together under the lock so that another thread never sees a
            // cached target paired with a different target's key.
            synchronized (this) {
                egLocationType = egLocationTypeNew;
            	egLocationType__resolvedKey = __key;
            }
        }
        return egLocationType;
    }

    public void setEgLocationType(EgLocationType egLocationType) {
        synchronized (this) {
            this.egLocationType = egLocationType;
            // The foreign key is taken from the target's id, so passing null, or a target whose id
            // is still null, clears longLocationTypeId. Marking the key resolved at once stops the
            // getter from reloading over the object just set.
            longLocationTypeId = egLocationType == null ? null : egLocationType.getId();
            egLocationType__resolvedKey = longLocationTypeId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public EgLocationArea getEgLocationArea() {
        // Same key-checked caching as getEgLocationType, keyed on longLocationAreaId.
        Long __key = this.longLocationAreaId;
        if (egLocationArea__resolvedKey == null || !egLocationArea__resolvedKey.equals(__key)) {
            attatchToDatabaseConnection();
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EgLocationAreaDao targetDao = daoSession.getEgLocationAreaDao();
            EgLocationArea egLocationAreaNew = targetDao.load(__key);
            synchronized (this) {
                egLocationArea = egLocationAreaNew;
            	egLocationArea__resolvedKey = __key;
            }
        }
        return egLocationArea;
    }

    public void setEgLocationArea(EgLocationArea egLocationArea) {
        synchronized (this) {
            this.egLocationArea = egLocationArea;
            // As with the location type, a target with a null id leaves the key null.
            longLocationAreaId = egLocationArea == null ? null : egLocationArea.getId();
            egLocationArea__resolvedKey = longLocationAreaId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EgRoom> getEgRoomList() {
        if (egRoomList == null) {
            attatchToDatabaseConnection();
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EgRoomDao targetDao = daoSession.getEgRoomDao();
            // Rooms are matched by their longObjectId column against this object's numeric id, not
            // against the text objectId.
            List<EgRoom> egRoomListNew = targetDao._queryEgObject_EgRoomList(id);
            synchronized (this) {
                // Checked again inside the lock: if another thread stored a list in the meantime,
                // that list is kept and the one just queried is dropped.
                if(egRoomList == null) {
                    egRoomList = egRoomListNew;
                }
            }
        }
        return egRoomList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetEgRoomList() {
        egRoomList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Attaching first lets delete work even on an entity that was built by hand and never
        // given a session.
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

    /**
     * Each call overwrites myDao and daoSession with what the shared connection returns, so a
     * session set earlier through __setDaoSession is replaced on every relation load, delete,
     * update or refresh.
     */
    protected void attatchToDatabaseConnection() {
        GreenDaoDatabaseConnection connection = DatabaseConnection.getConnection();
        myDao = connection.getDaoObject(this);
        daoSession = connection.getDaoSession();
    }

    public void prepare() {
        // do nothing; to be implemented by specialisation
    }

    // KEEP METHODS - put your custom methods here
    /**
     * The map position from latitudeY and longitudeX (decimal degrees as text), or null when one
     * of them is missing or not a number.
     */
    public LatLng getLocation() {
        // If either coordinate is missing, the method returns null before any parsing.
        if (latitudeY == null || longitudeX == null) {
            return null;
        }
        try {
            // Example: latitudeY "52.5" and longitudeX "13.4" give LatLng(52.5, 13.4). A value
            // such as "n/a" makes parseDouble throw, and the method returns null.
            return new LatLng(Double.parseDouble(latitudeY), Double.parseDouble(longitudeX));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The address as two lines: "street houseNumber" and "zipCode city", leaving out missing parts.
     * When both lines are empty, address1 and address2 are returned instead (empty when missing).
     */
    public String[] getLocationString() {
        // Example: street "Main St", houseNumber " 5 ", zipCode null and city "Town" give {"Main
        // St 5", "Town"}.
        String line1 = join(street, houseNumber);
        String line2 = join(zipCode, city);
        // The fallback to address1 and address2 happens only when both lines are empty; if just
        // one line is empty, the result keeps that empty string.
        if (line1.length() == 0 && line2.length() == 0) {
            return new String[] { address1 == null ? "" : address1, address2 == null ? "" : address2 };
        }
        return new String[] { line1, line2 };
    }

    private static String join(String first, String second) {
        // Blank means null or whitespace only, so join(" ", "x ") yields "x" and join(null, null)
        // yields "".
        if (first == null || first.trim().length() == 0) {
            return second == null ? "" : second.trim();
        }
        if (second == null || second.trim().length() == 0) {
            return first.trim();
        }
        return first.trim() + " " + second.trim();
    }

    /** True when the object's location type is the one for session locations. */
    public boolean isSessionLocation() {
        // Goes through getEgLocationType, so it may query the database and throws DaoException
        // when no session is available.
        EgLocationType type = getEgLocationType();
        return type != null && type.isSessionLocationType();
    }

    public EgDate getStartEgDate() {
        // Wraps start in a new EgDate on each call, passing a null start on unchanged.
        return new EgDate(start);
    }

    public EgDate getEndEgDate() {
        return new EgDate(end);
    }

    @Override
    public String toString() {
        // Returns objectName unchanged, which is null when it is unset.
        return objectName;
    }
    // KEEP METHODS END

}
