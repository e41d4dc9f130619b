/*
 * Abstract login screen that fills an email and a password field, letting a saved account take
 * precedence over test values. When login is tapped, it sends both to the server's authentication
 * request. On success the account is stored and afterLoginSuccess runs, which by default closes
 * the screen; on failure a one-button dialog appears. Subclasses supply the password-forgotten and
 * new-account actions and may override afterLoginSuccess.
 */
package de.torvolin.kirchentag15.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.actionbarsherlock.view.Menu;

import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.model.helper.EgError;
import de.torvolin.kirchentag15.model.server.api.apirequests.ApiConnectionAuthenticationRequest;
import de.torvolin.kirchentag15.model.store.EgAppSettingStore;
import de.torvolin.kirchentag15.model.store.EgUserSettingStore;
import de.torvolin.kirchentag15.view.elements.FormField;
import de.torvolin.kirchentag15.view.helper.DialogHelper;

public abstract class LoginActivity extends EgAbstractSwipeActivity{

	protected FormField _email;
	protected FormField _password;
	protected ProgressBar _progressBar;

	/**
	 * Kept for the request listener, because inside that anonymous class this does not mean the
	 * activity.
	 */
	protected Activity _activity = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		setContentView(R.layout.activity_login);

		//EditFields
		_email = new FormField(findViewById(R.id.loginEmail), null, "Email",FormField.Type.EMAIL_FIELD);
		// FormField's four-argument constructor takes the description second, so neither field
		// gets a hint and the label text is the third argument.
		_password = new FormField(findViewById(R.id.loginPassword), null, "Password",FormField.Type.PASSWORD_FIELD);

		//just for test
		if(EgAppSettingStore.getInstance().isTestVersion()){
			_email.setContent("demo_user");
			_password.setContent("demo_user");
		}
		
		_progressBar = (ProgressBar)findViewById(R.id.loginProgressbar);
		// Needs _progressBar from the line above; the bar starts hidden.
		setPrgressBarVisible(false);

		//set saved account and dont request focus
		if(EgUserSettingStore.getInstance().hasSavedAccount()){				
			// Runs after the test values, so a saved account replaces them.
			_email.setContent(EgUserSettingStore.getInstance().getUsername());
			_password.setContent(EgUserSettingStore.getInstance().getPassword());
		}else{
			//when no account saved request focus
			_email.requestFocus();
		}
	}

	/**
	 * Create the action bar menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.standard, menu);
		return true;
	}

	/**
	 * Was the password forgotten button tapped?
	 * @param view the button that was tapped.
	 */
	public void touchedPasswordForgotten(View view){
		// Each View overload forwards to a no-argument method, so the same action can also be
		// started from code without a view.
		touchedPasswordForgotten();
	}
	abstract public void touchedPasswordForgotten();

	/**
	 * Was the return button tapped?
	 * @param view the button that was tapped.
	 */
	public void touchedReturn(View view){
		touchedReturn();
	}

	public void touchedNewAccount(View view){
		touchedNewAccount();
	}
	abstract public void touchedNewAccount();
	
	
	/**
	 * Was the login button tapped?
	 * @param view the button that was tapped.
	 */
	public void touchedLogin(View view){
		touchedLogin();
	}

	public void touchedReturn() {
		finish();
	}

	public void touchedLogin() {
		/**
		 * The email and password as a final string to hand them to the receiver 
		 */
		final String email = _email.getFieldContent();
		final String password = _password.getFieldContent();

		// email and password are final so the anonymous listener can read them, and the success
		// callback stores exactly the values that were sent.
		new ApiConnectionAuthenticationRequest(new ApiConnectionAuthenticationRequest.ApiConnectionServerAuthenticationRequestListener() {

			@Override
			public void failuredRequest(EgError error) {
				DialogHelper.showOneButtonDialog(
						_activity,
						getString(R.string.login_failed), getString(R.string.pity),
						null);
			}

			@Override
			public void receivedAuthenticationSuccess() {
				//save account and call listener
				EgUserSettingStore.getInstance().setAccountData(email, password);
				afterLoginSuccess();
			}
		}, email, password);
	}

	protected void afterLoginSuccess(){
		finish();
	}
	
	protected void setPrgressBarVisible(boolean visible){
		_progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

}
