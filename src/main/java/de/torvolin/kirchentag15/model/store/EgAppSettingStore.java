/*
 * Keeps app-wide settings and counters in memory, loading each one from a private
 * SharedPreferences file when a subclass is constructed and writing them back through
 * Store.saveStore. Most setters change a field under the instance lock and then save. Saving
 * clears the whole file and rewrites it from performStoreChanges, so any key not written there is
 * lost on the next save. A single instance is registered with initInstance and reached through
 * getInstance. Subclasses supply the event data, API credentials and tracking app name, and the
 * tracking getters combine stored values with device and package information.
 */
package de.torvolin.kirchentag15.model.store;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.database.EgMessage;
import de.torvolin.kirchentag15.model.helper.ObjectSerializer;

import java.util.HashSet;

/**
 * Stores settings and values used by the application
 *
 */
public abstract class EgAppSettingStore extends Store {

    /*
     * Static preferences name
     */
    private static final String PREFS_NAME = "EgAppSettingsStore";

    /*
     * Singleton
     */

    private static EgAppSettingStore INSTANCE = null;

    /**
     * Throws a RuntimeException until initInstance has been called, so application start-up must
     * register the subclass instance before any code asks for it.
     */
    public static EgAppSettingStore getInstance() {
        if (EgAppSettingStore.INSTANCE == null) {
            throw new RuntimeException("The INSTANCE of de.torvolin.sessionsapp.model.EgAppSettingStore has not been initialized! You must do this in the App's-Application-Object using the initInstance()method");
        }
        return EgAppSettingStore.INSTANCE;
    }

    /**
     * Initializes the singleton instance.
     *
     * @param _instance The instance
     */
    public static void initInstance(final EgAppSettingStore _instance) {
        // Replaces any earlier instance without a check. Code that kept a reference to the old
        // instance will still see the old fields.
        EgAppSettingStore.INSTANCE = _instance;
    }

    /**
     * These strings are the keys stored in the preferences file. Renaming one leaves the old value
     * unread, and the next save drops it because saving clears the file first.
     */
    private final String READ_MESSAGES_KEY = "readMessagesKey";
    private final String FIRST_APP_START_KEY = "firstAppStart";
    private final String LAST_UPDATE_KEY = "lastUpdate";
    private final String DATA_UPDATE_COUNT_KEY = "dataUpdateCount";
    private final String UUID_KEY = "uuid";
    private final String ACTIVATED_ACCESSIBILITY_KEY = "activatedaccessibilitykey";
    private final String SHOW_INACTIVE_SESSIONS = "SHOWINACTIVESESSIONS";
    private final String LAST_OPENED = "LASTOPENED";
    private final String DEVICE_ID = "DEVICEID";
    private final String SHOW_CANCLED_SESSIONS = "SHOWCANCLEDSESSIONS";
    private final String SHOWED_APP_FEEDBACK_MESSAGE_KEY = "showedAppFeedbackMessage";

    /**
     * In-memory copies of the stored values, read once in the constructor. From then on the
     * preferences file is only written, never read again.
     */
    private Boolean _firstAppStart;
    private String _deviceId;
    private EgDate _lastUpdate;
    private Boolean _showedAppFeedbackMessage;
    private int _dataUpdateCount;
    private HashSet<String> _readMessages;
    private String _uuid;
    private boolean _activatedAccessibility;
    private boolean _showInactiveSessions;
    private boolean _showCancledSessions;
    private EgDate _lastOpened;

    protected final Application _application;

