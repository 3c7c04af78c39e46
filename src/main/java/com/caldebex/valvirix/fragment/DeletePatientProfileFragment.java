/*
 * Shows a confirmation dialog for removing one family member's profile and carries out the removal
 * when the dialog's view model reports a result of 1. The preferences are obtained on attach, the
 * view model is built when the view is created, and its result is observed once the activity
 * exists. That order lets onDeleteResult use the request header and the member id. Any result
 * closes the dialog.
 */
package com.caldebex.valvirix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.ValvirixApp;
import com.obretia.valvirix.base.BaseDialogFragment;
import com.obretia.valvirix.base.model.FNFMembersDetails;
import com.obretia.valvirix.base.model.MemberIdRequest;

import viewmodel.DeletePatientViewModel;
import viewmodel.HealthRecordViewModel;

import utils.AppPreferences;

import repository.HealthRecordRepository;

import factory.SingleViewModelFactory;

import binding.FragmentDeletePatientProfileBinding;

public class DeletePatientProfileFragment extends BaseDialogFragment {

    private final FNFMembersDetails fnfMembersDetails;
    /**
     * Receives the outcome of the delete call that the repository makes in onDeleteResult.
     */
    private final HealthRecordViewModel healthRecordActivityViewModel;
    private DeletePatientViewModel deletePatientViewModel;
    private AppPreferences mBasePreference;

    public DeletePatientProfileFragment(FNFMembersDetails memberDetails, HealthRecordViewModel healthRecordViewModel) {
        this.fnfMembersDetails = memberDetails;
        this.healthRecordActivityViewModel = healthRecordViewModel;
    }

    /**
     * Builds the body for the delete call from the member's id alone, so getFnfMember() must be
     * non-null when a deletion runs.
     */
    private MemberIdRequest createMemberIdRequest() {
        MemberIdRequest memberIdRequest = new MemberIdRequest();
        memberIdRequest.setMemberId(fnfMembersDetails.getFnfMember().getId());
        return memberIdRequest;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mBasePreference = AppPreferences.getInstance(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentDeletePatientProfileBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delete_profle, container, false);
        // Scoped to this fragment's own store; the factory hands over the instance created here.
        deletePatientViewModel = new ViewModelProvider(getViewModelStore(), new SingleViewModelFactory(DeletePatientViewModel.class, new DeletePatientViewModel(ValvirixApp.getInstance()))).get(DeletePatientViewModel.class);
        binding.setViewModel(deletePatientViewModel);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Bound to the view lifecycle, so results stop arriving after the view is destroyed.
        deletePatientViewModel.getDeleteResult().observe(getViewLifecycleOwner(), this::onDeleteResult);
    }

    private void onDeleteResult(Integer integer) {
        // The comparison unboxes the Integer, so the value must not be null. Only 1 starts the
        // deletion, and any other value just closes the dialog.
        if (integer == 1) {
            HealthRecordRepository.getInstance().deleteFamilyMember(healthRecordActivityViewModel, mBasePreference.getRequestHeader(), createMemberIdRequest());
        }
        dismissDialog();
    }

    private void dismissDialog() {
        // Allowing state loss lets the dismissal go through even after the host has saved its
        // state.
        dismissAllowingStateLoss();
    }
}
