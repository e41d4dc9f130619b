/*
 * Carries an EgObject's field values in a subclass whose getUpdatingClass names EgObject as the
 * class being updated. It can be built empty, from the full list of values, which are passed to
 * the superclass constructor, or by copying another EgObject field by field.
 */
package de.torvolin.event.model.database.entities;

import java.util.Date;

public class EgObjectUpdateTable extends EgObject {

	public EgObjectUpdateTable() {
	}

	/**
	 * Always returns EgObject.class, not this subclass.
	 */
	public Class<EgObject> getUpdatingClass() {
		return EgObject.class;
	}

	public EgObjectUpdateTable(Long id, String objectId,
			String locationAreaId, Long longLocationAreaId,
			String locationTypeId, Long longLocationTypeId,
			String eventMapCoordinates, String city, String country,
			String zipCode, String street, String houseNumber,
			String description, String district, Date end, Date start,
			String floorplanUrl, String latitudeY, String longitudeX,
			String address1, String address2, String objectName, String subName,
			String sortSequence, Boolean showDetails) {
		super(id, objectId, locationAreaId, longLocationAreaId, locationTypeId,
				longLocationTypeId, eventMapCoordinates, city, country,
				zipCode, street, houseNumber, description, district, end,
				start, floorplanUrl, latitudeY, longitudeX, address1, address2,
				objectName, subName, sortSequence, showDetails);
	}

	/**
	 * Assigns each field from egObject directly, so the Date objects for start and end are shared
	 * with the source, not copied; the session and the related type and area objects are not
	 * copied.
	 */
	public EgObjectUpdateTable(EgObject egObject) {
		id = egObject.id;
		objectId = egObject.objectId;
		locationAreaId = egObject.locationAreaId;
		longLocationAreaId = egObject.longLocationAreaId;
		locationTypeId = egObject.locationTypeId;
		longLocationTypeId = egObject.longLocationTypeId;
		eventMapCoordinates = egObject.eventMapCoordinates;
		city = egObject.city;
		country = egObject.country;
		zipCode = egObject.zipCode;
		street = egObject.street;
		houseNumber = egObject.houseNumber;
		description = egObject.description;
		district = egObject.district;
		end = egObject.end;
		start = egObject.start;
		floorplanUrl = egObject.floorplanUrl;
		latitudeY = egObject.latitudeY;
		longitudeX = egObject.longitudeX;
		address1 = egObject.address1;
		address2 = egObject.address2;
		objectName = egObject.objectName;
		subName = egObject.subName;
		sortSequence = egObject.sortSequence;
		showDetails = egObject.showDetails;
	}

}
