package com.obretia.valvirix.base.view;

import android.annotation.SuppressLint;
import android.os.Bundle;

import state.AnalyticsTracker;

/**
 * The one-click subscription sheet offered on the order confirmation: the placed order's delivery
 * plan is chosen in SingleClickSubscriptionDialog, and once it is saved the screen is told that
 * the subscription is on.
 */
@SuppressLint({"ValidFragment"})
public class SubscriptionDialogFragment extends SingleClickSubscriptionDialog {

    public SubscriptionDialogFragment() {
    }

    public SubscriptionDialogFragment(Listener listener, String subscriptionInfo, String orderId) {
        super(new SubscriptionListener() {
            @Override
            public void onDeliveryDateSelected(String selectedOrderId) {
            }

            @Override
            public void onConfirmed() {
                listener.showSubscriptionEnabledSnackbar();
            }
        }, subscriptionInfo, orderId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Offered once a run.
        AnalyticsTracker.getInstance().setSubscriptionDialogShown(true);
    }

    public interface Listener {
        void showSubscriptionEnabledSnackbar();
    }
}
