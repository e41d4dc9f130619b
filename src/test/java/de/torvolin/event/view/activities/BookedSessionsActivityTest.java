/*
 * Robolectric tests of the favourites screen, which lists the sessions booked in
 * EventUserSettingStore behind a first row that offers to link an account. The first test books
 * sessions locally and then walks through the account dialog, a session tap and removal by long
 * tap. The second books through a server account, clears the account and checks that opening the
 * screen pulls the booking back and asks before reloading. Both tests share the singleton store
 * with the activity. The press helper finds a dialog button by its label and then drains the main
 * looper so that the button's callback has run before the next assertion.
 */
package de.torvolin.event.view.activities;

import static de.torvolin.event.view.activities.EventSessionListActivityTest.choose;
import static de.torvolin.event.view.activities.EventSessionListActivityTest.longTap;
import static de.torvolin.event.view.activities.SearchActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import de.torvolin.event.Answers;
import de.torvolin.event.AppTest;
import de.torvolin.event.model.EventUserSettingStore;
import de.torvolin.event.view.StringResources;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.model.server.ServerProcess;
import de.torvolin.kirchentag15.model.server.api.ServerProcessSessionBooking;

import java.util.List;

public class BookedSessionsActivityTest extends AppTest {

	/**
	 * The same singleton instance the activity reads, so bookings made here are what the screen
	 * lists, and removals made on screen are visible here.
	 */
	private final EventUserSettingStore store = EventUserSettingStore.getInstance();

	@Test
	public void listsTheFavouritesAndOffersAnAccount() throws Exception {
		store.bookSession("S6", true);
		store.bookSession("S2", true);
		BookedSessionsActivity booked = start(BookedSessionsActivity.class);
		ListView view = (ListView) booked.findViewById(android.R.id.list);
		// S6 was booked first, yet "Bibelarbeit am Morgen" (S2) comes first, so the list order
		// does not follow the order of booking.
		assertEquals(List.of("Bibelarbeit am Morgen", "Abendkonzert"), titles(view.getAdapter()));

		// the first row offers to synchronise: login, registration or no thanks
		view.getAdapter().getView(0, null, view).performClick();
		// "Anmelden" must start the login screen for a result, which is why
		// getNextStartedActivityForResult is checked rather than a plain start.
		press(ShadowAlertDialog.getLatestAlertDialog(), "Anmelden");
		assertEquals(EventLoginActivity.class.getName(), shadowOf(booked).getNextStartedActivityForResult().intent.getComponent().getClassName());
		view.getAdapter().getView(0, null, view).performClick();
		press(ShadowAlertDialog.getLatestAlertDialog(), "Registrieren");
		startNext(booked, RegisterAccountActivity.class);

		// Row 0 is the account row, so position 2 is the second session, "Abendkonzert"; the first
		// session sits at position 1, which the long tap below uses.
		view.performItemClick(null, 2, 2);
		assertTrue(texts(startNext(booked, SessionDetailsActivity.class).getWindow().getDecorView()).contains("Abendkonzert"));

		longTap(view, 1);
		choose("Aus Favouritenliste entfernen");
		// Removing "Bibelarbeit am Morgen" must both drop the row and clear the S2 booking in the
		// store.
		assertEquals(List.of("Abendkonzert"), titles(view.getAdapter()));
		assertFalse(store.sessionIsBooked("S2"));
	}

	@Test
	public void syncsWithTheServerAndOffersToReload() throws Exception {
		new Answers().register("anna@example.org", "geheim");
		store.setAccountData("anna@example.org", "geheim");
		SessionDetailsActivityTest.openingService().findViewById(R.id.sessionDetailsFavourButton).performClick();
		// Waits until the booking upload has finished, so the server holds the booking before the
		// local account is removed.
		waitFor(() -> !ServerProcess.isProcessRunning(ServerProcessSessionBooking.class));

		// the same account on a device without the booking: opening the favourites syncs
		store.removeAccount();
		store.setAccountData("anna@example.org", "geheim");
		BookedSessionsActivity booked = start(BookedSessionsActivity.class);
		ListView view = (ListView) booked.findViewById(android.R.id.list);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("Es wurden neue gemerkte Veranstaltungen geladen. Liste neu laden?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The fetched booking is not shown until the dialog is answered; before that the list is
		// still empty.
		assertEquals(0, view.getAdapter().getCount());
		press(ShadowAlertDialog.getLatestAlertDialog(), "Ja");
		assertEquals(List.of("Eröffnungsgottesdienst"), titles(view.getAdapter()));
		// the sync worked: no failure line
		assertFalse(texts(booked.getWindow().getDecorView()).contains(StringResources.getString(booked, R.array.booked_sessions_activity_updated_data_failured)));
	}

	/**
	 * Tries the positive, negative and neutral buttons in turn and clicks every one whose text
	 * equals the label; if none matches, nothing is clicked and no error is raised.
	 */
	private static void press(AlertDialog dialog, String button) {
		for (int which : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL }) {
			if (button.equals(dialog.getButton(which).getText().toString())) {
				dialog.getButton(which).performClick();
			}
		}
		// Runs the work the click posted to the main thread, such as the list refresh after "Ja".
		shadowOf(Looper.getMainLooper()).idle();
	}
}
