/*
 * Holds one activity-category row with its display fields: name, colors, icon and the legend and
 * filter flags. The activities in the category are loaded lazily by this row's id and kept until
 * reset. Delete, update, refresh and the activity getter each re-attach to the shared
 * DatabaseConnection first, overwriting any session passed in through __setDaoSession.
 * getDecodedIcon turns the stored icon string into a BoolIcon whose description is derived from
 * the category name.
 */
package de.torvolin.event.model.database.entities;

import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.database.greendao.GreenDaoDatabaseConnection;
import de.torvolin.kirchentag15.model.database.EgEntity;
import de.torvolin.kirchentag15.model.helper.BoolIcon;
import de.greenrobot.dao.DaoException;

import java.util.List;

public class EgActivityCategory implements EgEntity {

    /**
     * Database key. getEgActivityList uses it to select the activities of this category.
     */
    protected Long id;
    protected String activityCategoryId;
    protected String activityCategoryColor;
    protected String activityCategoryColorText;
    protected String activityCategoryDescription;
    protected String activityCategoryName;
    protected String sortSequence;
    protected String icon;
    protected Boolean legendUse;
    protected Boolean filterUse;

    /** Used to resolve relations */
    protected transient DaoSession daoSession;

    /** Used for active entity operations. */
    protected transient de.torvolin.event.model.database.entities.EgActivityCategoryDao myDao;

    /**
     * Null until the first read and again after resetEgActivityList.
     */
    protected List<EgActivity> egActivityList;

    public EgActivityCategory() {
    }

    public EgActivityCategory(Long id) {
        this.id = id;
    }

    public EgActivityCategory(Long id, String activityCategoryId, String activityCategoryColor, String activityCategoryColorText, String activityCategoryDescription, String activityCategoryName, String sortSequence, String icon, Boolean legendUse, Boolean filterUse) {
        this.id = id;
        this.activityCategoryId = activityCategoryId;
        this.activityCategoryColor = activityCategoryColor;
        this.activityCategoryColorText = activityCategoryColorText;
        this.activityCategoryDescription = activityCategoryDescription;
        this.activityCategoryName = activityCategoryName;
        this.sortSequence = sortSequence;
        this.icon = icon;
        this.legendUse = legendUse;
        this.filterUse = filterUse;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao. Both fields are overwritten on the next
        // attatchToDatabaseConnection.
        myDao = daoSession != null ? daoSession.getEgActivityCategoryDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getActivityCategoryId() {
        return activityCategoryId;
    }

    public void setActivityCategoryId(String activityCategoryId) {
        this.activityCategoryId = activityCategoryId;
    }

    public String getActivityCategoryColor() {
        return activityCategoryColor;
    }

    public void setActivityCategoryColor(String activityCategoryColor) {
        this.activityCategoryColor = activityCategoryColor;
    }

    public String getActivityCategoryColorText() {
        return activityCategoryColorText;
    }

    public void setActivityCategoryColorText(String activityCategoryColorText) {
        this.activityCategoryColorText = activityCategoryColorText;
    }

    public String getActivityCategoryDescription() {
        return activityCategoryDescription;
    }

    public void setActivityCategoryDescription(String activityCategoryDescription) {
        this.activityCategoryDescription = activityCategoryDescription;
    }

    public String getActivityCategoryName() {
        return activityCategoryName;
    }

    public void setActivityCategoryName(String activityCategoryName) {
        this.activityCategoryName = activityCategoryName;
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

    public Boolean getLegendUse() {
        return legendUse;
    }

    public void setLegendUse(Boolean legendUse) {
        this.legendUse = legendUse;
    }

    public Boolean getFilterUse() {
        return filterUse;
    }

    public void setFilterUse(Boolean filterUse) {
        this.filterUse = filterUse;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EgActivity> getEgActivityList() {
        // The unlocked null check skips the query once the list is cached.
        if (egActivityList == null) {
            attatchToDatabaseConnection();
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EgActivityDao targetDao = daoSession.getEgActivityDao();
            // Activities are selected by this category's id.
            List<EgActivity> egActivityListNew = targetDao._queryEgActivityCategory_EgActivityList(id);
            synchronized (this) {
                // The re-check under the lock keeps the first list assigned if two threads query
                // at once.
                if(egActivityList == null) {
                    egActivityList = egActivityListNew;
                }
            }
        }
        return egActivityList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetEgActivityList() {
        // The next getEgActivityList queries again, picking up activities changed in the database
        // since the last read.
        egActivityList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Re-attaching makes the delete, like update and refresh below, run on the current shared
        // connection's DAO.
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
     * Replaces myDao and daoSession with the shared connection's objects. This runs before each
     * database access in this class.
     */
    protected void attatchToDatabaseConnection() {
        GreenDaoDatabaseConnection connection = DatabaseConnection.getConnection();
        myDao = connection.getDaoObject(this);
        daoSession = connection.getDaoSession();
    }

    // KEEP METHODS - put your custom methods here

    /**
     * Nothing to serialize before storing this entity.
     */
    public void prepare() {

    }

    public BoolIcon getDecodedIcon() {
        // Builds a BoolIcon from the raw icon string. Its description is the category name with
        // the suffix "e Veranstaltung" appended directly.
        return BoolIcon.boolIcon(icon).setDescription(activityCategoryName + "e Veranstaltung");
    }

    @Override
    public String toString() {
        // Returns the category name unchanged, so the result is null when no name is set.
        return activityCategoryName;
    }

    // KEEP METHODS END

}
