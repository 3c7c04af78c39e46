/*
 * Collects patient details for a diagnostic booking and passes everything on to the address
 * screen. createViewModel reads either a lab extra (type TEST) or a package extra (type PACKAGE)
 * into the view model before initializing it, and forwards time slot responses back to it.
 * onContinue sends a patient details analytics event with the patient, pin code, lab name and
 * price. It then bundles the patient, lab, package and any selected slots for the address route.
 * onResume finishes the screen whenever the stored preference says the diagnostic flow should
 * close.
 */
package com.obretia.valvirix.diagnostic.ui;

import com.caldebex.valvirix.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.model.AvailableLab;
import com.obretia.valvirix.diagnostic.model.DiagnosticPackage;
import com.obretia.valvirix.diagnostic.model.LabDescription;
import com.obretia.valvirix.diagnostic.model.PatientDetail;
import com.obretia.valvirix.diagnostic.model.PriceDescription;
import com.obretia.valvirix.diagnostic.model.TimeSlotResponse;
import com.webengage.sdk.android.WebEngage;

import router.AppRouter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import bindings.ActivityPatientDetailsBinding;

import cart.DiagnosticCart;
import viewmodels.DiagnosticPatientDetailViewModel;
import utils.AccountManager;
import utils.AppPreferences;

import base.FontUtils;
import com.google.gson.reflect.TypeToken;

public class DiagnosticPatientDetailActivity extends BaseViewModelActivity<DiagnosticPatientDetailViewModel> implements DiagnosticPatientDetailViewModel.Listener, DiagnosticBottomFragment.BottomFragmentListener {

    private DiagnosticPatientDetailViewModel patientDetailsViewModel;
    private ActivityPatientDetailsBinding patientDetailsBinding;

    /**
     * True only when the slot response, its result and a non-empty slot list are all present;
     * onContinue adds slots to the bundle only in that case.
     */
    private boolean hasSelectedSlots() {
        return patientDetailsViewModel.getSelectedSlots() != null && patientDetailsViewModel.getSelectedSlots().getResult() != null
                && patientDetailsViewModel.getSelectedSlots().getResult().getAvailableSlotList() != null
                && patientDetailsViewModel.getSelectedSlots().getResult().getAvailableSlotList().size() > 0;
    }

