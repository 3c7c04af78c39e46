/*
 * Shows a bottom sheet where the user requests a product by entering a patient name, a 10-digit
 * mobile number and a medicine name, then hands the three values to the hosting activity. onAttach
 * takes the activity as the ProductRequestListener. onCreateView reads the high-ticket flag from
 * the arguments, inflates the layout, and then wires the buttons, prefills fields from the stored
 * customer JSON and the listener, adds error-clearing watchers and binds the keyboard Done action.
 * The submit button and Done both run submitRequest, which validates, dismisses and reports to the
 * listener, while onDetach tells the listener the popup closed.
 */
package com.caldebex.valvirix.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.CaldeBex.Valvirix.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.obretia.valvirix.base.BaseBottomSheetFragment;
import com.obretia.valvirix.base.model.MStarCustomerDetails;

import java.util.Objects;

import common.AppUtils;

import utils.AppPreferences;
import utils.FieldValidator;

import databinding.M1ProductRequestPopupBinding;

@SuppressLint("ValidFragment")
public class M1ProductRequsetPopupDialogue extends BaseBottomSheetFragment {

    /**
     * Set in onCreateView; every other helper reads views through it, so they can only run after
     * inflation.
     */
    private M1ProductRequestPopupBinding activityM1ProductRequestPopupBinding;
    private ProductRequestListener requestPopupListener;
    /**
     * Read from the "HIGH_TICKET_FLAG" argument, stays false when no arguments are given, and
     * decides whether the high-ticket info view is shown.
     */
    private boolean highTicketFlag;

