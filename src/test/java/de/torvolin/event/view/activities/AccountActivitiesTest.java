/*
 * Tests the account screens against the test server: login, forgotten password, registration, the
 * limited account view and the account details. serverState gives direct access to the server's
 * stored accounts and bookings, so a test can put accounts there and check what the app sent.
 * Requests run in the background, so clickForDialog clicks and waits for a new dialog and returns
 * its message, and waitFor polls for other results. button finds a button anywhere in a view tree
 * by its text, and field reaches the edit text inside a form field.
 */
package de.torvolin.event.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import de.torvolin.event.AppTest;
import de.torvolin.event.model.EventUserSettingStore;
import de.torvolin.event.model.server.ServerProcessUserDataUpdate;
import de.torvolin.event.view.StringResources;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.model.server.ServerProcess;

import java.util.List;
import java.util.Map;


public class AccountActivitiesTest extends AppTest {

	private static final String EMAIL = "anna@example.org";

	private Map<String, JsonObject> accounts() throws Exception {
		// Accounts on the server keyed by e-mail address; the map is read from the running server,
		// so entries put here are seen by the server and the app's changes can be checked.
		return serverState("_accounts");
	}

	/** An account on the server as registerAccount stores it, optionally logged in on the device. */
	private void account(boolean loggedIn) throws Exception {
		// JsonParser accepts unquoted keys and single quotes; gender "0" is shown by the account
		// view as the first of its texts.
		accounts().put(EMAIL, JsonParser.parseString("{username:'" + EMAIL + "',email:'" + EMAIL
				+ "',password:'geheim',gender:'0',firstName:'Anna',lastName:'Muster'}").getAsJsonObject());
		if (loggedIn) {
			EventUserSettingStore.getInstance().setAccountData(EMAIL, "geheim");
		}
	}

	private static EditText field(Activity activity, int id) {
		// Every form field is a layout whose inner edit text has the shared id
		// form_field_edit_text, so the outer id picks the field.
		return (EditText) activity.findViewById(id).findViewById(R.id.form_field_edit_text);
	}

