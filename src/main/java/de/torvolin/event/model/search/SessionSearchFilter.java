/*
 * Holds the criteria for filtering sessions: location areas, time frames, time of day, a location
 * with a radius, keywords, categories, objects, accessibility options and search words. The
 * constructor reads the database through DatabaseConnection to count filter-use keywords and
 * categories and to preselect every filter-use area and every time frame. The has...Selection
 * methods compare the current sets against those totals, so a fresh filter selects nothing. The
 * first addLocationArea or addTimeFrame replaces that preselection. After finish(), guarded
 * mutators throw a RuntimeException; the accessibility, category, keyword-filter, object-set and
 * time setters have no such guard.
 */
package de.torvolin.event.model.search;

import android.location.Location;

import de.torvolin.event.model.database.entities.EgActivityCategory;
import de.torvolin.event.model.database.entities.EgActivityKeyword;
import de.torvolin.event.model.database.entities.EgLocationArea;
import de.torvolin.event.model.database.entities.EgObject;
import de.torvolin.event.model.database.entities.EgTimeFrame;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.kirchentag15.model.EgDuration;
import de.torvolin.kirchentag15.model.helper.EgSearchWord;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Class to filter sessions by certain criteria
 */
public class SessionSearchFilter{
	protected boolean _justActiveSessions;
	protected boolean _firstAccessibleChange = false;
	protected boolean _justFiltersSessionStartTime = true;
	protected Set<AccessibilityFilter> _accessibleFilters = new HashSet<AccessibilityFilter>();
	protected boolean _finished = false;
	protected EgDuration _sessionStart = new EgDuration(0);
	/**
	 * Stays true until the first area add or remove. The first add then clears the constructor's
	 * preselection, so the added area becomes the only one.
	 */
	protected boolean _firstLocationAreaChange = true;
	/**
	 * Same rule as the area flag, applied to the time-frame set.
	 */
	protected boolean _firstTimeFrameChange = true;
	/**
	 * The last millisecond of the day, which hasTimeOfDaySelection treats as no end restriction.
	 */
	protected EgDuration _sessionEnd = new EgDuration(0, 0, 23, 59, 59, 999);
	protected Set<String> _locationAreaIds = new HashSet<String>();
	protected Set<EgTimeFrame> _timeFrames = new HashSet<EgTimeFrame>();
	protected Location _location = null;
	protected Set<EgActivityKeyword> _keywordFilters = new HashSet<EgActivityKeyword>();
	protected Set<EgActivityCategory> _categoryFilters = new HashSet<EgActivityCategory>();
	/**
	 * Integer.MAX_VALUE is the no-radius value, and hasLocationSelection needs a radius below it
	 * as well as a location.
	 */
	protected long _radius = Integer.MAX_VALUE;  //in meter
	protected Set<EgObject> _objectFilters = new HashSet<EgObject>();

	private int _keywordFilterCount;
	/**
	 * Count of categories marked for filter use, read once in the constructor. hasCategorySelection()
	 * compares against it.
	 */
	private int _categoryFilterCount;
	/**
	 * Search words entered by the user. Empty words are never added, and clone copies this set.
	 */
	private Set<EgSearchWord> _matchingWords;
	
	public boolean isJustActiveSessions() {
		return _justActiveSessions;
	}
	public void setJustActiveSessions(boolean justActiveSessions) {
		this._justActiveSessions = justActiveSessions;
	}
	/**
	 * Passing null yields a freshly constructed default filter. Sets are copied, but the location
	 * and durations are shared. Neither _finished nor the two session flags is copied, so the
	 * clone can always be edited.
	 */
	public static SessionSearchFilter clone(SessionSearchFilter filter){
		// Runs the constructor, so the clone's filter-use counts come from the current database,
		// not from the source filter.
		SessionSearchFilter result = new SessionSearchFilter();
		if(filter != null){
			result._firstLocationAreaChange = filter._firstLocationAreaChange;
			result._firstTimeFrameChange = filter._firstTimeFrameChange;
			result._location = filter._location;
			result._locationAreaIds = new HashSet<String>(filter._locationAreaIds);
			result._matchingWords = new HashSet<EgSearchWord>(filter._matchingWords);
			result._radius = filter._radius;
			result._sessionEnd = filter._sessionEnd;
			result._sessionStart = filter._sessionStart;
			result._timeFrames = new HashSet<EgTimeFrame>(filter._timeFrames);
			result._categoryFilters = new HashSet<EgActivityCategory>(filter._categoryFilters);
			result._keywordFilters = new HashSet<EgActivityKeyword>(filter._keywordFilters);
			result._objectFilters = new HashSet<EgObject>(filter._objectFilters);
			result._accessibleFilters = new HashSet<AccessibilityFilter>(filter._accessibleFilters);
		}

		return result;	
	}
	
