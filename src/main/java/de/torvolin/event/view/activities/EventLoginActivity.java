package de.torvolin.event.view.activities;

import android.content.DialogInterface;
import android.content.Intent;

import de.torvolin.event.model.EventUserAccount;
import de.torvolin.event.model.EventUserSettingStore;
import de.torvolin.event.model.server.ServerProcessUserDataUpdate;
import de.torvolin.event.view.StringResources;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.activities.LoginActivity;
import de.torvolin.kirchentag15.model.helper.EgError;
import de.torvolin.kirchentag15.model.server.ServerProcess;
import de.torvolin.kirchentag15.model.server.api.apirequests.ApiConnectionForgotPasswordRequest;
import de.torvolin.kirchentag15.model.server.api.apirequests.ApiConnectionGetAccountRequest;
import de.torvolin.kirchentag15.view.helper.DialogHelper;

/**
 * Adds to the base login flow. After a successful login it sets the result code and fetches and
 * stores the account for the entered credentials. If local favourites exist, it asks whether to
 * transfer them. It then starts a user-data update before calling the base success handling.
 * Password-forgotten sends a reset request and shows the outcome in a dialog, and new-account
 * opens RegisterAccountActivity.
 */
public class EventLoginActivity extends LoginActivity {
	
	/**
	 * Result code that callers receive after a successful login; it is public, static and not
	 * final.
	 */
	public static int LOGIN_SUCCESS = 1110;

	@Override
	protected void afterLoginSuccess() {
		setResult(LOGIN_SUCCESS);
		
		// The account is saved only in receivedAccount and failures are ignored; nothing below
		// waits for or reads this result.
		new ApiConnectionGetAccountRequest<EventUserAccount> (new ApiConnectionGetAccountRequest.ApiConnectionGetAccountRequestListener<EventUserAccount>() {
			@Override
			public void receivedAccount(EventUserAccount account) {
				EventUserSettingStore.getInstance().saveUserAccount(account);				
			}					
			@Override
			public void failuredRequest(EgError errorType) {}
		}, _email.getFieldContent(), _password.getFieldContent(), EventUserAccount.class);
		
		// Both dialog buttons end in runUserUpdate, so the base success handling runs whichever
		// answer is chosen; "yes" first transfers the favourites.
		if (EventUserSettingStore.getInstance().hasFavourites()) {
			DialogHelper.showTwoButtonDialog(this, StringResources.getString(this, R.array.synchronize_booked_sessions_dialog),
					getString(R.string.yes), new DialogInterface.OnClickListener() {							
						@Override
						public void onClick(DialogInterface dialog, int which) {
							EventUserSettingStore.getInstance().transferFavourites();
							runUserUpdate();
						}
					}, 
					getString(R.string.no), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							runUserUpdate();
						}
					});

		} else {
			runUserUpdate();
		}
	}
	
	private void runUserUpdate() {
		EventUserSettingStore store = EventUserSettingStore.getInstance();
		// Uses the username and password from the settings store rather than the form fields, and
		// passes null as the first argument.
		ServerProcess.startServerProcess(new ServerProcessUserDataUpdate(null, store.getUsername(), store.getPassword()));
		// Runs only after the update process has started, and in the favourites case only after
		// the dialog is answered.
		super.afterLoginSuccess();
	}
	
	@Override
	public void touchedPasswordForgotten() {
		// Sends only the email field's content; the dialog on _activity reports success or
		// failure.
		new ApiConnectionForgotPasswordRequest(new ApiConnectionForgotPasswordRequest.ApiConnectionForgotPasswordRequestListener() {
			@Override
			public void receivedResponse() {
				DialogHelper.showOneButtonDialog(_activity, getString(R.string.password_forgotten_sent), getString(R.string.ok), null);
			}
			@Override
			public void failuredRequest(EgError error) {
				DialogHelper.showOneButtonDialog(_activity, getString(R.string.password_forgotten_failed), getString(R.string.pity), null);
			}
		}, _email.getFieldContent());
	}
	
	@Override
	public void touchedNewAccount() {
		Intent intent = new Intent(this, RegisterAccountActivity.class);

		startActivity(intent);
	}
}
