/*
 * Checks the staging flow of DatabaseConnection: the updateEg methods write rows that refer to
 * each other by server ids into update tables, commitDataUpdate moves them into the main tables
 * and turns those ids into local Long keys, and cancleDataUpdate throws away what was staged. Both
 * tests work on the data the database already holds, such as sessions S1 to S8 and the objects,
 * rooms, activities and time frames they refer to.
 */
package de.torvolin.event.model.database.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import de.torvolin.event.AppTest;
import de.torvolin.event.model.database.entities.EgObject;
import de.torvolin.event.model.database.entities.EgObjectUpdateTable;
import de.torvolin.event.model.database.entities.EgRoom;
import de.torvolin.event.model.database.entities.EgRoomUpdateTable;
import de.torvolin.event.model.database.entities.EgSession;
import de.torvolin.event.model.database.entities.EgSessionUpdateTable;

import java.util.Arrays;
import java.util.Collections;

/** Staged data reaches the main tables on commit, with its references resolved, or is dropped on cancel. */
public class GreenDaoDatabaseConnectionTest extends AppTest {

	@Test
	public void committedDataLandsInMainTablesWithResolvedReferences() {
		DatabaseConnection db = DatabaseConnection.getConnection();
		// The local id of S2 is kept so the test can show that the commit updates the row in place
		// instead of inserting it again.
		long sessionS2 = db.getEgSessionWithServerId("S2").getId();
		EgRoomUpdateTable room = new EgRoomUpdateTable();
		room.setRoomId("R5");
		room.setObjectId("O2");
		room.setRoomName("Krypta");
		// The room is staged in the same round as the sessions, so S9's reference to R5 must
		// resolve against data that is only being committed now.
		db.updateEgRoom(Collections.singletonList(room));
		// S9 refers to the room staged with it; S10 to a room nobody knows; S2 is changed
		db.updateEgSession(Arrays.asList(session("S9", "AC5", "R5", "TF3"), session("S10", "AC5", "RX", "TF3"),
				session("S2", "AC2", "R3", "TF2")));
		// Staged rows stay invisible to the main-table lookups until the commit.
		assertNull(db.getEgSessionWithServerId("S9"));

		db.commitDataUpdate();

		EgRoom krypta = db.getEgRoomWithServerId("R5");
		assertEquals(db.getEgObjectWithServerId("O2").getId(), krypta.getLongObjectId());
		EgSession s9 = db.getEgSessionWithServerId("S9");
		assertEquals(krypta.getId(), s9.getLongRoomId());
		assertEquals(db.getEgActivityWithServerId("AC5").getId(), s9.getLongActivityId());
		assertEquals(db.getEgTimeFrameWithServerId("TF3").getId(), s9.getLongTimeFrameId());
		assertEquals("Abendkonzert", s9.getEgActivity().getActivityTitle());
		// S10 names room RX, which exists neither stored nor staged, so the commit leaves it out.
		assertNull(db.getEgSessionWithServerId("S10"));
		EgSession s2 = db.getEgSessionWithServerId("S2");
		assertEquals(sessionS2, (long) s2.getId());
		assertEquals("neu: S2", s2.getRoomSessionText());
		// 8 stored sessions plus the new S9 make 9; S2 was updated rather than doubled, and S10
		// was dropped.
		assertEquals(9, db.getAllEgSession().size());
		// The commit empties the update table.
		assertTrue(db.getAllEgSessionUpdateTable().isEmpty());

		db.updateEgSession(Collections.singletonList(session("S11", "AC5", "R5", "TF3")));
		// After the cancel, the commit finds nothing staged, so S11 never arrives.
		db.cancleDataUpdate();
		db.commitDataUpdate();
		assertNull(db.getEgSessionWithServerId("S11"));
		assertEquals(9, db.getAllEgSession().size());
	}

	@Test
	public void stagedObjectWithUnknownTypeLeavesTheStoredOne() {
		DatabaseConnection db = DatabaseConnection.getConnection();
		EgObject stored = db.getEgObjectWithServerId("O1");
		EgObjectUpdateTable object = new EgObjectUpdateTable();
		object.setObjectId("O1");
		object.setObjectName("Halle 9");
		// With location type 99 the staged object is not applied: O1 keeps its id and name, and
		// room R1 still points at it.
		object.setLocationTypeId("99");
		db.updateEgObject(Collections.singletonList(object));

		db.commitDataUpdate();

		EgObject kept = db.getEgObjectWithServerId("O1");
		assertEquals(stored.getId(), kept.getId());
		assertEquals("Halle 1", kept.getObjectName());
		assertEquals(kept.getId(), db.getEgRoomWithServerId("R1").getLongObjectId());
	}

	private static EgSessionUpdateTable session(String id, String activity, String room, String timeFrame) {
		EgSessionUpdateTable session = new EgSessionUpdateTable();
		session.setSessionId(id);
		session.setActivityId(activity);
		session.setRoomId(room);
		session.setTimeFrameId(timeFrame);
		session.setRoomSessionText("neu: " + id);
		return session;
	}
}
