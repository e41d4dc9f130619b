/*
 * Lists the sessions the user has booked, loaded by resolving the booked ids from
 * EventUserSettingStore against the local database and sorting them. _sessionListAdapterData holds
 * the full booked list, and the adapter receives either that list or a copy filtered by the
 * cancelled and inactive flags. On each resume the list drops entries that are no longer booked,
 * and with a saved account a user data server update starts that can offer a reload. A login
 * started from the list registers a listener that reloads when that update finishes. A static
 * visibility flag, set in onResume and cleared in onPause, stops start from opening a second copy.
 */
package de.torvolin.event.view.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import de.torvolin.event.model.EgSessionComperator;
import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.EventUserSettingStore;
import de.torvolin.event.model.database.entities.EgObject;
import de.torvolin.event.model.database.entities.EgRoom;
import de.torvolin.event.model.database.entities.EgSession;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.helper.CalendarIntentHelper;
import de.torvolin.event.model.server.ServerProcessUserDataUpdate;
import de.torvolin.event.view.StringResources;
import de.torvolin.event.view.elements.BookedSessionListArrayAdapterData;
import de.torvolin.event.view.elements.FilterSessionsDialog;
import de.torvolin.event.view.elements.listadapter.viewinitializer.EventBookedSessionSynchronizationViewInitializer;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.activities.EgAbstractSwipeActivity;
import de.torvolin.kirchentag15.model.helper.SessionListFilterService;
import de.torvolin.kirchentag15.model.server.ServerProcess;
import de.torvolin.kirchentag15.model.server.ServerProcessListener;
import de.torvolin.kirchentag15.view.helper.DialogHelper;
import de.torvolin.kirchentag15.view.helper.ListDialog;
import de.torvolin.kirchentag15.view.viewmodel.SessionVisualisationData;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.BookedSessionListAdapterData;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.BookedSessionListArrayAdapter;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.SessionListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows all Sessions, that are booked by the User.
 *
 */
public class BookedSessionsActivity extends EgAbstractSwipeActivity {

	/**
	 * Shared by every instance. It is true between onResume and onPause, and start reads it.
	 */
	private static boolean _isVisible = false;

	
	/*
	 * Dialog and Alert Dialog requests
	 */

	private static int LOGIN_REQUST_TYPE = 67607;




    /*
     * Attributes
     */

    private boolean showCancledSessions;

    /**
     * Filter flags, read from EventAppSettingStore in onCreate. The filter dialog changes only
     * these fields, not the stored settings.
     */
    private boolean showInactiveSessions;

    /**
     * Shows how many booked sessions the filter hides. It is hidden when none are.
     */
    protected TextView _notShownSessionsAmount;

    private ListView _listView;

	private BookedSessionListArrayAdapter _adapter;

	/**
	 * Full unfiltered booked list; the adapter may hold a filtered subset.
	 */
	private BookedSessionListAdapterData _sessionListAdapterData;

	private final Activity _activity = this;


	public static boolean isVisible() {
		return _isVisible;
	}

	@Override
	protected void onPause() {
		_isVisible = false;
		super.onPause();
	}
	

	/*
	 * using custom action bar. To recognize the onCreateOptionsMenu
	 */

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Returning true lets the inflated filter menu be shown.
		getSupportMenuInflater().inflate(getMenuId(), menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {

		if (item.getItemId() == this.getSettingsMenuItemId()) {
			openFilterOptions();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/*
	 * To recognize the menu button on devices without action bar
	 */

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {

		// The hardware menu key opens the filter dialog and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			final String labelString = EventSessionListActivity.class.getSimpleName();
			Log.d(labelString, "MENU pressed");
			openFilterOptions();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}	

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

        //update booked session data on succesfull login
		if (requestCode == LOGIN_REQUST_TYPE && resultCode == EventLoginActivity.LOGIN_SUCCESS) {
			// After a successful login the list is rebuilt once a ServerProcessUserDataUpdate
			// finishes; a failed process only shows a toast.
			ServerProcess.registerAsListener(new ServerProcessListener() {
				@Override
				public void recognizeFinishedServerProcess() {
                    updateAdapterData();
				}

				@Override
				public void recognizeFailedServerProcess() {
					Toast.makeText(_activity, getString(R.string.booked_sessions_connection_error), Toast.LENGTH_LONG).show();
				}
			}, ServerProcessUserDataUpdate.class);
		}
	}


	/*
	 * End of using action bar
	 */
	
	private static List<EgSession> fetchNewData() {
		// Ids with no matching session in the database are skipped, so the result can be shorter
		// than the stored id list.
		List<EgSession> sessions = new ArrayList<EgSession>();
        Iterable<String> allBookedSessionIds = EventUserSettingStore.getInstance().getAllBookedSessionIds();

        for (String sessionStringId : allBookedSessionIds) {
            EgSession session = DatabaseConnection.getConnection().getEgSessionWithServerId(sessionStringId);
            if (session != null) {
                sessions.add(session);
            }
        }

		Collections.sort(sessions, new EgSessionComperator());

		return sessions;
	}	

	public static void start(final Context intendingContext) {
		
		// Skips starting when this screen is already visible or there is no context.
		if (! isVisible() && intendingContext != null) {
			Intent intent = new Intent(intendingContext, BookedSessionsActivity.class);
			intendingContext.startActivity(intent);
		}
	}


    /**
     * Get the menu that contains the filter options.
     * @return The id of the menu to display
     */
    private int getMenuId() {
        return R.menu.session_list_activity;
    }

	/**
	 * Gets the menuItem (from menu of action bar) that contains the filter options
	 * @return the menu_id for filtering
	 */
	private int getSettingsMenuItemId() {
		return R.id.action_filter_settings;
	}

	/*
	 * Activity lifecycle
	 */

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.booked_session_activity);
        // Title and status text use array resources, so StringResources picks the entry for the
        // current event.
        getSupportActionBar().setTitle(StringResources.getString(this, R.array.title_activity_booked_sessions));
        TextView tv = (TextView) findViewById(R.id.bookedSessionUpdateStatusTextView);
        tv.setText(StringResources.getString(this, R.array.booked_sessions_activity_updated_data_failured));

        _notShownSessionsAmount = (TextView) findViewById(R.id.sessionListNotShownSessions);
        _notShownSessionsAmount.setVisibility(View.GONE);

		this.showCancledSessions = EventAppSettingStore.getInstance().isShowCancledSessions();
        this.showInactiveSessions = EventAppSettingStore.getInstance().isShowInactiveSessions();

        configureList();
	}


