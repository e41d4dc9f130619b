/*
 * Base for API requests. It checks connectivity, loads a URL with parameters on an AsyncTask, and
 * turns the JSON reply into either a parseResultJsonString call for the subclass or an EgError
 * sent to the FailureListener.
 */
package de.torvolin.kirchentag15.model.server.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import de.torvolin.kirchentag15.BasicApplication;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.helper.EgError;
import de.torvolin.kirchentag15.model.helper.JsonStringBuilder;
import de.torvolin.kirchentag15.model.helper.UrlLoader;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractBasicApiConnectionRequest extends
		JsonStringBuilder {
	private FailureListener _listener;
	private static final Object mutex = new Object();

	protected static boolean deviceIsOnline() {
		ConnectivityManager cm = (ConnectivityManager) BasicApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A connecting network counts as online, so a request may start before the link is fully
		// up.
		boolean result = netInfo != null && netInfo.isConnectedOrConnecting();
		return result;
	}

	public AbstractBasicApiConnectionRequest(FailureListener listener) {
		_listener = listener;
	}

	protected String updateDateToJsonString(EgDate date) {
		// A null date gives an empty string rather than a JSON object.
		return date == null ? "" : buildJsonObject(jsonKeyValue("time",
				date.toApiString()));
	}

	protected abstract void parseResultJsonString(JSONObject result);

	protected class LoadUrlTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// The mutex is static, so downloads from all request instances run one at a time, even
			// if the executor is parallel.
			synchronized (mutex) {
				String baseUrl = params[0];
				String urlParams = params[1];
				String result = null;
				try {
					result = UrlLoader.loadUrlContent(baseUrl, urlParams);
				} catch (IOException ex) {
					Log.e("LoadUrlTask", String.valueOf(ex.getMessage()));
					result = null;
				} catch (GeneralSecurityException e) {
				}
				return result;
			}
		}

		protected void onPostExecute(String result) {
			if (result != null) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String message = jsonObject.getString("message");
					String code = jsonObject.getString("code");
					// Accepted replies are code "100" with message "OK", or code "304" with any
					// message; code "100" with message "Error", for example, goes to the failure
					// listener.
					if ((code.equals("100") && message.equals("OK"))
							|| code.equals("304")) {
						parseResultJsonString(jsonObject);
					} else {
						_listener.failuredRequest(new EgError(code, message,
								"EgAPIError"));
						Log.e("Received: ", result);
					}
				} catch (JSONException e) {
					// Also reached when message or code is missing, since getString throws for
					// absent keys.
					_listener.failuredRequest(new EgError("-1",
							e.getLocalizedMessage(), "JSONException"));
					Log.e("Received: ", result);
				}
			} else {
				_listener.failuredRequest(new EgError("-1", "", "IOException"));
			}
		}
	}

	public static interface FailureListener {
		public void failuredRequest(EgError error);
	}
}
