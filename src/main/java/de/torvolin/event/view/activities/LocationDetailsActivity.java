/*
 * Shows the details of one location, either a whole object or a room inside one, with buttons for
 * the map, a walking route, local traffic and sessions from now. Callers use a static start
 * method, which parks the object or room in static maps under a time-based key and sends only that
 * key in the intent. On resume the activity takes the entry out by that key, removes it, and
 * writes the ids to its preferences, so a later resume without the key can reload them from the
 * database. After loading, onResume fills the views, and the button handlers read the same _object
 * and _room fields.
 */
package de.torvolin.event.view.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.torvolin.event.model.EgSessionComperator;
import de.torvolin.event.model.database.entities.EgObject;
import de.torvolin.event.model.database.entities.EgRoom;
import de.torvolin.event.model.database.entities.EgSession;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.view.StringResources;
import de.torvolin.event.view.elements.SessionListArrayAdapterData;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.activities.EgAbstractSwipeActivity;
import de.torvolin.kirchentag15.view.elements.CapsledTextView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LocationDetailsActivity extends EgAbstractSwipeActivity {

    /** Container Variables **/
    private final static String INTENT_DATA_KEY = "LocationDetailsActivity_DATA_KEY";
    /**
     * Hand-off maps shared by all instances, keyed by the string sent as INTENT_DATA_KEY.
     * loadIntentData removes an entry once it has read it, so each key is used only once.
     */
    private final static HashMap<String,EgObject> _egObject = new HashMap<String,EgObject>();
    private final static HashMap<String,EgRoom> _egRoom = new HashMap<String,EgRoom>();
    /**
     * Both start methods write here, and loadIntentData refuses a key that has no entry in this
     * map, even if an object or room was stored for it.
     */
    private final static HashMap<String,Boolean> _sessionFromNow = new HashMap<String,Boolean>();
    private final Activity activity = this;

    /** Data Variables **/
    private EgObject _object;
    /**
     * When a room is set, _object holds the room's own object, so address and coordinates come
     * from _object in both cases.
     */
    private EgRoom _room;
    private boolean _showSessionsFromNow;

    /** View Variables **/
    private CapsledTextView _roomName;
    private CapsledTextView _objectName;
    private CapsledTextView _subName;
    private CapsledTextView _location;
    private CapsledTextView _eventMapCoordinates;
    private CapsledTextView _description;
    private View _showOnMapButton;
    private View _calculateRouteButton;
    private View _showSessionsFromNowButton;
    private ProgressBar _progressBar;
    /**
     * Shown while callVvs waits for the first GPS location.
     */
    private ProgressBar _progressBarVVS;
    private View _localTrafficButton;

    /** Persistant Data **/
    private final static String OBJECT_KEY = "OBJECT_KEY";
    private final static String ROOM_KEY = "ROOM_KEY";
    private final static String SESSIONS_FROM_NOW_KEY = "SESSIONS_FROM_NOW_KEY";

    /** Code **/

    public static void start(EgObject object, boolean showSessionsFromNow, Activity intendingActivity) {
        // Null input starts nothing and reports nothing.
        if (object == null || intendingActivity == null) return;
        // The key is the current time in milliseconds as decimal text.
        String key = ""+ System.currentTimeMillis();
        _egObject.put(key,object);
        _sessionFromNow.put(key, showSessionsFromNow);
        Intent intent = new Intent(intendingActivity,LocationDetailsActivity.class);
        intent.putExtra(INTENT_DATA_KEY, key);
        intendingActivity.startActivity(intent);
    }

    public static void start(EgRoom room, boolean showSessionsFromNow, Activity intendingActivity) {
        if (room == null || intendingActivity == null) return;
        String key = ""+ System.currentTimeMillis();
        _egRoom.put(key,room);
        _sessionFromNow.put(key, showSessionsFromNow);
        Intent intent = new Intent(intendingActivity,LocationDetailsActivity.class);
        intent.putExtra(INTENT_DATA_KEY, key);
        intendingActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_details);
        // View references must exist before configureButtons attaches listeners to them; the data
        // itself is loaded only in onResume.
        initViewReferences();
        configureButtons();
    }

    private void setLocationIcon() {
        final ImageView imageview = (ImageView)findViewById(R.id.locationDetailsIcon);
        // Dereferences _object, so it must run after loadActivityData, as onResume does.
        imageview.setImageBitmap(BitmapFactory.decodeResource(getResources(),_object.getEgLocationType().getMapIconResource()));
    }

    private void initViewReferences() {
        _roomName = new CapsledTextView((TextView)findViewById(R.id.locationDetailsRoomName));
        _objectName = new CapsledTextView((TextView)findViewById(R.id.locationDetailsObjectName));
        _subName = new CapsledTextView((TextView)findViewById(R.id.locationDetailsSubName));
        _location = new CapsledTextView((TextView)findViewById(R.id.locationDetailsLocation));
        _eventMapCoordinates = new CapsledTextView((TextView)findViewById(R.id.locationDetailsEventMapCoordinates));
        _progressBar = (ProgressBar)findViewById(R.id.locationDetailsProgressBar);
        // Both progress bars start hidden.
        _progressBar.setVisibility(View.GONE);
        _progressBarVVS = (ProgressBar)findViewById(R.id.locationDetailsProgressBarVVS);
        _progressBarVVS.setVisibility(View.GONE);
        _description = new CapsledTextView((TextView)findViewById(R.id.locationDetailsDescription));
        _showOnMapButton = findViewById(R.id.locationDetailsMapButton);
        _calculateRouteButton = findViewById(R.id.locationDetailsCalcRouteButton);
        _showSessionsFromNowButton = findViewById(R.id.locationDetailsSessionsFromNow);
        _localTrafficButton = findViewById(R.id.locationDetailsLocalTrafficButton);
    }

    private void configureButtons() {
        _showOnMapButton.setClickable(true);
        _showOnMapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOnMap();
            }
        });
        _calculateRouteButton.setClickable(true);
        _calculateRouteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateRoute();
            }
        });
        _showSessionsFromNowButton.setClickable(true);
        _showSessionsFromNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sessionsFromNow();
            }
        });

        _showOnMapButton.setContentDescription(getString(R.string.show_location_on_map));
        _calculateRouteButton.setContentDescription(getString(R.string.calculate_route));

        // This button calls the destination-only link directly and does not wait for a location.
        _localTrafficButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVvsIntent();
            }
        });

        ((TextView)_showSessionsFromNowButton.findViewById(R.id.text_view_button_text_view)).setText(getString(R.string.session_from_now));
    }

    private void loadActivityData() {
        // Intent data wins over stored data. When neither yields anything, the activity throws
        // instead of showing an empty screen.
        if (loadIntentData() || loadPersistantIntentData()) return;
        else {
            throw new RuntimeException("No Intent Data. Please use static method start to avoid this Problem.");
        }
    }

    private boolean loadIntentData() {
        boolean loadedSuccessful = false;
        String key = getIntent().getStringExtra(INTENT_DATA_KEY);
        // Gives up when there is no key, no flag for it, or neither a room nor an object; the maps
        // are then left untouched.
        if (key == null || _sessionFromNow.get(key) == null || (_egRoom.get(key) == null && _egObject.get(key) == null)) return false;
        _showSessionsFromNow = (_sessionFromNow.get(key) == null) ? false : _sessionFromNow.get(key).booleanValue();
        _room = _egRoom.get(key);
        // A room takes precedence: its object replaces any object stored under the same key.
        if (_room != null) _object = _room.getEgObject();
        else _object = _egObject.get(key);

        _sessionFromNow.remove(getIntent().getStringExtra(INTENT_DATA_KEY));
        _egObject.remove(key);
        _egRoom.remove(key);
        // Removing the extra makes later resumes fall through to loadPersistantIntentData, which
        // keeps the fields already set.
        getIntent().removeExtra(INTENT_DATA_KEY);
        persistIntentData();
        loadedSuccessful = true;
        return loadedSuccessful;
    }

    private void persistIntentData() {
        // -1 marks an absent object or room in the preferences.
        long objectId = (_object != null) ? _object.getId() : -1;
        long roomId = (_room != null) ? _room.getId() : -1;
        // getPreferences(0) is private to this activity class, so every instance shares these
        // three values; commit writes them synchronously.
        getPreferences(0).edit()
                .putLong(OBJECT_KEY, objectId)
                .putLong(ROOM_KEY, roomId)
                .putBoolean(SESSIONS_FROM_NOW_KEY, _showSessionsFromNow)
                .commit();
    }

    @Override
    protected void onResume() {
        // isVisible is static and shared by all instances. It decides whether
        // locationManagerStoppedWithError may show its dialog.
        isVisible = true;
        // Loading must come before the view setters below, which all dereference _object.
        loadActivityData();
        setSessionsFromNowVisibilty();
        setLocationIcon();
        setLocationDetails();
        super.onResume();
    }

    private static boolean isVisible = false;

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    private void setSessionsFromNowVisibilty() {
        // The button stays only when the caller asked for it and the object is a session location.
        // Nothing here makes it visible again once hidden.
        if (_showSessionsFromNow == true && _object.isSessionLocation()) return;
        _showSessionsFromNowButton.setVisibility(View.GONE);
    }

    private boolean loadPersistantIntentData() {
        // A screen that already holds its location keeps it: another instance may have written
        // the ids since.
        if (_object != null || _room != null) return true;
        boolean loadedSuccessful = false;
        SharedPreferences preferences = getPreferences(0);
        // Needs the flag and at least one id. persistIntentData always writes all three keys, so
        // any earlier save meets this test, and the default of true below is never used.
        if ((preferences.contains(OBJECT_KEY) || preferences.contains(ROOM_KEY)) && preferences.contains(SESSIONS_FROM_NOW_KEY)) {
            if (_object == null) _object = DatabaseConnection.getConnection().getEgObjectWithLongId(preferences.getLong(OBJECT_KEY,-1));
            if (_room == null) _room = DatabaseConnection.getConnection().getEgRoomWithLongId(preferences.getLong(ROOM_KEY,-1));
            _showSessionsFromNow = preferences.getBoolean(SESSIONS_FROM_NOW_KEY,true);
            loadedSuccessful = true;
        }
        return loadedSuccessful;
    }

    private void setLocationDetails() {
        String name;

        if (_room != null) {
            name = _room.getRoomName();
            _roomName.setCharSequence(name);
        }
        else _roomName.setCharSequence("");

        name = _object.getObjectName();
        _objectName.setCharSequence(name);
        name = _object.getSubName();
        _subName.setCharSequence(name);

        // Builds street and house number, adds a newline only if that part is visible text, then
        // zip code and city, e.g. street "Main", number "5", zip "12345", city "Town" gives "Main
        // 5" and "12345 Town" on two lines.
        name = _object.getStreet() + " " + _object.getHouseNumber();
        name += (CapsledTextView.isVisibleText(name)) ? "\n" : "";
        name += _object.getZipCode() +" "+ _object.getCity();
        _location.setCharSequence(name);

        if (CapsledTextView.isVisibleText(_object.getEventMapCoordinates())) {
            _eventMapCoordinates.setCharSequence(StringResources.getString(this,R.array.event_map)+"\n" + _object.getEventMapCoordinates());
        }
        else {
            _eventMapCoordinates.setCharSequence("");
        }

        _description.setCharSequence(_object.getDescription());

        // Overwrites the address built above with the object's location strings. The first part is
        // shown, with the second part on a new line when both are visible; when the first part is
        // not visible, the second part is shown alone.
        String[] loc = _object.getLocationString();
        _location.setCharSequence(loc[0]);
        if (CapsledTextView.isVisibleText(loc[0])) {
            if (CapsledTextView.isVisibleText(loc[1])) _location.setCharSequence(_location.getText() + "\n" + loc[1]);
        }
        else _location.setCharSequence(loc[1]);

    }

    public void sessionsFromNow() {
        List<EgSession> sessions = new ArrayList<EgSession>();
        // Collects the sessions from now of every room of the object, sorts them with
        // EgSessionComperator and opens them as one list.
        for (EgRoom room : _object.getEgRoomList()) {
            sessions.addAll(room.getSessionsFromNow());
        }
        Collections.sort(sessions, new EgSessionComperator());
        EventSessionListActivity.start(new SessionListArrayAdapterData(sessions), false, this);
    }

    public void callVvs() {
        // Asks GPS for updates at most every 100 ms or every 10 m moved. Each path that ends the
        // wait removes this listener, so updates stop after the first outcome.
        final LocationManager locationManager = (LocationManager) getSystemService("location");
        showProgressBarVVS(true);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,100,10,new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                showProgressBarVVS(false);
                locationManager.removeUpdates(this);
                // On the first location the listener hides the bar, unregisters itself and opens
                // the destination-only link.
                startVvsIntent();
            }
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                // Only OUT_OF_SERVICE ends the wait as an error; other status changes keep
                // waiting.
                if (status == LocationProvider.OUT_OF_SERVICE) {
                    locationManager.removeUpdates(this);
                    locationManagerStoppedWithError();
                }
            }
            @Override
            public void onProviderEnabled(String provider) {
            }
            @Override
            public void onProviderDisabled(String provider) {
                locationManager.removeUpdates(this);
                locationManagerStoppedWithError();
            }
        });
    }

    /**
     * Builds a link with the given coordinates as origin and the object's coordinates as
     * destination, both written longitude first, then latitude.
     */
    private void startVvsIntent(double latitude, double longitude) {
        EgObject o = _object;
        // Falls back to the room's object when _object is unset, and returns without opening
        // anything if neither exists.
        if (o == null && _room != null) o = _room.getEgObject();
        /* Value Check */
        if (o == null) return;
        String url = "http://mobil.vvs.de/vvsMobile5/de/?name_origin=coord:"+longitude+":"+latitude+":WGS84[DD.ddddd]:&name_destination=coord:"+o.getLongitudeX()+":"+ o.getLatitudeY() +":WGS84[DD.ddddd]:"+_object.getObjectName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    private void startVvsIntent() {
        EgObject o = _object;
        if (o == null && _room != null) o = _room.getEgObject();
        /* Value Check */
        if (o == null) return;
        String objectName = _object.getObjectName();
        try {
            // URLEncoder turns spaces into "+", which is then replaced by %20, e.g. "Hall 3"
            // becomes "Hall%203". If encoding throws, the raw name is kept.
            objectName = URLEncoder.encode(objectName,"UTF-8").replace("+","%20");
        }
        catch (Exception e) {
        }
        // Only a destination is passed, longitude first, then latitude, followed by the encoded
        // name or nothing when the name is null.
        String url = "http://mobile.vvs.de/vvsMobile5/de/?name_destination=coord:"+o.getLongitudeX()+":"+ o.getLatitudeY() +":WGS84[DD.ddddd]:"+((objectName == null) ? "" : objectName);
        Log.i("VVS INTENT",url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    public void calculateRoute() {
        EgObject o = _object;
        if (o == null && _room != null) o = _room.getEgObject();
        /* Value Check */
        if (o == null) return;
        // Unlike the other links, daddr takes latitude before longitude, with a label in
        // parentheses, e.g. daddr=48.1,9.2(Hall, Room 2).
        String path="daddr="+o.getLatitudeY()+","+o.getLongitudeX()+"("+o.getObjectName();
        if (_room != null) {
            path += ", "+_room.getRoomName();
        }
        path += ")";
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?dirflg=w&"+path));
        // Setting the class name targets that maps activity directly. startActivity throws
        // ActivityNotFoundException when no such activity is installed.
        intent.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
        startActivity(intent);
    }

    private void showProgressBar(boolean show) {
        _progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showProgressBarVVS(boolean show) {
        _progressBarVVS.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void locationManagerStoppedWithError() {
        showProgressBar(false);
        showProgressBarVVS(false);
        // The progress bars are hidden in every case, but the dialog appears only while an
        // instance is resumed. Any exception from building or showing it is swallowed.
        if (isVisible != true) return;
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Add the buttons
            builder.setMessage(getString(R.string.error_calc_route_description))
                    .setTitle(getString(R.string.error_calc_route))
                    .setNegativeButton(getString(R.string.pity), null);
            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }
        catch (Exception ex) {
        }
    }

    public void showOnMap() {
        // Passes only _object; the room is not used for the map.
        EventMapActivity.showLocation(this,_object);
    }
}
