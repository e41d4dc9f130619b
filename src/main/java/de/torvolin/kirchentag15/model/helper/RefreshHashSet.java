package de.torvolin.kirchentag15.model.helper;

import java.io.Serializable;
import java.util.HashSet;

public class RefreshHashSet<E> extends HashSet<E> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Replaces an equal element already in the set with the given one.
	 */
	@Override
	public boolean add(E object) {
		// Removing first makes the new element replace an equal one still held. This matters when
		// equality covers fewer fields than the object holds. Always returns true.
		this.remove(object);
		return super.add(object);
	}
}
