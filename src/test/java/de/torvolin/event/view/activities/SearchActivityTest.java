/*
 * Exercises the search form: days, time window, search words, and selection lists for categories,
 * keywords, areas and accessibility. Each list shows a selected/total count. click finds a visible
 * text view by its text, walks up to the nearest clickable view and taps it. counts and titles
 * read the four counters and the session titles of a result list. The first test restarts the
 * screen with a cleared settings singleton to show that the selections persist; the second covers
 * "check all" and the accessibility filters, which only apply in accessibility mode.
 */
package de.torvolin.event.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.torvolin.event.AppTest;
import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.search.AccessibilityFilter;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.view.viewmodel.SessionVisualisationData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SearchActivityTest extends AppTest {

	/**
	 * Toast shown instead of a result list when a search finds nothing.
	 */
	private static final String NO_SESSIONS = "Zu Ihrer Suchanfrage konnten keine Veranstaltungen gefunden werden.";

	@Test
	public void searchesAndKeepsTheSelectionsAcrossRestarts() throws Exception {
		// The controller is kept so the activity can later be paused, stopped and destroyed before
		// the restart.
		ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
		SearchActivity search = controller.get();
		View root = search.getWindow().getDecorView();
		ViewGroup days = (ViewGroup) search.findViewById(R.id.searchActivityDayChooseLayout);
		assertEquals(List.of("Mittwoch", "Donnerstag", "Freitag", "Samstag", "Sonntag"), texts(days));
		// Counters in counts' order: all categories, keywords and areas start selected, while no
		// accessibility filter is.
		assertEquals(List.of("3/3", "4/4", "3/3", "0/6"), counts(search));

		click(root, "Donnerstag");
		((EditText) search.findViewById(R.id.searchActivitySearchWords)).setText("Frieden");
		click(root, "Suchen");
		assertEquals(List.of("Frieden in Europa"), titles(startNext(search, EventSessionListActivity.class).getListAdapter()));

		// time window from 14:00: the Thursday session (11:00 to 13:00) no longer matches
		click(root, "08:00 Uhr");
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(14, 0);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(texts(root).contains("14:00 Uhr"));
		click(root, "Suchen");
		assertEquals(NO_SESSIONS, ShadowToast.getTextOfLatestToast());
		// No result means no list activity is started, only the toast.
		assertNull(shadowOf(search).getNextStartedActivity());
		// Resetting restores the default 08:00 to 22:00 window.
		click(root, "Zurücksetzen");
		assertTrue(texts(root).containsAll(List.of("08:00 Uhr", "22:00 Uhr")));

		// Each click unchecks one entry in a different list: categories 3/3 to 2/3, keywords 4/4
		// to 3/4, areas 3/3 to 2/3.
		click(root, "Kulturell");
		click(root, "Ökumene");
		click(root, "Flussufer");
		assertEquals(List.of("2/3", "3/4", "2/3", "0/6"), counts(search));
		// The first click opens the accessibility section; the second checks one filter, so its
		// count goes from 0/6 to 1/6.
		click(root, "Barrierefreiheit");
		click(root, "Zugänglich mit Rollstuhl");
		assertEquals("1/6", counts(search).get(3));

		controller.pause().stop().destroy();
		// Clearing the private INSTANCE field means the restarted screen cannot reuse the old
		// store object; the search words, counts and Thursday highlight must come back from what
		// was saved.
		Field store = EventAppSettingStore.class.getDeclaredField("INSTANCE");
		store.setAccessible(true);
		store.set(null, null);
		search = start(SearchActivity.class);
		assertEquals("Frieden", ((EditText) search.findViewById(R.id.searchActivitySearchWords)).getText().toString());
		assertEquals(List.of("2/3", "3/4", "2/3", "1/6"), counts(search));
		days = (ViewGroup) search.findViewById(R.id.searchActivityDayChooseLayout);
		int active = search.getResources().getColor(R.color.eventcolor);
		for (int i = 0; i < 5; i++) {
			// Only the child at index 1, Thursday, has the active event colour.
			assertEquals(i == 1, ((TextView) days.getChildAt(i)).getCurrentTextColor() == active);
		}
	}

	@Test
	public void checkAllItemsAndAccessibilityFilters() throws Exception {
		SearchActivity search = start(SearchActivity.class);
		View root = search.getWindow().getDecorView();
		// "Kulturell" alone gives its session; without a category nothing can match
		click(root, "Offen");
		click(root, "Geistlich");
		click(root, "Suchen");
		assertEquals(List.of("Abendkonzert"), titles(startNext(search, EventSessionListActivity.class).getListAdapter()));
		click(root, "Kulturell");
		click(root, "Suchen");
		assertEquals(NO_SESSIONS, ShadowToast.getTextOfLatestToast());
		click(root, "Offen");
		click(root, "Geistlich");
		click(root, "Kulturell");
		// all keywords checked: "check all" unchecks them, and without a keyword nothing can match
		((ViewGroup) search.findViewById(R.id.searchActivityKeywordFilterContainer)).getChildAt(0).performClick();
		assertEquals("0/4", counts(search).get(1));
		click(root, "Suchen");
		assertEquals(NO_SESSIONS, ShadowToast.getTextOfLatestToast());
		// With keywords unchecked the same toggle reads "Alle Einträge markieren" and checks all
		// four again.
		click(root, "Alle Einträge markieren");
		assertEquals("4/4", counts(search).get(1));

		click(root, "Barrierefreiheit");
		click(root, "Mit Induktionsschleife");
		// Checking the filter stores it in the app settings, and the search then returns only the
		// two sessions with an induction loop.
		assertTrue(EventAppSettingStore.getInstance().hasAccassabilityFilter(AccessibilityFilter.AUDIO_INDUCTION_LOOP));
		click(root, "Suchen");
		assertEquals(List.of("Bibelarbeit am Morgen", "Bibelarbeit am Morgen"),
				titles(startNext(search, EventSessionListActivity.class).getListAdapter()));

		// outside accessibility mode the section is hidden and its stored filters are not applied
		EventAppSettingStore.getInstance().setActivatedAccessibility(false);
		search = start(SearchActivity.class);
		assertEquals(View.GONE, search.findViewById(R.id.searchActivityAccessibilityContainer).getVisibility());
		click(search.getWindow().getDecorView(), "Suchen");
		assertEquals(8, startNext(search, EventSessionListActivity.class).getListAdapter().getCount());
	}

	private static List<String> counts(SearchActivity search) {
		List<String> result = new ArrayList<String>();
		// The ids give the counter order: categories, keywords, areas, accessibility.
		for (int id : new int[] { R.id.searchLayoutCategorySelectedCound, R.id.searchLayoutActivityKeywordsSelectedCound,
				R.id.searchLayoutLocationAreasSelectedCound, R.id.searchLayoutAccessabilitySelectedCound }) {
			result.add(((TextView) search.findViewById(id)).getText().toString());
		}
		return result;
	}

	static List<String> titles(ListAdapter adapter) {
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Entries whose item is null are skipped, so only session rows give titles.
			if (adapter.getItem(i) != null) {
				result.add(((SessionVisualisationData) adapter.getItem(i)).getSessionTitle());
			}
		}
		return result;
	}

	/** Taps the clickable view around the first visible text view with that text. */
	static void click(View root, String text) {
		View view = find(root, text);
		// Climbs from the text view to the first clickable ancestor, since rows take clicks on
		// their container rather than on the label.
		while (!view.isClickable()) {
			view = (View) view.getParent();
		}
		view.performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static View find(View view, String text) {
		// Depth-first: the view itself matches first, then each child in order until one returns a
		// match.
		View found = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? view : null;
		for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++) {
			found = find(((ViewGroup) view).getChildAt(i), text);
		}
		// A view that is not VISIBLE hides any match found beneath it, so a match counts only if
		// every view from it up to the root is visible; a later visible match can still be found.
		return view.getVisibility() == View.VISIBLE ? found : null;
	}
}
