/*
 * Robolectric tests of the map screen against the GoogleMap test double: marker visibility, camera
 * position and zoom, the settings dialog, the "in the near" session list and opening details from
 * an info window. Static helpers read markers and the camera, place a last known GPS fix, and tap
 * rows, buttons and settings views. EventAppSettingStore switches are set before a map is opened,
 * because the markers and the near list depend on them. The map settings and camera are stored, so
 * they carry over from one activity to the next one opened within the same test.
 */
package de.torvolin.event.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.internal.view.menu.ActionMenuItem;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import de.torvolin.event.AppTest;
import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.kirchentag15.R;

import java.util.ArrayList;
import java.util.List;


public class EventMapActivityTest extends AppTest {

	/**
	 * The places in the order their markers are drawn; the visibility checks compare against this
	 * order.
	 */
	static final List<String> ALL_PLACES = List.of("Halle 1 - Messegelände", "Marktkirche", "Bühne am Fluss - Open Air",
			"Info-Punkt Schlossplatz", "Sanitätsstation Messe");

	/** Titles of the visible markers; opaqueOnly: of the opaque ones (each place adds its opaque marker, then its transparent one). */
	static List<String> visibleMarkers(GoogleMap map, boolean opaqueOnly) {
		List<String> result = new ArrayList<String>();
		// Stepping by 2 from index 0 picks only the first marker of each place, which is the
		// opaque one, given the order in which markers are added.
		for (int i = 0; i < map.drawnMarkers().size(); i += opaqueOnly ? 2 : 1) {
			if (map.drawnMarkers().get(i).isVisible()) {
				result.add(map.drawnMarkers().get(i).getTitle());
			}
		}
		return result;
	}

	static Marker marker(GoogleMap map, String title) {
		// get() throws NoSuchElementException when no marker has the title.
		return map.drawnMarkers().stream().filter(m -> m.getTitle().equals(title)).findFirst().get();
	}

	static void assertCamera(GoogleMap map, double latitude, double longitude, float zoom) {
		CameraPosition camera = map.getCameraPosition();
		assertEquals(latitude, camera.target.latitude, 1e-6);
		assertEquals(longitude, camera.target.longitude, 1e-6);
		// The zoom must match exactly; the coordinates only to within 1e-6 degrees.
		assertEquals(zoom, camera.zoom, 0);
	}

