/*
 * Runs the entity generator in its own JVM, with a temporary folder as its working folder, then
 * checks both its console output and the sources it writes below src. One test checks the printed
 * table list and parts of the generated entity, DAO, update-table, DaoMaster and DaoSession code.
 * The other writes code into the KEEP sections of a generated entity, runs the generator again and
 * checks that this code survives. The TemporaryFolder rule gives each test a fresh folder.
 */
package de.torvolin.event.model.database.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EntityGeneratorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File entities;

	@Before
	public void setUp() {
		// main writes below "src" of the working folder, which must exist
		new File(folder.getRoot(), "src").mkdir();
		entities = new File(folder.getRoot(), "src/de/torvolin/event/model/database/entities");
	}

	/** Runs EntityGenerator.main in a JVM of its own whose working folder is the temp folder. */
	private String runGenerator() throws Exception {
		// A separate process is needed because a running JVM cannot change its working folder; it
		// reuses the current java binary and classpath so the generator class is found.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), EntityGenerator.class.getName())
				.directory(folder.getRoot()).redirectErrorStream(true).start();
		String out = new String(process.getInputStream().readAllBytes(), "UTF-8");
		assertEquals(out, 0, process.waitFor());
		return out;
	}

	private String read(String className) throws Exception {
		return Files.readString(new File(entities, className + ".java").toPath());
	}

	@Test
	public void printsTheTablesAndWritesTheSources() throws Exception {
		List<String> tables = new ArrayList<String>();
		for (String line : runGenerator().split("\n")) {
			// Only lines starting with EG_ describe tables; the list must have 17 of them, with
			// EG_NEWS_ICON at index 2 and EG_ASSET at index 16, which fixes the printing order.
			if (line.startsWith("EG_")) {
				tables.add(line);
			}
		}
		assertEquals(17, tables.size());
		assertEquals("EG_NEWS_ICON = {INTEGER _id, TEXT IMAGE_URL, BLOB IMAGE_CODE}", tables.get(2));
		assertEquals("EG_ASSET = {INTEGER _id, TEXT ASSET_ID, TEXT ASSET_NAME, TEXT ASSET_URL}", tables.get(16));

		String topic = read("EgActivityTopic");
		assertTrue(topic.contains("package de.torvolin.event.model.database.entities;"));
		assertTrue(topic.contains("import de.torvolin.event.model.database.greendao.DatabaseConnection;"));
		assertTrue(topic.contains("protected Long longActivityTrackId;"));
		// The exact spacing and line break make sure the attach call comes directly before the
		// daoSession null check.
		assertTrue(topic.contains("            attatchToDatabaseConnection();\n            if (daoSession == null) {"));
		assertTrue(topic.contains("public void prepare() {"));

		String topicDao = read("EgActivityTopicDao");
		assertTrue(topicDao.contains("entity.prepare();"));
		assertTrue(topicDao.contains("new Property(0, Long.class, \"id\", true, \"_id\", \"EG_ACTIVITY_TOPIC\", \"INTEGER\");"));
		assertTrue(topicDao.contains("\"'ACTIVITY_TOPIC_ID' TEXT UNIQUE ,\""));

		assertTrue(read("EgActivityTopicUpdateTable").contains(
				"public class EgActivityTopicUpdateTable extends EgActivityTopic {"));
		String updateDao = read("EgActivityTopicUpdateTableDao");
		assertTrue(updateDao.contains("extends AbstractDao<EgActivityTopicUpdateTable, Void>"));
		assertTrue(updateDao.contains("\"'ID' INTEGER,\""));
		// The news icon table gets no update table, so not every entity has a staging copy.
		assertFalse(new File(entities, "EgNewsIconUpdateTable.java").exists());

		assertTrue(read("DaoMaster").contains("SCHEMA_VERSION = 3"));
		assertTrue(read("DaoSession").contains("EgActivityTopicUpdateTableDao"));
	}

	@Test
	public void keepsHandWrittenCodeWhenRunAgain() throws Exception {
		runGenerator();
		String fields = "    private int custom;\n";
		String methods = "    public void prepare() {\n        if (myDao == null) {\n        }\n    }\n";
		File file = new File(entities, "EgActivityTopic.java");
		// The extra field and method are put just before the end markers, inside the sections the
		// generator keeps.
		Files.writeString(file.toPath(), read("EgActivityTopic")
				.replace("    // KEEP FIELDS END", fields + "    // KEEP FIELDS END")
				.replace("    // KEEP METHODS END", methods + "    // KEEP METHODS END"));

		runGenerator();

		String topic = read("EgActivityTopic");
		// The kept code must follow directly after the line ending in "here" that opens each
		// section.
		assertTrue(topic.contains("here\n" + fields + "    // KEEP FIELDS END"));
		assertTrue(topic.contains("here\n" + methods + "    // KEEP METHODS END"));
		// prepare must appear only once, so the generator does not add its own prepare next to a
		// kept one.
		assertEquals(topic.indexOf("void prepare()"), topic.lastIndexOf("void prepare()"));
	}
}
