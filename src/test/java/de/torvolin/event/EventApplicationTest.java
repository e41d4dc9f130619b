/*
 * Exercises the app under Robolectric from its start to its first screens: the shared stores and
 * the updater, the home list, the database schema and its seeded sessions, the splash delay, the
 * home menu reached by the up button or by a swipe, the home screen's lists of booked sessions and
 * newest messages, and the one-time offer to synchronise. Activities are launched with start, and
 * startNext checks which activity an action launched. The main looper is advanced by hand wherever
 * a delay or a posted task decides the outcome.
 */
package de.torvolin.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.EventUserSettingStore;
import de.torvolin.event.model.database.entities.DaoMaster;
import de.torvolin.event.model.database.entities.EgNewsItemUpdateTable;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.view.activities.*;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.server.Updater;
import de.torvolin.kirchentag15.model.store.EgAppSettingStore;
import de.torvolin.kirchentag15.model.store.EgUserSettingStore;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.HomeListAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The app's start, its home menu and its home screen. */
public class EventApplicationTest extends AppTest {

	@Test
	public void appStartSetsUpTheAppAndTheSplashOpensTheHomeScreen() {
		// The event stores must be the very instances the base stores return, so code written
		// against either one reads and writes the same settings.
		assertSame(EventAppSettingStore.getInstance(), EgAppSettingStore.getInstance());
		assertSame(EventUserSettingStore.getInstance(), EgUserSettingStore.getInstance());
		assertNotNull(Updater.getInstance());
		assertEquals(10, HomeListAdapter.getHomeListAdapter().getCount());
		// SQLiteDatabase.create(null) opens an in-memory database, and creating all tables there
		// yields the expected schema; containsAll lets the app's database hold extra tables but
		// not miss any.
		SQLiteDatabase schema = SQLiteDatabase.create(null);
		DaoMaster.createAllTables(schema, false);
		assertTrue(tables(DatabaseConnection.getConnection()._db).containsAll(tables(schema)));
		// The database the app starts with already holds 8 sessions.
		assertEquals(8, DatabaseConnection.getConnection().getAllEgSession().size());

		SplashActivity splash = start(SplashActivity.class);
		// Idling to 100 ms short of SPLASH_DURATION must start nothing, and the next 100 ms must
		// start the home screen, so the delay is pinned exactly.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DURATION - 100));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		startNext(splash, HomeScreenActivity.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void homeMenuEntriesOpenTheirScreens() {
		// Marking the first start as done keeps the synchronisation offer from opening and
		// becoming the latest dialog, which the menu clicks below read.
		EventAppSettingStore.getInstance().setFirstAppStart(false);
		List<Class<? extends Activity>> screens = Arrays.asList(SearchActivity.class, MessageListActivity.class,
				EventMapActivity.class, BookedSessionsActivity.class, TopicTrackActivity.class, PathsActivity.class,
				DictionaryActivity.class, InformationActivity.class, EventSettingsActivity.class);
		HomeScreenActivity home = start(HomeScreenActivity.class);
		for (int i = 0; i < screens.size(); i++) {
			// The up button opens the home menu; entry 0 leads home, as the swipe test shows, so
			// screen i sits at entry i + 1.
			assertTrue(home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i + 1);
			startNext(home, screens.get(i));
		}
	}

