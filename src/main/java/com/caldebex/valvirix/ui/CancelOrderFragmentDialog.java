/*
 * Shows a bottom sheet whose view model reports a chosen cancellation reason with a category id,
 * or a request to close. The fragment relays both events to the hosting activity through
 * CancelOrderListener. The sheet is pinned expanded, ignores outside touches, and treats the back
 * key as a cancel.
 */
package com.caldebex.valvirix.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import viewmodel.CancelOrderViewModel;

import databinding.CancelOrderBinding;

@SuppressLint("ValidFragment")
public class CancelOrderFragmentDialog extends BottomSheetDialogFragment implements CancelOrderViewModel.Listener {

    /**
     * Taken from the activity in onAttach, and null when the activity does not implement
     * CancelOrderListener. Every use is null-checked.
     */
    private CancelOrderListener listener;

    @Override
    public void onDismissRequested() {
        // Dismissal comes first and the host is notified afterwards. The state-loss variant avoids
        // an exception once the host's state is saved.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onCancelClicked();
        }
    }

    @Override
    public void onReasonSelected(String reason, int categoryId) {
        // The reason is forwarded without dismissing, so the host decides whether the sheet
        // closes.
        if (listener != null) {
            listener.onReasonSelected(reason, categoryId);
        }
    }

    public interface CancelOrderListener {
        void onReasonSelected(String reason, int categoryId);

        void onCancelClicked();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Cast from the activity rather than the passed context.
            this.listener = (CancelOrderListener) getActivity();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle saveInstance) {
        // Get the dialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(saveInstance);

        // When the dialog shows, keep it expanded and not cancelable by touches outside
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (getDialog() != null) {
                    getDialog().setCanceledOnTouchOutside(false);
                }
                BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                // Opens the sheet fully expanded as soon as it shows.
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

                // Immediately cancel any drag that tries to alter the peek height
                final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        // A drag is reset to expanded immediately, so the sheet cannot be swiped
                        // closed.
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }

                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                    }
                });
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-up of back is consumed. It reports a cancel and then dismisses,
                // which is the reverse order of onDismissRequested.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (listener != null) {
                        listener.onCancelClicked();
                    }
                    dismissAllowingStateLoss();
                    return true; // pretend we've processed it
                }
                return false; // pass on to be processed as normal
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CancelOrderBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_cancel_order, container, false);
        CancelOrderViewModel viewModel = new ViewModelProvider(this).get(CancelOrderViewModel.class);
        binding.setViewModel(viewModel);
        // The view model gets the activity, the binding and this fragment as its Listener, so its
        // events return through onReasonSelected and onDismissRequested.
        viewModel.init(getActivity(), binding,this);
        return binding.getRoot();
    }

}
