/*
 * Shows a prescription handed over in the launching intent: it reads the serialized medicine info,
 * customer and doctor extras, inflates the data-bound layout, and gives that data to the view
 * model. The title, remarks and medicine list are then filled from the view model and the medicine
 * response. The order in onCreate matters: the extras and the binding must exist before
 * createViewModel, because the view model's init receives both. The options menu closes the
 * screen, opens help, or downloads the prescription file, checking storage permission below
 * Android 10.
 */
package com.obretia.valvirix.consultation.view;

import model.CustomerDetail;
import model.DoctorInformation;
import model.MedicineItem;
import model.MedicineInfoResponse;

import base.AppStyles;
import base.BaseActivity2;
import base.ErrorStrings;
import base.FontUtils;

import viewmodel.ViewPrescriptionViewModel;

import navigation.NavigationHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import res.LayoutIds;
import res.MenuIds;
import res.StringIds;
import res.ViewIds;

import adapter.MedicineAdapter2;

import databinding.ActivityViewPrescriptionBinding;

@Deprecated
public class PrescriptionActivity extends BaseActivity2<ViewPrescriptionViewModel>
        implements ViewPrescriptionViewModel.ViewPrescriptionListener {

    /**
     * Assigned in createViewModel; that same instance goes to the binding, to bindViewModel and to
     * the later getter calls.
     */
    private ViewPrescriptionViewModel viewPrescriptionViewModel;
    private ActivityViewPrescriptionBinding viewPrescriptionBinding;
    /**
     * Stays null when the intent has no VIEW_PRESCRIPTION extra, in which case setupMedicineList
     * returns early.
     */
    private MedicineInfoResponse medicineInfoResponse;
    private CustomerDetail customerResponse;
    private DoctorInformation doctorInformation;
    /**
     * Stays empty unless the INTENT_FROM extra is present, and is passed to the view model's init.
     */
    private String intentFrom = "";

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void openDiagnosticHome(MedicineInfoResponse healthDataSchedule) {
        Intent intent = new Intent();
        intent.putExtra("LAB_TEST_FROM_CONSULTATION", healthDataSchedule.getLabTestDetails());
        intent.putExtra("FROM", "diagnostic_home");
        NavigationHelper.navigateWithIntent(getResources().getString(ErrorStrings.route_home_activity), intent, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, since createViewModel passes intentFrom, customerResponse and
        // doctorInformation into init.
        readIntentExtras();
        viewPrescriptionBinding = DataBindingUtil.setContentView(this, LayoutIds.activity_view_prescription);
        setupToolbar(viewPrescriptionBinding.toolbar);
        setupCollapsingToolbar();
        // createViewModel both stores the field and returns it; the binding it passes to init was
        // created just above.
        viewPrescriptionBinding.setViewModel(createViewModel());
        bindViewModel(viewPrescriptionViewModel);
        // Set before the title and remarks are read below.
        viewPrescriptionViewModel.setMedicineInfoResponse(medicineInfoResponse);
        CharSequence prescriptionTitle = viewPrescriptionViewModel.getPrescriptionTitle();
        // An empty value leaves the text the layout already shows untouched; the same rule applies
        // to both remarks fields.
        if (!prescriptionTitle.equals("")) {
            viewPrescriptionBinding.prescriptionTitleText.setText(prescriptionTitle);
        }
        CharSequence prescriptionRemarks = viewPrescriptionViewModel.getPrescriptionRemarks();
        if (!prescriptionRemarks.equals("")) {
            viewPrescriptionBinding.prescriptionRemarksText.setText(prescriptionRemarks);
        }
        CharSequence otherRemarks = viewPrescriptionViewModel.getOtherRemarks();
        if (!otherRemarks.equals("")) {
            viewPrescriptionBinding.otherRemarksText.setText(otherRemarks);
        }
        setupMedicineList();
    }

    private void setupCollapsingToolbar() {
        viewPrescriptionBinding.collapsingToolbar.setTitle(getString(StringIds.text_prescription));
        viewPrescriptionBinding.collapsingToolbar.setExpandedTitleTextAppearance(AppStyles.ExpandTitleTextStyle);
        viewPrescriptionBinding.collapsingToolbar.setCollapsedTitleTextAppearance(AppStyles.CollapseTitleTextStyle);
        viewPrescriptionBinding.collapsingToolbar.setExpandedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
        viewPrescriptionBinding.collapsingToolbar.setCollapsedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
    }

    private void setupMedicineList() {
        try {
            // Skips the adapter when there are no items or when the first item has no name, so
            // later named items are not shown in that case.
            if (medicineInfoResponse == null || medicineInfoResponse.getMedicineItems() == null || medicineInfoResponse.getMedicineItems().size() == 0 || ((MedicineItem) medicineInfoResponse.getMedicineItems().get(0)).getName() == null) {
                return;
            }

            if (medicineInfoResponse != null && medicineInfoResponse.getMedicineItems() != null) {
                MedicineAdapter2 adapter = new MedicineAdapter2(
                        this, medicineInfoResponse.getMedicineItems());
                viewPrescriptionBinding.medicineList.setAdapter(adapter);
            }
        } catch (IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
    }

    private void readIntentExtras() {
        // Every extra is read only inside this check; without VIEW_PRESCRIPTION all fields keep
        // their defaults.
        if (getIntent() != null && getIntent().hasExtra("VIEW_PRESCRIPTION")) {
            medicineInfoResponse = (MedicineInfoResponse) getIntent().getSerializableExtra("VIEW_PRESCRIPTION");
            if (getIntent().hasExtra("INTENT_FROM")) {
                intentFrom = getIntent().getStringExtra("INTENT_FROM");
            }
            // getSerializableExtra yields null for a missing key, so an absent customer or doctor
            // extra leaves that field null.
            if (getIntent() != null || getIntent().hasExtra("CUSTOMER_DETAIL"))
                customerResponse = (CustomerDetail) getIntent().getSerializableExtra("CUSTOMER_DETAIL");
            if (getIntent() != null || getIntent().hasExtra("INTENT_KEY_ONLINE_DOCTOR_INFO"))
                doctorInformation = (DoctorInformation) getIntent().getSerializableExtra("INTENT_KEY_ONLINE_DOCTOR_INFO");
        }
    }

    protected ViewPrescriptionViewModel createViewModel() {
        // ViewModelProvider hands back the instance scoped to this activity, and init runs again
        // on each onCreate.
        viewPrescriptionViewModel = new ViewModelProvider(this).get(ViewPrescriptionViewModel.class);
        viewPrescriptionViewModel.init(this, intentFrom, viewPrescriptionBinding, this, customerResponse, doctorInformation);
        return viewPrescriptionViewModel;
    }

    @Override
    public void onRefresh() {
        refreshView();
    }

    @Override
    public void onHelpRequested() {
        openHelp(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_consultation, menu);
        // Returning true makes the inflated consultation menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch falls through to the superclass call, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == ViewIds.help) {
            NavigationHelper.navigate(getResources().getString(ErrorStrings.route_need_help_activity), PrescriptionActivity.this);
        } else if (item.getItemId() == ViewIds.download_prescription) {
            downloadPrescription();
        }
        return super.onOptionsItemSelected(item);
    }

    private void downloadPrescription() {
        // From Android 10 the download starts directly; older versions first need the storage
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewPrescriptionViewModel.downloadPrescription(medicineInfoResponse.getPrescriptionUrl());
        } else {
            // Below Android 10 the storage permission is checked before downloading
            if (hasStoragePermission()) {
                viewPrescriptionViewModel.downloadPrescription(medicineInfoResponse.getPrescriptionUrl());
            } else {
                // Request code 206 identifies this request when the permission result comes back.
                requestStoragePermission(206);
            }
        }
    }
}
