/*
 * List-screen counterpart of EgAbstractSwipeActivity, with the same HomeMenu wiring for creation,
 * start, touches and the home button, plus a cached reference to the list view. _listView is
 * filled only by this class's setContentView, so it stays null until a subclass calls that.
 */
package de.torvolin.kirchentag15.activities;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * Base of the list screens: _listView is the layout's list (android.R.id.list); the home menu as
 * in EgAbstractSwipeActivity.
 */
public abstract class EgAbstractSwipeListActivity extends SherlockListActivity {

	protected ListView _listView;

	private GestureDetector _swipeDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_swipeDetector = HomeMenu.init(this, getSupportActionBar());
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Cached after the layout is set, because the list exists only once the layout that holds
		// it has been inflated.
		_listView = getListView();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getListView().setOnItemClickListener(listener);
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
