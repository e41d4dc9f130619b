/*
 * Immutable, serialisable bundle of a session booking and the credentials to submit it.
 */
package de.torvolin.kirchentag15.model.helper;

import java.io.Serializable;

public class SessionBookingProcess implements Serializable {

    private static final long serialVersionUID = -5168408316695760174L;
    public final String username;
	public final String password;
	public final SessionBooking sessionBooking;

	public SessionBookingProcess(SessionBooking sessionBooking, String username, String password) {
		this.password = password;
		this.sessionBooking = sessionBooking;
		this.username = username;
	}

	/**
	 * Equal only when booking, username and password all match; booking equality compares session
	 * ids only. The hash sums the three parts' hashes, matching equals.
	 */
	@Override
	public boolean equals(Object o) {
		boolean returnValue = false;
		if (o != null && o instanceof SessionBookingProcess) {
			SessionBookingProcess other = (SessionBookingProcess) o;
			returnValue = this.sessionBooking.equals(other.sessionBooking)
					&& this.username.equals(other.username)
					&& this.password.equals(other.password);
		}
		return returnValue;
	}

	/**
	 * Shows username and session id but leaves the password out.
	 */
	@Override
	public String toString() {
		return this.username + ": " + this.sessionBooking.getSessionId();
	}

	@Override
	public int hashCode() {
		return this.sessionBooking.hashCode() + this.username.hashCode() + this.password.hashCode();
	}
}
