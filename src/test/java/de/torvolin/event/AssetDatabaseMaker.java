/*
 * Rebuilds the database the app ships in its assets: every table is dropped and recreated from the
 * DAO definitions, the app's own full data update fills them from the server, and the finished
 * file is copied over the asset. The update runs in the background, so the method waits on a flag
 * that the listener's finish callback sets, and only then closes the connection and copies the
 * file.
 */
package de.torvolin.event;

import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.database.entities.DaoMaster;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.server.ServerProcessUpdateAllData;
import de.torvolin.kirchentag15.model.server.ServerProcess;
import de.torvolin.kirchentag15.model.server.ServerProcessRunningListener;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Makes src/main/assets/torvolin15.db, the database the app copies at its first start: the app's
 * own full update from the replacement server's data. Not a test (run it with
 * mvn test -Dtest=AssetDatabaseMaker -Dsurefire.failIfNoSpecifiedTests=false).
 */
public class AssetDatabaseMaker extends AppTest {

	@Test
	public void make() throws Exception {
		// the tables as the DAOs define them, not as the previous asset had them
		DaoMaster.dropAllTables(DatabaseConnection.getConnection()._db, true);
		DaoMaster.createAllTables(DatabaseConnection.getConnection()._db, false);
		// A one-element array lets the anonymous listener set a flag that the waiting thread
		// reads, because a captured local variable must stay effectively final.
		final boolean[] finished = new boolean[1];
		ServerProcess.startServerProcess(new ServerProcessUpdateAllData(new ServerProcessRunningListener() {
			@Override
			public void recognizeFinishedServerProcess() {
				finished[0] = true;
			}

			@Override
			public void recognizeFailedServerProcess() {
				// A failed update throws here instead of setting the flag.
				throw new AssertionError("the update failed");
			}

			@Override
			public void recognizeProcessIsAlreadyRunning() {
			}
		}, EventAppSettingStore.getInstance().getLastUpdate(), EventApplication.getInstance()));
		waitFor(() -> finished[0]);
		// The connection is closed before the copy so the file is not copied while the database is
		// still open.
		DatabaseConnection.getConnection()._db.close();
		File database = EventApplication.getInstance().getDatabaseFile();
		// Without REPLACE_EXISTING, Files.copy throws FileAlreadyExistsException when an asset is
		// already there.
		Files.copy(database.toPath(), new File("src/main/assets/torvolin15.db").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
	}
}
