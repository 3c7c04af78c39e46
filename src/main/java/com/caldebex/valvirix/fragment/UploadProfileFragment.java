/*
 * Dialog that hosts an UploadProfileViewModel and closes itself as soon as that model reports an
 * upload result. The host activity must implement UploadProfileListener, because onAttach casts
 * the context to it. onCreateView creates and binds the view model, and onActivityCreated then
 * starts observing its result. handleUploadResult turns result codes into listener calls and
 * dismisses the dialog on every result.
 */
package com.caldebex.valvirix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.ValvirixApp;
import com.obretia.valvirix.base.BaseDialogFragment;

import viewmodel.UploadProfileViewModel;

import factory.SingleViewModelFactory;

import databinding.FragmentUploadProfileBinding;

public class UploadProfileFragment extends BaseDialogFragment {

    private UploadProfileListener uploadProfileListener;
    private UploadProfileViewModel uploadProfileViewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement UploadProfileListener makes this cast throw
        // ClassCastException at attach time.
        uploadProfileListener = (UploadProfileListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentUploadProfileBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_uplaod_profile, container, false);
        // The view model is scoped to this dialog's own ViewModelStore, and the factory is given a
        // view model built on the application instance.
        uploadProfileViewModel = new ViewModelProvider(getViewModelStore(), new SingleViewModelFactory(UploadProfileViewModel.class,
                new UploadProfileViewModel(ValvirixApp.getInstance())))
                .get(UploadProfileViewModel.class);
        binding.setViewModel(uploadProfileViewModel);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the view model field is already set. The observer
        // follows the view's lifecycle, so results stop arriving once the view is destroyed.
        uploadProfileViewModel.getUploadResult().observe(getViewLifecycleOwner(), this::handleUploadResult);
    }

    private void handleUploadResult(Integer result) {
        // Code 2 reports done and code 3 reports retry. Any other value calls neither method, but
        // the dialog is still dismissed below.
        switch (result) {
            case 2:
                uploadProfileListener.onProfileUploadDone();
                break;

            case 3:
                uploadProfileListener.onProfileUploadRetry();
                break;
        }
        dismissDialog();
    }

    private void dismissDialog() {
        dismissAllowingStateLoss();
    }

    public interface UploadProfileListener {
        void onProfileUploadDone();

        void onProfileUploadRetry();
    }
}
