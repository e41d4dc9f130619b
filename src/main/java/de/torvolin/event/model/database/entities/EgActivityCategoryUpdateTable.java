/*
 * A subclass of EgActivityCategory with the same ten fields, built empty, from field values, or as
 * a copy of an existing category, and stored by its own DAO in a separate table.
 */
package de.torvolin.event.model.database.entities;

public class EgActivityCategoryUpdateTable extends EgActivityCategory {

	public EgActivityCategoryUpdateTable() {
		super();
	}

	public EgActivityCategoryUpdateTable(Long id, String activityCategoryId, String activityCategoryColor,
                                         String activityCategoryColorText, String activityCategoryDescription,
                                         String activityCategoryName, String sortSequence, String icon, Boolean legendUse,
                                         Boolean filterUse) {
		super(id, activityCategoryId, activityCategoryColor, activityCategoryColorText, activityCategoryDescription,
				activityCategoryName, sortSequence, icon, legendUse, filterUse);
	}


	/**
	 * Copies each of the ten fields directly from the given category's non-private fields, sharing
	 * the same String and Boolean references. A null argument throws NullPointerException at the
	 * first read. The copied id keeps the source row's key value.
	 */
	public EgActivityCategoryUpdateTable(EgActivityCategory egActivityCategory) {
		super();
		this.id = egActivityCategory.id;
		this.activityCategoryId = egActivityCategory.activityCategoryId;
		this.activityCategoryColor = egActivityCategory.activityCategoryColor;
		this.activityCategoryColorText = egActivityCategory.activityCategoryColorText;
		this.activityCategoryDescription = egActivityCategory.activityCategoryDescription;
		this.activityCategoryName = egActivityCategory.activityCategoryName;
		this.sortSequence = egActivityCategory.sortSequence;
		this.icon = egActivityCategory.icon;
		this.legendUse = egActivityCategory.legendUse;
		this.filterUse = egActivityCategory.filterUse;
	}

	/**
	 * Always returns EgActivityCategory.class, whatever the instance holds, naming the entity type
	 * whose fields this row mirrors.
	 */
	public Class<EgActivityCategory> getUpdatingClass() {
		return EgActivityCategory.class;
	}

}
