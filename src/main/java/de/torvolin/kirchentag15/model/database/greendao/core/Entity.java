/*
 * Wraps a greenDAO entity so that every column added through it gets its column name and SQL type
 * fixed at once. Each column is also recorded in a list that Schema reads to copy columns into
 * update tables. Relations and interfaces pass straight through to the wrapped entity.
 */
package de.torvolin.kirchentag15.model.database.greendao.core;

import de.greenrobot.daogenerator.DaoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An entity of the schema; wraps greenDAO generator 1.3.1's entity.
 */
public class Entity {
	final de.greenrobot.daogenerator.Entity entity;
	/** The entity whose update table this is, or null. */
	Entity updatedEntity;
	/**
	 * Only columns added through add end up here, and this is the list an update table copies.
	 */
	private final List<Property> properties = new ArrayList<Property>();
	/** The server's string key kept beside each to-one's local long key. */
	private final Map<ToOne, Property> serverImportedToOnes = new HashMap<ToOne, Property>();

	Entity(de.greenrobot.daogenerator.Entity entity) {
		this.entity = entity;
		// 1.3.1 sets the default table and column names only when generating; they are set here
		// so they can be read before.
		entity.setTableName(DaoUtil.dbName(entity.getClassName()));
	}

	public void implementsInterface(String... interfaces) {
		entity.implementsInterface(interfaces);
	}

	public Property.PropertyBuilder addIdProperty() {
		return add(entity.addIdProperty());
	}

	public Property.PropertyBuilder addStringProperty(String name) {
		return add(entity.addStringProperty(name));
	}

	public Property.PropertyBuilder addLongProperty(String name) {
		return add(entity.addLongProperty(name));
	}

	public Property.PropertyBuilder addBooleanProperty(String name) {
		return add(entity.addBooleanProperty(name));
	}

	public Property.PropertyBuilder addDateProperty(String name) {
		return add(entity.addDateProperty(name));
	}

	public Property.PropertyBuilder addByteArrayProperty(String name) {
		return add(entity.addByteArrayProperty(name));
	}

	/** Adds the key the server knows the entity by: unique, but not the primary key. */
	public void addServerPrimaryProperty(String name, PropertyType type) {
		// valueOf looks up greenDAO's type by this enum constant's name, so each constant needs a
		// namesake there, or IllegalArgumentException is thrown.
		add(entity.addProperty(de.greenrobot.daogenerator.PropertyType.valueOf(type.name()), name).unique());
	}

	public void addToMany(Entity target, Property targetProperty) {
		entity.addToMany(target.entity, targetProperty.property);
	}

	public ToOne addToOne(Entity target, Property fkProperty) {
		return new ToOne(entity.addToOne(target.entity, fkProperty.property));
	}

	public void addServerImportedToOne(ToOne toOne, Property serverForeignKey) {
		serverImportedToOnes.put(toOne, serverForeignKey);
	}

	public String getTableName() {
		return entity.getTableName();
	}

	public List<Property> getProperties() {
		return properties;
	}

	/**
	 * Called by every addXxxProperty method and by Schema for update tables. Afterwards the column
	 * name and type can be read, which DaoGenerator relies on when it patches the DAOs. A column
	 * name that is already set is kept.
	 */
	Property.PropertyBuilder add(de.greenrobot.daogenerator.Property.PropertyBuilder builder) {
		de.greenrobot.daogenerator.Property property = builder.getProperty();
		if (property.getColumnName() == null) {
			builder.columnName(DaoUtil.dbName(property.getPropertyName()));
		}
		// Taken from the schema's mapping of the property type.
		builder.columnType(entity.getSchema().mapToDbType(property.getPropertyType()));
		Property wrapped = new Property(property);
		properties.add(wrapped);
		return new Property.PropertyBuilder(wrapped);
	}
}
