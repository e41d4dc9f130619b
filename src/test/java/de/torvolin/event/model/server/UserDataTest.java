/*
 * Tests the user's data on the server: posting bookings and keyword subscriptions, the user data
 * update that brings both back to a device, a refused booking that stays queued, and the keyword
 * subscription dialog. Accounts are created on the server with Answers.register and stored on the
 * device with setAccountData. Outcomes are read from Answers listeners, or for the user data
 * update from the list that runUserDataUpdate collects.
 */
package de.torvolin.event.model.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import de.torvolin.event.Answers;
import de.torvolin.event.AppTest;
import de.torvolin.event.model.CfSubscriptionPoster;
import de.torvolin.event.model.EventUserSettingStore;
import de.torvolin.event.model.Subscription;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.server.apiconnection.ApiConnectionPostSubscriptionRequest;
import de.torvolin.event.model.server.apiconnection.ApiConnectionSubscribedKeywordsRequest;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.model.server.ServerProcess;
import de.torvolin.kirchentag15.model.server.ServerProcessRunningListener;
import de.torvolin.kirchentag15.model.server.api.ServerProcessSessionBooking;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class UserDataTest extends AppTest {
	private static final String EMAIL = "anna@example.org";
	private static final String PASSWORD = "geheim";
	private final Answers answers = new Answers();
	private final EventUserSettingStore store = EventUserSettingStore.getInstance();

	/**
	 * Booking sync: a booking is posted; on a device without it the user data update brings the
	 * server's booking and subscription, and a full update brings the booked session missing
	 * locally.
	 */
	@Test
	public void bookingsAndSubscriptionsReachTheServerAndComeBack() throws Exception {
		// The account must exist on the server before the booking is posted; the second test shows
		// what happens when it does not.
		register();
		store.setAccountData(EMAIL, PASSWORD);
		store.bookSession("S2", true);
		ServerProcess.startServerProcess(new ServerProcessSessionBooking(answers.listener(ServerProcessRunningListener.class)));
		assertEquals("recognizeFinishedServerProcess", answers.next());
		// Constructing the request already sends it, and its outcome arrives through the listener.
		new ApiConnectionPostSubscriptionRequest(answers.listener(ApiConnectionPostSubscriptionRequest.ApiConnectionPostSubscriptionRequestListener.class), EMAIL, PASSWORD, "K3", true);
		assertEquals("postSubscriptionSuccess", answers.next());

		// Removing and re-adding the account makes the device one without the server's bookings,
		// and deleting S2's row means only a full update can bring the session back.
		store.removeAccount();
		store.setAccountData(EMAIL, PASSWORD);
		DatabaseConnection db = DatabaseConnection.getConnection();
		db._daoEgSession.delete(db.getEgSessionWithServerId("S2"));
		// "changed" shows that the update brought data the device lacked; the full update it leads
		// to is awaited inside runUserDataUpdate.
		assertEquals("[changed, finished]", runUserDataUpdate().toString());
		assertEquals(Set.of("S2"), store.getAllBookedSessionIds());
		assertEquals(Set.of("K3"), store.getKeywordSubscriptions().keySet());
		assertNotNull(db.getEgSessionWithServerId("S2"));
	}

	/** A booking the server refuses stays queued and ends the process; the next user data update posts it. */
	@Test
	public void refusedBookingIsSentByTheNextUserDataUpdate() throws Exception {
		store.setAccountData(EMAIL, PASSWORD);
		store.bookSession("S2", true);
		ServerProcess.startServerProcess(new ServerProcessSessionBooking(answers.listener(ServerProcessRunningListener.class)));
		// The account exists only on the device, so the server refuses the booking, and the
		// booking stays queued.
		assertEquals("recognizeFailedServerProcess", answers.next());
		assertNotNull(store.getNextServerBookingProcess());
		// The user data update posts the queued booking first, and fails while the server still
		// lacks the account.
		assertEquals("[failed]", runUserDataUpdate().toString());

		register();
		// Once the account is registered, the queued booking is posted and the queue is empty.
		assertEquals("[finished]", runUserDataUpdate().toString());
		assertNull(store.getNextServerBookingProcess());
	}

	/** Keyword subscription: "yes" in the crowdfunding dialog (here without an account) posts the subscription and tells the listener. */
	@Test
	public void crowdfundingYesPostsTheSubscription() throws Exception {
		// A bare Activity is enough to host the dialog.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new CfSubscriptionPoster().startSubscriptionProcess(activity, DatabaseConnection.getConnection().getEgActivityKeywordWithServerId("K3"),
				answers.listener(CfSubscriptionPoster.CfSubscriptionPosterListener.class), "mit Konto", "ohne Konto", false);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.editTextDialogEditText)).setText(EMAIL);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("postedSubscriptionSuccessful", answers.next());

		// Asks the server for the keywords subscribed under the address.
		new ApiConnectionSubscribedKeywordsRequest(answers.listener(ApiConnectionSubscribedKeywordsRequest.ApiConnectionSubscribedKeywordsRequestListener.class), EMAIL, null);
		assertEquals("getSubscriptionList", answers.next());
		// answers.value is expected to hold the list passed to the callback; the cast is
		// unchecked.
		assertEquals("K3", ((List<Subscription>) answers.value).get(0).keywordId);
	}

	/** Runs the user data update with the stored account until it has ended; returns its callbacks. */
	private List<String> runUserDataUpdate() throws Exception {
		final List<String> calls = new ArrayList<String>();
		ServerProcess.startServerProcess(new ServerProcessUserDataUpdate(new ServerProcessUserDataUpdate.UserDataServerProcessRunningListener() {
			public void recognizeUpdateChangedData() { calls.add("changed"); }
			public void recognizeFinishedServerProcess() { calls.add("finished"); }
			public void recognizeFailedServerProcess() { calls.add("failed"); }
			public void recognizeProcessIsAlreadyRunning() { calls.add("running"); }
		}, store.getUsername(), store.getPassword()));
		// Waits until both the user data update and any full update started from it have ended.
		waitFor(() -> !ServerProcess.isProcessRunning(ServerProcessUserDataUpdate.class)
				&& !ServerProcess.isProcessRunning(ServerProcessUpdateAllData.class));
		// The pause and the looper run let callbacks posted to the main thread near the end arrive
		// before the list is returned.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		return calls;
	}

	private void register() throws Exception {
		answers.register(EMAIL, PASSWORD);
	}
}
