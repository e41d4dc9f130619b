/*
 * Builds a database status screen by appending entries to the inherited _items list. The entries
 * are a "Datenbank" section header, the data version taken from the last update in the settings
 * store, and three clickable entries. The clickable entries log how many rows each table holds,
 * copy the database file and offer it through a send chooser, or open a list of all sessions
 * sorted by their natural order. All the work happens in onCreate after the superclass has run.
 */
package de.torvolin.event.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.database.DatabaseFileHelper;
import de.torvolin.event.model.database.entities.EgSession;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.view.elements.SessionListArrayAdapterData;
import de.torvolin.kirchentag15.activities.SettingsActivity;
import de.torvolin.kirchentag15.view.elements.sectionedlistitems.SectionItem;
import de.torvolin.kirchentag15.view.elements.sectionedlistitems.TextInfoItem;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class DatabaseStatusActivity extends SettingsActivity {
	
	/**
	 * Holds this activity so the anonymous click listeners can pass it on; inside those listeners,
	 * this would refer to the listener.
	 */
	private final Activity activity = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		_items.add(new SectionItem("Datenbank"));
		
		_items.add(new TextInfoItem("Datenversion", EventAppSettingStore.getInstance().getLastUpdate().toReadableString(),  null));
		
		_items.add(new TextInfoItem("Logge Datenbank Status", "Anzahl der Einträge in den jeweiligen Tabellen", new TextInfoItem.ClickListener() {
			@Override
			public void onClick() {
				DatabaseConnection.getConnection().getLocalDatabaseStatus();
			}
		}));
		
		_items.add(new TextInfoItem("Exportiere Datenbankfile", "", new TextInfoItem.ClickListener() {
			@Override
			public void onClick() {
				// The returned path is wrapped in a file Uri and attached as EXTRA_STREAM, so the
				// copy must be finished before the intent is built.
				String filelocation = DatabaseFileHelper.copyDatabaseToFile(activity);
				
				final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("vnd.android.cursor.dir/email");
                String to[] = {"developer@mail.example"};
                emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filelocation)));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                // The chooser lets the user pick which installed app sends the message, instead of
                // sending through a fixed one.
                activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
			}
		}));
		
		_items.add(new TextInfoItem("Zeige alle Sessions", "", new TextInfoItem.ClickListener() {
			@Override
			public void onClick() {
				List<EgSession> sessions = DatabaseConnection.getConnection().getAllEgSession();
				
				// Sorts the fetched list in place by EgSession's own comparison before it is
				// handed to the session list.
				Collections.sort(sessions);
				
				EventSessionListActivity.start(
						new SessionListArrayAdapterData(sessions), 
						true, 
						activity);
			}
		}));
	}
}
