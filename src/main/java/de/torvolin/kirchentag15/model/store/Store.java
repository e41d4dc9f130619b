package de.torvolin.kirchentag15.model.store;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.EgDuration;
import de.torvolin.kirchentag15.model.helper.ObjectSerializer;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

/**
 * Base class for the different stores for Settings and values
 */
public abstract class Store {

    private final String PREFS_NAME;
    private final Context CONTEXT;

    /**
     * Holds the application context, so preferences do not depend on any activity.
     */
    public Store(final String PREFS_NAME, final Application application) {
        this.PREFS_NAME = PREFS_NAME;
        this.CONTEXT = application;
    }

    /**
     * Returns the SharedPreferences
     *
     * @return the preferences
     */
    protected final SharedPreferences getSharedPreferences() {
        // Mode 0 is Context.MODE_PRIVATE.
        return CONTEXT.getSharedPreferences(PREFS_NAME, 0);
    }

    /**
     * Saves a EgDate in the SharedPreferences using an editor
     *
     * @param editor
     *            The Editor to save the date in
     * @param date
     *            The Date which shall be saved
     * @param key
     *            The Key of the Date entry
     */
    protected void saveEgDate(final SharedPreferences.Editor editor, final EgDate date, final String key) {

        // Null is written as 0, which getDate reads back as timestamp 0, not null. Only a missing
        // key gives null.
        editor.putLong(key, (date == null) ? 0 : date.getUtcTimestamp());
    }

    /**
     * Saves a Serializable using an editor in Sharedpreferences
     *
     * @param editor
     *            The Editor to save in
     * @param field
     *            The Serializable object
     * @param key
     *            The Key of the value
     */
    protected void saveSerializable(final SharedPreferences.Editor editor, final Serializable field, final String key) {
        // On IOException an empty string is stored, and the loaders turn that into an empty value.
        String serializedField = "";
        try {
            serializedField = ObjectSerializer.serialize(field);
        } catch (final IOException e) {}
        editor.putString(key, serializedField);
    }

    /**
     * Returns a cleared editor filled with the store's current values
     *
     * @return the editor
     */
    @SuppressLint("CommitPrefEdits")
    private SharedPreferences.Editor getEditor() {
        final SharedPreferences.Editor e = getSharedPreferences().edit();

        // Every save drops all keys and writes back only what performStoreChanges puts in. A key
        // it leaves out is deleted on the next save.
        e.clear();
        performStoreChanges(e);
        return e;
    }

    /**
     * Complete saving of the Store in the SharedPreferences files
     */
    protected void saveStore() {
        synchronized (this) {
            // commit writes synchronously on the calling thread while the store is locked.
            getEditor().commit();
        }
    }

    /**
     * Returns the duration stored in the given sharedPreferences for a given key
     *
     * @param sharedPref
     *            The SharedPreferences
     * @param keyValue
     *            The Key of the Value
     * @return The Duration
     */
    protected EgDuration getDuration(final SharedPreferences sharedPref, final String keyValue) {
        final long timestamp = sharedPref.getLong(keyValue, -1);
        // A stored -1 cannot be told apart from a missing key.
        if (timestamp == -1) {
            return null;
        } else {
            return new EgDuration(timestamp);
        }
    }

    /**
     * Returns a date from the given sharedPreferences
     *
     * @param sharedPref
     *            The SharedPreferences
     * @param keyValue
     *            The Key of the Values
     * @return The Date
     */
    protected EgDate getDate(final SharedPreferences sharedPref, final String keyValue) {
        final long timestamp = sharedPref.getLong(keyValue, -1);
        if (timestamp == -1) {
            return null;
        } else {
            return new EgDate(new Date(timestamp));
        }
    }

    protected abstract void performStoreChanges(SharedPreferences.Editor editor);
}
