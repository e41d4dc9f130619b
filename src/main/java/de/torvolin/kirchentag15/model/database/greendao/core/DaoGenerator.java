/*
 * Runs greenDAO's generator and then rewrites the files it produced. Entity classes are switched
 * off for update tables, which a FreeMarker template writes instead, and switched off entirely
 * when only DAOs are wanted. Every DAO is then patched in place, and each ordinary entity is
 * patched outside its keep sections. Each patch finds its target by exact text, and text that does
 * not occur is left unchanged.
 */
package de.torvolin.kirchentag15.model.database.greendao.core;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes the schema's sources with greenDAO generator 1.3.1 and its templates, then adds what
 * this project's generated code has beyond them: entity.prepare() before a DAO binds values,
 * Property with table name and SQL type, protected entity fields, entities that attach to the
 * current DatabaseConnection, and update-table classes that extend their entity.
 */
public class DaoGenerator {
	/**
	 * (?s) lets the match cross lines, and \1 requires the END marker to carry the same name as
	 * the start. The lazy .*? stops at the first such END, so two sections in a row stay separate.
	 */
	private static final Pattern KEEP_SECTION = Pattern.compile("(?s)// KEEP (\\w+) - .*?// KEEP \\1 END");
	private final de.greenrobot.daogenerator.DaoGenerator generator = new de.greenrobot.daogenerator.DaoGenerator();
	private final Template updateTableTemplate;

	public DaoGenerator() throws IOException {
		Configuration config = new Configuration();
		// An empty base path makes FreeMarker load update-table.ftl from this class's own package
		// on the classpath.
		config.setClassForTemplateLoading(DaoGenerator.class, "");
		updateTableTemplate = config.getTemplate("update-table.ftl");
	}

	/**
	 * Writes DaoMaster, DaoSession and the DAOs into outDir, which must exist, and the entity and
	 * update-table classes too unless justDao. Code in the entities' keep sections is kept.
	 */
	public void generateAll(Schema schema, String outDir, boolean justDao) throws Exception {
		for (Entity entity : schema.getEntities()) {
			// Must be set before generation runs. Update tables still get a DAO; only their entity
			// class comes from the template below.
			entity.entity.setSkipGeneration(justDao || entity.updatedEntity != null);
		}
		generator.generateAll(schema.schema, outDir);

		for (Entity entity : schema.getEntities()) {
			de.greenrobot.daogenerator.Entity e = entity.entity;
			File dao = javaFile(outDir, e.getJavaPackageDao(), e.getClassNameDao());
			// Inserts entity.prepare() right after each clearBindings call, so the entity can
			// adjust its fields before its values are bound.
			String text = read(dao).replace("stmt.clearBindings();", "stmt.clearBindings();\n        entity.prepare();");
			for (de.greenrobot.daogenerator.Property p : e.getPropertiesColumns()) {
				// Example: for column TITLE of table EVENT with type TEXT, "TITLE"); becomes
				// "TITLE", "EVENT", "TEXT"); so the generated Property carries the table name and
				// SQL type.
				text = text.replace("\"" + p.getColumnName() + "\");",
						"\"" + p.getColumnName() + "\", \"" + e.getTableName() + "\", \"" + p.getColumnType() + "\");");
			}
			write(dao, text);
			if (justDao) {
				continue;
			}

			File file = javaFile(outDir, e.getJavaPackage(), e.getClassName());
			if (entity.updatedEntity != null) {
				Map<String, Object> root = new HashMap<String, Object>();
				root.put("entity", e);
				root.put("base", entity.updatedEntity.entity);
				StringWriter writer = new StringWriter();
				updateTableTemplate.process(root, writer);
				write(file, writer.toString());
			} else {
				write(file, entityText(read(file), e.getActive(), schema.databasePackage));
			}
		}
	}

	private static String entityText(String text, boolean active, String databasePackage) {
		// Keep sections hold hand-written code and stay as they are.
		StringBuilder out = new StringBuilder();
		Matcher keep = KEEP_SECTION.matcher(text);
		int end = 0;
		while (keep.find()) {
			// Only the text between keep sections is rewritten; each matched section is appended
			// verbatim.
			out.append(generatedText(text.substring(end, keep.start()))).append(keep.group());
			end = keep.end();
		}
		text = out.append(generatedText(text.substring(end))).toString();

		String methods = "";
		if (active) {
			// The first semicolon ends the package statement, so the imports land directly after
			// it.
			text = text.replaceFirst(";", ";\n\nimport " + databasePackage + ".DatabaseConnection;\nimport "
					+ databasePackage + ".GreenDaoDatabaseConnection;");
			methods += "    /** Attaches the entity to the currently active DaoSession. */\n"
					+ "    protected void attatchToDatabaseConnection() {\n"
					+ "        GreenDaoDatabaseConnection connection = DatabaseConnection.getConnection();\n"
					+ "        myDao = connection.getDaoObject(this);\n"
					+ "        daoSession = connection.getDaoSession();\n"
					+ "    }\n\n";
		}
		// A prepare written in a keep section replaces the empty one.
		if (!text.contains(" void prepare()")) {
			methods += "    /** Called by the DAO before it binds the values. */\n"
					+ "    public void prepare() {\n"
					+ "    }\n\n";
		}
		// The last closing brace ends the class, so the added methods go just inside it.
		int last = text.lastIndexOf('}');
		return text.substring(0, last) + methods + text.substring(last);
	}

	/**
	 * Applied only to generator-written text. The regex keeps the matched indentation in $1 and
	 * the checked field in $2, so attatchToDatabaseConnection() lands right before each null check
	 * at the same depth.
	 */
	private static String generatedText(String text) {
		// Protected, so that the update table's class can copy the fields.
		return text.replace("    private ", "    protected ")
				.replaceAll("( *)if \\((daoSession|myDao) == null\\)", "$1attatchToDatabaseConnection();\n$1if ($2 == null)");
	}

	private static File javaFile(String outDir, String javaPackage, String className) {
		return new File(outDir, javaPackage.replace('.', '/') + "/" + className + ".java");
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	private static void write(File file, String text) throws IOException {
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}
}
