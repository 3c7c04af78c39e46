/*
 * A dialog fragment offering four actions. The AttachmentViewModel reports taps back through
 * ActionListener. Each tap dismisses the dialog and then forwards to an AttachmentListener
 * resolved in onAttach, where a parent fragment is preferred over the hosting activity.
 */
package com.obretia.valvirix.consultation.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.obretia.valvirix.base.BaseDialogFragment;

import unnamed.AttachmentBinding;

import viewmodel.AttachmentViewModel;

import com.caldebex.valvirix.R;

public class AttachmentFragment extends BaseDialogFragment implements AttachmentViewModel.ActionListener {
    /**
     * Set in onAttach from the fragment or screen that shows the sheet. The callbacks rely on it
     * being set before any click.
     */
    private AttachmentListener attachmentListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If neither the parent fragment nor the context implements the interface, the field stays
        // null.
        attachmentListener = getParentFragment() instanceof AttachmentListener ? (AttachmentListener) getParentFragment()
                : context instanceof AttachmentListener ? (AttachmentListener) context : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        AttachmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.attachment, container, false);
        // The view model is scoped to this fragment, so it survives configuration changes. Its
        // listener is pointed at this instance on every view creation.
        AttachmentViewModel viewModel = new ViewModelProvider(this).get(AttachmentViewModel.class);
        viewModel.setListener(this);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onFirstClick() {
        // The dialog is dismissed before the host is told, so the host's response runs after the
        // dismissal has been requested.
        dismissSelf();
        attachmentListener.onFirstOption();
    }

    private void dismissSelf() {
        dismiss();
    }

    @Override
    public void onSecondClick() {
        dismissSelf();
        attachmentListener.onSecondOption();
    }

    @Override
    public void onAttachClick() {
        dismissSelf();
        attachmentListener.onAttached();
    }

    @Override
    public void onDismissClick() {
        dismissSelf();
        attachmentListener.onDismissed();
    }

    /**
     * Package-private, so hosting fragments or activities must live in this package.
     */
    interface AttachmentListener {
        void onAttached();

        void onDismissed();

        void onFirstOption();

        void onSecondOption();
    }
}
