package de.torvolin.kirchentag15.model.database;

/**
 * Common interface for database objects that have an id.
 */
public interface EgEntity {

	/**
	 * Boxed Long, so the id type allows null.
	 */
	public Long getId();
	
}
