package utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import com.caldebex.valvirix.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Checks of the store's form fields. A failed check puts its message on the field's layout and a
 * passed one clears it.
 */
public final class ValidationUtils {

    /** The name check's type that also takes underscores. */
    public static final int ALLOW_UNDERSCORE = 3;

    private ValidationUtils() {
    }

    /**
     * A name: not empty when required, no leading or trailing blank, no two blanks in a row, at
     * most maxLength characters, letters and blanks only (and underscores for ALLOW_UNDERSCORE).
     */
    public static boolean validateName(EditText editText, boolean required, String emptyError, String whitespaceError,
                                       String continuousWhitespaceError, int allowUnderScoreType, int maxLength,
                                       TextInputLayout layout) {
        String text = editText.getText() != null ? editText.getText().toString() : "";
        String error = null;
        if (text.trim().isEmpty()) {
            error = required ? emptyError : null;
        } else if (!text.equals(text.trim())) {
            error = whitespaceError;
        } else if (text.contains("  ")) {
            error = continuousWhitespaceError;
        } else if (text.length() > maxLength
                || !text.matches(allowUnderScoreType == ALLOW_UNDERSCORE ? "[\\p{L} _]+" : "[\\p{L} ]+")) {
            error = emptyError;
        }
        layout.setError(error);
        return error == null;
    }

    /** An email address: present and well formed. */
    public static boolean validateEmail(EditText editText, TextInputLayout layout, Context context) {
        String text = editText.getText() != null ? editText.getText().toString().trim() : "";
        String error = null;
        if (text.isEmpty()) {
            error = context.getString(R.string.text_error_enter_email);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            error = context.getString(R.string.text_error_invalid_email);
        }
        layout.setError(error);
        return error == null;
    }

    /**
     * A phone number: digits only, between minLength and maxLength of them (not empty when
     * required); the message goes on the field's layout.
     */
    public static boolean validatePhone(EditText editText, boolean required, String message, int minLength, int maxLength,
                                        TextInputLayout layout) {
        String text = editText.getText() != null ? editText.getText().toString().trim() : "";
        boolean valid = text.isEmpty() ? !required
                : text.matches("[0-9]+") && text.length() >= minLength && text.length() <= maxLength;
        layout.setError(valid ? null : message);
        return valid;
    }

    /** The text without blanks at its ends and with runs of blanks made one. */
    public static String cleanText(String text) {
        return TextUtils.isEmpty(text) ? "" : text.trim().replaceAll("\\s+", " ");
    }
}
