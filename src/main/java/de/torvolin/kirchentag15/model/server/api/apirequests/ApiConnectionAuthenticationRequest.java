/*
 * Checks an email and password with the server through an authenticate call and reports success to
 * the listener, which also serves as the failure listener handed to the superclass.
 */
package de.torvolin.kirchentag15.model.server.api.apirequests;

import de.torvolin.kirchentag15.model.server.api.AbstractApiConnectionRequest;
import de.torvolin.kirchentag15.model.server.api.AbstractBasicApiConnectionRequest;

import org.json.JSONObject;

public class ApiConnectionAuthenticationRequest extends AbstractApiConnectionRequest {

    public interface ApiConnectionServerAuthenticationRequestListener extends AbstractBasicApiConnectionRequest.FailureListener {
	public void receivedAuthenticationSuccess();
    }



    private ApiConnectionServerAuthenticationRequestListener _listener;

    public ApiConnectionAuthenticationRequest(ApiConnectionServerAuthenticationRequestListener listener,final String email,final String password) {
	super(listener);
	_listener = listener;
	// Credentials go in the username and password slots of startRequest; the body is an empty
	// string rather than null.
	startRequest("authenticate", email, password, "");
    }

    @Override
    protected void parseResultJsonString(JSONObject json) {
	// The returned JSON is ignored; reaching this callback is itself the success signal.
	_listener.receivedAuthenticationSuccess();

    }
}
