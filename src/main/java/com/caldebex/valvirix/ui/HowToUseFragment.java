/*
 * Shows a how-to-use bottom sheet that opens fully expanded and cannot be closed by tapping
 * outside or by dragging it down. onCreateDialog reads the dialogFor argument before the layout is
 * inflated. onCreateView then binds a HowToUseViewModel, initializes it with the activity, this
 * listener and the binding, and passes it that value. The view model closes the sheet through
 * closeDialog.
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

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obretia.valvirix.base.BaseBottomSheetFragment;

import viewmodel.HowToUseViewModel;

import com.caldebex.valvirix.R;

import java.util.Objects;

import databinding.HowToUseBinding;

@SuppressLint("ValidFragment")
public class HowToUseFragment extends BaseBottomSheetFragment implements HowToUseViewModel.HowToUseListener {

    /**
     * Empty string when there are no arguments or no "dialogFor" key.
     */
    private String dialogFor;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read here because a dialog fragment builds its dialog before onCreateView, which passes
        // this value to the view model.
        dialogFor = getArguments() != null ? getArguments().getString("dialogFor", "") : "";

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // requireNonNull throws a NullPointerException at once if the fragment no longer
                // has its dialog.
                Dialog d = (Dialog) Objects.requireNonNull(getDialog());

                d.setCanceledOnTouchOutside(false);

                FrameLayout bottomSheet = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                // Forces the sheet fully open as soon as it shows, rather than leaving it at its
                // peek height.
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                    @Override
                    public void onStateChanged(@NonNull View view, int i) {
                        // Keep the sheet expanded instead of letting it be dragged down
                        if (i == BottomSheetBehavior.STATE_DRAGGING) {
                            // Snapping back on STATE_DRAGGING means a swipe down never reaches the
                            // hidden state, so the sheet has to be closed some other way, such as
                            // closeDialog.
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View view, float v) {
                    }
                });
            }
        });
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HowToUseBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.dialog_how_to_use, container, false);

        HowToUseViewModel viewModel = new ViewModelProvider(this).get(HowToUseViewModel.class);
        binding.setViewModel(viewModel);
        // setDialogFor runs after init, so the value arrives once the view model already holds its
        // listener and binding.
        viewModel.init(getActivity(), this, binding);
        viewModel.setDialogFor(dialogFor);
        return binding.getRoot();
    }

    @Override
    public void closeDialog() {
        dismiss();
    }
}
