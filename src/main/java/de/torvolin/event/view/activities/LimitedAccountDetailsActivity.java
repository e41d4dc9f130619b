/*
 * Shows the user's salutation, first name, last name and email. On each resume it takes the
 * account cached in EventUserSettingStore. When none is cached, it requests the account from the
 * server with the stored username and password, caches the answer and then fills the four text
 * views. A failed request only shows a one-button dialog and leaves the views as they were.
 */
package de.torvolin.event.view.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import de.torvolin.event.model.EventUserAccount;
import de.torvolin.event.model.EventUserSettingStore;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.activities.EgAbstractSwipeActivity;
import de.torvolin.kirchentag15.model.helper.EgError;
import de.torvolin.kirchentag15.model.server.api.apirequests.ApiConnectionGetAccountRequest;
import de.torvolin.kirchentag15.view.helper.DialogHelper;

public class LimitedAccountDetailsActivity extends EgAbstractSwipeActivity {

    private final Activity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limited_account_details);
    }

    /**
     * Prefers the cached account, so no request is made once one has been stored.
     */
    protected void setAccountData() {

        EventUserAccount account = EventUserSettingStore.getInstance().getUserAccount();
        if (account == null) {
            new ApiConnectionGetAccountRequest<EventUserAccount>(new ApiConnectionGetAccountRequest.ApiConnectionGetAccountRequestListener<EventUserAccount>() {
                @Override
                public void failuredRequest(EgError error) {
                    DialogHelper.showOneButtonDialog(activity,
                            getString(R.string.could_not_get_account),
                            getString(R.string.pity), null);
                }

                @Override
                public void receivedAccount(EventUserAccount account) {
                    // Saving before display means the next resume takes the cached branch instead
                    // of asking the server again.
                    EventUserSettingStore.getInstance().saveUserAccount(account);
                    setAccount(account);
                }
            }, EventUserSettingStore.getInstance().getUsername(), EventUserSettingStore.getInstance().getPassword(), EventUserAccount.class);
        }
        else {
            setAccount(account);
        }
    }

    @Override
    protected void onResume() {
        // The data is refreshed on every resume, not only on creation, so returning to the screen
        // picks up a newly stored account.
        setAccountData();
        super.onResume();
    }

    /**
     * Needs the layout from onCreate in place, because findViewById returns null for views that
     * have not been inflated.
     */
    private void setAccount(EventUserAccount account) {
        TextView salutation = (TextView)findViewById(R.id.salutationText);
        TextView firstname = (TextView)findViewById(R.id.firstnameText);
        TextView lastname = (TextView)findViewById(R.id.lastnameText);
        TextView email = (TextView)findViewById(R.id.emailText);

        salutation.setText(account.salutation);
        firstname.setText(account.firstName);
        lastname.setText(account.lastName);
        email.setText(account.email);
    }
}
