/*
 * Keeps one lazily built settings object that loads every field from shared preferences once, in
 * its constructor, and falls back to a default for each missing or unreadable entry. Getters and
 * setters lock on the instance, and each setter changes its field and calls saveStore() while
 * still holding that lock. The event's fixed data comes from hard-coded overrides, and getEventUrl
 * joins a stored URL override with the test switch. Search filters are kept as deselected ids, map
 * layers as a visible list, and images as a growing URL list whose positions serve as file
 * indexes.
 */
package de.torvolin.event.model;

import android.content.SharedPreferences;

import com.google.android.gms.maps.model.LatLng;

import de.torvolin.event.EventApplication;
import de.torvolin.event.model.database.entities.EgActivityCategory;
import de.torvolin.event.model.database.entities.EgActivityKeyword;
import de.torvolin.event.model.database.entities.EgLocationArea;
import de.torvolin.event.model.database.entities.EgLocationType;
import de.torvolin.event.model.database.entities.EgTimeFrame;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.search.AccessibilityFilter;
import de.torvolin.event.view.activities.SearchActivity;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.EgDuration;
import de.torvolin.kirchentag15.model.helper.MapVisualization;
import de.torvolin.kirchentag15.model.helper.ObjectSerializer;
import de.torvolin.kirchentag15.model.store.EgAppSettingStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Process-wide store for the app settings of this event: the event's fixed data, the search and
 * map selections, the image index and the test switches. Every setter writes through to shared
 * preferences via saveStore().
 */
public class EventAppSettingStore extends EgAppSettingStore {
	/**
	 * Set once by getInstance under the class lock; the constructor is private, so no second
	 * instance can be made.
	 */
	private static EventAppSettingStore INSTANCE = null;

	/**
	 * The crowdfunding offer is shown at most once in this interval.
	 */
	public static final EgDuration CROWDFUNDING_DIALOG_INTERVAL = new EgDuration(0, 1, 0, 0, 0, 0);

	/**
	 * Used when no radius is stored, and by resetStore.
	 */
	private static final int DEFAULT_SESSIONS_AROUND_ME_RADIUS = 500;

	/**
	 * Each *_KEY string names the preference entry that holds the field below it; renaming one
	 * leaves the old entry unread, so that field falls back to its default on the next start.
	 */
	private static String LAST_CROWDFUNDING_DIALOG_KEY = "LASTCROWDFUNDINGDIALOG";
	private EgDate _lastCrowdfundingDialog;

	private static String MESSAGES_LAST_UPDATE_KEY = "MESSAGESLASTUPDATE";
	private EgDate _messagesLastUpdate;

	private static String SEARCH_WORDS_KEY = "SEARCHWORDS";
	private String _searchWords;

	private static String SESSION_START_SEARCH_KEY = "SESSIONSTARTSEARCH";
	private EgDuration _sessionStartSearch;

	private static String SESSION_END_SEARCH_KEY = "SESSIONENDSEARCH";
	private EgDuration _sessionEndSearch;

	// The search selections keep the ids of the entries that are NOT selected, so every entry
	// counts as selected until it is deselected, new ones included.
	private static String DESELECTED_KEYWORDS_KEY = "DESELECTEDKEYWORDS";
	private HashSet<String> _deselectedKeywordIds;

	private static String DESELECTED_CATEGORIES_KEY = "DESELECTEDCATEGORIES";
	private HashSet<String> _deselectedCategoryIds;

	private static String DESELECTED_LOCATION_AREAS_KEY = "DESELECTEDLOCATIONAREAS";
	private HashSet<String> _deselectedLocationAreaIds;

	private static String DESELECTED_TIME_FRAMES_KEY = "DESELECTEDTIMEFRAMES";
	private HashSet<String> _deselectedTimeFrameIds;

	private static String ACCESSIBILITY_FILTERS_KEY = "ACCESSIBILITYFILTERS";
	/**
	 * Unlike the deselected id sets above, this one holds the chosen filters themselves, compared
	 * by AccessibilityFilter's equals and hashCode.
	 */
	private HashSet<AccessibilityFilter> _accessibilityFilters;

