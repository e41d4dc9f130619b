/*
 * Supplies SQL text for an SQLite fts3 full-text table over sessions joined to their activities.
 * The expected order is: create, fill from EG_SESSION and EG_ACTIVITY, then the delete and insert
 * update strings for one fixed activity id, the counts, and finally drop. Each method only returns
 * a string, and the caller executes it.
 */
package de.torvolin.kirchentag15.model.database;

public class FTSTableTest {

	// full-text index over sessions and their activity texts
	public static String getCreationString() {
		return "CREATE VIRTUAL TABLE SESSION_FULLWORD_INDEX USING fts3( "
				+ "session_id VARCHAR(256) NOT NULL, "
				+ "activity_id VARCHAR(256) NOT NULL, "
				+ "title TEXT, "
				+ "subtitle TEXT, "
				+ "description TEXT );";
	}
	
	public static String fillTableString() {
		// Copies one row per session with its activity's title, subtitle and description, matched
		// by ACTIVITY_ID.
		return "INSERT INTO SESSION_FULLWORD_INDEX "
				+ "SELECT session.SESSION_ID, activity.ACTIVITY_ID, activity.ACTIVITY_TITLE, activity.ACTIVITY_SUBTITLE, activity.ACTIVITY_DESCRIPTION"
				+ " FROM EG_SESSION session, EG_ACTIVITY activity"
				+ " WHERE session.ACTIVITY_ID = activity.ACTIVITY_ID";
	}

	public static String getDeleteUpdateString() {
		return "DELETE FROM SESSION_FULLWORD_INDEX"
				+ " WHERE activity_id = 'V.GKT-001'";
	}
	
	public static String getInsertUpdateString() {
		// Re-adds rows for the activity removed by getDeleteUpdateString, but with fixed literal
		// texts in place of the activity's own columns.
		return "INSERT INTO SESSION_FULLWORD_INDEX " + selectUpdateString();
	}

	public static String selectUpdateString() {
		
		return "SELECT session.SESSION_ID, activity.ACTIVITY_ID, 'title', 'subtitle',  'aaaaaaaaaaa'"
				+ " FROM EG_SESSION session, EG_ACTIVITY activity"
				+ " WHERE session.ACTIVITY_ID = activity.ACTIVITY_ID"
				+ " AND activity.ACTIVITY_ID = 'V.GKT-001'";
	}

	public static String getCountAfterUpdateString() {
		return 
			"SELECT COUNT (*) FROM SESSION_FULLWORD_INDEX"
			+ " WHERE SESSION_FULLWORD_INDEX MATCH 'aaaaaaaa*' AND activity_id = 'V.GKT-001'";
	}

	public static String getCountString() {
		return 
			"SELECT COUNT (*) FROM SESSION_FULLWORD_INDEX";
	}
	
	public static String findSessionsWithString() {
		return
				"SELECT COUNT(*) FROM SESSION_FULLWORD_INDEX"
				+ " WHERE SESSION_FULLWORD_INDEX MATCH '*e* *a* *i*'";
	}

	public static String dropTableString() {
		return "DROP TABLE IF EXISTS SESSION_FULLWORD_INDEX";
	}
}