	@Test
	public void swipeOpensHomeMenuWhoseFirstEntryLeadsHome() {
		InformationActivity info = start(InformationActivity.class);
		// The gesture runs over 100 ms from x 10 to x 400 while y drifts only from 300 to 310,
		// which makes it a horizontal swipe to the right.
		long t = SystemClock.uptimeMillis();
		info.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
		info.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 305, 0));
		info.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 400, 310, 0));
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(menu.isShowing());
		shadowOf(menu).clickOnItem(0);
		startNext(info, HomeScreenActivity.class);
	}

	@Test
	public void homeScreenShowsNextBookedSessionsAndNewestMessages() {
		// Both settings are written before the activity starts, so the home screen reads them when
		// it builds its lists.
		EventAppSettingStore.getInstance().setSetCurrentTime(true);
		EventAppSettingStore.getInstance().setFirstAppStart(false);
		// at 2015-06-05 16:30 S1-S5 are over (S4 ends just now), S9 does not exist
		for (String id : new String[] { "S8", "S1", "S2", "S3", "S4", "S5", "S6", "S7", "S9" }) {
			EventUserSettingStore.getInstance().bookSession(id, true);
		}
		List<EgNewsItemUpdateTable> news = new ArrayList<EgNewsItemUpdateTable>();
		// Four messages, N1 to N4, dated noon on days 1 to 4, so day 4 is the newest.
		for (int day = 1; day <= 4; day++) {
			EgNewsItemUpdateTable item = new EgNewsItemUpdateTable(null, "N" + day, null,
					new EgDate(2015, 6, day, 12, 0, 0).getDate(), "", "Nachricht " + day, "", "", "", null, null, null);
			item.setKeywords(new ArrayList<String>());
			item.setRoomIds(new ArrayList<String>());
			item.setSessionIds(new ArrayList<String>());
			news.add(item);
		}
		// The items are staged in the update table and reach the main table only on
		// commitDataUpdate.
		DatabaseConnection.getConnection().updateEgNewsItem(news);
		DatabaseConnection.getConnection().commitDataUpdate();
		HomeScreenActivity home = start(HomeScreenActivity.class);

		ViewGroup sessions = (ViewGroup) home.findViewById(R.id.homeScreenNextSessionsListLayout);
		String shown = String.join("|", texts(sessions));
		// String.matches must match the whole joined text, so the .* parts allow other rows while
		// the three titles must appear in this order.
		assertTrue(shown, shown.matches(".*Bibelarbeit am Morgen.*Abendkonzert.*Schlussgottesdienst.*"));
		for (String gone : new String[] { "Eröffnungsgottesdienst", "Frieden in Europa", "Schöpfung bewahren" }) {
			assertFalse(shown, shown.contains(gone));
		}
		ViewGroup messages = (ViewGroup) home.findViewById(R.id.homeScreenLatestMessagesListLayout);
		shown = String.join("|", texts(messages));
		// Only the three newest appear, newest first: N4, N3, N2, with N1 left out.
		assertTrue(shown, shown.matches(".*Nachricht 4.*Nachricht 3.*Nachricht 2.*"));
		assertFalse(shown, shown.contains("Nachricht 1"));

		sessions.getChildAt(0).performClick();
		SessionDetailsActivity details = startNext(home, SessionDetailsActivity.class);
		assertTrue(texts(details.getWindow().getDecorView()).contains("Bibelarbeit am Morgen"));

		// A long click on the same first row opens a dialog with two entries, and entry 1 opens
		// the map.
		sessions.getChildAt(0).performLongClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, dialog.getListView().getCount());
		shadowOf(dialog).clickOnItem(1);
		Intent map = shadowOf(home).getNextStartedActivity();
		assertEquals(EventMapActivity.class.getName(), map.getComponent().getClassName());

		messages.getChildAt(0).performClick();
		MessageDetailActivity message = startNext(home, MessageDetailActivity.class);
		assertTrue(texts(message.getWindow().getDecorView()).contains("Nachricht 4"));
	}

	@Test
	public void firstStartOffersSynchronisationOnce() {
		HomeScreenActivity home = start(HomeScreenActivity.class);
		// On a first start the home screen shows the offer at once, without any further input.
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Running the looper delivers the work posted by the click, so the login start for result
		// is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(EventLoginActivity.class.getName(), login.intent.getComponent().getClassName());
		assertEquals(HomeScreenActivity.LOGIN_ACTIVITY_INTENT_KEY, login.requestCode);

		// Resetting clears the latest dialog, so a null after the second start proves that no
		// offer was shown again.
		ShadowAlertDialog.reset();
		start(HomeScreenActivity.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * Reads the names of all tables from sqlite_master; try-with-resources closes the cursor even
	 * when a read fails.
	 */
	private static Set<String> tables(SQLiteDatabase db) {
		Set<String> result = new HashSet<String>();
		try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
			while (c.moveToNext()) {
				result.add(c.getString(0));
			}
		}
		return result;
	}
}
