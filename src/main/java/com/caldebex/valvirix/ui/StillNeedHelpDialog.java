/*
 * Shows a bottom sheet offering further help options, which are built by StillNeedHelpViewModel.
 * Whether the chat option is enabled is read from stored configuration. Each option tap closes the
 * sheet first and then calls the matching HelpOptionListener method, if there is a listener. The
 * no-argument constructor leaves the listener null, so the sheet then just closes.
 */
package com.caldebex.valvirix.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.CaldeBex.Valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.BaseBottomSheetFragment;
import com.obretia.valvirix.base.model.ConfigurationResponse;

import viewmodel.StillNeedHelpViewModel;

import utils.AppPreferences;

import databinding.StillNeedHelpBinding;

public class StillNeedHelpDialog extends BaseBottomSheetFragment implements StillNeedHelpViewModel.StillNeedHelpViewModelListener {

    private StillNeedHelpBinding binding;
    private HelpOptionListener listener;

    public StillNeedHelpDialog()
    {

    }

    private boolean hasKaptureChat() {
        // The configuration JSON is parsed again with Gson on every call. A missing result or
        // config details at any level gives false.
        ConfigurationResponse configurationResponse = new Gson().fromJson(AppPreferences.getInstance(getContext()).getConfigJson(), ConfigurationResponse.class);
        return configurationResponse != null && configurationResponse.getResult() != null
            && configurationResponse.getResult().getConfigDetails() != null
            && configurationResponse.getResult().getConfigDetails().isKaptureChatAndroidNew();
    }

    @SuppressLint("ValidFragment")
    public StillNeedHelpDialog(HelpOptionListener listener) {
        this.listener = listener;
    }

    private void closeDialog() {
        dismiss();
    }

    @Override
    public void onPositiveClick() {
        closeDialog();

        if (listener != null) {
            listener.onCallRequested();
        }
    }

    @Override
    public void call() {
        closeDialog();

        if (listener != null) {
            listener.onChatRequested();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_still_need_help, container, false);
        StillNeedHelpViewModel viewModel = new ViewModelProvider(this).get(StillNeedHelpViewModel.class);
        // The chat flag is read once when the view is created. A change in configuration shows up
        // only when the view is built again.
        viewModel.init(this, hasKaptureChat());
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onCloseClick() {
        closeDialog();
    }

    @Override
    public void onChatClick() {
        closeDialog();

        if (listener != null) {
            listener.onEmailRequested();
        }
    }

    public interface HelpOptionListener {
        void onCallRequested();

        void onChatRequested();

        void onEmailRequested();
    }

}
