/*
 * Shows event places (EgObject rows) as map markers and offers an "in the near" mode that splits
 * the places into those inside a radius around the current position, or around a configured event
 * location, and lists the sessions active there. onCreate checks for Google Play Services,
 * prepares the location client and reads the requested place; onResume then rebuilds the views,
 * markers and settings dialog, applies the saved mode and positions the camera. Location callbacks
 * feed refreshCurrentSurrounding, which computes the near/far split and the session list, and
 * setNewActivityState turns that state into marker visibility, the list, circles and camera moves.
 * The selected object, camera position, mode and tapped list row are kept in the activity's
 * SharedPreferences so they survive a restart.
 */
package de.torvolin.event.view.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.database.entities.EgLocationType;
import de.torvolin.event.model.database.entities.EgObject;
import de.torvolin.event.model.database.entities.EgSession;
import de.torvolin.event.model.database.entities.EgTimeFrame;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.helper.RecommendationHelper;
import de.torvolin.event.model.search.SessionSearchFilter;
import de.torvolin.event.model.search.SessionSearchService;
import de.torvolin.event.view.elements.MapSettingsView;
import de.torvolin.event.view.elements.SessionListArrayAdapterData;
import de.torvolin.event.view.elements.listadapter.viewinitializer.EventSessionListAdapterViewInitializer;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.activities.EgAbstractSwipeMapActivity;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.EgDuration;
import de.torvolin.kirchentag15.model.helper.MapVisualization;
import de.torvolin.kirchentag15.model.helper.ObjectSerializer;
import de.torvolin.kirchentag15.view.helper.ListDialog;
import de.torvolin.kirchentag15.view.viewmodel.SessionVisualisationData;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.SessionListAdapter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The map view showing the {@linkplain EgObject <code>EgObject</code>} places as markers.
 * 
 * After initialization the {@linkplain EgObject <code>EgObject</code>} data are loaded in a 
 * structure which maps the markers to their objects and back.
 * 
 * Furthermore this map has an in the near mode to allow viewing the sessions around us.
 * 
 */
