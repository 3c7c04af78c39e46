package app.drabedor;

import android.app.Activity;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;

/** The SDK's button and input states. */
public final class ButtonStateHelper {

    private ButtonStateHelper() {
    }

    /** A disabled button is also dimmed. */
    public static void setButtonEnabled(boolean enabled, Button button) {
        if (button != null) {
            button.setEnabled(enabled);
            button.setAlpha(enabled ? 1f : 0.5f);
        }
    }

    /** The OTP field: digits only, one line, no suggestions. */
    public static void setupEditText(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setSingleLine(true);
        editText.setLongClickable(false);
    }

    /** True while the activity is closing, when pending screen work is dropped. */
    public static boolean isActive(Activity activity) {
        return activity.isFinishing();
    }
}
