/*
 * Subclass of EgActivityKeyword with the same fields, stored by its own DAO in a separate table
 * with identical columns. Instances are built from column values or copied from an
 * EgActivityKeyword, and getUpdatingClass names EgActivityKeyword as the class they relate to.
 */
package de.torvolin.event.model.database.entities;

import java.util.Date;

public class EgActivityKeywordUpdateTable extends EgActivityKeyword {

    public EgActivityKeywordUpdateTable() {
    }

	public EgActivityKeywordUpdateTable(Long id, String activityKeywordId,
			String activityKeywordName, String sortSequence, Date changeDate,
			Boolean filterUse, String icon, String targetGroupName,
			Boolean subscribable, Boolean subscribed) {
		super(id, activityKeywordId, activityKeywordName, sortSequence, changeDate, filterUse, icon, targetGroupName, subscribable, subscribed);
	}

	/**
	 * Copies field references one by one, so the Date object is shared with the source rather than
	 * duplicated; a null argument throws NullPointerException.
	 */
	public EgActivityKeywordUpdateTable(EgActivityKeyword egActivityKeyword) {
        this.id = egActivityKeyword.id;
        this.activityKeywordId = egActivityKeyword.activityKeywordId;
        this.activityKeywordName = egActivityKeyword.activityKeywordName;
        this.sortSequence = egActivityKeyword.sortSequence;
        this.changeDate = egActivityKeyword.changeDate;
        this.filterUse = egActivityKeyword.filterUse;
        this.icon = egActivityKeyword.icon;
        this.targetGroupName = egActivityKeyword.targetGroupName;
        this.subscribable = egActivityKeyword.subscribable;
        this.subscribed = egActivityKeyword.subscribed;
	}

    public Class<EgActivityKeyword> getUpdatingClass() {
        return EgActivityKeyword.class;
    }

}
