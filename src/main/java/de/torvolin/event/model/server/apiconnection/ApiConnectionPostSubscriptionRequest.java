/*
 * Sends one subscription change for a keyword, marking whether the user is subscribed, and reports
 * success through the listener. The response body is never read.
 */
package de.torvolin.event.model.server.apiconnection;

import de.torvolin.kirchentag15.model.server.api.AbstractApiConnectionRequest;
import de.torvolin.kirchentag15.model.server.api.AbstractBasicApiConnectionRequest;

import org.json.JSONObject;

public class ApiConnectionPostSubscriptionRequest extends AbstractApiConnectionRequest {

	private ApiConnectionPostSubscriptionRequestListener _listener;

	public ApiConnectionPostSubscriptionRequest(ApiConnectionPostSubscriptionRequestListener listener, String userName, String password, String keywordId, boolean subscribed) {
		super(listener);
		// Credentials go out only as a pair: if either user name or password is null, both are
		// sent as null, while the email field still carries userName.
		boolean account = userName != null && password != null;
		startRequest("postSubscription", account ? userName : null, !account ? null : password, buildJsonObject(jsonKeyValue("email", userName), jsonKeyValue("keywordId", keywordId), jsonKeyValue("subscribed", subscribed)));
		_listener = listener;
	}

	@SuppressWarnings("CanBeFinal")
	public static interface ApiConnectionPostSubscriptionRequestListener extends AbstractBasicApiConnectionRequest.FailureListener {

		void postSubscriptionSuccess();

	}

	@Override
	protected void parseResultJsonString(JSONObject json) {
		// Any result that reaches this method counts as success; its content is ignored.
		_listener.postSubscriptionSuccess();
	}

}
