/*
 * Finds the upload options sheet's views under one root. When given a view model, it stores it and
 * routes taps on the camera, gallery, file text, cancel and close views to it. The title and the
 * prescription-only option are looked up but get no listener here.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.UploadPrescriptionViewModel;

/** Binding of layout/fragment_m1_upload_prescription, written by hand: the title and the camera, gallery, file and cancel options. */
public class M1UploadPrescriptionBinding extends LayoutBinding {
    public final LinearLayout uploadOptionsLayout;
    public final TextView titleText;
    public final View cameraOption;
    public final View galleryOption;
    public final TextView secondaryOptionText;
    public final View prescriptionOnlyOption;
    public final View cancelButton;
    public final View closeButton;
    private UploadPrescriptionViewModel viewModel;

    public M1UploadPrescriptionBinding(DataBindingComponent component, View root) {
        super(component, root);
        uploadOptionsLayout = root.findViewById(R.id.uploadOptionsLayout);
        titleText = root.findViewById(R.id.titleText);
        cameraOption = root.findViewById(R.id.cameraOption);
        galleryOption = root.findViewById(R.id.galleryOption);
        secondaryOptionText = root.findViewById(R.id.secondaryOptionText);
        prescriptionOnlyOption = root.findViewById(R.id.prescriptionOnlyOption);
        cancelButton = root.findViewById(R.id.cancelButton);
        closeButton = root.findViewById(R.id.closeButton);
    }

    /**
     * viewModel must not be null. It is stored and captured by all five lambdas, and a null only
     * shows up as an exception on the first tap.
     */
    public void setViewModel(UploadPrescriptionViewModel viewModel) {
        this.viewModel = viewModel;
        cameraOption.setOnClickListener(v -> viewModel.onCameraClicked());
        galleryOption.setOnClickListener(v -> viewModel.onGalleryClicked());
        // The file action is bound to the secondary option's text view, not to a whole option row
        // as camera and gallery are.
        secondaryOptionText.setOnClickListener(v -> viewModel.onFileClicked());
        cancelButton.setOnClickListener(v -> viewModel.onCancelClicked());
        closeButton.setOnClickListener(v -> viewModel.onCloseClicked());
    }

    public UploadPrescriptionViewModel getViewModel() {
        return viewModel;
    }
}
