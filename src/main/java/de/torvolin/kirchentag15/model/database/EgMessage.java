/*
 * Marks objects that can report a message identifier string.
 */
package de.torvolin.kirchentag15.model.database;

public interface EgMessage {
	public String getMessageId();
}
