/*
 * Holds one location type row (key, names, sort string, three flags) and lazily loads the EgObject
 * rows linked to it through EgObjectDao. Delete, update, refresh and the list loader each first
 * call attatchToDatabaseConnection to take the DAO and session from the shared DatabaseConnection.
 * The custom methods choose Android drawable ids for map markers by matching locationTypeName
 * against a fixed list, and they flag one type by its id. Equality is defined by locationTypeId,
 * ordering by locationTypeName.
 */
package de.torvolin.event.model.database.entities;

import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.database.greendao.GreenDaoDatabaseConnection;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.model.database.EgEntity;
import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

// KEEP INCLUDES - put your custom includes here
// KEEP INCLUDES END
public class EgLocationType implements EgEntity, Serializable, Comparable<EgLocationType> {

    /**
     * Fixed version for Java serialization. The transient DAO and session fields are left out of
     * the serialized form and are null after deserialization until an active operation reattaches
     * them.
     */
    private static final long serialVersionUID = 1L;
	protected Long id;
    protected String locationTypeId;
    protected Boolean isActivityLocation;
    protected Boolean legendUse;
    protected String locationTypeDescription;
    protected String locationTypeName;
    protected Boolean mapUse;
    protected String sortSequence;

    /** Used to resolve relations */
    protected transient DaoSession daoSession;

    /** Used for active entity operations. */
    protected transient EgLocationTypeDao myDao;

    /**
     * Cached EgObject rows; null means not loaded yet or cleared by resetEgObjectList.
     */
    protected List<EgObject> egObjectList;

    // KEEP FIELDS - put your custom fields here
    // KEEP FIELDS END

    public EgLocationType() {
    }

    public EgLocationType(Long id) {
        this.id = id;
    }

    public EgLocationType(Long id, String locationTypeId, Boolean isActivityLocation, Boolean legendUse, String locationTypeDescription, String locationTypeName, Boolean mapUse, String sortSequence) {
        this.id = id;
        this.locationTypeId = locationTypeId;
        this.isActivityLocation = isActivityLocation;
        this.legendUse = legendUse;
        this.locationTypeDescription = locationTypeDescription;
        this.locationTypeName = locationTypeName;
        this.mapUse = mapUse;
        this.sortSequence = sortSequence;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Keeps myDao null whenever the session is null; attatchToDatabaseConnection replaces both
        // before any active operation.
        myDao = daoSession != null ? daoSession.getEgLocationTypeDao() : null;
    }

	@Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocationTypeId() {
        return locationTypeId;
    }

    public void setLocationTypeId(String locationTypeId) {
        this.locationTypeId = locationTypeId;
    }

    public Boolean getIsActivityLocation() {
        return isActivityLocation;
    }

    public void setIsActivityLocation(Boolean isActivityLocation) {
        this.isActivityLocation = isActivityLocation;
    }

    public Boolean getLegendUse() {
        return legendUse;
    }

    public void setLegendUse(Boolean legendUse) {
        this.legendUse = legendUse;
    }

    public String getLocationTypeDescription() {
        return locationTypeDescription;
    }

    public void setLocationTypeDescription(String locationTypeDescription) {
        this.locationTypeDescription = locationTypeDescription;
    }

    public String getLocationTypeName() {
        return locationTypeName;
    }

    public void setLocationTypeName(String locationTypeName) {
        this.locationTypeName = locationTypeName;
    }

    public Boolean getMapUse() {
        return mapUse;
    }

    public void setMapUse(Boolean mapUse) {
        this.mapUse = mapUse;
    }

    public String getSortSequence() {
        return sortSequence;
    }

