/*
 * Runs the search service over the stored sessions S1 to S8 with single criteria and with one
 * combination, and compares the server ids it finds as sets, so the order of results does not
 * matter. Each case starts from a fresh SessionSearchFilter, except the word search, to which a
 * time frame is then added.
 */
package de.torvolin.event.model.search;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import de.torvolin.event.AppTest;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.kirchentag15.model.EgDuration;

import java.util.Set;
import java.util.TreeSet;

/** The search engine finds the committed sessions that match a filter and no others. */
public class SessionSearchServiceTest extends AppTest {

	@Test
	public void findsSessionsByWordDayTimeAreaAndKeyword() {
		DatabaseConnection db = DatabaseConnection.getConnection();
		// a new filter holds all areas in filter use (A1, A2), which is no area selection: sessions at
		// the river (A3, no filter area) are found too
		assertEquals(Set.of("S1", "S2", "S3", "S4", "S5", "S6", "S7", "S8"), found(new SessionSearchFilter()));

		SessionSearchFilter filter = new SessionSearchFilter();
		filter.addMatchingWord("europa");
		assertEquals(Set.of("S3", "S5"), found(filter));
		filter.addTimeFrame(db.getEgTimeFrameWithServerId("TF2"));
		// Adding TF2 narrows S3 and S5 down to S3, so the criteria of one filter must all hold.
		assertEquals(Set.of("S3"), found(filter));

		filter = new SessionSearchFilter();
		filter.addTimeFrame(db.getEgTimeFrameWithServerId("TF4"));
		assertEquals(Set.of("S6", "S7"), found(filter));

		filter = new SessionSearchFilter();
		filter.setTimeInterval(new EgDuration(0, 0, 9, 0, 0, 0), new EgDuration(0, 0, 10, 0, 0, 0));
		assertEquals(Set.of("S2", "S7", "S8"), found(filter));
		// a window from midnight is a time-of-day selection too
		filter.setTimeInterval(new EgDuration(0, 0, 0, 0, 0, 0), new EgDuration(0, 0, 10, 0, 0, 0));
		// The wider window yields the same three sessions as the narrower one.
		assertEquals(Set.of("S2", "S7", "S8"), found(filter));

		filter = new SessionSearchFilter();
		filter.addLocationArea(db.getEgLocationAreaWithServerId("A3"));
		// Choosing A3 explicitly restricts the result to the sessions there: S1, S6 and S8.
		assertEquals(Set.of("S1", "S6", "S8"), found(filter));

		filter = new SessionSearchFilter();
		filter.addKeywordFilter(db.getEgActivityKeywordWithServerId("K1"));
		assertEquals(Set.of("S2", "S4", "S7"), found(filter));
	}

	/**
	 * Walks the SessionList by index and collects the server ids into a sorted set; Set.equals
	 * compares contents, so it matches the expected Set.of.
	 */
	private static Set<String> found(SessionSearchFilter filter) {
		SessionList result = SessionSearchService.getInstance().getSessionsWith(filter);
		Set<String> ids = new TreeSet<String>();
		for (int i = 0; i < result.count(); i++) {
			ids.add(result.getData(i).getSessionStringId());
		}
		return ids;
	}
}
