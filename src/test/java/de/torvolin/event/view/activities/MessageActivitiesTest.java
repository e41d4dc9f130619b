/*
 * Checks the news screens against the test server. The message list downloads asynchronously, so
 * every check first waits for its two rows. The first test checks newest-first order, the
 * last-refresh label, a manual refresh and the detail view with its HTML body, image and links to
 * places and sessions. The second test changes the server's data and then stops the server. It
 * checks that a missing image does not block the list and that a failed refresh keeps the rows
 * already shown.
 */
package de.torvolin.event.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import de.torvolin.event.AppTest;
import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.kirchentag15.R;

import java.util.List;
import java.util.stream.Collectors;


public class MessageActivitiesTest extends AppTest {

	/** The message list downloads the news with images, newest first; the message detail shows one and opens its places and sessions. */
	@Test
	public void messagesDownloadAndShowDetails() throws Exception {
		MessageListActivity list = start(MessageListActivity.class);
		ListView listView = (ListView) list.findViewById(R.id.messageListActivityList);
		waitFor(() -> listView.getAdapter().getCount() == 2);
		List<String> texts = texts(list.getWindow().getDecorView());
		// Order on screen is compared by index: the newer message must be rendered above the older
		// one.
		assertTrue(texts.indexOf("Podium am Freitag abgesagt") < texts.indexOf("Programm ist online"));
		// The label is the refresh text plus the stored messages update time in long readable
		// form, so it reflects the completed download.
		assertTrue(texts.toString(), texts.contains(list.getString(R.string.last_refreshment) + " "
				+ EventAppSettingStore.getInstance().getMessagesLastUpdate().toLongReadableString()));

		// The whole button layout takes the click; success is shown only through the toast, hence
		// the wait for its text.
		list.findViewById(R.id.messageListActivityButtonLayout).performClick();
		waitFor(() -> list.getString(R.string.refreshed_messages).equals(ShadowToast.getTextOfLatestToast()));

		// Row 0 is the newest message, "Podium am Freitag abgesagt".
		listView.performItemClick(listView.getChildAt(0), 0, 0);
		MessageDetailActivity detail = startNext(list, MessageDetailActivity.class);
		// Detail texts are trimmed because some of them carry surrounding whitespace.
		texts = texts(detail.getWindow().getDecorView()).stream().map(String::trim).collect(Collectors.toList());
		assertTrue(texts.toString(), texts.containsAll(List.of("Podium am Freitag abgesagt", "Das Podium am Freitag entfällt.",
				"Montag, 25.05.2015 12:00", "Ort zu dieser Meldung", "Veranstaltungen zu dieser Meldung")));
		// The body goes into the WebView through loadDataWithBaseURL; its HTML mentions the
		// session the message links.
		assertTrue(shadowOf((WebView) detail.findViewById(R.id.messageActivityLayoutWebView)).getLastLoadDataWithBaseURL().data
				.contains("Frieden in Europa"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.messageActivityLayoutImageView).getVisibility());

		detail.findViewById(R.id.messageActivityShowRooms).performClick();
		assertTrue(texts(startNext(detail, LocationListActivity.class).getWindow().getDecorView()).contains("Saal A"));
		// The linked sessions list "Frieden in Europa" in two rows.
		detail.findViewById(R.id.messageActivityShowSessions).performClick();
		List<String> sessions = texts(startNext(detail, EventSessionListActivity.class).getWindow().getDecorView());
		assertEquals(sessions.toString(), 2, sessions.stream().filter("Frieden in Europa"::equals).count());
	}

	/** A missing image doesn't stop the download; a failed refresh is reported and keeps the list. */
	@Test
	public void missingImageAndFailedRefresh() throws Exception {
		// The first news item's image now points to a file the server lacks, before the list is
		// opened and downloads.
		this.<JsonObject>serverState("_data").getAsJsonArray("newsItemList").get(0).getAsJsonObject()
				.addProperty("imageURL", "{base}/images/missing.png");
		MessageListActivity list = start(MessageListActivity.class);
		ListView listView = (ListView) list.findViewById(R.id.messageListActivityList);
		waitFor(() -> listView.getAdapter().getCount() == 2);

		// With the server stopped the refresh fails: a failure toast appears, the two rows stay
		// and the progress bar is hidden again.
		server.stop();
		list.findViewById(R.id.messageListActivityButtonLayout).performClick();
		waitFor(() -> list.getString(R.string.refresh_messages_failure).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, listView.getAdapter().getCount());
		assertNotEquals(View.VISIBLE, list.findViewById(R.id.messageListActivityProgressBar).getVisibility());
	}
}
