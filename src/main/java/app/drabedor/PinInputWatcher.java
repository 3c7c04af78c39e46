/*
 * Watches one field of a multi-field PIN entry. It enlarges and spaces the text once anything is
 * typed, moves focus to the next field when this one reaches maxLength, and passes each new value
 * to a listener as a char array that is wiped right after the call.
 */
package app.drabedor;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;

import java.util.Arrays;

public class PinInputWatcher implements TextWatcher {
    public final int index;
    public final EditText currentField, nextField;
    public final PinListener listener;
    public final int maxLength;

    public PinInputWatcher(int index, EditText currentField, EditText nextField, int maxLength, PinListener listener) {
        this.index = index;
        this.currentField = currentField;
        this.nextField = nextField;
        this.listener = listener;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (currentField != null) {
            int fontSize;
            float spacing;
            // 18 sp text with letter spacing 1.0 while the field holds text, and 16 sp with no
            // spacing when it is empty.
            if(s.length() != 0){
                fontSize = 18;
                spacing = 1.0f;
            } else {
                fontSize = 16;
                spacing     = 0.0f;
            }
            currentField.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            currentField.setLetterSpacing(spacing);
            // Focus moves on only once the field is full, and the last field, which has no next
            // field, keeps focus.
            if (nextField != null && currentField.getText().length() == maxLength) {
                nextField.requestFocus();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (listener != null) {
            // Copies the text into a fresh array so that the listener never gets the Editable
            // itself.
            char[]buffer = new char[s.length()];
            s.getChars(0, s.length(), buffer, 0);
            listener.onPinChanged(index, buffer);
            // The array is zeroed once the listener returns, so a listener that keeps the PIN must
            // copy it.
            Arrays.fill(buffer, '\0'); // zero out
        }
    }

    public interface PinListener {
        void onPinChanged(int index, char[] pin);
    }
}
