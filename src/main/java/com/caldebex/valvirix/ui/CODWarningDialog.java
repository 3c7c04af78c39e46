/*
 * Shows the COD warning layout with a CODWarningViewModel bound into it. The view model reports
 * button taps back through the Listener methods, which close the dialog and pass continue or
 * cancel on to a CODWarningListener set through setListener.
 */
package com.caldebex.valvirix.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.BaseDialogFragment;

import viewmodel.CODWarningViewModel;

import databinding.DialogCodWarningBinding;

public class CODWarningDialog extends BaseDialogFragment implements CODWarningViewModel.Listener {

    interface CODWarningListener {
        void onContinue();

        void onCancel();
    }

    private CODWarningViewModel viewModel;
    private DialogCodWarningBinding binding;

    private CODWarningListener listener;

    /**
     * Continue dismisses before notifying, while cancel notifies before dismissing. With a null
     * listener the dialog just closes.
     */
    @Override
    public void onContinueClicked() {
        dismissAllowingStateLoss();
        if (listener != null)
            listener.onContinue();
    }

    @Override
    public void onCancelClicked() {
        if (listener != null)
            listener.onCancel();
        dismissAllowingStateLoss();
    }

    /**
     * The listener is a plain field that is not saved, so a recreated dialog has none until this
     * is called again.
     */
    public void setListener(CODWarningListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Releasing the Back button acts as cancel
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // Consuming the release stops the dialog's default back handling from also
                    // running, so the back key leads only to onCancelClicked.
                    onCancelClicked();
                    return true;
                }

                return false;
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The listener is set before binding, so taps handled by the view model reach this dialog.
        viewModel = new ViewModelProvider(this).get(CODWarningViewModel.class);
        viewModel.setListener(this);
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.dialog_cod_warning,
                container,
                false
        );
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }
}
