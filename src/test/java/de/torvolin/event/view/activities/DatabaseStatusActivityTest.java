/*
 * Tests the database status screen: its first rows show the data version, and three action rows
 * are tapped in turn, which log entity counts, export the database file by mail and open a list of
 * all sessions. The helpers rows and tapRow come from other test classes.
 */
package de.torvolin.event.view.activities;

import static de.torvolin.event.view.activities.BrowseActivitiesTest.rows;
import static de.torvolin.event.view.activities.EventSettingsActivityTest.tapRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import de.torvolin.event.AppTest;
import de.torvolin.kirchentag15.model.store.EgAppSettingStore;

import java.util.ArrayList;
import java.util.List;

public class DatabaseStatusActivityTest extends AppTest {

	@Test
	public void databaseStatusLogsCountsExportsTheFileAndListsAllSessions() throws Exception {
		// Without this, the final session list would leave out sessions that have already ended.
		EgAppSettingStore.getInstance().setShowInactiveSessions(true);
		DatabaseStatusActivity status = start(DatabaseStatusActivity.class);
		ListView list = status.getListView();
		assertEquals(List.of("Datenbank", "Datenversion", "01.05.2015 00:00"), rows(list).subList(0, 3));

		tapRow(list, "Logge Datenbank Status");
		List<String> logged = new ArrayList<String>();
		// The counts are read back from the log under the connection's tag, one message per entity
		// type.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GreenDaoDatabaseConnection")) {
			logged.add(item.msg);
		}
		assertTrue(logged.toString(), logged.containsAll(List.of("3 Entities of EgActivityTrack",
				"6 Entities of EgActivity", "8 Entities of EgSession", "3 Entities of EgDictionaryEntry")));

		tapRow(list, "Exportiere Datenbankfile");
		Intent chooser = shadowOf(status).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The export starts a chooser that wraps the actual ACTION_SEND intent, so the mail intent
		// is taken from its EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "developer@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		Uri attachment = mail.getParcelableExtra(Intent.EXTRA_STREAM);
		// Opens the attached file itself, which shows it is a readable SQLite copy; its 8
		// EG_SESSION rows match the logged count of 8 EgSession entities.
		SQLiteDatabase exported = SQLiteDatabase.openDatabase(attachment.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		assertEquals(8, DatabaseUtils.queryNumEntries(exported, "EG_SESSION"));
		exported.close();

		tapRow(list, "Zeige alle Sessions");
		List<String> sessions = rows((ListView) startNext(status, EventSessionListActivity.class)
				.findViewById(android.R.id.list));
		// Every seeded title must appear, including ended sessions, which is why inactive sessions
		// were switched on first.
		assertTrue(sessions.toString(), sessions.containsAll(List.of("Eröffnungsgottesdienst", "Bibelarbeit am Morgen",
				"Frieden in Europa", "Schöpfung bewahren", "Abendkonzert", "Schlussgottesdienst")));
	}
}
