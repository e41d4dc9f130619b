/*
 * A booking record for one session: the session id is fixed, while the booked time and flag can
 * change.
 */
package de.torvolin.kirchentag15.model.helper;

import de.torvolin.kirchentag15.model.EgDate;

import java.io.Serializable;

public class SessionBooking implements Serializable {

    private static final long serialVersionUID = 9133740083114119458L;
    private final String _sessionId;

	private EgDate _bookedTime;
	private Boolean _booked;

    public SessionBooking(String sessionId, EgDate bookedTime, Boolean booked) {
        this._sessionId = sessionId;
		this._bookedTime = bookedTime;
		this._booked = booked;
	}
	
	public String getSessionId() {
		return _sessionId;
	}

	public EgDate getBookedTime() {
		return _bookedTime;
	}

	public void setBookedTime(EgDate bookedTime) {
		this._bookedTime = bookedTime;
	}

	public Boolean getBooked() {
		return _booked;
	}

	public void setBooked(Boolean booked) {
		this._booked = booked;
	}

	/**
	 * Identity rests on the session id alone, so updating the time or flag keeps the booking at
	 * the same place in hash sets and maps, and two bookings for one session are equal.
	 */
	@Override
	public boolean equals(Object o) {
		boolean returnValue = false;
		if (o != null && o instanceof SessionBooking) {
			SessionBooking other = (SessionBooking) o;
			returnValue = this._sessionId.equals(other._sessionId);
		}
		return returnValue;
	}

	@Override
	public int hashCode() {
		return _sessionId.hashCode();
	}

}
