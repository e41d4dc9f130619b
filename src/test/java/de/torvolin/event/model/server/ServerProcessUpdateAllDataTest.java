/*
 * Runs the app's server processes against the test server: the full data update when it succeeds,
 * when the server rejects the request and when one list is missing from the answer, then the
 * Updater's automatic update and the message download. Each listener comes from Answers, whose
 * next() returns the name of the next listener method called, so a test can wait for a process's
 * outcome and then check the database and the settings store.
 */
package de.torvolin.event.model.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.torvolin.event.Answers;
import de.torvolin.event.AppTest;
import de.torvolin.event.EventApplication;
import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.database.entities.EgActivity;
import de.torvolin.event.model.database.entities.EgNewsItem;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.server.ServerProcess;
import de.torvolin.kirchentag15.model.server.ServerProcessRunningListener;
import de.torvolin.kirchentag15.model.server.Updater;
import de.torvolin.kirchentag15.model.store.EgUserSettingStore;
import eventserver.EventApiServer;

import com.google.gson.JsonObject;
import org.junit.Test;

import java.util.List;

public class ServerProcessUpdateAllDataTest extends AppTest {
	/**
	 * Answers builds listener implementations that record which methods were called; each test
	 * reads them in order with next.
	 */
	private final Answers answers = new Answers();
	private final EventAppSettingStore store = EventAppSettingStore.getInstance();

	/** The full data update as the settings screen starts it: a changed row is overwritten, lastUpdate is the server's time. */
	@Test
	public void fullUpdateCommitsTheServersData() throws Exception {
		// AC1's title is changed in the database only, and the full update must overwrite it with
		// the server's title.
		setLocalTitle("AC1", "lokal geändert");
		int count = store.getDataUpdateCount();
		// Rounded down to whole seconds, so a last-update time stored at second precision within
		// the same second still counts as not earlier; 12345678 ms becomes 12345000.
		long before = System.currentTimeMillis() / 1000 * 1000;
		ServerProcess.startServerProcess(new ServerProcessUpdateAllData(
				answers.listener(ServerProcessRunningListener.class), store.getLastUpdate(), EventApplication.getInstance()));

		assertEquals("recognizeFinishedServerProcess", answers.next());
		assertEquals("Eröffnungsgottesdienst", DatabaseConnection.getConnection().getEgActivityWithServerId("AC1").getActivityTitle());
		long lastUpdate = store.getLastUpdate().getUtcTimestamp();
		assertTrue(lastUpdate >= before && lastUpdate <= System.currentTimeMillis());
		// Each committed full update adds exactly one to the update count.
		assertEquals(count + 1, store.getDataUpdateCount());
	}

	/** The full data update's error path: an error answer (a request hashed with another salt) commits nothing. */
	@Test
	public void failingAnswerKeepsThePreviousData() throws Exception {
		setLocalTitle("AC1", "lokal geändert");
		EgDate lastUpdate = store.getLastUpdate();
		// The server is replaced by one that uses another salt, and the app is pointed at its
		// address, so every request the app sends is answered with an error.
		server.stop();
		server = new EventApiServer("another salt");
		server.start(0);
		store.setEventUrl(server.url());
		ServerProcess.startServerProcess(new ServerProcessUpdateAllData(
				answers.listener(ServerProcessRunningListener.class), lastUpdate, EventApplication.getInstance()));

		assertEquals("recognizeFailedServerProcess", answers.next());
		assertEquals("lokal geändert", DatabaseConnection.getConnection().getEgActivityWithServerId("AC1").getActivityTitle());
		assertEquals(lastUpdate.getUtcTimestamp(), store.getLastUpdate().getUtcTimestamp());
		// After the failure the process is no longer registered as running, so a later update can
		// start.
		assertFalse(ServerProcess.isProcessRunning(ServerProcessUpdateAllData.class));
	}

	/** The full data update's error path late in the run: the lists that came in before the failing one are dropped, not kept staged. */
	@Test
	public void failingLaterListStagesNothing() throws Exception {
		((JsonObject) serverState("_data")).remove("assetList");
		ServerProcess.startServerProcess(new ServerProcessUpdateAllData(
				answers.listener(ServerProcessRunningListener.class), store.getLastUpdate(), EventApplication.getInstance()));

		assertEquals("recognizeFailedServerProcess", answers.next());
		// The activities that came in before the failure must not stay in the update table.
		assertTrue(DatabaseConnection.getConnection().getAllEgActivityUpdateTable().isEmpty());
	}

	/** The automatic update: the Updater updates stale data only, and only while regular update is on. */
	@Test
	public void updaterUpdatesStaleDataWhenRegularUpdateIsOn() throws Exception {
		EgUserSettingStore.getInstance().setRegularUpdate(false);
		// With regular update off, performUpdate starts nothing.
		Updater.getInstance().performUpdate();
		assertFalse(ServerProcess.isProcessRunning(ServerProcessUpdateAllData.class));

		EgUserSettingStore.getInstance().setRegularUpdate(true);
		Updater.getInstance().performUpdate();
		// performUpdate returns while the update still runs, so the process is registered as
		// running right afterwards.
		assertTrue(ServerProcess.isProcessRunning(ServerProcessUpdateAllData.class));
		waitFor(() -> !ServerProcess.isProcessRunning(ServerProcessUpdateAllData.class));
		// Once that update has finished the data counts as up to date, so the third call starts
		// nothing.
		assertTrue(Updater.getInstance().dataIsUpToDate());

		Updater.getInstance().performUpdate();
		assertFalse(ServerProcess.isProcessRunning(ServerProcessUpdateAllData.class));
	}

	/** The message download: the news are stored, their images cached, messagesLastUpdate set. */
	@Test
	public void messageDownloadStoresNewsAndImages() throws Exception {
		// Rounded down to whole seconds, as in the full-update test.
		long before = System.currentTimeMillis() / 1000 * 1000;
		ServerProcess.startServerProcess(new ServerProcessDownloadMessages(
				answers.listener(ServerProcessRunningListener.class), EventApplication.getInstance()));

		assertEquals("recognizeFinishedServerProcess", answers.next());
		List<EgNewsItem> news = DatabaseConnection.getConnection().getAllEgNewsItem();
		// The server's data holds two news items, and each image must be cached under its own URL.
		assertEquals(2, news.size());
		for (EgNewsItem item : news) {
			assertTrue(item.getImageURL(), ImageResourceLoader.hasImage(EventApplication.getInstance(), item.getImageURL()));
		}
		assertTrue(store.getMessagesLastUpdate().getUtcTimestamp() >= before);
	}

	private static void setLocalTitle(String activityId, String title) {
		EgActivity activity = DatabaseConnection.getConnection().getEgActivityWithServerId(activityId);
		activity.setActivityTitle(title);
		// Writing through the DAO changes the main table directly, without staging, so the change
		// exists only locally.
		DatabaseConnection.getConnection()._daoEgActivity.update(activity);
	}
}
