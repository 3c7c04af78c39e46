package common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Focus and keyboard helpers for input fields. */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void showKeyboard(EditText input) {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** A tap anywhere on the layout around an input puts the cursor in the input. */
    public static void linkInputToView(EditText input, View layout) {
        layout.setOnClickListener(v -> showKeyboard(input));
    }
}
