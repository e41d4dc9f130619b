/*
 * Asks the server to delete the account identified by the given email and password, and reports
 * success to the listener.
 */
package de.torvolin.kirchentag15.model.server.api.apirequests;

import de.torvolin.kirchentag15.model.server.api.AbstractApiConnectionRequest;
import de.torvolin.kirchentag15.model.server.api.AbstractBasicApiConnectionRequest;

import org.json.JSONObject;

public class ApiConnectionDeleteAccountRequest extends AbstractApiConnectionRequest {


    public interface ApiConnectionDeleteAccountRequestListener extends AbstractBasicApiConnectionRequest.FailureListener {
	public void receivedDeteleAccountSuccess();
    }

    public ApiConnectionDeleteAccountRequest(ApiConnectionDeleteAccountRequestListener listener,final String email,final String password) {
	super(listener);
	_listener = listener;
	// The credentials alone identify the account, so the body is passed as null.
	startRequest("deleteAccount", email, password, null);
    }

    /**
     * Declared after the constructor but assigned inside it before startRequest runs; having no
     * initializer, that assignment stands.
     */
    private ApiConnectionDeleteAccountRequestListener _listener;

    @Override
    protected void parseResultJsonString(final JSONObject json) {
	_listener.receivedDeteleAccountSuccess();
    }    
}
