/*
 * Sends a cancelAccount call carrying a user id and code in a JSON body, and notifies the listener
 * when a result arrives.
 */
package de.torvolin.kirchentag15.model.server.api.apirequests;

import de.torvolin.kirchentag15.model.server.api.AbstractApiConnectionRequest;
import de.torvolin.kirchentag15.model.server.api.AbstractBasicApiConnectionRequest;

import org.json.JSONObject;

public class ApiConnectionCancelAccountRequest extends AbstractApiConnectionRequest {

    public interface ApiConnectionCancelAccountRequestListener extends AbstractBasicApiConnectionRequest.FailureListener {
	public void receivedResponse();
    }

    private final ApiConnectionCancelAccountRequestListener _listener;

    public ApiConnectionCancelAccountRequest(ApiConnectionCancelAccountRequestListener listener,final String userId,final String code) {
	super(listener);
	_listener = listener;
	// Same body shape as the activation request: two key-value pairs, userId and code, with no
	// username or password given to startRequest.
	String data = buildJsonObject(jsonKeyValue("userId", userId),jsonKeyValue("code", code));
	startRequest("cancelAccount", null, null, data);
    }
   
    @Override
    protected void parseResultJsonString(final JSONObject json) {
	// The response body is not inspected.
	_listener.receivedResponse();
    }
}
