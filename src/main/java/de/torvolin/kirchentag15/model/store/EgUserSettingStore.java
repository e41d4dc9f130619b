/*
 * Holds per-user session choices and account data, persisted as a whole in its own
 * SharedPreferences file through Store.saveStore. Without a saved account, bookings are plain
 * local favorites. With an account, they go into a booked-session set and each change also queues
 * a SessionBookingProcess carrying the credentials, for a server sync. The sync drains that queue
 * with getNextServerBookingProcess and deleteSessionBookingProcess, and
 * refreshBookedSessionsWithServerInformation merges the server's list back in. Every mutator locks
 * the instance and saves, and the singleton may be registered only once.
 */
package de.torvolin.kirchentag15.model.store;

import android.app.Application;
import android.content.SharedPreferences;

import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.helper.ObjectSerializer;
import de.torvolin.kirchentag15.model.helper.RefreshHashSet;
import de.torvolin.kirchentag15.model.helper.SessionBooking;
import de.torvolin.kirchentag15.model.helper.SessionBookingProcess;
import de.torvolin.kirchentag15.model.server.api.DataState;
import de.torvolin.kirchentag15.model.server.api.apirequests.ApiConnectionGetBookedSessionList;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EgUserSettingStore extends Store {

    private final String FAVORITES_KEY = "favorites";
    private final String BOOKED_SESSIONS_KEY = "bookedSessions";
    private final String SESSION_BOOKING_PROCESSES_KEY = "sessionBookingProcesses";

    private final String USER_DATA_STATUS_KEY = "USER_UPDATE_STATUS";

    protected static final String PREFS_NAME = "EgUserSettingsStore";

    private static EgUserSettingStore INSTANCE;

    public static EgUserSettingStore getInstance() {
        if (INSTANCE == null) {
            throw new RuntimeException("UserSettingStore is not initialized yet. It must be initialized in Applicationobject");
        }
        return INSTANCE;
    }

    public static void initInstance(final EgUserSettingStore userSettingStore) {
        // A second registration throws, so the store cannot be swapped after start-up.
        if (INSTANCE != null) {
            throw new RuntimeException("UserSettingStore is already initialized");
        }
        INSTANCE = userSettingStore;
    }

    /**
     * These sets and the data state are restored with Java serialization. If a stored string is
     * missing or unreadable, each one falls back to an empty instance on its own, without
     * affecting the others.
     */
    private RefreshHashSet<SessionBookingProcess> _sessionBookingProcesses;
    private HashSet<String> _favorites;
    private HashSet<String> _bookedSessions;

    private DataState.UserDataState _userDataSate;

    // **** For Account **********************
    protected final String REGULAR_UPDATE = "regularUpdate";
    protected final String HAS_SAVED_ACCOUT_KEY = "hasSavedAccount";
    protected final String USERNAME_KEY = "username";
    protected final String PASSWORD_KEY = "password";

    protected Boolean _hasSavedAccount;

    protected String _username;
    protected String _password;
    protected Boolean _regularUpdate;

    protected final Application _application;

    protected EgUserSettingStore(final Application application) {
        super(PREFS_NAME, application);
        _application = application;

        final SharedPreferences prefs = getSharedPreferences();

        // Credentials are read as plain strings. In the preferences file, a null username or
        // password is simply an absent key.
        _hasSavedAccount = prefs.getBoolean(HAS_SAVED_ACCOUT_KEY, false);

        _username = prefs.getString(USERNAME_KEY, null);

        _regularUpdate = prefs.getBoolean(REGULAR_UPDATE, true);

        _password = prefs.getString(PASSWORD_KEY, null);

        try {
            final String sessionBookingProcesses = prefs.getString(SESSION_BOOKING_PROCESSES_KEY, "");
            _sessionBookingProcesses = (RefreshHashSet<SessionBookingProcess>) ObjectSerializer.deserialize(sessionBookingProcesses);
            if (_sessionBookingProcesses == null) {
                _sessionBookingProcesses = new RefreshHashSet<SessionBookingProcess>();
            }
        } catch (final Exception e) {
            _sessionBookingProcesses = new RefreshHashSet<SessionBookingProcess>();
        }

        try {
            final String favoritesString = prefs.getString(FAVORITES_KEY, "");
            _favorites = (HashSet<String>) ObjectSerializer.deserialize(favoritesString);
            if (_favorites == null) {
                _favorites = new HashSet<String>();
            }
        } catch (final Exception e) {
            _favorites = new HashSet<String>();
        }

        try {
            final String favoritesString = prefs.getString(BOOKED_SESSIONS_KEY, "");
            _bookedSessions = (HashSet<String>) ObjectSerializer.deserialize(favoritesString);
            if (_bookedSessions == null) {
                _bookedSessions = new HashSet<String>();
            }
        } catch (final Exception e) {
            _bookedSessions = new HashSet<String>();
        }

        try {
            final String userDataStateString = prefs.getString(USER_DATA_STATUS_KEY, "");
            _userDataSate = (DataState.UserDataState) ObjectSerializer.deserialize(userDataStateString);
            if (_userDataSate == null) {
                _userDataSate = new DataState.UserDataState();
            }
        } catch (final Exception e) {
            _userDataSate = new DataState.UserDataState();
        }
    }

    /**
     * The active set depends on the account. With an account, _bookedSessions changes and a new
     * SessionBookingProcess stamped with the current time and the current credentials is queued.
     * Without one, only _favorites changes and nothing is queued for the server.
     */
    public void bookSession(final String sessionId, final boolean book) {
        synchronized (this) {
            if (_hasSavedAccount) {
                if (book) {
                    _bookedSessions.add(sessionId);
                } else {
                    _bookedSessions.remove(sessionId);
                }
                // Add process..
                _sessionBookingProcesses.add(new SessionBookingProcess(new SessionBooking(sessionId, EgDate.getCurrentTime(true), book), _username, _password));
            } else {
                if (book) {
                    _favorites.add(sessionId);
                } else {
                    _favorites.remove(sessionId);
                }
            }
            saveStore();
        }
    }

    public void clearUserDataState() {
        synchronized (this) {
            _userDataSate = new DataState.UserDataState();
            saveStore();
        }
    }

    public void deleteSessionBookingProcess(final SessionBookingProcess sbp) {
        synchronized (this) {
            _sessionBookingProcesses.remove(sbp);
            saveStore();
        }
    }

    /**
     * Returns a copy, so callers can iterate or modify the result without touching the stored set
     * or holding the lock.
     */
    public Set<String> getAllBookedSessionIds() {
        synchronized (this) {

            final HashSet<String> set;
            if (_hasSavedAccount) {
                set = (HashSet<String>) _bookedSessions.clone();
            } else {
                set = (HashSet<String>) _favorites.clone();
            }

            return set;
        }
    }

    /**
     * Returns the first element of the queue's iterator, or null when the queue is empty, because
     * next() then throws and is caught. The process is not removed, so the caller must delete it
     * with deleteSessionBookingProcess once it has been handled.
     */
    public SessionBookingProcess getNextServerBookingProcess() {
        synchronized (this) {

            SessionBookingProcess process;
            try {
                process = _sessionBookingProcesses.iterator().next();
            } catch (final Exception exception) {
                process = null;
            }
            return process;
        }
    }

    public String getPassword() {
        synchronized (this) {
            return _password;
        }
    }

    public boolean getRegularUpdate() {
        synchronized (this) {
            return _regularUpdate;
        }
    }

    public DataState.UserDataState getUserDataState() {
        synchronized (this) {
            // A copy is returned so that callers cannot change the stored state without going
            // through a setter that saves.
            return _userDataSate.clone();
        }
    }

    public String getUsername() {
        synchronized (this) {
            return _username;
        }
    }

    public boolean hasFavourites() {
        synchronized (this) {
            // Only checks local favorites, regardless of whether an account is saved.
            return (_favorites.size() > 0);
        }
    }

    public boolean hasSavedAccount() {
        synchronized (this) {
            return _hasSavedAccount;
        }
    }

    @Override
    protected void performStoreChanges(final SharedPreferences.Editor editor) {
        synchronized (this) {
            // Called by Store after it clears the editor, so every value written here replaces the
            // whole file. Any key left out would be erased on each save.
            editor.putBoolean(HAS_SAVED_ACCOUT_KEY, _hasSavedAccount);
            editor.putString(USERNAME_KEY, _username);
            editor.putString(PASSWORD_KEY, _password);
            editor.putBoolean(REGULAR_UPDATE, _regularUpdate);

            saveSerializable(editor, _favorites, FAVORITES_KEY);
            saveSerializable(editor, _bookedSessions, BOOKED_SESSIONS_KEY);
            saveSerializable(editor, _sessionBookingProcesses, SESSION_BOOKING_PROCESSES_KEY);

            saveSerializable(editor, _userDataSate, USER_DATA_STATUS_KEY);
        }
    }

    public void refreshBookedSessionsWithServerInformation(final List<ApiConnectionGetBookedSessionList.BookedSessions> sessionsFromServer, final String username) {
        synchronized (this) {
            // The update time is recorded and saved even when the server list is ignored below.
            setUserDataState_UpdateTime(EgDate.getCurrentTime(true));
            // The server list is applied only if it belongs to the currently saved user. This
            // guards against a response that arrives after the account has changed.
            if (_hasSavedAccount && _username.equals(username)) {
                _bookedSessions.clear();
                for (final ApiConnectionGetBookedSessionList.BookedSessions bookedSession : sessionsFromServer) {
                    _bookedSessions.add(bookedSession.getSessionId());
                }

                // Re-add sessions booked by this user's pending booking processes
                for (final SessionBookingProcess sbp : _sessionBookingProcesses) {
                    if (sbp.username.equals(_username)) {
                        if (sbp.sessionBooking.getBooked()) {
                            _bookedSessions.add(sbp.sessionBooking.getSessionId());
                        }
                    }
                }
            }
            saveStore();
        }
    }

    /**
     * Favorites and any queued booking processes are kept. Only the credentials, the booked set
     * and the data state are reset.
     */
    public void removeAccount() {
        synchronized (this) {
            _hasSavedAccount = false;
            _password = null;
            _username = null;
            _userDataSate = new DataState.UserDataState();
            _bookedSessions.clear();
            saveStore();
        }
    }

    public boolean sessionIsBooked(final String sessionId) {
        synchronized (this) {
            // Looks in the booked set when an account is saved and in the favorites otherwise,
            // which mirrors the branch in bookSession.
            return ((_hasSavedAccount && _bookedSessions.contains(sessionId) || (!_hasSavedAccount && _favorites.contains(sessionId))));
        }
    }

    public void setAccountData(final String username, final String password) {
        synchronized (this) {
            _hasSavedAccount = true;
            _password = password;
            _username = username;
            // clearUserDataState takes the same lock again, which Java allows, and saves once by
            // itself. The store is then saved a second time with the credentials.
            clearUserDataState();// Reset the state because we got a new user.
            saveStore();
        }
    }

    public void setRegularUpdate(final boolean regularUpdate) {
        synchronized (this) {

            _regularUpdate = regularUpdate;
            saveStore();
        }
    }

    public void setUserDataState_UpdateTime(final EgDate date) {
        synchronized (this) {
            _userDataSate.setLastSuccessfulUpdate(date);
            saveStore();
        }
    }

    /**
     * Moves every favorite into the booked set and queues one booking process per favorite. The
     * processes carry the credentials held at call time, so setAccountData must run first for them
     * to name the user. refreshBookedSessionsWithServerInformation only keeps processes whose
     * username matches.
     */
    public void transferFavourites() {
        synchronized (this) {
            _bookedSessions.addAll(_favorites);
            for (final String id : _favorites) {
                _sessionBookingProcesses.add(new SessionBookingProcess(new SessionBooking(id, EgDate.getCurrentTime(true), true), _username, _password));
            }
            _favorites.clear();
            saveStore();
        }
    }
}