	/**
	 * Creates the full data and the adapter and attaches the item long-press handler. The adapter
	 * is told whether an account is saved and reports session taps and taps on the synchronise
	 * entry.
	 */
	protected void configureList() {
        this._listView = (ListView) this.findViewById(android.R.id.list);
		this._sessionListAdapterData = new BookedSessionListArrayAdapterData(fetchNewData());
        this._adapter = new BookedSessionListArrayAdapter(this, _sessionListAdapterData, EventUserSettingStore.getInstance().hasSavedAccount(), _listView,
                new BookedSessionListArrayAdapter.OnSynchronizeFavouritesClickedListener() {

                    @Override
                    public void onSessionClicked(final long sessionId) {
                        SessionDetailsActivity.start(DatabaseConnection.getConnection().getEgSessionWithLongId(sessionId), true, _activity);
                    }

                    @Override
                    public void onSynchronizeFavouritesClicked() {
                        // Login is started for a result with LOGIN_REQUST_TYPE so onActivityResult
                        // can reload afterwards; registration is started without a result, and "no
                        // thanks" has no action.
                        DialogHelper.showThreeButtonDialog(_activity, StringResources.getString(_activity, R.array.synchronize_app_text), getString(R.string.login), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                Intent intent = new Intent(_activity, EventLoginActivity.class);
                                _activity.startActivityForResult(intent, LOGIN_REQUST_TYPE);
                            }
                        }, getString(R.string.register), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                Intent intent = new Intent(_activity, RegisterAccountActivity.class);
                                _activity.startActivity(intent);
                            }
                        }, getString(R.string.no_thanks), null);
                    }
                }, new EventBookedSessionSynchronizationViewInitializer());
        _listView.setAdapter(_adapter);
        _listView.setOnItemLongClickListener(onLongClickListener());
    }

	@Override
	protected void onResume() {
		super.onResume();
		_isVisible = true;
		EventUserSettingStore store = EventUserSettingStore.getInstance();
		// Prunes unbooked sessions before the server update, because a booking may have been
		// removed on another screen while this one was paused.
		refreshBookedSessionData();
		_adapter.notifyDataSetChanged();
		if (store.hasSavedAccount()) {

			// Only a changed-data result reaches the user, as a yes/no dialog where yes reloads
			// from the database. An already running process and a failure are ignored.
			ServerProcess.startServerProcess(new ServerProcessUserDataUpdate(new ServerProcessUserDataUpdate.UserDataServerProcessRunningListener() {

				@Override
				public void recognizeUpdateChangedData() {
					this.showRefreshViewDialog();
				}
				
				protected void showRefreshViewDialog() {
					DialogHelper.showTwoButtonDialog(_activity, getString(R.string.booked_sessions_activity_updated_data_succesful), getString(R.string.yes),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(final DialogInterface dialog, final int which) {
                                    updateAdapterData();
								}
							}, getString(R.string.no), null);
				}

				@Override
				public void recognizeProcessIsAlreadyRunning() {
					// ignore
				}

				@Override
				public void recognizeFailedServerProcess() {
					// ignore

				}
			}, store.getUsername(), store.getPassword()));
		}

	}

	/**
	 * Walks from the last index down, so removing index i does not shift entries not yet visited.
	 * Example: with 3 entries, removing index 1 leaves index 0 still valid.
	 */
	private void refreshBookedSessionData() {
		//remove not booked sessions from list
		for (int i = this._sessionListAdapterData.count() - 1; i >= 0; i--) {
			if (! EventUserSettingStore.getInstance().sessionIsBooked(this._sessionListAdapterData.getData(i).getSessionStringId())) {
				this._sessionListAdapterData.removeDataElement(i);
			}
		}
		this.refreshVisibleDataElements();
	}

	private void getOnLongClickAlertDialog(final SessionVisualisationData session) {
		ListDialog dialog = new ListDialog(this._activity);
		dialog.setTitle(session.getSessionTitle());
		// Removes the entry from the full list, refreshes what is shown and marks the session as
		// not booked in the store.
		dialog.addItem("Aus Favouritenliste entfernen", new ListDialog.OnClickListener() {

			@Override
			public void onClick() {
				_sessionListAdapterData.removeDataElement(session.getSessionStringId());
				refreshVisibleDataElements();
				EventUserSettingStore.getInstance().bookSession(session.getSessionStringId(), false);
			}
		});
		// The calendar entry is offered only on API level 14 and up.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			dialog.addItem(this.getString(R.string.add_to_calendar), new ListDialog.OnClickListener() {

				@Override
				public void onClick() {
					CalendarIntentHelper.startCalendarSessionIntent(_activity, DatabaseConnection.getConnection().getEgSessionWithServerId(session.getSessionStringId()));
				}
			});
		}
		dialog.addItem(this.getString(R.string.show_location), new ListDialog.OnClickListener() {

			@Override
			public void onClick() {
				// Resolves the map target through three lookups: session to room by room id, then
				// room to object by object id.
				DatabaseConnection con = DatabaseConnection.getConnection();
				EgSession egSession = con.getEgSessionWithServerId(session.getSessionStringId());
				EgRoom room = con.getEgRoomWithServerId(egSession.getRoomId());
				EgObject obj = con.getEgObjectWithServerId(room.getObjectId());
				EventMapActivity.showLocation(_activity, obj);
			}
		});
		dialog.show();
	}

	private AdapterView.OnItemLongClickListener onLongClickListener() {
		AdapterView.OnItemLongClickListener result = new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int pos, final long id) {
                // The position indexes the adapter's current, possibly filtered, data, so it
                // matches the row pressed. Returning true consumes the long press.
                getOnLongClickAlertDialog(_adapter.getItem(pos));
                return true;
            }
		};
		return result;
	}


	/**
	 * Opens up a filter option dialog.
	 * This dialog contains information about what objects and items can be filtered.
	 */
	protected void openFilterOptions() {
        FilterSessionsDialog.getDialog(this, new FilterSessionsDialog.FilterSessionsListener() {

            @Override
            public void onPastSessions(final boolean showPastSessions) {
                showInactiveData(showPastSessions);
            }

            @Override
            public void onCancledSessions(final boolean showCancledSessions) {
                showCancledData(showCancledSessions);
            }
        }).show();
	}

	/**
	 * Refreshes only when the flag actually changes.
	 */
	protected void showCancledData(final boolean show) {
		// gather changes
		if (show != this.showCancledSessions) {
			this.showCancledSessions = show;
			this.refreshVisibleDataElements();
		}
	}

	/**
	 * Does nothing until both the data and the adapter exist. The hidden-count label is reset
	 * first, so it stays hidden when nothing is filtered out.
	 */
	private void refreshVisibleDataElements() {
		if (this._sessionListAdapterData != null && this._adapter != null) {
            _notShownSessionsAmount.setVisibility(View.GONE);

			if (this.showCancledSessions && this.showInactiveSessions) {
				this._adapter.setData(this._sessionListAdapterData);
			} else {
				// The service takes "hide" flags, hence the negations. The count shown is the full
				// size minus the filtered size. Example: 5 booked and 3 shown gives "2 nicht
				// angezeigte Veranstaltungen"; a difference of 1 uses the singular text.
				SessionListAdapter.SessionListAdapterData list = SessionListFilterService.getVisualizationList(this._sessionListAdapterData, ! this.showInactiveSessions, ! this.showCancledSessions);
				this._adapter.setData(list);

                int difference = _sessionListAdapterData.count() - list.count();
                if (difference > 1) {
                    _notShownSessionsAmount.setText(difference + " nicht angezeigte Veranstaltungen");
                    _notShownSessionsAmount.setVisibility(View.VISIBLE);
                } else if (difference == 1){
                    _notShownSessionsAmount.setText("Eine nicht angezeigte Veranstaltung");
                    _notShownSessionsAmount.setVisibility(View.VISIBLE);
                }
			}
		}
	}

	protected void showInactiveData(final boolean show) {
		// gather changes
		if (show != this.showInactiveSessions) {
			this.showInactiveSessions = show;
			this.refreshVisibleDataElements();
		}
	}

	
	/**
	 * Replaces the full list with a fresh database read. The adapter only sees it through the
	 * following refresh.
	 */
	private void updateAdapterData() {
		_sessionListAdapterData = new BookedSessionListArrayAdapterData(fetchNewData());
		this.refreshVisibleDataElements();
	}
	
}
