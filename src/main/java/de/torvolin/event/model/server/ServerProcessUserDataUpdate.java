/*
 * Runs the user-data sync in steps: run() dispatches on _status, and each step sets the next
 * status before calling finishedStatus(). With credentials, pending local booking changes are
 * pushed one by one. The server's booked sessions are then fetched and merged locally when they
 * hold ids that are not booked locally, and a session missing from the database first starts a
 * full data update. Both paths then push pending keyword subscription changes and download the
 * subscription list. A static flag marks a running instance from construction until success or
 * failure.
 */
package de.torvolin.event.model.server;

import android.util.Log;

import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.EventUserSettingStore;
import de.torvolin.event.model.Subscription;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.server.apiconnection.ApiConnectionPostSubscriptionRequest;
import de.torvolin.event.model.server.apiconnection.ApiConnectionSubscribedKeywordsRequest;
import de.torvolin.kirchentag15.model.helper.EgError;
import de.torvolin.kirchentag15.model.helper.SessionBookingProcess;
import de.torvolin.kirchentag15.model.server.ServerProcess;
import de.torvolin.kirchentag15.model.server.ServerProcessRunningListener;
import de.torvolin.kirchentag15.model.server.api.ServerProcessSessionBooking;
import de.torvolin.kirchentag15.model.server.api.apirequests.ApiConnectionGetBookedSessionList;
import de.torvolin.kirchentag15.model.server.api.apirequests.ApiConnectionPostSessionBooking;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Synchronises the session bookings and the keyword subscriptions of the user with the server.
 */
public class ServerProcessUserDataUpdate extends ServerProcess {

	/**
	 * Adds a changed-data callback to the process listener; recognizeFinishedServerProcess() is a
	 * no-op here, so implementations need not override it.
	 */
	public static abstract class UserDataServerProcessRunningListener implements ServerProcessRunningListener {
		@Override
		public void recognizeFinishedServerProcess() {}
		public abstract void recognizeUpdateChangedData();

		/**
		 * No-op listener used when the constructor receives null, so _userDataListener never needs
		 * a null check.
		 */
		private static UserDataServerProcessRunningListener DEFAULT = new UserDataServerProcessRunningListener() {

			@Override
			public void recognizeUpdateChangedData() {}
			@Override
			public void recognizeProcessIsAlreadyRunning() {}
			@Override
			public void recognizeFailedServerProcess() {}
		};
	}

	/**
	 * Most values name the last completed step, and run() maps several of them to the same action.
	 * With credentials the steps follow this list from top to bottom; without credentials the
	 * process starts at downloadSubscribedKeywords.
	 */
	private enum Status {
		/*pushing booking / cancel sessions*/ handleSessionBookingProcesses,
		handledAllSessionBookingProcesses,
		retrievingServerBookedSessions,
		updatingLocalBookedSessions,
		/*check whether the bought sessions are really existing*/ updatedLocalBookedSessions,
		checkedDownloadedSessionIds,
		downloadSubscribedKeywords,
		pushedSubscribedKeywords,
		downloadedSubscribedKeywords
	}

	/**
	 * Shared by all instances and read through isProcessRunning(); set to true in the constructor
	 * and to false only in finishedWithFailure() and finishSuccessful().
	 */
	private static Boolean _isProcessRunning = false;

	public static boolean isProcessRunning() {
		synchronized(_isProcessRunning) {
			return _isProcessRunning;
		}
	}

	private final String _username;
	private final String _password;
	private Status _status;
	private UserDataServerProcessRunningListener _userDataListener;
	private boolean _retrievedNewData;
	private List<ApiConnectionGetBookedSessionList.BookedSessions> _bookedSessionsFromServer;
	private SessionBookingProcess _sessionBookingProcess;


	public ServerProcessUserDataUpdate(UserDataServerProcessRunningListener listener, String username, String password) {
		super(listener);
		_userDataListener = listener == null ? UserDataServerProcessRunningListener.DEFAULT : listener;
		_username = username;
		_password = password;
		// Missing credentials skip all booking steps. run() maps downloadSubscribedKeywords to
		// pushing pending subscription changes before the download.
		if (_username == null || _password == null)
			_status = Status.downloadSubscribedKeywords;
		else
			_status = Status.handleSessionBookingProcesses;

		// Starts true so that a run without booking steps still reports changed data at the end;
		// only updateLocalBookedSessions() can clear it.
		_retrievedNewData = true;
		_bookedSessionsFromServer = null;
		synchronized(_isProcessRunning) {
			_isProcessRunning = true;
		}
	}