    private void setupToolbar() {
        patientDetailsBinding.collapsingToolbar.setTitle(getString(R.string.text_patient_details));
        patientDetailsBinding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandTitleTextStyle);
        patientDetailsBinding.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapseTitleTextStyle);
        // The same bold font file is used for both the expanded and the collapsed title.
        patientDetailsBinding.collapsingToolbar.setExpandedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
        patientDetailsBinding.collapsingToolbar.setCollapsedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
    }

    /**
     * If both extras are present the package is read last, so the type ends as PACKAGE while both
     * the lab and the package are stored. With neither extra the type is left unset.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            if (intent.hasExtra("SELECTED_LAB")) {
                patientDetailsViewModel.setSelectedLab((AvailableLab) intent.getSerializableExtra("SELECTED_LAB"));
                patientDetailsViewModel.setSelectedType("TEST");
            }
            if (intent.hasExtra("SELECTED_PACKAGE")) {
                patientDetailsViewModel.setSelectedPackage((DiagnosticPackage) intent.getSerializableExtra("SELECTED_PACKAGE"));
                patientDetailsViewModel.setSelectedType("PACKAGE");
            }
        }
    }

    /**
     * Missing patient fields become empty strings. The pin code is the selected one, or the cart's
     * default when that is empty. A TEST sends the lab name, the parsed final price and the lab's
     * test list. A PACKAGE instead sends the whole package as a generic map with a null test list.
     */
    private void sendBookingDetails(PatientDetail patientDetail) {
        String PatientName = patientDetail != null && !TextUtils.isEmpty(patientDetail.getName()) ? patientDetail.getName() : "";
        String patientAge = patientDetail != null && !TextUtils.isEmpty(patientDetail.getAge()) ? patientDetail.getAge() : "";
        String patientGender = patientDetail != null && !TextUtils.isEmpty(patientDetail.getGender()) ? patientDetail.getGender() : "";
        if (patientDetailsViewModel.getSelectedType().equalsIgnoreCase("TEST")) {
            AvailableLab lab = patientDetailsViewModel.getSelectedLab();
            // A null description is swapped for a new LabDescription, so the name lookup below
            // does not fail on null.
            LabDescription description = lab.getLabDescription() != null ? lab.getLabDescription() : new LabDescription();
            String labName = description != null && !TextUtils.isEmpty(description.getLabName()) ? description.getLabName() : "";
            PriceDescription priceDescription = lab.getPriceDescription() != null ? lab.getPriceDescription() : new PriceDescription();
            // The final price must be numeric text when present; only null or empty falls back to
            // 0.0, since parseDouble throws NumberFormatException on anything else.
            double price = priceDescription != null && !TextUtils.isEmpty(priceDescription.getFinalPrice()) ? Double.parseDouble(priceDescription.getFinalPrice()) : 0.0;
            List<Test> testList = lab.getTestList() != null && lab.getTestList().size() > 0 ? lab.getTestList() : new ArrayList<>();
            AccountManager.getInstance().sendPatientDetailsEvent(AppPreferences.getInstance(this), !TextUtils.isEmpty(AppPreferences.getInstance(this).getSelectedPinCode()) ? AppPreferences.getInstance(this).getSelectedPinCode() : DiagnosticCart.getDefaultPinCode(),
                    patientAge, patientGender, PatientName, true, testList, null, labName, price, this);
        } else {
            DiagnosticPackage modelPackage = patientDetailsViewModel.getSelectedPackage();
            // Gson turns the package into JSON and parses it back as HashMap<String, Object>,
            // giving the event a plain key-value map; Gson reads JSON numbers in such a map as
            // Double.
            String modelString = new Gson().toJson(modelPackage);
            // The anonymous TypeToken subclass keeps the generic map type available at runtime for
            // fromJson.
            Type type = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            HashMap<String, Object> modelMap = new Gson().fromJson(modelString, type);
            String labName = modelPackage != null && modelPackage.getLabDescription() != null && !TextUtils.isEmpty(modelPackage.getLabDescription().getLabName()) ? modelPackage.getLabDescription().getLabName() : "";
            double price = modelPackage != null && modelPackage.getPriceDescription() != null && !TextUtils.isEmpty(modelPackage.getPriceDescription().getFinalPrice()) ? Double.parseDouble(modelPackage.getPriceDescription().getFinalPrice()) : 0;
            AccountManager.getInstance().sendPatientDetailsEvent(AppPreferences.getInstance(this), !TextUtils.isEmpty(AppPreferences.getInstance(this).getSelectedPinCode()) ? AppPreferences.getInstance(this).getSelectedPinCode() : DiagnosticCart.getDefaultPinCode(),
                    patientAge, patientGender, PatientName, false, null, modelMap, labName, price, this);
        }
    }

    @Override
    public void refreshPatientDetails() {
        patientDetailsViewModel.reloadPatientDetails();
    }

    /**
     * The observer is registered and the extras are read before initPatientDetail, so the view
     * model already knows the lab or package and its type when it initializes. The binding it
     * receives is set in onCreate just before this call.
     */
    protected DiagnosticPatientDetailViewModel createViewModel() {
        patientDetailsViewModel = new ViewModelProvider(this).get(DiagnosticPatientDetailViewModel.class);
        patientDetailsViewModel.getTimeSlotLiveData().observe(this, new TimeSlotObserver());
        readIntentExtras();
        patientDetailsViewModel.initPatientDetail(this, patientDetailsBinding, this);
        return patientDetailsViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        patientDetailsBinding = DataBindingUtil.setContentView(this, R.layout.activity_patient_details);
        initToolbar(patientDetailsBinding.toolbar);
        setupToolbar();
        patientDetailsBinding.setViewModel(createViewModel());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every return to the foreground, so a flow-close flag set by a later screen
        // also closes this one when the user comes back.
        if (AppPreferences.getInstance(this).shouldCloseDiagnosticFlow()) {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the screen name on every start, including returns from other screens.
        WebEngage.get().analytics().screenNavigated("Dia_patientdetails");
    }

    public class TimeSlotObserver implements Observer<TimeSlotResponse> {
        @Override
        public void onChanged(TimeSlotResponse timeSlotResponse) {
            patientDetailsViewModel.onTimeSlotResponse(timeSlotResponse);
        }
    }

    @Override
    public void showBottomSheet(List<Test> testList) {
        // The sheet gets the current type and "PATIENT_DETAIL" as its source. onTestSelected and
        // onTestRemoved are empty here, so changes made in the sheet trigger nothing on this
        // screen.
        DiagnosticBottomFragment bottomFragment = new DiagnosticBottomFragment(getApplication(), testList, patientDetailsViewModel.getSelectedType(), "PATIENT_DETAIL", this);
        getSupportFragmentManager().beginTransaction().add(bottomFragment, "Bottom_fragment").commit();
    }

    @Override
    public void onTestSelected(Test test) {

    }

    @Override
    public void onTestRemoved(Test test) {

    }

    /**
     * The analytics event is sent before navigating. The lab and the package are both put in the
     * bundle even when one of them is null, but slots are added only when hasSelectedSlots holds.
     */
    @Override
    public void onContinue() {
        PatientDetail patientDetail = patientDetailsViewModel.getPatientDetail();
        sendBookingDetails(patientDetail);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("PATIENT_DETAIL", patientDetailsViewModel.getPatientDetail());
        bundle.putSerializable("SELECTED_LAB", patientDetailsViewModel.getSelectedLab());
        bundle.putSerializable("SELECTED_PACKAGE", patientDetailsViewModel.getSelectedPackage());
        if (hasSelectedSlots()) {
            bundle.putSerializable("INTENT_KEY_DIA_SELECTED_SLOTS", patientDetailsViewModel.getSelectedSlots());
        }
        intent.putExtra("ORDER_CREATION_DETAIL", bundle);
        intent.putExtra("DIAGNOSTIC", "DIAGNOSTIC");
        intent.putExtra("SELECTED_TYPE", patientDetailsViewModel.getSelectedType());
        intent.putExtra("KEY_FROM_PATIENT_DETAILS", true);
        // True only when the cart's first test has category "radio", compared case-insensitively,
        // so "RADIO" gives true. An empty cart or a blank category gives false.
        intent.putExtra("INTENT_IS_RADIO", DiagnosticCart.getSelectedTests() != null && DiagnosticCart.getSelectedTests().size() > 0 && !TextUtils.isEmpty(DiagnosticCart.getSelectedTests().get(0).getCategory()) && DiagnosticCart.getSelectedTests().get(0).getCategory().equalsIgnoreCase("radio"));
        AppRouter.navigate(getResources().getString(R.string.route_address_activity), intent, this);
    }

    @Override
    public void onPatientDetailsDismissed() {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
