/*
 * Shows a dialog of upload choices for either a prescription or, when isForEHR is set, a
 * health-record document, and forwards the choice to an UploadPrescriptionListener. Clicks arrive
 * from UploadPrescriptionViewModel, which gets this fragment as its callbacks in onCreateView.
 * Each handler dismisses the dialog and calls the matching listener method. In EHR mode the PDF
 * and gallery choices are refused with a snackbar while the first entry in the shared
 * UploadedDocuments list has a non-empty upload path.
 */
package com.caldebex.valvirix.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.BaseDialogFragment;
import com.obretia.valvirix.base.model.EHRUploadDocumentModel;

import viewmodel.UploadPrescriptionViewModel;

import utils.UploadedDocuments;

import com.obretia.valvirix.base.view.SnackbarUtils;

import databinding.M1UploadPrescriptionBinding;

public class M1UploadPrescriptionFragment extends BaseDialogFragment implements UploadPrescriptionViewModel.UploadPrescriptionCallbacks {

    private M1UploadPrescriptionBinding binding;
    /**
     * Null when the no-argument constructor is used. PDF, gallery and cancel then do nothing,
     * while camera and the dismiss request still close the dialog.
     */
    private UploadPrescriptionListener mUploadPrescriptionListener;
    private boolean isForEHR;

    public M1UploadPrescriptionFragment() {
    }

    private void dismissDialog() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onPdfUploadClicked() {
        // Example: in EHR mode with a first stored document whose path is non-empty, the snackbar
        // shows and the dialog stays open. With an empty or null list, a null or empty path, or
        // outside EHR mode, the dialog closes and onPdfSelected runs. The first document is cast
        // to EHRUploadDocumentModel, so in EHR mode the list must hold that type.
        if (mUploadPrescriptionListener != null) {
            //For EHR, show an error message if a document has already been uploaded
            if (isForEHR && UploadedDocuments.getDocuments() != null && !UploadedDocuments.getDocuments().isEmpty() && ((EHRUploadDocumentModel) UploadedDocuments.getDocuments().get(0)).getUploadDocumentPath() != null && !TextUtils.isEmpty(((EHRUploadDocumentModel) UploadedDocuments.getDocuments().get(0)).getUploadDocumentPath())) {
                SnackbarUtils.showSnackbar(binding.uploadOptionsLayout, getActivity(), getResources().getString(R.string.text_pdf_upload_error_message));
            } else { //Dismiss dialog and invoke activity callback as per File type selected
                dismissDialog();
                mUploadPrescriptionListener.onPdfSelected();
            }
        }
    }

    @Override
    public void onCameraUploadClicked() {
        // Camera skips the existing-document check and dismisses even without a listener; the EHR
        // flag is passed on to the listener.
        dismissDialog();
        if (mUploadPrescriptionListener != null) {
            mUploadPrescriptionListener.onCameraSelected(isForEHR);
        }
    }

    @Override
    public void onGalleryUploadClicked() {
        // Same existing-document rule as the PDF choice, guarded by the same EHR check.
        if (mUploadPrescriptionListener != null) {
            //For EHR, show an error message if a document has already been uploaded
            if (isForEHR && UploadedDocuments.getDocuments() != null && !UploadedDocuments.getDocuments().isEmpty() && ((EHRUploadDocumentModel) UploadedDocuments.getDocuments().get(0)).getUploadDocumentPath() != null && !TextUtils.isEmpty(((EHRUploadDocumentModel) UploadedDocuments.getDocuments().get(0)).getUploadDocumentPath())) {
                SnackbarUtils.showSnackbar(binding.uploadOptionsLayout, getActivity(), getResources().getString(R.string.text_pdf_upload_error_message));
            } else { //Dismiss dialog and invoke activity callback as per File type selected
                dismissDialog();
                mUploadPrescriptionListener.onGallerySelected();
            }
        }
    }

    @Override
    public void onUploadCancelClicked() {
        if (mUploadPrescriptionListener != null) {
            dismissDialog();
            mUploadPrescriptionListener.onUploadCancelled();
        }
    }

    @Override
    public void onDismissRequested() {
        dismissDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Acts only on key release, so one back press dismisses once; returning true stops
                // the default back handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    dismissDialog();
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    @SuppressLint("ValidFragment")
    public M1UploadPrescriptionFragment(UploadPrescriptionListener uploadPrescriptionListener, boolean isForEHR) {
        this.mUploadPrescriptionListener = uploadPrescriptionListener;
        this.isForEHR = isForEHR;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_m1_upload_prescription, container, false);
        UploadPrescriptionViewModel viewModel = new ViewModelProvider(this).get(UploadPrescriptionViewModel.class);
        binding.setViewModel(viewModel);
        // isForEHR switches the title and the secondary option text, and hides the
        // prescription-only option.
        binding.titleText.setText(getString(isForEHR ? R.string.text_upload_document : R.string.text_upload_prescription));
        binding.secondaryOptionText.setText(getString(isForEHR ? R.string.text_other_files : R.string.text_past_rx));
        binding.prescriptionOnlyOption.setVisibility(isForEHR ? View.GONE : View.VISIBLE);
        // Callbacks are set once the binding exists, because the EHR snackbar is anchored on
        // binding.uploadOptionsLayout.
        viewModel.setCallbacks(this);
        return binding.getRoot();
    }

    public interface UploadPrescriptionListener {
        void onCameraSelected(boolean isForEHR);

        void onUploadCancelled();

        void onPdfSelected();

        void onGallerySelected();
    }
}
