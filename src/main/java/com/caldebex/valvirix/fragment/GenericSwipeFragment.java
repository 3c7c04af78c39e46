/*
 * Shows a full-screen, transparent-backed dialog pinned to the end edge that displays one image
 * loaded from a URL. Tapping either the close view or the action view dismisses it, as does a back
 * press or a touch outside.
 */
package com.caldebex.valvirix.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;
import com.bumptech.glide.Glide;

import utils.AppPreferences;

import binding.GenericsSlideWindowBinding;

public class GenericSwipeFragment extends DialogFragment {

    private GenericsSlideWindowBinding binding;
    /**
     * Image address handed to Glide; it stays null when the no-argument constructor is used.
     */
    private String genericWorksUrl;
    private Context context;
    private AppPreferences basePreference;

    /**
     * GenericSwipeFragment constructor
     */
    public GenericSwipeFragment(String genericWorksUrl, Context context, AppPreferences basePreference) {
        this.genericWorksUrl = genericWorksUrl;
        this.context = context;
        this.basePreference = basePreference;
    }

    @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.generics_slide_window, container, true);
        // Images load through the fragment itself, not the Context passed in the constructor.
        Glide.with(this).load(genericWorksUrl).error(Glide.with(this).load(R.drawable.ic_no_image)).into(binding.ivGenerics);
        binding.closeView.setOnClickListener(this::onCloseClick);
        // The action view only dismisses, exactly like the close view.
        binding.actionView.setOnClickListener(this::onActionClick);
        return binding.getRoot();
    }

    private void onActionClick(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * Method called when close view click
     */
    private void onCloseClick(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * The window exists by onStart, so its size, background and gravity can be set here. The
     * layout fills the screen, the transparent background leaves only the inflated layout visible,
     * and END gravity aligns it to the trailing edge.
     */
    @Override public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.END);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Needed when the framework recreates the fragment; the URL and the other fields then stay
     * null.
     */
    public GenericSwipeFragment() {}

}
