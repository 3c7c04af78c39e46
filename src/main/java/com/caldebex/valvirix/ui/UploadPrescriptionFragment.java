/*
 * Shows a list dialog of six ways to attach a prescription and turns the tapped row into one call
 * on the Listener given at construction. The title is subjectText when it is set and not empty,
 * otherwise the default upload string. onCreateDialog reads subjectText only when the dialog is
 * built, so setSubjectText has to be called before that. The row order in onCreateDialog and the
 * case numbers of its switch must stay in step.
 */
package com.caldebex.valvirix.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.AttachPrescription;

import model.ContactInfo;

/**
 * The ways to add a prescription on the M1 attach screen: camera, gallery, a PDF or other file,
 * the customer's past prescriptions, or a free doctor consultation for one who has none. The
 * choice goes to the screen.
 */
public class UploadPrescriptionFragment extends DialogFragment {

    /** The screen that opens it. */
    public interface Listener {
        void onCameraClick();

        void onGalleryClick();

        void onPdfUploadClick();

        void onFileUploadClick();

        /**
         * From this dialog the flag is always true.
         */
        void onPastPrescriptionClick(boolean isSelected);

        void onFreeConsultationClick();
    }

    private final Listener listener;
    private AttachPrescription uploadConfig;
    private String subjectText;
    private ContactInfo contactInfo;

    /**
     * This no-argument form is for when the system re-creates the fragment; it leaves the listener
     * null, so a tap only closes the dialog.
     */
    public UploadPrescriptionFragment() {
        this(null);
    }

    public UploadPrescriptionFragment(Listener listener) {
        this.listener = listener;
    }

    public void setUploadConfig(AttachPrescription uploadConfig) {
        this.uploadConfig = uploadConfig;
    }

    public void setSubjectText(String subjectText) {
        this.subjectText = subjectText;
    }

    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Row positions are 0 camera, 1 gallery, 2 PDF, 3 other files, 4 past prescriptions and 5
        // free consultation; the switch below relies on these indexes.
        CharSequence[] choices = {getString(R.string.text_camera), getString(R.string.text_gallery), getString(R.string.text_pdf),
                getString(R.string.text_other_files), getString(R.string.text_past_prescriptions),
                getString(R.string.text_free_doctor_consultation)};
        return new AlertDialog.Builder(requireContext())
                .setTitle(subjectText != null && !subjectText.isEmpty() ? subjectText : getString(R.string.text_upload_prescription))
                .setItems(choices, (dialog, which) -> {
                    // A fragment made without a listener still shows its rows, and the list dialog
                    // closes on a tap whatever happens here.
                    if (listener == null) {
                        return;
                    }
                    switch (which) {
                        case 0:
                            listener.onCameraClick();
                            break;
                        case 1:
                            listener.onGalleryClick();
                            break;
                        case 2:
                            listener.onPdfUploadClick();
                            break;
                        case 3:
                            listener.onFileUploadClick();
                            break;
                        case 4:
                            listener.onPastPrescriptionClick(true);
                            break;
                        // Only index 5 reaches here, so a new row needs its own case placed before
                        // this one.
                        default:
                            listener.onFreeConsultationClick();
                            break;
                    }
                })
                .create();
    }
}
