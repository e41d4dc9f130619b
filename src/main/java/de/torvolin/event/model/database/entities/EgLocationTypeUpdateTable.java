/*
 * Holds the same eight fields as EgLocationType in a subclass so they can be kept in a separate
 * table of their own, and getUpdatingClass returns EgLocationType.class.
 */
package de.torvolin.event.model.database.entities;

public class EgLocationTypeUpdateTable extends EgLocationType {
	private static final long serialVersionUID = 1L;
	public EgLocationTypeUpdateTable() {
		super();
	}
	public EgLocationTypeUpdateTable(Long id, String locationTypeId, Boolean isActivityLocation,
			Boolean legendUse, String locationTypeDescription, String locationTypeName,
			Boolean mapUse, String sortSequence) {
		super(id, locationTypeId, isActivityLocation, legendUse, locationTypeDescription,
				locationTypeName, mapUse, sortSequence);
	}
	/**
	 * Copies the field references of an existing EgLocationType one by one; the strings and
	 * Booleans are immutable, so the copy can't change through the source.
	 */
	public EgLocationTypeUpdateTable(EgLocationType egLocationType) {
		this.id = egLocationType.id;
		this.locationTypeId = egLocationType.locationTypeId;
		this.isActivityLocation = egLocationType.isActivityLocation;
		this.legendUse = egLocationType.legendUse;
		this.locationTypeDescription = egLocationType.locationTypeDescription;
		this.locationTypeName = egLocationType.locationTypeName;
		this.mapUse = egLocationType.mapUse;
		this.sortSequence = egLocationType.sortSequence;
	}
	public Class<EgLocationType> getUpdatingClass() {
		return EgLocationType.class;
	}
	
	
}
