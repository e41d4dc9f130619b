/*
 * Builds every row wrapper up front, one per cursor row index, so count is fixed at construction.
 * After that, iteration, access and removal touch only the in-memory list and never query the
 * cursor for its size again.
 */
package de.torvolin.event.model.search.implementation;

import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.search.SessionList;
import de.torvolin.event.model.search.SessionSearch;
import de.torvolin.event.model.search.SessionSearchFilter;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Session list over the rows of a SessionListCursor. Each row is a
 * SessionList_SessionListCursorImpl that reads its values from the cursor; removing an element only
 * drops it from this list, the cursor keeps its rows.
 */
public class SessionList_CursorImpl extends SessionList
{
	private final ArrayList<SessionSearch> _rows;

	public SessionList_CursorImpl(SessionSearchFilter filter, DatabaseConnection.SessionListCursor cursor)
	{
		super(filter);
		final int rowCount = cursor.getRowCount();
		_rows = new ArrayList<SessionSearch>(rowCount);
		for (int i = 0; i < rowCount; i++) {
			_rows.add(new SessionList_SessionListCursorImpl(cursor, i));
		}
	}

	@Override
	public Iterator<SessionSearch> getIterator()
	{
		return _rows.iterator();
	}

	@Override
	public int count()
	{
		return _rows.size();
	}

	@Override
	public SessionSearch getData(int position)
	{
		return _rows.get(position);
	}

	@Override
	public void removeDataElement(int position)
	{
		// Removing shifts later elements down. Removing position 2 of 5 leaves 4 elements, and the
		// element now at position 2 is the one built for cursor row 3.
		_rows.remove(position);
	}
}
