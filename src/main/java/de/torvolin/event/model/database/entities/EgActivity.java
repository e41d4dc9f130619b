/*
 * Holds one activity row and resolves its linked type, category, structure and topic lazily, each
 * from its Long foreign-key field. A cached related object is reused only while the key it was
 * loaded for still equals the current foreign key. The sessions for this activity are queried by
 * its id on first access and kept until reset. Each relation getter and each delete, update or
 * refresh first re-attaches to the shared DatabaseConnection, so a session passed in through
 * __setDaoSession is replaced before it is used. Keyword ids are stored as one serialized string:
 * prepare fills it from the list, and getActivityKeywordIdList decodes it lazily.
 */
package de.torvolin.event.model.database.entities;

import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.database.greendao.GreenDaoDatabaseConnection;
import de.torvolin.kirchentag15.model.database.EgEntity;
import de.torvolin.kirchentag15.model.helper.ObjectSerializer;
import de.greenrobot.dao.DaoException;

import java.util.List;

public class EgActivity implements EgEntity {

    /**
     * Database key. getEgSessionList passes it to the session query, so it must be set before that
     * list is read.
     */
    protected Long id;
    protected String activityId;
    /**
     * Each String id sits next to a Long id. The relation getters read only the Long fields, so
     * changing a String id alone does not change which related row is loaded.
     */
    protected String activityCategoryId;
    protected Long longActivityCategoryId;
    protected String activityStructureId;
    protected Long longActivityStructureId;
    protected String activityTypeId;
    protected Long longActivityTypeId;
    protected String activityTopicId;
    protected Long longActivityTopicId;
    protected String activityDescription;
    protected String activitySubtitle;
    protected String activityTitle;
    protected String activityPresentedBy;
    protected Boolean bookable;
    protected Boolean showDetails;
    protected Boolean searchable;
    protected String sortSequence;
    protected String infoUrl;
    /**
     * Serialized form of the keyword id list. getActivityKeywordIdList decodes it once, and
     * prepare writes it only while it is null.
     */
    protected String activityKeywordIdList_ser;

    /** Used to resolve relations */
    protected transient DaoSession daoSession;

    /** Used for active entity operations. */
    protected transient de.torvolin.event.model.database.entities.EgActivityDao myDao;
    protected de.torvolin.event.model.database.entities.EgActivityType egActivityType;
    /**
     * The key that the cached egActivityType was loaded or set for. Null means nothing is cached,
     * and a mismatch with longActivityTypeId makes the getter reload. The other __resolvedKey
     * fields work the same way for their relations.
     */
    protected Long egActivityType__resolvedKey;

    protected de.torvolin.event.model.database.entities.EgActivityCategory egActivityCategory;
    protected Long egActivityCategory__resolvedKey;

    protected de.torvolin.event.model.database.entities.EgActivityStructure egActivityStructure;
    protected Long egActivityStructure__resolvedKey;

    protected de.torvolin.event.model.database.entities.EgActivityTopic egActivityTopic;
    protected Long egActivityTopic__resolvedKey;

    /**
     * Null until the first read and again after resetEgSessionList. Between those points it holds
     * the queried sessions.
     */
    protected List<EgSession> egSessionList;

    public EgActivity() {
    }

    public EgActivity(Long id) {
        this.id = id;
    }

