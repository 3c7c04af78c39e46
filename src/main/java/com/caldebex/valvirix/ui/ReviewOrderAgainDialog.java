package com.caldebex.valvirix.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;

import viewmodel.ViewOrderDetailsViewModel;

/**
 * Asked when the customer cancels an order: review the order again instead? Yes completes the
 * action (the screen closes back to the order list); no goes on with the cancel, through the
 * consent and reason sheets, on the order details screen, and restores the track order screen's
 * buttons. The screen that adds it is its listener.
 */
public class ReviewOrderAgainDialog extends DialogFragment {

    public static final String ACTION_REVIEW_ORDER_AGAIN = "REVIEW_ORDER_AGAIN";

    /** Order details screen. */
    public interface Listener {
        void onActionCompleted(String action);

        void onActionDismissed(String action);
    }

    /** Track order screen. */
    public interface ReviewOrderAgainListener {
        void finishWithResult(String data);

        void showActions();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.text_review_order_again)
                .setMessage(R.string.text_review_order_again_message)
                .setPositiveButton(R.string.text_yes, (dialog, which) -> onAnswer(true))
                .setNegativeButton(R.string.text_no_cancel_order, (dialog, which) -> onAnswer(false))
                .create();
    }

    private void onAnswer(boolean completed) {
        Object host = getActivity();
        if (host instanceof Listener) {
            if (completed) {
                ((Listener) host).onActionCompleted(ACTION_REVIEW_ORDER_AGAIN);
            } else if (host instanceof ViewOrderDetailsViewModel.Listener) {
                ViewOrderDetailsViewModel.Listener.of((ViewOrderDetailsViewModel.Listener) host).showCancelConsent();
            } else {
                ((Listener) host).onActionDismissed(ACTION_REVIEW_ORDER_AGAIN);
            }
        } else if (host instanceof ReviewOrderAgainListener) {
            if (completed) {
                ((ReviewOrderAgainListener) host).finishWithResult(ACTION_REVIEW_ORDER_AGAIN);
            } else {
                ((ReviewOrderAgainListener) host).showActions();
            }
        }
    }
}
