/*
 * Gives every plain screen the shared home-menu behaviour by handing its lifecycle, touch and menu
 * callbacks to HomeMenu. onCreate builds the swipe detector, onStart runs the start hooks, and
 * every touch passes through the detector before it reaches the views.
 */
package de.torvolin.kirchentag15.activities;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * Base of the app's screens: the home menu opens from the action bar's home button and by a swipe
 * to the right.
 */
public abstract class EgAbstractSwipeActivity extends SherlockActivity {

	private GestureDetector _swipeDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_swipeDetector = HomeMenu.init(this, getSupportActionBar());
	}

	@Override
	protected void onStart() {
		super.onStart();
		HomeMenu.onStart(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The detector sees every touch first. When it reports the swipe as handled, the views
		// never receive that event.
		return _swipeDetector.onTouchEvent(event) || super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return HomeMenu.onItemSelected(this, item.getItemId()) || super.onOptionsItemSelected(item);
	}
}
