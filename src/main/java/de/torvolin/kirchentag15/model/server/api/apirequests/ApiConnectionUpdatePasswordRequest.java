/*
 * Changes a user's password: the old password authenticates the updatePassword call, and the new
 * one is sent in the JSON body.
 */
package de.torvolin.kirchentag15.model.server.api.apirequests;

import de.torvolin.kirchentag15.model.server.api.AbstractApiConnectionRequest;
import de.torvolin.kirchentag15.model.server.api.AbstractBasicApiConnectionRequest;

import org.json.JSONObject;

public class ApiConnectionUpdatePasswordRequest extends AbstractApiConnectionRequest {

    public interface ApiConnectionUpdatePasswordRequestListener extends AbstractBasicApiConnectionRequest.FailureListener{
	public void receivedUpdatePasswordSuccess();
    }

    private final ApiConnectionUpdatePasswordRequestListener _listener;

    public ApiConnectionUpdatePasswordRequest(ApiConnectionUpdatePasswordRequestListener listener,final String username,final String oldPassword,final String newPassword) {
	super(listener);
	_listener = listener;
	// Only the new password goes in the body, under the key password.
	String data = buildJsonObject(jsonKeyValue("password", newPassword));
	// Username and old password fill the credential slots, so a wrong old password fails the call
	// before any change.
	startRequest("updatePassword", username, oldPassword, data);
    }
   
    @Override
    protected void parseResultJsonString(final JSONObject json) {
	_listener.receivedUpdatePasswordSuccess();
    }
}
