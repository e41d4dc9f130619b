/*
 * Hands out one shared service that answers a session filter by asking the database connection for
 * matching sessions and wrapping the result in a cursor-backed session list; restart empties the
 * filter-to-list map.
 */
package de.torvolin.event.model.search;

import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.search.implementation.SessionList_CursorImpl;

import java.util.HashMap;

public class SessionSearchService
{
	private final HashMap<SessionSearchFilter, SessionSearchList> _sessionSearches = new HashMap<>();
	public static int EXACT_STRING_MATCH_LENGTH = 4;
	/**
	 * Created on the first getInstance call and returned on every later call.
	 */
	private static SessionSearchService INSTANCE = null;

	public static SessionSearchService getInstance()
	{
		if(INSTANCE != null)
		{
			return INSTANCE;
		}
		else
		{
			INSTANCE = new SessionSearchService();
			return INSTANCE;
		}
	}

	private SessionSearchService()
	{
		restart();
	}
	public void restart()
	{
		_sessionSearches.clear();
	}

	public SessionList getSessionsWith(SessionSearchFilter sessionFilter)
	{
		// Each call queries the database again; nothing is read from or stored in the map.
		return new SessionList_CursorImpl(sessionFilter, DatabaseConnection.getConnection().findSessionsByFilter(sessionFilter));
	}
}