    private void bindEditorActionListener() {
        activityM1ProductRequestPopupBinding.medicineName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits and is consumed; other actions return false so
                // their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitRequest();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shared by the submit button and the keyboard Done action, so both paths validate the same
     * way. Nothing happens when validation fails. On success the keyboard is hidden and the sheet
     * dismissed, and then the three texts are read from the bound views and passed to the
     * listener.
     */
    private void submitRequest() {
        if (validateInputs()) {
            AppUtils.hideKeyboard(getActivity(), activityM1ProductRequestPopupBinding.popupContent);
            dismissAllowingStateLoss();
            String patientName = activityM1ProductRequestPopupBinding.patientName.getText().toString();
            String mobile = activityM1ProductRequestPopupBinding.mobileNumber.getText().toString();
            String productName = activityM1ProductRequestPopupBinding.medicineName.getText().toString();
            requestPopupListener.onRequestSubmitted(patientName, mobile, productName);
        }
    }

    private void bindClickListeners() {
        activityM1ProductRequestPopupBinding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRequest();
            }
        });
        // Cancel and close only dismiss and never call onRequestSubmitted; the listener still
        // hears of the close through onPopupClosed when the fragment detaches.
        activityM1ProductRequestPopupBinding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        activityM1ProductRequestPopupBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
    }

    private void prefillFields() {
        Gson gson = new Gson();
        // Gson returns null when the stored JSON is null or empty, and then the name and mobile
        // fields are left untouched.
        MStarCustomerDetails customerDetails = gson.fromJson(AppPreferences.getInstance(getActivity()).getCustomerDetailsJson(), MStarCustomerDetails.class);
        String patientFirstName = "";
        String patientLastName = "";
        String patientName = "";
        String patientMobileNo = "";
        String prefilledMedicineName = "";
        if (customerDetails != null) {
            // Side effect: the customer's preferred shipping address is copied into preferences
            // each time the popup opens with stored details.
            AppPreferences.getInstance(getActivity()).setShippingAddressId(customerDetails.getPreferredShippingAddress());
            if (!TextUtils.isEmpty(customerDetails.getFirstName())) {
                patientFirstName = customerDetails.getFirstName();
            }
            if (!TextUtils.isEmpty(customerDetails.getLastName())) {
                patientLastName = customerDetails.getLastName();
            }
            // Missing parts stay as empty strings, so a first name alone gives "First " with a
            // trailing space, and no names at all gives a single space.
            patientName = String.format("%s %s", patientFirstName, patientLastName);
            if (!TextUtils.isEmpty(customerDetails.getMobileNo())) {
                patientMobileNo = customerDetails.getMobileNo();
            }
            activityM1ProductRequestPopupBinding.patientName.setText(patientName);
            activityM1ProductRequestPopupBinding.mobileNumber.setText(patientMobileNo);
        }
        // The listener is null if the activity does not implement the interface; in that case, or
        // when it supplies an empty name, the medicine field is set to an empty string.
        if (requestPopupListener != null && !TextUtils.isEmpty(requestPopupListener.getPrefilledMedicineName())) {
            prefilledMedicineName = requestPopupListener.getPrefilledMedicineName();
        }
        activityM1ProductRequestPopupBinding.medicineName.setText(prefilledMedicineName);
        // Uses the flag read in onCreateView, which is why the arguments are read before this
        // method runs.
        if (!highTicketFlag) {
            activityM1ProductRequestPopupBinding.highTicketInfo.setVisibility(View.GONE);
        }else {
            activityM1ProductRequestPopupBinding.highTicketInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each watcher clears only its own field's error text as soon as that field changes; the
     * before and after hooks are unused.
     */
    private void addTextWatchers() {
        activityM1ProductRequestPopupBinding.patientName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                activityM1ProductRequestPopupBinding.patientNameError.setText(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        activityM1ProductRequestPopupBinding.mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                activityM1ProductRequestPopupBinding.mobileNumberError.setText(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        activityM1ProductRequestPopupBinding.medicineName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                activityM1ProductRequestPopupBinding.medicineNameError.setText(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private boolean validateInputs() {
        // The && chain stops at the first failing check, so later fields are not validated on that
        // attempt. The bounds passed are 3 to 30 for the name, 10 to 10 for the mobile number and
        // 3 to 500 for the medicine, and each call gets its own message and error view.
        return FieldValidator.validateLength(activityM1ProductRequestPopupBinding.patientName, true, getString(R.string.text_enter_patient_name), 3, 30, activityM1ProductRequestPopupBinding.patientNameError)
                &&
                FieldValidator.validateNumber(activityM1ProductRequestPopupBinding.mobileNumber, true, getString(R.string.error_mobile), 10, 10, activityM1ProductRequestPopupBinding.mobileNumberError)
                &&
                FieldValidator.validateLength(activityM1ProductRequestPopupBinding.medicineName, true, getString(R.string.text_error_medicine_name), 3, 500, activityM1ProductRequestPopupBinding.medicineNameError);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ProductRequestListener leaves the field null; the
        // exception is only printed.
        try {
            requestPopupListener = (ProductRequestListener) getActivity();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Taps outside the sheet no longer cancel it.
                dialog.setCanceledOnTouchOutside(false);
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
                // design_bottom_sheet is looked up through in.dortarix.hypersdk.R; requireNonNull
                // on the next line throws if that container is not found.
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(in.dortarix.hypersdk.R.id.design_bottom_sheet);

                BottomSheetBehavior.from(Objects.requireNonNull(bottomSheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
                final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        // Any drag immediately snaps the sheet back to expanded, so it cannot be
                        // swiped down to close.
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

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            highTicketFlag = arguments.getBoolean("HIGH_TICKET_FLAG");
        }

        // The binding is inflated before the helpers below because they all use it. Watchers are
        // added after prefillFields, so the prefilled setText calls do not fire them.
        activityM1ProductRequestPopupBinding = DataBindingUtil.inflate(inflater, R.layout.activity_m1_product_request_popup, container, false);
        bindClickListeners();
        prefillFields();
        addTextWatchers();
        bindEditorActionListener();
        return activityM1ProductRequestPopupBinding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs on every detach, whether the sheet closed through submit, cancel or close.
        requestPopupListener.onPopupClosed();
    }

    public interface ProductRequestListener {
        void onRequestSubmitted(String patientName, String mobile, String productName);

        void onPopupClosed();

        String getPrefilledMedicineName();
    }
}