	static void setLastKnownLocation(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		// The fix is stamped with the current time, so it counts as recent.
		location.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The provider must be enabled as well, or the last known location is not used.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/** Taps the row of the list that shows the text. */
	static void clickRow(ListView list, String text) {
		// Every row whose texts contain the text is clicked, not only the first one.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (texts(row).contains(text)) {
				list.performItemClick(row, i, i);
			}
		}
	}

	/** Opens the map settings from the menu and clicks the given views of the dialog. */
	static AlertDialog applySettings(EventMapActivity map, int... clicks) {
		// Simulates selecting the settings menu item; the dialog it opens is then taken as the
		// latest dialog.
		map.onOptionsItemSelected(new ActionMenuItem(map, 0, R.id.action_map_settings, 0, 0, null));
		AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
		for (int id : clicks) {
			settings.findViewById(id).performClick();
		}
		return settings;
	}

	static void clickButton(EventMapActivity map, String text) {
		ArrayList<View> found = new ArrayList<View>();
		map.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Clicks the first view showing the text; if none is found, get(0) throws
		// IndexOutOfBoundsException.
		found.get(0).performClick();
	}

	static ActivityController<EventMapActivity> openMap() {
		// setup() takes the activity through create, start and resume, so the map is ready when
		// get() returns.
		return Robolectric.buildActivity(EventMapActivity.class).setup();
	}

	/** Map: markers of the places valid now, the settings dialog, camera and settings kept, the move buttons, info window → details. */
	@Test
	public void mapShowsPlacesAndKeepsSettingsAndCamera() throws Exception {
		// Without the test switch "now" is after the places' time spans: no markers.
		ActivityController<EventMapActivity> controller = openMap();
		// Before the switch below is set, no place is valid now, so no marker is drawn at all.
		assertEquals(List.of(), controller.get().getMap().drawnMarkers());
		// The first activity is closed before the switches change, so the next map is built with
		// them in effect.
		controller.pause().stop().destroy();
		EventAppSettingStore.getInstance().setSetCurrentTime(true);
		setLastKnownLocation(48.7880, 9.2090);
		HomeScreenActivity home = start(HomeScreenActivity.class);
		home.onOptionsItemSelected(new ActionMenuItem(home, 0, android.R.id.home, 0, 0, null));
		clickRow(ShadowAlertDialog.getLatestAlertDialog().getListView(), "In der Nähe");
		// The map is built from the intent the home menu sent, as a real "In der Nähe" tap would
		// open it.
		controller = Robolectric.buildActivity(EventMapActivity.class, shadowOf(home).getNextStartedActivity())
				.setup();
		EventMapActivity map = controller.get();
		assertEquals(ALL_PLACES, visibleMarkers(map.getMap(), false));
		// The map opens centred on the event location at zoom 13; "Mein Standort" then moves it to
		// the GPS fix at zoom 16.
		assertCamera(map.getMap(), 48.7944, 9.2186, 13);
		clickButton(map, "Mein Standort");
		assertCamera(map.getMap(), 48.7880, 9.2090, 16);

		// Picks hybrid and unticks the "Information" category; nothing changes until the positive
		// button applies it.
		clickRow((ListView) applySettings(map, R.id.mapSettingsRadioHybrid).findViewById(R.id.mapSettingsListView), "Information");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		List<String> withoutInformation = new ArrayList<String>(ALL_PLACES);
		withoutInformation.remove("Info-Punkt Schlossplatz");
		assertEquals(withoutInformation, visibleMarkers(map.getMap(), false));
		assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMap().getMapType());

		controller.pause().stop().destroy();
		// A fresh map without an intent must bring back the hidden category, the hybrid type and
		// the last camera position from storage.
		controller = openMap();
		map = controller.get();
		assertEquals(withoutInformation, visibleMarkers(map.getMap(), false));
		assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMap().getMapType());
		assertCamera(map.getMap(), 48.7880, 9.2090, 16);
		clickButton(map, "Veranstaltungsort");
		assertCamera(map.getMap(), 48.7944, 9.2186, 13);

		Marker church = marker(map.getMap(), "Marktkirche");
		map.getMap().tapMarker(church);
		assertTrue(church.isInfoWindowShown());
		map.getMap().tapInfoWindow(church);
		assertTrue(texts(startNext(map, LocationDetailsActivity.class).getWindow().getDecorView()).contains("Marktkirche"));
		// back on the map, the tapped place stays selected
		controller.pause().stop().restart().resume();
		assertCamera(map.getMap(), 48.7919, 9.2150, 16);
		assertTrue(church.isInfoWindowShown());
	}

	/**
	 * Map: in the near lists the sessions around the position that start or end within the hour;
	 * tap → details, long tap → share only; a smaller radius leaves the place out; back → plain map.
	 */
	@Test
	public void inTheNearListsSessionsAroundThePosition() throws Exception {
		// A session now at the Marktkirche (about 370 m from the event location), taken by the
		// app's update at its start. 13-17 h, so that it is found also where the test's time zone
		// isn't the event's.
		this.<JsonObject>serverState("_data").getAsJsonArray("sessionList").add(JsonParser.parseString("{'sessionId': 'S9', "
				+ "'activityId': 'AC4', 'roomId': 'R3', 'timeFrameId': 'TF3', 'sessionStart': '2015-06-05 13:00:00', "
				+ "'sessionEnd': '2015-06-05 17:00:00', 'sortSequence': '0009', 'changeDate': '2015-06-01 10:00:00'}"));
		EventAppSettingStore.getInstance().setSetCurrentTime(true);
		EventAppSettingStore.getInstance().setSetEventLocation(true);
		start(HomeScreenActivity.class);
		// Blocks until the update has stored S9 in the database.
		waitFor(() -> DatabaseConnection.getConnection().getEgSessionWithServerId("S9") != null);

		EventMapActivity map = openMap().get();
		map.findViewById(R.id.sessionsAroundMeInTheNearButton).performClick();
		// The near view centres on the event location at zoom 15.
		assertCamera(map.getMap(), 48.7944, 9.2186, 15);
		// Only the opaque markers of places within the radius stay visible; every transparent
		// marker still shows, so the full list is unchanged.
		assertEquals(List.of("Marktkirche", "Info-Punkt Schlossplatz"), visibleMarkers(map.getMap(), true));
		assertEquals(ALL_PLACES, visibleMarkers(map.getMap(), false));
		ListView list = (ListView) map.findViewById(R.id.sessionsAroundMeList);
		// Exactly one nearby session is listed, and the header text counts it.
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(texts(row).toString(), texts(row).contains("Schöpfung bewahren"));
		assertTrue(texts(map.getWindow().getDecorView()).contains("Eine Veranstaltung in der Nähe gefunden"));

		list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
		// In this list, a long tap offers sharing and nothing else.
		assertEquals(List.of("Teilen"), List.of(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
		list.performItemClick(row, 0, 0);
		assertTrue(texts(startNext(map, SessionDetailsActivity.class).getWindow().getDecorView()).contains("Schöpfung bewahren"));

		// With the small radius, the church drops out, the near list is hidden and a toast reports
		// that nothing was found.
		applySettings(map, R.id.mapSettingsRadioSmall).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("Info-Punkt Schlossplatz"), visibleMarkers(map.getMap(), true));
		assertEquals(View.GONE, map.findViewById(R.id.sessionsAroundMeInTheNearLayout).getVisibility());
		assertEquals("Keine Veranstaltungen in der Nähe.", ShadowToast.getTextOfLatestToast());

		// once the sessions in the near are known, a marker takes taps again
		Marker church = marker(map.getMap(), "Marktkirche");
		map.getMap().tapMarker(church);
		assertTrue(church.isInfoWindowShown());

		map.onBackPressed();
		// Back leaves the near view: every opaque and transparent marker is visible again.
		assertEquals(ALL_PLACES, visibleMarkers(map.getMap(), true));
		assertEquals(ALL_PLACES, visibleMarkers(map.getMap(), false));
		// The stored radius is 200 after the small radius was chosen.
		assertEquals(200, EventAppSettingStore.getInstance().getSessionsAroundMeRadius());
	}

	/** Map: "show location" from a session centres the map on the session's place. */
	@Test
	public void showLocationOfASession() throws Exception {
		EventAppSettingStore.getInstance().setSetCurrentTime(true);
		// Opens a message whose linked session takes place in the hall.
		MessageDetailActivity message = LocationActivitiesTest.messageDetail("Podium am Freitag abgesagt");
		message.findViewById(R.id.messageActivityShowSessions).performClick();
		EventSessionListActivity sessions = startNext(message, EventSessionListActivity.class);
		ListView list = (ListView) sessions.findViewById(android.R.id.list);
		// The long tap is sent straight to the listener with no row view; only the position
		// matters.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// indexOf gives -1 if "Ort anzeigen" is missing from the dialog.
		shadowOf(dialog).clickOnItem(List.of(shadowOf(dialog).getItems()).indexOf("Ort anzeigen"));

		EventMapActivity map = startNext(sessions, EventMapActivity.class);
		// The map opens on the hall at zoom 16 with that marker's info window already shown.
		assertCamera(map.getMap(), 48.7420, 9.2950, 16);
		assertTrue(marker(map.getMap(), "Halle 1 - Messegelände").isInfoWindowShown());
	}
}
