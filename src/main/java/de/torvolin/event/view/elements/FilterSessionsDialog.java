/*
 * Builds an alert dialog with two toggle buttons that edit the stored settings for showing
 * cancelled and inactive sessions. The toggles start from the current values in EgAppSettingStore.
 * Pressing the positive button writes both values back to the store and then notifies the
 * listener, cancelled first, then past sessions. The negative button has no handler, so it just
 * closes the dialog and leaves the store unchanged.
 */
package de.torvolin.event.view.elements;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ToggleButton;

import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.model.store.EgAppSettingStore;

public class FilterSessionsDialog {
    public static AlertDialog getDialog(final Activity activity, final FilterSessionsListener listener) {
        // The ContextThemeWrapper applies the FilterSessionsItem style to the dialog built from
        // it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(activity, R.style.FilterSessionsItem));
        
        // Get the layout inflater
        final LayoutInflater inflater = activity.getLayoutInflater();
        
        // Inflate layout
        final View view = inflater.inflate(R.layout.filter_sessions_layout, null);
        // Both toggles are looked up once and captured by the click handler, which reads their
        // state only when the user confirms.
        final ToggleButton cancledSessionsButton = (ToggleButton) view.findViewById(
                R.id.filterSessionsToggleCancledSessions);
        cancledSessionsButton.setChecked(
                EgAppSettingStore.getInstance().isShowCancledSessions());
        final ToggleButton inactiveSessionsButton = (ToggleButton) view.findViewById(
                R.id.filterSessionsToggleInactiveSessions);
        inactiveSessionsButton.setChecked(
                EgAppSettingStore.getInstance().isShowInactiveSessions());

        // Set the layout for the dialog    
        builder.setView(view)
        // Add action buttons
        .setPositiveButton("Anwenden", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                final boolean showCancled = cancledSessionsButton.isChecked();
                final boolean showInactive = inactiveSessionsButton.isChecked();
                final EgAppSettingStore settingStore = EgAppSettingStore.getInstance();
                settingStore.setShowCancledSessions(showCancled);
                settingStore.setShowInactiveSessions(showInactive);
                // The store is updated before the callbacks, so a listener reading
                // EgAppSettingStore already sees the new values; listener is called without a null
                // check, so it must not be null.
                listener.onCancledSessions(showCancled);
                listener.onPastSessions(showInactive);
            }
        })
        .setNegativeButton("Abbrechen", null);
        // The dialog is only created, not shown; the caller must call show().
        return builder.create();
    }

    public interface FilterSessionsListener {
        void onCancledSessions(boolean showCancled);

        void onPastSessions(boolean showPast);
    }
}
