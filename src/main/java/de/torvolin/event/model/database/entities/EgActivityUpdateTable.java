/*
 * Subclass of EgActivity for its update-table rows, following the same pattern as
 * EgActivityTypeUpdateTable. It has a twenty-argument constructor that forwards to EgActivity and
 * a copy constructor that copies the same twenty fields. getUpdatingClass names EgActivity as the
 * entity the rows correspond to.
 */
package de.torvolin.event.model.database.entities;

/**
 * Update table.
 */
public class EgActivityUpdateTable extends EgActivity {

    public EgActivityUpdateTable() {
    }

    /**
     * Passes all twenty arguments in unchanged order to the matching EgActivity constructor. Keep
     * both parameter lists aligned.
     */
    public EgActivityUpdateTable(Long id, String activityId, String activityCategoryId, Long longActivityCategoryId, String activityStructureId, Long longActivityStructureId, String activityTypeId, Long longActivityTypeId, String activityTopicId, Long longActivityTopicId, String activityDescription, String activitySubtitle, String activityTitle, String activityPresentedBy, Boolean bookable, Boolean showDetails, Boolean searchable, String sortSequence, String infoUrl, String activityKeywordIdList_ser) {
        super(id, activityId, activityCategoryId, longActivityCategoryId, activityStructureId, longActivityStructureId, activityTypeId, longActivityTypeId, activityTopicId, longActivityTopicId, activityDescription, activitySubtitle, activityTitle, activityPresentedBy, bookable, showDetails, searchable, sortSequence, infoUrl, activityKeywordIdList_ser);
    }

    /**
     * Runs EgActivity's no-argument constructor implicitly and then copies the twenty listed
     * fields. Any other state is left as that constructor sets it. A null argument throws
     * NullPointerException.
     */
    public EgActivityUpdateTable(EgActivity egActivity) {
        this.id = egActivity.id;
        this.activityId = egActivity.activityId;
        this.activityCategoryId = egActivity.activityCategoryId;
        this.longActivityCategoryId = egActivity.longActivityCategoryId;
        this.activityStructureId = egActivity.activityStructureId;
        this.longActivityStructureId = egActivity.longActivityStructureId;
        this.activityTypeId = egActivity.activityTypeId;
        this.longActivityTypeId = egActivity.longActivityTypeId;
        this.activityTopicId = egActivity.activityTopicId;
        this.longActivityTopicId = egActivity.longActivityTopicId;
        this.activityDescription = egActivity.activityDescription;
        this.activitySubtitle = egActivity.activitySubtitle;
        this.activityTitle = egActivity.activityTitle;
        this.activityPresentedBy = egActivity.activityPresentedBy;
        this.bookable = egActivity.bookable;
        this.showDetails = egActivity.showDetails;
        this.searchable = egActivity.searchable;
        this.sortSequence = egActivity.sortSequence;
        this.infoUrl = egActivity.infoUrl;
        // The keyword id list is copied as the stored string value.
        this.activityKeywordIdList_ser = egActivity.activityKeywordIdList_ser;
    }

    /**
     * Always returns EgActivity.class.
     */
    public Class<EgActivity> getUpdatingClass() {
        return EgActivity.class;
    }
}
