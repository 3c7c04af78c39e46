/*
 * Hosts a NotifyViewModel inside a bottom sheet and gives it the product's name, type and code, a
 * listener and the app preferences. onAttach has to fill these fields before onCreateView, because
 * createViewModel passes them on at that point. The view model then controls the sheet back
 * through ViewCallback: it shows and hides progress, reads the binding and dismisses the dialog.
 * Outside taps do not close the sheet, and dragging snaps it back to expanded.
 */
package com.caldebex.valvirix.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obretia.valvirix.base.BaseBottomSheetFragment;

import viewmodel.NotifyViewModel;

import in.dortarix.hypersdk.R;

import utils.AppPreferences;

import databinding.NotifyDialogueBinding;

/**
 * Bottom sheet that stays fully expanded. It tells the host activity through
 * NotifyDialogueListener when it detaches. The product's name, type and code come in the
 * arguments bundle, so a sheet the framework recreates keeps them; the listener told of a taken
 * request is the parent fragment or host that implements NotifyViewModel.Listener.
 */
@SuppressLint("ValidFragment")
public class NotifyFragmentDialogue extends BaseBottomSheetFragment implements NotifyViewModel.ViewCallback {

    /**
     * Filled from the arguments bundle in onAttach. They stay null until then, or if no arguments
     * were set.
     */
    private String productName, drugType, drugCode;
    /**
     * Assigned in onAttach by casting the host activity. If the cast fails, the exception is only
     * printed and the field keeps its previous value.
     */
    private NotifyDialogueListener notifyDialogListener;
    private NotifyDialogueBinding binding;
    /**
     * Stays null when neither the parent fragment nor the context implements
     * NotifyViewModel.Listener.
     */
    private NotifyViewModel.Listener listener;

    public NotifyFragmentDialogue() {
    }

    public NotifyFragmentDialogue(String productName, String drugType, String drugCode) {
        Bundle arguments = new Bundle();
        arguments.putString("product_name", productName);
        arguments.putString("drug_type", drugType);
        arguments.putString("drug_code", drugCode);
        setArguments(arguments);
    }

    private AppPreferences getAppSession() {
        // Uses getActivity, so this only returns a usable session between attach and detach.
        return AppPreferences.getInstance(getActivity());
    }

    private NotifyViewModel createViewModel(){
        NotifyViewModel viewModel = new ViewModelProvider(this).get(NotifyViewModel.class);
        // initialize runs every time a view is created, so a re-created view passes the current
        // fields and listener again, even when the provider returns an existing view model.
        viewModel.initialize(this, productName, drugType, drugCode, listener, getAppSession());
        return viewModel;
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    @Override
    public void showProgress() {
        showProgress(getActivity());
    }

    @Override
    public NotifyDialogueBinding getBinding() {
        return binding;
    }

    @Override
    public void dismissDialog() {
        // Allowing state loss lets the dismissal go through even after the host has saved its
        // state, when a plain dismiss would throw IllegalStateException.
        dismissAllowingStateLoss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            notifyDialogListener = (NotifyDialogueListener) getActivity();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        if (getArguments() != null) {
            productName = getArguments().getString("product_name");
            drugType = getArguments().getString("drug_type");
            drugCode = getArguments().getString("drug_code");
        }
        // The parent fragment is checked first. If both the parent fragment and the host implement
        // the listener, the parent fragment is the one that gets it.
        if (getParentFragment() instanceof NotifyViewModel.Listener) {
            listener = (NotifyViewModel.Listener) getParentFragment();
        } else if (context instanceof NotifyViewModel.Listener) {
            listener = (NotifyViewModel.Listener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // This runs in onShow, once the dialog is showing. Touches outside the sheet no
                // longer cancel it.
                getDialog().setCanceledOnTouchOutside(false);
                FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // The sheet opens fully expanded instead of at its peek height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior lFrom = BottomSheetBehavior.from(bottomSheet);
                lFrom.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        // keep the sheet expanded when the user starts dragging it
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
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, com.CaldeBex.Valvirix.R.layout.notify_dialogue, container, false);
        binding.setViewModel(createViewModel());
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // onNotifyDismissed is called on every detach, whether the sheet was dismissed by the view
        // model or removed in any other way.
        notifyDialogListener.onNotifyDismissed();
    }

    public interface NotifyDialogueListener {
        void onNotifyDismissed();
    }
}
