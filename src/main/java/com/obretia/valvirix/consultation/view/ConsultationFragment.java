/*
 * Shows the sheet for a paid consultation. onCreateView inflates the booked layout, fills the
 * description with the consultation's specialization and wires the call-to-action button. The
 * constructor sets the data, the from-payment flag and the listener once, and the sheet only reads
 * them. Tapping the button dismisses the sheet first and then hands control to the listener.
 */
package com.obretia.valvirix.consultation.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.BaseDialogFragment;

import consultation.ConsultationData;

/**
 * The sheet shown once a consultation is paid: which consultation was booked, and a button to the
 * online consultations. Not cancelable when opened from the payment (the payment screen is done).
 */
public class ConsultationFragment extends BaseDialogFragment {

    public interface Listener {
        void navigateToOnlineConsultation();
    }

    public static final Companion Companion = new Companion();

    private final ConsultationData consultationData;
    private final boolean fromPayment;
    private final Listener listener;

    public ConsultationFragment(ConsultationData consultationData, boolean fromPayment, Listener listener) {
        this.consultationData = consultationData;
        this.fromPayment = fromPayment;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consultation_booked, container, false);
        // The flag is applied each time the view is built. When the sheet comes from the payment,
        // back presses and outside taps cannot close it.
        setCancelable(!fromPayment);
        String specialization = consultationData.getSpecialization();
        ((TextView) view.findViewById(R.id.description)).setText(specialization == null ? "" : specialization);
        view.findViewById(R.id.cta_button).setOnClickListener(v -> {
            // Dismissing with state loss allowed still closes the sheet if the host has already
            // saved its state. Only after that does the listener navigate away.
            dismissAllowingStateLoss();
            listener.navigateToOnlineConsultation();
        });
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public String getTAG() {
            // Returns a fixed literal, so the tag stays the same even if the class is renamed.
            return "ConsultationFragment";
        }
    }
}