    protected EgAppSettingStore(final Application application) {
        super(EgAppSettingStore.PREFS_NAME, application);
        _application = application;

        final SharedPreferences sharedPref = getSharedPreferences();

        // A missing key means nothing has been saved yet, so the first launch reads true.
        _firstAppStart = sharedPref.getBoolean(FIRST_APP_START_KEY, true);
        _deviceId = sharedPref.getString(DEVICE_ID, null);
        // getDate maps a missing key (read as -1) to null. getLastUpdate and performStoreChanges
        // both handle that null.
        _lastUpdate = getDate(sharedPref, LAST_UPDATE_KEY);
        _dataUpdateCount = sharedPref.getInt(DATA_UPDATE_COUNT_KEY, 0);
        _activatedAccessibility = sharedPref.getBoolean(ACTIVATED_ACCESSIBILITY_KEY, true);
        _showInactiveSessions = sharedPref.getBoolean(SHOW_INACTIVE_SESSIONS, true);
        _uuid = sharedPref.getString(UUID_KEY, null);
        _showCancledSessions = sharedPref.getBoolean(SHOW_CANCLED_SESSIONS, true);
        _showedAppFeedbackMessage = sharedPref.getBoolean(SHOWED_APP_FEEDBACK_MESSAGE_KEY, false);
        // With no stored value, the current time is used, so a fresh install reports "now" as the
        // last opened time.
        _lastOpened = new EgDate(sharedPref.getLong(LAST_OPENED, EgDate.getCurrentTime(true).getUtcTimestamp()));

        // Both a null result and any exception while deserializing fall back to an empty set. An
        // empty or unreadable stored string therefore only resets the read-message list.
        try {
            final String readMessagesString = sharedPref.getString(READ_MESSAGES_KEY, "");
            _readMessages = (HashSet<String>) ObjectSerializer.deserialize(readMessagesString);
            if (_readMessages == null) {
                _readMessages = new HashSet<String>();
            }
        } catch (final Exception e) {
            _readMessages = new HashSet<String>();
        }

    }

    /**
     * Only the field changes here and nothing is saved. The new time reaches the preferences on
     * the next saveStore triggered by any setter.
     */
    public void updateLastOpened() {
        _lastOpened = EgDate.getCurrentTime(true);
    }

    public EgDate getLastOpened() {
        return _lastOpened;
    }

    public int getDataUpdateCount() {
        synchronized (this) {
            return _dataUpdateCount;
        }
    }

    @Override
    protected void performStoreChanges(final SharedPreferences.Editor editor) {
        synchronized (this) {
            // This key is written as false whatever _firstAppStart holds. After any save, the next
            // construction therefore reads false.
            editor.putBoolean(FIRST_APP_START_KEY, false);

            // A null _lastUpdate only occurs when the key was never stored. In that case the key
            // is left out, so the next load again yields null.
            if (_lastUpdate != null) {
                editor.putLong(LAST_UPDATE_KEY, _lastUpdate.getUtcTimestamp());
            } else {
                editor.remove(LAST_UPDATE_KEY);
            }
            editor.putBoolean(SHOW_CANCLED_SESSIONS, this._showCancledSessions);
            editor.putBoolean(SHOW_INACTIVE_SESSIONS, this._showInactiveSessions);
            editor.putInt(DATA_UPDATE_COUNT_KEY, _dataUpdateCount);
            editor.putString(UUID_KEY, _uuid);
            editor.putString(DEVICE_ID, _deviceId);
            editor.putBoolean(ACTIVATED_ACCESSIBILITY_KEY, _activatedAccessibility);
            // A null flag removes the key, and the constructor then reads the default false.
            if (_showedAppFeedbackMessage != null) {
                editor.putBoolean(SHOWED_APP_FEEDBACK_MESSAGE_KEY, _showedAppFeedbackMessage);
            } else {
                editor.remove(SHOWED_APP_FEEDBACK_MESSAGE_KEY);
            }
            // Assumes _lastOpened is non-null, which the constructor and updateLastOpened
            // guarantee.
            editor.putLong(LAST_OPENED, _lastOpened.getUtcTimestamp());
            // saveSerializable stores an empty string if serialization fails. The constructor then
            // reads that back as an empty set.
            saveSerializable(editor, _readMessages, READ_MESSAGES_KEY);
        }
    }

    public Boolean getFirstAppStart() {
        synchronized (this) {
            return _firstAppStart;
        }
    }

    public EgDate getLastUpdate() {
        synchronized (this) {
            // Callers never receive null. A missing date comes back as timestamp 0, which sorts
            // before any real update time.
            return (_lastUpdate == null) ? new EgDate(0L) : this._lastUpdate;
        }
    }

    public Boolean getShowedAppFeedbackMessage() {
        synchronized (this) {
            return _showedAppFeedbackMessage;
        }
    }

    /**
     * @return The app name used for tracking
     */
    public abstract String getTrackingAppName();

