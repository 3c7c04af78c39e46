/*
 * Exposes the consultation detail screen's views by id. When given a view model with a listener,
 * it fills the doctor name and status from the model's consultation and routes six buttons to that
 * listener. The constructor only performs lookups; setViewModel does the filling and wiring. The
 * six buttons are found through getRoot() at that moment rather than kept as fields. Values are
 * copied once, so a changed consultation reaches the views only through another setViewModel call.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import models.ConsultationHistory;
import viewmodel.HistoryDetailViewModel;

/**
 * Binding of layout/doctor_online_appoinment_activity, written by hand: its views by id under the
 * field names the detail screen uses; the view model's consultation fills the texts and the
 * buttons go to the screen.
 */
public class HistoryDetailBinding extends LayoutBinding {
    /** The original fee, struck through. */
    public final TextView appointmentOriginalFee;
    public final ImageView appointmentDoctorImage;
    public final RatingBar appointmentDoctorRating;
    /** The progress shown instead of the online options. */
    public final View appointmentProgress;
    /** The in-clinic options. */
    public final View appointmentInClinicOptions;
    /** The patient's picture. */
    public final ImageView appointmentPatientImage;
    public final ProgressBar appointmentLoader;
    /** The online options. */
    public final View appointmentOnlineOptions;
    /** The snackbar's anchor. */
    public final View appointmentRoot;
    public final Toolbar appointmentToolbar;
    public final TextView doctorName;
    public final TextView status;
    private HistoryDetailViewModel viewModel;

    public HistoryDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        appointmentOriginalFee = root.findViewById(R.id.appointmentOriginalFee);
        appointmentDoctorImage = root.findViewById(R.id.appointmentDoctorImage);
        appointmentDoctorRating = root.findViewById(R.id.appointmentDoctorRating);
        appointmentProgress = root.findViewById(R.id.appointmentProgress);
        appointmentInClinicOptions = root.findViewById(R.id.appointmentInClinicOptions);
        appointmentPatientImage = root.findViewById(R.id.appointmentPatientImage);
        appointmentLoader = root.findViewById(R.id.appointmentLoader);
        appointmentOnlineOptions = root.findViewById(R.id.appointmentOnlineOptions);
        appointmentRoot = root.findViewById(R.id.appointmentRoot);
        appointmentToolbar = root.findViewById(R.id.appointmentToolbar);
        // The field names differ from their ids: doctorName reads appointmentDoctorName and status
        // reads appointmentStatus.
        doctorName = root.findViewById(R.id.appointmentDoctorName);
        status = root.findViewById(R.id.appointmentStatus);
    }

    public void setViewModel(HistoryDetailViewModel viewModel) {
        this.viewModel = viewModel;
        // The model is stored before this check, so getViewModel returns it even when the early
        // return skips everything else. A model without a listener leaves the texts and buttons
        // exactly as they were.
        if (viewModel == null || viewModel.getListener() == null) {
            return;
        }
        ConsultationHistory consultation = viewModel.getConsultation();
        if (consultation != null) {
            // A consultation with no doctor gets an empty name rather than keeping the previous
            // one. A null consultation skips both texts, so they keep their earlier values.
            doctorName.setText(consultation.getDoctor() != null ? consultation.getDoctor().getName() : "");
            status.setText(consultation.getStatus());
        }
        // The listener is read into a local, so every lambda below calls the one present now.
        // Swapping the model's listener later does not reach these buttons unless setViewModel
        // runs again.
        HistoryDetailViewModel.Listener listener = viewModel.getListener();
        View root = getRoot();
        root.findViewById(R.id.appointmentChat).setOnClickListener(view -> listener.onChatClick());
        root.findViewById(R.id.appointmentFollowUp).setOnClickListener(view -> listener.onFollowUpClick());
        root.findViewById(R.id.appointmentViewPrescription).setOnClickListener(view -> listener.onViewPrescriptionClick());
        root.findViewById(R.id.appointmentConsultAgain).setOnClickListener(view -> listener.onConsultAgainClick());
        root.findViewById(R.id.appointmentCancel).setOnClickListener(view -> listener.onCancelClick());
        root.findViewById(R.id.appointmentBackHome).setOnClickListener(view -> listener.onBackToHome());
    }

    public HistoryDetailViewModel getViewModel() {
        return viewModel;
    }
}
