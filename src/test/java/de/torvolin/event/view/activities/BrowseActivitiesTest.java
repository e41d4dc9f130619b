/*
 * Tests of the browse screens: each is reached from the home menu or started directly, its rows
 * are compared with the fixed test data, and one row is tapped to open the next screen. Three
 * static helpers do the driving and are shared with other test classes: openFromHomeMenu picks an
 * entry from the home dialog, rows flattens a list into its texts, and tap clicks a row and starts
 * the requested screen. The @Before hook runs before each test and allows ended sessions into the
 * lists, so the session titles are found at all.
 */
package de.torvolin.event.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import de.torvolin.event.AppTest;
import de.torvolin.event.model.database.entities.EgDictionaryEntry;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.model.store.EgAppSettingStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The browse screens: programme overview, topics and structures, paths and dictionary, each opened
 * as a user would and tapped through to what it shows next.
 */
public class BrowseActivitiesTest extends AppTest {

	@Before
	public void showPastSessions() {
		// real "now" is after the event: the session lists show ended sessions only with this
		EgAppSettingStore.getInstance().setShowInactiveSessions(true);
	}

	/** Opens the home menu of the given screen (action bar home) and taps the entry with the title. */
	static void openFromHomeMenu(Activity from, int title) {
		// Simulates the action bar home item; the screen answers with a list dialog, which is then
		// taken as the latest dialog shown.
		from.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter items = menu.getListView().getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			// A row matches if any of its texts equals the entry's title string; only the first
			// match is clicked, and a missing entry fails with an AssertionError.
			if (texts(items.getView(i, null, menu.getListView())).contains(from.getString(title))) {
				shadowOf(menu).clickOnItem(i);
				return;
			}
		}
		throw new AssertionError("no home menu entry " + from.getString(title));
	}

	/** The rows of a list screen, as the list shows them. */
	static List<String> rows(ListView list) {
		// Each row is built fresh with a null convertView, and all its texts are appended, so a
		// row with several texts adds several entries; the result only lines up with row positions
		// when each row holds one text, as in the dictionary, where position 5 is "Ökumene".
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			result.addAll(texts(list.getAdapter().getView(i, null, list)));
		}
		return result;
	}

	/** Taps a row and starts the screen that the tap asked for. */
	static <T extends Activity> T tap(ListView list, int row, Activity screen, Class<T> next) {
		// No row view is passed, only the position and id; the idle lets the click's posted work
		// issue the intent before startNext reads it.
		list.performItemClick(null, row, row);
		shadowOf(Looper.getMainLooper()).idle();
		return startNext(screen, next);
	}

	private static List<String> sessionTitles(Activity sessionList) {
		return rows((ListView) sessionList.findViewById(android.R.id.list));
	}

	@Test
	public void programmeOverviewListsTracksWithTopicsAndOpensTopicSessions() {
		HomeScreenActivity home = start(HomeScreenActivity.class);
		openFromHomeMenu(home, R.string.title_activity_topics_structures);
		TopicTrackActivity overview = startNext(home, TopicTrackActivity.class);

		assertEquals(List.of("Glaube", "Bibel", "Gesellschaft", "Frieden", "Kultur", "Musik"),
				rows(overview.getListView()));
		// Position 1 of the overview is "Bibel"; its session list must include the services and
		// the morning Bible study, but not the podium "Frieden in Europa".
		List<String> sessions = sessionTitles(tap(overview.getListView(), 1, overview, EventSessionListActivity.class));
		assertTrue(sessions.toString(), sessions.containsAll(
				List.of("Eröffnungsgottesdienst", "Bibelarbeit am Morgen", "Schlussgottesdienst")));
		assertTrue(sessions.toString(), !sessions.contains("Frieden in Europa"));
	}

	@Test
	public void topicsAndStructuresOpensTheSessionsOfThePair() {
		TopicsStructuresActivity screen = start(TopicsStructuresActivity.class);

		assertEquals(List.of("Bibel", "Bibelarbeit", "Frieden", "Podium", "Musik", "Konzert"),
				rows(screen.getListView()));
		// Position 3 is "Podium" after "Frieden", so only the sessions of that pair appear and the
		// concert does not.
		List<String> sessions = sessionTitles(tap(screen.getListView(), 3, screen, EventSessionListActivity.class));
		assertTrue(sessions.toString(), sessions.containsAll(List.of("Frieden in Europa", "Schöpfung bewahren")));
		assertTrue(sessions.toString(), !sessions.contains("Abendkonzert"));
	}

	@Test
	public void pathsListKeywordsWithTargetGroupAndOpenTheirSessions() {
		HomeScreenActivity home = start(HomeScreenActivity.class);
		openFromHomeMenu(home, R.string.title_activity_keywords);
		PathsActivity paths = startNext(home, PathsActivity.class);

		// Ökumene and Umwelt have no target group; Familie's sessions lie only in the area that is no
		// search filter (Flussufer), which the default search still finds
		assertEquals(List.of("Familie", "Jugend"), rows(paths.getListView()));
		List<String> sessions = sessionTitles(tap(paths.getListView(), 1, paths, EventSessionListActivity.class));
		assertTrue(sessions.toString(), sessions.containsAll(List.of("Bibelarbeit am Morgen", "Schöpfung bewahren")));
		assertTrue(sessions.toString(), !sessions.contains("Frieden in Europa"));
	}

	@Test
	public void dictionaryFoldsUmlautsIntoLetterSectionsAndShowsTheEntryText() {
		// Adds an entry whose title starts with an umlaut, with a null key and empty columns, only
		// for this test.
		DatabaseConnection.getConnection().getDaoSession().getEgDictionaryEntryDao().insert(new EgDictionaryEntry(
				null, "D9", null, "Ökumene", "", "", "", "", "", "<p>Die weltweite Christenheit.</p>", null));
		HomeScreenActivity home = start(HomeScreenActivity.class);
		openFromHomeMenu(home, R.string.title_activity_dictionary);
		DictionaryActivity dictionary = startNext(home, DictionaryActivity.class);

		// "Ökumene" falls under the section "O" instead of a section of its own, and sits between
		// "O" and "Q".
		assertEquals(List.of("A", "Abendsegen", "B", "Bibelarbeit", "O", "Ökumene", "Q", "Quartier"),
				rows(dictionary.getListView()));
		Activity details = tap(dictionary.getListView(), 5, dictionary, DictionaryEntryDetailsView.class);
		WebView text = (WebView) details.findViewById(R.id.webLayoutWebView);
		// The entry's HTML text reaches the WebView unchanged through loadDataWithBaseURL.
		assertEquals("<p>Die weltweite Christenheit.</p>", shadowOf(text).getLastLoadDataWithBaseURL().data);
	}
}
