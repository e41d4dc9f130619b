package de.torvolin.event.model.search;

import de.torvolin.event.model.database.entities.EgTimeFrame;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.helper.TimeFrameComperator;
import de.torvolin.event.model.search.implementation.SessionSearchList_ArrayList;
import de.torvolin.kirchentag15.model.helper.EgSearchWord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Search list whose time frame index maps each time frame to a half-open range [start, end) of
 * positions in this list.
 */
public abstract class SessionSearchList extends SessionList
{
	/**
	 * Keys are looked up with the same comparator that sorts the time frames, so two frames the
	 * comparator treats as equal share one entry.
	 */
	private final TreeMap<EgTimeFrame, IntegerInterval> _timeFrameIndex = new TreeMap<>(TimeFrameComperator.getComparator());

	public SessionSearchList(SessionSearchFilter filter)
	{
		super(filter);
	}

	/**
	 * Builds the index once. It expects the sessions to be ordered by start date, because each
	 * frame owns one contiguous run of positions.
	 */
	public void calculateTimeFrameIndex()
	{
		// creates time index  of ordered sessions
		if(_timeFrameIndex.size() == 0)
		{
			List<EgTimeFrame>  timeFrames = DatabaseConnection.getConnection().getAllEgTimeFrame();
			Collections.sort(timeFrames, TimeFrameComperator.getComparator());

			// filling Index for time frame sublists while iterating the sessions

			final Iterator<SessionSearch> iterator = getIterator();
			final Iterator<EgTimeFrame> timeFrameIterator = timeFrames.iterator();

			// next() throws NoSuchElementException when there are no time frames, so at least one
			// must exist.
			EgTimeFrame timeFrame = timeFrameIterator.next();

			int index = 0;
			// An end of -1 marks the interval as still open until a later session closes it.
			IntegerInterval interval = new IntegerInterval(index, -1);
			_timeFrameIndex.put(timeFrame, interval);

			while(iterator.hasNext())
			{
				SessionSearch session = iterator.next();

				// The first session starting after the frame's end closes the interval, with its
				// own position as the exclusive end. Example: sessions 0..2 fit, session 3 starts
				// later, so the interval is [0, 3) and the next one starts at 3.
				while(session.getSessionStartEgDate().after(timeFrame.getTimeFrameEndEgDate()))          // time frames are simple (we don't have sessions that end later and thus are in 2 timeframes)
				{
					interval.end = index;
					// create new interval
					interval = new IntegerInterval(index, -1);
					timeFrame = timeFrameIterator.next();
					_timeFrameIndex.put(timeFrame, interval);
				}
				index ++;
			}
			// Closes the last interval at the total session count.
			interval.end = index;
			while(timeFrameIterator.hasNext())
			{
				_timeFrameIndex.put(timeFrameIterator.next(), new IntegerInterval(index, index));
			}
		}
	}

	private boolean isTimeFrameIndexed()
	{
		return _timeFrameIndex.size() > 0;
	}

	/**
	 * sublist for a given set of existing timeframes
	 */
	private ArrayList<SessionSearch> getTimeFrameFilteredSublist(SessionSearchFilter filter)
	{
		//retrieve filter
		List<EgTimeFrame> timeFramesToSearch = new ArrayList<>(filter.getTimeFrames());

		//calculate needed result size from indexed interval lengths
		int requiredResultSize = 0;
		for(EgTimeFrame timeFrame : timeFramesToSearch)
		{
			final IntegerInterval integerInterval = _timeFrameIndex.get(timeFrame);
			// With end exclusive, [3, 7) yields 4 sessions. The sum presizes the result list.
			requiredResultSize += integerInterval.length();
		}
		//sort time frames
		Collections.sort(timeFramesToSearch, TimeFrameComperator.getComparator());

		// add sessions for each time frame
		final ArrayList<SessionSearch> sublist = new ArrayList<>(requiredResultSize);
		while(timeFramesToSearch.size() > 0)
		{
			IntegerInterval interval = _timeFrameIndex.get(timeFramesToSearch.get(0));
			for(int i = interval.start; i < interval.end; i++)
			{
				sublist.add(getData(i));
			}
			timeFramesToSearch.remove(0);
		}
		return sublist;
	}

