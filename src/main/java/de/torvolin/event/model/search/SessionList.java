/*
 * Abstract base for session lists that keep the search filter they were built with and that serve
 * session rows to the list adapter by position or by iteration.
 */
package de.torvolin.event.model.search;

import de.torvolin.kirchentag15.view.viewmodel.SessionVisualisationData;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.SessionListAdapter;

import java.util.Iterator;

public abstract class SessionList implements SessionListAdapter.SessionListAdapterData {
	/**
	 * Package-private and set only by the constructor, so subclasses and same-package code share
	 * this instance.
	 */
	SessionSearchFilter _sessionFilter;
	protected SessionList(SessionSearchFilter filter){
		_sessionFilter = filter;
	}
	
	public SessionSearchFilter getSessionSearchFilter(){
		return _sessionFilter;
	}

	
	public abstract Iterator<SessionSearch> getIterator();
	@Override
	public abstract SessionVisualisationData getData(int position);
}
