/*
 * Base for a searchable session that decides whether it passes a SessionSearchFilter.
 * matches(SessionSearchFilter) accepts everything when there is no filter or when the filter
 * selects nothing. Otherwise it applies the location radius, the time, and the location area
 * checks in that order and rejects at the first one that fails. Only these three criteria are
 * tested here. Subclasses supply the coordinates, the area id and the per-word matching cost.
 */
package de.torvolin.event.model.search;

import android.location.Location;

import de.torvolin.event.model.database.entities.EgTimeFrame;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.EgDuration;
import de.torvolin.kirchentag15.model.helper.EgSearchWord;
import de.torvolin.kirchentag15.view.viewmodel.SessionVisualisationData;

public abstract class SessionSearch implements SessionVisualisationData{
	/**
	 * Gets just a matching cost for a single search word
	 */
	public abstract int matches(EgSearchWord word, int _matchingCostForWord);

	public boolean matches(SessionSearchFilter filter){
		if(filter == null || !filter.selects()){
			return true;
		}

		if(filter.hasLocationSelection()){
			if(!matchesLocationFilter(filter)){
				return false;
			}
		}
		if(filter.hasTimeFrameSelection() || filter.hasTimeOfDaySelection()){
			if(!matchesTimeFilter(filter)){
				return false;
			}
		}

		if(filter.hasLocationAreaSelection()){
			if(!filter.getLocationAreaIds().contains(getLocationAreaId())){
				return false;
			}
		}
		return true;
	}

	private boolean matchesLocationFilter(SessionSearchFilter filter){
		float[] result = new float[1];
		// distanceBetween writes the distance in meters into result[0]. The strict comparison
		// excludes a session lying exactly on the radius.
		Location.distanceBetween(filter.getLocation().getLatitude(), filter.getLocation().getLongitude(), getLatitude(), getLongitude(), result);
		return result[0] < filter.getRadius();
	}

	private boolean matchesTimeFilter(SessionSearchFilter sessionFilter){
		EgDate checkDate;
		EgDuration filterStartD = new EgDuration(0);
		// The defaults span the whole day, so a time-frame-only selection accepts any start within
		// a frame's day. A time-of-day selection narrows both bounds.
		EgDuration filterStopD = new EgDuration(0, 0, 23, 59, 59, 999);
		if(sessionFilter.hasTimeOfDaySelection()){
			filterStartD = sessionFilter.getFilterStartTime();
			filterStopD = sessionFilter.getFilterEndTime();
		}
		// The session is accepted if its start lies between the two bounds derived from any single
		// frame's start date. An empty frame set therefore rejects every session.
		for(EgTimeFrame timeFrame : sessionFilter.getTimeFrames()){
			checkDate = getSessionStartEgDate();
			if(checkDate.between(EgDate.getDateInDuration(timeFrame.getTimeFrameStartEgDate(), filterStartD), EgDate.getDateInDuration(timeFrame.getTimeFrameStartEgDate(), filterStopD))){
				return true;
			}

		}
		

		return false;
	}
	
	public abstract String getLocationAreaId();
	public abstract double getLatitude();
	public abstract double getLongitude();
	
}
