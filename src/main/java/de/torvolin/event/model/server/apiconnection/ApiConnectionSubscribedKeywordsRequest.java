/*
 * Asks the server for the user's subscriptions and delivers them to the listener as Subscription
 * objects. The call starts in the constructor. parseResultJsonString reads the "subscriptionList"
 * string from the response and converts it with Gson, and a JSON error goes to the failure
 * callback.
 */
package de.torvolin.event.model.server.apiconnection;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import de.torvolin.event.model.Subscription;
import de.torvolin.kirchentag15.model.helper.EgError;
import de.torvolin.kirchentag15.model.server.api.AbstractApiConnectionRequest;
import de.torvolin.kirchentag15.model.server.api.AbstractBasicApiConnectionRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiConnectionSubscribedKeywordsRequest extends AbstractApiConnectionRequest {

	private ApiConnectionSubscribedKeywordsRequestListener _listener;

	public ApiConnectionSubscribedKeywordsRequest(ApiConnectionSubscribedKeywordsRequestListener listener, String userName, String password) {
		super(listener);
		_listener = listener;
		// The password is dropped when there is no user name, and the email field in the body
		// holds userName.
		startRequest("getSubscriptionList", userName, userName == null ? null : password, buildJsonObject(jsonKeyValue("email", userName)));
	}

	@SuppressWarnings("CanBeFinal")
	public static interface ApiConnectionSubscribedKeywordsRequestListener extends AbstractBasicApiConnectionRequest.FailureListener {

		void getSubscriptionList(List<Subscription> subscriptions);

	}

	@Override
	protected void parseResultJsonString(JSONObject jsonObject) {
		try {
			Gson gson = new GsonBuilder().create();
			String resultJsonString = jsonObject.getString("subscriptionList");
			List<Subscription> resultList = gson.fromJson(resultJsonString, new TypeToken<List<Subscription>>(){}.getType());
			// Logs only the count, for example "List<Subscription> (3)", not the entries.
			Log.d("Received: ", "List<Subscription> (" + resultList.size() + ")");
			_listener.getSubscriptionList(resultList);
		} catch (JSONException e) {
			// Code "-1" with type "JsonParseException" reports a missing "subscriptionList" key.
			// getSubscriptionList is not called in that case.
			_listener.failuredRequest(new EgError("-1", e.getLocalizedMessage(), "JsonParseException"));
		}
	}

}