	/**
	 * SessionList for all Session that fit the non string part of the filter: (time/type,.., categories)
	 */
	private SessionSearchList getNonWordSublist(SessionSearchFilter filter)
	{
		int sourceSize = count();
		SessionSearchList filteredList = null;

		// 1 extract TimeFrames part from filter or WHOLE filter (if not fitting do not speed up)
		// set up a timeFrame influenced SUBLIST of this SessionSearch
		if(filter.hasTimeFrameSelection() && isTimeFrameIndexed())
		{
			// make timeframe filter
			SessionSearchFilter timeFramesFilter = new SessionSearchFilter();
			for(EgTimeFrame timeFrame : filter.getTimeFrames())
			{
				timeFramesFilter.addTimeFrame(timeFrame);
			}

			// prefilter by time frames and create new Session list
			final SessionSearchList_ArrayList sublist = new SessionSearchList_ArrayList(getTimeFrameFilteredSublist(filter), timeFramesFilter);
			// take the whole filter to filter down the sublist
			final SessionSearchFilter clone = SessionSearchFilter.clone(filter);
			// The new sublist has an empty index, so this call takes the full-scan branch and does
			// not recurse again.
			filteredList = sublist.getIntersectionList(clone);
		}
		else
		{
			ArrayList<SessionSearch> list = new ArrayList<>(sourceSize);
			for(int i = 0; i < sourceSize; i++)
			{
				final SessionSearch sessionSearch = getData(i);
				if(sessionSearch.matches(filter))
				{
					list.add(sessionSearch);
				}
			}
			filteredList = new SessionSearchList_ArrayList(list, SessionSearchFilter.clone(filter));
		}
		return filteredList;
	}

	/**
	 * Returns this list itself when the filter has neither word nor non-word selections.
	 */
	public SessionSearchList getIntersectionList(SessionSearchFilter sessionFilter)
	{
		SessionSearchList filteredList = null;

		//in this step filtering is prepared through SearchWord matchings and supplied sublists of non word selections
		//this is combined either with the sublist of non word selections or with this sessionList

		if(sessionFilter.hasNonWordSelection())
		{
			// get the sessions matching this filter, supported by the time frame index

			final SessionSearchList subsetSearches = getNonWordSublist(sessionFilter);
			filteredList = subsetSearches;
		}

		if(sessionFilter.hasWordSelection())
		{
			// Word matching narrows the non-word result when there is one, and otherwise the whole
			// list.
			filteredList = new SessionSearchList_ArrayList(getIntersectionListByMatchingAllAdditionalSearchWords(sessionFilter, filteredList == null ? getIterator() : filteredList.getIterator()), sessionFilter);
		}

		return filteredList != null ? filteredList : this;
	}

	private ArrayList<SessionSearch> getIntersectionListByMatchingAllAdditionalSearchWords(SessionSearchFilter sessionFilter, Iterator<SessionSearch> iterator)
	{
		// intersect / filter down on each additional searchword of an iterator over this list

		ArrayList<SessionSearch> filteredList = null;

		// Each word narrows the previous word's result, so the outcome holds only sessions that
		// are best matches for every word in turn.
		for(EgSearchWord searchWord : sessionFilter.getAdditionalWords(getSessionSearchFilter()))
		{
			filteredList = getWordMatchingIntersectionList(iterator, searchWord);
			iterator = filteredList.iterator();
		}
		if(filteredList == null)
		{
			filteredList = new ArrayList<>();
			while(iterator.hasNext())
			{
				filteredList.add(iterator.next());
			}
		}
		return filteredList;
	}

	/**
	 * This method evaluates an iterator over a Session list through multiple matches of on searchword and returns a new list
	 * that holds the best matches
	 */
	private ArrayList<SessionSearch> getWordMatchingIntersectionList(Iterator<SessionSearch> sessionSearchIterator, EgSearchWord searchWord)
	{

		// Sessions costing more than the word's maximal cost never enter. Example: costs 3, 1, 1,
		// 2 with maximum 3 leave the two sessions of cost 1.
		int minCost = searchWord.getMaximalMatchingCost();

		ArrayList<SessionSearch> filteredList = new ArrayList<>(100);

		while(sessionSearchIterator.hasNext())
		{
			final SessionSearch sessionSearch = sessionSearchIterator.next();

			int currentCost = sessionSearch.matches(searchWord, minCost);

			// records only sessions with the lowest matching cost found so far, that's why we can directly discard all that do not
			// meet it anymore
			if(currentCost == minCost)
			{
				filteredList.add(sessionSearch);
			}
			else if(currentCost < minCost)
			{
				// this is a new minimum of matching cost and we start the filteredList again
				minCost = currentCost;
				filteredList.clear();
				filteredList.add(sessionSearch);
			}

			//TODO SORTING implements
			// Sort on >>>  Topic:   name ==  searchword == topic
			// Sort on >>>  - description subtitle ... contains searchword
			// Sort on >>>  Title ... contains searchword ... also subtile ...
		}
		return filteredList;
	}

	@Override
	public abstract SessionSearch getData(int i);

	/**
	 * Half-open interval: start is inclusive and end is exclusive.
	 */
	private static class IntegerInterval {
		public int start;
		public int end;

		public IntegerInterval(int start, int end)
		{
			this.start = start;
			this.end = end;
		}

		public int length()
		{
			return java.lang.Math.abs(end-start);
		}
	}
}
