/*
 * Saves changed account data by writing the login email and password into the given UserAccount
 * and sending its JSON form in an updateAccount call.
 */
package de.torvolin.kirchentag15.model.server.api.apirequests;

import de.torvolin.kirchentag15.model.helper.UserAccount;
import de.torvolin.kirchentag15.model.server.api.AbstractApiConnectionRequest;
import de.torvolin.kirchentag15.model.server.api.AbstractBasicApiConnectionRequest;

import org.json.JSONObject;

public class ApiConnectionUpdateAccountRequest extends AbstractApiConnectionRequest {

    public interface ApiConnectionUpdateAccountRequestListener extends AbstractBasicApiConnectionRequest.FailureListener{
	public void receivedUpdateAccountSuccess();
    }

    private final ApiConnectionUpdateAccountRequestListener _listener;

    public ApiConnectionUpdateAccountRequest(ApiConnectionUpdateAccountRequestListener listener,final String username,final String password,final UserAccount account) {
	super(listener);
	_listener = listener;
	// These setters change the caller's account object itself, so it keeps the email and password
	// after the call.
	account.setEmail(username);
	account.setPassword(password);
	// Credentials reach the server inside the account JSON, so the credential slots of
	// startRequest are null.
	startRequest("updateAccount", null, null, account.toJsonString());
    }

    @Override
    protected void parseResultJsonString(final JSONObject json) {
	_listener.receivedUpdateAccountSuccess();
    }
}
