/*
 * Base for objects that move between a registered set of states; the first state added becomes
 * current.
 */
package de.torvolin.kirchentag15.model.helper;

import java.util.HashSet;

public abstract class StatedObject {

	private HashSet<State> _states = new HashSet<State>();
	protected State _currentState = null;
	
	protected StatedObject addState(State s) {
		if (_states.contains(s)) {
			new RuntimeException("This state already exists: " + s.toString());
		} else {
			_states.add(s);
			if (_states.size() == 1) {
				this.setState(s);
			}
		}
		return this;
	}
	
	/**
	 * Throws when no state has been added or set yet.
	 */
	protected void checkState() {
		if (_currentState == null) {
			throw new RuntimeException("You must set a state");
		}
	}
	
	public State getState() {
		return this._currentState;
	}
	
	/**
	 * Only a state already added through addState is taken; any other leaves the current state
	 * unchanged, and since State compares by identity the same instance must be passed.
	 */
	protected StatedObject setState(State s) {
		if (!this._states.contains(s)) {
			new RuntimeException("This state doesn't exist");
		} else {
			this._currentState = s;
		}
		return this;
	}

}