    public void setSortSequence(String sortSequence) {
        this.sortSequence = sortSequence;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EgObject> getEgObjectList() {
        if (egObjectList == null) {
            // Takes the session from the shared connection, so the exception below is thrown only
            // when that connection supplies none.
            attatchToDatabaseConnection();
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EgObjectDao targetDao = daoSession.getEgObjectDao();
            // The query runs outside the lock, so concurrent first calls may both query; only the
            // first list stored is kept, and that list is returned to all callers.
            List<EgObject> egObjectListNew = targetDao._queryEgLocationType_EgObjectList(id);
            synchronized (this) {
                if (egObjectList == null) {
                    egObjectList = egObjectListNew;
                }
            }
        }
        return egObjectList;
    }
    /**
     * Shares the instance monitor with the store in getEgObjectList, so a reset never interleaves
     * with that null check and assignment.
     */
    synchronized public void resetEgObjectList() {
        egObjectList = null;
    }

    /** Convenient call for {@link dao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
    	// delete, update and refresh all reattach first, throw DaoException if no DAO came back,
    	// then hand this entity to the DAO.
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
     * Overwrites myDao and daoSession on each call, discarding any session set through
     * __setDaoSession.
     */
    protected void attatchToDatabaseConnection() {
		GreenDaoDatabaseConnection connection = DatabaseConnection.getConnection();
		myDao = connection.getDaoObject(this);
        this.daoSession = connection.getDaoSession();
	}


    /**
     * Empty here; subclasses may override it to adjust fields.
     */
    public void prepare() {
        // do nothing; to be implemented by specialisation
    }

    // KEEP METHODS - put your custom methods here
	@Override
	public String toString() {
		// Returns null when no name is set.
		return locationTypeName;
	}
	public boolean isSessionLocationType() {
		// True only when locationTypeId is exactly the string "4". Calling equals on the literal
		// returns false for a null id instead of throwing.
		return "4".equals(getLocationTypeId());
	}
	public int getMapIconResource() {
		// Default marker. It is kept when the name matches none of the strings below, and also
		// when a null name makes equals throw and the empty catch swallows the exception.
		int resource = R.drawable.kat_map_session;
			try {
				// Names are compared exactly and case-sensitively, so a name that differs only in
				// case or spacing falls back to the default. The last branch maps to the same
				// drawable as the default.
				if(getLocationTypeName().equals("Information"))
					resource = R.drawable.kat_map_information;
				else
				if (getLocationTypeName().equals("Barrierefreie Toilette mit Assistenzangebot und Hilfsmitteln"))
					resource = R.drawable.kat_map_accassable_restroom;
				else
				if (getLocationTypeName().equals("Teilnehmendenservice"))
					resource = R.drawable.kat_map_participant_service;
				else
				if (getLocationTypeName().equals("Erste Hilfe"))
					resource = R.drawable.kat_map_first_aid;
				else
				if (getLocationTypeName().equals("Fundbüro"))
					resource = R.drawable.kat_map_lost_and_found;
				else
				if (getLocationTypeName().equals("Gepäckaufbewahrung"))
					resource = R.drawable.kat_map_baggage_room;
				else
				if (getLocationTypeName().equals("KirchentagsShop"))
					resource = R.drawable.kat_map_kirchentag_shop;
				else
				if (getLocationTypeName().equals("Trinkwassersäule"))
					resource = R.drawable.kat_map_drinking_water;
				else
				if (getLocationTypeName().equals("Fahrradverleih"))
					resource = R.drawable.kat_map_bicycle_rental;
				else
				if (getLocationTypeName().equals("Gläsernes Restaurant"))
					resource = R.drawable.kat_map_glass_restaurant;
				else
				if (getLocationTypeName().equals("Internationales Zentrum"))
					resource = R.drawable.kat_map_international_center;
				else
				if (getLocationTypeName().equals("Veranstaltungen"))
					resource = R.drawable.kat_map_session;
			} catch (Exception e) {
			}
		return resource;
	}
	public int getTransparentMapIconResource() {
		// Mirrors getMapIconResource name for name, returning the _transp variant of each
		// drawable; the two lists must be changed together to stay in step.
		int resource = R.drawable.kat_map_session_transp;
			try {
				if (getLocationTypeName().equals("Information"))
					resource = R.drawable.kat_map_information_transp;
				else
				if (getLocationTypeName().equals(
						"Barrierefreie Toilette mit Assistenzangebot und Hilfsmitteln"))
					resource = R.drawable.kat_map_accassable_restroom_transp;
				else
				if (getLocationTypeName().equals("Teilnehmendenservice"))
					resource = R.drawable.kat_map_participant_service_transp;
				else
				if (getLocationTypeName().equals("Erste Hilfe"))
					resource = R.drawable.kat_map_first_aid_transp;
				else
				if (getLocationTypeName().equals("Fundbüro"))
					resource = R.drawable.kat_map_lost_and_found_transp;
				else
				if (getLocationTypeName().equals("Gepäckaufbewahrung"))
					resource = R.drawable.kat_map_baggage_room_transp;
				else
				if (getLocationTypeName().equals("KirchentagsShop"))
					resource = R.drawable.kat_map_kirchentag_shop_transp;
				else
				if (getLocationTypeName().equals("Trinkwassersäule"))
					resource = R.drawable.kat_map_drinking_water_transp;
				else
				if (getLocationTypeName().equals("Fahrradverleih"))
					resource = R.drawable.kat_map_bicycle_rental_transp;
				else
				if (getLocationTypeName().equals("Gläsernes Restaurant"))
					resource = R.drawable.kat_map_glass_restaurant_transp;
				else
				if (getLocationTypeName().equals("Internationales Zentrum"))
					resource = R.drawable.kat_map_international_center_transp;
				else
				if (getLocationTypeName().equals("Veranstaltungen"))
					resource = R.drawable.kat_map_session_transp;
			} catch (Exception e) {
			}
		return resource;
	}
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses only locationTypeId, matching equals: the result is 31 + locationTypeId.hashCode(),
        // or 31 for a null id.
        result = prime * result + ((locationTypeId == null) ? 0 : locationTypeId.hashCode());
        return result;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing getClass means a subclass instance never equals a plain EgLocationType, even
        // with the same locationTypeId; EgLocationArea uses instanceof instead.
        if (getClass() != obj.getClass())
            return false;
        EgLocationType other = (EgLocationType) obj;
        // Two null locationTypeId values are equal; id, names and flags are ignored.
        if (locationTypeId == null) {
            if (other.locationTypeId != null)
                return false;
        } else if (!locationTypeId.equals(other.locationTypeId))
            return false;
        return true;
    }
	public int compareTo(EgLocationType another) {
        // Orders by locationTypeName while equals uses locationTypeId, so two types with the same
        // name compare as 0 without being equal. Both names must be non-null, since
        // String.compareTo is called on them.
        return this.locationTypeName.compareTo(another.locationTypeName);
	}
    // KEEP METHODS END

}
