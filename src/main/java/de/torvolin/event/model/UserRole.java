/*
 * Holds one fixed flag: the private constructor leaves standard() as the only factory here, and
 * that role always reports isHallenleiter() false.
 */
package de.torvolin.event.model;

import java.io.Serializable;

/**
 * Role of the user in the app. Stored serialized in EventUserSettingStore; without a stored role
 * the standard role applies.
 */
public class UserRole implements Serializable {
	private static final long serialVersionUID = 1L;

	private final boolean _hallenleiter;

	private UserRole(boolean hallenleiter) {
		_hallenleiter = hallenleiter;
	}

	/**
	 * The role of every user without special rights.
	 */
	public static UserRole standard() {
		return new UserRole(false);
	}

	public boolean isHallenleiter() {
		return _hallenleiter;
	}
}
