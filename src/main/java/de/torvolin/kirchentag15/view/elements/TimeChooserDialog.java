/*
 * Opens Android's TimePickerDialog in 24-hour mode, preset to the initial duration's hours and
 * minutes. It turns the picked time into an EgDuration, clamps it to the optional bounds and hands
 * it to the listener.
 */
package de.torvolin.kirchentag15.view.elements;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

import de.torvolin.kirchentag15.model.EgDuration;

/**
 * A 24-hour time picker for a time of day. The listener is called only when a time is set.
 */
public class TimeChooserDialog {

	public interface OnDialogClosedListener {
		void dialogClosed(EgDuration timeOfDay);
	}

	public static void showTimeChooserDialog(Context c, OnDialogClosedListener listener, EgDuration initial, boolean isStartTime) {
		showTimeChooserDialog(c, listener, initial, null, null, isStartTime);
	}

	/**
	 * A start time is the chosen minute's beginning, an end time its last second (so 23:59 gives
	 * the filter's default end). The result is kept within min and max where they are not null.
	 */
	public static void showTimeChooserDialog(Context c, final OnDialogClosedListener listener, EgDuration initial,
			final EgDuration min, final EgDuration max, final boolean isStartTime) {
		new TimePickerDialog(c, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				// As an end time, 10:30 becomes 10:30:59; as a start time it becomes 10:30:00.
				EgDuration time = new EgDuration(0, 0, hourOfDay, minute, isStartTime ? 0 : 59, 0);
				// min is applied before max, so if min is later than max, the result is max.
				if (min != null && min.isLongerThan(time)) {
					time = min;
				}
				if (max != null && time.isLongerThan(max)) {
					time = max;
				}
				// Also called when a bound has replaced the picked time.
				listener.dialogClosed(time);
			}
		}, initial.getHours(), initial.getMinutes(), true).show();
	}
}
