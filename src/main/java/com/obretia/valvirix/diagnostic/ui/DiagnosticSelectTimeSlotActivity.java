/*
 * Lets the user pick a time slot for a diagnostic booking, then hands the order data on to the
 * review screen. Slot data reaches the view model's live data, optionally preset from an intent
 * extra. TimeSlotObserver forwards each response to the view model, and its onSlotsLoaded callback
 * builds one tab per available day. A static TimeSlotSelector listener records the chosen slot
 * here and in DiagnosticCart and opens or closes the bottom bar. On proceed, the activity tracks
 * the selection for analytics, extends the incoming ORDER_CREATION_DETAIL bundle with lab, slot,
 * user id and total, and routes to review.
 */
package com.obretia.valvirix.diagnostic.ui;

import com.caldebex.valvirix.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.base.model.JustDocUserResponse;
import com.obretia.valvirix.base.model.MStarAddressModel;
import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.model.AvailableLab;
import com.obretia.valvirix.diagnostic.model.AvailableSlot;
import com.obretia.valvirix.diagnostic.model.DiagnosticPackage;
import com.obretia.valvirix.diagnostic.model.LabDescription;
import com.obretia.valvirix.diagnostic.model.PatientDetail;
import com.obretia.valvirix.diagnostic.model.PriceDescription;
import com.obretia.valvirix.diagnostic.model.SlotTime;
import com.obretia.valvirix.diagnostic.model.TimeSlotResponse;
import com.obretia.valvirix.diagnostic.model.TimeSlotResult;
import com.obretia.valvirix.diagnostic.model.WeekTabView;
import com.webengage.sdk.android.WebEngage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import common.AddressUtils;
import common.AppUtils;


import adapter.TimeSlotPagerAdapter;
import adapter.TimeSlotSelector;

import databinding.ActivitySelectTimeSlotBinding;

import viewmodel.TimeSlotViewModel;

import utils.AccountManager;
import utils.AppPreferences;

import cart.DiagnosticCart;

import router.AppRouter;

public class DiagnosticSelectTimeSlotActivity extends BaseViewModelActivity<TimeSlotViewModel> implements TimeSlotViewModel.TimeSlotListener, DiagnosticBottomFragment.BottomFragmentListener {

    private ActivitySelectTimeSlotBinding activitySelectTimeSlotBinding;
    private TimeSlotViewModel timeSlotViewModel;
    private TimeSlotPagerAdapter mTimeSlotViewPagerAdapter;
    /**
     * Holds the current selection. It is null until the first selection and becomes an empty
     * SlotTime after a clear.
     */
    private SlotTime slotTime;
    /**
     * Caches the height the bottom bar expands to; 0 means it has not been measured yet.
     */
    private int viewExpandHeight = 0;

