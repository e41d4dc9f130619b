/*
 * Thin wrapper that exposes a greenDAO property's column name and type; PropertyBuilder only
 * carries the wrapped property back to whoever called an add method.
 */
package de.torvolin.kirchentag15.model.database.greendao.core;

/**
 * A column of an entity; wraps greenDAO generator 1.3.1's property.
 */
public class Property {
	final de.greenrobot.daogenerator.Property property;

	Property(de.greenrobot.daogenerator.Property property) {
		this.property = property;
	}

	public String getColumnName() {
		return property.getColumnName();
	}

	public String getColumnType() {
		return property.getColumnType();
	}

	public static class PropertyBuilder {
		private final Property property;

		PropertyBuilder(Property property) {
			this.property = property;
		}

		public Property getProperty() {
			return property;
		}
	}
}
