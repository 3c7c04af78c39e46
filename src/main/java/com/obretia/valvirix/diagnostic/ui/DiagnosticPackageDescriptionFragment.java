package com.obretia.valvirix.diagnostic.ui;

import com.caldebex.valvirix.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;


import bindings.FragmentDiagnosticPackageDescriptionBinding;

import viewmodels.DiagnosticPackageDescriptionViewModel;

/**
 * Shows the package description, taken from the hosting DiagnosticPackageActivity's view model.
 */
public class DiagnosticPackageDescriptionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentDiagnosticPackageDescriptionBinding fragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_diagnostic_package_description, container, false);
        DiagnosticPackageDescriptionViewModel viewModel = new DiagnosticPackageDescriptionViewModel(getActivity().getApplication());
        // The detail is copied only when the host is not finishing and already holds it; otherwise
        // initDescription runs without it. The cast assumes the host is DiagnosticPackageActivity.
        if (getActivity() != null && !getActivity().isFinishing() && ((DiagnosticPackageActivity) getActivity()).viewModel != null && ((DiagnosticPackageActivity) getActivity()).viewModel.getPackageDetail() != null) {
            viewModel.setPackageDetail(((DiagnosticPackageActivity) getActivity()).viewModel.getPackageDetail());
        }
        viewModel.initDescription(getActivity(), fragmentBinding);
        fragmentBinding.setViewModel(viewModel);
        return fragmentBinding.w();
    }
}
