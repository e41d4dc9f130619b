/*
 * Builds a list of test switches whose values live in the EventAppSettingStore singleton. Each
 * switch is a TextInfoItem with an ON and an OFF state, and clicking writes the opposite flag to
 * the store, moves the item to the other state and refreshes the adapter inherited from
 * SettingsActivity. Initial states are read from the store after both states of every item are
 * registered. A reset item clears the store and turns every switch off.
 */
package de.torvolin.event.view.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.kirchentag15.activities.SettingsActivity;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.helper.State;
import de.torvolin.kirchentag15.view.elements.sectionedlistitems.TextInfoItem;

public class TestSettingsActivity extends SettingsActivity {

	/**
	 * Kept so the anonymous click listeners can pass this activity to Toast.makeText.
	 */
	private final Activity activity = this;
	/**
	 * Shared markers used both when registering a state with addState and when selecting it with
	 * setState, so the same instances go to both calls.
	 */
	private static State ON = new State("ON");
	private static State OFF = new State("OFF");
	
	/**
	 * Does nothing when given a null context.
	 */
	public static void start(Context intendingContext) {
		if (intendingContext != null) {
			Intent intent = new Intent(intendingContext, TestSettingsActivity.class);
			intendingContext.startActivity(intent);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildSettingsMenu();
	}
	private void buildSettingsMenu() {
		
		final TextInfoItem date = new TextInfoItem();
		final TextInfoItem location = new TextInfoItem();
		final TextInfoItem dataSource = new TextInfoItem();
		final TextInfoItem randomCancledSessions = new TextInfoItem();
		
		new TextInfoItem("Reset User Settings", "", new TextInfoItem.ClickListener() {
			@Override
			public void onClick() {}
		});
		TextInfoItem resetAppStore = new TextInfoItem("Reset App Settings", "", new TextInfoItem.ClickListener() {
			@Override
			public void onClick() {
				// Clears the app settings store and redraws the list with every switch off.
				EventAppSettingStore.getInstance().resetStore();
				date.setState(OFF);
				location.setState(OFF);
				dataSource.setState(OFF);
				randomCancledSessions.setState(OFF);
				_adaper.notifyDataSetChanged();
			}
		});
		
		// Both states carry the same label. The ON state's listener runs while the switch is on,
		// so it stores false and flips to OFF, and the OFF state's listener does the reverse. The
		// toast shows EgDate.getCurrentTime after the change, so the tester sees which time is now
		// in effect.
		date.addState("Setze Datum auf " + EgDate.midEventDate().toReadableString(), "ON", new TextInfoItem.ClickListener() {
			@Override
			public void onClick() {
				EventAppSettingStore.getInstance().setSetCurrentTime(false);
				Toast.makeText(activity, "Es ist: " + EgDate.getCurrentTime().toReadableString(), Toast.LENGTH_LONG).show();
				date.setState(OFF);
				_adaper.notifyDataSetChanged();
			}
		}, ON).addState("Setze Datum auf " + EgDate.midEventDate().toReadableString(), "OFF", new TextInfoItem.ClickListener() {
			@Override
			public void onClick() {
				EventAppSettingStore.getInstance().setSetCurrentTime(true);
				Toast.makeText(activity, "Es ist: " + EgDate.getCurrentTime().toReadableString(), Toast.LENGTH_LONG).show();
				date.setState(ON);
				_adaper.notifyDataSetChanged();
			}
		}, OFF);
		
		
		location.addState("Benutze Veranstaltungsort", "ON", new TextInfoItem.ClickListener() {
			@Override
			public void onClick() {
				EventAppSettingStore.getInstance().setSetEventLocation(false);
				location.setState(OFF);
				_adaper.notifyDataSetChanged();
			}
		}, ON).addState("Benutze Veranstaltungsort", "OFF", new TextInfoItem.ClickListener() {
			@Override
			public void onClick() {
				EventAppSettingStore.getInstance().setSetEventLocation(true);
				location.setState(ON);
				_adaper.notifyDataSetChanged();
			}
		}, OFF);
		
		dataSource.addState("Benutze Test-Api", "ON", new TextInfoItem.ClickListener() {
			@Override
			public void onClick() {
				dataSource.setState(OFF);
				EventAppSettingStore.getInstance().setSetTestApi(false);
				_adaper.notifyDataSetChanged();
			}
		}, ON).addState("Benutze Test-Api", "OFF", new TextInfoItem.ClickListener() {
			@Override
			public void onClick() {
				dataSource.setState(ON);
				EventAppSettingStore.getInstance().setSetTestApi(true);
				_adaper.notifyDataSetChanged();
			}
		}, OFF);
		
		randomCancledSessions.addState("Setze zufällige ausfallende Sessions", "ON", new TextInfoItem.ClickListener() {
			@Override
			public void onClick() {
				EventAppSettingStore.getInstance().setSetRandomCancledSessions(false);
				randomCancledSessions.setState(OFF);
				_adaper.notifyDataSetChanged();
			}
		}, ON).addState("Setze zufällige ausfallende Sessions", "OFF", new TextInfoItem.ClickListener() {
			@Override
			public void onClick() {
				EventAppSettingStore.getInstance().setSetRandomCancledSessions(true);
				randomCancledSessions.setState(ON);
				_adaper.notifyDataSetChanged();
			}
		}, OFF);
		
		// This runs after addState has registered both states on each item, so each item opens in
		// the state that matches the stored flag. For example, isSetTestApi() returning true
		// selects ON, and the next click on that item then stores false.
		date.setState(EventAppSettingStore.getInstance().isSetCurrentTime() ? ON : OFF);
		location.setState(EventAppSettingStore.getInstance().isSetEventLocation() ? ON : OFF);
		dataSource.setState(EventAppSettingStore.getInstance().isSetTestApi() ? ON : OFF);
		randomCancledSessions.setState(EventAppSettingStore.getInstance().isSetRandomCancledSessions() ? ON : OFF);
		
		// The order of these calls is the display order: the four switches first, then the reset
		// item last.
		_items.add(date);
		_items.add(location);
		_items.add(dataSource);
		_items.add(randomCancledSessions);
		_items.add(resetAppStore);
		
		// _items and _adaper come from SettingsActivity; the adapter is told once, after all items
		// are added, that its data changed.
		_adaper.notifyDataSetChanged();
	}
}
