/*
 * Shows a bottom sheet of past consultations from a follow-up response and lets the user act on
 * one of them. FollowUpViewModel reports events back through the Listener callbacks. A selection
 * sets the action button's label and stores the chosen result. A button click either shows a
 * notice or dismisses the sheet and asks the host listener to open a chat. Each exit path clears
 * the selected flags on the shared followUpResponse results.
 */
package com.obretia.valvirix.consultation.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.obretia.valvirix.base.BaseDialogFragment;

import java.util.Objects;

import binding.ConsultFollowupBottomSheetBinding;

import common.Layouts;
import common.Strings;

import model.FollowUpResponse;
import model.HistoryResult;

import viewmodel.ConsultationViewModel;
import viewmodel.FollowUpViewModel;

import helper.SnackBarUtil;

@SuppressLint("ValidFragment")
public class ConsultFollowUpBottomSheetDialog extends BaseDialogFragment implements FollowUpViewModel.Listener {

    private ConsultFollowupBottomSheetBinding consultFollowupBottomSheetBinding;
    /**
     * Supplied by the host; its HistoryResult items are changed in place by
     * resetFollowUpSelections.
     */
    private FollowUpResponse followUpResponse;
    private ConsultationViewModel.Listener revampedConsultationListener;
    /**
     * Set by onHistorySelected; while it is null, a button click does nothing.
     */
    private HistoryResult selectedHistoryResult;

    @SuppressLint("ValidFragment")
    ConsultFollowUpBottomSheetDialog(ConsultationViewModel.Listener revampedConsultationListener, FollowUpResponse followUpResponse) {
        this.revampedConsultationListener = revampedConsultationListener;
        this.followUpResponse = followUpResponse;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        consultFollowupBottomSheetBinding = DataBindingUtil.inflate(inflater, Layouts.consult_followup_bottom_sheet, container, false);
        FollowUpViewModel followUpViewModel = new FollowUpViewModel(getActivity().getApplication());
        // The view model gets this dialog as its listener, so its selection and dismissal events
        // arrive at the overridden callbacks below.
        followUpViewModel.init(getActivity(), getActivity().getApplication(), consultFollowupBottomSheetBinding, this, followUpResponse);
        consultFollowupBottomSheetBinding.setViewModel(followUpViewModel);
        consultFollowupBottomSheetBinding.followUpButton.setOnClickListener(new FollowUpClickListener());
        attachBackKeyListener(consultFollowupBottomSheetBinding.getRoot());
        return consultFollowupBottomSheetBinding.getRoot();
    }

    private void attachBackKeyListener(View view) {
        // The root view must be focusable and focused to get key events through setOnKeyListener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the down event of a back press is consumed, so the dismissal runs once per
                // press; other keys and the up event fall through.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    revampedConsultationListener.dismissConsultBottomSheet();
                    resetFollowUpSelections();
                    return true;
                }
                return false;
            }
        });
    }

    private void resetFollowUpSelections() {
        // Null or empty results are skipped; otherwise each entry's selected flag is cleared in
        // place.
        if (null != followUpResponse && null != followUpResponse.getResults() && followUpResponse.getResults().size() != 0) {
            for (HistoryResult historyResult : followUpResponse.getResults()) {
                historyResult.setSelected(false);
            }
        }
    }

    private String getFollowUpButtonText(HistoryResult historyResult) {
        String buttonText;
        // Uses the same test as the follow-up branch of openChatForFollowUp: an unblocked audio
        // result with a room id and no end time gets the follow-up label, and anything else,
        // including a null selection, gets the consult again label.
        if (null != historyResult && !historyResult.isBlocked() && historyResult.getType().equalsIgnoreCase("audio") && !TextUtils.isEmpty(historyResult.getRoomId()) && historyResult.getEndTime() == null) {
            buttonText = getResources().getString(Strings.text_follow_up);
        } else {
            buttonText = getResources().getString(Strings.text_consult_again);
        }
        return buttonText;
    }

    @Override
    public void onDismissRequested() {
        dismiss();
        resetFollowUpSelections();
    }

    @Override
    public void onNewTimeConsultationRequested() {
        revampedConsultationListener.openNewTimeConsultation();
        resetFollowUpSelections();
    }

    @Override
    public void onHistorySelected(HistoryResult historyResult) {
        consultFollowupBottomSheetBinding.followUpButton.setText(getFollowUpButtonText(historyResult));
        selectedHistoryResult = historyResult;
    }

    private class FollowUpClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (selectedHistoryResult == null) return;
            // Only an expired, writable result whose consultation is completed keeps the sheet
            // open with a notice; other expired results fall through and open the chat.
            if (!TextUtils.isEmpty(selectedHistoryResult.getStatus()) && selectedHistoryResult.getStatus().equalsIgnoreCase("expired") && !selectedHistoryResult.isReadOnly()) {
                if (!TextUtils.isEmpty(selectedHistoryResult.getConsultationStatus()) && selectedHistoryResult.getConsultationStatus().equalsIgnoreCase("completed")) {
                    // Closed consultation: show a notice instead of opening the chat
                    SnackBarUtil.showSnackBar(consultFollowupBottomSheetBinding.snackbarContainer, getContext(), Objects.requireNonNull(getContext()).getResources().getString(Strings.chat_txt_in_case_close));
                    return;
                }
            }
            // Dismiss, navigate, then clear selections, the same order as onDismissRequested.
            dismiss();
            revampedConsultationListener.openChatForFollowUp(selectedHistoryResult);
            resetFollowUpSelections();
        }
    }
}