	/**
	 * On success the pushed process is deleted and _status stays at handleSessionBookingProcesses,
	 * so the next dispatch posts the following stored process. When none is left, the step moves
	 * on to fetching the server bookings. A failed post aborts the whole sync and leaves that
	 * process stored, since it is deleted only on success.
	 */
	private void postSessionBooking() {
		_sessionBookingProcess = EventUserSettingStore.getInstance().getNextServerBookingProcess();
		if (_sessionBookingProcess != null) {
				new ApiConnectionPostSessionBooking(new ApiConnectionPostSessionBooking.ApiConnectionSessionBookingListener() {

				@Override
				public void receivedSessionBookingSuccess() {
					EventUserSettingStore.getInstance().deleteSessionBookingProcess(_sessionBookingProcess);
					finishedStatus();
				}

				@Override
				public void failuredRequest(EgError error) {
					Log.e(ServerProcessSessionBooking.class.getSimpleName(), "Could not push "+_sessionBookingProcess.toString());
					finishedWithFailure();
				}
			}, _sessionBookingProcess);
		} else {
			_status = Status.handledAllSessionBookingProcesses;
			finishedStatus();
		}
	}

	/**
	 * _status is set before the scan so that both exits continue at the keyword step. Scanning
	 * from the end, the first session id the database lacks starts a full data update and returns.
	 * Its listener resumes this process when the update finishes or fails, or when an update is
	 * already running and registration fails. For example, server ids [A, B, C] with C unknown
	 * start the update at once; if all ids are known, the process continues directly.
	 */
	private void checkDownloadedSessionIds() {
		// check whether the server process updating all data has to be started
		DatabaseConnection db = DatabaseConnection.getConnection();
		_status = Status.checkedDownloadedSessionIds;
		for (int i = _bookedSessionsFromServer.size()-1; i>=0; i--) {
			if (db.getEgSessionWithServerId(_bookedSessionsFromServer.get(i).getSessionId()) == null) {
				// this session id is not already in our database.
				Log.e("UserDataUpdate", "Session with id = " + _bookedSessionsFromServer.get(i).getSessionId() + " is not in local Database");
				ServerProcess.startServerProcess(new ServerProcessUpdateAllData(new ServerProcessRunningListener() {
					@Override
					public void recognizeProcessIsAlreadyRunning() {
						// If another full update is already running, this listener waits on it;
						// only when registration fails does the sync continue at once.
						if (!ServerProcess.registerAsListener(this, ServerProcessUpdateAllData.class)) {
							finishedStatus();
						}
					}

					@Override
					public void recognizeFinishedServerProcess() {
						finishedStatus();
					}

					@Override
					public void recognizeFailedServerProcess() {
						finishedStatus();
					}
				}, EventAppSettingStore.getInstance().getLastUpdate(), null));
				// the listener above continues this process once the update has ended
				return;
			}
		}
		finishedStatus();
	}

	@Override
	protected void finishedWithFailure() {
		synchronized(_isProcessRunning) {
			_isProcessRunning = false;
		}
		super.finishedWithFailure();
	}

	@Override
	protected void finishSuccessful() {
		synchronized(_isProcessRunning) {
			_isProcessRunning = false;
		}
		// The changed-data callback fires before the superclass reports the finish.
		if (_retrievedNewData)
			_userDataListener.recognizeUpdateChangedData();
		super.finishSuccessful();
	}


	private void retrieveBookedSessions() {
		// Set before the request so that, once the list arrives and finishedStatus() runs, run()
		// dispatches updateLocalBookedSessions().
		_status = Status.retrievingServerBookedSessions;

		new ApiConnectionGetBookedSessionList(new ApiConnectionGetBookedSessionList.ApiConnectionGetBookedSessionListListener() {

			@Override
			public void failuredRequest(EgError error) {
				finishedWithFailure();
			}

			@Override
			public void getBookedSessionIds(List<ApiConnectionGetBookedSessionList.BookedSessions> bookedSessionIds) {
				_bookedSessionsFromServer = bookedSessionIds;
				finishedStatus();
			}
		}, _username, _password);
	}


