/*
 * Builds a signed API request and sends it in the background. A JSON envelope of header (method,
 * plus user and password when both are given) and data is hashed with the app salt, URL-encoded,
 * and joined with the event id, tracking fields, API key and hash into one parameter string handed
 * to LoadUrlTask. Without a network it reports a NetworkError at once instead.
 */
package de.torvolin.kirchentag15.model.server.api;

import android.util.Log;

import de.torvolin.kirchentag15.model.helper.EgError;
import de.torvolin.kirchentag15.model.store.EgAppSettingStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class AbstractApiConnectionRequest extends
		AbstractBasicApiConnectionRequest {
	private final EgAppSettingStore _appSettingStore = EgAppSettingStore
			.getInstance();
	private FailureListener _listener;

	public AbstractApiConnectionRequest(FailureListener listener) {
		super(listener);
		_listener = listener;
	}

	protected void startRequest(final String method, final String username,
			final String password, String data) {
		if (data == null || data.length() == 0) {
			buildJsonObject("");
		}
		if (deviceIsOnline()) {
			String requestUrl = _appSettingStore.getEventUrl();
			String eventString = "eventId=" + _appSettingStore.getEventId();

			String aiAppName = _appSettingStore.getTrackingAppName();
			String aiAppVersion = _appSettingStore.getTrackingAppVersion();
			String aiOsType = _appSettingStore.getTrackingOsType();
			String aiOsVersion = _appSettingStore.getTrackingOsVersion();
			String aiDeviceType = _appSettingStore.getTrackingDeviceType();
			String aiDeviceId = _appSettingStore.getTrackingDeviceId();
			String aiUpdateCount = _appSettingStore.getTrackingUpdateCounter();
			String aiUpdateInitiator = _appSettingStore
					.getTrackingUpdateInitiator();

			String trackingInfo = "appName=" + aiAppName + "&appVersion="
					+ aiAppVersion + "&osType=" + aiOsType + "&osVersion="
					+ aiOsVersion + "&deviceType=" + aiDeviceType
					+ "&hashedUniqueId=" + aiDeviceId + "&updateCounter="
					+ aiUpdateCount + "&updateInitiator=" + aiUpdateInitiator;
			Log.d("Api-Requst: ", trackingInfo);
			String requestString;
			// Credentials are sent only when both username and password are non-null; with just
			// one of them the header carries only the method.
			boolean hasCredentials = username != null && password != null;
			if (hasCredentials) {
				// Null or empty data becomes "{ }", so the data key always holds a JSON object.
				requestString = buildJsonObject(
						buildJsonKeyObject(
								"header",
								buildJsonObject(jsonKeyValue("method", method),
										jsonKeyValue("user", username),
										jsonKeyValue("password", password))),
						buildJsonKeyObject(
								"data",
								data == null || data.length() == 0 ? "{ }"
										: data));
			} else {
				requestString = buildJsonObject(
						buildJsonKeyObject("header",
								buildJsonObject(jsonKeyValue("method", method))),
						buildJsonKeyObject(
								"data",
								data == null || data.length() == 0 ? "{ }"
										: data));
			}

			// The hash is taken over the raw JSON, before the URL encoding below changes it.
			String hashString = "&hash="
					+ HMAC.hmacDigest(requestString,
							_appSettingStore.getAppApiSalt(), "hmacMD5");

			// the request contains the password when credentials are given
			if (!hasCredentials) {
				Log.d("Api-Request: ", requestString);
			}
			Log.d("Api-Request: ", requestUrl);

			try {
				requestString = URLEncoder.encode(requestString, "UTF-8");
				// URLEncoder turns spaces into "+"; replacing them with "%20" keeps spaces
				// distinct from literal plus signs, which were already encoded as "%2B". For
				// example, "{ }" encodes to "%7B+%7D" and ends as "%7B%20%7D".
				requestString = requestString.replace("+", "%20");
			} catch (UnsupportedEncodingException e) {
			}

			String keyString = "&key=" + _appSettingStore.getAppApiKey();
			// The result reads eventId=...&apiRequest=...&appName=...&key=...&hash=..., with only
			// the apiRequest value URL-encoded here.
			String requestDataString = eventString + "&apiRequest="
					+ requestString + "&" + trackingInfo + keyString
					+ hashString;
			LoadUrlTask task = new LoadUrlTask();
			task.execute(requestUrl, requestDataString);
		} else {
			_listener.failuredRequest(new EgError("-1",
					"Device can not connect to network", "NetworkError"));
		}

	}
}
