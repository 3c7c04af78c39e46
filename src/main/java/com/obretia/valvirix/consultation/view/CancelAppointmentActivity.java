/*
 * Shows a cancel-appointment confirmation screen with a confirm button and a close button. The
 * listener that hears the confirmation is kept in one static field. Callers set it through
 * Companion.setListener, Companion.storeListener or setCancelAppointmentInterface. Confirming
 * calls the listener, if one is set, and then finishes the activity. Closing only finishes it.
 */
package com.obretia.valvirix.consultation.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldebex.valvirix.R;

import databinding.CancelAppointmentBinding;

public final class CancelAppointmentActivity extends Activity {
    public static final Companion Companion = new Companion();
    /**
     * Because the field is static, every instance shares one listener, and it stays set after the
     * activity finishes; while it is null, confirming only closes the screen.
     */
    private static CancelAppointmentInterface cancelAppointmentInterface;
    private CancelAppointmentBinding binding;

    public interface CancelAppointmentInterface {
        void onCancelConfirmed();
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Both Companion methods end in setCancelAppointmentInterface, so passing null clears the
         * shared listener.
         */
        public final void storeListener(CancelAppointmentInterface cancelAppointmentInterface) {
            CancelAppointmentActivity.setCancelAppointmentInterface(cancelAppointmentInterface);
        }

        public final void setListener(CancelAppointmentInterface listener) {
            storeListener(listener);
        }
    }

    /**
     * Must run after onCreate assigns binding, because both click handlers are attached through
     * that field.
     */
    private final void setupClickListeners() {
        CancelAppointmentBinding viewBinding = this.binding;

        viewBinding.confirmButton.setOnClickListener(view -> onConfirmCancelClicked(this, view));
        CancelAppointmentBinding binding = this.binding;

        binding.closeButton.setOnClickListener(view -> onCloseClicked(this, view));
    }

    /**
     * The static field is read at click time, so a listener set after the screen opened is still
     * called, and it is called before finish.
     */
    private static final void onConfirmCancelClicked(CancelAppointmentActivity this$0, View view) {
        CancelAppointmentInterface cancelAppointmentInterface = CancelAppointmentActivity.cancelAppointmentInterface;
        if (cancelAppointmentInterface != null) {
            cancelAppointmentInterface.onCancelConfirmed();
        }
        this$0.finish();
    }

    private static final void onCloseClicked(CancelAppointmentActivity this$0, View view) {
        this$0.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the generated binding for this layout to be CancelAppointmentBinding;
        // otherwise it throws ClassCastException.
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.cancel_appoinment);
        binding = (CancelAppointmentBinding) contentView;
        setupClickListeners();
    }

    public static final void setCancelAppointmentInterface(CancelAppointmentInterface cancelAppointmentInterface) {
        CancelAppointmentActivity.cancelAppointmentInterface = cancelAppointmentInterface;
    }
}