public class EventMapActivity extends EgAbstractSwipeMapActivity implements
		GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener, LocationListener {

	/**
	 * Request code passed both to startResolutionForResult and to the Play Services error dialog,
	 * so their results return to onActivityResult under this code.
	 */
	public static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
	public static final int MILLISECONDS_PER_SECOND = 1000;
	public static final int UPDATE_INTERVAL_IN_SECONDS = 5;
	/**
	 * 1000 * 5 = 5000 ms between regular location updates in the request built by
	 * initLocationRetrieving.
	 */
	public static final long UPDATE_INTERVAL_IN_MILLISECONDS = MILLISECONDS_PER_SECOND * UPDATE_INTERVAL_IN_SECONDS;
	public static final int FAST_CEILING_IN_SECONDS = 1;
	/**
	 * 1000 * 1 = 1000 ms, the shortest interval at which updates are accepted.
	 */
	public static final long FAST_INTERVAL_CEILING_IN_MILLISECONDS = MILLISECONDS_PER_SECOND * FAST_CEILING_IN_SECONDS;
	/**
	 * Zoom for the in-the-near view when the radius is neither 200 nor 500 (see getInTheNearZoom).
	 */
	private static final int IN_THE_NEAR_ZOOM = 14;
	/**
	 * Zoom for showing one place; getInTheNearZoom also uses it for a 200 m radius.
	 */
	private static final int SHOW_LOCATION_ZOOM = 16;

	/**
	 * Lets the anonymous listeners below reach the activity, since inside them this is the
	 * listener.
	 */
	private final Activity activity = this;
	private final static String SHOW_PLACE = "REQUESTED_PLACE";
	/**
	 * Static, so it is shared by every instance: onResume sets it and onPause clears it, and start
	 * and showLocation launch nothing while it is true.
	 */
	private static boolean _isVisible = false;
	/**
	 * Hands an EgObject from showLocation to the new instance; only the string key travels in the
	 * Intent, and loadActivityData takes the entry out again.
	 */
	private final static HashMap<String, EgObject> _data = new HashMap<String, EgObject>();

	public static boolean isVisible() {
		return _isVisible;
	}

	/**
	 * Starts an Activity that displays an interactive map on which the
	 * specified place is highlighted.
	 * 
	 * 
	 * @param intendingActivity
	 *            activity that should call
	 *            {@linkplain EventMapActivity <code>EventMapActivity</code>}
	 * @param place
	 *            that should be highlighted in that map
	 */
	public static void showLocation(Activity intendingActivity, EgObject place) {
		// A null place falls back to opening the plain map.
		if (place == null)
			EventMapActivity.start(intendingActivity);
		else if (!EventMapActivity.isVisible()
				&& intendingActivity != null) {
			// The key is the current millisecond count as text; the object itself stays in _data
			// under that key.
			String id = System.currentTimeMillis() + "";
			_data.put(id, place);
			Intent intent = new Intent(intendingActivity,
					EventMapActivity.class);
			intent.putExtra(SHOW_PLACE, id);
			intendingActivity.startActivity(intent);
		}
	}

	/**
	 * Starts an Activity that displays an interactive map.
	 * 
	 * @param intendingActivity
	 *            activity which calls
	 *            {@linkplain EventMapActivity <code>EventMapActivity</code>}
	 */
	public static void start(Activity intendingActivity) {
		// No second map is launched while one is in the foreground, and nothing happens without a
		// calling activity.
		if (!isVisible() && intendingActivity != null) {
			Intent intent = new Intent(intendingActivity,
					EventMapActivity.class);
			intendingActivity.startActivity(intent);
		}
	}

	/**
	 * Marker whose info window was opened last; removeMarkerPersistance clears it and normal mode
	 * reopens it with a camera move.
	 */
	private Marker _pressedMarker;

	/**
	 * Preference key holding the server id string of the selected object, read back with
	 * getEgObjectWithServerId.
	 */
	private final static String OBJECT_ID_KEY = "OBJECTIDKEY";
	/**
	 * Preference key holding true while the last applied mode was in-the-near.
	 */
	private final static String IS_IN_THE_NEAR_KEY = "ISINTHENEARKEY";
	/**
	 * Preference key holding a SerializableCameraPosition turned into a string by
	 * ObjectSerializer.
	 */
	private final static String CAMERA_POSITION_KEY = "CAMERAPOSITIONKEY";
	/**
	 * Preference key holding the index of the last tapped row in the session list.
	 */
	private final static String PRESSED_SESSION_INDEX = "PRESSEDSESSIONINDEX";

	/**
	 * Every created marker, opaque and transparent, mapped to its object's database id; used for
	 * click lookups and for type-based visibility in normal mode.
	 */
	private HashMap<Marker, Long> _markerObjectMap = new HashMap<Marker, Long>();
	/**
	 * Only the transparent markers, so normal mode can hide all of them in one pass.
	 */
	private HashMap<Marker, Long> _transpMarkerObjectMap = new HashMap<Marker, Long>();

	/**
	 * Reverse lookup from object id to its transparent marker, used in in-the-near mode for
	 * objects outside the radius.
	 */
	private HashMap<Long, Marker> _transpObjectIdMarkerMap = new HashMap<Long, Marker>();
	/**
	 * Reverse lookup from object id to its opaque marker, used for near objects and for a
	 * requested place.
	 */
	private HashMap<Long, Marker> _objectIdMarkerMap = new HashMap<Long, Marker>();

	private LocationRequest			_mLocationRequest;
	private LocationClient 			_mLocationClient;
	private MapVisualization 		_mapVisualization;
	private boolean					_progressBarIsVisible;
	/**
	 * Set in onConnected and cleared in onConnectionFailed; setNewActivityState stops before any
	 * camera move or list update while it is false.
	 */
	private boolean					_hasLocationConnection;
	
	/**
	 * Camera restored from preferences; setInitialMapPosition uses it only when no place was
	 * requested.
	 */
	private CameraPosition 			_cameraPosition;
	private EgObject 				_requestedPlace;
	/**
	 * Time of the last surrounding computation, compared with the current time in
	 * refreshCurrentSurrounding to force a periodic recomputation.
	 */
	private EgDate					_currentDate;
	/**
	 * Search radius in meters: it is compared with Location.distanceBetween results and used as
	 * the circle radius.
	 */
	private int 					_radius;
	/**
	 * Center of the search area, taken from the location client or replaced by the configured
	 * event location.
	 */
	private Location 				_currentLocation;
	/**
	 * Lock around building and reading the near/far lists and the session list.
	 */
	private final Object			_inTheNearMutex = new Object();
	private SessionListAdapter		_sessionListAdapter;
	/**
	 * Stays null until the first computation; while it is null, in-the-near mode shows the
	 * progress bar instead of the list.
	 */
	private SessionListAdapter.SessionListAdapterData	_currentSessionList;

	private View 					_sessionsAroundMeProgressBar;
	private View					_sessionsAroundMeToggleButton;
	private TextView				_sessionsInTheNearCountText;
	private MapSettingsView			_settingsDialogView;
	private AlertDialog			    _settingsDialog;
	
	/**
	 * Objects inside the radius, rebuilt as a new list on every recomputation.
	 */
	private List<EgObject>			_objectsInTheNear;	
	/**
	 * Objects outside the radius; together with _objectsInTheNear it partitions _allObjects.
	 */
	private List<EgObject>  		_objectsNotInTheNear;
	/**
	 * All objects from the database, loaded once in initMarkerDatastructures and reused by
	 * refreshCurrentSurrounding.
	 */
	private List<EgObject>			_allObjects;
	
	/**
	 * Ids of the location types whose markers are shown in normal mode.
	 */
	private List<String> 			_visibleLocationTypes;
	private ViewGroup				_sessionsInTheNearLayout;
	private ListView 				_sessionsInTheNearListView;
	
	/**
	 * The two display modes; IN_THE_NEAR is stored as the boolean under IS_IN_THE_NEAR_KEY.
	 */
	private enum MapActivityState {
		NORMAL_MAP,
		IN_THE_NEAR
	}
	/**
	 * Circles drawn for the current search area; refreshMapDrawing removes them before drawing new
	 * ones.
	 */
	private LocationDrawingElement _lastLocationDrawingElement;
	private MapActivityState _currentState;
	/**
	 * Set when the near/far split may have changed, cleared at the end of setNewActivityState;
	 * while set, it moves the camera and allows the "no sessions" toast once.
	 */
	private boolean _newSurrounding;
	/**
	 * Allows setNewActivityState to recenter the camera; opening the settings dialog clears it and
	 * both dialog buttons set it again.
	 */
	private boolean _changeMapPosition;
	/**
	 * Set by onResume when in-the-near mode was restored, so the next state application recenters
	 * and may show the "no sessions" toast.
	 */
	private boolean _loadedInTheNearState;

	/**
	 * Returns a location based on a passed Location object
	 * 
	 * @param location
	 *            location object which is transformed to a LatLng object
	 * @return a <code>LatLng</code> object with the lat and lng values of the
	 *         passed <code>Location</code> object
	 */
	private static LatLng latLngFromLocation(Location location) {
		// A null location gives a null LatLng.
		return location != null ? new LatLng(location.getLatitude(),
				location.getLongitude()) : null;
	}
	
	/**
	 * Builds the German count phrase: 0 gives "Keine Veranstaltungen ", 1 gives "Eine
	 * Veranstaltung ", 3 gives "3 Veranstaltungen ", each followed by the found_in_the_near
	 * string.
	 */
	private String getSessionsInTheNearCountText() {
		int count = _currentSessionList == null ? 0 : _currentSessionList.count();
		String result = count == 0 ? "Keine " : count == 1 ? "Eine " : count + " ";
		result += count == 1 ? "Veranstaltung " : "Veranstaltungen ";
		result += getString(R.string.found_in_the_near);
		return result;
	}

	/**
	 * Has to run before onStart connects the client; onCreate calls it only when Play Services are
	 * available, otherwise the client stays null.
	 */
	private void initLocationRetrieving() {
		_mLocationRequest = LocationRequest.create();
		_mLocationRequest
				.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
		_mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		_mLocationRequest.setFastestInterval(FAST_INTERVAL_CEILING_IN_MILLISECONDS);
		// The activity serves as the context and as both connection callbacks.
		_mLocationClient = new LocationClient(this, this, this);
	}

	/**
	 * Checks if the Marker data structures are built
	 * 
	 * @return true if the data structures are build 
	 */
	private boolean hasMarkerDatastructure() {
		// All four maps must be non-empty; if any one is empty, initMarkerDatastructures builds
		// markers again on its next call.
		return _markerObjectMap != null && _markerObjectMap.size() > 0 && 
				_objectIdMarkerMap != null && _objectIdMarkerMap.size() > 0 &&
				_transpMarkerObjectMap != null && _transpMarkerObjectMap.size() > 0 &&
				_transpObjectIdMarkerMap != null && _transpObjectIdMarkerMap.size() > 0;
	}

	/**
	 * Returns null when the object's type is missing or not meant for the map, or when the name or
	 * location is missing, so callers must check the result.
	 */
	protected Marker createMarker(EgObject marker, boolean transparent) {
		LatLng coordinates = marker.getLocation();
		EgLocationType type = marker.getEgLocationType();
		BitmapDescriptor bmDescriptor = null;
		String markerName = marker.getObjectName();
		// The type name becomes the info-window snippet, or an empty string when there is no type.
		String snippet = type == null ? null : type.getLocationTypeName();
		if (type != null && type.getMapUse()) {
			if (transparent) {
				bmDescriptor = BitmapDescriptorFactory
						.fromResource(marker.getEgLocationType()
								.getTransparentMapIconResource());
			} else {
				bmDescriptor = BitmapDescriptorFactory
						.fromResource(marker.getEgLocationType()
								.getMapIconResource());
			}
		}
		// A sub name is appended, so "Hall 3" with sub name "North" gets the title "Hall 3 -
		// North".
		if (marker.getSubName() != null && marker.getSubName().length() > 0)
			markerName += " - " + marker.getSubName();
		if (bmDescriptor != null && markerName != null && coordinates != null) {
			MarkerOptions options = new MarkerOptions();
			options.title(markerName);
			options.snippet(snippet != null ? snippet : "");
			options.position(coordinates);
			options.icon(bmDescriptor);
			// The marker is added to the map at once and stays visible until
			// refreshMarkerVisibility sets its visibility.
			return getMap().addMarker(options);
		}
		return null;
	}

	/**
	 * Builds the markers only when they are missing, creating an opaque and a transparent marker
	 * for each object that is active at the current time.
	 */
	private void initMarkerDatastructures() {
		if (!hasMarkerDatastructure()) {
			_allObjects = DatabaseConnection
					.getConnection().getAllEgObject();
			for (EgObject marker : _allObjects) {
				// Objects outside their start/end window get no marker, although they remain in
				// _allObjects for the near/far split.
				if (EgDate.getCurrentTime().between(marker.getStartEgDate(), marker.getEndEgDate())) {
					Marker serviceMarker = createMarker(marker, false);
					if (serviceMarker != null) {
						_markerObjectMap.put(serviceMarker, marker.getId());
						_objectIdMarkerMap.put(marker.getId(),
								serviceMarker);
					}
					Marker transpMarker = createMarker(marker, true);
					if (transpMarker != null) {
						// Transparent markers also go into _markerObjectMap, so info-window clicks
						// and selection work on them as well.
						_markerObjectMap.put(transpMarker, marker.getId());
						_transpMarkerObjectMap.put(transpMarker, marker.getId());
						_transpObjectIdMarkerMap.put(marker.getId(),
								transpMarker);
					}
				}
			}
		}
	}
	
	/**
	 * Apply copies the dialog's values into the fields, recomputes the surrounding with the chosen
	 * radius, reapplies the current mode and saves the values to the settings store.
	 */
	private void initSettingsDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.LocationTypeItem));	
		_settingsDialogView = new MapSettingsView(this);	
		alertDialogBuilder.setView(_settingsDialogView)
	    .setPositiveButton("Anwenden", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				_visibleLocationTypes = _settingsDialogView.getVisibleLocationTypes();
				_mapVisualization = _settingsDialogView.getMapVisualization();
				// A changed radius marks the surrounding as new, which lets setNewActivityState
				// recenter and report an empty result.
				_newSurrounding = (_settingsDialogView.getInTheNearRadius() != _radius);
				if (_newSurrounding) {
				}
				// Camera moves were disabled when the dialog opened; this enables them again for
				// the following state application.
				_changeMapPosition = true;
				refreshCurrentSurrounding(_settingsDialogView.getInTheNearRadius());
				refreshAppearance();
				saveSettings();
			}
	    })
	    .setNegativeButton("Abbrechen", new DialogInterface.OnClickListener() {
	    	// Cancel discards the dialog edits through restart and enables camera moves again,
	    	// without touching the fields.
	    	public void onClick(DialogInterface dialog,int which) {
	    		_settingsDialog.dismiss();
	    		_settingsDialogView.restart();
	    		_changeMapPosition = true;
	    	}
	    });
		_settingsDialog = alertDialogBuilder.create();	
	}
	
	/**
	 * Needs the inflated layout and the map, so onResume calls it after setContentView; the list
	 * and map listeners are attached again on every resume.
	 */
	private void initViewElements() {
		_sessionsInTheNearListView = (ListView) findViewById(R.id.sessionsAroundMeList);
		_sessionListAdapter = new SessionListAdapter(this, new SessionListArrayAdapterData(
				null), new EventSessionListAdapterViewInitializer());
		_sessionsInTheNearListView.setAdapter(_sessionListAdapter);
		_sessionsInTheNearListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int pressedIndex,
				long id) {
				// The session is looked up by the row's long id, and the row index is stored so
				// the list can scroll back to it on return.
				EgSession session = DatabaseConnection.getConnection().getEgSessionWithLongId(_sessionListAdapter.getItem(pressedIndex).getLongSessionId());
				persistPressedSessionInTheNearList(pressedIndex);
				SessionDetailsActivity.start(session, true, activity);
			}
		});
		_sessionsInTheNearListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
				// A long press opens a dialog whose only item shares the session.
				getOnLongClickAlertDialog(_sessionListAdapter.getItem(pos));
				return true;
			}
		});
		_sessionsAroundMeToggleButton = findViewById(R.id.sessionsAroundMeInTheNearButton);
		_sessionsAroundMeProgressBar = findViewById(R.id.sessionsAroundMeProgressBarLayout);
		_sessionsInTheNearCountText = (TextView) findViewById(R.id.sessionsAroundMeText);
		_sessionsInTheNearLayout = (ViewGroup) findViewById(R.id.sessionsAroundMeInTheNearLayout);

		getMap().setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// Returning true while the progress bar is shown consumes the tap, so no info
				// window opens; returning false lets the map open the info window.
				if (_progressBarIsVisible) return true;
				persistMapData(marker, null);
				return false;
			}
		});
		getMap().setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
			@Override
			public void onMapLongClick(LatLng arg0) {
			}
		});
		getMap().setOnMapClickListener(new GoogleMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng arg0) {
				// Tapping empty map space clears the stored selection.
				removeMarkerPersistance();
			}
		});
		getMap().setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition position) {
				// Every camera change is stored, so the last view can be restored after a restart.
				persistMapData(null, position);
			}
		});
		getMap().setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				// _markerObjectMap covers opaque and transparent markers, so either kind opens the
				// location details.
				EgObject object = DatabaseConnection.getConnection().getEgObjectWithLongId(_markerObjectMap.get(marker));
				LocationDetailsActivity.start(object, true, activity);
			}
		});
	}

	/**
	 * Builds and shows the dialog at once; nothing is returned.
	 */
	private void getOnLongClickAlertDialog(final SessionVisualisationData session) {
		ListDialog dialog = new ListDialog(activity);
		dialog.setTitle(session.getSessionTitle());
		
		ListDialog.OnClickListener onShareClickListener = new ListDialog.OnClickListener() {
			
			@Override
			public void onClick() {
				// The session is fetched again by its server string id before the recommendation
				// mail is started.
				RecommendationHelper.startSendRecommenationEmailIntent(activity, 
						DatabaseConnection.getConnection().getEgSessionWithServerId(session.getSessionStringId()));
			}
		};
		
		dialog.addItem("Teilen", onShareClickListener);
		dialog.show();
	}

	/**
	 * Removes the Marker state from SharedPreferences. Not persists which marker is selected
	 */
	private void removeMarkerPersistance() {
		// No marker pressed: remove marker persistance
		_pressedMarker = null;
		// commit writes the preferences synchronously, before the method returns.
		getPreferences(MODE_PRIVATE).edit()
				.remove(EventMapActivity.OBJECT_ID_KEY).commit();
	}
	
	/**
	 * Persists the selected marker or, if no marker is passed, the map position
	 * @param marker				Marker element which is selected
	 * @param currentMapPositon		The current map position
	 */
	private void persistMapData(Marker marker, CameraPosition currentMapPositon) {
		// A marker takes precedence over a camera position; with both null only an empty edit is
		// committed.
		SharedPreferences.Editor prefEdit = getPreferences(MODE_PRIVATE)
				.edit();
		if (marker != null) {
			// Marker pressed: persist marker
			_pressedMarker = marker;
			// Stores the server id (getObjectId), not the database id, matching what
			// loadActivityData reads back with getEgObjectWithServerId.
			prefEdit.putString(
					EventMapActivity.OBJECT_ID_KEY,
					DatabaseConnection.getConnection().getEgObjectWithLongId(
							_markerObjectMap.get(marker))
							.getObjectId());
		} else if (currentMapPositon != null) {
			// Copies the camera fields into the local Serializable holder so ObjectSerializer can
			// turn them into a preference string.
			SerializableCameraPosition position = new SerializableCameraPosition();
			position.bearing = currentMapPositon.bearing;
			position.longitude = currentMapPositon.target.longitude;
			position.latitute = currentMapPositon.target.latitude;
			position.tilt = currentMapPositon.tilt;
			position.zoom = currentMapPositon.zoom;
			try {
				prefEdit.putString(EventMapActivity.CAMERA_POSITION_KEY,
						ObjectSerializer.serialize(position));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		prefEdit.commit();
	}

	/**
	 * An intent extra from showLocation wins over the stored preferences; the extra is removed, so
	 * a later resume of the same intent falls back to the preferences.
	 */
	private void loadActivityData() {
		SharedPreferences prefs = getPreferences(MODE_PRIVATE);
		if (this.getIntent().hasExtra(EventMapActivity.SHOW_PLACE)) {
			_requestedPlace = _data.get(this.getIntent().getStringExtra(
					EventMapActivity.SHOW_PLACE));
			_data.remove(this.getIntent().getStringExtra(
					EventMapActivity.SHOW_PLACE));
			this.getIntent().removeExtra(EventMapActivity.SHOW_PLACE);
			// The requested place is stored as the selection, so it is selected again after a
			// restart.
			if (_requestedPlace != null)
				prefs.edit()
						.putString(EventMapActivity.OBJECT_ID_KEY,
								_requestedPlace.getObjectId()).commit();
		} else {
			if (prefs.contains(EventMapActivity.OBJECT_ID_KEY))
				_requestedPlace = DatabaseConnection.getConnection()
						.getEgObjectWithServerId(
								prefs.getString(
										EventMapActivity.OBJECT_ID_KEY, null));
			else
				_requestedPlace = null;
			
			// onCreate stores NORMAL_MAP before its call here, so a new instance starts in normal
			// mode; calls from onResume read what toggleInTheNear or setNewActivityState stored
			// since then.
			if (prefs.contains(EventMapActivity.IS_IN_THE_NEAR_KEY)) {
				boolean stateIsInTheNear = prefs.getBoolean(EventMapActivity.IS_IN_THE_NEAR_KEY, false);
				_currentState = stateIsInTheNear ? MapActivityState.IN_THE_NEAR : MapActivityState.NORMAL_MAP;
			}
			
			// If deserialization fails, the error is logged and _cameraPosition keeps its previous
			// value, which is null on a new instance.
			if (prefs.contains(EventMapActivity.CAMERA_POSITION_KEY)) {
				try {
					SerializableCameraPosition position = (SerializableCameraPosition) ObjectSerializer
							.deserialize(prefs.getString(
									EventMapActivity.CAMERA_POSITION_KEY, null));
					_cameraPosition = new CameraPosition(new LatLng(
							position.latitute, position.longitude),
							position.zoom, position.tilt, position.bearing);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Called on each resume, so values written by saveSettings take effect the next time the
	 * activity resumes.
	 */
	private void loadSettingsFromAppstore() {
		EventAppSettingStore appStore = EventAppSettingStore.getInstance();
		_visibleLocationTypes = appStore.getVisibleLocationTypeIds();
		_mapVisualization = appStore.getMapVisualization();
		_radius = appStore.getSessionsAroundMeRadius();
	}

	/**
	 * Determines if this location is significantly different from the last
	 * location retrieved: without a last location any new location is
	 * accepted, otherwise the distance has to be more than 25 meters.
	 * 
	 * @param newLocation
	 *            location to check
	 * @return false if the location differs not significant, otherwise true
	 */
	private boolean locationDiffersSignificant(Location newLocation) {
		// Without a stored location, any non-null location counts as a change.
		if (_currentLocation == null)
			return newLocation != null;
		// distanceTo returns meters: a move of 30 m counts as a change, a move of 20 m does not.
		if (_currentLocation.distanceTo(newLocation) > 25)
			return true;
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// request code identifies where the callback should go
		switch (requestCode) {
		case EventMapActivity.CONNECTION_FAILURE_RESOLUTION_REQUEST:
			// result code tells us the connection status
			switch (resultCode) {
			case Activity.RESULT_OK: {
				return;
			}
			}
		}
	}
	
	/**
	 * The last known position, replaced by the event location when one is configured, seeds the
	 * surrounding before periodic updates begin.
	 */
	@Override
	public void onConnected(Bundle dataBundle) {
		_hasLocationConnection = true;
		Location current = _mLocationClient.getLastLocation();
		if (current != null) {
			if (EventAppSettingStore.getInstance().isSetEventLocation()) {
				current.setLongitude(EventAppSettingStore.getEventLocation().longitude);
				current.setLatitude(EventAppSettingStore.getEventLocation().latitude);
			}
			refreshCurrentSurrounding(current, _radius);
		}
		startPeriodicUpdates();
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		_hasLocationConnection = false;
		if (connectionResult.hasResolution()) {
			try {
				connectionResult
						.startResolutionForResult(
								this,
								EventMapActivity.CONNECTION_FAILURE_RESOLUTION_REQUEST);
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
			}
		} else
			showErrorDialog(connectionResult.getErrorCode());
		_hasLocationConnection = false;
	}
	
	/**
	 * Without Play Services no content view is set and the location client stays null, which
	 * onStart checks.
	 */
	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);

		// if GooglePlay is available everything is fine :D
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
			setContentView(R.layout.sessions_around_me_layout, R.id.sessionsAroundMeMap);
			_currentState = MapActivityState.NORMAL_MAP;
			// Stores NORMAL_MAP so that loadActivityData reads normal mode for a new instance.
			persistState(_currentState);
			_objectsInTheNear = new ArrayList<EgObject>();
			_objectsNotInTheNear = new ArrayList<EgObject>();
			_currentSessionList = null;
			initLocationRetrieving();
			loadActivityData();
		} else
			// No Play Services
			Log.e("GooglePlayServices", "Google Play Services Missing");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.map_activity, menu);
		return true;
	}

	@Override
	public void onDisconnected() {
	}

	@Override
	public void onLocationChanged(Location location) {
		// With a configured event location, the reported coordinates are replaced, so the search
		// always centers there.
		if (EventAppSettingStore.getInstance().isSetEventLocation()) {
			location.setLongitude(EventAppSettingStore.getEventLocation().longitude);
			location.setLatitude(EventAppSettingStore.getEventLocation().latitude);
		}
		refreshCurrentSurrounding(location);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// The settings item opens the map settings dialog; every other item goes to the
		// superclass.
		switch (item.getItemId()) {
		case R.id.action_map_settings:
			showMapSettingsAlertDialog();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	protected void onPause() {
		// Cleared on pause, so start and showLocation can open a map again.
		EventMapActivity.this._isVisible = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		EventMapActivity.this._isVisible = true;
		super.onResume();
		// Re-inflates when there is no map or another map fragment is in use; the old circles are
		// removed first because they belong to the old map.
		if (getMap() == null || this._fragmentId != R.id.sessionsAroundMeMap) {
			removeMapDrawing();
			setContentView(R.layout.sessions_around_me_layout, R.id.sessionsAroundMeMap);
		}
		loadActivityData();
		// Saved before setNewActivityState runs, because its early returns and its final
		// assignment set _currentState again.
		boolean loadedInTheNearState = _currentState == MapActivityState.IN_THE_NEAR;
		_changeMapPosition = true;
		if (getMap() == null)
			throw new RuntimeException("Cannot resume to activity: getMap() = null");
		// Order matters: settings come before the views because the map type is read from
		// _mapVisualization, and markers come before setNewActivityState and
		// setInitialMapPosition, which look them up.
		loadSettingsFromAppstore();
		initViewElements();
		initSettingsDialog();
		initMarkerDatastructures();
		setNewActivityState(_currentState);
		setInitialMapPosition();
		// Setting _loadedInTheNearState after the state has been applied makes the next
		// location-driven application recenter and report an empty result once.
		if (loadedInTheNearState) {
			_currentState = MapActivityState.IN_THE_NEAR;
			_loadedInTheNearState = true;
			// With an event location the center is known at once, without waiting for the location
			// client.
			if (EventAppSettingStore.getInstance().isSetEventLocation())
				_currentLocation = createEventLocation();
		}			
	}

	@Override
	public void onStart() {
		super.onStart();
		// Null when Play Services were missing in onCreate.
		if (_mLocationClient != null)
			_mLocationClient.connect();
	}

	@Override
	public void onStop() {
		// Location updates are removed before the client disconnects.
		if (_mLocationClient.isConnected()) {
			stopPeriodicUpdates();
		}
		_mLocationClient.disconnect();
		super.onStop();
	}

	/**
	 * Reapplies the current mode with the current fields, for example after settings changed.
	 */
	private void refreshAppearance() {
		setNewActivityState(_currentState);
	}

	/**
	 * Refreshes the current surrounding based on the new test radius
	 * Warning this can be time consuming...
	 * @param newRadius new test radius
	 */
	private void refreshCurrentSurrounding(int newRadius) {
		refreshCurrentSurrounding(_currentLocation, newRadius);
	}
	
	private void refreshCurrentSurrounding(Location newLocation) {
		refreshCurrentSurrounding(newLocation, _radius);
	}
	
	/**
	 * Recomputes when a change is already pending, the location moved more than 25 m, the radius
	 * changed, or the time check against _currentDate succeeds; with a null location the fields
	 * are updated but the lists are left as they are.
	 */
	private void refreshCurrentSurrounding(Location newLocation, int newRadius) {
		_newSurrounding = _newSurrounding || locationDiffersSignificant(newLocation) || newRadius != _radius || EgDate.difference(_currentDate, EgDate.getCurrentTime()).isLongerThan(0, 0, 0, 1, 0, 0);
		if (_newSurrounding) {
			_currentDate = EgDate.getCurrentTime();
			_currentLocation = newLocation;
			_radius = newRadius;
			if (_currentLocation != null) {
				Log.i(EventMapActivity.class.getSimpleName(), "start calculating sessions in the near");
				_objectsInTheNear = new ArrayList<EgObject>();
				_objectsNotInTheNear = new ArrayList<EgObject>();
				EgTimeFrame timeFrame = DatabaseConnection.getConnection().getTimeFrameOfDate(EgDate.getCurrentTime());
				// The window starts at the current time of day within the start date of the
				// current time frame and ends one hour later (the third EgDuration field holds
				// hours, as in the filter times below).
				EgDate start = EgDate.getDateInDuration(timeFrame.getTimeFrameStartEgDate(), EgDate.getCurrentTime().getDaytime());
				EgDate end = EgDate.getDateInDuration(start, new EgDuration(0, 0, 1, 0, 0, 0));
				// The split and the session search run under the same lock that
				// refreshMarkerVisibility takes.
				synchronized (_inTheNearMutex) {
					for (EgObject obj : _allObjects) {
						if (isInTheNear(obj.getLocation()))
							_objectsInTheNear.add(obj);
						else
							_objectsNotInTheNear.add(obj);
					}
					// The session search runs only when at least one object lies inside the
					// radius.
					if (_objectsInTheNear.size() > 0) {
						SessionSearchFilter filter = new SessionSearchFilter();
						filter.setObjectFilters(_objectsInTheNear);
						filter.setFilterStartTime(new EgDuration(0, 0, start.getHourOfDay(), start.getMinuteOfHour(), 0, 0));
						filter.setFilterEndTime(new EgDuration(0, 0, end.getHourOfDay(), end.getMinuteOfHour(), 0, 0));
						filter.addTimeFrame(timeFrame);
						filter.setJustFiltersSessionStartTime(false);
						filter.setJustActiveSessions(true);
						_currentSessionList = SessionSearchService.getInstance().getSessionsWith(filter);
					} else {
						// An empty list, not null, so the UI shows "no sessions" instead of the
						// progress bar.
						_currentSessionList = new SessionListArrayAdapterData(new ArrayList<EgSession>());
					}
				}
				Log.i(EventMapActivity.class.getSimpleName(), "finished calculating sessions in the near");
				// Only in-the-near mode is redrawn at once; normal mode uses the new lists the
				// next time it is toggled.
				if (_currentState == MapActivityState.IN_THE_NEAR)
					refreshAppearance();
				AsyncTask<Void, Void, Void> updateVisLcations = new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						return null;
					}
					
					@Override
					protected void onPostExecute(Void result) {
					}
				};
			} 
		}
		
	}
	
	/**
	 * Old circles are removed first, so at most one search area is shown.
	 */
	private void refreshMapDrawing() {
		removeMapDrawing();
		if (_currentLocation != null)
			_lastLocationDrawingElement = new LocationDrawingElement(getResources(), getMap(), _currentLocation, _radius);
	}
	
	/**
	 * In normal mode markers are shown by location type and transparent markers are hidden; in
	 * in-the-near mode near objects show their opaque marker and far objects their transparent
	 * one.
	 */
	private void refreshMarkerVisibility(MapActivityState state) {
		if (state == MapActivityState.NORMAL_MAP) {
			Iterator<Marker> markerIterator = _markerObjectMap.keySet().iterator();
			while (markerIterator.hasNext()) {
				Marker marker = markerIterator.next();
				EgObject object = DatabaseConnection.getConnection()
						.getEgObjectWithLongId(_markerObjectMap.get(marker));
				boolean locationTypeIsVisible = _visibleLocationTypes.contains(object.getEgLocationType().getLocationTypeId());
				marker.setVisible(locationTypeIsVisible);
			}
			// The loop above also set transparent markers by type, since they are in
			// _markerObjectMap; this second pass hides them again.
			markerIterator = this._transpMarkerObjectMap.keySet().iterator();
			while (markerIterator.hasNext()) {
				Marker marker = markerIterator.next();		
				marker.setVisible(false);
			}
		} else {
			synchronized (_inTheNearMutex) {
				for (EgObject object : _objectsInTheNear) {
					Marker ob = _objectIdMarkerMap.get(object.getId());
					if (ob != null)
						ob.setVisible(true);
					ob = _transpObjectIdMarkerMap.get(object.getId());
					if (ob != null)
						ob.setVisible(false);
				}
				for (EgObject object : _objectsNotInTheNear) {
					Marker ob = _transpObjectIdMarkerMap.get(object.getId());
					if (ob != null)
						ob.setVisible(true);
					ob = _objectIdMarkerMap.get(object.getId());
					if (ob != null)
						ob.setVisible(false);
				}
			}
		}
	}

	/**
	 * Removes the current Drawing Element for the location from the screen
	 */
	private void removeMapDrawing() {
		// Does nothing when no circles are drawn, and clears the reference so they are not removed
		// twice.
		if (_lastLocationDrawingElement != null) {
			_lastLocationDrawingElement.remove();
			_lastLocationDrawingElement = null;
		}
	}
	
	/**
	 * Save the current settings to SettingStore
	 */
	private void saveSettings() {
		// Writes the dialog's values to the store that loadSettingsFromAppstore reads on the next
		// resume.
		EventAppSettingStore store = EventAppSettingStore.getInstance();
		store.setVisibleLocationTypes(_settingsDialogView.getVisibleLocationTypes());
		store.setMapVisualization(_settingsDialogView.getMapVisualization());
		store.setSessionsAroundMeRadius(_settingsDialogView.getInTheNearRadius());
	}
	
	private int foundSessionsCount() {
		return _currentSessionList == null ? 0 : _currentSessionList.count();
	}

	/**
	 * Applies a mode to the map, list and progress bar, and persists it only when it differs from
	 * the current one; it must run on the UI thread after initViewElements.
	 */
	private void setNewActivityState(MapActivityState newState) {
		getMap().setMapType(_mapVisualization.getGoogleMapType());
		getMap().setMyLocationEnabled(false);
		
		refreshMarkerVisibility(newState);
		
		boolean newStateIsNormalMap = newState == MapActivityState.NORMAL_MAP;
		// Normal mode clears the stored list row, reopens the selected marker at zoom 16, removes
		// the circles and hides the list.
		if (newStateIsNormalMap) {
			deletePersistedSessionInTheNearPressedIndex();
			if (_pressedMarker != null) {
				_pressedMarker.showInfoWindow();
				getMap().moveCamera(
						CameraUpdateFactory.newLatLngZoom(
								_pressedMarker.getPosition(), 16));
			}

			removeMapDrawing();
			showInTheNearProgressBar(false);
			_sessionsAroundMeToggleButton
					.setBackgroundResource(R.drawable.sessions_in_the_near_corner_right_button);
			_sessionsInTheNearLayout.setVisibility(View.GONE);
			_sessionsInTheNearCountText.setVisibility(View.GONE);
		} else {
			// Entering in-the-near mode drops the marker selection.
			if (_pressedMarker != null) {
				_pressedMarker.hideInfoWindow();
				removeMarkerPersistance();
			}
			_sessionsAroundMeToggleButton
					.setBackgroundResource(R.drawable.sessions_in_the_near_corner_right_button_checked);
			// A null list means nothing has been computed yet; the progress bar then blocks map
			// gestures until a later call brings a list.
			if (_currentSessionList == null) 
				showInTheNearProgressBar(true);
			// With an event location the center is forced, and onLocationChanged computes the
			// surrounding unless a change is already pending.
			if (EventAppSettingStore.getInstance().isSetEventLocation()) {
				_currentLocation = createEventLocation();
				if (!_newSurrounding)
					this.onLocationChanged(_currentLocation);
				// The surrounding may just have been computed, after the markers were set above.
				refreshMarkerVisibility(newState);
			}
			// Without a location connection the mode is kept but nothing else is done;
			// _newSurrounding stays set for a later call.
			if (!_hasLocationConnection) {
				Toast.makeText(activity,
						getString(R.string.map_activity_no_location_service),
						Toast.LENGTH_LONG).show();
				_loadedInTheNearState = false;
				_currentState = newState;
				return;
			}
			if (_currentLocation == null) {
				Toast.makeText(activity,
						getString(R.string.map_activity_no_current_location),
						Toast.LENGTH_LONG).show();
				_loadedInTheNearState = false;
				_currentState = newState;
				return;
			}
			// Since && binds tighter than ||, the camera moves when the location is known,
			// something changed or recentering is allowed, and the camera is not already on the
			// location at the in-the-near zoom, or whenever the mode was just restored by
			// onResume.
			if (_currentLocation != null && (newState != _currentState || _changeMapPosition || _newSurrounding) && 
					!isInTheNear(getMap().getCameraPosition()) ||
					_loadedInTheNearState) {
				getMap().moveCamera(
						CameraUpdateFactory.newLatLngZoom(
								latLngFromLocation(_currentLocation),
								getInTheNearZoom()));
			}
			// The "no sessions" toast appears only when the list is newly shown, not on every
			// periodic update.
			boolean listNewlyShown = newState != _currentState || _loadedInTheNearState || _newSurrounding;
			if (listNewlyShown && _currentSessionList != null && _currentSessionList.count() == 0) {
				Toast.makeText(activity,
						getString(R.string.map_activity_no_sessions_in_the_near),
						Toast.LENGTH_LONG).show();
			}
			if (_currentSessionList != null){
				_sessionsInTheNearLayout.setVisibility(foundSessionsCount() > 0 ? View.VISIBLE : View.GONE);
				_sessionsInTheNearCountText.setVisibility(foundSessionsCount() > 0 ? View.VISIBLE : View.GONE);
				_sessionListAdapter.setData(_currentSessionList);
				_sessionListAdapter.notifyDataSetChanged();
				// The stored row is restored only for indexes 1 up to the row count minus one; -1
				// means nothing is stored.
				int pressedSession = getPressedSessionInTheNearList();
				if (pressedSession > 0 && pressedSession < _sessionListAdapter.getCount())
					_sessionsInTheNearListView.setSelection(pressedSession);
				_sessionsInTheNearCountText.setText(getSessionsInTheNearCountText());
			}
			refreshMapDrawing();
			// Once a list exists, the progress bar is hidden and gestures are enabled again.
			if (_currentSessionList != null)
				showInTheNearProgressBar(false);
		}
		// Persists only on a change; toggleInTheNear has already stored its new mode.
		if (!_currentState.equals(newState))
			persistState(newState);
		// The change flags are reset only here, so refreshCurrentSurrounding's flag stays set
		// until the next state application.
		_newSurrounding = false;
		_currentState = newState;
		_loadedInTheNearState = false;
	}
	
	/**
	 * Builds a Location at the configured event coordinates, stamped with the current time.
	 */
	private Location createEventLocation() {
		Location location = new Location("Test");
		location.setLatitude(EventAppSettingStore.getEventLocation().latitude);
		location.setLongitude(EventAppSettingStore.getEventLocation().longitude);
		location.setTime(new Date().getTime());
		return location;
	}

	/**
	 * While the progress bar is shown, all map gestures and controls are disabled.
	 */
	private void showInTheNearProgressBar(boolean show) {
		this._progressBarIsVisible = show;
		this._sessionsAroundMeProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
		getMap().getUiSettings().setScrollGesturesEnabled(!show);
		getMap().getUiSettings().setZoomControlsEnabled(!show);
		getMap().getUiSettings().setCompassEnabled(!show);
		getMap().getUiSettings().setZoomGesturesEnabled(!show);
		getMap().getUiSettings().setAllGesturesEnabled(!show);
	}

	/**
	 * Priority: a requested place comes first, then a stored camera, then the event location.
	 */
	private void setInitialMapPosition() {
		// We show the map for a specific requested place
		if (_requestedPlace != null) {
			// The marker is null when the place is not active now or has no icon; the camera still
			// moves to the place's location.
			Marker marker = this._objectIdMarkerMap.get(_requestedPlace.getId());
			if (marker != null) {
				marker.setVisible(true);
				marker.showInfoWindow();
				persistMapData(marker, null);
			}
			getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(
					_requestedPlace.getLocation(), SHOW_LOCATION_ZOOM));
		}
		// There is a current stored cameraPositoin
		else if (_cameraPosition != null) {
			getMap().moveCamera(CameraUpdateFactory.newCameraPosition(_cameraPosition));
		} else {
			moveToEventLocation();
		}
	}

	/**
	 * Uses zoom 13 to give an overview around the configured event location.
	 */
	private void moveToEventLocation() {
		CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(
				EventAppSettingStore.getEventLocation(),
				13);
		getMap().moveCamera(cu);
	}
	
	/**
	 * Show a dialog returned by Google Play services for the connection error code
	 *
	 * @param errorCode An error code returned from onConnectionFailed
	 */
	private void showErrorDialog(int errorCode) {
		// Get the error dialog from Google Play services
		Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(
				errorCode,
				this,
				EventMapActivity.CONNECTION_FAILURE_RESOLUTION_REQUEST);
		// If Google Play services can provide an error dialog
		if (errorDialog != null) {
			// Create a new DialogFragment in which to show the error dialog
			EventMapActivity.ErrorDialogFragment errorFragment =
					new EventMapActivity.ErrorDialogFragment();
			// Set the dialog in the DialogFragment
			errorFragment.setDialog(errorDialog);
			// Show the error dialog in the DialogFragment
			errorFragment.show(getSupportFragmentManager(),
					getString(R.string.app_name));
		}
	}

	/**
	 * Disables camera moves until Apply or Cancel enables them again.
	 */
	private void showMapSettingsAlertDialog() {
		_changeMapPosition = false;
		_settingsDialog.show();
	}

	/*
	 * Requests location updates every UPDATE_INTERVAL_IN_MILLISECONDS milliseconds
	 */
	private void startPeriodicUpdates() {
		_mLocationClient.requestLocationUpdates(_mLocationRequest, this);
	}

	@Override
	public void onBackPressed() {
		// Back leaves in-the-near mode first, and only a second press closes the activity.
		if (_currentState.equals(MapActivityState.IN_THE_NEAR))
			setNewActivityState(MapActivityState.NORMAL_MAP);
		else
			super.onBackPressed();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware menu key opens the settings dialog instead of the options menu.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
		    Log.d(EventSessionListActivity.class.getSimpleName(), "MENU pressed");
		    showMapSettingsAlertDialog();
		    return true;
		} else
		    return super.onKeyDown(keyCode, event);
	}
	
	private void stopPeriodicUpdates() {
		_mLocationClient.removeLocationUpdates(this);
	}

	/**
	 * Takes a View so the signature matches what android:onClick handlers require.
	 */
	public void moveToEventLocation(View view) {
		moveToEventLocation();
	}

	/**
	 * Without a known location a toast is shown; otherwise the camera moves to it at zoom 16.
	 */
	public void moveToCurrentLocation(View view) {
		if (_currentLocation == null)
			Toast.makeText(activity,
					getString(R.string.map_activity_no_current_location),
					Toast.LENGTH_LONG).show();
		else
			getMap().moveCamera(
					CameraUpdateFactory.newLatLngZoom(
							EventMapActivity.latLngFromLocation(_currentLocation),
							EventMapActivity.SHOW_LOCATION_ZOOM));
	}

	/**
	 * Flips the mode, stores it and applies it.
	 */
	public void toggleInTheNear(View view) {
		MapActivityState newState = _currentState == MapActivityState.IN_THE_NEAR ? 
				MapActivityState.NORMAL_MAP :
				MapActivityState.IN_THE_NEAR;
		persistState(newState);
		setNewActivityState(newState);
	}
	
	private void persistPressedSessionInTheNearList(int index) {
		getPreferences(MODE_PRIVATE).edit().putInt(PRESSED_SESSION_INDEX, index).commit();
	}
	
	private void deletePersistedSessionInTheNearPressedIndex() {
		getPreferences(MODE_PRIVATE).edit().remove(PRESSED_SESSION_INDEX).commit();
	}
	
	/**
	 * Returns -1 when no row is stored.
	 */
	private int getPressedSessionInTheNearList() {
		int result = getPreferences(MODE_PRIVATE).getInt(PRESSED_SESSION_INDEX, -1);
		return result;
	}
	
	private void persistState(MapActivityState newState) {
		getPreferences(MODE_PRIVATE).edit().putBoolean(IS_IN_THE_NEAR_KEY, newState == MapActivityState.IN_THE_NEAR).commit();
	}
	
	/**
	 * Maps the radius to a zoom: 200 gives 16, 500 gives 15, and any other radius gives 14.
	 */
	private int getInTheNearZoom() {
		int zoom = IN_THE_NEAR_ZOOM;
		switch(_radius) {
		case 200:
			zoom = SHOW_LOCATION_ZOOM;
			break;
		case 500:
			zoom = 15;
			break;
		}
		return zoom;
	}
	
	/**
	 * The camera counts as centered only at exactly the in-the-near zoom; with radius 500 a zoom
	 * of 15.5 does not count.
	 */
	private boolean isInTheNear(CameraPosition position) {
		return isInTheNear(position.target) && position.zoom == getInTheNearZoom();
	}
	
	private boolean isInTheNear(LatLng location) {
		boolean isInTheNear = true;
		if (_currentLocation != null) {
			float[] result = new float[1];
			Location.distanceBetween(_currentLocation.getLatitude(), _currentLocation.getLongitude(), location.latitude, location.longitude, result);
			// Allows 1% tolerance: with radius 500 the limit is 505 m. Without a current location
			// every point counts as near.
			isInTheNear = result[0] < _radius * 1.01;
		}
		return isInTheNear;
	}

	/**
	 * Plain holder for the camera fields, kept under CAMERA_POSITION_KEY; field names are used as
	 * they stand.
	 */
	private static class SerializableCameraPosition implements Serializable {
		private static final long serialVersionUID = 1L;
		public double longitude, latitute;
		public float bearing, zoom, tilt;
	}
	
	/**
	 * Defines a custom element for the region which we search in
	 *
	 */
	private static class LocationDrawingElement {
		private final Circle _outerCircle;
		private final Circle _innerCircle;
		
		public LocationDrawingElement(Resources resources, GoogleMap map, Location location, int radius) {
			CircleOptions outerCircleOptions = new CircleOptions();
			outerCircleOptions.center(EventMapActivity.latLngFromLocation(location));
			outerCircleOptions.radius(radius);
			outerCircleOptions.fillColor(resources.getColor(R.color.locationDrawingElementOuterCircleFillColor));
			outerCircleOptions.strokeColor(resources.getColor(R.color.locationDrawingElementOuterCircleStrokeColor));
			_outerCircle = map.addCircle(outerCircleOptions);
			CircleOptions innerCircleOptions = new CircleOptions();
			innerCircleOptions.center(EventMapActivity.latLngFromLocation(location));
			innerCircleOptions.radius(10);
			innerCircleOptions.fillColor(resources.getColor(R.color.locationDrawingElementInnerCircleFillColor));
			innerCircleOptions.strokeColor(resources.getColor(R.color.locationDrawingElementInnerCircleStrokeColor));
			_innerCircle = map.addCircle(innerCircleOptions);			
		}
		
		public void remove() {
			_innerCircle.remove();
			_outerCircle.remove();
		}
	}

	/**
	 * Wraps the Play Services error dialog in a DialogFragment so the fragment manager can show
	 * it; onCreateDialog returns whatever setDialog stored, or null if it was never called.
	 */
	public static class ErrorDialogFragment extends DialogFragment {
		private Dialog mDialog = null;

		public ErrorDialogFragment() {
			super();
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			return mDialog;
		}

		public void setDialog(Dialog dialog) {
			mDialog = dialog;
		}

	}

}