    /**
     * Fills every persisted column. The relation caches and the decoded keyword list stay empty
     * and are filled on first access.
     */
    public EgActivity(Long id, String activityId, String activityCategoryId, Long longActivityCategoryId, String activityStructureId, Long longActivityStructureId, String activityTypeId, Long longActivityTypeId, String activityTopicId, Long longActivityTopicId, String activityDescription, String activitySubtitle, String activityTitle, String activityPresentedBy, Boolean bookable, Boolean showDetails, Boolean searchable, String sortSequence, String infoUrl, String activityKeywordIdList_ser) {
        this.id = id;
        this.activityId = activityId;
        this.activityCategoryId = activityCategoryId;
        this.longActivityCategoryId = longActivityCategoryId;
        this.activityStructureId = activityStructureId;
        this.longActivityStructureId = longActivityStructureId;
        this.activityTypeId = activityTypeId;
        this.longActivityTypeId = longActivityTypeId;
        this.activityTopicId = activityTopicId;
        this.longActivityTopicId = longActivityTopicId;
        this.activityDescription = activityDescription;
        this.activitySubtitle = activitySubtitle;
        this.activityTitle = activityTitle;
        this.activityPresentedBy = activityPresentedBy;
        this.bookable = bookable;
        this.showDetails = showDetails;
        this.searchable = searchable;
        this.sortSequence = sortSequence;
        this.infoUrl = infoUrl;
        this.activityKeywordIdList_ser = activityKeywordIdList_ser;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // myDao is derived from the session so the two stay in step, and a null session clears
        // both. attatchToDatabaseConnection later overwrites both fields anyway.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEgActivityDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityCategoryId() {
        return activityCategoryId;
    }

    public void setActivityCategoryId(String activityCategoryId) {
        this.activityCategoryId = activityCategoryId;
    }

    public Long getLongActivityCategoryId() {
        return longActivityCategoryId;
    }

    public void setLongActivityCategoryId(Long longActivityCategoryId) {
        this.longActivityCategoryId = longActivityCategoryId;
    }

    public String getActivityStructureId() {
        return activityStructureId;
    }

    public void setActivityStructureId(String activityStructureId) {
        this.activityStructureId = activityStructureId;
    }

    public Long getLongActivityStructureId() {
        return longActivityStructureId;
    }

    public void setLongActivityStructureId(Long longActivityStructureId) {
        this.longActivityStructureId = longActivityStructureId;
    }

    public String getActivityTypeId() {
        return activityTypeId;
    }

    public void setActivityTypeId(String activityTypeId) {
        this.activityTypeId = activityTypeId;
    }

    public Long getLongActivityTypeId() {
        return longActivityTypeId;
    }

    public void setLongActivityTypeId(Long longActivityTypeId) {
        this.longActivityTypeId = longActivityTypeId;
    }

    public String getActivityTopicId() {
        return activityTopicId;
    }

    public void setActivityTopicId(String activityTopicId) {
        this.activityTopicId = activityTopicId;
    }

    public Long getLongActivityTopicId() {
        return longActivityTopicId;
    }