	// Null until the map settings are saved; then every location type is visible.
	private static String VISIBLE_LOCATION_TYPES_KEY = "VISIBLELOCATIONTYPES";
	private ArrayList<String> _visibleLocationTypeIds;

	private static String MAP_VISUALIZATION_KEY = "MAPVISUALIZATION";
	private MapVisualization _mapVisualization;

	private static String SESSIONS_AROUND_ME_RADIUS_KEY = "SESSIONSAROUNDMERADIUS";
	private int _sessionsAroundMeRadius;

	// The position in this list is the index of the URL's image file.
	private static String IMAGE_URLS_KEY = "IMAGEURLS";
	private ArrayList<String> _imageUrls;

	private static String SET_CURRENT_TIME_KEY = "SETCURRENTTIME";
	private boolean _setCurrentTime;

	private static String SET_EVENT_LOCATION_KEY = "SETEVENTLOCATION";
	private boolean _setEventLocation;

	private static String SET_TEST_API_KEY = "SETTESTAPI";
	private boolean _setTestApi;

	private static String SET_RANDOM_CANCLED_SESSIONS_KEY = "SETRANDOMCANCLEDSESSIONS";
	private boolean _setRandomCancledSessions;

	// When set, the API is reached at this URL instead of Links.apiUrl/testApiUrl.
	private static String EVENT_URL_KEY = "eventUrl";
	private String _eventUrl;

	/**
	 * Lazily creates the single instance on first use.
	 */
	public static synchronized EventAppSettingStore getInstance()
	{
		// The method is synchronized on the class, so two threads asking at once cannot each run
		// the constructor and read the preferences twice.
		if (INSTANCE == null) {
			INSTANCE = new EventAppSettingStore();
		}
		return INSTANCE;
	}

	/**
	 * The place of the event: the map starts there, and the test switch uses it instead of the
	 * device's location.
	 */
	public static LatLng getEventLocation()
	{
		return new LatLng(48.7944, 9.2186);
	}

	/**
	 * The maximal age of the programme data: a day before the event, an hour from its start on.
	 */
	public static EgDuration getUpdateDuration()
	{
		// The check uses EgDate.getCurrentTime(), so the current-time test switch also decides
		// which interval applies.
		if (EgDate.getCurrentTime().before(getInstance().getEventStartDate())) {
			return new EgDuration(0, 1, 0, 0, 0, 0);
		}
		return new EgDuration(0, 0, 1, 0, 0, 0);
	}

