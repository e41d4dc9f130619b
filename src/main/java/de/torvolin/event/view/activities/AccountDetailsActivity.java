/*
 * Shows and edits the signed-in user's account profile and password through two separate server
 * requests. onCreate first builds every FormField wrapper, then fills them from the account held
 * in EventUserSettingStore, or fetches it from the server with the stored credentials and saves it
 * when none is held. The fetched or stored account is kept in _account, and the update calls write
 * into it. updateAccount and updatePassword are click handlers that validate their part of the
 * form first. During a request the matching button is disabled and its progress bar is shown, and
 * on success the store is updated.
 */
package de.torvolin.event.view.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import de.torvolin.event.model.EventUserAccount;
import de.torvolin.event.model.EventUserSettingStore;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.activities.EgAbstractSwipeActivity;
import de.torvolin.kirchentag15.model.helper.EgError;
import de.torvolin.kirchentag15.model.server.api.apirequests.ApiConnectionGetAccountRequest;
import de.torvolin.kirchentag15.model.server.api.apirequests.ApiConnectionUpdateAccountRequest;
import de.torvolin.kirchentag15.model.server.api.apirequests.ApiConnectionUpdatePasswordRequest;
import de.torvolin.kirchentag15.view.elements.FormField;
import de.torvolin.kirchentag15.view.helper.DialogHelper;

public class AccountDetailsActivity extends EgAbstractSwipeActivity {

