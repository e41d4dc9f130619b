/*
 * Static helpers that the three swipe base activities call from their lifecycle, touch and menu
 * callbacks. init prepares the action bar and builds the swipe detector, and onStart runs the
 * app's start hooks. The home button and the swipe both end in show, which lists the home entries
 * in a dialog.
 */
package de.torvolin.kirchentag15.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.actionbarsherlock.app.ActionBar;

import de.torvolin.kirchentag15.EgApplication;
import de.torvolin.kirchentag15.model.helper.EgAccessibilityService;
import de.torvolin.kirchentag15.model.server.Updater;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.HomeListAdapter;

/**
 * What the swipe activities share: the hooks run when a screen starts, and the home menu, opened
 * by the action bar's home button or by a swipe to the right.
 */
class HomeMenu {

	/** Minimal horizontal distance of a swipe that opens the home menu. */
	private static final int SWIPE_DISTANCE = 120;

	static GestureDetector init(final Activity activity, ActionBar actionBar) {
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		return new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// e1 can be null when the detector missed the down event. Example: a fling from
				// x=40 to x=200 moves 160 px, which is over 120, and with velocityX 900 against
				// velocityY 300 it opens the menu. A leftward fling gives a negative distance and
				// never does.
				if (e1 != null && e2.getX() - e1.getX() > SWIPE_DISTANCE
						&& Math.abs(velocityX) > Math.abs(velocityY)) {
					show(activity);
					return true;
				}
				return false;
			}
		});
	}

	static void onStart(Activity activity) {
		EgApplication.getInstance().onActivityStart(activity);
		Updater.getInstance().performUpdate();
		EgAccessibilityService.checkAccessibilityServices(activity);
	}

	/**
	 * Opens the home menu when the home button was selected.
	 */
	static boolean onItemSelected(Activity activity, int itemId) {
		if (itemId != android.R.id.home) {
			return false;
		}
		show(activity);
		return true;
	}

	static void show(final Activity activity) {
		final HomeListAdapter adapter = HomeListAdapter.getHomeListAdapter();
		new AlertDialog.Builder(activity).setAdapter(adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the tapped row's position, so the adapter's item at that position
				// supplies the listener, and that listener runs with this activity.
				adapter.getItem(which).getListener().onClick(activity);
			}
		}).show();
	}
}
