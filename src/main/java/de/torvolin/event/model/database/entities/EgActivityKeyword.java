/*
 * Plain entity holding one activity keyword row, with identity split between two fields: the Long
 * id is the database key returned by getId, while equals and hashCode look only at
 * activityKeywordId, and compareTo orders by activityKeywordName instead. The DAO calls prepare
 * before it reads any getter for binding, and the update-table subclass copies these protected
 * fields directly.
 */
package de.torvolin.event.model.database.entities;

import de.torvolin.kirchentag15.model.database.EgEntity;

import java.util.Date;
import java.util.Locale;

public class EgActivityKeyword implements EgEntity, Comparable<EgActivityKeyword> {

    /**
     * Sole field used by equals and hashCode, so two instances with different ids but the same
     * activityKeywordId are equal and hash alike.
     */
    protected String activityKeywordId;
    protected String activityKeywordName;
    protected String sortSequence;
    protected Date changeDate;
    protected Boolean filterUse;
    protected String icon;
    protected String targetGroupName;
    protected Boolean subscribable;
    protected Boolean subscribed;
    protected Long id;

    public EgActivityKeyword() {
    }

    public EgActivityKeyword(Long id) {
        this.id = id;
    }

    public EgActivityKeyword(Long id, String activityKeywordId, String activityKeywordName, String sortSequence, Date changeDate, Boolean filterUse, String icon, String targetGroupName, Boolean subscribable, Boolean subscribed) {
        this.id = id;
        this.activityKeywordId = activityKeywordId;
        this.activityKeywordName = activityKeywordName;
        this.sortSequence = sortSequence;
        this.changeDate = changeDate;
        this.filterUse = filterUse;
        this.icon = icon;
        this.targetGroupName = targetGroupName;
        this.subscribable = subscribable;
        this.subscribed = subscribed;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getActivityKeywordId() {
        return activityKeywordId;
    }

    public void setActivityKeywordId(String activityKeywordId) {
        this.activityKeywordId = activityKeywordId;
    }

    public String getActivityKeywordName() {
        return activityKeywordName;
    }

    public void setActivityKeywordName(String activityKeywordName) {
        this.activityKeywordName = activityKeywordName;
    }

    public String getSortSequence() {
        return sortSequence;
    }

    public void setSortSequence(String sortSequence) {
        this.sortSequence = sortSequence;
    }

    public Date getChangeDate() {
        return changeDate;
    }

    public void setChangeDate(Date changeDate) {
        this.changeDate = changeDate;
    }

    public Boolean getFilterUse() {
        return filterUse;
    }

    public void setFilterUse(Boolean filterUse) {
        this.filterUse = filterUse;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTargetGroupName() {
        return targetGroupName;
    }

    public void setTargetGroupName(String targetGroupName) {
        this.targetGroupName = targetGroupName;
    }

    public Boolean getSubscribable() {
        return subscribable;
    }

    public void setSubscribable(Boolean subscribable) {
        this.subscribable = subscribable;
    }

    /** can be null */
    public Boolean getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(Boolean subscribed) {
        this.subscribed = subscribed;
    }

	/**
	 * Hook that the DAO's bindValues calls before reading any getter, so whatever it sets is what
	 * gets written; the body is empty.
	 */
	public void prepare() {
		// add your custom code here or leave empty
	}

    @Override
    public int compareTo(EgActivityKeyword another) {
        // A null argument yields -1, placing this before null. Otherwise both names are lowercased
        // with German rules and compared, so both names must be non-null. Example: "Zelt" against
        // "abend" compares "zelt" with "abend" and is positive, so "abend" sorts first, while a
        // case-sensitive compare would put "Zelt" first because 'Z' (90) precedes 'a' (97).
        return (another == null ? -1 : getActivityKeywordName().toLowerCase(Locale.GERMAN).compareTo(another.getActivityKeywordName().toLowerCase(Locale.GERMAN)));
    }

    @Override
    public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hash comes from activityKeywordId alone to stay consistent with equals; a null id gives
		// 31 * 1 + 0 = 31.
		result = prime * result
				+ ((activityKeywordId == null) ? 0 : activityKeywordId.hashCode());
		return result;
    }

    @Override
    public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so an EgActivityKeywordUpdateTable never equals an EgActivityKeyword
		// even when their activityKeywordId values match.
		if (getClass() != obj.getClass())
			return false;
		EgActivityKeyword other = (EgActivityKeyword) obj;
		// Two instances whose activityKeywordId is null count as equal.
		if (activityKeywordId == null) {
			if (other.activityKeywordId != null)
				return false;
		} else if (!activityKeywordId.equals(other.activityKeywordId))
			return false;
		return true;
    }

}