	/**
	 * Needs DatabaseConnection to be ready, because it issues four database reads before any
	 * setter can run.
	 */
	public SessionSearchFilter(){
		int keywordCount = 0;
		for(EgActivityKeyword keyword : DatabaseConnection.getConnection().getAllEgActivityKeyword()){
			if(keyword.getFilterUse()){
				keywordCount++;
			}

		}
		_keywordFilterCount = keywordCount;

		int categoryCount = 0;
		for(EgActivityCategory category : DatabaseConnection.getConnection().getAllEgActivityCategory()){
			if(category.getFilterUse()){
				categoryCount++;
			}
		}
		_categoryFilterCount = categoryCount;

		for(EgLocationArea locationArea : DatabaseConnection.getConnection().getAllEgLocationArea()){
			if(locationArea.getFilterUse()){
				_locationAreaIds.add(locationArea.getLocationAreaId());
			}
		}

		// Adds every time frame without checking filter use, unlike areas, keywords and
		// categories.
		_timeFrames.addAll(DatabaseConnection.getConnection().getAllEgTimeFrame());
		_matchingWords = new HashSet<EgSearchWord>();

		
	}
	
	public void addAccessibilityFilter(AccessibilityFilter accessibilityFilter){
		_accessibleFilters.add(accessibilityFilter);
	}	
	/**
	 * Adds to the same set as addKeywordFilter, but only this method honours finish().
	 */
	public void addActivityKeyword(EgActivityKeyword kw){
		if(isFinished()){throwFinishedError();}
		_keywordFilters.add(kw);
	}
	
	public void addKeywordFilter(EgActivityKeyword akw){
		_keywordFilters.add(akw);
	}

	public void addCategoryFilter(EgActivityCategory category){
		_categoryFilters.add(category);
	}
	
	public SessionSearchFilter addLocationArea(EgLocationArea locationArea){
		if(_finished){
			throwFinishedError();
		}
		// Replaces the default all-areas selection on the first add, so adding one area selects
		// only that area.
		if(_firstLocationAreaChange){
			_locationAreaIds.clear();
			_firstLocationAreaChange = false;
		}
		_locationAreaIds.add(locationArea.getLocationAreaId());
		return this;
	}
	
	public SessionSearchFilter addMatchingWord(String word){
		if(isFinished()){throwFinishedError();}
		EgSearchWord searchWord = new EgSearchWord(word);
		// Empty words are dropped, so a blank query does not count as a word selection.
		if(searchWord.length() > 0){
			_matchingWords.add(searchWord);
		}
		return this;
	}
	
	public SessionSearchFilter addObjectFilter(EgObject object){
		if(isFinished()){throwFinishedError();}
		_objectFilters.add(object);
		return this;
	}
	
	public SessionSearchFilter addTimeFrame(EgTimeFrame timeFrame){
		if(_finished){
			throwFinishedError();
		}
		if(_firstTimeFrameChange){
			_timeFrames.clear();
			_firstTimeFrameChange = false;
		}
		_timeFrames.add(timeFrame);
		return this;
	}
	
	public void clearActivityKeywords(){
		if(isFinished()){throwFinishedError();}
		_keywordFilters.clear();
	}
	
	public void clearKeywordFilter(){
		_keywordFilters.clear();
	}

	public void clearCategoryFilter(){
		_categoryFilters.clear();
	}

