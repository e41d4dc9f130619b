/*
 * Checks the hall manager session list, which shows sessions only for hall manager data that is
 * stored and still fresh. storeHallenleiterData writes two entries, for S4 and S6, together with
 * the time they were fetched, so each test chooses the data's age by the date it passes. midEvent
 * fixes the app's clock before every test; the first test also gives the user the hall manager
 * role by reflection and rebuilds the home menu for it. The second test shows that missing or
 * outdated data leaves the list empty and the progress bar visible.
 */
package de.torvolin.event.view.activities;

import static de.torvolin.event.view.activities.BrowseActivitiesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import de.torvolin.event.AppTest;
import de.torvolin.event.EventApplication;
import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.EventUserSettingStore;
import de.torvolin.event.model.HallenleiterData;
import de.torvolin.event.model.UserRole;
import de.torvolin.kirchentag15.AppInitializer;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.HomeListAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;

/**
 * No request fills the hall manager data: it is stored through the store's setters, as a server
 * answer (JSON) would give it.
 */
public class HallenleiterSessionListActivityTest extends AppTest {

	private static void storeHallenleiterData(EgDate date) {
		// Gson maps the unquoted keys and single-quoted strings onto HallenleiterData fields, just
		// as it would a server answer.
		List<HallenleiterData> data = new Gson().fromJson("[{sessionId: 'S4', processed: true, writable: false, "
				+ "relFilledAmount: 0.75, absFilledAmount: 150}, {sessionId: 'S6', processed: false, writable: true, "
				+ "relFilledAmount: 0.1, absFilledAmount: 20}]", new TypeToken<List<HallenleiterData>>() {}.getType());
		EventUserSettingStore.getInstance().setHallenleiterData(data);
		// The stored date decides freshness: with 10 minutes of validity, a stamp of 16:25 is
		// fresh and one of 16:19 is stale, which puts the fixed current time at about 16:29 to
		// 16:35 on that day.
		EventUserSettingStore.getInstance().setHallenleiterDataDate(date);
	}

	@Before
	public void midEvent() {
		// Turns on the app's fixed current time, so the freshness check and the session days do
		// not depend on the real clock.
		EventAppSettingStore.getInstance().setSetCurrentTime(true);
	}

	/** A hall manager's home menu opens the list. */
	@Test
	public void listsTheHallManagerDataWithTheirSessions() throws Exception {
		// The boolean constructor is reached by reflection; the role built with true is the one
		// whose home menu lists the hall manager entry.
		Constructor<UserRole> hallenleiter = UserRole.class.getDeclaredConstructor(boolean.class);
		hallenleiter.setAccessible(true);
		EventUserSettingStore.getInstance().setUserRole(hallenleiter.newInstance(true));
		EventAppSettingStore.getInstance().setFirstAppStart(false);
		// the home menu as the app's start builds it for the stored role
		Method initializer = EventApplication.class.getDeclaredMethod("getInitializer");
		initializer.setAccessible(true);
		HomeListAdapter.setHomeListAdapter(((AppInitializer) initializer.invoke(EventApplication.getInstance())).appwideHomeListAdapter());
		storeHallenleiterData(new EgDate(2015, 6, 5, 16, 25, 0));
		HomeScreenActivity home = start(HomeScreenActivity.class);
		// The home button opens a dialog of menu choices; choice 1 is the hall manager list in
		// this menu.
		home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		HallenleiterSessionListActivity screen = startNext(home, HallenleiterSessionListActivity.class);

		// Each session gives five texts: weekday, start with a dash, end, title and place. The two
		// sessions correspond to the two stored entries.
		assertEquals(List.of("Fr", "15.00-", "16.30", "Schöpfung bewahren", "Halle 1, Saal B",
				"Sa", "20.00-", "21.30", "Abendkonzert", "Bühne am Fluss, Bühne"), rows(screen.getListView()));
		assertEquals(View.GONE, screen.findViewById(R.id.hallenleiterLayoutProgressBarLayout).getVisibility());
	}

	@Test
	public void missingOrOutdatedDataShowsNoSessions() {
		// With nothing stored the adapter is empty.
		HallenleiterSessionListActivity screen = start(HallenleiterSessionListActivity.class);
		assertEquals(0, screen.getListView().getAdapter().getCount());

		// valid for 10 minutes
		storeHallenleiterData(new EgDate(2015, 6, 5, 16, 19, 0));
		screen = start(HallenleiterSessionListActivity.class);
		assertEquals(0, screen.getListView().getAdapter().getCount());
		// Outdated data is not shown: the progress bar stays visible and the store drops the data,
		// so getHallenleiterData returns null.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.hallenleiterLayoutProgressBarLayout).getVisibility());
		assertEquals(null, EventUserSettingStore.getInstance().getHallenleiterData());
	}
}