    /**
     * The observer is registered before readIntentExtras may push a preset response into the same
     * live data. Delivery waits until the activity is started, so onTimeSlotResponse runs only
     * after init below has completed. readIntentExtras must follow the view model assignment
     * because it calls its setters.
     */
    protected TimeSlotViewModel initViewModel() {
        timeSlotViewModel = new ViewModelProvider(this).get(TimeSlotViewModel.class);
        timeSlotViewModel.getTimeSlotLiveData().observe(this, new TimeSlotObserver());
        readIntentExtras();
        timeSlotViewModel.init(this, activitySelectTimeSlotBinding, timeSlotViewModel, this);
        bindRetryButtons(timeSlotViewModel);
        return timeSlotViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activitySelectTimeSlotBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_time_slot);
        setupToolbar(activitySelectTimeSlotBinding.toolbarLayout.toolbar);
        setupCollapsingToolbar(activitySelectTimeSlotBinding.toolbarLayout.collapsingToolbar, getResources().getString(R.string.text_select_time_slot));
        // The view model is bound first, and only then are the slot callbacks registered.
        activitySelectTimeSlotBinding.setViewModel(initViewModel());
        setupSlotCallbacks();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Home still closes the screen, but unlike the lab screen the item is also passed to the
        // superclass.
        return super.onOptionsItemSelected(item);
    }

    private void setupSlotCallbacks() {
        // The listener is registered through a static setter on TimeSlotSelector, and the
        // anonymous class keeps a reference to this activity.
        TimeSlotSelector.setSlotSelectionListener(new TimeSlotSelector.SlotSelectionListener() {
            @Override
            public void onSlotSelected(SlotTime slotTime) {
                setSelectedSlot(slotTime);
                DiagnosticCart.setSlotDay(slotTime.getSlotDay());
                // The bar height is measured once, on the first selection, minus the
                // density_size_5 dimension, and then reused. For example, a measured 200 px with a
                // 10 px dimension expands the bar to 190 px on every later selection.
                if (viewExpandHeight <= 0)
                    viewExpandHeight = AppUtils.measureViewHeight(activitySelectTimeSlotBinding.bottomLayout.bottomContainer, DiagnosticSelectTimeSlotActivity.this)
                            - getResources().getDimensionPixelSize(R.dimen.density_size_5);
                AppUtils.expandView(activitySelectTimeSlotBinding.bottomLayout.bottomContainer, 600, viewExpandHeight);
            }

            @Override
            public void onSlotCleared() {
                // An empty SlotTime, not null, is stored, so getSelectedSlot returns an object
                // whose day and range are empty. The cart's slot day is set to "" to match.
                setSelectedSlot(new SlotTime());
                DiagnosticCart.setSlotDay("");
                AppUtils.collapseView(activitySelectTimeSlotBinding.bottomLayout.bottomContainer, 600, 0);
            }
        });
    }

    public SlotTime getSelectedSlot() {
        return slotTime;
    }

    public void setSelectedSlot(SlotTime slotTime) {
        this.slotTime = slotTime;
    }

    @Override
    public void onSlotsLoaded(TimeSlotResult timeSlotResult) {
        setupSlotTabs(timeSlotResult);
    }

    /**
     * Tabs are built only when there is at least one available slot. Each AvailableSlot becomes a
     * tab labelled with its day date and backed by its own DiagnosticTimeSlotFragment. The first
     * colour is for unselected tab text and the second for the selected tab.
     */
    private void setupSlotTabs(TimeSlotResult timeSlotResult) {
        if (timeSlotResult != null && timeSlotResult.getAvailableSlotList() != null && timeSlotResult.getAvailableSlotList().size() > 0) {

            mTimeSlotViewPagerAdapter = new TimeSlotPagerAdapter(getSupportFragmentManager());
            for (AvailableSlot availableSlot : timeSlotResult.getAvailableSlotList()) {
                WeekTabView weekTabView = new WeekTabView(availableSlot.getSlotDayDate(), DiagnosticTimeSlotFragment
                        .newInstance(availableSlot));
                mTimeSlotViewPagerAdapter.addTab(weekTabView);
            }
            activitySelectTimeSlotBinding.viewPager.setAdapter(mTimeSlotViewPagerAdapter);
            activitySelectTimeSlotBinding.tabLayout.setupWithViewPager(activitySelectTimeSlotBinding.viewPager);
            activitySelectTimeSlotBinding.tabLayout.setTabTextColors(ContextCompat.getColor(getContext(),
                    R.color.colorLightBlueGrey), ContextCompat.getColor(getContext(), R.color.colorDarkBlueGrey));
        }
        // This runs on every call, even without slots, and each call adds another listener whose
        // callbacks do nothing.
        activitySelectTimeSlotBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //NA
            }

            @Override
            public void onPageSelected(int position) {
                //NA
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //NA
            }
        });
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // The preselected flag is reset to false first and set true only when a slot response
        // arrives in the intent.
        timeSlotViewModel.setSlotsPreselected(false);
        if (intent != null && intent.getExtras() != null) {
            if (intent.hasExtra("ORDER_CREATION_DETAIL")) {
                timeSlotViewModel.setOrderCreationDetail(intent.getBundleExtra("ORDER_CREATION_DETAIL"));
            }
            if (intent.hasExtra("SELECTED_TYPE")) {
                timeSlotViewModel.setSelectedType(intent.getStringExtra("SELECTED_TYPE"));
            }
            if (intent.hasExtra("INTENT_KEY_DIA_SELECTED_SLOTS")) {
                // Setting the live data value here feeds the preset slots through
                // TimeSlotObserver, just like a loaded response.
                timeSlotViewModel.getTimeSlotLiveData().setValue((TimeSlotResponse) intent.getSerializableExtra("INTENT_KEY_DIA_SELECTED_SLOTS"));
                timeSlotViewModel.setSlotsPreselected(true);
            }
        }
    }

    @Override
    public void hideLoader() {
        activitySelectTimeSlotBinding.toolbarLayout.loader.setVisibility(View.GONE);
    }

    @Override
    public void showLoader() {
        activitySelectTimeSlotBinding.toolbarLayout.loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void proceedToReview() {
        Intent reviewAndPlacePage = new Intent();
        // Analytics tracking runs before the review bundle is built, using the slot selected at
        // this moment.
        placeBooking();

        JustDocUserResponse loginResponse = new Gson().fromJson(AppPreferences.getInstance(this).getJustDocUserResponse(), JustDocUserResponse.class);
        // The user id comes from the stored user response and falls back to "" when that response
        // or its id is missing.
        String orderId = (loginResponse != null && !TextUtils.isEmpty(loginResponse.getId())) ? loginResponse.getId() : "";
        Bundle orderCreationBundle = new Bundle();
        // Every key of the incoming order detail is copied first, so the keys put below overwrite
        // any entries with the same names.
        orderCreationBundle.putAll(timeSlotViewModel.getOrderCreationDetail());
        if (timeSlotViewModel.getOrderCreationDetail() != null) {
            // This type match is case-sensitive, unlike the equalsIgnoreCase TEST check in
            // placeBooking. For a package, an AvailableLab is built from the package's tests, lab
            // description and price, each with an empty default, so the review screen always
            // receives a SELECTED_LAB. Otherwise the incoming SELECTED_LAB is copied as is.
            if (timeSlotViewModel.getSelectedType().equals("PACKAGE") && timeSlotViewModel.getOrderCreationDetail().
                    containsKey("SELECTED_PACKAGE")) {
                DiagnosticPackage selectedPackage = (DiagnosticPackage) timeSlotViewModel.getOrderCreationDetail().getSerializable("SELECTED_PACKAGE");
                AvailableLab availableLab = new AvailableLab();
                availableLab.setTestList(selectedPackage != null && selectedPackage.getTestList() != null ? selectedPackage.getTestList() : new ArrayList<>());
                availableLab.setLabDescription(selectedPackage != null && selectedPackage.getLabDescription() != null ?
                        selectedPackage.getLabDescription() : new LabDescription());
                availableLab.setPriceDescription(selectedPackage != null && selectedPackage.getPriceDescription() != null ?
                        selectedPackage.getPriceDescription() : new PriceDescription());
                orderCreationBundle.putSerializable("SELECTED_LAB", availableLab);
            } else
                orderCreationBundle.putSerializable("SELECTED_LAB", timeSlotViewModel.getOrderCreationDetail().getSerializable("SELECTED_LAB"));
        }

        orderCreationBundle.putSerializable("SELECTED_TIME_SLOT", getSelectedSlot());
        orderCreationBundle.putString("DIAGNOSTIC", "DIAGNOSTIC");
        orderCreationBundle.putString("DIAGNOSTIC_USER_ID", orderId);
        // The total comes from the view model, not from the lab or package price used for
        // tracking.
        orderCreationBundle.putDouble("DIAGNOSTIC_TOTAL_AMOUNT", timeSlotViewModel.getTotalAmount());
        orderCreationBundle.putBoolean("IS_FROM_PAYMENT", false);

        reviewAndPlacePage.putExtra("ORDER_CREATION_DETAIL", orderCreationBundle);
        AppRouter.navigate(getResources().getString(R.string.route_diagnostic_order_review), reviewAndPlacePage, this);
    }

    /**
     * Gathers the analytics fields: patient name, age and gender (each "" when missing), the
     * customer address as a map, and the slot day and time range. It then reports a test booking
     * or a package booking to trackSlotSelection.
     */
    private void placeBooking() {
        PatientDetail patientDetail = (PatientDetail) timeSlotViewModel.getOrderCreationDetail().getSerializable("PATIENT_DETAIL");
        String patientName = patientDetail != null && !TextUtils.isEmpty(patientDetail.getName()) ? patientDetail.getName() : "";
        String patientAge = patientDetail != null && !TextUtils.isEmpty(patientDetail.getAge()) ? patientDetail.getAge() : "";
        String patientGender = patientDetail != null && !TextUtils.isEmpty(patientDetail.getGender()) ? patientDetail.getGender() : "";

        // This map stays null when the order detail has no CUSTOMER_ADDRESS.
        HashMap<String, Object> hashAddressMap = null;
        MStarAddressModel patientAddress = (MStarAddressModel) timeSlotViewModel.getOrderCreationDetail().getSerializable("CUSTOMER_ADDRESS");
        if (patientAddress != null) {
            // The address is prepared before serialising, so the map reflects the prepared fields.
            AddressUtils.prepareAddress(patientAddress);
            String strAddress = new Gson().toJson(patientAddress);
            // The anonymous TypeToken subclass captures the generic HashMap<String, Object> type,
            // which Gson needs to build a map from the JSON.
            Type type = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            hashAddressMap = new Gson().fromJson(strAddress, type);
        }

        // A missing selection is replaced by an empty SlotTime, so the day and range below fall
        // back to "".
        SlotTime selectedTimeSlot = getSelectedSlot() != null ? getSelectedSlot() : new SlotTime();
        String selectedDay = selectedTimeSlot != null && !TextUtils.isEmpty(selectedTimeSlot.getSlotDay()) ? selectedTimeSlot.getSlotDay() : "";
        String selectedTimeRange = selectedTimeSlot != null && !TextUtils.isEmpty(selectedTimeSlot.getTimeRange()) ? selectedTimeSlot.getTimeRange() : "";

        // Any casing of "TEST" takes the lab branch; every other type is handled as a package.
        if (timeSlotViewModel.getSelectedType().equalsIgnoreCase("TEST")) {
            AvailableLab selectedDiagnostic = (AvailableLab) timeSlotViewModel.getOrderCreationDetail().getSerializable("SELECTED_LAB");
            LabDescription labDescription = selectedDiagnostic != null && selectedDiagnostic.getLabDescription() != null ?
                    selectedDiagnostic.getLabDescription() : new LabDescription();
            String labName = labDescription != null && !TextUtils.isEmpty(labDescription.getLabName()) ? labDescription.getLabName() : "";

            PriceDescription priceDescription = selectedDiagnostic != null && selectedDiagnostic.getPriceDescription() != null ?
                    selectedDiagnostic.getPriceDescription() : new PriceDescription();
            double finalPrice = priceDescription != null && !TextUtils.isEmpty(priceDescription.getFinalPrice()) ?
                    Double.parseDouble(priceDescription.getFinalPrice()) : 0;

            List<Test> testList = selectedDiagnostic != null && selectedDiagnostic.getTestList() != null && selectedDiagnostic.getTestList().size()
                    > 0 ?
                    selectedDiagnostic.getTestList() : new ArrayList<>();

            // The test branch passes true with the lab's test list and no package map.
            AccountManager.getInstance().trackSlotSelection(AppPreferences.getInstance(this), DiagnosticCart.getPinCode(), patientAge,
                    patientGender, patientName, true, testList, null, labName, finalPrice,
                    hashAddressMap, selectedDay, selectedTimeRange, this);
        } else {
            DiagnosticPackage selectedPackage = (DiagnosticPackage) timeSlotViewModel.getOrderCreationDetail().getSerializable("SELECTED_PACKAGE");
            // The package is turned into a map through the same Gson round trip as the address,
            // and is passed where the test list would go.
            String strPackage = new Gson().toJson(selectedPackage);
            Type type = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            HashMap<String, Object> hashAddressMap1 = new Gson().fromJson(strPackage, type);

            String labName = selectedPackage != null && selectedPackage.getLabDescription() != null &&
                    !TextUtils.isEmpty(selectedPackage.getLabDescription().getLabName()) ?
                    selectedPackage.getLabDescription().getLabName() : "";

            // The price is parsed only when non-empty; for example, "1250" becomes 1250.0, and a
            // missing price becomes 0.
            double finalPrice = selectedPackage != null && selectedPackage.getPriceDescription() != null && !TextUtils.
                    isEmpty(selectedPackage.getPriceDescription().getFinalPrice()) ?
                    Double.parseDouble(selectedPackage.getPriceDescription().getFinalPrice()) : 0;
            // The package branch passes false, a null test list and the package map.
            AccountManager.getInstance().trackSlotSelection(AppPreferences.getInstance(this), DiagnosticCart.getPinCode(), patientAge,
                    patientGender, patientName, false, null, hashAddressMap1, labName,
                    finalPrice, hashAddressMap, selectedDay, selectedTimeRange, this);
        }
    }

    @Override
    public void onProceedClicked() {
        proceedToReview();
    }

    @Override
    public void onTestsEmpty() {
        // NA
    }

    @Override
    public void onTestSelectionChanged(Test testDescription) {
        // NA
    }

    @Override
    public void onTestRemoved(Test test) {
        // NA
    }

    private Context getContext() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the order-completed flag is set, this screen closes as soon as the user comes back to
        // it.
        if(AppPreferences.getInstance(this).isOrderCompleted())
            finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen name is reported to analytics on every start.
        WebEngage.get().analytics().screenNavigated("Dia_slotselect");
    }

    @Override
    public void showBottomFragment(List<Test> testSelectedList) {
        DiagnosticBottomFragment diagnosticBottomFragment = new DiagnosticBottomFragment(getApplication(), testSelectedList,
                timeSlotViewModel.getSelectedType(), "TIME_SLOT", this);
        getSupportFragmentManager().beginTransaction().add(diagnosticBottomFragment, "Bottom_fragment").commit();
    }

    public class TimeSlotObserver implements Observer<TimeSlotResponse> {
        @Override
        public void onChanged(TimeSlotResponse timeSlotResponse) {
            timeSlotViewModel.onTimeSlotResponse(timeSlotResponse);
            // Rebinding after each response lets the layout refresh from the updated view model.
            activitySelectTimeSlotBinding.setViewModel(timeSlotViewModel);
        }
    }
}
