/*
 * Every public check reads a field, decides, then calls fail or pass. These turn the
 * TextInputLayout's error on with the message, or off again, and return false or true. A null
 * layout skips the display but not the result. validateTextLength instead shows its message on a
 * separate EditText and view.
 */
package com.CaldeBex.Valvirix.utilities;

import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/** The older forms' field checks: each shows its message on the field's layout and says whether it passed. */
public final class ValidationUtils {

    private ValidationUtils() {
    }

    private static boolean fail(TextInputLayout layout, String message) {
        if (layout != null) {
            layout.setErrorEnabled(true);
            layout.setError(message);
        }
        return false;
    }

    private static boolean pass(TextInputLayout layout) {
        if (layout != null) {
            layout.setError(null);
            layout.setErrorEnabled(false);
        }
        return true;
    }

    public static boolean validateEmail(EditText field, TextInputLayout layout) {
        // Surrounding spaces are ignored, and an empty entry and a malformed address get different
        // messages.
        String text = field.getText().toString().trim();
        if (text.isEmpty()) {
            return fail(layout, "Please enter your Email ID!");
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            return fail(layout, "Please enter a valid Email ID!");
        }
        return pass(layout);
    }

    public static boolean validatePassword(EditText field, TextInputLayout layout, boolean required,
                                           String emptyMessage, String shortMessage) {
        // The text is not trimmed, so spaces count toward the six-character minimum.
        String text = field.getText().toString();
        if (text.isEmpty()) {
            // An optional empty field passes and clears any earlier error.
            return required ? fail(layout, emptyMessage) : pass(layout);
        }
        if (text.length() < 6) {
            return fail(layout, shortMessage);
        }
        return pass(layout);
    }

    public static boolean validateLengthWithLayout(EditText field, boolean required, String message, int min, int max,
                                                   TextInputLayout layout) {
        String text = field.getText().toString().trim();
        if (text.isEmpty() && !required) {
            return pass(layout);
        }
        // Bounds are inclusive and apply to the trimmed text: with min 10 and max 10, 12345 fails
        // and a ten-digit entry passes.
        if (text.length() < min || text.length() > max) {
            return fail(layout, message);
        }
        return pass(layout);
    }

    public static boolean validateMatch(String original, EditText confirmField, boolean required, String emptyMessage,
                                        String mismatchMessage, TextInputLayout layout) {
        // The confirmation is compared exactly with original, without trimming.
        String text = confirmField.getText().toString();
        if (text.isEmpty()) {
            return required ? fail(layout, emptyMessage) : pass(layout);
        }
        if (!text.equals(original)) {
            return fail(layout, mismatchMessage);
        }
        return pass(layout);
    }

    /** A text view without a layout of its own: the message goes to errorText, shown with errorView. */
    public static boolean validateTextLength(Context context, TextView field, boolean required, String message, int min,
                                             int max, EditText errorText, View errorView, boolean showError) {
        String text = field.getText().toString().trim();
        // The field passes when it is optional and empty, or when its trimmed length lies from min
        // to max inclusive.
        boolean valid = (text.isEmpty() && !required) || (text.length() >= min && text.length() <= max);
        if (valid) {
            errorText.setError(null);
            errorText.setVisibility(View.GONE);
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
        } else if (showError) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setError(message);
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
            }
        }
        return valid;
    }
}
