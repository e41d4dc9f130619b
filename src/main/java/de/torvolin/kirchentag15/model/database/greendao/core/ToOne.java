/*
 * Holds greenDAO's to-one relation; Entity uses it as a map key by identity.
 */
package de.torvolin.kirchentag15.model.database.greendao.core;

/**
 * A to-one relation made by {@link Entity#addToOne}.
 */
public class ToOne {
	final de.greenrobot.daogenerator.ToOne toOne;

	ToOne(de.greenrobot.daogenerator.ToOne toOne) {
		this.toOne = toOne;
	}
}
