/*
 * Backs a SessionSearchList with an in-memory ArrayList, so indexed access, counting, iteration
 * and removal all go straight to that list; the search code builds this type for its filtered
 * results.
 */
package de.torvolin.event.model.search.implementation;

import de.torvolin.event.model.search.SessionSearch;
import de.torvolin.event.model.search.SessionSearchFilter;
import de.torvolin.event.model.search.SessionSearchList;

import java.util.ArrayList;
import java.util.Iterator;

public class SessionSearchList_ArrayList extends SessionSearchList
{
	private final ArrayList<SessionSearch> _list;

	public SessionSearchList_ArrayList(ArrayList<SessionSearch> list, SessionSearchFilter sessionFilter)
	{
		super(sessionFilter);
		// A null argument becomes an empty list, so count returns 0 and iteration yields nothing.
		// A non-null list is kept as given, not copied, so later changes to it show through.
		_list = (list == null)?new ArrayList<SessionSearch>():list;
	}

	@Override
	public Iterator<SessionSearch> getIterator()
	{
		return _list.iterator();
	}

	@Override
	public int count()
	{
		return _list.size();
	}

	@Override
	public SessionSearch getData(int i)
	{
		return _list.get(i);

	}

	@Override
	public void removeDataElement(int position)
	{
		_list.remove(position);
	}
}