	/**
	 * Each key is loaded in its own try block, so one unreadable entry does not stop the others
	 * from loading.
	 */
	private EventAppSettingStore()
	{
		super(EventApplication.getInstance());

		// All fields are read here once; changes made to the same preferences outside this store
		// are not picked up by the cached fields.
		SharedPreferences sharedPref = getSharedPreferences();

		// Dates and durations may stay null here; getLastCrowdfundingDialog and the two search
		// getters supply fallbacks, getMessagesLastUpdate does not.
		_lastCrowdfundingDialog = getDate(sharedPref, LAST_CROWDFUNDING_DIALOG_KEY);
		_messagesLastUpdate = getDate(sharedPref, MESSAGES_LAST_UPDATE_KEY);
		// Missing search words read as "", the same value setSearchWords and resetStore use in
		// place of null.
		_searchWords = sharedPref.getString(SEARCH_WORDS_KEY, "");
		_sessionStartSearch = getDuration(sharedPref, SESSION_START_SEARCH_KEY);
		_sessionEndSearch = getDuration(sharedPref, SESSION_END_SEARCH_KEY);
		_sessionsAroundMeRadius = sharedPref.getInt(SESSIONS_AROUND_ME_RADIUS_KEY, DEFAULT_SESSIONS_AROUND_ME_RADIUS);
		_setCurrentTime = sharedPref.getBoolean(SET_CURRENT_TIME_KEY, false);
		_setEventLocation = sharedPref.getBoolean(SET_EVENT_LOCATION_KEY, false);
		_setTestApi = sharedPref.getBoolean(SET_TEST_API_KEY, false);
		_setRandomCancledSessions = sharedPref.getBoolean(SET_RANDOM_CANCLED_SESSIONS_KEY, false);
		// Null here means no URL override, so getEventUrl chooses between the test API and the
		// API.
		_eventUrl = sharedPref.getString(EVENT_URL_KEY, null);

		_deselectedKeywordIds = loadStringSet(sharedPref, DESELECTED_KEYWORDS_KEY);
		_deselectedCategoryIds = loadStringSet(sharedPref, DESELECTED_CATEGORIES_KEY);
		_deselectedLocationAreaIds = loadStringSet(sharedPref, DESELECTED_LOCATION_AREAS_KEY);
		_deselectedTimeFrameIds = loadStringSet(sharedPref, DESELECTED_TIME_FRAMES_KEY);

		try {
			// Any exception here, including a ClassCastException when the stored object has
			// another type, is caught and turns into the empty set below.
			_accessibilityFilters = (HashSet<AccessibilityFilter>) ObjectSerializer.deserialize(sharedPref.getString(ACCESSIBILITY_FILTERS_KEY, ""));
		} catch (Exception e) {
			_accessibilityFilters = null;
		}
		// Also covers a stored value that deserializes to null.
		if (_accessibilityFilters == null) {
			_accessibilityFilters = new HashSet<AccessibilityFilter>();
		}

		try {
			// No fallback follows, because null is the marker that getVisibleLocationTypeIds turns
			// into every location type.
			_visibleLocationTypeIds = (ArrayList<String>) ObjectSerializer.deserialize(sharedPref.getString(VISIBLE_LOCATION_TYPES_KEY, ""));
		} catch (Exception e) {
			_visibleLocationTypeIds = null;
		}

		try {
			_mapVisualization = (MapVisualization) ObjectSerializer.deserialize(sharedPref.getString(MAP_VISUALIZATION_KEY, ""));
		} catch (Exception e) {
			_mapVisualization = null;
		}
		if (_mapVisualization == null) {
			// So getMapVisualization returns STANDARD rather than null when nothing readable is
			// stored.
			_mapVisualization = MapVisualization.STANDARD;
		}

		try {
			_imageUrls = (ArrayList<String>) ObjectSerializer.deserialize(sharedPref.getString(IMAGE_URLS_KEY, ""));
		} catch (Exception e) {
			_imageUrls = null;
		}
		if (_imageUrls == null) {
			_imageUrls = new ArrayList<String>();
		}
	}

	/**
	 * A missing or unreadable set gives an empty set.
	 */
	private static HashSet<String> loadStringSet(SharedPreferences sharedPref, String key)
	{
		HashSet<String> result;
		try {
			result = (HashSet<String>) ObjectSerializer.deserialize(sharedPref.getString(key, ""));
		} catch (Exception e) {
			result = null;
		}
		// Each call returns its own set, so the four deselected fields never share one instance.
		return result == null ? new HashSet<String>() : result;
	}