    public void setLongActivityTopicId(Long longActivityTopicId) {
        this.longActivityTopicId = longActivityTopicId;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public String getActivitySubtitle() {
        return activitySubtitle;
    }

    public void setActivitySubtitle(String activitySubtitle) {
        this.activitySubtitle = activitySubtitle;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityPresentedBy() {
        return activityPresentedBy;
    }

    public void setActivityPresentedBy(String activityPresentedBy) {
        this.activityPresentedBy = activityPresentedBy;
    }

    public Boolean getBookable() {
        return bookable;
    }

    public void setBookable(Boolean bookable) {
        this.bookable = bookable;
    }

    public Boolean getShowDetails() {
        return showDetails;
    }

    public void setShowDetails(Boolean showDetails) {
        this.showDetails = showDetails;
    }

    public Boolean getSearchable() {
        return searchable;
    }

    public void setSearchable(Boolean searchable) {
        this.searchable = searchable;
    }

    public String getSortSequence() {
        return sortSequence;
    }

    public void setSortSequence(String sortSequence) {
        this.sortSequence = sortSequence;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public String getActivityKeywordIdList_ser() {
        return activityKeywordIdList_ser;
    }

    public void setActivityKeywordIdList_ser(String activityKeywordIdList_ser) {
        this.activityKeywordIdList_ser = activityKeywordIdList_ser;
    }

    /** To-one relationship, resolved on first access. */
    public de.torvolin.event.model.database.entities.EgActivityType getEgActivityType() {
        // The foreign key is read once so that the comparison, the load and the cached key all use
        // the same value.
        Long __key = this.longActivityTypeId;
        // The object is reloaded when nothing is cached or the key has changed. Example: after
        // loading with key 7, setLongActivityTypeId(9) makes 7 differ from 9, so row 9 is loaded.
        // With a null foreign key the resolved key also stays null, so every call goes through the
        // load again.
        if (egActivityType__resolvedKey == null || !egActivityType__resolvedKey.equals(__key)) {
            // Attaching first replaces daoSession with the shared connection's session. The null
            // check below therefore tests what the connection returned.
            attatchToDatabaseConnection();
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            de.torvolin.event.model.database.entities.EgActivityTypeDao targetDao = daoSession.getEgActivityTypeDao();
            de.torvolin.event.model.database.entities.EgActivityType egActivityTypeNew = targetDao.load(__key);
            // Only the assignment holds the lock and the load runs outside it. Two threads can
            // both query, and the later assignment is the one kept.
            synchronized (this) {
                egActivityType = egActivityTypeNew;
            	egActivityType__resolvedKey = __key;
            }
        }
        return egActivityType;
    }

    public void setEgActivityType(de.torvolin.event.model.database.entities.EgActivityType egActivityType) {
        synchronized (this) {
            this.egActivityType = egActivityType;
            // Setting the object also sets the foreign key from its id and marks that key as
            // resolved. Example: a type with id 7 sets longActivityTypeId and the resolved key to
            // 7, so the next get returns this instance without a query. Passing null clears both.
            longActivityTypeId = (egActivityType) == null ? null : egActivityType.getId();
            egActivityType__resolvedKey = longActivityTypeId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public de.torvolin.event.model.database.entities.EgActivityCategory getEgActivityCategory() {
        // Same lazy scheme as getEgActivityType, keyed on longActivityCategoryId.
        Long __key = this.longActivityCategoryId;
        if (egActivityCategory__resolvedKey == null || !egActivityCategory__resolvedKey.equals(__key)) {
            attatchToDatabaseConnection();
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            de.torvolin.event.model.database.entities.EgActivityCategoryDao targetDao = daoSession.getEgActivityCategoryDao();
            de.torvolin.event.model.database.entities.EgActivityCategory egActivityCategoryNew = targetDao.load(__key);
            synchronized (this) {
                egActivityCategory = egActivityCategoryNew;
            	egActivityCategory__resolvedKey = __key;
            }
        }
        return egActivityCategory;
    }

    public void setEgActivityCategory(de.torvolin.event.model.database.entities.EgActivityCategory egActivityCategory) {
        synchronized (this) {
            this.egActivityCategory = egActivityCategory;
            longActivityCategoryId = (egActivityCategory) == null ? null : egActivityCategory.getId();
            egActivityCategory__resolvedKey = longActivityCategoryId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public de.torvolin.event.model.database.entities.EgActivityStructure getEgActivityStructure() {
        // Same lazy scheme, keyed on longActivityStructureId.
        Long __key = this.longActivityStructureId;
        if (egActivityStructure__resolvedKey == null || !egActivityStructure__resolvedKey.equals(__key)) {
            attatchToDatabaseConnection();
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            de.torvolin.event.model.database.entities.EgActivityStructureDao targetDao = daoSession.getEgActivityStructureDao();
            de.torvolin.event.model.database.entities.EgActivityStructure egActivityStructureNew = targetDao.load(__key);
            synchronized (this) {
                egActivityStructure = egActivityStructureNew;
            	egActivityStructure__resolvedKey = __key;
            }
        }
        return egActivityStructure;
    }

    public void setEgActivityStructure(de.torvolin.event.model.database.entities.EgActivityStructure egActivityStructure) {
        synchronized (this) {
            this.egActivityStructure = egActivityStructure;
            longActivityStructureId = (egActivityStructure) == null ? null : egActivityStructure.getId();
            egActivityStructure__resolvedKey = longActivityStructureId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public de.torvolin.event.model.database.entities.EgActivityTopic getEgActivityTopic() {
        // Same lazy scheme, keyed on longActivityTopicId.
        Long __key = this.longActivityTopicId;
        if (egActivityTopic__resolvedKey == null || !egActivityTopic__resolvedKey.equals(__key)) {
            attatchToDatabaseConnection();
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            de.torvolin.event.model.database.entities.EgActivityTopicDao targetDao = daoSession.getEgActivityTopicDao();
            de.torvolin.event.model.database.entities.EgActivityTopic egActivityTopicNew = targetDao.load(__key);
            synchronized (this) {
                egActivityTopic = egActivityTopicNew;
            	egActivityTopic__resolvedKey = __key;
            }
        }
        return egActivityTopic;
    }

    public void setEgActivityTopic(de.torvolin.event.model.database.entities.EgActivityTopic egActivityTopic) {
        synchronized (this) {
            this.egActivityTopic = egActivityTopic;
            longActivityTopicId = (egActivityTopic) == null ? null : egActivityTopic.getId();
            egActivityTopic__resolvedKey = longActivityTopicId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EgSession> getEgSessionList() {
        // The unlocked null check skips the query once the list is cached.
        if (egSessionList == null) {
            attatchToDatabaseConnection();
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EgSessionDao targetDao = daoSession.getEgSessionDao();
            // Sessions are selected by this activity's id, so a null id queries with a null key.
            List<EgSession> egSessionListNew = targetDao._queryEgActivity_EgSessionList(id);
            synchronized (this) {
                // The second check under the lock keeps whichever list was assigned first when two
                // threads query at the same time.
                if(egSessionList == null) {
                    egSessionList = egSessionListNew;
                }
            }
        }
        return egSessionList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetEgSessionList() {
        // After this, the next getEgSessionList runs the query again. Code that changes sessions
        // in the database relies on this to see fresh results.
        egSessionList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Re-attaching before each operation makes it run against the DAO of the current shared
        // connection.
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
     * Fetches the shared connection and overwrites both myDao and daoSession from it. Each
     * relation getter and each active operation calls this before touching the database.
     */
    protected void attatchToDatabaseConnection() {
        GreenDaoDatabaseConnection connection = DatabaseConnection.getConnection();
        myDao = connection.getDaoObject(this);
        daoSession = connection.getDaoSession();
    }

    // KEEP METHODS - put your custom methods here
    protected List<String> activityKeywordIdList;

    /**
     * The list is decoded once and then cached. A later setActivityKeywordIdList_ser does not
     * change what this returns while the cache is non-null.
     */
    public List<String> getActivityKeywordIdList() {
        if (activityKeywordIdList==null)
            activityKeywordIdList = ObjectSerializer.readableDeserializeStringList(activityKeywordIdList_ser);
        return activityKeywordIdList;
    }

    /**
     * Copies the keyword list into its serialized field before storing, but only when that field
     * is still null. Once the field holds a value, later list changes are not written back.
     */
    public void prepare() {
        if (activityKeywordIdList_ser==null) {
            activityKeywordIdList_ser = ObjectSerializer.readableSerializeStringList(activityKeywordIdList);
        }
    }

    /**
     * Walks the keyword ids in stored order and looks each one up by server id, returning the
     * first keyword whose subscribable flag is true, or null if there is none. Example: for ids
     * k1, k2 and k3 where only k2 is subscribable, the method returns k2 and never looks up k3.
     */
    public EgActivityKeyword getSubscribableKeyword() {
        EgActivityKeyword result = null;
        for (String id: getActivityKeywordIdList()) {
            EgActivityKeyword keyword = DatabaseConnection.getConnection().getEgActivityKeywordWithServerId(id);
            if (keyword.getSubscribable()) {
                result = keyword;
                break;
            }
        }
        return result;
    }

    @Override
    public String toString() {
        // Returns the title unchanged, so the result is null when no title is set.
        return activityTitle;
    }
    // KEEP METHODS END

}
