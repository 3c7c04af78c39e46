/*
 * Builds its two children in code rather than from a layout: a digits-only field capped at six
 * characters, and a resend label that doubles as a button. The screen first sets a listener, then
 * calls startCountdown whenever a code has been sent. That call disables the label for 30 seconds
 * and rewrites it every second. A full six-digit entry is handed to the listener straight away. A
 * tap on the enabled label clears the field and asks the listener to resend. The timer and the
 * label's enabled flag are the state the methods share, and detaching the view stops the timer.
 */
package com.caldebex.valvirix.kViews;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldebex.valvirix.R;

/**
 * An OTP entry: a six-digit field that hands the code to its listener once complete, and a resend
 * link that opens after a 30-second countdown.
 */
public class CustomOtpView extends LinearLayout {

    private static final int OTP_LENGTH = 6;
    private static final long COUNTDOWN_MILLIS = 30_000L;

    /** What the entry tells its screen. */
    public interface OtpListener {
        void onOtpEntered(String otp);

        void onResendRequested();

        void onOtpCancelled();
    }

    private final EditText otpInput;
    private final TextView resend;
    private OtpListener listener;
    private CountDownTimer countdown;

    public CustomOtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        otpInput = new EditText(context);
        otpInput.setHint(R.string.text_otp_hint);
        otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length cap stops the field at six characters, so pasted longer text is cut to six
        // and the equality check in afterTextChanged can match.
        otpInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(OTP_LENGTH)});
        addView(otpInput);
        resend = new TextView(context);
        resend.setText(R.string.text_resend_otp);
        addView(resend);
        otpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires every time the length reaches six, so deleting one digit and typing
                // another hands over a second code. With no listener set, the code is dropped.
                if (s.length() == OTP_LENGTH && listener != null) {
                    listener.onOtpEntered(s.toString());
                }
            }
        });
        resend.setOnClickListener(view -> {
            // Before startCountdown is first called, the label is enabled, so resend works at
            // once. During a countdown the check ignores taps.
            if (listener != null && resend.isEnabled()) {
                // Clearing first drops the stale code; the empty text gives length 0, so
                // onOtpEntered is not triggered.
                otpInput.setText("");
                listener.onResendRequested();
            }
        });
    }

    public void setListener(OtpListener listener) {
        this.listener = listener;
    }

    /** Clears the field and starts the resend countdown (a code was just sent). */
    public void startCountdown() {
        // An earlier timer is cancelled so that two timers don't both write the label, and so an
        // old onFinish can't enable resend early.
        if (countdown != null) {
            countdown.cancel();
        }
        otpInput.setText("");
        resend.setEnabled(false);
        countdown = new CountDownTimer(COUNTDOWN_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the seconds, so 12,700 ms left shows 12.
                resend.setText(getContext().getString(R.string.text_resend_otp_in, (int) (millisUntilFinished / 1000L)));
            }

            @Override
            public void onFinish() {
                resend.setText(R.string.text_resend_otp);
                resend.setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The running timer is stopped so it no longer writes to a detached view. The label is
        // reset to enabled, so a view attached again offers resend without waiting.
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
            resend.setText(R.string.text_resend_otp);
            resend.setEnabled(true);
        }
        super.onDetachedFromWindow();
    }

    /** Whether the entry shows (a code is awaited). */
    public boolean isOtpVisible() {
        // Checks only this view's own visibility, not whether a parent is hidden.
        return getVisibility() == View.VISIBLE;
    }
}
