/*
 * Forwards every scroll position change to one optional listener, after the ScrollView has handled
 * the change itself. A new listener replaces the previous one, and null stops the callbacks.
 */
package de.torvolin.kirchentag15.view.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll changes to a listener.
 */
public class ObservableScrollView extends ScrollView {

	public interface ScrollViewListener {
		void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
	}

	private ScrollViewListener _scrollViewListener;

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		_scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (_scrollViewListener != null) {
			// Passes this view along, so one listener can serve several scroll views.
			_scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
