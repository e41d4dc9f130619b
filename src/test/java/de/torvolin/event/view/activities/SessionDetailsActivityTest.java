/*
 * Opens session details from a search over all sessions and checks what they show and what their
 * buttons start. The checked buttons are favour, location, calendar export, sharing as an .ics
 * file and subscribing to a keyword's news. openingService opens row 0, the opening service, and
 * other tests reuse it. The remaining tests check that an older details screen keeps its own
 * session after another one is opened. They also check that a cancelled session is greyed and
 * struck through and that favouring it twice leaves it unbooked.
 */
package de.torvolin.event.view.activities;

import static de.torvolin.event.view.activities.SearchActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import de.torvolin.event.AppTest;
import de.torvolin.event.model.EventUserSettingStore;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.view.helper.CustomTypefaceSpan;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class SessionDetailsActivityTest extends AppTest {

	/** The details of the first result of a search over everything (the opening service). */
	static SessionDetailsActivity openingService() {
		// searchAll comes from the session list tests; its row 0 is the opening service, S1.
		EventSessionListActivity list = EventSessionListActivityTest.searchAll();
		list.getListView().performItemClick(null, 0, 0);
		return startNext(list, SessionDetailsActivity.class);
	}

	@Test
	public void showsTheSessionAndItsButtonsWork() throws Exception {
		SessionDetailsActivity details = openingService();
		View root = details.getWindow().getDecorView();
		assertTrue(texts(root).containsAll(List.of("Eröffnungsgottesdienst", "Unter freiem Himmel",
				"Der Gottesdienst zum Beginn des Kirchentages.", "> Landeskirche", "Bibel | Bibelarbeit | Gottesdienst", "Mi",
				"18.00 - ", "19.30", "Bühne am Fluss, Bühne")));
		assertEquals(0xFF3366CC, ((TextView) details.findViewById(R.id.sessionDetailsBegin)).getCurrentTextColor());
		// category, sign language and wheelchair icons, one per line; the area icon in the event font
		assertEquals("g\nh\nr", ((TextView) details.findViewById(R.id.sessionDetailsIconsTextView)).getText().toString());
		Spanned area = (Spanned) ((TextView) details.findViewById(R.id.sessionDetailsRoomTextIcon)).getText();
		assertEquals("f ", area.toString());
		// The area glyph "f" is followed by a space, and one CustomTypefaceSpan covers its first
		// character.
		assertEquals(1, area.getSpans(0, 1, CustomTypefaceSpan.class).length);

		View star = details.findViewById(R.id.sessionDetailsStar);
		assertEquals(View.INVISIBLE, star.getVisibility());
		// Favouring books S1 in the user store and shows the star, which is invisible before.
		details.findViewById(R.id.sessionDetailsFavourButton).performClick();
		assertEquals(View.VISIBLE, star.getVisibility());
		assertTrue(EventUserSettingStore.getInstance().sessionIsBooked("S1"));

		details.findViewById(R.id.sessionDetailsLocationButton).performClick();
		assertEquals(LocationDetailsActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

		// calendar export
		details.findViewById(R.id.sessionDetailsCalendarButton).performClick();
		Intent calendar = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, calendar.getAction());
		assertEquals(CalendarContract.Events.CONTENT_URI, calendar.getData());
		// End minus begin is 5,400,000 ms, which is 90 minutes and matches the shown 18.00 to
		// 19.30.
		assertEquals(1433347200000L, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
		assertEquals(1433352600000L, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
		assertEquals("Kirchentag 2015: Eröffnungsgottesdienst", calendar.getStringExtra(CalendarContract.Events.TITLE));
		assertEquals("Der Gottesdienst zum Beginn des Kirchentages.", calendar.getStringExtra(CalendarContract.Events.DESCRIPTION));
		// The event location joins room, place, street and postcode with city, separated by
		// commas.
		assertEquals("Bühne am Fluss, Bühne, Am Neckarufer, 70190 Stuttgart", calendar.getStringExtra(CalendarContract.Events.EVENT_LOCATION));

		// share: the send intent carries subject, text and the written .ics file
		details.findViewById(R.id.sessionDetailsShareButton).performClick();
		// The share button starts a chooser; the send intent travels inside it as EXTRA_INTENT.
		Intent send = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Veranstaltungsempfehlung Kirchentag 2015", send.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("Gottesdienst: Eröffnungsgottesdienst | Unter freiem Himmel"));
		assertTrue(text, text.contains("Bühne am Fluss, Am Neckarufer"));
		// The .ics file is read from the path of the stream URI the send intent carries.
		String ics = Files.readString(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).toPath());
		// Times are local with a TZID rather than UTC, lines end in bare newlines, and the comma
		// in the location is escaped with a backslash.
		assertTrue(ics, ics.contains("DTSTART;TZID=Europe/Berlin:20150603T180000\nDTEND;TZID=Europe/Berlin:20150603T193000\n"
				+ "SUMMARY:Eröffnungsgottesdienst\nDESCRIPTION:Unter freiem Himmel\nTRANSP:OPAQUE\nLOCATION:Bühne am Fluss\\, Bühne\n"));

		// the activity's keyword "Ökumene" can be subscribed
		click(root, "Neuigkeiten zu „Ökumene“ erhalten");
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
				.contains("Möchtest du Neuigkeiten zu „Ökumene“ erhalten? Dann gib bitte deine E-Mail-Adresse ein."));
	}

	@Test
	public void firstOfTwoStackedDetailsKeepsItsSession() throws Exception {
		EventSessionListActivity list = EventSessionListActivityTest.searchAll();
		list.getListView().performItemClick(null, 0, 0);
		SessionDetailsActivity first = startNext(list, SessionDetailsActivity.class);
		// Row 4 opens a second details screen over the first, while the first one stays alive.
		list.getListView().performItemClick(null, 4, 4);
		startNext(list, SessionDetailsActivity.class);

		// Resuming the first screen must show its own session again, not the one opened last.
		first.onResume();
		TextView title = (TextView) first.findViewById(R.id.sessionDetailsTitle);
		assertEquals("Eröffnungsgottesdienst", title.getText().toString());
	}

	@Test
	public void cancelledSessionIsGreyAndStruckThroughAndFavourToggles() throws Exception {
		EventSessionListActivity list = EventSessionListActivityTest.searchAll();
		// Row 4 is the cancelled session "Frieden in Europa", S5.
		list.getListView().performItemClick(null, 4, 4);
		SessionDetailsActivity details = startNext(list, SessionDetailsActivity.class);
		TextView title = (TextView) details.findViewById(R.id.sessionDetailsTitle);
		assertEquals("Frieden in Europa", title.getText().toString());
		// A cancelled session gets the disabled colour and the strike-through paint flag.
		assertEquals(details.getResources().getColor(R.color.disabled), title.getCurrentTextColor());
		assertTrue((title.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

		View favour = details.findViewById(R.id.sessionDetailsFavourButton);
		// Two clicks book and then unbook, so the description, the star and the store all end in
		// the unbooked state.
		favour.performClick();
		favour.performClick();
		assertEquals("Veranstaltung merken", favour.getContentDescription());
		assertEquals(View.INVISIBLE, details.findViewById(R.id.sessionDetailsStar).getVisibility());
		assertFalse(EventUserSettingStore.getInstance().sessionIsBooked("S5"));
	}
}
