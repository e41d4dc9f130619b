/*
 * Shows a frame holding the update dialog layout, whose text view gets the localized "update is
 * running" message and whose progress bar is driven through setProgress. Inflating with this as
 * root attaches the layout and returns this frame, so both lookups search the whole view.
 */
package de.torvolin.event.view.elements;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.torvolin.event.view.StringResources;
import de.torvolin.kirchentag15.R;

public class BookedSessionsDialogView extends FrameLayout {

	private final View _updateIsRunningView;
	private final ProgressBar _progressBar;;
		
	public BookedSessionsDialogView(final Context context) {
		super(context);
		_updateIsRunningView = inflate(context, R.layout.update_dialog, this);
		
		final TextView tv = (TextView) _updateIsRunningView.findViewById(R.id.update_dialog_textview);
		tv.setText(StringResources.getString(context, R.array.user_data_update_is_running));
		
		_progressBar = (ProgressBar) _updateIsRunningView.findViewById(R.id.update_dialog_progressbar);
		setProgress(17);
	}

	public void setProgress(int progress_in_percent) {
		// Values above 100 are clamped, e.g. 130 becomes 100; values below zero are passed on
		// unchanged.
		if (progress_in_percent > 100) progress_in_percent = 100;
		_progressBar.setProgress(progress_in_percent);
	}
	
}