	/**
	 * Depth-first search that returns the first Button with exactly this text, or null; a view
	 * that is not a ViewGroup ends the loop at once.
	 */
	private static View button(View view, String text) {
		if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = button(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Clicks and returns the message of the dialog that the click leads to. */
	private static String clickForDialog(View button) throws InterruptedException {
		// The dialog shown before the click is remembered, and the wait ends only when a different
		// dialog object has become the latest one.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		button.performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Login stores the account, returns success and transfers the local favourites. */
	@Test
	public void loginStoresAccountAndTransfersFavourites() throws Exception {
		account(false);
		EventUserSettingStore store = EventUserSettingStore.getInstance();
		// A session booked before login is a local favourite.
		store.bookSession("S1", true);
		EventLoginActivity login = start(EventLoginActivity.class);
		field(login, R.id.loginEmail).setText(EMAIL);
		field(login, R.id.loginPassword).setText("geheim");
		assertEquals(StringResources.getString(login, R.array.synchronize_booked_sessions_dialog),
				clickForDialog(button(login.getWindow().getDecorView(), login.getString(R.string.login))));
		// After the negative button, S1 is still booked, no favourites are left, and S1 is among
		// the server's bookings, as checked below.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Three things must all have happened: the activity is finishing, the account has been
		// fetched and stored, and the user data update has ended.
		waitFor(() -> login.isFinishing() && store.getUserAccount() != null
				&& !ServerProcess.isProcessRunning(ServerProcessUserDataUpdate.class));

		assertEquals(EventLoginActivity.LOGIN_SUCCESS, shadowOf(login).getResultCode());
		assertEquals(EMAIL, store.getUsername());
		assertEquals("Muster", store.getUserAccount().lastName);
		assertFalse(store.hasFavourites());
		assertTrue(store.sessionIsBooked("S1"));
		// The type witness fixes the generic return type of serverState for the nested map.
		assertTrue(this.<Map<String, Map<String, String>>>serverState("_bookings").get(EMAIL).containsKey("S1"));
	}

	/** Login and password forgotten: wrong or missing password is reported and not stored; password forgotten; new account. */
	@Test
	public void loginFailuresPasswordForgottenAndNewAccount() throws Exception {
		account(false);
		EventLoginActivity login = start(EventLoginActivity.class);
		View screen = login.getWindow().getDecorView();
		field(login, R.id.loginEmail).setText(EMAIL);
		field(login, R.id.loginPassword).setText("falsch");
		assertEquals(login.getString(R.string.login_failed), clickForDialog(button(screen, login.getString(R.string.login))));
		field(login, R.id.loginPassword).setText("");
		// A missing password gives the same failure as a wrong one, and neither stores an account
		// nor closes the screen.
		assertEquals(login.getString(R.string.login_failed), clickForDialog(button(screen, login.getString(R.string.login))));
		assertFalse(EventUserSettingStore.getInstance().hasSavedAccount());
		assertFalse(login.isFinishing());

		// A known address gets the sent message and an unknown one the failure message.
		assertEquals(login.getString(R.string.password_forgotten_sent), clickForDialog(button(screen, "Passwort vergessen")));
		field(login, R.id.loginEmail).setText("niemand@example.org");
		assertEquals(login.getString(R.string.password_forgotten_failed), clickForDialog(button(screen, "Passwort vergessen")));

		button(screen, "Neues Konto anlegen").performClick();
		startNext(login, RegisterAccountActivity.class);
	}

	/** Registration: a wrong confirmation and missing acceptance are reported, a refused address too; then it registers. */
	@Test
	public void registration() throws Exception {
		account(false);
		RegisterAccountActivity register = start(RegisterAccountActivity.class);
		View registerButton = register.findViewById(R.id.registerAccountRegisterButton);
		field(register, R.id.registerAccountPrename).setText("Berta");
		field(register, R.id.registerAccountLastname).setText("Beispiel");
		field(register, R.id.registerAccountEmailAdress).setText(EMAIL);
		field(register, R.id.registerAccountPassword).setText("geheim");
		field(register, R.id.registerAccountPasswordConfirmation).setText("anders");
		((Spinner) register.findViewById(R.id.registerGenderSpinner)).setSelection(1);
		registerButton.performClick();
		// The password confirmation and the missing acceptance are both reported on the form, and
		// no dialog opens.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(register.getString(R.string.form_field_passwords_differ),
				field(register, R.id.registerAccountPasswordConfirmation).getError().toString());
		assertEquals(View.VISIBLE, register.findViewById(R.id.register_privacy_terms_error_message).getVisibility());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		field(register, R.id.registerAccountPasswordConfirmation).setText("geheim");
		((CheckBox) register.findViewById(R.id.register_privacy_terms_checkbox)).setChecked(true);
		// The address is already on the server from account(false), so the registration is refused
		// and the button can be used again.
		assertEquals(register.getString(R.string.could_not_register_account), clickForDialog(registerButton));
		assertTrue(registerButton.isEnabled());

		field(register, R.id.registerAccountEmailAdress).setText("berta@example.org");
		assertEquals(register.getString(R.string.registered_account_successful), clickForDialog(registerButton));
		// A successful registration hides the button.
		assertEquals(View.GONE, registerButton.getVisibility());
		JsonObject sent = accounts().get("berta@example.org");
		assertEquals(List.of("Beispiel", "geheim", "0"), List.of(sent.get("lastName").getAsString(),
				sent.get("password").getAsString(), sent.get("gender").getAsString()));
	}

	/** Account view: the account is fetched from the server and stored, then shown from the store; a failed fetch is reported. */
	@Test
	public void limitedAccountView() throws Exception {
		account(true);
		LimitedAccountDetailsActivity fetched = start(LimitedAccountDetailsActivity.class);
		// The first view fetches the account from the server and stores it; the wait ends once it
		// is stored.
		waitFor(() -> EventUserSettingStore.getInstance().getUserAccount() != null);
		List<String> expected = List.of("Frau", "Anna", "Muster", EMAIL);
		assertEquals(expected, texts(fetched.findViewById(android.R.id.content)));
		// With the server stopped, a second view still shows the same texts, so it reads them from
		// the store.
		server.stop();
		assertEquals(expected, texts(start(LimitedAccountDetailsActivity.class).findViewById(android.R.id.content)));

		// With no stored account and the server stopped, the fetch fails and a dialog reports it.
		EventUserSettingStore.getInstance().saveUserAccount(null);
		LimitedAccountDetailsActivity failed = start(LimitedAccountDetailsActivity.class);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(failed.getString(R.string.could_not_get_account), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/** Account details: update and password change go to the server; a wrong old password or confirmation changes nothing. */
	@Test
	public void accountDetailsUpdateAndPasswordChange() throws Exception {
		account(true);
		// as the app's registration leaves it: the account's guarded setters then write nothing
		accounts().get(EMAIL).addProperty("registrationNumber", "");
		AccountDetailsActivity details = start(AccountDetailsActivity.class);
		// The form is filled from the server in the background, so the test waits until the first
		// name has arrived.
		waitFor(() -> "Anna".equals(field(details, R.id.updateAccountPrename).getText().toString()));
		field(details, R.id.updateAccountPhoneNumberMobile).setText("0170 1234");
		View accountButton = details.findViewById(R.id.updateAccountUpdateAccountButton);
		assertEquals(details.getString(R.string.updated_account_successful), clickForDialog(accountButton));
		assertTrue(accountButton.isEnabled());
		// The change reaches both the server's account and the stored account.
		assertEquals("0170 1234", accounts().get(EMAIL).get("phoneMobile").getAsString());
		assertEquals("0170 1234", EventUserSettingStore.getInstance().getUserAccount().phoneMobile);

		View passwordButton = details.findViewById(R.id.updateAccountUpdatePasswordButton);
		field(details, R.id.updateAccountOldPassword).setText("falsch");
		field(details, R.id.updateAccountNewPassword).setText("neu");
		field(details, R.id.updateAccountNewPasswordConfirmation).setText("neu");
		// The server rejects a wrong old password.
		assertEquals(details.getString(R.string.could_not_update_account), clickForDialog(passwordButton));
		field(details, R.id.updateAccountOldPassword).setText("geheim");
		field(details, R.id.updateAccountNewPasswordConfirmation).setText("anders");
		// The confirmation differs, so the button stays enabled, showing that no request was
		// started.
		passwordButton.performClick();
		assertTrue("no request without matching confirmation", passwordButton.isEnabled());
		field(details, R.id.updateAccountNewPasswordConfirmation).setText("neu");
		assertEquals(details.getString(R.string.updated_account_successful), clickForDialog(passwordButton));
		assertEquals("neu", accounts().get(EMAIL).get("password").getAsString());
		// the app signs in with the new password from now on
		assertEquals(details.getString(R.string.updated_account_successful), clickForDialog(accountButton));
	}
}