	/**
	 * Adds every frame back without clearing first, which restores the full set so
	 * hasTimeFrameSelection becomes false.
	 */
	public void clearTimeFrameFilter(){
		_timeFrames.addAll(DatabaseConnection.getConnection().getAllEgTimeFrame());
	}
	
	@Override
	public boolean equals(Object o){
		if(o == null){
			return false;
		}
		// Compares location, areas, radius, start, end, time frames and words only. Filters that
		// differ only in keywords, categories, objects or accessibility options are equal, which
		// matches the fields hashCode uses.
		if(o instanceof SessionSearchFilter){
			SessionSearchFilter other = (SessionSearchFilter)o;
			return (_location != null ? _location.equals(other._location) : other._location == null) &&
					(other._locationAreaIds.equals(_locationAreaIds)) &&
					other._radius == _radius && other._sessionEnd.equals(_sessionEnd) &&
					other._sessionStart.equals(_sessionStart) &&
					other._timeFrames.equals(_timeFrames) &&
					other._matchingWords.equals(_matchingWords);
		}
		return false;
	}
	
	public void finish(){
		_finished = true;
	}
	public Set<AccessibilityFilter> getAccessabilityFilters(){
		return new HashSet<AccessibilityFilter>(_accessibleFilters);
	}
	

	
	/**
	 * Returns the words in this filter that are missing from sf. For example, this {a, b} against
	 * sf {b} gives {a}.
	 */
	public Set<EgSearchWord> getAdditionalWords(SessionSearchFilter sf){
		HashSet<EgSearchWord> additionalWords = new HashSet<EgSearchWord>();
		for(EgSearchWord word : _matchingWords){
			if(!sf._matchingWords.contains(word)){
				additionalWords.add(word);
			}
		}
		return additionalWords;
	}
	
	public EgDuration getFilterEndTime() {
		return _sessionEnd;
	}
	
	public EgDuration getFilterStartTime() {
		return _sessionStart;
	}

	/**
	 * Returns the live set, unlike most getters here, so changes by the caller alter the filter.
	 */
	public Collection<EgActivityKeyword> getKeywordFilter(){
		return _keywordFilters;
	}

	public Collection<EgActivityCategory> getCategoryFilter(){
		return _categoryFilters;
	}
	
	public final Location getLocation(){
		return _location;
	}
	public final Set<String> getLocationAreaIds(){
		// A copy, so callers cannot change the selection through it.
		HashSet<String> result = new HashSet<String>(_locationAreaIds);
		return result;
	}
	public final Set<EgSearchWord> getMatchingWords() {
		HashSet<EgSearchWord> result = new HashSet<EgSearchWord>(_matchingWords);
		return result;
	}
	
	public Collection<EgObject> getObjectFilters(){
		return new HashSet<EgObject>(_objectFilters);
	}
	
	public long getRadius(){
		return _radius;
	}
	
	public Set<EgTimeFrame> getTimeFrames() {
		HashSet<EgTimeFrame> result =  new HashSet<EgTimeFrame>(_timeFrames);
		return result;
	}
	public boolean hasAccessabilitySelection(){
		return _accessibleFilters.size() > 0;
	}
	
	@Override
	public int hashCode(){
		// XORs the component hashes together. The radius is a long, so the final cast keeps only
		// its low 32 bits.
		long result = _locationAreaIds.hashCode() ^ _timeFrames.hashCode();
		result ^= _radius;
		result ^= _location != null ? _location.hashCode() : 0;
		result ^= _sessionStart.hashCode();
		result ^= _sessionEnd.hashCode();
		result ^= _matchingWords.hashCode();

		return (int)result;
	}
	
	public boolean hasKeywordSelection(){
		// A selection means some but not all filter-use keywords. With 5 such keywords, choosing 0
		// or 5 gives false and choosing 3 gives true.
		return _keywordFilters.size() > 0 && _keywordFilters.size() < _keywordFilterCount;
	}

	public boolean hasCategorySelection(){
		// Same rule as hasKeywordSelection: none or every filter-use category is no selection.
		return _categoryFilters.size() > 0 && _categoryFilters.size() < _categoryFilterCount;
	}
	
