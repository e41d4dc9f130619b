package de.torvolin.event.view;

import android.content.Context;
import android.content.res.Resources;

import de.torvolin.kirchentag15.model.store.EgAppSettingStore;

public class StringResources {
	
	/**
	 * Returns the plain string for resourceId; if resourceId is a string array, returns index 0
	 * for Katholikentag, otherwise index 1.
	 */
	public static String getString(Context c, int resourceId) {
		String result = null;
		
		try {
			result = c.getResources().getString(resourceId);
		} catch (Resources.NotFoundException e) {
			// not a plain string: pick the event specific entry of the string array
			result = c.getResources().getStringArray(resourceId)[ EgAppSettingStore.isKatholikentag(c) ? 0 : 1];
		}
		return result;
	}
}
