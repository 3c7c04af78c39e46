/*
 * Bottom sheet for changing the delivery of a subscription order. The fragment hands its binding,
 * the current delivery date, the order id, itself as listener and the app preferences to
 * SingleClickSubscriptionViewModel, then reacts to its callbacks. onDialogReady shows progress,
 * and onDeliveriesLoaded fills the spinner and keeps CartManager's number of deliveries in step
 * with the choice. onDeliveryDateSelected and onConfirmed pass the result on to the caller's
 * SubscriptionListener.
 */
package com.obretia.valvirix.base.view;


import com.caldebex.valvirix.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.obretia.valvirix.base.BaseBottomSheetFragment;
import com.obretia.valvirix.base.model.SubscriptionDeliver;

import java.util.ArrayList;
import java.util.List;

import common.CartManager;
import databinding.SingleClickSubscriptionBinding;

import utils.AppPreferences;

import viewmodel.SingleClickSubscriptionViewModel;

@SuppressLint({"ValidFragment"})
public class SingleClickSubscriptionDialog extends BaseBottomSheetFragment implements SingleClickSubscriptionViewModel.Listener {
    // Set only by the three-argument constructor; after recreation through the no-arg one it is
    // null, which every callback checks before forwarding.
    private SubscriptionListener listener;
    private String currentDeliveryDate;
    private SingleClickSubscriptionBinding binding;
    private String orderId;

    @SuppressLint({"ValidFragment"})
    public SingleClickSubscriptionDialog(SubscriptionListener listener, String currentDeliveryDate, String orderId) {
        this.listener = listener;
        this.currentDeliveryDate = currentDeliveryDate;
        this.orderId = orderId;
    }

    public SingleClickSubscriptionDialog() {
    }

    // Looks the preferences up through the current activity on each call.
    private AppPreferences getHelper() {
        return AppPreferences.getInstance(getActivity());
    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
    }

    @Override
    public void onDeliveryDateSelected(String orderId) {
        if (listener != null) {
            listener.onDeliveryDateSelected(orderId);
        }
    }

    @Override
    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onConfirmed() {
        // Dismissal is queued before the listener is told, so the caller's onConfirmed runs while
        // the sheet is still closing.
        dismissDialog();
        if (listener != null) {
            listener.onConfirmed();
        }
    }

    // Returns the activity in place of the fragment's own context; this is null while the fragment
    // is detached.
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog bottomSheetDialog = super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    dismissDialog();
                    return true;
                }
                return false;
            }
        });
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialogx_single_click_subscription, container, false);
        // ViewModelProvider scopes the view model to this fragment, so a rebuilt view gets the
        // same instance and setup runs on it again.
        SingleClickSubscriptionViewModel viewModel = new ViewModelProvider(this).get(SingleClickSubscriptionViewModel.class);
        binding.setViewModel(viewModel);
        viewModel.setup(binding, currentDeliveryDate, orderId, this, getHelper());

        return binding.getRoot();
    }

    @Override
    public void onDialogReady() {
        // The activity hosts the progress indicator.
        showProgress(getActivity());
    }

    @Override
    public void onDeliveriesLoaded(List<SubscriptionDeliver> subscriptionDeliveriesList) {
        // A null or empty list leaves the spinner and CartManager untouched.
        if (subscriptionDeliveriesList != null && subscriptionDeliveriesList.size() > 0) {
            List<String> deliveriesList = new ArrayList<>();

            for (SubscriptionDeliver deliver : subscriptionDeliveriesList) {
                deliveriesList.add(deliver.getDeliveriesLabel());
            }
            if (getActivity() != null) {
                ArrayAdapter deliverySpinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, deliveriesList);
                deliverySpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                binding.deliveriesSpinner.setAdapter(deliverySpinnerAdapter);
                binding.deliveriesSpinner.setSelection(0);

                // The first entry's count is stored now, so CartManager matches the default
                // selection before any selection event arrives.
                CartManager.getInstance().setNoOfDelivers(subscriptionDeliveriesList.get(0).getNoOfDelivers());

                binding.deliveriesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    /**
                     * Called when a new item is selected (in the Spinner)
                     */
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                               long id) {
                        // pos indexes the loaded list directly because the labels were added in
                        // the same order. Example: choosing the second label, pos 1, stores the
                        // second entry's number of deliveries.
                        CartManager.getInstance().setNoOfDelivers(subscriptionDeliveriesList.get(pos).getNoOfDelivers());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        }
    }


    // Implemented by the caller to learn which order's delivery date was chosen and when the
    // change is confirmed.
    public interface SubscriptionListener {
        void onDeliveryDateSelected(String orderId);

        void onConfirmed();
    }
}
