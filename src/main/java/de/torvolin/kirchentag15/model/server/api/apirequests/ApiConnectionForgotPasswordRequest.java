/*
 * Starts a forgotPassword call for an email address and notifies the listener when the server
 * answers.
 */
package de.torvolin.kirchentag15.model.server.api.apirequests;

import de.torvolin.kirchentag15.model.server.api.AbstractApiConnectionRequest;
import de.torvolin.kirchentag15.model.server.api.AbstractBasicApiConnectionRequest;

import org.json.JSONObject;

public class ApiConnectionForgotPasswordRequest extends AbstractApiConnectionRequest {

    public interface ApiConnectionForgotPasswordRequestListener extends AbstractBasicApiConnectionRequest.FailureListener {
	public void receivedResponse();
    }

    private final ApiConnectionForgotPasswordRequestListener _listener;

    public ApiConnectionForgotPasswordRequest(ApiConnectionForgotPasswordRequestListener listener,final String email) {
	super(listener);
	_listener = listener;
	// The email goes into the JSON body under the key username, not into the credential slots,
	// which stay null because the user cannot log in.
	startRequest("forgotPassword", null, null, buildJsonObject(jsonKeyValue("username", email)));
    }
   
    @Override
    protected void parseResultJsonString(final JSONObject json) {
	// No field of the response is read; arrival alone is reported.
	_listener.receivedResponse();
    }
}
