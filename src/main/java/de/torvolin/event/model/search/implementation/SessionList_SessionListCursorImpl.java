/*
 * Presents one row of a database session cursor as a SessionSearch. The object keeps only the
 * cursor and a row index, and each getter reads its field from that row at call time instead of
 * holding copies. Many such objects can share one cursor, each pointing at a different row.
 */
package de.torvolin.event.model.search.implementation;

import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.search.SessionSearch;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.helper.EgSearchWord;

public class SessionList_SessionListCursorImpl extends SessionSearch
{
	private final DatabaseConnection.SessionListCursor _cursor;
	/**
	 * Row position passed to every cursor accessor; it is fixed for the object's lifetime, so the
	 * object reflects whatever that row holds in the cursor.
	 */
	private final int _index;

	public SessionList_SessionListCursorImpl(DatabaseConnection.SessionListCursor cursor, int index)
	{
		_cursor = cursor;
		_index = index;
	}

	@Override
	public EgDate getSessionEndEgDate()
	{
		return _cursor.getSessionEnd(_index);
	}

	@Override
	public long getLongSessionId()
	{
		return _cursor.getSessionId(_index);
	}

	@Override
	public String getRoomSessionText()
	{
		return _cursor.getObjectName(_index);
	}

	@Override
	public EgDate getSessionStartEgDate()
	{
		return _cursor.getSessionStart(_index);
	}

	@Override
	public String getSessionStringId()
	{
		return _cursor.getSessionStringId(_index);
	}

	@Override
	public String getSessionSubtitle()
	{
		return _cursor.getActivitySubtitle(_index);
	}

	@Override
	public String getSessionTitle()
	{
		return _cursor.getActivityTitle(_index);
	}

	@Override
	public String getSessionType()
	{
		return _cursor.getSessionType(_index);
	}

	@Override
	public String getSessionTopic()
	{
		return _cursor.getActivityTopic(_index);
	}

	@Override
	public int getTimeFrameColor()
	{
		return _cursor.getTimeFrameColor(_index);
	}

	@Override
	public boolean isActive()
	{
		// Whether the session counts as active is left to its end date, read fresh from the cursor
		// row.
		EgDate sessionEnd = _cursor.getSessionEnd(_index);
		return sessionEnd.isActive();
	}

	@Override
	public boolean isCanceled()
	{
		return _cursor.isCanceled(_index);
	}

	@Override
	public double getLongitude()
	{
		return _cursor.getLongitute(_index);
	}

	@Override
	public double getLatitude()
	{
		return _cursor.getLatitude(_index);
	}

	@Override
	public String getLocationAreaId()
	{
		return _cursor.getLocationAreaId(_index);
	}

	@Override
	public int matches(EgSearchWord searchWord, int maximumCost)
	{
		return 0;
	}

	@Override
	public String getLocationAreaName()
	{
		return _cursor.getLocationAreaName(_index);
	}
}
