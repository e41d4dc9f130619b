/*
 * Carries the same seven column values as EgLocationArea, but EgLocationAreaUpdateTableDao stores
 * it in its own table. getUpdatingClass names EgLocationArea as the class these rows correspond
 * to.
 */
package de.torvolin.event.model.database.entities;

public class EgLocationAreaUpdateTable extends EgLocationArea {

	public EgLocationAreaUpdateTable() {
		super();
	}
	public EgLocationAreaUpdateTable(Long id,
			String locationAreaId, 
			String locationAreaDescription, 
			String locationAreaName, 
			String sortSequence, 
			String icon,
			Boolean filterUse) {
		super(id,
			locationAreaId, 
			locationAreaDescription, 
			locationAreaName, 
			sortSequence, 
			icon,
			filterUse);
	}

	/**
	 * Copies only the seven column fields; the DAO, the session and the loaded EgObject list stay
	 * unset on the copy.
	 */
	public EgLocationAreaUpdateTable(EgLocationArea egLocationArea) {
		this.id = egLocationArea.id;
		this.locationAreaId = egLocationArea.locationAreaId;
		this.locationAreaDescription = egLocationArea.locationAreaDescription;
		this.locationAreaName = egLocationArea.locationAreaName;
		this.sortSequence = egLocationArea.sortSequence;
		this.icon = egLocationArea.icon;
		this.filterUse = egLocationArea.filterUse;
	}

	public Class<EgLocationArea> getUpdatingClass() {
		return EgLocationArea.class;
	}
}
