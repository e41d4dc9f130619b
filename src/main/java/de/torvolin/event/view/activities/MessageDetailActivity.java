/*
 * Shows one news item in detail: its HTML body in a web view, headline, teaser, weekday and
 * publish time, an optional image, and buttons that lead to the related rooms and sessions.
 * Callers go through start, which parks the message id in a static map under a time-based key and
 * passes only that key in the intent. onCreate binds the views, then resolves the item from that
 * key or, failing that, from the id kept in the activity's private preferences, and only then
 * fills the views. initView must therefore run before setContent, and _newsItem must be set before
 * either content method reads it.
 */
package de.torvolin.event.view.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import de.torvolin.event.model.database.entities.EgNewsItem;
import de.torvolin.event.model.database.entities.EgSession;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.server.ImageResourceLoader;
import de.torvolin.event.view.elements.SessionListArrayAdapterData;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.activities.EgAbstractSwipeActivity;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.view.elements.ObservableScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageDetailActivity extends EgAbstractSwipeActivity {

    public static final String STORE_NAME = "MESSAGEACTIVITY_STORE";
    /**
     * Extra name under which start passes the map key, not the message id itself.
     */
    private static final String INTENT_DATA_KEY = "SessionDetailsActivity_DATA_KEY";

    private final Activity activity = this;

    /**
     * Hand-over map from time-based key to message id, shared by all instances; loadIntentData
     * removes each entry it reads, so a key works once.
     */
    private static final HashMap<String, String> _data = new HashMap<String, String>();

    private EgNewsItem _newsItem;

    private ObservableScrollView _scrollView;

    private WebView _webView;
    private TextView _titleView;
    private TextView _teaserView;
    private TextView _timeView;
    private ImageView _imageView;

    private View _showRoomsButton;
    private View _showSessionsButton;

	/**
	 * False until the first scroll event after content is set; the scroll listener uses it to jump
	 * back to the top exactly once.
	 */
	private boolean _scrolled;

    /**
     * Does nothing when no activity is given. The key is the current time in milliseconds as a
     * decimal string, e.g. 12345 ms gives "12345"; two calls in the same millisecond share a key
     * and the later id replaces the earlier one.
     */
    public static void start(final String messageId, final Activity intendingActivity) {
        if (intendingActivity != null) {
            final String key = "" + System.currentTimeMillis();
            _data.put(key, messageId);
            final Intent intent = new Intent(intendingActivity, MessageDetailActivity.class);
            intent.putExtra(INTENT_DATA_KEY, key);
            intendingActivity.startActivity(intent);
        }
    }

    /**
     * Order matters: views are bound first, then loadActivityData sets _newsItem, and setContent
     * reads both; loadActivityData throws if neither the intent nor the preferences yield an id.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.message_activity_layout);

        initView();

        loadActivityData();

        setContent();
    }

    /**
     * Preferences key for the last shown message id, written by saveIntentData and read by
     * loadPersistedData.
     */
    private static String MESSAGEID = "messageid";
    /**
     * Consumes the handed-over key. The map entry and the intent extra are both removed, so a
     * later recreation falls back to the persisted id. Returns true only when the extra is present
     * and the map held an id for it.
     */
    private boolean loadIntentData() {
        boolean hadData = false;

        Intent intent = getIntent();

        if (intent.hasExtra(INTENT_DATA_KEY)) {

            String messageId =  _data.get(intent.getExtras().getString(INTENT_DATA_KEY));
            _data.remove(intent.getExtras().getString(INTENT_DATA_KEY));
            intent.removeExtra(INTENT_DATA_KEY);

            // A key without a map entry, e.g. in a new process where the static map starts empty,
            // yields false so the caller tries the persisted id.
            if (messageId == null) {
                return false;
            }

            _newsItem = DatabaseConnection.getConnection().getEgNewsItemWithServerId(messageId);

            // Persisting the id lets a later recreation without the extra show the same item.
            saveIntentData();

            hadData = true;
        }
        return hadData;
    }

    private void saveIntentData() {
        SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
        // Stores the id read back from the loaded item, so _newsItem must be non-null here.
        editor.putString(MESSAGEID, _newsItem.getNewsItemId());
        editor.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void setContent() {
        // The body HTML is wrapped in a minimal document and loaded without a base URL.
        _webView.loadDataWithBaseURL(null, "<!DOCTYPE html><html><head></head><body>" + _newsItem.getContentHtml() + "</body></html>", "text/html", "UTF-8", null);
        _titleView.setText(_newsItem.getHeadline());
        // The teaser is HTML converted to styled text rather than shown as raw markup.
        _teaserView.setText(Html.fromHtml(_newsItem.getTeaserText()));

        EgDate published = new EgDate(_newsItem.getPublished());
        // Weekday and readable date are joined with a comma and a space.
        _timeView.setText(published.getWeekday() + ", " + published.toReadableString());

		// Resetting here arms the scroll listener so the first scroll after new content returns to
		// the top.
		_scrolled = false;

        // The image is shown only when the loader returns a bitmap for the item's URL; otherwise
        // the view is set to GONE and takes no space.
        Bitmap b = ImageResourceLoader.getImage(this, _newsItem.getImageURL());
        if(b != null) {
            _imageView.setImageBitmap(b);
            _imageView.setVisibility(View.VISIBLE);
        } else {
            _imageView.setVisibility(View.GONE);
        }
        Log.i(getClass().getName(), "There are " + _newsItem.getSessionIds().size() + " related sessions");

        configureButtons();
    }

    /**
     * Intent data wins; the persisted id is consulted only when loadIntentData returns false.
     */
    private void loadActivityData() {
        if (!loadIntentData()) {
            if (!loadPersistedData()) {
                throw new RuntimeException("Activity has no data");
            }
        }
    }

    /**
     * Success means only that an id was stored; the item found for it is assigned as the lookup
     * returns it.
     */
    private boolean loadPersistedData() {
        boolean succeed = false;
        SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);

        if (preferences.contains(MESSAGEID)) {
            String newsItemID = preferences.getString(MESSAGEID,null);
            _newsItem = DatabaseConnection.getConnection().getEgNewsItemWithServerId(newsItemID);
            succeed = true;
        }

        return succeed;
    }

    private void initView() {
		_scrolled = false;
		_scrollView = (ObservableScrollView) findViewById(R.id.messageActivityLayoutScrollView);

		// Ensure to begin at the top when scrolltext starts
		_scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
			@Override
			public void onScrollChanged(ObservableScrollView scrollView, int x,
					int y, int oldx, int oldy) {
				// The first scroll event after the flag is reset is answered with a scroll to 0,0;
				// later events pass through until setContent resets the flag.
				if (!_scrolled) {
					_scrolled = true;
					_scrollView.scrollTo(0, 0);
				}
			}
		});

        _webView = (WebView) findViewById(R.id.messageActivityLayoutWebView);
        _imageView = (ImageView) findViewById(R.id.messageActivityLayoutImageView);
        _titleView = (TextView) findViewById(R.id.messageActivityLayoutTitleView);
        _teaserView = (TextView) findViewById(R.id.messageActivityLayoutTeaserTextView);
        _timeView = (TextView) findViewById(R.id.messageActivityLayoutTime);
        _showRoomsButton = findViewById(R.id.messageActivityShowRooms);
        _showSessionsButton = findViewById(R.id.messageActivityShowSessions);
    }

    private void configureButtons() {
        // Each button is hidden when the item has no ids of its kind; otherwise its label is
        // singular for exactly one id and plural otherwise, e.g. 2 rooms give the plural label.
        int roomSize = _newsItem.getRoomIds().size();
        int sessionSize = _newsItem.getSessionIds().size();

        if (roomSize == 0) {
            _showRoomsButton.setVisibility(View.GONE);
        } else {
            TextView textView = (TextView) _showRoomsButton.findViewById(R.id.text_view_button_text_view);
            textView.setText((roomSize == 1) ? "Ort zu dieser Meldung" : "Orte zu dieser Meldung");

            _showRoomsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the room ids at click time, not the count computed above.
                    LocationListActivity.startActivityWithRoomIds(activity, _newsItem.getRoomIds());
                }
            });
        }

        if (sessionSize == 0) {
            _showSessionsButton.setVisibility(View.GONE);
        } else {
            TextView textView = (TextView) _showSessionsButton.findViewById(R.id.text_view_button_text_view);
            textView.setText((sessionSize == 1) ? "Veranstaltung zu dieser Meldung" : "Veranstaltungen zu dieser Meldung");

            _showSessionsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sessions are looked up only on click, one per id in the item's order, and
                    // each lookup result is added as returned.
                    List<EgSession> sessions = new ArrayList<EgSession>();
                    for (String sessionID : _newsItem.getSessionIds()) {
                        sessions.add(DatabaseConnection.getConnection().getEgSessionWithServerId(sessionID));
                    }

                    SessionListArrayAdapterData arrayAdapter = new SessionListArrayAdapterData(sessions);
                    EventSessionListActivity.start(arrayAdapter, true, activity);
                }
            });
        }
	}

}
