/*
 * Collects first name, last name, email, password with confirmation, gender and consent to the
 * privacy terms, and sends them as a registration request. register validates every field, then
 * disables the form and shows a progress bar while the request runs. The request listener
 * re-enables the form and reports success or failure in a one-button dialog; on success it also
 * hides the register button. showPrivacyTerms and register are public and take a View, the
 * signature of a click handler.
 */
package de.torvolin.event.view.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.EventUserAccount;
import de.torvolin.event.view.StringResources;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.activities.EgAbstractSwipeActivity;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.helper.EgError;
import de.torvolin.kirchentag15.model.helper.Gender;
import de.torvolin.kirchentag15.model.server.api.apirequests.ApiConnectionRegisterAccountRequest;
import de.torvolin.kirchentag15.view.elements.FormField;
import de.torvolin.kirchentag15.view.helper.DialogHelper;

public class RegisterAccountActivity extends EgAbstractSwipeActivity {

    private final Context _context = this;

    private FormField _password;
    private FormField _passwordConfirmation;
    private FormField _prename;
    private FormField _lastname;
    private FormField _emailAdress;

    private CheckBox _privacyTermsCheckbox;
    private TextView _privacyTermsError;

    private Spinner _spinner;

    /**
     * Starts as male, the same value the spinner listener gives for position 0.
     */
    private Gender _gender;

    private Button _registerButton;

    private ProgressBar _progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.register_account);

        _gender = Gender.male;

        _progressBar = (ProgressBar) findViewById(R.id.registerAccountProgressBar);
        // INVISIBLE keeps the bar's space in the layout, so showing it later does not shift the
        // form.
        _progressBar.setVisibility(View.INVISIBLE);

        _registerButton = (Button) findViewById(R.id.registerAccountRegisterButton);

        _password = FormField.passwordField(findViewById(R.id.registerAccountPassword), this);
        _prename = new FormField(findViewById(R.id.registerAccountPrename), getString(R.string.prename), FormField.Type.NAME_FIELD);
        _prename.setValidator(FormField.Validator.notEmptyValidator(getString(R.string.please_enter_prename)));
        _lastname = new FormField(findViewById(R.id.registerAccountLastname), null, getString(R.string.lastname), FormField.Type.NAME_FIELD);
        _lastname.setValidator(FormField.Validator.notEmptyValidator(getString(R.string.please_enter_lastname)));

        _emailAdress = FormField.emailField(findViewById(R.id.registerAccountEmailAdress), this);
        _passwordConfirmation = FormField.passwordConfirmationField(findViewById(R.id.registerAccountPasswordConfirmation), this);
        _privacyTermsCheckbox = (CheckBox)findViewById(R.id.register_privacy_terms_checkbox);

        _privacyTermsError = (TextView)findViewById(R.id.register_privacy_terms_error_message);
        _privacyTermsError.setVisibility(View.GONE);

        TextView checkboxText = (TextView)findViewById(R.id.register_privacy_terms_checkbox_text);
        String cbString = StringResources.getString(_context, R.array.register_privacy_terms);
        Spannable cbText = new SpannableString(cbString);
        String wordToColor = "Datenschutzbestimmungen";
        // The resource text must contain the word, because indexOf gives -1 otherwise and the span
        // would start before the text; e.g. the word at index 19 colors 19 to 42, since the word
        // has 23 characters.
        int begin = cbString.indexOf(wordToColor);
        int length = wordToColor.length();
        cbText.setSpan(new ForegroundColorSpan(Color.RED), begin, begin + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        checkboxText.setText(cbText);

        _spinner = (Spinner) findViewById(R.id.registerGenderSpinner);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.gender_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        _spinner.setAdapter(adapter);
        _spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                    int pos, long arg3) {
                // Position 0 maps to male and every other position to female.
                _gender = (pos == 0)? Gender.male : Gender.female;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // In a test build the form is prefilled; the email embeds the current UTC timestamp so
        // each run uses a distinct address.
        if (EventAppSettingStore.getInstance().isTestVersion()) {
            EgDate date = EgDate.getCurrentTime(true);
            _emailAdress.setContent("androidApp_" + date.getUtcTimestamp() + "@testaccounts.example");
            _password.setContent("12345");
            _passwordConfirmation.setContent("12345");
            _prename.setContent("Ein Toller Vorname");
            _lastname.setContent("Ein Toller Nachname");
        }
    }

    private boolean validate() {
        boolean result = _password.validate();

        if (result) {
            // The confirmation is checked only when the password passes, and it is compared with
            // the entered password; with an invalid password its own error is not shown.
            result = _passwordConfirmation.validate(_password.getFieldContent());
        }

        // Every field is validated so that all errors are shown at once
        boolean validPrename = _prename.validate();

        boolean validLastname = _lastname.validate();

        boolean validEmail = _emailAdress.validate();

        boolean validPrivacyTerms = validatePrivacyTerms();

        return validEmail && result && validPrename && validLastname && validPrivacyTerms;
    }

    private boolean validatePrivacyTerms() {
        // Shows the error text when unchecked and hides it again once checked, so a later attempt
        // clears an old message.
        boolean isValid = _privacyTermsCheckbox.isChecked();
        if (!isValid) {
            _privacyTermsError.setVisibility(View.VISIBLE);
        } else {
            _privacyTermsError.setVisibility(View.GONE);
        }

        return isValid;
    }

    public void showPrivacyTerms(View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.eventportal.example/datenschutz"));
        startActivity(browserIntent);
    }

    /**
     * When validation fails only the field errors are shown and no request is sent. The email is
     * sent as both email and username.
     */
    public void register(View v) {

        if (validate()) {
            enableView(false);
            _progressBar.setVisibility(View.VISIBLE);

            EventUserAccount eventUserAccount = new EventUserAccount();
            eventUserAccount.firstName = _prename.getFieldContent();
            eventUserAccount.lastName = _lastname.getFieldContent();
            eventUserAccount.password = _password.getFieldContent();
            eventUserAccount.email = _emailAdress.getFieldContent();
            eventUserAccount.username = _emailAdress.getFieldContent();

            eventUserAccount.setGender(_gender);

            new ApiConnectionRegisterAccountRequest(new ApiConnectionRegisterAccountRequest.ApiConnectionRegisterAccountRequestListener() {
                @Override
                public void receivedRegisterAccountSuccess() {
                    _progressBar.setVisibility(View.INVISIBLE);
                    // The button stays hidden while the fields are re-enabled, so the same form
                    // cannot be submitted a second time.
                    _registerButton.setVisibility(View.GONE);
                    enableView(true);
                    DialogHelper.showOneButtonDialog(_context, getString(R.string.registered_account_successful),
                            getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Do nothing
                                }
                            });
                }

                @Override
                public void failuredRequest(EgError error) {
                    _progressBar.setVisibility(View.INVISIBLE);
                    enableView(true);
                    // The failure dialog shows a fixed message with no click listener; the
                    // returned error is not displayed.
                    DialogHelper.showOneButtonDialog(_context, getString(R.string.could_not_register_account), getString(R.string.pity), null);
                }
            }, eventUserAccount);
        }
    }

    /**
     * Locks or unlocks the text fields, spinner and register button together while a request is
     * pending.
     */
    private void enableView(boolean enable) {
        _password.setEnabled(enable);
        _prename.setEnabled(enable);
        _lastname.setEnabled(enable);
        _passwordConfirmation.setEnabled(enable);
        _emailAdress.setEnabled(enable);
        _spinner.setEnabled(enable);
        _registerButton.setEnabled(enable);
    }
}
