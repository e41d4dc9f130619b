// Stand-in for Google Play Services (com.google.android.gms.common.GooglePlayServicesUtil): only
// what the app calls. The stand-in is always available.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {

	/**
	 * Always SUCCESS here; Play Services checks the device's installed version.
	 */
	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}

	/**
	 * There is nothing to install or update, so there is no dialog.
	 */
	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return null;
	}
}