	/**
	 * Form wrappers for the profile fields. initializeFields must run before setAccount or
	 * enableUpdateAccount, because both use every one of these.
	 */
	private FormField _prename;
	private FormField _lastname;
	private FormField _nameAddition;
	private FormField _street;
	private FormField _postalCode;
	private FormField _city;
	private FormField _country;
	private FormField _phonePrivate;
	private FormField _phoneBusiness;
	private FormField _phoneMobile;
	private FormField _email;
	private FormField _newPasswordConfirmation;
	private FormField _newPassword;
	private FormField _oldPassword;
	/**
	 * Account that was shown and later edited. It stays null until the server reply arrives when
	 * the store held none.
	 */
	private EventUserAccount _account;
	private Button _updatePasswordButton;
	private ProgressBar _updatePasswordProgressBar;
	/**
	 * Held so the anonymous request listeners can pass the activity as a dialog context.
	 */
	private final Activity activity = this;
	private Button _updateAccountButton;
	private ProgressBar _updateAccountProgressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_layout);
		
		initializeFields();
		EventUserAccount account = EventUserSettingStore.getInstance().getUserAccount();
		
		// With no stored account, the fields stay disabled until the fetch succeeds. On success
		// the account is stored, shown and the fields are enabled; on failure only a dialog is
		// shown.
		if (account == null) {
			enableUpdateAccount(false);
			new ApiConnectionGetAccountRequest<>(new ApiConnectionGetAccountRequest.ApiConnectionGetAccountRequestListener<EventUserAccount>() {
				
				@Override
				public void failuredRequest(final EgError error) {
					DialogHelper.showOneButtonDialog(activity, getString(R.string.could_not_get_account), getString(R.string.pity), null);
				}
				
				@Override
				public void receivedAccount(final EventUserAccount account) {
					EventUserSettingStore.getInstance().saveUserAccount(account);
					AccountDetailsActivity.this.setAccount(account);
					enableUpdateAccount(true);
				}
			}, EventUserSettingStore.getInstance().getUsername(), EventUserSettingStore.getInstance().getPassword(), EventUserAccount.class);
		} else {
			setAccount(account);
		}
	}
	
	/**
	 * Copies the account into the form and keeps it as _account. It then switches off editing of
	 * the name and address fields, leaving the phone fields editable.
	 */
	private void setAccount(final EventUserAccount account) {
		_account = account;
		_prename.setContent(account.firstName);
		_lastname.setContent(account.lastName);
		_lastname.setEditable(false);
		_lastname.setEditable(true);
		_city.setContent(account.city);
		_postalCode.setContent(account.postalCode);
		_country.setContent(account.country);
		_nameAddition.setContent(account.nameAddition);
		_street.setContent(account.street);
		_phoneBusiness.setContent(account.phoneBusiness);
		_phonePrivate.setContent(account.phonePrivate);
		_phoneMobile.setContent(account.phoneMobile);
		_prename.setEditable(false);
		_lastname.setEditable(false);
		_street.setEditable(false);
		_city.setEditable(false);
		_postalCode.setEditable(false);
		_nameAddition.setEditable(false);
		_country.setEditable(false);
	}
	
	/**
	 * Binds each FormField to its view and description. Only first and last name get a not-empty
	 * validator. The email and password fields come from FormField factories, and the email is
	 * prefilled with the stored username when an account is saved.
	 */
	private void initializeFields() {
		_prename = new FormField(findViewById(R.id.updateAccountPrename), getResources().getString(R.string.prename), FormField.Type.NAME_FIELD);
		_prename.setValidator(FormField.Validator.notEmptyValidator(getResources().getString(R.string.please_enter_prename)));
		
		_lastname = new FormField(findViewById(R.id.updateAccountLastname), getResources().getString(R.string.lastname), FormField.Type.NAME_FIELD);
		_lastname.setValidator(FormField.Validator.notEmptyValidator(getResources().getString(R.string.please_enter_lastname)));
		
		_nameAddition = new FormField(findViewById(R.id.updateAccountNameAddition), getResources().getString(R.string.nameAddition), FormField.Type.NAME_FIELD);
		_street = new FormField(findViewById(R.id.updateAccountStreet), null, getResources().getString(R.string.street), FormField.Type.NAME_FIELD);
		_postalCode = new FormField(findViewById(R.id.updateAccountPostalCode), null, getResources().getString(R.string.postal_code), FormField.Type.NUMBER_FIELD);
		_city = new FormField(findViewById(R.id.updateAccountCity), null, getResources().getString(R.string.city), FormField.Type.NAME_FIELD);
		_country = new FormField(findViewById(R.id.updateAccountCountry), null, getResources().getString(R.string.country), FormField.Type.NAME_FIELD);
		
		_phonePrivate = new FormField(findViewById(R.id.updateAccountPhoneNumberPrivate), null, getResources().getString(R.string.phone_private), FormField.Type.NUMBER_FIELD);
		_phoneBusiness = new FormField(findViewById(R.id.updateAccountPhoneNumberBusiness), null, getResources().getString(R.string.phone_business), FormField.Type.NUMBER_FIELD);
		_phoneMobile = new FormField(findViewById(R.id.updateAccountPhoneNumberMobile), null, getResources().getString(R.string.phone_mobile), FormField.Type.NUMBER_FIELD);
		
		_email = FormField.emailField(findViewById(R.id.updateAccountEmail), this);
		_newPasswordConfirmation = FormField.passwordConfirmationField(findViewById(R.id.updateAccountNewPasswordConfirmation), this);
		_newPassword = FormField.passwordField(findViewById(R.id.updateAccountNewPassword), this);
		_oldPassword = FormField.passwordField(findViewById(R.id.updateAccountOldPassword), this);
		
		_oldPassword.setDescription(getString(R.string.old_password));
		_newPassword.setDescription(getString(R.string.new_password));
		_newPasswordConfirmation.setDescription(getString(R.string.new_password_confirmation));
		
		EventUserSettingStore store = EventUserSettingStore.getInstance();
		
		if (store.hasSavedAccount()) {
			_email.setContent(store.getUsername());
		}
		
		_updateAccountButton = (Button) findViewById(R.id.updateAccountUpdateAccountButton);
		_updatePasswordButton = (Button) findViewById(R.id.updateAccountUpdatePasswordButton);
		
		_updateAccountProgressBar = (ProgressBar) findViewById(R.id.updateAccountUpdateAccountProgressBar);
		_updatePasswordProgressBar = (ProgressBar) findViewById(R.id.updateAccountUpdatePasswordProgressBar);
	}
	
	/**
	 * Enabled hides the progress bar with GONE; disabled shows it, so it appears only while a
	 * request runs.
	 */
	private void enableButton(final Button button, final ProgressBar progressBar, final boolean enabled) {
		button.setEnabled(enabled);
		progressBar.setVisibility(enabled ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * Name and address fields open only when enabling, an account is present and it has no
	 * registration number. Phone fields follow enable alone. Example: enable true with a
	 * registered account leaves names disabled but phones enabled.
	 */
	private void enableUpdateAccount(final boolean enable) {
		boolean editable = enable && _account != null && ! _account.hasRegistrationNumber();
		_prename.setEnabled(editable);
		_lastname.setEnabled(editable);
		_street.setEnabled(editable);
		_city.setEnabled(editable);
		_postalCode.setEnabled(editable);
		_nameAddition.setEnabled(editable);
		_country.setEnabled(editable);
		_phonePrivate.setEnabled(enable);
		_phoneMobile.setEnabled(enable);
		_phoneBusiness.setEnabled(enable);
	}
	
	/**
	 * Click handler for the password button. It sends email, old and new password, and after
	 * success makes the new password the stored credential and the held account's password.
	 */
	public void updatePassword(final View v) {
		if (validatePassword()) {
			enableButton(_updatePasswordButton, _updatePasswordProgressBar, false);
			new ApiConnectionUpdatePasswordRequest(new ApiConnectionUpdatePasswordRequest.ApiConnectionUpdatePasswordRequestListener() {
				
				@Override
				public void failuredRequest(final EgError error) {
					enableButton(_updatePasswordButton, _updatePasswordProgressBar, true);
					DialogHelper.showOneButtonDialog(activity, getString(R.string.could_not_update_account), getString(R.string.pity), null);
				}
				
				@Override
				public void receivedUpdatePasswordSuccess() {
					enableButton(_updatePasswordButton, _updatePasswordProgressBar, true);
					// Saves email and new password as the stored login, so later requests that
					// read getPassword use the new value.
					EventUserSettingStore.getInstance().setAccountData(_email.getFieldContent(), _newPassword.getFieldContent());
					if (_account != null) {
						_account.password = _newPassword.getFieldContent();
						EventUserSettingStore.getInstance().saveUserAccount(_account);
					}
					DialogHelper.showOneButtonDialog(activity, getString(R.string.updated_account_successful), getString(R.string.ok), null);
				}
			}, _email.getFieldContent(), _oldPassword.getFieldContent(), _newPassword.getFieldContent());
		}
	}
	
	/**
	 * All three validate calls run before combining, so each invalid field shows its own error.
	 * The confirmation is checked against the new password's text only when the new password
	 * itself passed.
	 */
	private boolean validatePassword() {
		boolean validEmail = _email.validate();
		boolean validOldPassword = _oldPassword.validate();
		boolean validNewPassword = _newPassword.validate();
		
		if (validNewPassword) {
			validNewPassword = _newPasswordConfirmation.validate(_newPassword.getFieldContent());
		}
		
		return validEmail && validOldPassword && validNewPassword;
	}
	
	/**
	 * Click handler for the account button. The form values are copied into _account before
	 * sending. The request authenticates with the stored username and password, and the changed
	 * account is saved to the store only on success.
	 */
	public void updateAccount(final View v) {
		if (validateAccount()) {
			enableButton(_updateAccountButton, _updateAccountProgressBar, false);
			_account.firstName = _prename.getFieldContent();
			_account.lastName = _lastname.getFieldContent();
			_account.nameAddition = _nameAddition.getFieldContent();
			_account.street = _street.getFieldContent();
			_account.postalCode = _postalCode.getFieldContent();
			_account.city = _city.getFieldContent();
			_account.country = _country.getFieldContent();
			_account.phonePrivate = _phonePrivate.getFieldContent();
			_account.phoneBusiness = _phoneBusiness.getFieldContent();
			_account.phoneMobile = _phoneMobile.getFieldContent();
			new ApiConnectionUpdateAccountRequest(new ApiConnectionUpdateAccountRequest.ApiConnectionUpdateAccountRequestListener() {
				
				@Override
				public void failuredRequest(final EgError error) {
					enableButton(_updateAccountButton, _updateAccountProgressBar, true);
					DialogHelper.showOneButtonDialog(activity, getString(R.string.could_not_update_account), getString(R.string.pity), null);
				}
				
				@Override
				public void receivedUpdateAccountSuccess() {
					EventUserSettingStore.getInstance().saveUserAccount(_account);
					enableButton(_updateAccountButton, _updateAccountProgressBar, true);
					DialogHelper.showOneButtonDialog(activity, getString(R.string.updated_account_successful), getString(R.string.ok), null);
				}
			}, EventUserSettingStore.getInstance().getUsername(), EventUserSettingStore.getInstance().getPassword(), _account);
		}
	}
	
	/**
	 * Both validators run before the && so both names can show errors at once; the other profile
	 * fields are not validated.
	 */
	private boolean validateAccount() {
		boolean validPrename = _prename.validate();
		boolean validLastname = _lastname.validate();
		
		return validPrename && validLastname;
	}
	
}
