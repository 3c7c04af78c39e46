/*
 * Shows a full-screen preview of a list of image addresses in a dialog that slides up from the
 * bottom. The list reaches onCreateView from the field set by the list constructor or, after the
 * system recreates the fragment through the no-arg constructor, from the "image_urls" argument. It
 * is then handed to ImagePreviewViewModel together with the binding and this fragment as listener.
 * onStart sizes and styles the window, and the Back key and dismissDialog both close the dialog.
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

import java.util.ArrayList;
import java.util.List;

import databinding.CustomImagePreviewBinding;

import viewmodel.ImagePreviewViewModel;

/**
 * Arguments arrive through the list constructor, which keeps them in the arguments bundle too, so
 * a fragment the system recreates through the no-arg one reads them back.
 */
@SuppressLint("ValidFragment")
public class CustomImagePreviewBottomSheetDialog extends BaseDialogFragment implements ImagePreviewViewModel.Listener {
    private List<String> urls;

    @SuppressLint("ValidFragment")
    public CustomImagePreviewBottomSheetDialog(List<String> url) {
        urls = url;
        Bundle arguments = new Bundle();
        // Bundle stores string lists only as ArrayList, so any List is copied into one; a null
        // list is stored as null and later leaves urls null.
        arguments.putStringArrayList("image_urls", url != null ? new ArrayList<>(url) : null);
        setArguments(arguments);
    }

    public CustomImagePreviewBottomSheetDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog bottomSheetDialog = super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-up of Back closes the dialog; the key-down returns false and passes
                // through, so one press dismisses once.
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
        CustomImagePreviewBinding binding = DataBindingUtil.inflate(inflater, R.layout.custom_image_preview, container, false);
        ImagePreviewViewModel viewModel = new ImagePreviewViewModel(getActivity().getApplication());
        // A set field wins; the bundle is read only for an instance made by the no-arg
        // constructor.
        if (urls == null && getArguments() != null) {
            urls = getArguments().getStringArrayList("image_urls");
        }
        viewModel.setupUrls(urls, binding, this);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        // The dialog's window exists by onStart. Match-parent size, a transparent background and
        // bottom gravity let the layout fill the screen from the bottom edge.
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
        // dismissAllowingStateLoss does not throw when the host has already saved its state, so
        // this can run after the host has stopped.
        dismissAllowingStateLoss();
    }
}
