/*
 * Runs a consultation search screen in online or in-clinic mode: typed queries go to
 * ConsultationSearchViewModel, and each result it publishes becomes a list of specialities and
 * symptoms or an empty state. onCreate binds the layout and creates the view model before wiring
 * listeners, because the view model setup fixes the mode from the PINCODE extra. A location
 * request runs a chain of permission check, settings check, last known fix, fresh fix and reverse
 * geocoding, which passes the view model an address and pincode or reports onLocationUnavailable.
 * A pincode banner is filled from stored configuration and banner values in AppPreferences, and a
 * tapped result opens a choose-doctor route.
 */
package com.obretia.valvirix.consultation.view;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import base.BaseActivity3;
import base.FontUtils;
import util.ViewUtils;
import com.obretia.valvirix.base.font.LatoEditText;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.ConfigurationResult;
import router.AppRouter;
import utils.AppLogger;
import utils.AppPreferences;
import util.WebEngageHelper;
import com.obretia.valvirix.consultation.R;
import com.obretia.valvirix.consultation.adapter.ConsultationSearchAdapter;
import com.obretia.valvirix.consultation.databinding.ActivityConsultationSearchBinding;
import com.obretia.valvirix.consultation.model.ConsultationSearchResult;
import com.obretia.valvirix.consultation.model.SearchSpeciality;
import com.obretia.valvirix.consultation.model.SearchSymptoms;
import com.obretia.valvirix.consultation.model.SpecialityList;
import com.obretia.valvirix.consultation.model.SymptomList;
import com.obretia.valvirix.consultation.viewmodel.ConsultationSearchView;
import com.obretia.valvirix.consultation.viewmodel.ConsultationSearchViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