	@Override
	public void run() {
		switch(_status) {
			// push session booking / cancel processes
			case handleSessionBookingProcesses:
				postSessionBooking();
				break;
			case handledAllSessionBookingProcesses:
				retrieveBookedSessions();
				break;
			case retrievingServerBookedSessions:
			case updatingLocalBookedSessions:
				updateLocalBookedSessions();
				break;
			case updatedLocalBookedSessions:
				checkDownloadedSessionIds();
				break;
			// Both paths meet here: pending local subscription changes are sent before the
			// server's list is fetched and stored.
			case checkedDownloadedSessionIds:
			case downloadSubscribedKeywords:
				pushSubscribedKeywords();
				break;


			case pushedSubscribedKeywords:
				downloadSubscribedKeywords();
				break;
			case downloadedSubscribedKeywords:
				finishSuccessful();
				break;
		}
	}

	/**
	 * Unlike postSessionBooking(), this loops by calling itself directly after each successful
	 * post, deleting that stored call first. An empty queue moves on to the download. A failed
	 * post aborts the sync and leaves the call stored.
	 */
	private void pushSubscribedKeywords() {
		final EventUserSettingStore.SubscriptionApiCall apiCall = EventUserSettingStore.getInstance().getNextSubscriptionApiCall();
		if (apiCall != null) {
			new ApiConnectionPostSubscriptionRequest(new ApiConnectionPostSubscriptionRequest.ApiConnectionPostSubscriptionRequestListener() {

				@Override
				public void postSubscriptionSuccess() {
					EventUserSettingStore.getInstance().deleteSeubscriptionApiCall(apiCall);
					// repeat
					Log.i(ServerProcessUserDataUpdate.class.getSimpleName(), "push subscription with id "+apiCall.keywordId+" successful");
					pushSubscribedKeywords();
				}

				@Override
				public void failuredRequest(EgError error) {
					Log.e(ServerProcessUserDataUpdate.class.getSimpleName(), "cannot push subscription with id "+apiCall.keywordId);
					finishedWithFailure();
				}
			}, apiCall.email, apiCall.password, apiCall.keywordId, apiCall.s);
		} else {
			_status = Status.pushedSubscribedKeywords;
			finishedStatus();
		}
	}

	/**
	 * Uses the credentials saved in EventUserSettingStore, not _username and _password.
	 */
	private void downloadSubscribedKeywords() {
		new ApiConnectionSubscribedKeywordsRequest(new ApiConnectionSubscribedKeywordsRequest.ApiConnectionSubscribedKeywordsRequestListener() {

			@Override
			public void getSubscriptionList(List<Subscription> subscriptions) {
				if (EventUserSettingStore.getInstance().hasSavedAccount()) {
					//update only the subscription, if the user is logged in with an account
					EventUserSettingStore.getInstance().setKeywordSubscriptions(subscriptions);
				}
				// The status advances even when the list is discarded because no account is saved.
				_status = Status.downloadedSubscribedKeywords;
				finishedStatus();
			}

			@Override
			public void failuredRequest(EgError error) {

				finishedWithFailure();
			}
		}, EventUserSettingStore.getInstance().getUsername(), EventUserSettingStore.getInstance().getPassword());
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName();
	}

	/**
	 * Compares the id sets in one direction only: new data means the server lists an id that is
	 * not booked locally. Local {1,2,3} with server {2,3} gives false, so nothing is refreshed and
	 * the missing-session check is skipped. Server {2,4} gives true, so the bookings are refreshed
	 * and then checked. An empty server list always gives false.
	 */
	private void updateLocalBookedSessions() {
		Set<String> myBookedSessions = EventUserSettingStore.getInstance().getAllBookedSessionIds();
		Set<String> downloadedSessionIds = new HashSet<String>();
		for (ApiConnectionGetBookedSessionList.BookedSessions booked : _bookedSessionsFromServer) {
			downloadedSessionIds.add(booked.getSessionId());
		}
		_retrievedNewData = !myBookedSessions.containsAll(downloadedSessionIds);
		if ((_retrievedNewData)) {
			_status = Status.updatingLocalBookedSessions;
			EventUserSettingStore.getInstance().refreshBookedSessionsWithServerInformation(_bookedSessionsFromServer,_username);
			// all new data should be in the database
			_status = Status.updatedLocalBookedSessions;
			finishedStatus();
		} else {
			_status = Status.checkedDownloadedSessionIds;
			finishedStatus();
		}
	}
}
