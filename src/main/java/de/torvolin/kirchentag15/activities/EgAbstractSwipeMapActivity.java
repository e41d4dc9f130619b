/*
 * Map-screen counterpart of EgAbstractSwipeActivity, with the same HomeMenu wiring plus a lookup
 * of the map fragment. A subclass sets its layout through the two-argument setContentView, which
 * records the fragment's id. getMap looks that fragment up again on every call instead of keeping
 * it.
 */
package de.torvolin.kirchentag15.activities;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * Base of the map screen: its layout holds a map fragment whose map getMap() gives; the home menu
 * as in EgAbstractSwipeActivity.
 */
public abstract class EgAbstractSwipeMapActivity extends SherlockFragmentActivity {

	/**
	 * Zero until setContentView(int, int) runs, so before that getMap finds no fragment and
	 * returns null.
	 */
	protected int _fragmentId;

	private GestureDetector _swipeDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_swipeDetector = HomeMenu.init(this, getSupportActionBar());
	}

	public void setContentView(int layoutResID, int mapFragmentId) {
		setContentView(layoutResID);
		_fragmentId = mapFragmentId;
	}

	/**
	 * @return the map of the layout's map fragment, or null while there is none
	 */
	public GoogleMap getMap() {
		SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(_fragmentId);
		// Null when no fragment has that id, and otherwise whatever the fragment returns, so
		// callers must check for null.
		return fragment == null ? null : fragment.getMap();
	}

	@Override
	protected void onStart() {
		super.onStart();
		HomeMenu.onStart(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return _swipeDetector.onTouchEvent(event) || super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return HomeMenu.onItemSelected(this, item.getItemId()) || super.onOptionsItemSelected(item);
	}
}
