/*
 * Shows a single image in a full-screen dialog that slides up from the bottom. The image source is
 * kept as an Object and passed to ImagePreviewViewModel.setupUrl with the activity, the binding
 * and this fragment as listener. Unlike the list variant, the source is not written to the
 * arguments, so an instance recreated through the no-arg constructor starts with a null url.
 */
package com.obretia.valvirix.base.view;


import com.caldebex.valvirix.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.obretia.valvirix.base.BaseDialogFragment;

import databinding.ImagePreviewBinding;

import viewmodel.ImagePreviewViewModel;

@SuppressLint("ValidFragment")
public class ImagePreviewBottomSheetDialog extends BaseDialogFragment implements ImagePreviewViewModel.Listener {
    private Object url;

    @SuppressLint("ValidFragment")
    public ImagePreviewBottomSheetDialog(Object url) {
        this.url = url;
    }

    public ImagePreviewBottomSheetDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog bottomSheetDialog = super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back closes the dialog on key-up only; returning false for everything else keeps
                // the default key handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    dismissDialog();
                    return true;
                }
                return false;
            }
        });
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ImagePreviewBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_image_preview, container, false);
        // dismiss() only schedules removal and does not leave this method, so the view model is
        // still set up with the null url and the view is returned.
        if (null == url) {
            dismiss();
        }
        ImagePreviewViewModel viewModel = new ImagePreviewViewModel(getActivity().getApplication());
        viewModel.setupUrl(getActivity(), url, binding, this);
        binding.setViewModel(viewModel);
        return binding.getRoot();

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        // Uses the same window setup as the list preview: full screen, transparent background,
        // bottom gravity and the bottom-sheet animation style.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setWindowAnimations(R.style.BottomSheetDialogAnimation);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.setCancelable(true);
        }
    }

    @Override
    public void dismissDialog() {
        // Allows state loss, so a call made after the host saved its state does not throw.
        dismissAllowingStateLoss();
    }
}
