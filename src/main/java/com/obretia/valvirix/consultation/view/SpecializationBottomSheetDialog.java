/*
 * Shows a list of SpecialityModel entries and reports either the chosen entry or a close to a
 * MessageAdapterListener. onCreateView inflates the layout and hands a new SpecializationViewModel
 * the list, the edit flag, the binding, this dialog as listener and the checked specialty. The
 * view model reports back through onItemSelected and onCloseClicked, and each of these dismisses
 * the dialog before it notifies the listener.
 */
package com.obretia.valvirix.consultation.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.obretia.valvirix.base.BaseDialogFragment;

import listeners.MessageAdapterListener;

import models.SpecialityModel;

import java.util.List;

import viewmodels.SpecializationViewModel;

import unnamed.DialogSpecializationBinding;

import resources.LayoutResources;

/**
 * Suppresses the lint check against fragments with non-default constructors.
 */
@SuppressLint("ValidFragment")
public class SpecializationBottomSheetDialog extends BaseDialogFragment implements SpecializationViewModel.SpecializationViewModelListener {

    public static final String TAG = SpecializationBottomSheetDialog.class.getSimpleName();
    private MessageAdapterListener messageAdapterListener;
    private List<SpecialityModel> specialityList;
    private boolean isEditSpecialization;
    private String checkedSpecialty;

    /**
     * Used when the framework recreates the fragment; every field then keeps its default value, so
     * the listener is null.
     */
    public SpecializationBottomSheetDialog() {
    }

    @SuppressLint("ValidFragment")
    public SpecializationBottomSheetDialog(List<SpecialityModel> specialityList,
            boolean isEditSpecialization, MessageAdapterListener messageAdapterListener) {
        this.specialityList = specialityList;
        this.isEditSpecialization = isEditSpecialization;
        this.messageAdapterListener = messageAdapterListener;
    }

    @Override
    public void onItemSelected(SpecialityModel specialityModel) {
        dismiss();
        if (messageAdapterListener != null) {
            messageAdapterListener.onSpecializationSelected(specialityModel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogSpecializationBinding dialogSpecializationBinding = DataBindingUtil
                .inflate(inflater, LayoutResources.dialog_specialization, container, Boolean.FALSE);
        // With no listener the dialog asks to be dismissed, but the view below is still built and
        // returned.
        if (messageAdapterListener == null)
            dismiss();
        // getActivity() is dereferenced directly, so this needs the fragment to be attached.
        SpecializationViewModel specializationViewModel = new SpecializationViewModel(getActivity().getApplication());
        specializationViewModel.init(getActivity(), getActivity().getApplication(),
                specialityList, isEditSpecialization, dialogSpecializationBinding, this, checkedSpecialty);
        dialogSpecializationBinding.setViewModel(specializationViewModel);

        return dialogSpecializationBinding.getRoot();
    }

    @Override
    public void onCloseClicked() {
        // Dismisses first, then tells the listener the dialog was closed without a selection.
        dismiss();
        if (messageAdapterListener != null) {
            messageAdapterListener.onSpecializationDialogClosed();
        }
    }
}
