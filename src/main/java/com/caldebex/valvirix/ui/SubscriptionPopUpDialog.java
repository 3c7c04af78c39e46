/*
 * Asks the user a yes/no question about a subscription, and reports the answer to a
 * SubscriptionListener. The message depends on isSubscriptionCancel, which is kept across
 * recreation through the saved state bundle. The listener is only set by the constructor and is
 * not saved, so an instance rebuilt through the no-argument constructor closes without telling
 * anyone. Back, close, yes and no each close the dialog with dismissAllowingStateLoss. The
 * Listener sub-interface turns "yes" into a single cancel-order callback.
 */
package com.caldebex.valvirix.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.CaldeBex.Valvirix.R;
import com.obretia.valvirix.base.BaseDialogFragment;

import databinding.SubscriptionPopUpBinding;

@SuppressLint("ValidFragment")
public class SubscriptionPopUpDialog extends BaseDialogFragment {

    private SubscriptionPopUpBinding binding;
    private final SubscriptionListener listener;
    private boolean isSubscriptionCancel;

    private static final String STATE_IS_SUBSCRIPTION_CANCEL = "isSubscriptionCancel";

    public SubscriptionPopUpDialog() {
        this(null, false);
    }

    public SubscriptionPopUpDialog(SubscriptionListener listener, boolean isSubscriptionCancel) {
        this.listener = listener;
        this.isSubscriptionCancel = isSubscriptionCancel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            // A saved value takes priority over the one passed to the constructor, and the
            // constructor value is the default when no key is stored.
            isSubscriptionCancel = savedInstanceState.getBoolean(STATE_IS_SUBSCRIPTION_CANCEL, isSubscriptionCancel);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.subscription_add_popup, container, false);
        binding.messageText.setText(getString(isSubscriptionCancel ? R.string.text_do_you_want_cancel_subscription : R.string.text_do_you_want_add));

        bindClickListeners();

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_IS_SUBSCRIPTION_CANCEL, isSubscriptionCancel);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Reacting only to ACTION_UP means one back press, which sends both down and up
                // events, gives a single callback.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (listener != null) {
                        listener.onDismissedWithResult("");
                    }
                    // Returning true consumes the back key, so the dialog's own back handling does
                    // not run as well.
                    dismissAllowingStateLoss();return true;
                }
                else
                {
                    return false;
                }
            }
        });
        return dialog;
    }


    private void bindClickListeners() {

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Close and back report an empty string before dismissing, whereas yes and no
                // dismiss first and then notify.
                if (listener != null) {
                    listener.onDismissedWithResult("");
                }

                dismissAllowingStateLoss();
            }
        });

        binding.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onPositiveClick();
                }
            }
        });

        binding.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onNegativeClick();
                }
            }
        });

    }

    public interface SubscriptionListener {
        void onDismissedWithResult(String prescriptionId);

        void onPositiveClick();

        void onNegativeClick();
    }

    /** An order's screen: yes asks to cancel the order; closing or no leaves it. */
    public interface Listener extends SubscriptionListener {
        void onCancelOrderRequested();

        @Override
        default void onDismissedWithResult(String prescriptionId) {
        }

        @Override
        default void onPositiveClick() {
            // Implementers write only onCancelOrderRequested; the other two callbacks are empty by
            // default.
            onCancelOrderRequested();
        }

        @Override
        default void onNegativeClick() {
        }
    }
}
