/*
 * Tagged state key; with no equals override, states compare by identity.
 */
package de.torvolin.kirchentag15.model.helper;

public class State {
	
	private Object _key;

	public State(Object key) {
		this._key = key;
	}
	
	public Object getKey() {
		return this._key;
	}
}
