/*
 * Drives the settings screen under Robolectric and checks four things: its rows, the accessibility
 * and regular-update toggles, signing off and the manual data update. openSettings reaches the
 * screen through the home menu, as a user would. tapRow finds a row by its rendered texts, clicks
 * it and drains the main looper so the click's effects can be asserted. The assertions read the
 * EventAppSettingStore and EventUserSettingStore singletons directly, so each toggle is checked
 * both in storage and in the relabelled row.
 */
package de.torvolin.event.view.activities;

import static de.torvolin.event.view.activities.BrowseActivitiesTest.openFromHomeMenu;
import static de.torvolin.event.view.activities.BrowseActivitiesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import de.torvolin.event.AppTest;
import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.EventUserSettingStore;
import de.torvolin.kirchentag15.R;

import java.util.List;

public class EventSettingsActivityTest extends AppTest {

	/**
	 * Starts the home screen, picks the settings entry from its menu and returns the settings
	 * activity that this started.
	 */
	private static EventSettingsActivity openSettings() {
		HomeScreenActivity home = start(HomeScreenActivity.class);
		openFromHomeMenu(home, R.string.title_activity_settings);
		return startNext(home, EventSettingsActivity.class);
	}

	/** Taps the settings row that shows the text. */
	static void tapRow(ListView list, String text) {
		// Each row's view is built fresh with getView(i, null, list), so a row is found even if
		// the list has not laid it out on screen.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
				list.performItemClick(null, i, i);
				// Runs the work the click posted, so the store and the rebuilt list are up to date
				// when the caller asserts.
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		// The message lists every row's texts, so a failure shows which labels were there instead.
		throw new AssertionError("no row " + text + " in " + rows(list));
	}

	@Test
	public void settingsShowTheAppStateAndSwitchAccessibilityAndRegularUpdate() {
		EventSettingsActivity settings = openSettings();
		ListView list = settings.getListView();
		// Headers, titles and summaries are flattened in display order; the data version row shows
		// the stored last update as it is before any download.
		assertEquals(List.of("Konto", "Kein Konto: Anmelden", "Anmelden, um deine Merkliste abzugleichen",
				"Appinhalte", "Barrierefreier Modus: an", "Optimiert die App für Bedienungshilfen wie Screenreader.",
				"Programminformationen", "Datenstand", "01.05.2015 00:00", "Daten aktualisieren",
				"Programmdaten jetzt vom Server laden", "Automatische Aktualisierung: an",
				"Die Daten werden regelmäßig aktualisiert.", "App-Info", "App-Version", "1.0", "Eine App von Torvolin"),
				rows(list));

		// The label follows the stored flag, so after this tap the same row reads "aus" and the
		// next tap has to look for that text.
		tapRow(list, "Barrierefreier Modus: an");
		assertFalse(EventAppSettingStore.getInstance().activatedAccessibility());
		tapRow(list, "Barrierefreier Modus: aus");
		assertTrue(EventAppSettingStore.getInstance().activatedAccessibility());
		assertTrue(rows(list).contains("Barrierefreier Modus: an"));

		// Regular update starts on, so one tap turns it off in the user store and relabels the
		// row.
		tapRow(list, "Automatische Aktualisierung: an");
		assertFalse(EventUserSettingStore.getInstance().getRegularUpdate());
		assertTrue(rows(list).contains("Automatische Aktualisierung: aus"));

		// With no saved account the account row leads to the login screen, which startNext expects
		// to have been started.
		tapRow(list, "Kein Konto: Anmelden");
		startNext(settings, EventLoginActivity.class);
	}

	@Test
	public void signingOffClearsTheStoredAccount() {
		// An account stored before the screen opens makes the second row show the username and
		// adds an "Abmelden" row.
		EventUserSettingStore.getInstance().setAccountData("anna@example.org", "geheim");
		EventSettingsActivity settings = openSettings();
		ListView list = settings.getListView();
		assertEquals(List.of("Konto", "anna@example.org"), rows(list).subList(0, 2));

		tapRow(list, "Abmelden");
		// Signing off first asks for confirmation; the positive button confirms, and idling lets
		// the store clear and the list rebuild.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(EventUserSettingStore.getInstance().hasSavedAccount());
		assertEquals(null, EventUserSettingStore.getInstance().getUsername());
		List<String> rows = rows(list);
		assertEquals("Kein Konto: Anmelden", rows.get(1));
		assertFalse(rows.contains("Abmelden"));
	}

	@Test
	public void updateDataRunsTheFullUpdateAndReportsTheOutcome() throws Exception {
		EventSettingsActivity settings = openSettings();
		ListView list = settings.getListView();

		// The first update runs against the running test server: a toast appears at once and a
		// second toast reports success once the download has finished.
		tapRow(list, "Daten aktualisieren");
		assertEquals("Die Daten werden aktualisiert …", ShadowToast.getTextOfLatestToast());
		waitFor(() -> ShadowToast.showedToast("Die Daten wurden aktualisiert."));
		String version = EventAppSettingStore.getInstance().getLastUpdate().toReadableString();
		assertFalse(version.equals("01.05.2015 00:00"));
		assertTrue(rows(list).contains(version));

		// With the server stopped the next update fails, and the stored last update keeps the
		// value from the successful run.
		server.stop();
		tapRow(list, "Daten aktualisieren");
		waitFor(() -> ShadowToast.showedToast("Die Daten konnten nicht aktualisiert werden."));
		assertEquals(version, EventAppSettingStore.getInstance().getLastUpdate().toReadableString());
	}
}