	/**
	 * Writes every persisted field on each save, after the state held by the superclass.
	 */
	@Override
	protected void performStoreChanges(SharedPreferences.Editor editor)
	{
		// Locks the same monitor as the getters and setters, so every field is written from one
		// consistent state; the lock is re-entrant, so a caller already holding it does not block.
		synchronized (this) {
			super.performStoreChanges(editor);

			// A null date leaves its key out, so it reads back as null.
			if (_lastCrowdfundingDialog != null) {
				saveEgDate(editor, _lastCrowdfundingDialog, LAST_CROWDFUNDING_DIALOG_KEY);
			}
			if (_messagesLastUpdate != null) {
				saveEgDate(editor, _messagesLastUpdate, MESSAGES_LAST_UPDATE_KEY);
			}
			editor.putString(SEARCH_WORDS_KEY, _searchWords);
			if (_sessionStartSearch != null) {
				// Durations are stored as plain milliseconds; getDuration reads them back in the
				// constructor.
				editor.putLong(SESSION_START_SEARCH_KEY, _sessionStartSearch.inMilliseconds());
			}
			if (_sessionEndSearch != null) {
				editor.putLong(SESSION_END_SEARCH_KEY, _sessionEndSearch.inMilliseconds());
			}
			saveSerializable(editor, _deselectedKeywordIds, DESELECTED_KEYWORDS_KEY);
			saveSerializable(editor, _deselectedCategoryIds, DESELECTED_CATEGORIES_KEY);
			saveSerializable(editor, _deselectedLocationAreaIds, DESELECTED_LOCATION_AREAS_KEY);
			saveSerializable(editor, _deselectedTimeFrameIds, DESELECTED_TIME_FRAMES_KEY);
			saveSerializable(editor, _accessibilityFilters, ACCESSIBILITY_FILTERS_KEY);
			// Only written once setVisibleLocationTypes has given a non-null list.
			if (_visibleLocationTypeIds != null) {
				saveSerializable(editor, _visibleLocationTypeIds, VISIBLE_LOCATION_TYPES_KEY);
			}
			saveSerializable(editor, _mapVisualization, MAP_VISUALIZATION_KEY);
			editor.putInt(SESSIONS_AROUND_ME_RADIUS_KEY, _sessionsAroundMeRadius);
			saveSerializable(editor, _imageUrls, IMAGE_URLS_KEY);
			// The test switches are always written, so a stored false and a missing key read the
			// same way.
			editor.putBoolean(SET_CURRENT_TIME_KEY, _setCurrentTime);
			editor.putBoolean(SET_EVENT_LOCATION_KEY, _setEventLocation);
			editor.putBoolean(SET_TEST_API_KEY, _setTestApi);
			editor.putBoolean(SET_RANDOM_CANCLED_SESSIONS_KEY, _setRandomCancledSessions);
			if (_eventUrl != null) {
				editor.putString(EVENT_URL_KEY, _eventUrl);
			}
		}
	}

	/**
	 * Sets every setting of this class back to its default; the settings of EgAppSettingStore
	 * are kept.
	 */
	public void resetStore()
	{
		// The lock covers both the reset and the save, so no reader sees a mix of old and default
		// values.
		synchronized (this) {
			_lastCrowdfundingDialog = null;
			_messagesLastUpdate = null;
			_searchWords = "";
			_sessionStartSearch = null;
			_sessionEndSearch = null;
			_deselectedKeywordIds = new HashSet<String>();
			_deselectedCategoryIds = new HashSet<String>();
			_deselectedLocationAreaIds = new HashSet<String>();
			_deselectedTimeFrameIds = new HashSet<String>();
			_accessibilityFilters = new HashSet<AccessibilityFilter>();
			_visibleLocationTypeIds = null;
			_mapVisualization = MapVisualization.STANDARD;
			_sessionsAroundMeRadius = DEFAULT_SESSIONS_AROUND_ME_RADIUS;
			// Emptying the URL list makes getIndexForImageURL start again at 0.
			_imageUrls = new ArrayList<String>();
			_setCurrentTime = false;
			_setEventLocation = false;
			_setTestApi = false;
			_setRandomCancledSessions = false;
			_eventUrl = null;
			saveStore();
		}
	}

	/* ---------------- the event ---------------- */

	@Override
	public String getTrackingAppName()
	{
		return "kirchentag15";
	}

	/**
	 * When the database shipped in the assets was made.
	 */
	@Override
	public EgDate getInitDatabaseDate()
	{
		return new EgDate(2015, 5, 1, 0, 0, 0);
	}

	@Override
	public String getEventId()
	{
		return "7";
	}

	/**
	 * Scheme and host of getEventUrl(), e.g. "https://api.event.example/".
	 */
	@Override
	public String getEventBaseUrl()
	{
		String url = getEventUrl();
		int hostEnd = url.indexOf('/', url.indexOf("://") + 3);
		return hostEnd < 0 ? url + "/" : url.substring(0, hostEnd + 1);
	}

