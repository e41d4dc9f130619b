/*
 * Before each test, starts an EventApiServer built with the app's API salt and points the app's
 * event URL at it. After each test it stops the server and waits until AsyncTask's pool and the
 * main looper are idle. It then walks a fixed list of classes and resets their static, non-final
 * fields whose names appear in STATIC_STATE. The helpers start activities, follow start intents,
 * wait on conditions while running the looper, and collect visible texts.
 */
package de.torvolin.event;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.EventUserSettingStore;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.database.greendao.GreenDaoDatabaseConnection;
import de.torvolin.event.model.helper.AntiSearchDictionary;
import de.torvolin.event.model.search.SessionSearchService;
import de.torvolin.event.model.server.ServerProcessUserDataUpdate;
import de.torvolin.event.view.activities.*;
import de.torvolin.kirchentag15.BasicApplication;
import de.torvolin.kirchentag15.EgApplication;
import de.torvolin.kirchentag15.model.server.ServerProcess;
import de.torvolin.kirchentag15.model.server.Updater;
import de.torvolin.kirchentag15.model.store.EgAppSettingStore;
import de.torvolin.kirchentag15.model.store.EgUserSettingStore;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.HomeListAdapter;
import eventserver.EventApiServer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's Robolectric tests: Robolectric builds EventApplication from the manifest; each
 * test gets the replacement API server on a free loopback port, with the app's URL setting pointed
 * at it. Afterwards the app's static singletons are cleared, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * A field is reset only if its name is listed here and its class is in STATEFUL; any other
	 * singleton field survives between tests.
	 */
	private static final List<String> STATIC_STATE = List.of("INSTANCE", "CONNECTION", "updatedEntities",
			"_homeListAdapter", "_isVisible", "isVisible", "_isProcessRunning", "_dictionary", "dictionaryEntries",
			"runningProcesses", "registratedListener");

	/**
	 * Only the fields each class declares itself are checked, not inherited ones.
	 */
	private static final Class<?>[] STATEFUL = { BasicApplication.class, EgApplication.class,
			EventApplication.class, EgAppSettingStore.class, EgUserSettingStore.class, EventAppSettingStore.class,
			EventUserSettingStore.class, Updater.class, HomeListAdapter.class, DatabaseConnection.class,
			GreenDaoDatabaseConnection.class, SessionSearchService.class, ServerProcess.class,
			ServerProcessUserDataUpdate.class, AntiSearchDictionary.class, TopicTrackActivity.class,
			HomeScreenActivity.class, LocationDetailsActivity.class, SearchActivity.class, PathsActivity.class,
			EventSettingsActivity.class, MessageListActivity.class, TopicsStructuresActivity.class,
			DictionaryActivity.class, InformationActivity.class, EventMapActivity.class,
			BookedSessionsActivity.class, DictionaryEntryDetailsView.class };

	protected EventApiServer server;

	@Before
	public void startServer() throws Exception {
		server = new EventApiServer(EventAppSettingStore.getInstance().getAppApiSalt());
		server.start(0);
		EventAppSettingStore.getInstance().setEventUrl(server.url());
	}

	@After
	public void stopServerAndClearApp() throws Exception {
		server.stop();
		// Requests still in flight would answer into the next test: let them fail and finish here.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Both the active and the queued task counts must be zero and the looper idle, otherwise a
		// callback could still be posted after the check.
		waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
				&& shadowOf(Looper.getMainLooper()).isIdle());
		for (Class<?> type : STATEFUL) {
			for (Field field : type.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				// Final fields are skipped, since Field.set cannot change a static final field.
				if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)
						&& STATIC_STATE.contains(field.getName())) {
					field.setAccessible(true);
					Object value = field.get(null);
					// Collections and maps are emptied in place, so the field keeps its container
					// instead of becoming null.
					if (value instanceof Collection) {
						((Collection<?>) value).clear();
					} else if (value instanceof Map) {
						((Map<?, ?>) value).clear();
					} else {
						// A boolean field gets false because a primitive boolean cannot hold null;
						// every other field becomes null.
						field.set(null, field.getType() == boolean.class || field.getType() == Boolean.class
								? Boolean.FALSE : null);
					}
				}
			}
		}
	}

	/** The replacement server's in-memory state, by field name ("_data", "_accounts", ...). */
	@SuppressWarnings("unchecked")
	protected <T> T serverState(String name) throws Exception {
		// Finds only fields declared directly on EventApiServer; any other name throws
		// NoSuchFieldException to the caller.
		Field field = EventApiServer.class.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(server);
	}

	/** Runs the main looper until the condition holds (requests answer on background threads). */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Gives up after 20 seconds with an AssertionError.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in time");
			}
			// Idling runs main-thread callbacks posted by background requests, and the short sleep
			// lets those threads make progress.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	protected static <T extends Activity> T start(Class<T> type) {
		// setup drives the activity through creation until it is resumed and visible.
		return Robolectric.buildActivity(type).setup().get();
	}

	/** Starts the activity that the given one asked for last, as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T startNext(Activity from, Class<T> expected) {
		// getNextStartedActivity consumes the intent it returns, so each started activity can be
		// followed only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails when nothing was started or a different class was, and reports the intent actually
		// found.
		if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
		}
		// The intent is passed on, so the new activity sees the extras its predecessor set.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** The texts of the visible text views of a screen, in layout order. */
	protected static List<String> texts(View view) {
		List<String> result = new ArrayList<String>();
		// A view that is not visible hides its whole subtree, so its children are not visited.
		if (view.getVisibility() != View.VISIBLE) {
			return result;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			result.add(((TextView) view).getText().toString());
		}
		// Depth-first, so a parent's own text comes before its children's.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				result.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return result;
	}
}