	public boolean hasLocationAreaSelection(){
		// Compares against the filter-use areas in the database, which the constructor selects.
		// Any count below that total is a selection.
		int filterUseCount = 0;
		// Reads the database on every call, whereas keyword and category totals are cached in the
		// constructor.
		for(EgLocationArea locationArea : DatabaseConnection.getConnection().getAllEgLocationArea()){
			if(locationArea.getFilterUse()){
				filterUseCount++;
			}
		}
		return _locationAreaIds.size() < filterUseCount;
	}
	
	public boolean hasLocationSelection(){
		return _location != null && _radius < Integer.MAX_VALUE;
	}
	
	public boolean hasNonWordSelection(){
		return hasLocationAreaSelection() || hasLocationSelection() || hasTimeFrameSelection() || hasTimeOfDaySelection() || hasAccessabilitySelection() || hasKeywordSelection() || hasCategorySelection() || hasObjectSelection();
	}
	
	public boolean hasObjectSelection(){
		return _objectFilters.size() > 0;
	}
	
	/**
	 * False when start is after end, when areas, time frames, keywords or categories are empty, or
	 * when a location is set with a radius of 0 or less.
	 */
	public boolean hasPossibleMatches(){
		// A new filter has empty keyword and category sets, so this returns false until both have
		// been filled.
		return !_sessionStart.isLongerThan(_sessionEnd) &&
		_locationAreaIds.size() > 0 &&
		_timeFrames.size() > 0 &&
		(_location == null || _radius > 0) && 
		_keywordFilters.size() > 0 &&
		_categoryFilters.size() > 0;
	
	}
	
	public boolean hasTimeFrameSelection(){
		// Compares only the set size with the database total, so any missing frame counts as a
		// selection.
		return _timeFrames.size() < DatabaseConnection.getConnection().getAllEgTimeFrame().size();
	}
	
	/**
	 * With the defaults, the start is 0 ms and the end 23:59:59.999 is longer than 23:59:59.998,
	 * so this returns false. Setting the end to 22:00 makes it return true.
	 */
	public boolean hasTimeOfDaySelection(){
		// A start after 0, or an end before 23:59:59.999, counts as a time-of-day selection.
		return _sessionStart.inMilliseconds() != 0 || !_sessionEnd.isLongerThan(0, 0, 23, 59, 59, 998);
	}
	
	public boolean hasWordSelection(){
		return _matchingWords.size() > 0;
	}

	public boolean isJustFiltersSessionStartTime() {
		return _justFiltersSessionStartTime;
	}
	public boolean isFinished() {
		return _finished;
	}
	
	/**
	 * Test if this SessionSearchFilter is a subfilter of another SessionSearchFilter.
	 * That means, if it would never select more sessions than the other filter
	 * @param otherFilter
	 */
	public boolean isSubfilterOf(SessionSearchFilter otherFilter){
		boolean result;
		result = otherFilter._locationAreaIds.containsAll(_locationAreaIds);
		result &= otherFilter._timeFrames.containsAll(_timeFrames);
		// This start must equal or follow the other start, and this end must equal or precede the
		// other end.
		result &= _sessionStart.isLongerThan(otherFilter._sessionStart) || _sessionStart.equals(otherFilter._sessionStart);
		result &= otherFilter._sessionEnd.isLongerThan(_sessionEnd) || _sessionEnd.equals(otherFilter._sessionEnd);
		result &= otherFilter._accessibleFilters.containsAll(_accessibleFilters);
		boolean locationCheck = true;
		if(otherFilter.hasLocationSelection()){

			if(hasLocationSelection()){
				float[] distanceBetween = new float[1];
				// Example: the other radius is 1000 m, the centres are 200 m apart and this radius
				// is 800 m. The check is 1030 > 1000, so the circle counts as inside.
				Location.distanceBetween(getLocation().getLatitude(), getLocation().getLongitude(), otherFilter.getLocation().getLatitude(), otherFilter.getLocation().getLongitude(), distanceBetween);
				//this circle has to lie inside the other one, with a small tolerance
				locationCheck = otherFilter.getRadius() * 1.03 > distanceBetween[0] + getRadius();
			}else{
				// The other filter limits the location and this one does not, so this filter could
				// select more sessions.
				locationCheck = false;
			}
		}
		result &= locationCheck;
		// Reversed containment, because more words narrow a search. Keywords, categories and
		// objects are not compared.
		result &= _matchingWords.containsAll(otherFilter._matchingWords);

		return result;
	}
	public void removeAccessibilityFilter(AccessibilityFilter accessibilityFilter){
		_accessibleFilters.remove(accessibilityFilter);
	}
	public void removeAllAccassabilityFilters(){
		_accessibleFilters.clear();
	}
	public void removeAllLocationAreas(){
		if(_finished){
			throwFinishedError();
		}
		// After a removal, later adds extend the remaining areas instead of replacing them.
		_firstLocationAreaChange = false;
		_locationAreaIds.clear();
	}
	