	/**
	 * The URL set with setEventUrl, else the test API when the test switch is on, else the API.
	 */
	@Override
	public String getEventUrl()
	{
		synchronized (this) {
			// An empty stored URL counts as unset, so setEventUrl("") and setEventUrl(null) both
			// bring back the switch-based choice.
			if (_eventUrl != null && _eventUrl.length() > 0) {
				return _eventUrl;
			}
			// Both Links fields are read on every call, so flipping the test switch takes effect
			// at once.
			return _setTestApi ? Links.testApiUrl : Links.apiUrl;
		}
	}

	public void setEventUrl(String eventUrl)
	{
		synchronized (this) {
			// Stored as given; performStoreChanges writes it only while it is non-null.
			_eventUrl = eventUrl;
			saveStore();
		}
	}

	@Override
	public EgDate getEventStartDate()
	{
		return new EgDate(2015, 6, 3, 0, 0, 0);
	}

	@Override
	public EgDate getEventEndDate()
	{
		return new EgDate(2015, 6, 7, 23, 59, 59);
	}

	@Override
	public boolean isTestVersion()
	{
		return false;
	}

	@Override
	public String getAppApiKey()
	{
		return "kt15-app-key";
	}

	@Override
	public String getAppApiSalt()
	{
		return "kt15-app-salt";
	}

	/* ---------------- dates ---------------- */

	/**
	 * Timestamp 0 when the dialog has never been shown.
	 */
	public EgDate getLastCrowdfundingDialog()
	{
		synchronized (this) {
			// Never returns null, so callers can compare it with the current time without a check.
			return _lastCrowdfundingDialog == null ? new EgDate(0L) : _lastCrowdfundingDialog;
		}
	}

	public void setLastCrowdfundingDialog(EgDate date)
	{
		synchronized (this) {
			// Null makes getLastCrowdfundingDialog report timestamp 0 again.
			_lastCrowdfundingDialog = date;
			saveStore();
		}
	}

	/**
	 * Null when the messages have never been loaded.
	 */
	public EgDate getMessagesLastUpdate()
	{
		synchronized (this) {
			return _messagesLastUpdate;
		}
	}

	public void setMessagesLastUpdate(EgDate date)
	{
		synchronized (this) {
			// Setting null makes getMessagesLastUpdate report that messages were never loaded.
			_messagesLastUpdate = date;
			saveStore();
		}
	}

	/* ---------------- search ---------------- */

	public String getSearchWords()
	{
		synchronized (this) {
			return _searchWords;
		}
	}

	public void setSearchWords(String searchWords)
	{
		synchronized (this) {
			// A null argument is kept as "", so getSearchWords does not hand null back after a
			// set.
			_searchWords = searchWords == null ? "" : searchWords;
			saveStore();
		}
	}

	/**
	 * SearchActivity's default start when none is stored.
	 */
	public EgDuration getSessionStartSearch()
	{
		synchronized (this) {
			// The stored value wins; the fallback is asked for on each call and is not saved until
			// a setter stores a duration.
			return _sessionStartSearch == null ? SearchActivity.getDefaultSessionStart() : _sessionStartSearch;
		}
	}

	public void setSessionStartSearch(EgDuration sessionStartSearch)
	{
		synchronized (this) {
			_sessionStartSearch = sessionStartSearch;
			saveStore();
		}
	}

	/**
	 * SearchActivity's default end when none is stored.
	 */
	public EgDuration getSessionEndSearch()
	{
		synchronized (this) {
			return _sessionEndSearch == null ? SearchActivity.getDefaultSessionEnd() : _sessionEndSearch;
		}
	}

	public void setSessionEndSearch(EgDuration sessionEndSearch)
	{
		synchronized (this) {
			_sessionEndSearch = sessionEndSearch;
			saveStore();
		}
	}

	public boolean hasKeywordFilter(EgActivityKeyword keyword)
	{
		synchronized (this) {
			return !_deselectedKeywordIds.contains(keyword.getActivityKeywordId());
		}
	}

