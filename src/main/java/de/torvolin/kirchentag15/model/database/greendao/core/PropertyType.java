/*
 * Names looked up in greenDAO's PropertyType by Entity.addServerPrimaryProperty.
 */
package de.torvolin.kirchentag15.model.database.greendao.core;

/**
 * Column types that callers name; each stands for greenDAO generator 1.3.1's type of the same name.
 */
public enum PropertyType {
	String
}