	public void removeAllMatchingWords(){
		_matchingWords.clear();
	}
	public void removeAllTimeFrames(){
		if(_finished){
			throwFinishedError();
		}
		_firstTimeFrameChange = false;
		_timeFrames.clear();
	}
	
	public void removeLocationArea(EgLocationArea locationArea){
		if(_finished){
			throwFinishedError();
		}
		_firstLocationAreaChange = false;
		// A null area removes a null id, if one is present.
		_locationAreaIds.remove(locationArea != null ? locationArea.getLocationAreaId() : null);
	}
	
	public void removeMatchingWord(String searchWord){
		if(isFinished()){throwFinishedError();}

		// Removal relies on a new EgSearchWord built from the same text being equal to the stored
		// one.
		_matchingWords.remove(new EgSearchWord(searchWord));
	}
	
	public void removeTimeFrame(EgTimeFrame timeFrame){
		if(_finished){
			throwFinishedError();
		}
		_firstTimeFrameChange = false;
		_timeFrames.remove(timeFrame);
	}
	
	/**
	 * Test if the session filter selects at all
	 */
	public boolean selects(){
		// False means SessionSearch.matches accepts every session.
		return hasNonWordSelection() || hasWordSelection();
	}
	
	public void setFilterEndTime(EgDuration endHour) {
		_sessionEnd = endHour;
	}
	
	public void setJustFiltersSessionStartTime(boolean justFiltersSessionStartTime) {
		_justFiltersSessionStartTime = justFiltersSessionStartTime;
	}
	
	public void setFilterStartTime(EgDuration startHour) {
		_sessionStart = startHour;
	}

	/**
	 * Refills the existing set, so collections returned earlier by getKeywordFilter reflect the
	 * new contents.
	 */
	public void setKeywordFilters(Collection<EgActivityKeyword> keywords){
		_keywordFilters.clear();
		for(EgActivityKeyword key : keywords){
			_keywordFilters.add(key);
		}
	}
	
	public SessionSearchFilter setLocation(Location location) {
		if(_finished){
			throwFinishedError();
		}
		_location = location;
		return this;
	}
	
	public void setObjectFilters(Collection<EgObject> objectFilters){
		// Replaces the set with a copy, so later changes to the argument do not reach the filter.
		_objectFilters = new HashSet<EgObject>(objectFilters);
	}
	
	public SessionSearchFilter setRadius(long radius) {
		if(_finished){
			throwFinishedError();
		}
		_radius = radius;
		return this;
	}
	
	public SessionSearchFilter setTimeInterval(EgDuration start, EgDuration end){
		if(_finished){
			throwFinishedError();
		}
		// Values beyond 23:59:59.999 are capped to it; for example, 25:00 becomes 23:59:59.999. A
		// start after the end is accepted here and caught by hasPossibleMatches.
		_sessionStart = start.isLongerThan(0, 0, 23, 59, 59, 999) ? new EgDuration(0, 0, 23, 59, 59, 999) : start;
		_sessionEnd = end.isLongerThan(0, 0, 23, 59, 59, 999) ? new EgDuration(0, 0, 23, 59, 59, 999) : end;
		return this;
	}
	
	/**
	 * Thrown by every mutator that checks finish(). Unchecked, so callers are not forced to handle
	 * it.
	 */
	private void throwFinishedError(){
		throw new RuntimeException("SessionFilter is finished. Filters cannot be changed after finishing");
	}
}
