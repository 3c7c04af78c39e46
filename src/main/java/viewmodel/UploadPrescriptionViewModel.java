package viewmodel;

import androidx.lifecycle.ViewModel;

/** The upload options sheet: which way a prescription or document is to be added. */
public class UploadPrescriptionViewModel extends ViewModel {

    /** What the sheet does for the view model. */
    public interface UploadPrescriptionCallbacks {
        void onPdfUploadClicked();

        void onCameraUploadClicked();

        void onGalleryUploadClicked();

        void onUploadCancelClicked();

        void onDismissRequested();
    }

    private UploadPrescriptionCallbacks callbacks;

    public void setCallbacks(UploadPrescriptionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void onCameraClicked() {
        callbacks.onCameraUploadClicked();
    }

    public void onGalleryClicked() {
        callbacks.onGalleryUploadClicked();
    }

    /** The file option: a PDF or other file. */
    public void onFileClicked() {
        callbacks.onPdfUploadClicked();
    }

    public void onCancelClicked() {
        callbacks.onUploadCancelClicked();
    }

    public void onCloseClicked() {
        callbacks.onDismissRequested();
    }
}
