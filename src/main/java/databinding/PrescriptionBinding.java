/*
 * Holds the views of the prescription screen. Each section of the prescription is a card paired
 * with the view that shows its content: patient header, doctor, diagnosis, medicines, tests, next
 * visit, complaints and advices. There is also an empty-state view and share and checkout buttons.
 * Everything is found once by id in the constructor and kept in a final field. The view model
 * setter only stores the object; it neither fills views nor attaches listeners.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.ViewPrescriptionViewModel2;

/** Binding of layout/activity_view_prescription_v2, written by hand: the prescription's sections. */
public class PrescriptionBinding extends LayoutBinding {

    /**
     * Each section's card is kept apart from its text or list, so the whole section can be hidden
     * when it has nothing to show.
     */
    public final CollapsingToolbarLayout collapsingToolbar;
    public final Toolbar toolbar;
    public final View noDataView;
    public final View cvHeader;
    public final ImageView ivPatient;
    public final TextView tvPatientName;
    public final TextView tvPatientDetails;
    public final View cvDoctor;
    public final ImageView ivDoctor;
    public final TextView tvDoctorName;
    public final TextView tvDoctorQualification;
    public final TextView tvConsultationDate;
    public final View cvDiagnosis;
    public final TextView tvDiagnosis;
    public final View cvMedicine;
    public final RecyclerView rvMedicine;
    public final View cvTests;
    public final TextView tvTests;
    public final View cvNextVisit;
    public final TextView tvNextVisit;
    public final View cvComplaints;
    public final TextView tvComplaints;
    public final View cvAdvices;
    public final TextView tvAdvices;
    public final Button btnShare;
    public final Button btnCheckout;
    private ViewPrescriptionViewModel2 viewModel;

    /**
     * Ids here are camelCase, matching the layout's own naming. A lookup that misses leaves its
     * field null.
     */
    public PrescriptionBinding(DataBindingComponent component, View root) {
        super(component, root);
        collapsingToolbar = root.findViewById(R.id.collapsingToolbar);
        toolbar = root.findViewById(R.id.toolbar);
        noDataView = root.findViewById(R.id.noDataView);
        cvHeader = root.findViewById(R.id.cvHeader);
        ivPatient = root.findViewById(R.id.ivPatient);
        tvPatientName = root.findViewById(R.id.tvPatientName);
        tvPatientDetails = root.findViewById(R.id.tvPatientDetails);
        cvDoctor = root.findViewById(R.id.cvDoctor);
        ivDoctor = root.findViewById(R.id.ivDoctor);
        tvDoctorName = root.findViewById(R.id.tvDoctorName);
        tvDoctorQualification = root.findViewById(R.id.tvDoctorQualification);
        tvConsultationDate = root.findViewById(R.id.tvConsultationDate);
        cvDiagnosis = root.findViewById(R.id.cvDiagnosis);
        tvDiagnosis = root.findViewById(R.id.tvDiagnosis);
        // The medicines are shown as a RecyclerView, while tests, complaints and advices are
        // single text views.
        cvMedicine = root.findViewById(R.id.cvMedicine);
        rvMedicine = root.findViewById(R.id.rvMedicine);
        cvTests = root.findViewById(R.id.cvTests);
        tvTests = root.findViewById(R.id.tvTests);
        cvNextVisit = root.findViewById(R.id.cvNextVisit);
        tvNextVisit = root.findViewById(R.id.tvNextVisit);
        cvComplaints = root.findViewById(R.id.cvComplaints);
        tvComplaints = root.findViewById(R.id.tvComplaints);
        cvAdvices = root.findViewById(R.id.cvAdvices);
        tvAdvices = root.findViewById(R.id.tvAdvices);
        btnShare = root.findViewById(R.id.btnShare);
        btnCheckout = root.findViewById(R.id.btnCheckout);
    }

    /**
     * Only the reference is stored. Nothing on screen changes when the view model is set or
     * replaced.
     */
    public void setViewModel(ViewPrescriptionViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Returns the stored view model, or null before setViewModel is called.
     */
    public ViewPrescriptionViewModel2 getViewModel() {
        return viewModel;
    }
}
