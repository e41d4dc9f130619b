/*
 * Sets up the application object for the event app. It keeps a static reference to itself, makes
 * sure the local database exists, and creates the setting stores and the search service at
 * startup. Through getInitializer it gives the base application the app-wide setting stores, a
 * home navigation list built in a fixed order, and an updater that uses the last update time to
 * decide whether a full server update is due. Each time an activity comes to the foreground,
 * onActivityStart may offer a subscription to a keyword from a booked session that has already
 * ended, at most once per configured interval.
 */
package de.torvolin.event;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import de.torvolin.event.model.CfSubscriptionPoster;
import de.torvolin.event.model.CfSubscriptionPoster.CfSubscriptionPosterListener;
import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.EventUserSettingStore;
import de.torvolin.event.model.EventUserSettingStore.SubscriptionInfo;
import de.torvolin.event.model.database.LocalDatabaseUpdateService;
import de.torvolin.event.model.database.entities.EgActivity;
import de.torvolin.event.model.database.entities.EgActivityKeyword;
import de.torvolin.event.model.database.entities.EgSession;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.search.SessionSearchService;
import de.torvolin.event.model.server.ServerProcessUpdateAllData;
import de.torvolin.event.model.server.ServerProcessUserDataUpdate;
import de.torvolin.event.view.StringResources;
import de.torvolin.event.view.activities.BookedSessionsActivity;
import de.torvolin.event.view.activities.DictionaryActivity;
import de.torvolin.event.view.activities.EventMapActivity;
import de.torvolin.event.view.activities.EventSettingsActivity;
import de.torvolin.event.view.activities.HallenleiterSessionListActivity;
import de.torvolin.event.view.activities.HomeScreenActivity;
import de.torvolin.event.view.activities.InformationActivity;
import de.torvolin.event.view.activities.MessageListActivity;
import de.torvolin.event.view.activities.PathsActivity;
import de.torvolin.event.view.activities.SearchActivity;
import de.torvolin.event.view.activities.SplashActivity;
import de.torvolin.event.view.activities.TopicTrackActivity;
import de.torvolin.kirchentag15.AppInitializer;
import de.torvolin.kirchentag15.EgApplication;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.server.ServerProcess;
import de.torvolin.kirchentag15.model.server.Updater;
import de.torvolin.kirchentag15.model.store.EgAppSettingStore;
import de.torvolin.kirchentag15.model.store.EgUserSettingStore;
import de.torvolin.kirchentag15.view.helper.DialogHelper;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.HomeListAdapter;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.HomeListAdapter.HomeListItem;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.HomeListAdapter.HomeListListener;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EventApplication extends EgApplication {
	
	/**
	 * Assigned as the first step of onCreate; until then getInstance() returns null, so the static
	 * accessors and the anonymous initializer below depend on onCreate having run.
	 */
	private static EventApplication INSTANCE = null;
	
	/**
	 * Resolves the path through the static instance, so it only gives a usable result after
	 * onCreate has assigned INSTANCE.
	 */
	public File getDatabaseFile() {
		return getInstance().getDatabasePath("torvolin15.db");
	}
	
	@Override
	public void onCreate() {
		// Assigned before super.onCreate() so that getInstance() already returns this object for
		// any code run from the base class or from the following steps.
		INSTANCE = this;
		super.onCreate();
		// Runs before the initializer below, so the database is created before the stores and the
		// search service are first instantiated.
		LocalDatabaseUpdateService.createLocalDatabaseIfNecessary();
		// doInBackground is called directly, not through execute(), so the three getInstance()
		// calls run synchronously on the thread running onCreate and finish before onCreate
		// returns.
		new AsyncInitializer().doInBackground();
	}
	
	public static EventApplication getInstance() {
		return INSTANCE;
	}
	
	@Override
	protected AppInitializer getInitializer() {
		// The stores come from their singletons, while the home list adapter and the updater are
		// built as new objects on every call.
		AppInitializer result = new AppInitializer() {
			@Override
			public EgAppSettingStore appwideAppSettingStore() {
				return EventAppSettingStore.getInstance();
			}
			
			@Override
			public EgUserSettingStore appwideUserSettingStore() {
				return EventUserSettingStore.getInstance();
			}
			
			@Override
			public HomeListAdapter appwideHomeListAdapter() {
				// Items appear in the order they are added: start, the optional Hallenleiter
				// entry, search, messages, in the near, favourites, program overview, arrows,
				// dictionary, info and settings.
				HomeListAdapter result = new HomeListAdapter(INSTANCE);
				
				addStartIcon(result);
				// The role is read only while the adapter is built, so a role change shows up only
				// in a list created afterwards.
				if(EventUserSettingStore.getInstance().getUserRole().isHallenleiter()) {
					addHallenleiterIcon(result);
				}
				addSearchIcon(result);
				addMessagesIcon(result);
				addInTheNearIcon(result);
				addFavourIcon(result);
				addProgramOverviewIcon(result);
				addArrowsIcon(result);
				addDictionaryIcon(result);
				addInfoIcon(result);
				addSettingsIcon(result);
				
				return result;
			}
			
			private void addHallenleiterIcon(HomeListAdapter result) {
				result.addHomeListItem(new HomeListItem(R.drawable.navi_startpage, getString(R.string.hallenleiter_navi), new HomeListListener() {
					@Override
					public boolean onClick(Activity activity) {
						activity.startActivity(new Intent(activity, HallenleiterSessionListActivity.class));
						// Unlike the other entries, this one starts its activity with a plain
						// Intent and always reports true instead of asking the target activity
						// whether it became visible.
						return true;
					}
				}));
			}
			
			private void addSettingsIcon(HomeListAdapter result) {
				result.addHomeListItem(new HomeListItem(R.drawable.navi_settings, getString(R.string.title_activity_settings), new HomeListListener() {
					@Override
					public boolean onClick(Activity activity) {
						EventSettingsActivity.start(activity);
						// Each of these listeners starts its target and then returns that
						// activity's isVisible() flag, read right after the start call, as the
						// result of onClick.
						return EventSettingsActivity.isVisible();
					}
				}));
			}
			
			private void addInfoIcon(HomeListAdapter result) {
				result.addHomeListItem(new HomeListItem(R.drawable.navi_info, getString(R.string.title_activity_information), new HomeListListener() {
					@Override
					public boolean onClick(Activity activity) {
						InformationActivity.start(activity);
						return InformationActivity.isVisible();
					}
				}));
			}
			
			private void addArrowsIcon(HomeListAdapter result) {
				result.addHomeListItem(new HomeListItem(R.drawable.navi_arrows, getString(R.string.title_activity_keywords), new HomeListListener() {
					@Override
					public boolean onClick(Activity activity) {
						PathsActivity.start(activity);
						return PathsActivity.isVisible();
					}
				}));
			}
			
			private void addDictionaryIcon(HomeListAdapter result) {
				result.addHomeListItem(new HomeListItem(R.drawable.navi_dictionary, getString(R.string.title_activity_dictionary), new HomeListListener() {
					@Override
					public boolean onClick(Activity activity) {
						DictionaryActivity.startActivity(activity);
						return DictionaryActivity.isVisible();
					}
				}));
			}
			
			private void addInTheNearIcon(HomeListAdapter result) {
				result.addHomeListItem(new HomeListItem(R.drawable.navi_in_the_near, getString(R.string.in_the_near), new HomeListListener() {
					@Override
					public boolean onClick(Activity activity) {
						// The map needs Google Play services; if the check does not return
						// SUCCESS, a one-button dialog is shown instead and false is returned.
						if(GooglePlayServicesUtil.isGooglePlayServicesAvailable(getInstance()) == ConnectionResult.SUCCESS) {
							EventMapActivity.start(activity);
							return EventMapActivity.isVisible();
						}
						else {
							DialogHelper.showOneButtonDialog(activity, activity.getString(R.string.no_play_service), activity.getString(R.string.ok), null);
							return false;
						}
					}
				}));
			}
			
			private void addProgramOverviewIcon(HomeListAdapter result) {
				result.addHomeListItem(new HomeListItem(R.drawable.navi_program_overview, getString(R.string.title_activity_topics_structures), new HomeListListener() {
					@Override
					public boolean onClick(Activity activity) {
						TopicTrackActivity.start(activity);
						return TopicTrackActivity.isVisible();
					}
				}));
			}
			
			private void addMessagesIcon(HomeListAdapter result) {
				result.addHomeListItem(new HomeListItem(R.drawable.navi_messages, getString(R.string.navi_news), new HomeListListener() {
					@Override
					public boolean onClick(Activity activity) {
						MessageListActivity.start(activity);
						return MessageListActivity.isVisible();
					}
				}));
			}
			
			private void addFavourIcon(HomeListAdapter result) {
				// The title comes from an array resource through StringResources, not from a plain
				// string resource as in the other entries.
				result.addHomeListItem(new HomeListItem(R.drawable.navi_favouriten, StringResources.getString(INSTANCE, R.array.title_activity_booked_sessions), new HomeListListener() {
					@Override
					public boolean onClick(Activity activity) {
						BookedSessionsActivity.start(activity);
						return BookedSessionsActivity.isVisible();
					}
				}));
			}
			
			private void addSearchIcon(HomeListAdapter result) {
				result.addHomeListItem(new HomeListItem(R.drawable.navi_search, getString(R.string.title_activity_search_activity), new HomeListListener() {
					@Override
					public boolean onClick(Activity activity) {
						SearchActivity.start(activity);
						return SearchActivity.isVisible();
					}
				}));
			}
			
			private void addStartIcon(HomeListAdapter result) {
				result.addHomeListItem(new HomeListItem(R.drawable.navi_startpage, getString(R.string.title_activity_homescreen), new HomeListListener() {
					@Override
					public boolean onClick(Activity activity) {
						HomeScreenActivity.start(activity);
						return HomeScreenActivity.isVisible();
					}
				}));
			}
			
			@Override
			public Updater appwideUpdater() {
				return new Updater() {
					@Override
					public void update() {
						// Starts a full data update through ServerProcess and passes it the stored
						// last update time and this application; the first argument is null.
						ServerProcess.startServerProcess(new ServerProcessUpdateAllData(null, EventAppSettingStore.getInstance().getLastUpdate(), EventApplication.getInstance()));
					}

					@Override
					public boolean dataIsUpToDate() {
						// Returns true while the time since the last update is still shorter than
						// the configured update duration. For example, with a duration of 6 hours
						// and a last update 2 hours ago, 6 h is longer than 2 h and the data
						// counts as up to date; after 7 hours the result is false.
						return EventAppSettingStore.getUpdateDuration().isLongerThan(EventAppSettingStore.getInstance().getLastUpdate().differenceToCurrentTime(true));
					}
				};
			}
		};
		return result;
	}
	
	/**
	 * Skipped for the map and splash screens. For any other activity, it goes on only when more
	 * time than CROWDFUNDING_DIALOG_INTERVAL has passed since the dialog time stored in the app
	 * settings.
	 */
	@Override
	public void onActivityStart(Activity activity) {
		// bei jeder Activity, die in den Vordergrund kommt
		if(!activity.getClass().equals(EventMapActivity.class) &&
		   !activity.getClass().equals(SplashActivity.class) &&
		   EventAppSettingStore.getInstance().getLastCrowdfundingDialog().differenceToCurrentTime(true)
							.isLongerThan(EventAppSettingStore.CROWDFUNDING_DIALOG_INTERVAL)) {
			Set<EgActivityKeyword> keywords = calcSubscribableKeywordsOfPastBookedSessions();
			if(keywords.size() > 0) {
				// The timestamp is stored before the subscription process starts, so any activity
				// that comes to the foreground within the interval skips the offer, however this
				// one ends.
				EventAppSettingStore.getInstance().setLastCrowdfundingDialog(EgDate.getCurrentTime(true));
				// Only one keyword is offered per run, and a HashSet defines no order, so which
				// keyword comes first is not predictable. The two messages wrap the keyword name
				// in begin and end strings, one text for users with an account and one for users
				// without.
				EgActivityKeyword keyword = keywords.iterator().next();
				(new CfSubscriptionPoster()).startSubscriptionProcess(activity, keyword, new CfSubscriptionPosterListener() {
					@Override
					public void postedSubscriptionSuccessful() {
						// After a successful subscription, a user data update process is started
						// with the stored username and password.
						ServerProcess.startServerProcess(new ServerProcessUserDataUpdate(null, EventUserSettingStore.getInstance().getUsername(), EventUserSettingStore.getInstance().getPassword()));
					}
				}, activity.getString(R.string.cf_message_begin_with_account_homscreen) + keyword.getActivityKeywordName() + activity.getString(R.string.cf_message_end_with_account_homescreen),
				   activity.getString(R.string.cf_message_begin_no_account_homescreen) + keyword.getActivityKeywordName() + activity.getString(R.string.cf_message_end_no_account_homescreen), true);
			}
		}
	}
	
	/**
	 * Collects keywords the user could still subscribe to. For every booked session that is found
	 * in the local database, has an activity and ended before now, the activity's subscribable
	 * keyword is added unless its id is already a key in the stored subscriptions. An empty
	 * result, for example when no booked session has ended yet, makes onActivityStart do nothing.
	 */
	private Set<EgActivityKeyword> calcSubscribableKeywordsOfPastBookedSessions() {
		Set<EgActivityKeyword> subscribableKeywords = new HashSet<EgActivityKeyword>();
		Map<String, SubscriptionInfo> subscribedKeywords = EventUserSettingStore.getInstance().getKeywordSubscriptions();
		// gebuchte, vergangene Sessions durchgehen:
		for(String bookedSessionId : EventUserSettingStore.getInstance().getAllBookedSessionIds()) {
			// Booked ids are looked up as server ids; a session missing from the local database
			// yields null and is skipped.
			EgSession session = DatabaseConnection.getConnection().getEgSessionWithServerId(bookedSessionId);
			if(session != null) {
				EgActivity activity = session.getEgActivity();
				if(activity != null && session.getSessionEndEgDate().before(EgDate.getCurrentTime())) {
					EgActivityKeyword keyword = activity.getSubscribableKeyword();
					// wenn keyword nicht schon abonniert ist:
					if(keyword != null && !subscribedKeywords.containsKey(keyword.getActivityKeywordId())) {
						subscribableKeywords.add(keyword);
					}
				}
			}
		}
		return subscribableKeywords;
	}
	
	/* ********************************* */
	/* ******* ASYNC-INITIALIZER ******* */
	/* ********************************* */
	private class AsyncInitializer extends AsyncTask<String, String, String> {
		/**
		 * Called directly from onCreate; the parameters and the null return value are not used
		 * there.
		 */
		@Override
		protected String doInBackground(String... params) {
			// die folgenden Singleton-Instanzen so früh wie möglich initialisieren:
			EventUserSettingStore.getInstance();
			EventAppSettingStore.getInstance();
			// Creating these instances here means that later first uses find them already
			// constructed.
			SessionSearchService.getInstance();
			return null;
		}
	}
}
