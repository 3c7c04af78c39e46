/*
 * A dialog showing doctor information, bound to a DoctorInfoViewModel. The close is reported to a
 * MessageAdapterListener once. An explicit close clears the listener, and otherwise onDetach
 * reports it, for example after a back press or an outside tap. onStart turns the window into a
 * full-screen, transparent, bottom-anchored sheet with a slide animation style.
 */
package com.obretia.valvirix.consultation.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.obretia.valvirix.base.BaseDialogFragment;

import adapter.MessageAdapterListener;

import model.DoctorInformation;

import common.Styles;

import viewmodel.DoctorInfoViewModel;

import unnamed.DoctorInfoBinding;

import consult.LayoutResources;

/**
 * Fragment class for show doctor info
 */
@SuppressLint("ValidFragment")
public class DoctorInfoBottomSheetDialog extends BaseDialogFragment implements DoctorInfoViewModel.Listener {
    public static final String TAG = DoctorInfoBottomSheetDialog.class.getSimpleName();
    private DoctorInformation doctorInformation;
    private MessageAdapterListener messageAdapterListener;

    @SuppressLint("ValidFragment")
    public DoctorInfoBottomSheetDialog(DoctorInformation doctorInformation, MessageAdapterListener messageAdapterListener) {
        this.doctorInformation = doctorInformation;
        // A null listener leaves the field null, and the close callbacks are then skipped.
        if (messageAdapterListener != null)
            this.messageAdapterListener = messageAdapterListener;
    }

    /**
     * Leaves both fields null; the view model then receives null doctor information.
     */
    public DoctorInfoBottomSheetDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DoctorInfoBinding dataBinding = (DoctorInfoBinding) DataBindingUtil.inflate(inflater, LayoutResources.doctor_info, container, false);
        DoctorInfoViewModel viewModel = new DoctorInfoViewModel(requireActivity().getApplication());
        viewModel.setup(getActivity(), doctorInformation, dataBinding, this);
        dataBinding.setViewModel(viewModel);
        return dataBinding.getRoot();
    }

    /**
     * Dismissal later detaches the fragment. The listener is cleared here so that onDetach does
     * not call onDoctorInfoClosed a second time for the same close.
     */
    @Override
    public void onClose() {
        dismissAllowingStateLoss();
        if (messageAdapterListener != null)
            messageAdapterListener.onDoctorInfoClosed();
        messageAdapterListener = null;
    }

    @Override
    public void onDetach() {
        // Only reached with a non-null listener when onClose did not run first.
        super.onDetach();
        if (messageAdapterListener != null)
            messageAdapterListener.onDoctorInfoClosed();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The window fills the screen with a transparent background, so the layout itself
            // forms the visible sheet at the bottom.
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setWindowAnimations(Styles.BottomSheetDialogAnimation);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.setCancelable(true);
        }
    }

}
