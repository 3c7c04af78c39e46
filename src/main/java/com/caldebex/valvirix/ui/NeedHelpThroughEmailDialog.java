/*
 * Shows a bottom sheet for getting help by email, seeded with a subject. It reports either the
 * chosen subject or a cancel to a NeedHelpEmailListener. NeedHelpEmailViewModel is initialized
 * with the binding, this fragment as its callbacks and the subject. It calls back here to show an
 * empty-description toast, to pass on a chosen subject or to cancel, and both outcomes dismiss the
 * sheet before the listener is told.
 */
package com.caldebex.valvirix.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obretia.valvirix.base.BaseBottomSheetFragment;

import viewmodel.NeedHelpEmailViewModel;

import in.dortarix.hypersdk.R;

import java.util.Objects;

import databinding.NeedHelpEmailBinding;

@SuppressLint("ValidFragment")
public class NeedHelpThroughEmailDialog extends BaseBottomSheetFragment implements NeedHelpEmailViewModel.NeedHelpEmailCallbacks {

    /**
     * Null when the no-argument constructor is used, and passed unchanged to the view model.
     */
    private String subject;
    private NeedHelpEmailListener listener;
    private NeedHelpEmailBinding binding;

    public NeedHelpThroughEmailDialog() {
    }

    public NeedHelpThroughEmailDialog(NeedHelpEmailListener listener, String subject) {
        this.listener = listener;
        this.subject = subject;
    }

    @Override
    public void showEmptyDescriptionError() {
        Toast.makeText(getActivity(), getString(com.CaldeBex.Valvirix.R.string.text_description_empty), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubjectChosen(String subject) {
        // The sheet is dismissed even when no listener was given; the null check covers the
        // no-argument constructor, which leaves the listener unset.
        dismiss();
        if (listener != null) {
            listener.onSubjectSelected(subject);
        }
    }


    @Override
    public void onCancelRequested() {
        dismiss();
        if (listener != null) {
            listener.onCancelled();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // requireNonNull throws if the fragment has no dialog when it is shown. No drag
                // callback is added here, so only the initial state is forced to expanded.
                Objects.requireNonNull(getDialog()).setCanceledOnTouchOutside(false);
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                // R here is in.dortarix.hypersdk.R. App resources elsewhere in this class use the
                // fully qualified app R.
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);

                BottomSheetBehavior.from(Objects.requireNonNull(bottomSheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, com.CaldeBex.Valvirix.R.layout.dialog_need_help_email, container, false);
        // A view model is tied to this fragment and receives the binding, these callbacks and the
        // subject in a single initialize call before the view is returned.
        NeedHelpEmailViewModel viewModel = new ViewModelProvider(this).get(NeedHelpEmailViewModel.class);
        binding.setViewModel(viewModel);
        viewModel.initialize(binding, this, subject);
        return binding.getRoot();
    }

    public interface NeedHelpEmailListener {
        void onSubjectSelected(String subject);

        void onCancelled();
    }
}
