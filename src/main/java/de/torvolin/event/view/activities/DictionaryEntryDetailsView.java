/*
 * Shows one dictionary entry's HTML content in a WebView. startActivity stores the entry id in a
 * static map keyed by the current UTC timestamp and puts only that key into the intent.
 * loadActivityData looks the key up in that map first; if that fails, it falls back to the id last
 * saved in this activity's private preferences. Both onCreate and onResume resolve the id, and
 * setContent in onResume then reads it. If neither source yields an id that exists in the
 * database, a RuntimeException stops the activity.
 */
package de.torvolin.event.view.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import de.torvolin.event.model.database.entities.EgDictionaryEntry;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.activities.EgAbstractSwipeActivity;
import de.torvolin.kirchentag15.model.EgDate;

import java.util.HashMap;

/*
 * as it is important to reconstruct the state of this activity when
 * loaded by Android, state is persisted.
 * the intent carries a key into a static map that holds the dictionary entry id
 * 	
 * usage:
 * DictionaryEntryDetailsView.startActivity(Context, DictionaryEntryId);
 * 
 * IMPORTANT: after starting the activity loadActivityData() has to be accomplished
 * this is done at the methods onCreate(); and onResume();  
 */
public class DictionaryEntryDetailsView extends EgAbstractSwipeActivity {

    private WebView _webView;

    private static final String DATA_KEY = "DictionaryEntryId";

    /**
     * Created lazily by getDictionaryEntries; as a static field it is shared by every instance in
     * the process.
     */
    private static HashMap<Long, String> dictionaryEntries = null;

    private static HashMap<Long, String> getDictionaryEntries() {
        if (dictionaryEntries == null) {
            DictionaryEntryDetailsView.dictionaryEntries = new HashMap<Long, String>();
        }
        return dictionaryEntries;

    }

    private String _dictionaryEntryId;

    public DictionaryEntryDetailsView() {
    }


    public static void startActivity(Context intendingContext, String dictionaryEntryId) {
        // The timestamp serves as the lookup key. A second start with the same timestamp replaces
        // the earlier mapping.
        long systemTime = EgDate.getCurrentTime(true).getUtcTimestamp();

        getDictionaryEntries().put(systemTime, dictionaryEntryId);

        Intent intent = new Intent(intendingContext, DictionaryEntryDetailsView.class);
        intent.putExtra(DATA_KEY, systemTime);
        intendingContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.web_view_layout);

        loadActivityData();

        initViewReferences();
    }

    private void loadActivityData() {
        // Short-circuit evaluation means the persisted id is read only when the intent lookup
        // fails.
        if (loadIntentData() == false && loadPersistedIntentData() == false) {
            throw new RuntimeException("cannot start activity: no data");
        }
    }


    /*
     * load data from intent
     *
     * @return true if valid data set is loaded
     */
    private boolean loadIntentData() {
        // getLong returns 0 when the extra is missing, which then serves as an ordinary map key.
        long dictionaryEntryIdKey = getIntent().getExtras().getLong(DATA_KEY);
        _dictionaryEntryId = getDictionaryEntries().get(dictionaryEntryIdKey);
        // Rejects an id that no longer matches a database entry, as well as a missing mapping.
        if (_dictionaryEntryId == null
                || DatabaseConnection.getConnection().getEgDictionaryEntryWithServerId(_dictionaryEntryId) == null) {
            return false;
        }
        // Saving here keeps the preferences fallback pointing at the id last resolved from an
        // intent.
        persistIntentData();
        return true;
    }

    private void persistIntentData() {
        // getPreferences gives a preferences file private to this activity; commit writes it
        // synchronously.
        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
        editor.putString(DATA_KEY, _dictionaryEntryId);
        editor.commit();
    }

    private boolean loadPersistedIntentData() {
        boolean loadedSuccessful = false;
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        if (preferences.contains(DATA_KEY)) {
            _dictionaryEntryId = preferences.getString(DATA_KEY, null);
            if (_dictionaryEntryId != null) {
                loadedSuccessful = true;
            }
        }
        // Succeeds only when a stored non-null id also still matches an entry in the database.
        if (!loadedSuccessful
                || DatabaseConnection.getConnection().getEgDictionaryEntryWithServerId(_dictionaryEntryId) == null) {
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadActivityData();

        setContent();
    }


    private void setContent() {
        // Not null here, because loadActivityData in onResume has just confirmed the entry exists
        // or has thrown.
        EgDictionaryEntry dictionaryEntry = DatabaseConnection.getConnection().getEgDictionaryEntryWithServerId(_dictionaryEntryId);

        StringBuilder sb = new StringBuilder();

        sb.append(dictionaryEntry.getContentHtml());

        Log.i("CONTENT", sb.toString());
        // A null base URL and explicit UTF-8 mean the HTML string is rendered as given, with no
        // page address.
        _webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "UTF-8", null);
    }

    private void initViewReferences() {
        _webView = (WebView) findViewById(R.id.webLayoutWebView);

        _webView.getSettings().setDefaultTextEncodingName("utf-8");
    }
}
