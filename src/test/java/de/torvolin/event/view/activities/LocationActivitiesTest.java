/*
 * Follows the place screens from two entry points. From a map marker the test opens a place's
 * details and checks its route, local-traffic, sessions-from-now and show-on-map buttons. From a
 * downloaded message it opens the list of places and then one room's details. messageDetail is
 * shared with other tests and waits for the asynchronous news download before it picks a message
 * by its headline.
 */
package de.torvolin.event.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import de.torvolin.event.AppTest;
import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.kirchentag15.R;

import java.util.List;

public class LocationActivitiesTest extends AppTest {

	/** The detail of the downloaded message with the given headline, opened from the message list. */
	static MessageDetailActivity messageDetail(String headline) throws InterruptedException {
		// The list fills after the news download, so the wait for two rows must come before any
		// row is clicked.
		MessageListActivity messages = start(MessageListActivity.class);
		ListView list = (ListView) messages.findViewById(R.id.messageListActivityList);
		waitFor(() -> list.getAdapter().getCount() == 2);
		EventMapActivityTest.clickRow(list, headline);
		return startNext(messages, MessageDetailActivity.class);
	}

	/** The details of a place opened from the map, with route, local traffic, sessions from now and show on map. */
	@Test
	public void locationDetails() throws Exception {
		// A fixed current time keeps the "from now" session list the same on every run.
		EventAppSettingStore.getInstance().setSetCurrentTime(true);
		ActivityController<EventMapActivity> controller = EventMapActivityTest.openMap();
		EventMapActivity map = controller.get();
		Marker church = EventMapActivityTest.marker(map.getMap(), "Marktkirche");
		// Tapping the marker opens its info window, and tapping the window opens the place
		// details.
		map.getMap().tapMarker(church);
		map.getMap().tapInfoWindow(church);
		// The map is paused and stopped, as Android does when the details screen covers it, before
		// the next started activity is taken.
		controller.pause().stop();
		LocationDetailsActivity details = startNext(map, LocationDetailsActivity.class);
		List<String> texts = texts(details.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.containsAll(List.of("Marktkirche", "Marktplatz 2\n70173 Stuttgart",
				"Kirche in der Altstadt", "Veranstaltungen ab jetzt")));
		ImageView icon = (ImageView) details.findViewById(R.id.locationDetailsIcon);
		// The icon's bitmap was made from the map's session drawable, so this place is shown as a
		// session venue.
		assertEquals(R.drawable.kat_map_session, shadowOf(((BitmapDrawable) icon.getDrawable()).getBitmap()).getCreatedFromResId());

		details.findViewById(R.id.locationDetailsCalcRouteButton).performClick();
		Intent route = shadowOf(details).getNextStartedActivity();
		// The route link asks for walking directions to the place's coordinates in latitude,
		// longitude order, with the name in brackets, and is sent to the maps app package.
		assertEquals("http://maps.google.com/maps?dirflg=w&daddr=48.7919,9.2150(Marktkirche)", route.getDataString());
		assertEquals("com.google.android.apps.maps", route.getComponent().getPackageName());
		details.findViewById(R.id.locationDetailsLocalTrafficButton).performClick();
		// The local-traffic link gives the same coordinates in longitude:latitude order, followed
		// by the place name.
		assertEquals("http://mobile.vvs.de/vvsMobile5/de/?name_destination=coord:9.2150:48.7919:WGS84[DD.ddddd]:Marktkirche",
				shadowOf(details).getNextStartedActivity().getDataString());

		details.findViewById(R.id.locationDetailsSessionsFromNow).performClick();
		List<String> sessions = texts(startNext(details, EventSessionListActivity.class).getWindow().getDecorView());
		// "Bibelarbeit am Morgen" appears exactly once among the sessions from the fixed current
		// time at this place.
		assertEquals(sessions.toString(), 1, sessions.stream().filter("Bibelarbeit am Morgen"::equals).count());

		details.findViewById(R.id.locationDetailsMapButton).performClick();
		map = startNext(details, EventMapActivity.class);
		// Show on map centres the camera on the place's coordinates at zoom 16.
		EventMapActivityTest.assertCamera(map.getMap(), 48.7919, 9.2150, 16);
	}

	/** Location list: the places of a message; tap → the room's details. */
	@Test
	public void locationListOfAMessage() throws Exception {
		EventAppSettingStore.getInstance().setSetCurrentTime(true);
		// This message links exactly one place, so the location list has a single row.
		MessageDetailActivity message = messageDetail("Programm ist online");
		message.findViewById(R.id.messageActivityShowRooms).performClick();
		LocationListActivity locations = startNext(message, LocationListActivity.class);
		ListView list = (ListView) locations.findViewById(android.R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(List.of("Bühne am Fluss", "Bühne"), texts(row));
		// The row click opens the room's details, which show the room, its area and both
		// descriptions.
		list.performItemClick(row, 0, 0);
		List<String> texts = texts(startNext(locations, LocationDetailsActivity.class).getWindow().getDecorView());
		assertTrue(texts.toString(), texts.containsAll(List.of("Bühne", "Bühne am Fluss", "Open Air", "Freilichtbühne")));
	}
}
