/*
 * Drives the test settings screen: it reads the list's row texts, taps rows by their label and
 * checks the EventAppSettingStore flags each tap sets, together with their effects on the current
 * time, a toast and the event URL. The store is a singleton that the screen also writes, so the
 * test reads the flags straight from it. The reset row is tapped last, because it turns every
 * switch off again.
 */
package de.torvolin.event.view.activities;

import static de.torvolin.event.view.activities.BrowseActivitiesTest.rows;
import static de.torvolin.event.view.activities.EventSettingsActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import de.torvolin.event.AppTest;
import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.EventUserSettingStore;
import de.torvolin.event.model.Links;
import de.torvolin.kirchentag15.model.EgDate;

import java.util.Collections;
import java.util.List;

/**
 * The switches of the test settings. The event location's effect on the map is checked in
 * EventMapActivityTest.
 */
public class TestSettingsActivityTest extends AppTest {

	@Test
	public void switchesAreStoredAndActAndResetClearsThem() {
		// no update at the screen's start: the test below takes the URL setting away for a moment
		EventUserSettingStore.getInstance().setRegularUpdate(false);
		EventAppSettingStore store = EventAppSettingStore.getInstance();
		ListView list = start(TestSettingsActivity.class).getListView();
		// Each switch shows as a label row followed by its state row, and reset has no state row,
		// so four switches give nine rows.
		assertEquals(List.of("Setze Datum auf 05.06.2015 16:30", "OFF", "Benutze Veranstaltungsort", "OFF",
				"Benutze Test-Api", "OFF", "Setze zufällige ausfallende Sessions", "OFF", "Reset App Settings"),
				rows(list));

		tapRow(list, "Setze Datum auf 05.06.2015 16:30");
		assertTrue(store.isSetCurrentTime());
		// With the time switch on, EgDate's current time is its mid-event date, the 05.06.2015
		// 16:30 named in the label.
		assertEquals(EgDate.midEventDate(), EgDate.getCurrentTime());
		assertEquals("Es ist: 05.06.2015 16:30", ShadowToast.getTextOfLatestToast());
		tapRow(list, "Benutze Veranstaltungsort");
		assertTrue(store.isSetEventLocation());
		tapRow(list, "Setze zufällige ausfallende Sessions");
		assertTrue(store.isSetRandomCancledSessions());

		tapRow(list, "Benutze Test-Api");
		assertTrue(store.isSetTestApi());
		// the URL set for the replacement server comes first; without it the test API is used
		assertEquals(server.url(), store.getEventUrl());
		store.setEventUrl(null);
		assertEquals(Links.testApiUrl, store.getEventUrl());
		store.setEventUrl(server.url());
		assertEquals(4, Collections.frequency(rows(list), "ON"));

		tapRow(list, "Reset App Settings");
		// Reset also drops the server URL set before, so the event URL falls back to Links.apiUrl.
		assertEquals(Links.apiUrl, store.getEventUrl());
		store.setEventUrl(server.url());
		assertFalse(store.isSetCurrentTime() || store.isSetEventLocation() || store.isSetTestApi()
				|| store.isSetRandomCancledSessions());
		assertFalse(EgDate.midEventDate().equals(EgDate.getCurrentTime()));
		assertEquals(4, Collections.frequency(rows(list), "OFF"));
	}
}