    public String getTrackingAppVersion() {
        String version = "unknown";
        try {
            // Reads the versionName of this app's own package. If the package lookup fails,
            // "unknown" is returned.
            final PackageInfo pInfo = _application.getPackageManager().getPackageInfo(_application.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            // Do nothing
        }

        return version;
    }

    public String getTrackingDeviceId() {
        synchronized (this) {
            if (_deviceId == null) {
                // Generated lazily as "<utc timestamp>|<random 0..1000000000>". For example, a
                // timestamp T and a random draw of 0.25 give "T|250000000".
                _deviceId = EgDate.getCurrentTime(true).getUtcTimestamp() + "|" + Math.round(Math.random() * 1000000000);
                // Saving immediately keeps the generated id stable across launches. Later calls
                // return the stored value.
                saveStore();
            }
            return _deviceId;
        }
    }

    public String getTrackingDeviceType() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getTrackingOsType() {
        return "Android";
    }

    public String getTrackingOsVersion() {
        return Build.VERSION.RELEASE + "(" + String.valueOf(Build.VERSION.SDK_INT) + ")";
    }

    public String getTrackingUpdateCounter() {
        // Goes through the singleton rather than this instance, so it throws if initInstance has
        // not run.
        return String.valueOf(EgAppSettingStore.getInstance().getDataUpdateCount());
    }

    public String getTrackingUpdateInitiator() {
        return "user";
    }

    public String getUuid() {
        synchronized (this) {
            return _uuid;
        }
    }

    public void incrementDataUpdateCount() {
        synchronized (this) {
            // The count is kept in memory and saved at once, and the constructor restores it with
            // a default of 0.
            _dataUpdateCount++;
            saveStore();
        }
    }

    public abstract EgDate getInitDatabaseDate();

    public abstract String getEventId();

    public abstract String getEventBaseUrl();

    public abstract String getEventUrl();

    public abstract EgDate getEventStartDate();

    public abstract EgDate getEventEndDate();

    /**
     * @return true if it is a test version and test features should be presented in the app
     */
    public abstract boolean isTestVersion();

    public abstract String getAppApiKey();

    public abstract String getAppApiSalt();

    /**
     * The value is held in memory for this run only, because performStoreChanges always stores
     * false for this key.
     */
    public void setFirstAppStart(final Boolean firstAppStart) {
        synchronized (this) {
            _firstAppStart = firstAppStart;
            saveStore();
        }
    }

    public void setShowCancledSessions(final boolean showCancledSessions) {
        synchronized (this) {
            _showCancledSessions = showCancledSessions;
            saveStore();
        }
    }

    public void setShowInactiveSessions(final boolean showInactiveSessions) {
        synchronized (this) {
            _showInactiveSessions = showInactiveSessions;
            saveStore();
        }
    }

    public boolean isShowCancledSessions() {
        return _showCancledSessions;
    }

    public boolean isShowInactiveSessions() {
        return _showInactiveSessions;
    }

    public void setLastUpdate(EgDate lastUpdate) {
        synchronized (this) {
            if (lastUpdate == null) {
                // A null argument becomes timestamp 0, which is then stored explicitly rather than
                // removed. getLastUpdate returns the same 0 date in either case.
                lastUpdate = new EgDate(0L);
            }
            _lastUpdate = lastUpdate;
            saveStore();
        }
    }

    public boolean isRead(final EgMessage m) {
        // Membership is keyed by the message id string, so two messages with equal ids share one
        // read state.
        return _readMessages.contains(m.getMessageId());
    }

    /**
     * Marking an already-read message read, or an unread one unread, leaves the set unchanged, but
     * the store is still saved.
     */
    public void setReadMessage(final EgMessage m, final boolean read) {
        synchronized (this) {
            if (read) {
                _readMessages.add(m.getMessageId());
            } else {
                _readMessages.remove(m.getMessageId());
            }
            saveStore();
        }
    }

    public void setShowedAppFeedbackMessage(Boolean showedAppFeedbackMessage) {
        synchronized (this) {
            _showedAppFeedbackMessage = showedAppFeedbackMessage;
            saveStore();
        }
    }

    public void setActivatedAccessibility(final boolean accessibility) {
        synchronized (this) {
            _activatedAccessibility = accessibility;
            saveStore();
        }
    }

    public boolean activatedAccessibility() {
        return _activatedAccessibility;
    }

    public static boolean isKirchentag(final Context context) {
        // Compares two string resources. The result depends only on which event name the build's
        // resources define.
        return context.getString(R.string.event_name).equals(context.getString(R.string.kirchentag));
    }

    public static boolean isKatholikentag(final Context context) {
        return context.getString(R.string.event_name).equals(context.getString(R.string.katholikentag));
    }
}
