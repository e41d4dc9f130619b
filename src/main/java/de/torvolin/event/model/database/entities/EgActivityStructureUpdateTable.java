/*
 * Holds the four activity-structure columns as a row of a separate update table. It is built from
 * column values or copied from an EgActivityStructure, and it reports EgActivityStructure as the
 * class it updates.
 */
package de.torvolin.event.model.database.entities;

public class EgActivityStructureUpdateTable extends EgActivityStructure {

    public EgActivityStructureUpdateTable() {

    }

    public EgActivityStructureUpdateTable(Long id, String activityStructureId, String activityStructureName, String sortSequence) {
        super(id, activityStructureId, activityStructureName, sortSequence);
    }

    /**
     * Copies column values only, not DAO links or the cached activity list.
     */
    public EgActivityStructureUpdateTable(EgActivityStructure egActivityStructure) {
        this.setId(egActivityStructure.getId());
        this.setActivityStructureId(egActivityStructure.getActivityStructureId());
        this.setActivityStructureName(egActivityStructure.getActivityStructureName());
        this.setSortSequence(egActivityStructure.getSortSequence());
    }

    public Class<EgActivityStructure> getUpdatingClass() {
        return EgActivityStructure.class;
    }

}
