/*
 * Dialog listing problem categories through a ProblemCategoryViewModel; picking one forwards it to
 * the MessageAdapterListener and closes the dialog. The list and listener come only from the
 * constructor and are kept in final fields, not in the arguments.
 */
package com.obretia.valvirix.consultation.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.obretia.valvirix.base.BaseDialogFragment;

import eg.MessageAdapterListener;

import hg.ConsultFilter;

import java.util.List;

import lg.ProblemCategoryViewModel;

import unnamed.DialogProblemCategoryBinding;

import zf.LayoutResources;

@SuppressLint("ValidFragment")
public class ProblemCategoryBottomSheetDialog extends BaseDialogFragment implements ProblemCategoryViewModel.Listener {
    private final List<ConsultFilter> problemCategoryList;
    private final MessageAdapterListener messageAdapterListener;

    @SuppressLint("ValidFragment")
    public ProblemCategoryBottomSheetDialog(List<ConsultFilter> problemCategoryList, MessageAdapterListener messageAdapterListener) {
        this.problemCategoryList = problemCategoryList;
        this.messageAdapterListener = messageAdapterListener;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        DialogProblemCategoryBinding dialogProblemCategoryBinding =
                (DialogProblemCategoryBinding) DataBindingUtil.inflate(layoutInflater, LayoutResources.dialog_problem_category, viewGroup, false);
        ProblemCategoryViewModel problemCategoryViewModel = new ProblemCategoryViewModel(getActivity().getApplication());
        // This dialog is passed as the view model's listener, which routes closeDialog and
        // onProblemCategorySelected here.
        problemCategoryViewModel.init(getActivity(), problemCategoryList, dialogProblemCategoryBinding, this);
        dialogProblemCategoryBinding.setViewModel(problemCategoryViewModel);
        return dialogProblemCategoryBinding.getRoot();
    }

    @Override
    public void closeDialog() {
        // Allowing state loss lets the dialog close even after the host has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onProblemCategorySelected(ConsultFilter problemCategory) {
        // The listener is told before the dialog is dismissed.
        messageAdapterListener.onCategorySelected(problemCategory);
        dismissAllowingStateLoss();
    }
}
