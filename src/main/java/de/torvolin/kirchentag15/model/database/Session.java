/*
 * Entity that also carries a string session identifier alongside its id.
 */
package de.torvolin.kirchentag15.model.database;

public interface Session extends EgEntity {
	public String getSessionId();
}
