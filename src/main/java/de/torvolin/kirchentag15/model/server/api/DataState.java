/*
 * Serializable record of when data was last updated successfully, starting from an EgDate built
 * from 0L when no date is given.
 */
package de.torvolin.kirchentag15.model.server.api;

import de.torvolin.kirchentag15.model.EgDate;

import java.io.Serializable;

public abstract class DataState implements Serializable {
	private static final long serialVersionUID = 1L;

	public static class UserDataState extends DataState {
		private static final long serialVersionUID = 1L;

		public UserDataState() {
			super();
		}

		private UserDataState(EgDate lastSuccessfulUpdate) {
			super(lastSuccessfulUpdate);
		}

		@Override
		public UserDataState clone() {
			// The copy shares the same EgDate object with the original; setLastSuccessfulUpdate on
			// either one replaces only its own reference.
			UserDataState userDataState = new UserDataState(getLastSuccessfulUpdate());
			return userDataState;
		}
	}

	private EgDate _lastSuccessfulUpdate;

	public DataState() {
		this(new EgDate(0L));
	}

	private DataState(EgDate lastSuccessfulUpdate) {
		_lastSuccessfulUpdate = lastSuccessfulUpdate;
	}

	public EgDate getLastSuccessfulUpdate() {
		return _lastSuccessfulUpdate;
	}

	public void setLastSuccessfulUpdate(EgDate lastSuccessfulUpdate) {
		this._lastSuccessfulUpdate = lastSuccessfulUpdate;
	}

}
