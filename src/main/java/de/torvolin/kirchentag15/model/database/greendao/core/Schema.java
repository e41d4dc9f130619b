/*
 * Wraps a greenDAO schema and keeps its own lists of wrapped entities, which DaoGenerator walks to
 * post-process the generated files. Server-imported entities are recorded in a second list as
 * well. An update table is an ordinary entity whose updatedEntity points back to its source.
 */
package de.torvolin.kirchentag15.model.database.greendao.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The schema; wraps greenDAO generator 1.3.1's schema. Entities and DAOs go into the entity
 * package. The database package holds DatabaseConnection, which active entities attach to.
 */
public class Schema {
	final de.greenrobot.daogenerator.Schema schema;
	final String databasePackage;
	private final List<Entity> entities = new ArrayList<Entity>();
	private final List<Entity> serverImportedEntities = new ArrayList<Entity>();

	public Schema(int version, String entityPackage, String databasePackage) {
		schema = new de.greenrobot.daogenerator.Schema(version, entityPackage);
		this.databasePackage = databasePackage;
	}

	public void enableKeepSectionsByDefault() {
		schema.enableKeepSectionsByDefault();
	}

	public Entity addEntity(String className) {
		Entity entity = new Entity(schema.addEntity(className));
		entities.add(entity);
		return entity;
	}

	/** Adds an entity whose rows come from the server, so it gets an update table. */
	public Entity addServerImportedEntity(String className) {
		// Goes through addEntity, so the entity ends up in both lists.
		Entity entity = addEntity(className);
		serverImportedEntities.add(entity);
		return entity;
	}

	public List<Entity> getEntities() {
		return entities;
	}

	public List<Entity> getAllServerImportedEntities() {
		return serverImportedEntities;
	}

	/**
	 * Adds the entity's update table: a copy named ...UpdateTable with the same columns, but no
	 * primary key and no unique column, whose class extends the entity's class.
	 */
	public void addUpdateTableToEntity(Entity entity) {
		// Example: entity Event gets EventUpdateTable. Columns are copied by type and name only,
		// and only those present at the time of the call, so call this after the source entity has
		// all its columns.
		Entity updateTable = addEntity(entity.entity.getClassName() + "UpdateTable");
		updateTable.updatedEntity = entity;
		for (Property property : entity.getProperties()) {
			updateTable.add(updateTable.entity.addProperty(property.property.getPropertyType(),
					property.property.getPropertyName()));
		}
	}
}
