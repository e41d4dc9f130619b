/*
 * Asks the user by dialog whether to subscribe to an activity keyword, and records the answer. The
 * public entry point picks one of two flows based on whether the user settings store holds a saved
 * account. The account flow shows a plain two-button message. The no-account flow inflates a
 * layout with a message and an email field. In both flows the "yes" button saves the subscription,
 * then starts a server user-data update whose callbacks show a success dialog and notify the
 * optional listener. The "not now" button records a declined subscription only when the caller
 * asks for it.
 */
package de.torvolin.event.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import de.torvolin.event.model.database.entities.EgActivityKeyword;
import de.torvolin.event.model.server.ServerProcessUserDataUpdate;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.model.server.ServerProcess;
import de.torvolin.kirchentag15.model.store.EgUserSettingStore;
import de.torvolin.kirchentag15.view.helper.DialogHelper;

public class CfSubscriptionPoster {

    /**
     * Only routes the call, and only one of the two messages is used: the first when an account is
     * saved, the second otherwise.
     */
    public void startSubscriptionProcess(final Context context, final EgActivityKeyword keyword, final CfSubscriptionPosterListener listener, String withAccountMessage, String noAccountMessage, final boolean postNotWantedForNegativeAnswer) {
        if (EgUserSettingStore.getInstance().hasSavedAccount()) {
            startSubscriptionProcessWithAccount(context, keyword, listener, withAccountMessage, postNotWantedForNegativeAnswer);
        } else {
            startSubscriptionProcessNoAccount(context, keyword, listener, noAccountMessage, postNotWantedForNegativeAnswer);
        }
    }

    private void startSubscriptionProcessWithAccount(final Context context, final EgActivityKeyword keyword, final CfSubscriptionPosterListener listener, String message, final boolean postNotWantedForNegativeAnswer) {
        String notNowString = context.getString(R.string.not_now);
        String yesString = context.getString(R.string.yes);

        // Despite its name, this is bound to the "not now" button below. When declines should be
        // posted, the subscription is saved as false with the stored credentials, and an update is
        // started with no listener, so the user sees no result.
        DialogInterface.OnClickListener sendListener =  new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (postNotWantedForNegativeAnswer) {
                    EventUserSettingStore store = EventUserSettingStore.getInstance();
                    store.saveKeywordSubscription(keyword, false, store.getUsername(), store.getPassword());
                    ServerProcess.startServerProcess(new ServerProcessUserDataUpdate(null, null, null));
                }
            }
        };

        // Bound to the "yes" button: saves the subscription as true with the stored username and
        // password, then pushes it to the server.
        DialogInterface.OnClickListener notSendListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                EventUserSettingStore store = EventUserSettingStore.getInstance();
                store.saveKeywordSubscription(keyword, true, store.getUsername(), store.getPassword());
                ServerProcess.startServerProcess(new ServerProcessUserDataUpdate(new ServerProcessUserDataUpdate.UserDataServerProcessRunningListener() {
                    @Override
                    public void recognizeProcessIsAlreadyRunning() {

                    }

                    @Override
                    public void recognizeUpdateChangedData() {
                        // Shown only when the update reports changed data; the keyword name sits
                        // between two localized text pieces.
                        DialogHelper.showOneButtonDialog(context, context.getString(R.string.cf_message_success_begin) + keyword.getActivityKeywordName() + context.getString(R.string.cf_message_success_end), context.getString(R.string.ok), null);
                    }

                    // The process finished successfully, so the subscription is posted. Callers
                    // may pass a null listener.
                    @Override
                    public void recognizeFinishedServerProcess() {
                        if (listener != null) {
                            listener.postedSubscriptionSuccessful();
                        }
                    }

                    @Override
                    public void recognizeFailedServerProcess() {

                    }
                }, null, null));
            }
        };

        // The first label and listener pair is the "not now" button, and the second is the "yes"
        // button.
        DialogHelper.showTwoButtonDialog(context, message, notNowString, sendListener, yesString, notSendListener);
    }

    /**
     * A null root in inflate would normally raise a lint warning; here the view is handed to the
     * dialog as its content.
     */
    @SuppressLint("InflateParams")
    private void startSubscriptionProcessNoAccount(final Context context, final EgActivityKeyword keyword, final CfSubscriptionPosterListener listener, String message, final boolean postNotWantedForNegativeAnswer) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = layoutInflater.inflate(R.layout.edit_text_dialog_layout, null);
        TextView messageTextView = (TextView)layout.findViewById(R.id.editTextDialogMessage);
        messageTextView.setText(message);
        // Read only inside the button handlers, so it holds whatever the user has typed by the
        // time a button is tapped.
        final EditText emailInput = (EditText)layout.findViewById(R.id.editTextDialogEditText);

        String notNowString = context.getString(R.string.not_now);
        String yesString = context.getString(R.string.yes);

        DialogInterface.OnClickListener sendListener =  new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (postNotWantedForNegativeAnswer) {
                    String email = emailInput.getText().toString();
                    EventUserSettingStore store = EventUserSettingStore.getInstance();
                    // Without an account, a decline is only saved through the two-argument
                    // overload, and no server update is started.
                    store.saveKeywordSubscription(keyword, false);
                }
            }
        };

        DialogInterface.OnClickListener notSendListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String email = emailInput.getText().toString();
                EventUserSettingStore store = EventUserSettingStore.getInstance();
                // The typed email takes the username's place, with a null password; an empty field
                // saves an empty string.
                store.saveKeywordSubscription(keyword, true, email, null);
                ServerProcess.startServerProcess(new ServerProcessUserDataUpdate(new ServerProcessUserDataUpdate.UserDataServerProcessRunningListener() {
                    @Override
                    public void recognizeProcessIsAlreadyRunning() {

                    }

                    @Override
                    public void recognizeUpdateChangedData() {
                        DialogHelper.showOneButtonDialog(context, context.getString(R.string.cf_message_success_begin) + keyword.getActivityKeywordName() + context.getString(R.string.cf_message_success_end), context.getString(R.string.ok), null);
                    }

                    // The process finished successfully, so the subscription is posted. Callers
                    // may pass a null listener.
                    @Override
                    public void recognizeFinishedServerProcess() {
                        if (listener != null) {
                            listener.postedSubscriptionSuccessful();
                        }
                    }

                    @Override
                    public void recognizeFailedServerProcess() {

                    }
                }, null, null));
            }
        };

        DialogHelper.showTwoButtonDialogWithView(context, layout, notNowString, sendListener, yesString, notSendListener);
    }

    /**
     * Fired from the finished-process callback of the "yes" path only, so callers learn when the
     * subscription reached the server.
     */
    public interface CfSubscriptionPosterListener {
        public void postedSubscriptionSuccessful();
    }

}
