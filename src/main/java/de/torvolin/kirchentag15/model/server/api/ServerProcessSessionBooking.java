/*
 * Pushes queued session bookings to the server one at a time. run takes the next booking from the
 * user settings store and posts it. On success the booking is deleted and finishedStatus calls run
 * again, so the loop continues until no booking is left, which counts as a successful finish. A
 * failed post ends the process with a failure.
 */
package de.torvolin.kirchentag15.model.server.api;

import android.util.Log;

import de.torvolin.kirchentag15.model.helper.EgError;
import de.torvolin.kirchentag15.model.helper.SessionBookingProcess;
import de.torvolin.kirchentag15.model.server.ServerProcess;
import de.torvolin.kirchentag15.model.server.ServerProcessRunningListener;
import de.torvolin.kirchentag15.model.server.api.apirequests.ApiConnectionPostSessionBooking;
import de.torvolin.kirchentag15.model.store.EgUserSettingStore;

public class ServerProcessSessionBooking extends ServerProcess {
	private SessionBookingProcess _sessionBookingProcess = null;

	public ServerProcessSessionBooking(ServerProcessRunningListener listener) {
		super(listener);
	}

	private void postSessionBooking() {
		// A null booking means nothing is queued, which counts as success.
		if (_sessionBookingProcess != null) {
			new ApiConnectionPostSessionBooking(
					new ApiConnectionPostSessionBooking.ApiConnectionSessionBookingListener() {
						@Override
						public void failuredRequest(EgError error) {
							Log.e(ServerProcessSessionBooking.class
									.getSimpleName(), "Could not push "
									+ _sessionBookingProcess.toString());
							// The booking stays queued for the next user data update.
							finishedWithFailure();
						}

						@Override
						public void receivedSessionBookingSuccess() {
							// Deleting first matters because finishedStatus may call run, which
							// reads the next booking from the store.
							EgUserSettingStore.getInstance().deleteSessionBookingProcess(
									_sessionBookingProcess);
							finishedStatus();
						}
					}, _sessionBookingProcess);
		} else {
			finishSuccessful();
		}
	}

	@Override
	protected void finishedWithFailure() {
		super.finishedWithFailure();
	}

	@Override
	protected void finishSuccessful() {
		super.finishSuccessful();
	}

	@Override
	public void run() {
		_sessionBookingProcess = EgUserSettingStore.getInstance()
				.getNextServerBookingProcess();
		postSessionBooking();
	}

}
