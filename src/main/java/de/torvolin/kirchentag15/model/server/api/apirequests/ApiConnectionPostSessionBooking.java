/*
 * Books or unbooks one session for a user. The SessionBookingProcess supplies the credentials plus
 * the SessionBooking, which is turned into a small JSON body with the session id and a booked flag
 * before the postSessionBooking call starts.
 */
package de.torvolin.kirchentag15.model.server.api.apirequests;

import de.torvolin.kirchentag15.model.helper.SessionBooking;
import de.torvolin.kirchentag15.model.helper.SessionBookingProcess;
import de.torvolin.kirchentag15.model.server.api.AbstractApiConnectionRequest;
import de.torvolin.kirchentag15.model.server.api.AbstractBasicApiConnectionRequest;

import org.json.JSONObject;

public class ApiConnectionPostSessionBooking extends AbstractApiConnectionRequest {

    public interface ApiConnectionSessionBookingListener extends AbstractBasicApiConnectionRequest.FailureListener {
	public void receivedSessionBookingSuccess();
    }

    private ApiConnectionSessionBookingListener _listener;

    public ApiConnectionPostSessionBooking(ApiConnectionSessionBookingListener listener,final SessionBookingProcess sbp) {
	super(listener);
	_listener = listener;
	// The body must be built before startRequest, since it is passed in as the request's data.
	final String sessionBookingString = sessionBookingToString(sbp.sessionBooking);
	startRequest("postSessionBooking", sbp.username, sbp.password, sessionBookingString);
    }

    private String sessionBookingToString(final SessionBooking sessionBooking) {
	final String sessionIdPart = jsonKeyValue("sessionId", sessionBooking.getSessionId());
	// TODO: "1" equals true??? is this right
	final String bookedPart = jsonKeyValue("booked", sessionBooking.getBooked() ? "1" : "0");
	return buildJsonObject(sessionIdPart,bookedPart);
    }

    @Override
    protected void parseResultJsonString(JSONObject json) {
	// Success is reported without reading the response.
	_listener.receivedSessionBookingSuccess();
    }
}
