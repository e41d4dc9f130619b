/*
 * Adds removal by string session id beside the inherited removal by position.
 */
package de.torvolin.kirchentag15.view.viewmodel.listadapter;

/**
 * Session list data that can also drop a session by its id.
 */
public interface BookedSessionListAdapterData extends SessionListAdapter.SessionListAdapterData {
	void removeDataElement(String sessionId);
}