	public void setKeywordFilters(List<SearchActivity.Active_KeywordFilter> filters)
	{
		synchronized (this) {
			// The set is rebuilt from scratch, so a keyword missing from filters ends up selected
			// rather than keeping an older deselection.
			_deselectedKeywordIds = new HashSet<String>();
			for (SearchActivity.Active_KeywordFilter filter : filters) {
				if (!filter.active) {
					_deselectedKeywordIds.add(filter.keyword.getActivityKeywordId());
				}
			}
			saveStore();
		}
	}

	public boolean hasCategoryFilter(EgActivityCategory category)
	{
		synchronized (this) {
			return !_deselectedCategoryIds.contains(category.getActivityCategoryId());
		}
	}

	public void setCategoryFilters(List<SearchActivity.Active_Category> filters)
	{
		synchronized (this) {
			// Same rebuild as setKeywordFilters: only categories whose entry is inactive end up
			// deselected.
			_deselectedCategoryIds = new HashSet<String>();
			for (SearchActivity.Active_Category filter : filters) {
				if (!filter.active) {
					_deselectedCategoryIds.add(filter.category.getActivityCategoryId());
				}
			}
			saveStore();
		}
	}

	public boolean hasLocationAreaFilter(EgLocationArea locationArea)
	{
		synchronized (this) {
			return !_deselectedLocationAreaIds.contains(locationArea.getLocationAreaId());
		}
	}

	public void setLocationAreaFilters(List<SearchActivity.Active_LocationAreaFilter> filters)
	{
		synchronized (this) {
			_deselectedLocationAreaIds = new HashSet<String>();
			for (SearchActivity.Active_LocationAreaFilter filter : filters) {
				if (!filter.active) {
					_deselectedLocationAreaIds.add(filter.lA.getLocationAreaId());
				}
			}
			saveStore();
		}
	}

	public boolean hasTimeframeFilter(EgTimeFrame timeFrame)
	{
		synchronized (this) {
			return !_deselectedTimeFrameIds.contains(timeFrame.getTimeFrameId());
		}
	}

	public void setTimeFrameFilter(List<SearchActivity.Active_Day> days)
	{
		synchronized (this) {
			// Days from the list map to time-frame ids through each entry's tf field; the rebuild
			// drops any earlier deselections.
			_deselectedTimeFrameIds = new HashSet<String>();
			for (SearchActivity.Active_Day day : days) {
				if (!day.active) {
					_deselectedTimeFrameIds.add(day.tf.getTimeFrameId());
				}
			}
			saveStore();
		}
	}

	/**
	 * No accessibility filter is selected until one is added.
	 */
	public boolean hasAccassabilityFilter(AccessibilityFilter filter)
	{
		synchronized (this) {
			return _accessibilityFilters.contains(filter);
		}
	}

	public void addAccassabilityFilter(AccessibilityFilter filter)
	{
		synchronized (this) {
			// HashSet.add ignores a filter already present, yet the store is saved either way.
			_accessibilityFilters.add(filter);
			saveStore();
		}
	}

	public void removeAccassabilityFilter(AccessibilityFilter filter)
	{
		synchronized (this) {
			// Removing an absent filter changes nothing, but still triggers a save.
			_accessibilityFilters.remove(filter);
			saveStore();
		}
	}

	/* ---------------- map ---------------- */

	/**
	 * The ids of all location types until the map settings are saved. Returns a copy.
	 */
	public List<String> getVisibleLocationTypeIds()
	{
		synchronized (this) {
			// A stored list is copied before it leaves the lock, so callers can change the result
			// without touching the store.
			if (_visibleLocationTypeIds != null) {
				return new ArrayList<String>(_visibleLocationTypeIds);
			}
		}
		// The database is read after the lock is released, so a slow query does not hold up other
		// settings calls; the list is built anew on each call and reflects the location types
		// currently in the database.
		List<String> result = new ArrayList<String>();
		for (EgLocationType locationType : DatabaseConnection.getConnection().getAllEgLocationType()) {
			result.add(locationType.getLocationTypeId());
		}
		return result;
	}

