package utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Checks the text of a form field and shows the given message in the field's error view when it
 * fails; a passing field clears that view.
 */
public final class FieldValidator {

    private FieldValidator() {
    }

    /** Text between min and max characters (trimmed); empty passes only when not required. */
    public static boolean validateLength(EditText field, boolean required, String errorMessage, int min, int max, TextView errorView) {
        String text = textOf(field);
        boolean valid = text.isEmpty() ? !required : text.length() >= min && text.length() <= max;
        return show(valid, errorMessage, errorView);
    }

    /** Digits only, between min and max of them; empty passes only when not required. */
    public static boolean validateNumber(EditText field, boolean required, String errorMessage, int min, int max, TextView errorView) {
        String text = textOf(field);
        boolean valid = text.isEmpty() ? !required
                : TextUtils.isDigitsOnly(text) && text.length() >= min && text.length() <= max;
        return show(valid, errorMessage, errorView);
    }

    private static String textOf(EditText field) {
        return field.getText() == null ? "" : field.getText().toString().trim();
    }

    private static boolean show(boolean valid, String errorMessage, TextView errorView) {
        if (errorView != null) {
            errorView.setText(valid ? null : errorMessage);
            if (!valid) {
                errorView.setVisibility(View.VISIBLE);
            }
        }
        return valid;
    }

    /**
     * A pincode-like number: empty gives emptyMessage (when required), anything but exactly
     * length digits gives invalidMessage.
     */
    public static boolean validate(EditText field, boolean required, String emptyMessage, String invalidMessage, int length, TextView errorView) {
        String text = textOf(field);
        if (text.isEmpty()) {
            return show(!required, emptyMessage, errorView);
        }
        return show(TextUtils.isDigitsOnly(text) && text.length() == length, invalidMessage, errorView);
    }
}
