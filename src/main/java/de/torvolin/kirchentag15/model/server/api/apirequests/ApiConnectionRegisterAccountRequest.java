/*
 * Registers a new account by sending the given UserAccount's own JSON form in a registerAccount
 * call, then tells the listener.
 */
package de.torvolin.kirchentag15.model.server.api.apirequests;

import de.torvolin.kirchentag15.model.helper.UserAccount;
import de.torvolin.kirchentag15.model.server.api.AbstractApiConnectionRequest;
import de.torvolin.kirchentag15.model.server.api.AbstractBasicApiConnectionRequest;

import org.json.JSONObject;

public class ApiConnectionRegisterAccountRequest extends AbstractApiConnectionRequest {

    public interface ApiConnectionRegisterAccountRequestListener extends AbstractBasicApiConnectionRequest.FailureListener {
	public void receivedRegisterAccountSuccess();
    }

    private ApiConnectionRegisterAccountRequestListener _listener;

    public ApiConnectionRegisterAccountRequest(final ApiConnectionRegisterAccountRequestListener listener,final UserAccount data) {
	super(listener);
	_listener = listener;
	// No credentials are sent, since the account does not exist yet; everything the server needs
	// comes from toJsonString.
	startRequest("registerAccount", null, null, data.toJsonString());
    }

    @Override
    protected void parseResultJsonString(final JSONObject jsonObject) {
	_listener.receivedRegisterAccountSuccess();
    }
}
