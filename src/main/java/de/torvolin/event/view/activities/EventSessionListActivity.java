package de.torvolin.event.view.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import de.torvolin.event.model.EventUserSettingStore;
import de.torvolin.event.model.database.entities.EgObject;
import de.torvolin.event.model.database.entities.EgRoom;
import de.torvolin.event.model.database.entities.EgSession;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.helper.CalendarIntentHelper;
import de.torvolin.event.view.elements.EventSessionVisualisationData;
import de.torvolin.event.view.elements.listadapter.viewinitializer.EventSessionListAdapterViewInitializer;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.activities.EgAbstractSwipeListActivity;
import de.torvolin.kirchentag15.model.helper.EgAccessibilityService;
import de.torvolin.kirchentag15.model.helper.ObjectSerializer;
import de.torvolin.kirchentag15.model.helper.SessionListFilterService;
import de.torvolin.kirchentag15.model.store.EgAppSettingStore;
import de.torvolin.kirchentag15.view.helper.ListDialog;
import de.torvolin.kirchentag15.view.viewmodel.SessionVisualisationData;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.SessionListAdapter;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.SessionVisualisationDataListArrayAdapterData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the Session List Activity with filter options for cancelled and inactive sessions.
 * 
 *
 * use {@link #start(SessionListAdapter.SessionListAdapterData, boolean, Context)} to start Activity
 * 
 */
public class EventSessionListActivity extends EgAbstractSwipeListActivity {	
	/**
	 * Attribute INTENT_DATA_KEY.
	 * {@value}
	 */
	private final static String INTENT_DATA_KEY = "KatholikentagSessionListActivity_DATA_KEY";

	/**
	 * Attribute _showButtonData.
	 * Location button flags handed over by start, by intent key.
	 */
	private static final HashMap<String,Boolean>_showButtonData=new HashMap<String,Boolean>();

	/**
	 * Attribute _data.
	 * Session lists handed over by start, by intent key.
	 */
	private static final HashMap<String,SessionListAdapter.SessionListAdapterData> _data = new HashMap<String,SessionListAdapter.SessionListAdapterData>();

	/**
	 * Attribute _sessionListAdapterData.
	 * the Session List shown in the list view.
	 */
	private SessionListAdapter.SessionListAdapterData _sessionListAdapterData;

	/**
	 * Attribute _adapter.
	 * ListAdapter to SessionList. 
	 * _adapter controls data, which is set in ListView.
	 */
	protected SessionListAdapter _adapter;

	/**
	 * Attribute _showButtonLocationdetails.
	 * Variable with true or false to Show Button at Location
	 */

	private boolean _showButtonLocationdetails;

	/**
	 * Attribute showCancledSessions.
	 * Variable with true or false to Show Cancled Sessions or Not (Filter)
	 */
	private boolean showCancledSessions;

	/**
	 * Attribute showInactiveSessions.
	 * Variable with true or false to Show Inactive Sessions or Not (Filter)
	 */		
	private boolean showInactiveSessions;

	/**
	 * Attribute _notShownSessionsAmount.
	 * Info TextView, which shows, How many Sessions are not shown. (Becourse of Sessions Filter)
	 */	
	protected TextView _notShownSessionsAmount;

	/**
	 * Attribute SESSION_ID_LIST_KEY
	 *
	 */
	private String SESSION_ID_LIST_KEY = "SESSIONIDLISTKEY";

	/**
	 * Attribute SELECTED_INDEX_KEY
	 *
	 */
	private String SELECTED_INDEX_KEY = "SELECTEDINDEXKEY";

	/**
	 * Attribute SHOW_BUTTON_KEY
	 */
	private String SHOW_BUTTON_KEY = "SHOWBUTTONKEY";

	/**
	 * Gives the anonymous listeners a reference to the activity, where "this" would be the
	 * listener.
	 */
	private final Activity _activity=this;


	/**
	 * method to push Data (_sessionListAdapterData) from outside to EventSessionListActivity
	 * @param sessionlistData sessions list
	 * @param showButtonLocationdetails Sessions AlertDialog with button LocationDetail
	 * @param intendingContext the intending Activity for push data into EventSessionListActivity
	 */
	public static void start(SessionListAdapter.SessionListAdapterData sessionlistData, boolean showButtonLocationdetails, Context intendingContext){		
		// The intent only carries this string key; the session list and the location flag are
		// handed over through the static maps under it, since the list object itself is not put
		// into the intent. Two calls in the same millisecond produce the same key.
		String newKey = System.currentTimeMillis()+ ""; //unique key
		_showButtonData.put(newKey, showButtonLocationdetails);
		_data.put(newKey, sessionlistData);

		Intent intent=new Intent(intendingContext,EventSessionListActivity.class);
		intent.putExtra(INTENT_DATA_KEY,newKey);
		intendingContext.startActivity(intent);
	}

	/**
	 * loads ui Elements (Layouts), Filter Options, Lists and Objects.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.session_list_layout);
		showCancledSessions = EgAppSettingStore.getInstance().isShowCancledSessions();
		showInactiveSessions = EgAppSettingStore.getInstance().isShowInactiveSessions();

		// Looked up before loading data, since refreshVisibleDataElements writes to it.
		_notShownSessionsAmount = (TextView)findViewById(R.id.sessionListNotShownSessions);
		_notShownSessionsAmount.setVisibility(View.GONE);

		// The adapter must exist before loading, because refreshVisibleDataElements does nothing
		// while _adapter is null.
		initializeListView();
		loadActivityData();
	}

	/**
	 * create Options menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getSupportMenuInflater();
		menuInflater.inflate(getMenuId(), menu);
		return true;
	}

	/**
	 * Handle Clicks of filter Buttons
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result;

		// Only the filter item is handled here; other items go to the superclass.
		if(item.getItemId() == getSettingsMenuItemId()) {
			openFilterOptions();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	/**
	 * Stores the session ids and the location button flag in the preferences in the background.
	 */
	private void persistIntentData(){
		new AsyncTask<Void, Void, Void>(){
			@Override
			protected Void doInBackground(Void... params) {
				// getPreferences is one store per activity class, so each started list overwrites
				// the previously persisted one.
				SharedPreferences p = getPreferences(MODE_PRIVATE);

				ArrayList<String> sessionIdList = new ArrayList<String>(_sessionListAdapterData.count());

				SharedPreferences.Editor e = p.edit();
				// Only server ids are stored; loadPersistedIntentData rebuilds the entries from
				// the database, so it reflects the current session rows.
				for(int i=0; i<_sessionListAdapterData.count(); i++){
					sessionIdList.add(_sessionListAdapterData.getData(i).getSessionStringId());
				}

				try {
					e.putString(SESSION_ID_LIST_KEY, ObjectSerializer.serialize(sessionIdList));
				} catch (IOException ex) {
					// An empty value is still written so that both keys exist and
					// loadPersistedIntentData takes its branch; a failed deserialize there yields
					// an empty list.
					e.putString(SESSION_ID_LIST_KEY, "");
				}

				e.putBoolean(SHOW_BUTTON_KEY, _showButtonLocationdetails);
				e.commit(); 

				return null;
			}

		}.execute();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// The hardware menu key opens the filter dialog directly.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			Log.d(EventSessionListActivity.class.getSimpleName(), "MENU pressed");
			openFilterOptions();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Open vaious Filter Options for in EventSessionListActivity
	 */
	protected void openFilterOptions() { 
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.FilterSessionsItem));

		LayoutInflater inflater = getLayoutInflater();

		View filterSessionsDialog = inflater.inflate(R.layout.filter_sessions_layout, null);		

		//Open Show Cancelled Sessions Button
		final ToggleButton cancledSessionsButton=(ToggleButton)filterSessionsDialog.findViewById(R.id.filterSessionsToggleCancledSessions);
		// The toggles start from the stored settings, which are also what onCreate reads.
		cancledSessionsButton.setChecked(EgAppSettingStore.getInstance().isShowCancledSessions());

		//Open Show Inactive Sessions Button
		final ToggleButton inactiveSessionsButton=(ToggleButton)filterSessionsDialog.findViewById(R.id.filterSessionsToggleInactiveSessions);
		inactiveSessionsButton.setChecked(EgAppSettingStore.getInstance().isShowInactiveSessions());


		builder.setView(filterSessionsDialog)

		// Add action buttons
		.setPositiveButton("Anwenden", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				//Filter options
				//Options Cancelled
				final boolean showCancled = cancledSessionsButton.isChecked();

				//Options Inactive
				final boolean showInactive = inactiveSessionsButton.isChecked();
				final EgAppSettingStore store = EgAppSettingStore.getInstance();

				// Persists the choice first so it also applies the next time the list opens, then
				// updates this screen.
				store.setShowCancledSessions(showCancled);
				store.setShowInactiveSessions(showInactive);

				showCancledData(showCancled);
				showInactiveData(showInactive);
			}
		})
		.setNegativeButton("Abbrechen", null);
		builder.create().show();
	}

	@SuppressWarnings("unchecked")
	private boolean loadPersistedIntentData(){
		boolean loadedSuccessful = false;
		SharedPreferences p = getPreferences(MODE_PRIVATE);

		if(p.contains(SESSION_ID_LIST_KEY) && p.contains(SHOW_BUTTON_KEY)){
			ArrayList<SessionVisualisationData> visualizationDataList = new ArrayList<SessionVisualisationData>();
			ArrayList<String> sessionIds;

			try {
				// Any deserialization failure, including a stored empty value, ends in an empty
				// list instead of an exception.
				sessionIds = (ArrayList<String>)ObjectSerializer.deserialize(getPreferences(MODE_PRIVATE).getString(SESSION_ID_LIST_KEY, ""));
			} catch (Exception e) {
				sessionIds = new ArrayList<String>();
			} 

			for(String id : sessionIds){
				visualizationDataList.add(getSessionVisualizationDataWithId(id));
			}

			_showButtonLocationdetails = getPreferences(MODE_PRIVATE).getBoolean(SHOW_BUTTON_KEY, true);
			_sessionListAdapterData=new SessionVisualisationDataListArrayAdapterData(visualizationDataList);
			refreshVisibleDataElements();
			// Restores the scroll position; with no stored index the list starts at the top.
			_listView.setSelection(getPreferences(MODE_PRIVATE).getInt(SELECTED_INDEX_KEY, 0));
			loadedSuccessful = true;
		}

		return loadedSuccessful;
	}


	private void loadActivityData(){
		// The intent route works only while the static maps still hold the entry from start;
		// otherwise the list is rebuilt from the preferences written by persistIntentData. With
		// neither available the activity cannot show anything and fails fast.
		if(!loadDataFromIntent() && !loadPersistedIntentData()){
			throw new RuntimeException("No Intent Data. Please use static method start to avoid this Problem.");
		}
	}

	private boolean loadDataFromIntent(){
		boolean loadedSuccesful = false;
		if(getIntent().hasExtra(INTENT_DATA_KEY)){
			final String key=getIntent().getStringExtra(INTENT_DATA_KEY);
			if(key!=null&&_data.get(key)!=null&&_showButtonData.get(key)!=null){
				_showButtonLocationdetails=_showButtonData.get(getIntent().getStringExtra(INTENT_DATA_KEY));
				_showButtonData.remove(getIntent().getStringExtra(INTENT_DATA_KEY));
				_sessionListAdapterData=_data.get(key);
				_data.remove(key);
				// Drops the key so this intent is read once; a later load falls back to the
				// persisted preferences.
				getIntent().removeExtra(INTENT_DATA_KEY);
				loadedSuccesful = true;
				refreshVisibleDataElements();
				persistIntentData();
			}
		}
		return loadedSuccesful;
	}

	/**
	 * method to recive EventSessionListActivity Data into onResume
	 */
	@Override
	protected void onResume() {
		// Reloads the persisted list when the instance has none.
		if(_sessionListAdapterData==null){
			loadPersistedIntentData();
		}
		// Redraws rows so favourite changes made in other screens show up.
		_adapter.notifyDataSetChanged();
		super.onResume();
	}

	/**
	 * method to show the Cancelled session (filter)
	 * @param show true or false (session cancelled?)
	 */
	protected void showCancledData(boolean show) {
		// Refreshes only on an actual change, so reapplying the same setting does not rebuild the
		// list.
		if(show != showCancledSessions){
			showCancledSessions = show;
			refreshVisibleDataElements();
		}
	}

	/**
	 * method to show the inactive session (filter)
	 * @param show true or false (session inactive?)
	 */
	protected void showInactiveData(boolean show) {
		if(show != showInactiveSessions){
			showInactiveSessions = show;
			refreshVisibleDataElements();
		}		
	}

	/**
	 * method to refresh SessionList and NotListedSession information.
	 */
	private void refreshVisibleDataElements() {
		_notShownSessionsAmount.setVisibility(View.GONE);
		if(_sessionListAdapterData != null && _adapter != null){
			if(showCancledSessions && showInactiveSessions) {
				_adapter.setData(_sessionListAdapterData);
			} else {

				// The filter service takes hide flags, hence the negation of the show flags.
				_adapter.setData(SessionListFilterService.getVisualizationList(_sessionListAdapterData, !showInactiveSessions, !showCancledSessions));

				//update not shown session count;
				int difference = _sessionListAdapterData.count() - _adapter.getCount();
				if(difference > 1){
					_notShownSessionsAmount.setText(difference + " nicht angezeigte Veranstaltungen");
					_notShownSessionsAmount.setVisibility(View.VISIBLE);
				} else if (difference == 1){
					_notShownSessionsAmount.setText("Eine nicht angezeigte Veranstaltung");
					_notShownSessionsAmount.setVisibility(View.VISIBLE);
				}
			}
		}		
	}

	/**
	 * method to initialize Data_Adapter Connection, 
	 * Set OnItemClick Listener (to view selected session Details),
	 * Set OnItemLong Listener (to Edit Favourites and Calendar for a selected session).
	 */
	protected void initializeListView() {
		_adapter=new SessionListAdapter(this, null,new EventSessionListAdapterViewInitializer());
		setListAdapter(_adapter);
		_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int position	, long id) {			
				// Positions refer to the adapter, which holds the filtered list, so they match the
				// visible rows and not _sessionListAdapterData.
				SessionDetailsActivity.start(DatabaseConnection.getConnection().getEgSessionWithLongId(_adapter.getItem(position).getLongSessionId()),_showButtonLocationdetails,_activity);
			}		
		});
		_listView.setOnItemLongClickListener(onLongClickListener());
	}

	/**
	 * method to Open AlertDialog : Sessions to Favourites, to Calendar, to LocationDetails.
	 * @param session the selected session
	 */
	private void getOnLongClickAlertDialog(SessionVisualisationData session){
		// Captured when the dialog opens; the click sets the opposite state and picks the matching
		// message.
		boolean isBooked = EventUserSettingStore.getInstance().sessionIsBooked(session.getSessionStringId());
		String bookOrUnbook = isBooked ? "Nicht mehr merken": "Merken";
		ListDialog dialog = new ListDialog(_activity);
		dialog.setTitle(session.getSessionTitle());
		dialog.addItem(bookOrUnbook, new ListDialog.OnClickListener() {
			@Override
			public void onClick() {
				EventUserSettingStore.getInstance().bookSession(session.getSessionStringId(), !isBooked);
				_adapter.notifyDataSetChanged();
				EgAccessibilityService.makeToast(getString(isBooked ? R.string.session_removed_from_favourites : R.string.session_added_to_favourites), getApplicationContext());
			}
		});
		// The calendar entry is offered only on API level 14 and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			dialog.addItem(getString(R.string.add_to_calendar), new ListDialog.OnClickListener() {
				@Override
				public void onClick() {
					CalendarIntentHelper.startCalendarSessionIntent(_activity, DatabaseConnection.getConnection().getEgSessionWithServerId(session.getSessionStringId()));
				}
			});
		}
		dialog.addItem(getString(R.string.show_location), new ListDialog.OnClickListener() {
			@Override
			public void onClick() {
				// Resolves session to room to object by server ids to get the place shown on the
				// map.
				DatabaseConnection con = DatabaseConnection.getConnection();
				EgSession egSession = con.getEgSessionWithServerId(session.getSessionStringId());
				EgRoom room = con.getEgRoomWithServerId(egSession.getRoomId());
				EgObject obj = con.getEgObjectWithServerId(room.getObjectId());
				EventMapActivity.showLocation(_activity, obj);
			}
		});
		dialog.show();
	}

	/**
	 * method to bring up a AlertDialog when LongClick   
	 * @return listener that opens the dialog of the long clicked session.
	 */
	private AdapterView.OnItemLongClickListener onLongClickListener(){
		AdapterView.OnItemLongClickListener result=new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				getOnLongClickAlertDialog(_adapter.getItem(position));
				// Returning true consumes the long press, so no item click follows it.
				return true;	
			}
		};
		return result;
	}

	/**
	 * method to get menu Id 
	 */
	protected int getMenuId() {
		// Subclasses may override this and getSettingsMenuItemId to use their own menu.
		return R.menu.session_list_activity;
	}

	/**
	 * method to get SettingsMenu Id
	 */	
	protected int getSettingsMenuItemId() {
		return R.id.action_filter_settings;
	}

	/**
	 * method to get the visualisation data of the session with the given server id
	 */
	protected SessionVisualisationData getSessionVisualizationDataWithId(String id) {
		// Builds the entry for one persisted id; subclasses can supply their own visualisation
		// type.
		SessionVisualisationData result = new EventSessionVisualisationData(DatabaseConnection.getConnection().getEgSessionWithServerId(id));
		return result;
	}
}