public final class ConsultationSearchActivity extends BaseActivity3<ConsultationSearchViewModel> implements ConsultationSearchView, PinCodeSelectionDialog.Listener {
    /**
     * Set once in onCreate from the inflated layout. Reads go through a guard that throws
     * UninitializedPropertyAccessException naming the field, so no view may be touched before
     * onCreate has assigned it.
     */
    private ActivityConsultationSearchBinding binding;
    /**
     * Assigned in onCreate only after initViewModel has run. updatePincodeBanner, first reached
     * from onResume, and loadBannerPincode read it later.
     */
    private AppPreferences mPreference;
    /**
     * Obtained through ViewModelProvider in initViewModel, so it is scoped to this activity and
     * kept across configuration changes; every callback below talks to this one instance.
     */
    private ConsultationSearchViewModel viewModel;
    /**
     * Replaced in every onResume. fetchLastLocation and fetchCurrentLocation read it through the
     * uninitialized guard, so the location chain needs onResume to have run at least once.
     */
    private FusedLocationProviderClient fusedLocationClient;
    private String pinCode = "";
    /**
     * True by default and set to false only in initViewModel when the intent carries a PINCODE
     * extra. It picks the toolbar title, whether setupListeners shows the pincode bar, the label
     * sent with search analytics and which choose-doctor route a selection opens.
     */
    private boolean isOnline = true;
    /**
     * Resolves the helper through WebEngageHelperProvider on the first getValue call and returns
     * the same instance afterwards; SYNCHRONIZED mode makes concurrent first calls share one
     * resolution.
     */
    private final Lazy webEngageHelper$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new WebEngageHelperProvider(this, null, null));
    private ActivityResultLauncher<IntentSenderRequest> locationResultLauncher;

    public ConsultationSearchActivity() {
        final ConsultationSearchActivity activity = this;
        // registerForActivityResult must be called before the activity reaches STARTED, so the
        // launcher is registered during construction. Each result of the location settings
        // resolution screen is routed to onLocationSettingsResult with this activity.
        final ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> onLocationSettingsResult(activity, result));

        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");

        this.locationResultLauncher = launcher;
    }

    /**
     * Static bridges that let the inner callback classes and the selection function classes reach
     * this activity's private methods and its binding; each one only forwards its arguments to the
     * matching private member.
     */
    public static final void access$fetchCurrentLocation(ConsultationSearchActivity activity) {
        activity.fetchCurrentLocation();
    }

    public static final void access$fetchLastLocation(ConsultationSearchActivity activity) {
        activity.fetchLastLocation();
    }

    public static final void access$applyAddressToViewModel(ConsultationSearchActivity activity, Address address) {
        activity.applyAddressToViewModel(address);
    }

    public static final void access$hideNoResultView(ConsultationSearchActivity activity) {
        activity.hideNoResultView();
    }

    public static final void access$onSpecialitySelected(ConsultationSearchActivity activity, SearchSpeciality speciality) {
        activity.onSpecialitySelected(speciality);
    }

    public static final void access$onSymptomSelected(ConsultationSearchActivity activity, SearchSymptoms symptoms) {
        activity.onSymptomSelected(symptoms);
    }

    public static final void access$handleLocation(ConsultationSearchActivity activity, Location location) {
        activity.handleLocation(location);
    }

    public static final ActivityConsultationSearchBinding access$getBinding$p(ConsultationSearchActivity activity) {
        return activity.binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout and returns its generated binding, which is stored before anything
        // else because every later step reads views through it.
        final ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_consultation_search);

        Intrinsics.checkNotNullExpressionValue(dataBinding, "setContentView(...)");

        ActivityConsultationSearchBinding activityBinding = (ActivityConsultationSearchBinding) dataBinding;

        this.binding = activityBinding;

        // The guard throws when the field is still null, so the null assignment after it never
        // takes effect; the same two-step pattern recurs before reads of binding, viewModel,
        // mPreference and fusedLocationClient below.
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");

            activityBinding = null;
        }

        setSupportActionBar(activityBinding.toolbar);
        // Must come before setupListeners: initViewModel decides isOnline from the PINCODE extra,
        // which setupListeners reads to choose the title and pincode bar, and readIntentExtras
        // inside setupListeners may already call the view model's search.
        initViewModel();

        AppPreferences preferences = AppPreferences.getInstance(this);

        Intrinsics.checkNotNullExpressionValue(preferences, "getInstance(...)");

        // Stored only once the view model exists; initViewModel fetches its own preferences
        // instance and does not read this field.
        this.mPreference = preferences;

        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A fresh client is fetched on each resume and replaces the previous one; the location
        // fetches below use whichever client is current.
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(this);

        Intrinsics.checkNotNullExpressionValue(client, "getFusedLocationProviderClient(...)");

        this.fusedLocationClient = client;

        // false refreshes only the banner text from stored preferences and configuration; it does
        // not start loadBannerPincode, which in this class only onPinCodeChanged requests by
        // passing true.
        updatePincodeBanner(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // A matching item id closes the activity; super is still called with the same item and its
        // result is returned either way.
        if (item.getItemId() == 16908332) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any denied entry, for any request code, reports location unavailable to the view model;
        // a full grant continues to the settings check only for 209, the request code
        // requestLocationPermission sends, and is otherwise ignored.
        if (allPermissionsGranted(grantResults)) {
            if (209 == requestCode) {
                requestLocationSettings();
            }
        } else {
            ConsultationSearchViewModel consultationSearchViewModel = this.viewModel;

            if (consultationSearchViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");

                consultationSearchViewModel = null;
            }

            consultationSearchViewModel.onLocationUnavailable();
        }
    }

    private final boolean hasLocationPermission() {
        // Only fine location is checked, so a grant limited to coarse location counts as missing
        // and leads onCurrentLocationRequested to ask again.
        return ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An empty array counts as all granted, because the loop is skipped and true is returned. Any
     * single entry other than PERMISSION_GRANTED returns false.
     */
    private final boolean allPermissionsGranted(int[] grantResults) {
        boolean granted = false;

        if (!(grantResults.length == 0)) {
            int length = grantResults.length;

            for (int i = 0; i < length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return granted;
                }
            }
        }

        granted = true;

        return granted;
    }

    private final void requestLocationPermission() {
        // The answer returns through onRequestPermissionsResult, which matches on this same 209
        // code; changing one without the other stops the chain after the grant.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 209);
    }

    /**
     * Checks that device location settings fit the request. On success it goes to
     * fetchLastLocation. A resolvable failure opens the resolution screen through
     * locationResultLauncher. Any other failure calls onLocationUnavailable.
     */
    private final void requestLocationSettings() {
        LocationRequest request = LocationRequest.create();

        Intrinsics.checkNotNullExpressionValue(request, "create(...)");

        // Both intervals are 5000 ms and the priority value 100 is the same one
        // fetchCurrentLocation asks for; here the request is only added to the settings check, and
        // no location updates are started from it.
        request.setInterval(5000L);
        request.setFastestInterval(5000L);
        request.setPriority(100);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(request);

        Intrinsics.checkNotNullExpressionValue(builder, "addLocationRequest(...)");

        SettingsClient settingsClient = LocationServices.getSettingsClient(this);

        Intrinsics.checkNotNullExpressionValue(settingsClient, "let(...)");

        // checkLocationSettings answers asynchronously on the returned Task, so the outcome
        // reaches this activity only through the two listeners attached below.
        Task settingsTask = settingsClient.checkLocationSettings(builder.build());

        if (settingsTask != null) {
            Function1 callback = new SettingsSuccessConsumer();

            // The LocationSettingsResponse is not inspected; SettingsSuccessConsumer ignores it
            // and moves straight to fetchLastLocation.
            settingsTask.addOnSuccessListener(response -> invokeSettingsCallback(callback, response));
        }

        if (settingsTask != null) {
            final ConsultationSearchActivity activity = this;

            // The failure carries the exception that resolveLocationException uses to choose
            // between opening the resolution screen and reporting location unavailable.
            settingsTask.addOnFailureListener(exception -> resolveLocationException(activity, exception));
        }
    }

    /**
     * Adapts the Task success listener to the Kotlin function object; the Unit the function
     * returns is dropped.
     */
    private static final void invokeSettingsCallback(Function1 callback, Object response) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");

        callback.invoke(response);
    }

    private static final void resolveLocationException(ConsultationSearchActivity this$0, Exception exception) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(exception, "exception");

        // Only a ResolvableApiException carries a resolution intent. Other exceptions report
        // location unavailable.
        if (exception instanceof ResolvableApiException) {
            try {
                // Lets the catch clause below compile; never runs
                if (false) {
                    throw (IntentSender.SendIntentException) null;
                }

                ResolvableApiException apiException = (ResolvableApiException) exception;
                // The resolution PendingIntent is wrapped in an IntentSenderRequest so that
                // locationResultLauncher, registered in the constructor, can start it and deliver
                // the user's answer to onLocationSettingsResult.
                PendingIntent intent = apiException.getResolution();

                Intrinsics.checkNotNullExpressionValue(intent, "getResolution(...)");

                IntentSenderRequest request = new IntentSenderRequest.Builder(intent).build();

                this$0.locationResultLauncher.launch(request);
            } catch (IntentSender.SendIntentException e) {
                // Starting the resolution intent failed, so the lookup ends here with location
                // unavailable.
                this$0.viewModel.onLocationUnavailable();
            }
        } else {
            this$0.viewModel.onLocationUnavailable();
        }
    }

    /**
     * RESULT_OK goes straight to fetchLastLocation. RESULT_CANCELED reports location
     * unavailable. Any other code is ignored and the view model is not told.
     */
    private static final void onLocationSettingsResult(ConsultationSearchActivity this$0, ActivityResult result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        int resultCode = result.getResultCode();

        if (resultCode != RESULT_OK) {
            if (resultCode == RESULT_CANCELED) {
                ConsultationSearchViewModel consultationSearchViewModel = this$0.viewModel;

                if (consultationSearchViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");

                    consultationSearchViewModel = null;
                }

                consultationSearchViewModel.onLocationUnavailable();
            }
        } else {
            // Settings are satisfied now, so the chain continues from the last known fix without
            // running the settings check again.
            this$0.fetchLastLocation();
        }
    }

    private final WebEngageHelper getWebEngageHelper() {
        // The first call triggers the Koin lookup in WebEngageHelperProvider; later calls return
        // the cached helper used for search analytics.
        return (WebEngageHelper) this.webEngageHelper$delegate.getValue();
    }

    /**
     * Private counterpart of showNoResultView, reached from SearchResultsConsumer through its
     * bridge whenever a result has at least one item.
     */
    private final void hideNoResultView() {
        ActivityConsultationSearchBinding binding = this.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");

            binding = null;
        }

        binding.noResultLayout.setVisibility(View.GONE);
    }

    /**
     * Shown by SearchResultsConsumer when both the symptom and the speciality lists of a result
     * are empty; it stays visible until a later result has items or resetSearchView hides it.
     */
    @Override
    public void showNoResultView() {
        ActivityConsultationSearchBinding binding = this.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");

            binding = null;
        }

        binding.noResultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Handles only IME_ACTION_SEARCH and consumes it by returning true. Other actions return false,
     * so the field keeps its default handling.
     */
    private static final boolean onSearchAction(ConsultationSearchActivity this$0, TextView view, int actionId, KeyEvent event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Context applicationContext = this$0.getApplicationContext();
            ActivityConsultationSearchBinding binding = this$0.binding;

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");

                binding = null;
            }

            // The keyboard is hidden and focus cleared before the length check, so both happen
            // even when the query is then rejected.
            FontUtils.hideKeyboard(applicationContext, binding.searchInput);

            ActivityConsultationSearchBinding binding1 = this$0.binding;

            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");

                binding1 = null;
            }

            binding1.searchInput.clearFocus();

            ActivityConsultationSearchBinding binding2 = this$0.binding;

            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");

                binding2 = null;
            }

            // The text is used exactly as typed, without trimming, so spaces count toward the
            // three-character minimum.
            String query = String.valueOf(binding2.searchInput.getText());

            // Example: "ab" has length 2 and only shows the character-limit toast; "ear" has
            // length 3, is sent to analytics and searched.
            if (query.length() < 3) {
                Toast.makeText(this$0.getApplicationContext(), this$0.getString(R.string.search_character_limit_alert), Toast.LENGTH_SHORT).show();
            } else {
                // The analytics label is "online" when isOnline is true and "inclinic" otherwise,
                // matching the mode chosen in initViewModel.
                this$0.getWebEngageHelper().sendSearchEvent(query, this$0.isOnline ? "online" : "inclinic");

                ConsultationSearchViewModel consultationSearchViewModel = this$0.viewModel;

                if (consultationSearchViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");

                    consultationSearchViewModel = null;
                }

                // The query is stored on the view model first, because search() takes no argument.
                consultationSearchViewModel.setSearchQuery(query);

                ConsultationSearchViewModel consultationSearchViewModel2 = this$0.viewModel;

                if (consultationSearchViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");

                    consultationSearchViewModel2 = null;
                }

                consultationSearchViewModel2.search();
            }

            // true is returned for the search action whether or not the query passed the length
            // check, so the field never applies its own default handling to it.
            return true;
        }

        return false;
    }

    /**
     * Clearing the Editable fires the TextWatcher from setupListeners, which hides the clear
     * button; the keyboard is then reopened and the list reset to an empty result.
     */
    private static final void clearSearchText(ConsultationSearchActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        ActivityConsultationSearchBinding binding = this$0.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");

            binding = null;
        }

        Editable text = binding.searchInput.getText();

        if (text != null) {
            text.clear();
        }

        ActivityConsultationSearchBinding binding1 = this$0.binding;

        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");

            binding1 = null;
        }

        FontUtils.showKeyboard(binding1.searchInput);
        this$0.resetSearchView();
    }

    /**
     * Bound to the search_again view inside the no-result layout; it runs the same steps as
     * clearSearchText, emptying the field, reopening the keyboard and resetting the list, so a new
     * query can be typed.
     */
    private static final void retrySearch(ConsultationSearchActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        ActivityConsultationSearchBinding binding = this$0.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");

            binding = null;
        }

        Editable text = binding.searchInput.getText();

        if (text != null) {
            text.clear();
        }

        ActivityConsultationSearchBinding binding1 = this$0.binding;

        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");

            binding1 = null;
        }

        FontUtils.showKeyboard(binding1.searchInput);
        this$0.resetSearchView();
    }

    /**
     * Bound to the reload button of the no-network layout; the retry itself is left to the view
     * model, and updateNetworkView is what switches the layouts back.
     */
    private static final void reloadNetwork(ConsultationSearchActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        ConsultationSearchViewModel consultationSearchViewModel = this$0.viewModel;

        if (consultationSearchViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");

            consultationSearchViewModel = null;
        }

        consultationSearchViewModel.retry();
    }

    /**
     * Opened by tapping the pincode text; shows a PinCodeSelectionDialog titled with
     * txt_choose_doctor and adds it to the fragment manager under a tag read from a string
     * resource.
     */
    private static final void showChooseDoctorDialog(ConsultationSearchActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        final PinCodeSelectionDialog dialog = new PinCodeSelectionDialog();

        dialog.show(this$0, this$0.getString(R.string.txt_choose_doctor));

        this$0.getSupportFragmentManager().beginTransaction().add(dialog, this$0.getString(R.string.text_pin_code_selection_popup_dialog)).commit();
    }

    @Override
    public void showLoader() {
        ActivityConsultationSearchBinding binding = this.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");

            binding = null;
        }

        // The loader view is handed to setProgressVisible from BaseActivity3, with true here and
        // false in dismissLoader.
        setProgressVisible(true, binding.loaderView);
    }

    @Override
    public void updateNetworkView(boolean isConnected) {
        ActivityConsultationSearchBinding binding = this.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");

            binding = null;
        }

        // The two layouts are always set opposite each other, so exactly one of the search content
        // and the no-network screen is visible after each call.
        binding.searchContentLayout.setVisibility(isConnected ? View.VISIBLE : View.GONE);

        ActivityConsultationSearchBinding binding1 = this.binding;

        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");

            binding1 = null;
        }

        binding1.noNetworkLayout.setVisibility(isConnected ? View.GONE : View.VISIBLE);
    }

    @Override
    public void dismissLoader() {
        ActivityConsultationSearchBinding binding = this.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");

            binding = null;
        }

        setProgressVisible(false, binding.loaderView);
    }

    @Override
    public void onCurrentLocationRequested() {
        // Starts the location chain: with fine location already granted it goes straight to the
        // settings check, otherwise it asks for the permission and resumes from
        // onRequestPermissionsResult.
        if (this.hasLocationPermission()) {
            this.requestLocationSettings();
        } else {
            this.requestLocationPermission();
        }
    }

    @Override
    public void onApiSuccess() {
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, so callers through ConsultationSearchView get an activity
        // context rather than the application context.
        return this;
    }

    @Override
    public void showDefaultPinCode(String defaultPinCode) {
        Intrinsics.checkNotNullParameter(defaultPinCode, "defaultPinCode");

        ActivityConsultationSearchBinding binding = this.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");

            binding = null;
        }

        // Shows the given pincode as the banner text without saving it to preferences.
        binding.pincodeText.setText(defaultPinCode);
    }

    @Override
    public void onApiFailure() {
    }

    /**
     * Decides the banner from three stored values: the configuration JSON, the banner pincode and
     * the banner address info. A missing config result, missing details or a false pincode-bar
     * flag hides the pincode layout; with neither pincode nor address info stored a default
     * pincode is chosen, saved and shown; otherwise address text or the raw pincode is shown and
     * copied into pinCode.
     */
    @Override
    public void updatePincodeBanner(boolean isPincodeUpdated) {
        Gson gson = new Gson();
        AppPreferences preference = this.mPreference;

        if (preference == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPreference");

            preference = null;
        }

        // Gson returns null for a null or empty configuration string, and that null makes
        // hasValidConfiguration false, which hides the banner.
        ConfigurationResponse response = gson.fromJson(preference.getConfiguration(), ConfigurationResponse.class);
        boolean hasValidConfiguration = (response != null ? response.getResult() : null) != null
                && response.getResult().getConfigDetails() != null
                && response.getResult().getConfigDetails().getPincodeBarHomeAndroidFlag();

        if (hasValidConfiguration) {
            AppPreferences preference1 = this.mPreference;

            if (preference1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPreference");

                preference1 = null;
            }

            CharSequence selectedPincodeAddressInfoForBanner = preference1.getSelectedPincodeAddressInfoForBanner();

            Intrinsics.checkNotNullExpressionValue(selectedPincodeAddressInfoForBanner, "getSelectedPincodeAddressInfoForBanner(...)");

            // True only when both the address info and the pincode stored for the banner are
            // empty; stored address info alone keeps it false.
            boolean noPincodeSelected = false;

            if (selectedPincodeAddressInfoForBanner.length() == 0) {
                AppPreferences preference2 = this.mPreference;

                if (preference2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPreference");

                    preference2 = null;
                }

                CharSequence selectedPincodeForBanner = preference2.getSelectedPincodeForBanner();

                Intrinsics.checkNotNullExpressionValue(selectedPincodeForBanner, "getSelectedPincodeForBanner(...)");

                noPincodeSelected = selectedPincodeForBanner.length() == 0;
            }

            if (noPincodeSelected) {
                boolean hasDefaultHomePincode = false;

                // The configured default home pincode wins when it is a non-empty string;
                // otherwise the fallback pincode string resource is used.
                if ((response.getResult() != null && response.getResult().getConfigDetails() != null) && response.getResult().getConfigDetails().getDefaultHomePincode() != null) {
                    CharSequence defaultHomePincode = response.getResult().getConfigDetails().getDefaultHomePincode();

                    Intrinsics.checkNotNullExpressionValue(defaultHomePincode, "getDefaultHomePincode(...)");

                    hasDefaultHomePincode = defaultHomePincode.length() > 0;
                }

                // The chosen default is both shown and saved as the banner pincode, so the next
                // call finds a stored pincode and takes the other branch.
                if (hasDefaultHomePincode) {
                    ActivityConsultationSearchBinding binding = this.binding;

                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");

                        binding = null;
                    }

                    binding.pincodeText.setText(response.getResult().getConfigDetails().getDefaultHomePincode());

                    AppPreferences preference2 = this.mPreference;

                    if (preference2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreference");

                        preference2 = null;
                    }

                    preference2.setSelectedPincodeForBanner(response.getResult().getConfigDetails().getDefaultHomePincode());
                } else {
                    AppPreferences preference2 = this.mPreference;

                    if (preference2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreference");

                        preference2 = null;
                    }

                    preference2.setSelectedPincodeForBanner(getString(R.string.text_mumbai_pin_code));

                    ActivityConsultationSearchBinding binding = this.binding;

                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");

                        binding = null;
                    }

                    binding.pincodeText.setText(getString(R.string.text_mumbai_pin_code));
                }
            } else {
                AppPreferences preference2 = this.mPreference;

                if (preference2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPreference");

                    preference2 = null;
                }

                CharSequence selectedPincodeAddressInfoForBanner2 = preference2.getSelectedPincodeAddressInfoForBanner();

                Intrinsics.checkNotNullExpressionValue(selectedPincodeAddressInfoForBanner2, "getSelectedPincodeAddressInfoForBanner(...)");

                // Requires both values: non-empty address info and a non-empty pincode.
                boolean hasSelectedPincode = false;

                if (selectedPincodeAddressInfoForBanner2.length() != 0) {
                    AppPreferences preference3 = this.mPreference;

                    if (preference3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreference");

                        preference3 = null;
                    }

                    CharSequence selectedPincodeForBanner2 = preference3.getSelectedPincodeForBanner();

                    Intrinsics.checkNotNullExpressionValue(selectedPincodeForBanner2, "getSelectedPincodeForBanner(...)");

                    hasSelectedPincode = selectedPincodeForBanner2.length() != 0;
                }

                // Stays empty unless the stored address info is valid JSON, in which case
                // getAddressText receives that JSON instead of an empty string.
                String defaultAddress = "";

                if (hasSelectedPincode) {
                    ActivityConsultationSearchBinding binding = this.binding;

                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");

                        binding = null;
                    }

                    TextView textView = binding.pincodeText;
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    AppPreferences preference4 = this.mPreference;

                    if (preference4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreference");

                        preference4 = null;
                    }

                    if (FontUtils.isValidJson(preference4.getSelectedPincodeAddressInfoForBanner())) {
                        AppPreferences preference5 = this.mPreference;

                        if (preference5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mPreference");

                            preference5 = null;
                        }

                        defaultAddress = preference5.getSelectedPincodeAddressInfoForBanner();
                    }

                    // A lone %s format passes the address text through as its string form.
                    String formatted = String.format("%s", Arrays.copyOf(new Object[]{FontUtils.getAddressText(defaultAddress)}, 1));

                    Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");

                    textView.setText(formatted);
                } else {
                    ActivityConsultationSearchBinding binding = this.binding;

                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");

                        binding = null;
                    }

                    TextView textView = binding.pincodeText;
                    AppPreferences preference4 = this.mPreference;

                    if (preference4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreference");

                        preference4 = null;
                    }

                    CharSequence selectedPincodeAddressInfoForBanner3 = preference4.getSelectedPincodeAddressInfoForBanner();

                    Intrinsics.checkNotNullExpressionValue(selectedPincodeAddressInfoForBanner3, "getSelectedPincodeAddressInfoForBanner(...)");

                    // Exactly one of the two values is empty here: with no address info the raw
                    // pincode is shown, and with no pincode the address text is shown.
                    String selectedPincodeValue;

                    if (selectedPincodeAddressInfoForBanner3.length() == 0) {
                        AppPreferences preference5 = this.mPreference;

                        if (preference5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mPreference");

                            preference5 = null;
                        }

                        selectedPincodeValue = preference5.getSelectedPincodeForBanner();
                    } else {
                        AppPreferences preference5 = this.mPreference;

                        if (preference5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mPreference");

                            preference5 = null;
                        }

                        if (FontUtils.isValidJson(preference5.getSelectedPincodeAddressInfoForBanner())) {
                            AppPreferences preference6 = this.mPreference;

                            if (preference6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mPreference");

                                preference6 = null;
                            }

                            defaultAddress = preference6.getSelectedPincodeAddressInfoForBanner();
                        }

                        selectedPincodeValue = FontUtils.getAddressText(defaultAddress);
                    }

                    textView.setText(selectedPincodeValue);
                }

                AppPreferences pincodePreference = this.mPreference;

                if (pincodePreference == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPreference");

                    pincodePreference = null;
                }

                String selectedPincodeForBanner3 = pincodePreference.getSelectedPincodeForBanner();

                Intrinsics.checkNotNullExpressionValue(selectedPincodeForBanner3, "getSelectedPincodeForBanner(...)");

                // pinCode is refreshed only on this branch; the default-pincode branch above saves
                // to preferences without updating it.
                this.pinCode = selectedPincodeForBanner3;
            }
        } else {
            ActivityConsultationSearchBinding binding = this.binding;

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");

                binding = null;
            }

            binding.pincodeLayout.setVisibility(View.GONE);
        }

        // Only a true flag starts the address lookup in loadBannerPincode, and it runs after the
        // banner text has been set.
        if (isPincodeUpdated) {
            loadBannerPincode();
        }
    }

    /** The pincode sheet stored the pincode chosen as the banner's: show it and look up its place. */
    @Override
    public void onPinCodeChanged(String pinCode) {
        // Clearing the address info first means that, with a non-empty banner pincode stored,
        // updatePincodeBanner shows the raw pincode and loadBannerPincode asks the view model to
        // fetch details for it instead of parsing the previously stored address info.
        this.mPreference.setSelectedPincodeAddressInfoForBanner("");
        updatePincodeBanner(true);
    }

    /**
     * Chooses one lookup from the stored banner values: a pincode without address info goes to
     * fetchPincodeDetails, a pincode with address info that FontUtils.parseAddress maps goes to
     * setPincodeAddress, and a missing pincode or a null map falls back to setDefaultAddress.
     * Example: pincode "123456" with empty address info calls fetchPincodeDetails("123456") and
     * returns early. A null configuration does nothing.
     */
    public void loadBannerPincode() {
        try {
            Gson gson = new Gson();
            AppPreferences preference = this.mPreference;

            if (preference == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPreference");

                preference = null;
            }

            ConfigurationResponse response = gson.fromJson(preference.getConfiguration(), ConfigurationResponse.class);

            if (response != null) {
                AppPreferences preference1 = this.mPreference;

                if (preference1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPreference");

                    preference1 = null;
                }

                CharSequence selectedPincodeForBanner = preference1.getSelectedPincodeForBanner();

                if (selectedPincodeForBanner != null && selectedPincodeForBanner.length() != 0) {
                    AppPreferences preference2 = this.mPreference;

                    if (preference2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreference");

                        preference2 = null;
                    }

                    CharSequence selectedPincodeForBanner2 = preference2.getSelectedPincodeForBanner();

                    // Repeats the non-empty check on a fresh read of the same preference before
                    // testing the address info.
                    if (selectedPincodeForBanner2 != null && selectedPincodeForBanner2.length() != 0) {
                        AppPreferences preference3 = this.mPreference;

                        if (preference3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mPreference");

                            preference3 = null;
                        }

                        CharSequence selectedPincodeAddressInfoForBanner = preference3.getSelectedPincodeAddressInfoForBanner();

                        if (selectedPincodeAddressInfoForBanner == null || selectedPincodeAddressInfoForBanner.length() == 0) {
                            ConsultationSearchViewModel viewModel = this.viewModel;

                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");

                                viewModel = null;
                            }

                            AppPreferences preference4 = this.mPreference;

                            if (preference4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mPreference");

                                preference4 = null;
                            }

                            String selectedPincode = preference4.getSelectedPincodeForBanner();

                            Intrinsics.checkNotNullExpressionValue(selectedPincode, "getSelectedPincodeForBanner(...)");

                            viewModel.fetchPincodeDetails(selectedPincode);

                            return;
                        }
                    }

                    // Reached only with non-empty address info, because the empty case returned
                    // above.
                    AppPreferences preference3 = this.mPreference;

                    if (preference3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreference");

                        preference3 = null;
                    }

                    CharSequence selectedPincodeForBanner3 = preference3.getSelectedPincodeForBanner();

                    if (selectedPincodeForBanner3 != null && selectedPincodeForBanner3.length() != 0) {
                        AppPreferences preference4 = this.mPreference;

                        if (preference4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mPreference");

                            preference4 = null;
                        }

                        CharSequence selectedPincodeAddressInfoForBanner2 = preference4.getSelectedPincodeAddressInfoForBanner();

                        if (selectedPincodeAddressInfoForBanner2 != null && selectedPincodeAddressInfoForBanner2.length() != 0) {
                            AppPreferences preference5 = this.mPreference;

                            if (preference5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mPreference");

                                preference5 = null;
                            }

                            String selectedPincode = preference5.getSelectedPincodeForBanner();

                            AppPreferences preference6 = this.mPreference;

                            if (preference6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mPreference");

                                preference6 = null;
                            }

                            HashMap<String, String> pincodeAddresses = FontUtils.parseAddress(preference6.getSelectedPincodeAddressInfoForBanner());

                            if (pincodeAddresses != null) {
                                ConsultationSearchViewModel viewModel = this.viewModel;

                                if (viewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");

                                    viewModel = null;
                                }

                                Intrinsics.checkNotNull(selectedPincode);

                                // city and state are read from the "city" and "state" keys of the
                                // parsed map, the same keys applyAddressToViewModel writes into
                                // its JSON.
                                viewModel.setPincodeAddress(selectedPincode, FontUtils.nullToEmpty(pincodeAddresses.get("city")), FontUtils.nullToEmpty(pincodeAddresses.get("state")));
                            } else {
                                setDefaultAddress(response);
                            }
                        }
                    }
                } else {
                    setDefaultAddress(response);
                }
            }
        } catch (IllegalStateException e) {
            // Only IllegalStateException is caught and logged under this tag; any other exception
            // from parsing or the view model propagates to the caller.
            e.printStackTrace();

            AppLogger.getInstance().logException("InClinic_getPinCodeForBanner", e.getMessage(), e);
        }
    }

    /**
     * Picks the configured default home pincode when it is non-empty, else the fallback pincode
     * string resource, and asks the view model for its details. Unlike the default branch of
     * updatePincodeBanner, it neither saves the pincode nor changes the banner text.
     */
    private final void setDefaultAddress(ConfigurationResponse response) {
        try {
            ConfigurationResult result = response.getResult();
            String defaultPincode = null;
            boolean hasDefaultHomePincode = false;

            if ((result != null && response.getResult().getConfigDetails() != null) && response.getResult().getConfigDetails().getDefaultHomePincode() != null) {
                CharSequence defaultHomePincode = response.getResult().getConfigDetails().getDefaultHomePincode();

                Intrinsics.checkNotNullExpressionValue(defaultHomePincode, "getDefaultHomePincode(...)");

                hasDefaultHomePincode = defaultHomePincode.length() > 0;
            }

            if (hasDefaultHomePincode) {
                defaultPincode = response.getResult().getConfigDetails().getDefaultHomePincode();
            } else {
                Resources resources = getResources();

                if (resources != null) {
                    defaultPincode = resources.getString(R.string.text_mumbai_pin_code);
                }
            }

            // defaultPincode stays null only when getResources returns null, and then nothing is
            // fetched.
            if (defaultPincode != null) {
                ConsultationSearchViewModel consultationSearchViewModel = this.viewModel;

                if (consultationSearchViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");

                    consultationSearchViewModel = null;
                }

                consultationSearchViewModel.fetchPincodeDetails(defaultPincode);
            }
        } catch (IllegalStateException e) {
            // Only IllegalStateException is caught here, logged under its own tag.
            e.printStackTrace();

            AppLogger.getInstance().logException("InClinic_setDefaultAddress", e.getMessage(), e);
        }
    }

    /**
     * Sends the tapped speciality as a one-element list, for example ["Cardiology"], under
     * SELECTED_SPECIALITY, then opens the online or in-clinic choose-doctor route according to
     * isOnline.
     */
    private void onSpecialitySelected(SearchSpeciality data) {
        Intent intent = new Intent();
        ArrayList<String> mSelectedConsultList = new ArrayList<>();

        mSelectedConsultList.add(data.getName());

        intent.putStringArrayListExtra("SELECTED_SPECIALITY", mSelectedConsultList);

        if (this.isOnline) {
            AppRouter.navigate(getString(com.obretia.valvirix.base.R.string.route_online_choose_your_doctor_activity), intent, this);
        } else {
            AppRouter.navigate(getString(com.obretia.valvirix.base.R.string.route_inClinic_choose_your_doctor_activity), intent, this);
        }
    }

    /**
     * Uses the same SELECTED_SPECIALITY key as onSpecialitySelected but copies every speciality
     * linked to the symptom, so one tap can pass several names to the choose-doctor screen.
     */
    private void onSymptomSelected(SearchSymptoms data) {
        Intent intent = new Intent();

        intent.putStringArrayListExtra("SELECTED_SPECIALITY", new ArrayList<>(data.getSpecialities()));

        if (this.isOnline) {
            AppRouter.navigate(getString(com.obretia.valvirix.base.R.string.route_online_choose_your_doctor_activity), intent, this);
        } else {
            AppRouter.navigate(getString(com.obretia.valvirix.base.R.string.route_inClinic_choose_your_doctor_activity), intent, this);
        }
    }

    /**
     * Runs a search at start only when IS_FROM_UNIVERSAL_SEARCH is true, putting the
     * SEARCH_QUERY_TEXT extra into the field and searching it. Without extras both values stay
     * null, areEqual with Boolean.TRUE fails and nothing happens.
     */
    private final void readIntentExtras() {
        Boolean isFromUniversalSearch = null;
        Bundle extra = getIntent().getExtras();

        if (extra != null) {
            // A missing key reads as false through the getBoolean default.
            isFromUniversalSearch = Boolean.valueOf(extra.getBoolean("IS_FROM_UNIVERSAL_SEARCH", false));
        }

        String searchQuery = null;
        Bundle searchExtras = getIntent().getExtras();

        if (searchExtras != null) {
            // The "" default applies when the key is absent or maps to null.
            searchQuery = searchExtras.getString("SEARCH_QUERY_TEXT", "");
        }

        if (Intrinsics.areEqual(isFromUniversalSearch, Boolean.TRUE)) {
            ActivityConsultationSearchBinding binding = this.binding;

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");

                binding = null;
            }

            LatoEditText searchField = binding.searchInput;

            // Setting the text fires the TextWatcher that setupListeners has already attached, so
            // the clear button appears for a non-empty query.
            searchField.setText((CharSequence) searchQuery);
            // Moves the cursor to the end of the inserted query.
            searchField.setSelection(searchField.length());

            ConsultationSearchViewModel viewModel = this.viewModel;

            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");

                viewModel = null;
            }

            ActivityConsultationSearchBinding binding1 = this.binding;

            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");

                binding1 = null;
            }

            // Unlike the keyboard search action, this path applies no three-character minimum and
            // sends no analytics event.
            viewModel.setSearchQuery(String.valueOf(binding1.searchInput.getText()));

            ConsultationSearchViewModel viewModel1 = this.viewModel;

            if (viewModel1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");

                viewModel1 = null;
            }

            viewModel1.search();
        }
    }

    /**
     * Returns the list to its empty state by hiding the no-result layout and installing an adapter
     * over empty speciality and symptom lists, using the Handler variants of the selection
     * callbacks.
     */
    private final void resetSearchView() {
        ActivityConsultationSearchBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.noResultLayout.setVisibility(View.GONE);

        ActivityConsultationSearchBinding binding1 = this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding1 = null;
        }

        binding1.searchResultList.setAdapter(new ConsultationSearchAdapter(new ConsultationSearchResult(new SpecialityList(), new SymptomList()),
                new SpecialitySelectedHandler(this),
                new SymptomSelectedHandler(this)));
    }

    /**
     * Builds and configures the view model and is called from onCreate before setupListeners. The
     * view model is initialised with preferences and this activity as its view before the result
     * observer is attached.
     */
    protected ConsultationSearchViewModel initViewModel() {
        ConsultationSearchViewModel viewModel = new ViewModelProvider(this).get(ConsultationSearchViewModel.class);
        this.viewModel = viewModel;

        ConsultationSearchViewModel viewModel1 = this.viewModel;
        if (viewModel1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            viewModel1 = null;
        }

        // Preferences here come from the base context, while onCreate stores its own instance,
        // taken from the activity, in mPreference.
        AppPreferences preferences = AppPreferences.getInstance(this.getBaseContext());
        Intrinsics.checkNotNullExpressionValue(preferences, "getInstance(...)");

        viewModel1.init(preferences, this);

        viewModel1 = this.viewModel;
        if (viewModel1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            viewModel1 = null;
        }

        LiveData liveData = viewModel1.getSearchResult();
        SearchResultsConsumer resultsConsumer = new SearchResultsConsumer();

        // The observer is bound to this activity's lifecycle, so values arrive only while it is
        // started and the subscription ends on destroy; each value goes to SearchResultsConsumer.
        liveData.observe(this, new ResultObserver(resultsConsumer));

        String pincode = getIntent().getStringExtra("PINCODE");
        // Any PINCODE extra, even an empty string, switches to in-clinic mode and hands the
        // pincode to the view model; without it the activity stays online.
        if (pincode != null) {
            this.isOnline = false;
            ConsultationSearchViewModel viewModel2 = this.viewModel;
            if (viewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                viewModel2 = null;
            }

            viewModel2.setPincode(pincode);
            this.pinCode = pincode;
        }

        ConsultationSearchViewModel viewModel3 = this.viewModel;

        if (viewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");

            viewModel3 = null;
        }

        return viewModel3;
    }

    /**
     * Wires the view listeners, applies the mode chosen in initViewModel to the pincode bar and
     * title, then handles the launch extras and focus. Requires binding and viewModel to be set.
     */
    public final void setupListeners() {

        ActivityConsultationSearchBinding binding = this.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");

            binding = null;
        }

        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String searchText = null;
                if (editable != null) {
                    searchText = editable.toString();
                }

                // The clear button is visible only while the field holds at least one character.
                if (searchText == null || searchText.length() == 0) {
                    ActivityConsultationSearchBinding binding = ConsultationSearchActivity.this.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }

                    binding.clearSearchButton.setVisibility(View.GONE);
                } else {
                    ActivityConsultationSearchBinding binding1 = ConsultationSearchActivity.this.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding1 = null;
                    }

                    binding1.clearSearchButton.setVisibility(View.VISIBLE);
                }
            }
        });

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        TextView.OnEditorActionListener onEditorActionListener =
                (TextView view, int actionId, KeyEvent event) ->
                        onSearchAction(ConsultationSearchActivity.this, view, actionId, event);

        binding.searchInput.setOnEditorActionListener(onEditorActionListener);

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.clearSearchButton.setOnClickListener(view -> clearSearchText(ConsultationSearchActivity.this, view));

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // search_again and btn_network_reload sit inside included layouts, so they are found by id
        // within noResultLayout and noNetworkLayout.
        TextView searchAgainView = (TextView) binding.noResultLayout.findViewById(R.id.search_again);
        searchAgainView.setOnClickListener(view -> retrySearch(ConsultationSearchActivity.this, view));

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        TextView reloadView = (TextView) binding.noNetworkLayout.findViewById(com.obretia.valvirix.base.R.id.btn_network_reload);
        reloadView.setOnClickListener(view -> reloadNetwork(ConsultationSearchActivity.this, view));

        // Online mode hides the pincode bar and uses the online title, and in-clinic mode shows
        // it. updatePincodeBanner, run from onResume after onCreate, can still hide the bar when
        // the configuration flag is off.
        if (this.isOnline) {
            ActivityConsultationSearchBinding binding1 = this.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding1 = null;
            }
            binding1.pincodeLayout.setVisibility(View.GONE);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getString(R.string.text_online_consultation));
            }
        } else {
            ActivityConsultationSearchBinding binding1 = this.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding1 = null;
            }
            binding1.pincodeLayout.setVisibility(View.VISIBLE);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getString(R.string.text_inclinic_consultation));
            }
        }

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.pincodeText.setOnClickListener(view -> showChooseDoctorDialog(ConsultationSearchActivity.this, view));

        // Extras are read after the TextWatcher is attached, so a query passed in also shows the
        // clear button.
        readIntentExtras();
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // The keyboard is raised only when no query was filled in from the extras.
        if (TextUtils.isEmpty(String.valueOf(binding.searchInput.getText()))) {
            focusSearchField();
        }
    }

    /**
     * Shows the keyboard after 100 ms through a Handler on the calling thread's Looper;
     * Looper.myLooper is null on a thread without a looper, and the not-null check would then
     * throw.
     */
    private final void focusSearchField() {
        Looper looper = Looper.myLooper();

        Intrinsics.checkNotNull(looper);

        final Handler handler = new Handler(looper);
        final ConsultationSearchActivity activity = this;

        // The lambda only hands off to postFocusSearchField; the 100 ms is counted from this call.
        handler.postDelayed(() -> ConsultationSearchActivity.postFocusSearchField(activity), 100L);
    }

    /**
     * A null fix reports location unavailable.
     */
    private final void handleLocation(Location location) {
        if (location != null) {
            // Only the coordinates are used; accuracy and time of the fix are not checked.
            reverseGeocode(location.getLatitude(), location.getLongitude());
        } else {
            this.viewModel.onLocationUnavailable();
        }
    }

    /**
     * Reached only after the permission and settings steps of the chain; a SecurityException is
     * still caught and printed.
     */
    @SuppressLint("MissingPermission")
    private final void fetchLastLocation() {
        try {
            FusedLocationProviderClient fusedLocationProviderClient = this.fusedLocationClient;

            if (fusedLocationProviderClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                fusedLocationProviderClient = null;
            }

            Task task = fusedLocationProviderClient.getLastLocation();
            Function1 callback = new LastLocationConsumer();

            // A null last location counts as success, not failure; LastLocationConsumer turns it
            // into a fresh fetch.
            task.addOnSuccessListener(location -> invokeLastLocationCallback(callback, location));
            task.addOnFailureListener(e -> this.viewModel.onLocationUnavailable());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private static final void invokeLastLocationCallback(Function1 callback, Object location) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");

        callback.invoke(location);
    }

    /**
     * Reached only from LastLocationConsumer when there is no last known fix; asks for one fresh
     * fix with priority value 100 and no cancellation token.
     */
    @SuppressLint("MissingPermission")
    private final void fetchCurrentLocation() {
        try {
            FusedLocationProviderClient fusedLocationProviderClient = this.fusedLocationClient;

            if (fusedLocationProviderClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                fusedLocationProviderClient = null;
            }

            Task task = fusedLocationProviderClient.getCurrentLocation(100, null);
            Function1 callback = new CurrentLocationConsumer();

            task.addOnSuccessListener(location -> invokeCurrentLocationCallback(callback, location));
            task.addOnFailureListener(e -> this.viewModel.onLocationUnavailable());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private static final void invokeCurrentLocationCallback(Function1 callback, Object location) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");

        callback.invoke(location);
    }

    /**
     * The Geocoder uses the default locale, so address fields come back in that language.
     * ViewUtils.getAddressFromLocation is given GeocodeCallback for the result, and any exception
     * thrown here is printed and ends the chain.
     */
    private final void reverseGeocode(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        try {
            ViewUtils.getAddressFromLocation(geocoder, latitude, longitude, new GeocodeCallback());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Example: subAdminArea "Pune", adminArea null and postal code "123456" give city "Pune",
     * state "", address JSON {"city":"Pune"} and pincode "123456". With both areas empty the map
     * stays empty and "" is passed as the address.
     */
    private final void applyAddressToViewModel(Address address) {
        if (address != null) {
            // Null or empty areas become "", so the length checks below keep blank parts out of
            // the map.
            String city = TextUtils.isEmpty(address.getSubAdminArea()) ? "" : address.getSubAdminArea();
            String state = TextUtils.isEmpty(address.getAdminArea()) ? "" : address.getAdminArea();
            String resultAddress = "";

            HashMap<String, String> addressMap = new HashMap<>();

            Intrinsics.checkNotNull(city);
            if (city.length() > 0) {
                addressMap.put("city", city);
            }

            Intrinsics.checkNotNull(state);
            if (state.length() > 0) {
                addressMap.put("state", state);
            }

            String pincode = TextUtils.isEmpty(address.getPostalCode()) ? "" : address.getPostalCode();
            // JSON is built only from a non-empty map; otherwise resultAddress keeps its initial
            // "".
            resultAddress = addressMap.isEmpty() ? resultAddress : new Gson().toJson(addressMap);

            ConsultationSearchViewModel viewModel = this.viewModel;

            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");

                viewModel = null;
            }

            viewModel.setLocationAddress(resultAddress);

            ConsultationSearchViewModel viewModel2 = this.viewModel;

            if (viewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");

                viewModel2 = null;
            }

            viewModel2.setLocationPincode(pincode);
        }
    }

    /**
     * Success callback of the settings check; the response is ignored and the chain moves on to
     * fetchLastLocation.
     */
    private class SettingsSuccessConsumer extends Lambda implements Function1 {
        public final void onSettings(LocationSettingsResponse response) {
            ConsultationSearchActivity.access$fetchLastLocation(ConsultationSearchActivity.this);
        }

        @Override
        public Object invoke(Object response) {
            onSettings((LocationSettingsResponse) response);

            return Unit.INSTANCE;
        }

        SettingsSuccessConsumer() {
            super(1);
        }
    }

    /**
     * Passes null through, so handleLocation reports location unavailable.
     */
    private class CurrentLocationConsumer extends Lambda implements Function1 {
        public final void onLocation(Location location) {
            ConsultationSearchActivity.access$handleLocation(ConsultationSearchActivity.this, location);
        }

        @Override
        public Object invoke(Object location) {
            onLocation((Location) location);

            return Unit.INSTANCE;
        }

        CurrentLocationConsumer() {
            super(1);
        }
    }

    /**
     * Uses the last known fix when there is one; null leads to fetchCurrentLocation, so a device
     * with no cached fix still gets a fresh attempt.
     */
    private class LastLocationConsumer extends Lambda implements Function1 {
        public final void onLocation(Location location) {
            if (location != null) {
                ConsultationSearchActivity.access$handleLocation(ConsultationSearchActivity.this, location);
            } else {
                ConsultationSearchActivity.access$fetchCurrentLocation(ConsultationSearchActivity.this);
            }
        }

        @Override
        public Object invoke(Object location) {
            onLocation((Location) location);

            return Unit.INSTANCE;
        }

        LastLocationConsumer() {
            super(1);
        }
    }

    /**
     * Only a non-null address is forwarded to applyAddressToViewModel; null is dropped here.
     */
    private class GeocodeCallback extends Lambda implements Function1 {
        public final void onAddress(Address address) {
            if (address != null) {
                ConsultationSearchActivity.access$applyAddressToViewModel(ConsultationSearchActivity.this, address);
            }
        }

        @Override
        public Object invoke(Object address) {
            onAddress((Address) address);

            return Unit.INSTANCE;
        }

        GeocodeCallback() {
            super(1);
        }
    }

    /**
     * Receives each search result from the LiveData. Example: empty symptoms and empty
     * specialities show the no-result layout, while one speciality and no symptoms hides it.
     * Either way a new adapter is built from the result, so an empty result also clears the old
     * list.
     */
    private class SearchResultsConsumer extends Lambda implements Function1 {
        public final void onResults(ConsultationSearchResult results) {
            if (results.getSymptoms().getItems().isEmpty() && results.getSpecialities().getItems().isEmpty()) {
                ConsultationSearchActivity.this.showNoResultView();
            } else {
                ConsultationSearchActivity.access$hideNoResultView(ConsultationSearchActivity.this);
            }

            ActivityConsultationSearchBinding binding = ConsultationSearchActivity.access$getBinding$p(ConsultationSearchActivity.this);

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");

                binding = null;
            }

            RecyclerView searchResultList = binding.searchResultList;

            Intrinsics.checkNotNull(results);

            // The Function variants of the selection callbacks are used here, while
            // resetSearchView uses the Handler variants; both forward to the same private methods.
            searchResultList.setAdapter(new ConsultationSearchAdapter(results,
                    new SpecialitySelectedFunction(ConsultationSearchActivity.this),
                    new SymptomSelectedFunction(ConsultationSearchActivity.this)));
        }

        @Override
        public Object invoke(Object results) {
            onResults((ConsultationSearchResult) results);

            return Unit.INSTANCE;
        }

        SearchResultsConsumer() {
            super(1);
        }
    }

    /**
     * Runs when the delayed post fires; runOnUiThread executes at once when already on the UI
     * thread and otherwise queues the work to it.
     */
    private static final void postFocusSearchField(ConsultationSearchActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.runOnUiThread(() -> ConsultationSearchActivity.focusSearchFieldOnUi(this$0));
    }

    private static final void focusSearchFieldOnUi(ConsultationSearchActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        ActivityConsultationSearchBinding binding = this$0.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // Opens the keyboard on the search field without changing its text.
        FontUtils.showKeyboard(binding.searchInput);
    }
}
