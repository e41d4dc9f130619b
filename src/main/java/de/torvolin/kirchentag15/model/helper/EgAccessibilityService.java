/*
 * Couples the app's accessibility setting with the system one: makeToast shows messages as short
 * toasts only while the setting is on, and checkAccessibilityServices offers to turn the setting
 * on when the system has accessibility enabled.
 */
package de.torvolin.kirchentag15.model.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.model.store.EgAppSettingStore;
import de.torvolin.kirchentag15.view.helper.DialogHelper;

public class EgAccessibilityService {
	public static void makeToast(final String message, final Context c) {
		if (EgAppSettingStore.getInstance().activatedAccessibility()) {
			Toast.makeText(c, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shows the dialog only if the system service is enabled and the setting is still off; OK
	 * stores true, while the escape button has no listener, so the question comes back on the next
	 * call. makeToast reads EgAppSettingStore, while this method reads and writes
	 * EventAppSettingStore.
	 */
	public static void checkAccessibilityServices(Context c)
	{
		AccessibilityManager accessibilityManager= (AccessibilityManager) c.getSystemService(Context.ACCESSIBILITY_SERVICE);
		if(accessibilityManager.isEnabled() && !EventAppSettingStore.getInstance().activatedAccessibility()){
			DialogHelper.showTwoButtonDialog(c, c.getString(R.string.activate_accessibility_dialog),
					c.getString(R.string.ok), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							EventAppSettingStore.getInstance().setActivatedAccessibility(true);
						}
					}, c.getString(R.string.escape), null);
		}
	}

}
