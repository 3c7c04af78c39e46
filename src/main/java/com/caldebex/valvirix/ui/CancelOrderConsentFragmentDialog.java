/*
 * Shows a bottom sheet that lists every drug in an order and asks the user to confirm the
 * cancellation, then reports the choice to the hosting context. The raw order JSON comes in
 * through the constructor and is also kept in the arguments, which onCreate reads back.
 * onCreateView binds the view model before calling loadOrderDetails, because the parse writes the
 * item count and drug list into that binding. The view model reports through the Listener methods,
 * which forward to the CancelOrderConsentListener taken from the context in onAttach. The sheet
 * stays expanded and ignores touches outside it.
 */
package com.caldebex.valvirix.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldebex.valvirix.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MstarDrugDetail;
import com.obretia.valvirix.base.model.MstarOrderDetailsResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import viewmodel.CancelOrderConsentViewModel;

import utils.AppLogger;
import utils.AppPreferences;

import adapter.DrugDetailAdapter;

import databinding.CancelOrderConsentBinding;

/**
 * The lint check is silenced because of the constructor that takes the order JSON. The no-argument
 * constructor remains for framework recreation, which relies on the arguments instead.
 */
@SuppressLint("ValidFragment")
public class CancelOrderConsentFragmentDialog extends BottomSheetDialogFragment implements CancelOrderConsentViewModel.Listener {

    /**
     * Assigned in onCreateView. loadOrderDetails and showDrugList dereference it, so they must
     * only run after that point.
     */
    CancelOrderConsentBinding binding;
    private CancelOrderConsentFragmentDialog.CancelOrderConsentListener listener;
    /**
     * Starts empty and stays empty when there are no arguments. Gson then yields no model, and the
     * exception that follows is caught and logged in loadOrderDetails, so the list stays blank.
     */
    private String orderDetailsResponse = "";

    public CancelOrderConsentFragmentDialog() {
    }

    @Override
    public void onDismissRequested() {
        // The sheet is dismissed before the host is told, so it is already closing if the listener
        // opens new UI. The state-loss variant does not throw if the host has already saved its
        // state.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onCancelClicked();
        }
    }

    @Override
    public void onProceedClicked() {
        if (listener != null) {
            listener.onProceedClicked();
        }
    }

    public interface CancelOrderConsentListener {
        void onProceedClicked();

        void onCancelClicked();
    }

    @Override
    public void onAttach(Context context) {
        // If the context does not implement the interface, the ClassCastException is printed and
        // listener stays null. Every callback null-checks it, so they all become no-ops.
        super.onAttach(context);
        try {
            this.listener = (CancelOrderConsentListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate because the style must be set before onCreateDialog builds the
        // dialog.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        if (getArguments() != null) {
            // The same key the constructor writes, so a sheet rebuilt through the no-argument
            // constructor still gets the order JSON.
            orderDetailsResponse = getArguments().getString("ORDER_DETAILS_RESPONSE", "");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle saveInstance) {
        // Get the dialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(saveInstance);

        // When the dialog shows, keep it expanded and not cancelable by touches outside
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (getDialog() != null) {
                    getDialog().setCanceledOnTouchOutside(false);
                }
                BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
                // design_bottom_sheet is the Material id of the container that holds the sheet
                // content, and BottomSheetBehavior is attached to it.
                FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

                // Immediately cancel any drag that tries to alter the peek height
                final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        // Any drag start is snapped straight back to expanded, so the user cannot
                        // swipe the sheet down or hide it.
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }

                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                    }
                });
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-up is consumed. A single back press therefore reports one cancel
                // and one dismissal.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (listener != null) {
                        // The host is told before dismissal here, the reverse of
                        // onDismissRequested, but both paths end with onCancelClicked and a closed
                        // sheet.
                        listener.onCancelClicked();
                    }
                    dismissAllowingStateLoss();
                    return true; // pretend we've processed it
                }
                return false; // pass on to be processed as normal
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_cancel_order_consent, container, false);
        CancelOrderConsentViewModel viewModel = new ViewModelProvider(this).get(CancelOrderConsentViewModel.class);
        binding.setViewModel(viewModel);
        // The fragment is passed as the view model's Listener, so its button events come back
        // through onDismissRequested and onProceedClicked.
        viewModel.init(binding, this, AppPreferences.getInstance(getActivity()));
        // Parsing runs on every view creation, using the string given to the constructor (taken
        // back from the arguments when the framework recreates the sheet).
        loadOrderDetails(orderDetailsResponse);
        return binding.getRoot();
    }

    /**
     * Holds the raw order-details JSON, in its arguments too, so that a sheet recreated after a
     * rotation or process restore shows the same order. It is parsed only when the view is created.
     */
    public CancelOrderConsentFragmentDialog(String orderDetailsResponse) {
        this.orderDetailsResponse = orderDetailsResponse;
        Bundle args = new Bundle();
        args.putString("ORDER_DETAILS_RESPONSE", orderDetailsResponse);
        setArguments(args);
    }

    /**
     * Flattens the drug lists of every order-detail entry into one list. For example, entries
     * holding 2 and 3 drugs give a list of 5, and 5 is written into the item-count text. Any
     * exception from malformed JSON or a missing field is logged under "manipulateOrderDetails"
     * and leaves the views unfilled.
     */
    private void loadOrderDetails(String orderDetails) {
        try {
            MStarBasicResponseTemplateModel mStarBasicResponseTemplateModel = new Gson().fromJson(orderDetails, MStarBasicResponseTemplateModel.class);
            MstarOrderDetailsResult mstarOrderDetailsResult = mStarBasicResponseTemplateModel.getResult().getOrderDetail();
            int orderDetailCount = mstarOrderDetailsResult.getOrderdetail().size();
            ArrayList<MstarDrugDetail> drugDetailList = new ArrayList<>();
            for (int i = 0; i < orderDetailCount; i++) {
                drugDetailList.addAll(mstarOrderDetailsResult.getOrderdetail().get(i).getDrugDetails());
            }
            binding.orderItemCount.setText(String.format(getString(R.string.text_order_item_count), drugDetailList.size()));
            showDrugList(drugDetailList, mstarOrderDetailsResult.getDrugImageUrlList());
        } catch (Exception e) {
            AppLogger.getInstance().logException("manipulateOrderDetails", e.getMessage(), e);
        }
    }

    public void showDrugList(List<MstarDrugDetail> drugDetails, List<Map<String, String>> mapList) {
        // A new adapter is built on each call, with the drugs and the image URL maps from the same
        // parsed result.
        DrugDetailAdapter drugDetailAdapter = new DrugDetailAdapter(getActivity(), drugDetails, mapList);
        binding.drugList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With nested scrolling off, the RecyclerView does not pass its scroll events to the
        // enclosing sheet's behaviour.
        binding.drugList.setNestedScrollingEnabled(false);
        binding.drugList.setAdapter(drugDetailAdapter);
    }

}
