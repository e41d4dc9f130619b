/*
 * Asks the server to activate an account by sending a user id and activation code in an
 * activateAccount call, then tells the listener once a result comes back.
 */
package de.torvolin.kirchentag15.model.server.api.apirequests;

import de.torvolin.kirchentag15.model.server.api.AbstractApiConnectionRequest;
import de.torvolin.kirchentag15.model.server.api.AbstractBasicApiConnectionRequest;

import org.json.JSONObject;

public class ApiConnectionActivateAccountRequest extends AbstractApiConnectionRequest {

    public interface ApiConnectionActivateAccountRequestListener extends AbstractBasicApiConnectionRequest.FailureListener {
	public void receivedResponse();
    }

    private final ApiConnectionActivateAccountRequestListener _listener;
    
    public ApiConnectionActivateAccountRequest(ApiConnectionActivateAccountRequestListener listener,final String userId,final String code) {	
	super(listener);
	_listener = listener;
	// The id and code travel only in the JSON body; username and password are passed to
	// startRequest as null.
	String data = buildJsonObject(jsonKeyValue("userId", userId),jsonKeyValue("code", code));
	startRequest("activateAccount", null, null, data);
    }

    @Override
    protected void parseResultJsonString(JSONObject json) {
	// Any result that reaches this method counts as success, so the response contents are never
	// read.
	_listener.receivedResponse();
    }       
}
