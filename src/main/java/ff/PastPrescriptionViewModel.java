/*
 * Drives the dialog for picking earlier prescriptions. It shows the uploaded and digitalized lists
 * through the callback, keeps submit disabled until told otherwise, and compares the selection
 * count with MAX_PRESCRIPTIONS before submitting. initialize must come first, because
 * setSubmitEnabled uses the binding it stores and the other methods use its callback.
 */
package ff;

import androidx.lifecycle.ViewModel;

import com.obretia.valvirix.base.model.GetPastPrescriptionResult;
import com.obretia.valvirix.base.model.MStarUploadPrescription;

import java.util.List;

import ze.PastPrescriptionBinding;

/**
 * The past prescriptions picker: both grids, and submitting the ticked ones, at most
 * MAX_PRESCRIPTIONS with those already attached to the order.
 */
public class PastPrescriptionViewModel extends ViewModel {

    public static final int MAX_PRESCRIPTIONS = 5;

    public interface PastPrescriptionViewCallback {
        void closeDialog();

        void showMaxPrescriptionError();

        void showUploadedPrescriptions(List<String> uploadedPrescriptionList, boolean isDigitalized);

        void showDigitalizedPrescriptions(List<String> digitalizedPrescriptionList, boolean isDigitalized);

        List<MStarUploadPrescription> getPrescriptions();

        void submitSelectedPrescriptions();

        int getSelectedPrescriptionCount();
    }

    private PastPrescriptionViewCallback callback;
    private PastPrescriptionBinding binding;

    public void initialize(GetPastPrescriptionResult result, PastPrescriptionViewCallback callback, PastPrescriptionBinding binding) {
        this.callback = callback;
        this.binding = binding;
        // Submit starts disabled even when result is null; in that case neither list is shown.
        setSubmitEnabled(false);
        if (result == null) {
            return;
        }
        if (result.getUploadedPrescriptions() != null) {
            // The flag tells the view which grid it fills: false for uploaded, true for
            // digitalized.
            callback.showUploadedPrescriptions(result.getUploadedPrescriptions(), false);
        }
        if (result.getDigitalizedPrescriptions() != null) {
            callback.showDigitalizedPrescriptions(result.getDigitalizedPrescriptions(), true);
        }
    }

    public void setSubmitEnabled(boolean enabled) {
        binding.submitButton.setEnabled(enabled);
    }

    public void onSubmit() {
        // A count equal to the limit passes. With the limit at 5, six selections show the error
        // and leave the dialog open.
        if (callback.getSelectedPrescriptionCount() > MAX_PRESCRIPTIONS) {
            callback.showMaxPrescriptionError();
            return;
        }
        // The selection is submitted before the dialog closes.
        callback.submitSelectedPrescriptions();
        callback.closeDialog();
    }

    public void onClose() {
        callback.closeDialog();
    }
}