	public void setVisibleLocationTypes(List<String> locationTypeIds)
	{
		synchronized (this) {
			// Copies the argument so later changes to the caller's list do not reach the store;
			// null brings back the all-types default.
			_visibleLocationTypeIds = locationTypeIds == null ? null : new ArrayList<String>(locationTypeIds);
			saveStore();
		}
	}

	public MapVisualization getMapVisualization()
	{
		synchronized (this) {
			return _mapVisualization;
		}
	}

	public void setMapVisualization(MapVisualization mapVisualization)
	{
		synchronized (this) {
			// Null falls back to STANDARD, so getMapVisualization does not hand null back once
			// set.
			_mapVisualization = mapVisualization == null ? MapVisualization.STANDARD : mapVisualization;
			saveStore();
		}
	}

	/**
	 * In metres.
	 */
	public int getSessionsAroundMeRadius()
	{
		synchronized (this) {
			return _sessionsAroundMeRadius;
		}
	}

	public void setSessionsAroundMeRadius(int radius)
	{
		synchronized (this) {
			// No range check is made; the value is stored as given.
			_sessionsAroundMeRadius = radius;
			saveStore();
		}
	}

	/* ---------------- image index ---------------- */

	/**
	 * The index of the URL's image file. A URL not added yet gets the index it will have once
	 * added.
	 */
	public int getIndexForImageURL(String imageUrl)
	{
		synchronized (this) {
			// Example: with ["a", "b"] stored, "b" gives 1 and "c" gives 2, the slot
			// addIndexForImageURL("c") then fills.
			int index = _imageUrls.indexOf(imageUrl);
			return index >= 0 ? index : _imageUrls.size();
		}
	}

	/**
	 * True once the URL was added (addIndexForImageURL), which saving its image does first.
	 */
	public boolean hasIndexForImageURL(String imageUrl)
	{
		synchronized (this) {
			// Looks only at the list, not at whether an image file exists.
			return _imageUrls.contains(imageUrl);
		}
	}

	public void addIndexForImageURL(String imageUrl)
	{
		synchronized (this) {
			// The contains check keeps each URL at one position, so an index once handed out stays
			// fixed, and the store is saved only when the list grows.
			if (!_imageUrls.contains(imageUrl)) {
				_imageUrls.add(imageUrl);
				saveStore();
			}
		}
	}

	/* ---------------- test switches ---------------- */

	/**
	 * When on, EgDate.getCurrentTime() gives EgDate.midEventDate().
	 */
	public boolean isSetCurrentTime()
	{
		synchronized (this) {
			return _setCurrentTime;
		}
	}

	public void setSetCurrentTime(boolean setCurrentTime)
	{
		synchronized (this) {
			_setCurrentTime = setCurrentTime;
			saveStore();
		}
	}

	/**
	 * When on, the map uses getEventLocation() as the device's location.
	 */
	public boolean isSetEventLocation()
	{
		synchronized (this) {
			return _setEventLocation;
		}
	}

	public void setSetEventLocation(boolean setEventLocation)
	{
		synchronized (this) {
			_setEventLocation = setEventLocation;
			saveStore();
		}
	}

	/**
	 * When on, getEventUrl() gives Links.testApiUrl.
	 */
	public boolean isSetTestApi()
	{
		synchronized (this) {
			return _setTestApi;
		}
	}

	public void setSetTestApi(boolean setTestApi)
	{
		synchronized (this) {
			// getEventUrl reads this switch only while no URL override is set.
			_setTestApi = setTestApi;
			saveStore();
		}
	}

	public boolean isSetRandomCancledSessions()
	{
		synchronized (this) {
			return _setRandomCancledSessions;
		}
	}

	public void setSetRandomCancledSessions(boolean setRandomCancledSessions)
	{
		synchronized (this) {
			_setRandomCancledSessions = setRandomCancledSessions;
			saveStore();
		}
	}
}
