// Stand-in for Google Play Services (com.google.android.gms.common.ConnectionResult): only what
// the app calls. The stand-in's clients never fail, so no result other than SUCCESS is made.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ConnectionResult {

	public static final int SUCCESS = 0;

	private final int _errorCode;

	public ConnectionResult(int errorCode) {
		_errorCode = errorCode;
	}

	public int getErrorCode() {
		return _errorCode;
	}

	/**
	 * There is no Play Services app that could resolve an error.
	 */
	public boolean hasResolution() {
		return false;
	}

	/**
	 * Always throws here, while Play Services returns quietly when there is no resolution.
	 */
	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		throw new IntentSender.SendIntentException("No resolution for error " + _errorCode);
	}
}
