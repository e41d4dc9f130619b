/*
 * Lists all stored news items, sorted, under a line telling when messages were last refreshed and
 * a button that fetches new messages from the server. Each resume re-reads the database and starts
 * a download without toasts; a click on the button switches into a running state and starts a
 * download whose outcome is shown as a toast. Download callbacks arrive through a listener and are
 * posted to the UI thread before they touch views, ending the running state and, on success,
 * reloading the list. Tapping an item opens MessageDetailActivity with its id.
 */
package de.torvolin.event.view.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import de.torvolin.event.model.EgNewsItemComperator;
import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.database.entities.EgNewsItem;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.server.ServerProcessDownloadMessages;
import de.torvolin.event.view.elements.listadapter.NewsItemListAdapter;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.activities.EgAbstractSwipeActivity;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.server.ServerProcess;
import de.torvolin.kirchentag15.model.server.ServerProcessRunningListener;

import java.util.Collections;
import java.util.List;

public class MessageListActivity extends EgAbstractSwipeActivity {

    /**
     * True between onResume and onPause of any instance; start checks it so a second list is not
     * opened over a visible one.
     */
    private static boolean _isVisible = false;

    private final Activity activity = this;

    private TextView _refreshedMessagesView;

    private View _icon;
    private View _button;
    private View _progressBar;

    /**
     * Whether the refresh button is in its running state; toggleServerProcess acts only when the
     * requested state differs from it.
     */
    private boolean _serverProcessIsRunning;

    private NewsItemListAdapter _listAdapter;

    /**
     * Opens the list only when it is not already visible and a context is given.
     */
    public static void start(final Context intendingContext) {
        if (!isVisible() && intendingContext != null) {
            Intent intent = new Intent(intendingContext, MessageListActivity.class);
            intendingContext.startActivity(intent);
        }
    }

    public static boolean isVisible(){
        return _isVisible;
    }

    @Override
    protected void onPause() {
        _isVisible = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        _isVisible = true;

        // Shows the stored items at once, then starts a background download without toasts; its
        // finish handler reloads the list.
        setContent();

        callMessageApi(false);
    }

    private void setContent() {
        List<EgNewsItem> list = DatabaseConnection.getConnection().getAllEgNewsItem();
        // Walks from the end so removing an element does not shift indexes still to be visited;
        // e.g. with nulls at 1 and 2 of 4 items, index 2 then 1 are removed and 2 items remain.
        for (int i = list.size(); i > 0; i--) {
            if(list.get(i-1) == null) {
                list.remove(i-1);
            }
        }

        // Nulls are gone before sorting, so the comparator sees only items.
        Collections.sort(list, new EgNewsItemComperator());
        _listAdapter.setData(list);
        refreshRefreshedText();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.message_list_activity_layout);

        initViewElements();
    }

    /**
     * Refreshes the timestamp text on every call but changes button, icon and progress bar only on
     * a real state change. Switching to true also starts a download with toasts, so a repeated
     * true, e.g. from a second click, starts nothing new.
     */
    private void toggleServerProcess(boolean value) {

        refreshRefreshedText();

        if (_serverProcessIsRunning != value) {
            _serverProcessIsRunning = value;
            if (value) {
                _button.setClickable(false);
                _icon.setVisibility(View.GONE);
                _progressBar.setVisibility(View.VISIBLE);
                callMessageApi(true);
			} else {
                _button.setClickable(true);
                _icon.setVisibility(View.VISIBLE);
                _progressBar.setVisibility(View.GONE);
			}
		}
	}

    /**
     * showUiRespose decides only whether toasts appear; ending the running state and reloading the
     * list happen either way.
     */
    private void callMessageApi(final boolean showUiRespose){
        ServerProcess.startServerProcess(new ServerProcessDownloadMessages(new ServerProcessRunningListener() {
            @Override
            public void recognizeFinishedServerProcess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (showUiRespose) {
                            Toast.makeText(activity, activity.getString(R.string.refreshed_messages), Toast.LENGTH_LONG).show();
                        }
                        toggleServerProcess(false);
                        setContent();
                    }
                });
            }

            @Override
            public void recognizeFailedServerProcess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (showUiRespose) {
                            Toast.makeText(activity, activity.getString(R.string.refresh_messages_failure), Toast.LENGTH_LONG).show();
                        }
                        toggleServerProcess(false);
                    }
                });
            }

            @Override
            public void recognizeProcessIsAlreadyRunning() {
                // Shows the running state for a download started elsewhere; if the UI was idle,
                // toggleServerProcess also issues one more request with toasts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toggleServerProcess(true);
                    }
                });
            }
        }, this));
    }

    private void refreshRefreshedText() {

        EgDate egDate = EventAppSettingStore.getInstance().getMessagesLastUpdate();

        // Without a stored last-update date the text says there was no refresh yet; otherwise it
        // uses the long readable date.
        if (egDate == null) {
            _refreshedMessagesView.setText(getString(R.string.last_refreshment) + " " + getString(R.string.no_refreshment));
        } else {
            _refreshedMessagesView.setText(getString(R.string.last_refreshment) + " " + egDate.toLongReadableString());
        }
    }

    private void initViewElements() {
        _serverProcessIsRunning = false;

        _icon = findViewById(R.id.messageListActivityRefreshIcon);
        _button = findViewById(R.id.messageListActivityButtonLayout);
        _refreshedMessagesView = (TextView) findViewById(R.id.messageListRefreshTextView);

        _button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleServerProcess(true);
            }
        });

        _progressBar = findViewById(R.id.messageListActivityProgressBar);

        _listAdapter = new NewsItemListAdapter(this);
        ((ListView) findViewById(R.id.messageListActivityList)).setAdapter(_listAdapter);

        ((ListView) findViewById(R.id.messageListActivityList)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped item's id; the detail screen loads the item from the database
                // itself.
                MessageDetailActivity.start(_listAdapter.getItem(position).getNewsItemId(), activity);
            }
        });
    }
}
