package viewmodel;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.function.Supplier;

/**
 * The OTP screens' one-digit boxes: each change reports the box (from 1) and its length, and a
 * filled last box with the whole OTP entered runs verify.
 */
final class OtpBoxes {

    /** What a box's change reports. */
    interface BoxListener {
        void onOtpFocusChanged(int position, int length);
    }

    private OtpBoxes() {
    }

    static void watch(EditText[] boxes, BoxListener listener, Supplier<String> enteredOtp, Runnable verify) {
        for (int i = 0; i < boxes.length; i++) {
            final int position = i + 1;
            boxes[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    listener.onOtpFocusChanged(position, s.length());
                    if (position == boxes.length && s.length() > 0 && enteredOtp.get().length() == boxes.length) {
                        verify.run();
                    }
                }
            });
        }
    }
}
