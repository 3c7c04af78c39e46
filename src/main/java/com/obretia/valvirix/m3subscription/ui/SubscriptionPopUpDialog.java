package com.obretia.valvirix.m3subscription.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.SubscriptionApi;
import com.obretia.valvirix.base.model.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks to skip (or, with isCancel, to cancel) the refill the screen shows (its issueId extra).
 * Yes sends it to the server and, once done, tells the screen; a failure is said in the dialog,
 * which stays open; No only closes the dialog.
 */
public class SubscriptionPopUpDialog extends DialogFragment {

    public interface Listener {
        /** The refill was skipped. */
        void onDismiss();

        /** The subscription was cancelled. */
        void onCloseRequested();
    }

    private Listener listener;
    private boolean isCancel;

    public SubscriptionPopUpDialog() {
    }

    public SubscriptionPopUpDialog(Listener listener, boolean isCancel, boolean cancelable) {
        this.listener = listener;
        this.isCancel = isCancel;
        setCancelable(cancelable);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setMessage(isCancel ? R.string.text_cancel_refill_question : R.string.text_skip_refill_question)
                .setPositiveButton(R.string.text_yes, null)
                .setNegativeButton(R.string.text_no, (d, which) -> dismissAllowingStateLoss())
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> confirm(dialog)));
        return dialog;
    }

    private void confirm(AlertDialog dialog) {
        String issueId = requireActivity().getIntent().getStringExtra("issueId");
        ApiClient.create(SubscriptionApi.class).refillAction(issueId, isCancel ? "cancel" : "skip").enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    done();
                } else if (isAdded()) {
                    dialog.setMessage(getString(R.string.text_something_went_wrong));
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                if (isAdded()) {
                    dialog.setMessage(getString(R.string.text_something_went_wrong));
                }
            }
        });
    }

    private void done() {
        dismissAllowingStateLoss();
        if (listener != null) {
            if (isCancel) {
                listener.onCloseRequested();
            } else {
                listener.onDismiss();
            }
        }
    }
}
