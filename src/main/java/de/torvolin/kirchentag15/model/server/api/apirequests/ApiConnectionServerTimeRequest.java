/*
 * Asks the server for its current time with a getServerTime call and passes it to the listener as
 * an EgDate parsed from the serverTime field.
 */
package de.torvolin.kirchentag15.model.server.api.apirequests;

import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.helper.EgError;
import de.torvolin.kirchentag15.model.server.api.AbstractApiConnectionRequest;
import de.torvolin.kirchentag15.model.server.api.AbstractBasicApiConnectionRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiConnectionServerTimeRequest extends AbstractApiConnectionRequest {

    public interface ApiConnectionServerTimeRequestListener extends AbstractBasicApiConnectionRequest.FailureListener {
	public void receivedServerTime(EgDate date);
    }

    private ApiConnectionServerTimeRequestListener _listener;

    public ApiConnectionServerTimeRequest(ApiConnectionServerTimeRequestListener listener) {
	super(listener);
	_listener = listener;
	// Empty strings are passed for username, password and body, as this call needs no user data.
	startRequest("getServerTime", "", "", "");
    }

    @Override
    protected void parseResultJsonString(final JSONObject jsonObject) {
	try {
	    // get the server time
	    String serverTimeString = jsonObject.getString("serverTime");
	    // The text is parsed by EgDate.getDateFromNewApiString, so its format must match what that
	    // method expects.
	    EgDate serverTime = EgDate.getDateFromNewApiString(serverTimeString);
	    _listener.receivedServerTime(serverTime);
	}
	catch (JSONException e) {
	    // Covers only a missing serverTime field; the error carries code -1 and the message of the
	    // exception.
	    _listener.failuredRequest(new EgError("-1", e.getLocalizedMessage(), "JsonException"));
	}
    }
}
