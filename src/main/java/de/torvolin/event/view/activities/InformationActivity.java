/*
 * Renders the information string resource from HTML into a TextView. A static flag records whether
 * an instance is currently resumed, so that start does not open a second copy on top of a visible
 * one.
 */
package de.torvolin.event.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.activities.EgAbstractSwipeActivity;

/**
 * Shows the information text about the event and the app.
 */
public class InformationActivity extends EgAbstractSwipeActivity {

	private static boolean _isVisible = false;

	public static boolean isVisible() {
		return _isVisible;
	}

	@Override
	protected void onPause() {
		_isVisible = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		_isVisible = true;
		super.onResume();
	}

	public static void start(Context intendingContext) {
		// A null context or an already visible screen makes the call a no-op.
		if (!isVisible() && intendingContext != null) {
			Intent intent = new Intent(intendingContext, InformationActivity.class);
			intendingContext.startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_layout);
		getSupportActionBar().setTitle(R.string.title_activity_information);
		((TextView) findViewById(R.id.informationText)).setText(Html.fromHtml(getString(R.string.information_text)));
	}
}
