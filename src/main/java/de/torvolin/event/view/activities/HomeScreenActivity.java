/*
 * Renders a home screen with up to three upcoming booked sessions and up to three news items, both
 * rebuilt as plain view rows on every resume. Booked session ids come from the user settings store
 * and are resolved through the database, filtered to future, non-canceled sessions, and sorted.
 * News items are read from the database, stripped of nulls and sorted. On the first app start a
 * dialog offers login, and returning from it registers for the user-data update so the session
 * list is rebuilt when that process finishes. A static visibility flag keeps start() from
 * launching the screen while it is in the foreground.
 */
package de.torvolin.event.view.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.torvolin.event.model.EgNewsItemComperator;
import de.torvolin.event.model.EgSessionComperator;
import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.EventUserSettingStore;
import de.torvolin.event.model.database.entities.EgNewsItem;
import de.torvolin.event.model.database.entities.EgObject;
import de.torvolin.event.model.database.entities.EgRoom;
import de.torvolin.event.model.database.entities.EgSession;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.helper.CalendarIntentHelper;
import de.torvolin.event.model.server.ServerProcessUserDataUpdate;
import de.torvolin.event.view.StringResources;
import de.torvolin.event.view.elements.NewsItemListView;
import de.torvolin.event.view.elements.SessionListArrayAdapterData;
import de.torvolin.event.view.elements.SimpleTextView;
import de.torvolin.event.view.elements.listadapter.viewinitializer.EventNextSessionsViewInitializer;
import de.torvolin.event.view.helper.ListSeperator;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.activities.EgAbstractSwipeActivity;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.server.ServerProcess;
import de.torvolin.kirchentag15.model.server.ServerProcessListener;
import de.torvolin.kirchentag15.view.elements.AbstractSessionListView;
import de.torvolin.kirchentag15.view.helper.DialogHelper;
import de.torvolin.kirchentag15.view.helper.ListDialog;
import de.torvolin.kirchentag15.view.viewmodel.SessionVisualisationData;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.HomescreenNextSessionsListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeScreenActivity extends EgAbstractSwipeActivity {
	
	private static boolean _isVisible = false;
	
	private SessionListArrayAdapterData _sessionData;
	private ViewGroup _nextSessionsLayout;
	private ViewGroup _latestMessagesLayout;
	private LinearLayout _nextSessions;
	private LinearLayout _latestMessages;
	private HomescreenNextSessionsListAdapter _adapter;

	public static boolean isVisible() {
		return _isVisible;
	}
	
	@Override
	protected void onPause() {
		_isVisible = false;
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		// Marked visible before the views are rebuilt; onPause clears it again.
		_isVisible = true;
		super.onResume();
		refreshNextSessionData();
		refreshLatestMessagesData();
	}
	
	/**
	 * Does nothing when the screen is already in the foreground or no context is given.
	 */
	public static void start(Context intendingContext) {
		if (!isVisible() && intendingContext != null) {
			Intent i = new Intent(intendingContext, HomeScreenActivity.class);
			intendingContext.startActivity(i);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_screen_layout);
		
		initView();

		// The stored flag is cleared before the dialog appears, whichever button is later chosen,
		// so later creations of this screen don't offer it again.
		if (EventAppSettingStore.getInstance().getFirstAppStart()) {
			EventAppSettingStore.getInstance().setFirstAppStart(false);
			
			showFirstAppStartDialog();
		}
	}
	
	private void initView() {
		_nextSessions = (LinearLayout) findViewById(R.id.homeScreenNextSessionsListLayout);
		_latestMessages = (LinearLayout) findViewById(R.id.homeScreenLatestMessagesListLayout);
		
		_nextSessionsLayout = (ViewGroup) findViewById(R.id.homeScreenNextSessionsLayout);
		_latestMessagesLayout = (ViewGroup) findViewById(R.id.homeScreenLatestMessagesLayout);
	}
	
	private final Activity activity = this;
	
	private void showFirstAppStartDialog() {
		DialogHelper.showTwoButtonDialog(
				this,
				StringResources.getString(
						this, 
						R.array.first_app_start),
				getString(R.string.not_now), 
				null, 
				getString(R.string.first_app_start_synchronize),
				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						// Start the LoginActivity
						Intent i = new Intent(activity, EventLoginActivity.class);
						// Started for a result so that onActivityResult can react once the login
						// screen closes.
						activity.startActivityForResult(i, LOGIN_ACTIVITY_INTENT_KEY);
					}
				});
	}
	
	/**
	 * Request code matched in onActivityResult to recognise the return from the login screen.
	 */
	public static int LOGIN_ACTIVITY_INTENT_KEY = 4643;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code is accepted: the session list is rebuilt immediately, and again when a
		// running ServerProcessUserDataUpdate reports that it finished.
		if (requestCode == LOGIN_ACTIVITY_INTENT_KEY) {
			ServerProcess.registerAsListener(
					new ServerProcessListener() {
						@Override
						public void recognizeFinishedServerProcess() {
							refreshNextSessionData();
						}
						
						@Override
						public void recognizeFailedServerProcess() {
							// Do nothing
						}
					},
					ServerProcessUserDataUpdate.class);
			
			refreshNextSessionData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void refreshLatestMessagesData() {
		final List<EgNewsItem> newsItems = fetchLatestMessages();
		
		_latestMessages.removeAllViews();
		
		// The empty state shows an advice text followed by one separator.
		if (newsItems.size() == 0) {
			// No messages
			_latestMessages.addView(SimpleTextView.getView(this, StringResources.getString(this, R.array.homescreen_nomessages_advice)));
			_latestMessages.addView(ListSeperator.listSeperatorView(this));
		} else {
			// Show the latest messages
			for (int i = 0; i < newsItems.size(); i++) {
				// Copy of the loop index for the click listener, which opens the detail screen for
				// that news item.
				final int index = i;
				final NewsItemListView v = new NewsItemListView(this);
				v.setContent(newsItems.get(i));
				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The log tag is the anonymous listener's class name, since this refers to
						// the listener here.
						Log.i(this.getClass().toString(), "On Item clicked");
						MessageDetailActivity.start(newsItems.get(index).getNewsItemId(), activity);
					}
				});
				_latestMessages.addView(v);
				// Separators go only between items: three messages give two separators and no
				// trailing one.
				if (i < newsItems.size()-1) {
					_latestMessages.addView(ListSeperator.listSeperatorView(this));
				}
			}
		}
	}
	
	private void refreshNextSessionData()
	{
		final List<EgSession> data = fetchBookedSessions();
		// Initialize the view initializer
		EventNextSessionsViewInitializer viewInitializer = new EventNextSessionsViewInitializer();
		
		// Remove the old views
		_nextSessions.removeAllViews();
		
		// Kept in a field so that the click listeners read the data behind the rows currently
		// shown.
		_sessionData = new SessionListArrayAdapterData(data);
		
		if (data.size() == 0) {
			// Nothing booked yet
			View syncView = SimpleTextView.getView(this, StringResources.getString(this, R.array.homescreen_nonextsessions_advice));
			_nextSessions.addView(syncView);
		} else {
			// Show the next booked sessions
			for (int i = 0; i < _sessionData.count(); i++) {
				final int currentIndex = i;
				// A row's click opens the session details for the database record with the row's
				// long id; a long click opens the action dialog.
				AbstractSessionListView view = viewInitializer.getView(this, _sessionData.getData(i));
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SessionVisualisationData sessionData = _sessionData.getData(currentIndex);
						
						// provide the currently selected session
						EgSession session = DatabaseConnection.getConnection().getEgSessionWithLongId(sessionData.getLongSessionId());
						
						SessionDetailsActivity.start(session, true, activity);
					}
				});
				
				view.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						SessionVisualisationData session = _sessionData.getData(currentIndex);
						getOnLongClickAlertDialog(session);
						// Returning true consumes the long press so the normal click listener
						// doesn't also fire.
						return true;
					}
				});
				
				_nextSessions.addView(view);
				if (i < _sessionData.count()-1) {
					_nextSessions.addView(ListSeperator.listSeperatorView(this));
				}
			}
		}
		// Unlike the messages list, a separator is always appended at the end, even after the
		// empty-state advice; with two sessions the layout holds session, separator, session,
		// separator.
		_nextSessions.addView(ListSeperator.listSeperatorView(this));
	}
	
	
	/**
	 * Keeps only booked ids that resolve to a session that ends after the current time and is not
	 * canceled, sorts them with EgSessionComperator and returns at most the first three; five
	 * matches give the first three after sorting, and two matches give both.
	 */
	private List<EgSession> fetchBookedSessions() {
		List<EgSession> sessions = new ArrayList<EgSession>();
		for (String sessionStringId : EventUserSettingStore.getInstance().getAllBookedSessionIds()) {
			EgSession session = DatabaseConnection.getConnection().getEgSessionWithServerId(sessionStringId);
			if (session != null && session.getSessionEndEgDate().after(EgDate.getCurrentTime()) && !session.isCanceled()) {
				sessions.add(session);
			}
		}
		Collections.sort(sessions, new EgSessionComperator());
		return sessions.subList(0, Math.min(3, sessions.size()));
	}
	
	private List<EgNewsItem> fetchLatestMessages() {
		List<EgNewsItem> newsItems = DatabaseConnection.getConnection().getAllEgNewsItem();
		
		// Remove null values
		for (int i = newsItems.size(); i > 0; i--) {
			EgNewsItem item = newsItems.get(i-1);
			if (item == null) {
				newsItems.remove(i-1);
			}
		}
		
		Collections.sort(newsItems, new EgNewsItemComperator());
		// Limited to three like the session list; an empty database list yields an empty result
		// and the advice text.
		return newsItems.subList(0, Math.min(3, newsItems.size()));
	}
	
	private void getOnLongClickAlertDialog(final SessionVisualisationData session) {
		ListDialog dialog = new ListDialog(activity);
		dialog.setTitle(session.getSessionTitle());
		// The calendar action is only offered on API level 14 or higher, while the location action
		// is always offered.
		if (Build.VERSION.SDK_INT >= 14) {
			dialog.addItem(getString(R.string.add_to_calendar), new ListDialog.OnClickListener() {
				@Override
				public void onClick() {
					// Resolves the session again by its string server id, because the dialog only
					// holds the visualisation data.
					CalendarIntentHelper.startCalendarSessionIntent(activity, 
							// Fetch the egsession with the session id
							DatabaseConnection.getConnection().getEgSessionWithServerId(session.getSessionStringId()));
				}
			});
		}
		dialog.addItem(getString(R.string.show_location), new ListDialog.OnClickListener() {
			@Override
			public void onClick() {
				// Follows the session to its room and the room to its object, then shows that
				// object on the map.
				DatabaseConnection con = DatabaseConnection.getConnection();
				EgSession sessionWithId = con.getEgSessionWithServerId(session.getSessionStringId());
				EgRoom room = con.getEgRoomWithServerId(sessionWithId.getRoomId());
				EgObject obj = con.getEgObjectWithServerId(room.getObjectId());
				
				EventMapActivity.showLocation(activity, obj);
			}
		});
		dialog.show();
	}

}
