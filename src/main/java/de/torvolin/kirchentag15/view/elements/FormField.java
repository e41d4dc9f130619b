/*
 * Builds and validates one labelled input. The constructor labels the row and picks the keyboard
 * from Type, the factories add the usual validators, and validate marks the EditText with an error
 * or clears it. The error text always comes from the field's validator, so validate(String) shows
 * a message only when a validator is set.
 */
package de.torvolin.kirchentag15.view.elements;

import android.app.Activity;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import de.torvolin.kirchentag15.R;

import java.util.regex.Pattern;

/**
 * Wraps one form row, a View holding the layout {@code R.layout.form_field}: a label TextView
 * above an EditText. The description is shown as the EditText's hint; validation errors are shown
 * on the EditText.
 */
public class FormField {

	public enum Type {
		EMAIL_FIELD, PASSWORD_FIELD, NAME_FIELD, NUMBER_FIELD
	}

	/**
	 * Accepts a content when it matches the pattern as a whole; otherwise the error message is
	 * shown.
	 */
	public static class Validator {
		private final Pattern _pattern;
		private final String _errorMessage;

		private Validator(Pattern pattern, String errorMessage) {
			_pattern = pattern;
			_errorMessage = errorMessage;
		}

		/**
		 * Accepts any content with at least one non-whitespace character.
		 */
		public static Validator notEmptyValidator(String errorMessage) {
			// (?s) lets . match line breaks too, so a line break followed by x passes, while only
			// spaces or an empty string fails.
			return new Validator(Pattern.compile("(?s).*\\S.*"), errorMessage);
		}

		private boolean isValid(String content) {
			return _pattern.matcher(content).matches();
		}
	}

	private final EditText _editText;
	private Validator _validator;

	public FormField(View view, String label, Type type) {
		this(view, null, label, type);
	}

	/**
	 * The description comes second and the label third; the three-argument form passes null as
	 * description, which leaves no hint. The view must contain both form_field ids, or
	 * findViewById returns null.
	 */
	public FormField(View view, String description, String label, Type type) {
		((TextView) view.findViewById(R.id.form_field_label)).setText(label);
		_editText = (EditText) view.findViewById(R.id.form_field_edit_text);
		_editText.setHint(description);
		switch (type) {
		case EMAIL_FIELD:
			_editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			break;
		case PASSWORD_FIELD:
			_editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			break;
		case NAME_FIELD:
			_editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
			break;
		case NUMBER_FIELD:
			// Phone numbers and postal codes: the phone keyboard also allows "+", "/" and spaces.
			_editText.setInputType(InputType.TYPE_CLASS_PHONE);
			break;
		}
	}

	public static FormField emailField(View view, Activity activity) {
		// The email string is passed as the label, so the field has no hint.
		FormField result = new FormField(view, activity.getString(R.string.form_field_email), Type.EMAIL_FIELD);
		// Patterns.EMAIL_ADDRESS must match the whole content, so surrounding spaces make an
		// address invalid.
		result.setValidator(new Validator(Patterns.EMAIL_ADDRESS, activity.getString(R.string.form_field_invalid_email)));
		return result;
	}

	public static FormField passwordField(View view, Activity activity) {
		FormField result = new FormField(view, activity.getString(R.string.form_field_password), Type.PASSWORD_FIELD);
		result.setValidator(Validator.notEmptyValidator(activity.getString(R.string.form_field_empty_password)));
		return result;
	}

	/**
	 * Checked with {@link #validate(String)} against the password it confirms.
	 */
	public static FormField passwordConfirmationField(View view, Activity activity) {
		FormField result = new FormField(view, activity.getString(R.string.form_field_password_confirmation), Type.PASSWORD_FIELD);
		// This pattern only checks that the field is not empty. Its message says the passwords
		// differ, and validate(String) is what shows it on a mismatch.
		result.setValidator(Validator.notEmptyValidator(activity.getString(R.string.form_field_passwords_differ)));
		return result;
	}

	public String getFieldContent() {
		return _editText.getText().toString();
	}

	public void setContent(String content) {
		_editText.setText(content);
	}

	public void setValidator(Validator validator) {
		_validator = validator;
	}

	/**
	 * A field without validator is always valid. Shows or clears the validator's error message.
	 */
	public boolean validate() {
		return showValidation(_validator == null || _validator.isValid(getFieldContent()));
	}

	/**
	 * Valid when the content equals otherValue (password confirmation).
	 */
	public boolean validate(String otherValue) {
		return showValidation(getFieldContent().equals(otherValue));
	}

	private boolean showValidation(boolean valid) {
		// Without a validator the error is cleared, even when valid is false.
		_editText.setError(valid || _validator == null ? null : _validator._errorMessage);
		return valid;
	}

	/**
	 * A field that is not editable shows its content but takes no focus.
	 */
	public void setEditable(boolean editable) {
		_editText.setFocusable(editable);
		// Both flags are set together, so the field takes focus in both touch and non-touch mode
		// or in neither.
		_editText.setFocusableInTouchMode(editable);
	}

	public void setEnabled(boolean enabled) {
		_editText.setEnabled(enabled);
	}

	public void setDescription(String description) {
		_editText.setHint(description);
	}

	public void requestFocus() {
		_editText.requestFocus();
	}
}
