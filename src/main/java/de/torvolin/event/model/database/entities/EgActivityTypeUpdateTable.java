/*
 * Subclass of EgActivityType whose rows live in the separate EG_ACTIVITY_TYPE_UPDATE_TABLE,
 * handled by EgActivityTypeUpdateTableDao. It inherits all eight fields and the entity behaviour.
 * getUpdatingClass names EgActivityType as the entity these rows correspond to.
 */
package de.torvolin.event.model.database.entities;

/**
 * Update table.
 */
public class EgActivityTypeUpdateTable extends EgActivityType {

    public EgActivityTypeUpdateTable() {
    }

    public EgActivityTypeUpdateTable(Long id, String activityTypeId, String activityTypeColor, String activityTypeText, String activityTypeDescription, String activityTypeName, Boolean legendUse, String sortSequence) {
        super(id, activityTypeId, activityTypeColor, activityTypeText, activityTypeDescription, activityTypeName, legendUse, sortSequence);
    }

    /**
     * Copies only the eight column values. The activity list cache, myDao and daoSession stay
     * null. A null argument throws NullPointerException.
     */
    public EgActivityTypeUpdateTable(EgActivityType egActivityType) {
        super();
        this.id = egActivityType.id;
        this.activityTypeId = egActivityType.activityTypeId;
        this.activityTypeColor = egActivityType.activityTypeColor;
        this.activityTypeText = egActivityType.activityTypeText;
        this.activityTypeDescription = egActivityType.activityTypeDescription;
        this.activityTypeName = egActivityType.activityTypeName;
        this.legendUse = egActivityType.legendUse;
        this.sortSequence = egActivityType.sortSequence;
    }

    /**
     * Always returns EgActivityType.class, whatever the field values.
     */
    public Class<EgActivityType> getUpdatingClass() {
        return EgActivityType.class;
    }

}
