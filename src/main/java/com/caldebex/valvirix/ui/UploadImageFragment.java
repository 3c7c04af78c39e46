package com.caldebex.valvirix.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker for an upload: camera, gallery, or a PDF file. isDocument titles it for a document
 * rather than a prescription; imagesOnly leaves the PDF choice out. The choice goes to the
 * listener that opened it.
 */
public class UploadImageFragment extends DialogFragment {

    /** The screen that opens the picker. */
    public interface UploadImageListener {
        void onCameraClicked();

        void onGalleryClicked();

        /** Only screens that take PDF files implement it. */
        default void onPdfSelectClicked() {
        }

        /** Closed without a choice. */
        default void onUploadCancelled() {
        }

        /** Closed, with or without a choice. */
        default void onDialogDismissed() {
        }
    }

    private final UploadImageListener listener;
    private final boolean isDocument;
    private final boolean imagesOnly;

    public UploadImageFragment(UploadImageListener listener, boolean isDocument, boolean imagesOnly) {
        this.listener = listener;
        this.isDocument = isDocument;
        this.imagesOnly = imagesOnly;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<CharSequence> choices = new ArrayList<>();
        choices.add(getString(R.string.text_camera));
        choices.add(getString(R.string.text_gallery));
        if (!imagesOnly) {
            choices.add(getString(R.string.text_pdf));
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(isDocument ? R.string.text_upload_document : R.string.text_upload_prescription)
                .setItems(choices.toArray(new CharSequence[0]), (dialog, which) -> {
                    if (listener == null) {
                        return;
                    }
                    if (which == 0) {
                        listener.onCameraClicked();
                    } else if (which == 1) {
                        listener.onGalleryClicked();
                    } else {
                        listener.onPdfSelectClicked();
                    }
                })
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onUploadCancelled();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDialogDismissed();
        }
    }
}
