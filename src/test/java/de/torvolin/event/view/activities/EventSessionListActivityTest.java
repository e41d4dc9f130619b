/*
 * Tests of the session result list reached through a search over everything: row taps open
 * details, long taps open an action menu, and the filter dialog hides cancelled or ended sessions
 * and counts them in a label. The filter choice is stored, so the next list starts with it
 * applied. A list recreated without an intent reloads the session ids it saved to its preferences.
 * The helpers longTap and choose drive the action dialog and are also used by the favourites test.
 */
package de.torvolin.event.view.activities;

import static de.torvolin.event.view.activities.SearchActivityTest.click;
import static de.torvolin.event.view.activities.SearchActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import de.torvolin.event.AppTest;
import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.EventUserSettingStore;
import de.torvolin.kirchentag15.R;

import java.util.Arrays;
import java.util.List;

public class EventSessionListActivityTest extends AppTest {

	/**
	 * Titles repeat because different sessions share a title; the list holds 8 sessions in all.
	 */
	private static final List<String> ALL = List.of("Eröffnungsgottesdienst", "Bibelarbeit am Morgen", "Frieden in Europa",
			"Schöpfung bewahren", "Frieden in Europa", "Abendkonzert", "Bibelarbeit am Morgen", "Schlussgottesdienst");

	/** The result list of a search over everything. */
	static EventSessionListActivity searchAll() {
		// Pressing "Suchen" without changing the criteria searches over all sessions.
		SearchActivity search = start(SearchActivity.class);
		click(search.getWindow().getDecorView(), "Suchen");
		return startNext(search, EventSessionListActivity.class);
	}

	@Test
	public void listsTheResultsAndActsOnThem() throws Exception {
		EventAppSettingStore.getInstance().setSetCurrentTime(true); // 2015-06-05 16:30
		EventSessionListActivity list = searchAll();
		ListView view = list.getListView();
		assertEquals(ALL, titles(list.getListAdapter()));

		// This list has no account row, so position 5 is "Abendkonzert" itself.
		view.performItemClick(null, 5, 5);
		assertTrue(texts(startNext(list, SessionDetailsActivity.class).getWindow().getDecorView()).contains("Abendkonzert"));

		assertEquals(List.of("Merken", "Zum Kalender hinzufügen", "Ort anzeigen"), longTap(view, 5));
		choose("Merken");
		assertTrue(EventUserSettingStore.getInstance().sessionIsBooked("S6"));
		// Booking the session shows the star on its row.
		assertEquals(View.VISIBLE, list.getListAdapter().getView(5, null, view).findViewById(R.id.sessionListStar).getVisibility());
		// Once the session is booked, the first entry of the menu changes to "Nicht mehr merken".
		assertEquals("Nicht mehr merken", longTap(view, 5).get(0));
		choose("Zum Kalender hinzufügen");
		assertEquals(Intent.ACTION_INSERT, shadowOf(list).getNextStartedActivity().getAction());
		longTap(view, 5);
		choose("Ort anzeigen");
		startNext(list, EventMapActivity.class);

		// hide cancelled and past sessions: at 16:30 on Friday the one ending then and the later ones are left
		filter(list, false, false);
		// Four of the eight sessions remain, so the label reports the other 4 as not shown (8 -
		// 4).
		assertEquals(List.of("Schöpfung bewahren", "Abendkonzert", "Bibelarbeit am Morgen", "Schlussgottesdienst"), titles(list.getListAdapter()));
		assertEquals("4 nicht angezeigte Veranstaltungen", notShown(list));
		// Turning off past sessions in the dialog is written back to the app settings.
		assertFalse(EventAppSettingStore.getInstance().isShowInactiveSessions());
	}

	@Test
	public void filterCountsAndIsKeptForTheNextList() throws Exception {
		EventSessionListActivity list = searchAll();
		filter(list, false, true);
		// Hiding cancelled sessions only leaves one session out, and the label uses the singular
		// wording.
		assertEquals("Eine nicht angezeigte Veranstaltung", notShown(list));
		assertFalse(titles(list.getListAdapter()).equals(ALL));

		// the next list starts with the stored filter; recreated without start(), it reloads the persisted sessions
		list = searchAll();
		// The new search list applies the stored filter at once: 7 = 8 - 1.
		assertEquals(7, list.getListAdapter().getCount());
		EventSessionListActivity shown = list;
		// The id list is saved to the preferences in the background, so the wait has to finish
		// before the activity is rebuilt from them.
		waitFor(() -> shown.getPreferences(Activity.MODE_PRIVATE).contains("SESSIONIDLISTKEY"));
		list = Robolectric.buildActivity(EventSessionListActivity.class).setup().get();
		filter(list, true, true);
		assertEquals(ALL, titles(list.getListAdapter()));
		// When nothing is hidden, the not-shown label is gone.
		assertEquals(View.GONE, list.findViewById(R.id.sessionListNotShownSessions).getVisibility());
	}

	/**
	 * The toggles mean "show", so false hides that kind; the positive button applies the choice
	 * and the idle runs the refresh.
	 */
	private static void filter(Activity list, boolean showCancelled, boolean showPast) {
		click(list.getWindow().getDecorView(), "Filter");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((ToggleButton) dialog.findViewById(R.id.filterSessionsToggleCancledSessions)).setChecked(showCancelled);
		((ToggleButton) dialog.findViewById(R.id.filterSessionsToggleInactiveSessions)).setChecked(showPast);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String notShown(Activity list) {
		TextView label = (TextView) list.findViewById(R.id.sessionListNotShownSessions);
		// Returns null rather than the text when the label is hidden.
		return label.getVisibility() == View.VISIBLE ? label.getText().toString() : null;
	}

	/** Long-taps a row and returns the entries of the dialog it opens. */
	static List<String> longTap(ListView view, int position) {
		// Calls the listener directly with no row view; the returned entries are the ones choose
		// picks from.
		view.getOnItemLongClickListener().onItemLongClick(view, null, position, position);
		return Arrays.stream(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()).map(CharSequence::toString).toList();
	}

	static void choose(String entry) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// If the entry is missing, indexOf gives -1, and that index is passed to clickOnItem.
		shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf(entry));
	}
}
