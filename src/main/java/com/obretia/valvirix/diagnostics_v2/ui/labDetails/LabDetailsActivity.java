/*
 * Shows one lab's profile screen: name, logo, certificates, location, description, offered tests,
 * health packages and popular packages. Four lazy Koin delegates built in the constructor supply
 * the dependencies. loadData picks a lab id from the intent, starts the load on
 * LabDetailsViewModel and attaches observers; their callbacks fill the layout when lab details and
 * popular packages arrive. Error callbacks swap the main content for the API or network error
 * view. The view-all links open list screens that carry the lab id and name, and every list
 * adapter except the certificate one receives the same cart helper.
 */
package com.obretia.valvirix.diagnostics_v2.ui.labDetails;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;

import adapters.CertificateImagesAdapter;
import adapters.HealthPackagesAdapter;
import adapters.PopularPackagesAdapter;
import adapters.PopularTestsAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import baseui.BaseDiagnosticsActivity;

import cart.DiagnosticsCartHelper;

import com.obretia.valvirix.diagnostics_v2.ui.diagnosticPackage.packageListPage.PackagesListActivity;
import com.obretia.valvirix.diagnostics_v2.ui.search.HealthPackageSearchActivity;

import databinding.ActivityLabDetailsBinding;

import com.caldebex.valvirix.R;
import views.ViewExtensionsKt;

import filter.DiagnosticsFilterFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import utils.AppLogger;

import login.DiagnosticsLoginViewModel;

import models.LabCertificate;
import models.LabDetailsResponse;
import models.PopularPackageItem;
import models.PopularPackageResponse;

import base.ToolbarHelper;

import utils.DiagnosticsCommonUtil;
import utils.ImageBindingUtils;

import viewmodel.LabDetailsViewModel;

public final class LabDetailsActivity extends BaseDiagnosticsActivity {

    /**
     * Event name shared by both reporting calls of the tests view-all click and by their error log
     * tags.
     */
    private static final String FIREBASE_EVENT_TEST_OFFERED_VIEW_ALL_LAB_PAGE = "dia_TestOfferedViewAll_labPage";

    /**
     * Assigned in onCreate. Every method that touches a view depends on onCreate having run first.
     */
    private ActivityLabDetailsBinding binding;
    private final Lazy diagnosticsCommonUtilDelegate;
    private final Lazy diagnosticsCartHelperDelegate;
    private final Lazy viewModelDelegate;
    private final Lazy diagnosticsLoginViewModelDelegate;

    public LabDetailsActivity() {
        // Synchronized lazies lock on first read, so the common util and the cart helper are each
        // resolved only once, even if read from several threads.
        LazyThreadSafetyMode synchronizedMode = LazyThreadSafetyMode.SYNCHRONIZED;
        diagnosticsCommonUtilDelegate = LazyKt.lazy(synchronizedMode, new DiagnosticsCommonUtilProvider(this, null, null));
        diagnosticsCartHelperDelegate = LazyKt.lazy(synchronizedMode, new CartHelperProvider(this, null, null));
        // NONE skips locking, so the two view model delegates must only be read from a single
        // thread.
        LazyThreadSafetyMode noneMode = LazyThreadSafetyMode.NONE;
        viewModelDelegate = LazyKt.lazy(noneMode, new LabDetailsViewModelProvider(this, null, null, null));
        diagnosticsLoginViewModelDelegate = LazyKt.lazy(noneMode, new LoginViewModelProvider(this, null, null, null));
    }

    /**
     * Each getter unwraps its lazy. The first call resolves the dependency, and later calls return
     * the cached instance.
     */
    private DiagnosticsCommonUtil getDiagnosticsCommonUtil() {
        return (DiagnosticsCommonUtil) diagnosticsCommonUtilDelegate.getValue();
    }

    private DiagnosticsLoginViewModel getDiagnosticsLoginViewModel() {
        return (DiagnosticsLoginViewModel) diagnosticsLoginViewModelDelegate.getValue();
    }

    private LabDetailsViewModel getViewModel() {
        return (LabDetailsViewModel) viewModelDelegate.getValue();
    }

    private DiagnosticsCartHelper getDiagnosticsCartHelper() {
        return (DiagnosticsCartHelper) diagnosticsCartHelperDelegate.getValue();
    }

    @Override
    @SuppressLint("CommitTransaction")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before the toolbar setup below and before any other method
        // touches a view.
        binding = (ActivityLabDetailsBinding) DataBindingUtil.setContentView(this, R.layout.activity_lab_details);
        ToolbarHelper.setupToolbar(this, binding.toolbar, null, R.drawable.ic_arrow_back_new);
        ActionBar actionBar = getSupportActionBar();
        // Elevation 0 removes the action bar shadow. This is skipped when no support action bar
        // has been set.
        if (actionBar != null) {
            actionBar.setElevation(0.0F);
        }
        // Only done on first creation. After recreation the fragment manager restores the filter
        // fragment itself, so adding it again would put a second copy in the frame.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, new DiagnosticsFilterFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than search goes straight to the superclass. Search opens the search
        // screen first and then reports the click.
        if (item.getItemId() == R.id.search) {
            startActivity(new Intent(this, HealthPackageSearchActivity.class));
            // Each reporting call has its own try, so a failure is only logged and does not stop
            // the other call. The search screen has already been started by this point.
            try {
                getAnalyticsHelper().commonDiagnosticsRevampClickEvent("dia_Search_labPage", "Individual Lab Page");
            } catch (Exception e) {
                AppLogger.getInstance()
                        .logError("commonDiagnosticsRevampClickEventdia_Search_labPage", e.getMessage(), e);
            }
            try {
                getClickEventHelper().commonDiagnosticsRevampClickEvent("dia_Search_labPage", "Individual Lab Page");
            } catch (Exception e) {
                AppLogger.getInstance()
                        .logError("commonDiagnosticsRevampClickEventdia_Search_labPage", e.getMessage(), e);
            }
        }
        // Reached for the search item as well, so the superclass still sees every selection.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the location name on every resume rather than once in onCreate, so the shown
        // name follows whatever the util holds when the screen returns.
        updateSubtitle();
    }

    /**
     * Reads the lab id from the intent extras or from the deep link path parameters and starts
     * loading the lab details. Without either, the empty result layout is shown.
     */
    @Override
    protected void loadData() {
        LabDetailsViewModel viewModel = getViewModel();
        // Progress bar state is bound to the view model and to the cart's loading data and items
        // before any load starts.
        bindLoadingState(
                viewModel,
                binding.progressBar,
                getDiagnosticsCartHelper().getLoadingLiveData(),
                getDiagnosticsCartHelper().getCartItems()
        );
        // An explicit LAB_ID extra wins over deep link path parameters when both are present. The
        // 0 default only applies if the extra holds a non-int value.
        if (getIntent().hasExtra("LAB_ID")) {
            getViewModel().loadLabDetails(getIntent().getIntExtra("LAB_ID", 0));
            observeLabDetails();
        } else if (getIntent().hasExtra("extraPathParams")) {
            ArrayList<String> pathParams = getIntent().getStringArrayListExtra("extraPathParams");
            // A null or empty list starts no load and does not show the empty layout; the
            // observers are still attached below.
            if (pathParams != null && !pathParams.isEmpty()) {
                // Only the first path parameter is used. A non-numeric id shows the empty result
                // layout instead of loading.
                String labId = pathParams.get(0);
                if (labId != null) {
                    try {
                        // Example: path parameters ["42", "x"] parse the first entry to 42 and
                        // load that lab. ["abc"] throws NumberFormatException, and the empty
                        // layout appears instead.
                        getViewModel().loadLabDetails(Integer.parseInt(labId));
                    } catch (NumberFormatException e) {
                        ViewExtensionsKt.setVisible(binding.layoutEmptyResult, true);
                    }
                }
            }
            observeLabDetails();
        } else {
            // Neither source is present: nothing loads and no observers are attached.
            ViewExtensionsKt.setVisible(binding.layoutEmptyResult, true);
        }
    }

    @Override
    public void onApiError(boolean isApiError) {
        // An API error hides the app bar and main content and shows the error view. Clearing the
        // error reverses all three.
        ViewExtensionsKt.setVisible(binding.homeApiErrorView, isApiError);
        ViewExtensionsKt.setVisible(binding.appBar, !isApiError);
        ViewExtensionsKt.setVisible(binding.mainLayout, !isApiError);
    }

    @Override
    public void onNetworkError(boolean isNetworkError) {
        // Same swap as onApiError, but using the network error view.
        ViewExtensionsKt.setVisible(binding.homeNetworkErrorView, isNetworkError);
        ViewExtensionsKt.setVisible(binding.appBar, !isNetworkError);
        ViewExtensionsKt.setVisible(binding.mainLayout, !isNetworkError);
    }

    @Override
    public void showMessage(String message) {
        // Messages appear as a snackbar anchored on the parent layout.
        getDiagnosticsCommonUtil().showSnackbar(binding.parentLayout, message);
    }

    /**
     * Observing the login related live data using the diagnostics login view model and data
     * for the UI using the lab details view model
     */
    private void observeLabDetails() {
        LabDetailsViewModel viewModel = getViewModel();
        // Links login state to this view model, passing false for both flags. When a retry is
        // triggered, RetryLoadAction calls retry on the same instance that is observed below.
        DiagnosticsLoginViewModel.observeLoginState(
                getDiagnosticsLoginViewModel(),
                getViewModel(),
                false,
                false,
                new RetryLoadAction(viewModel)
        );
        // Both observers are tied to this activity's lifecycle. They deliver only while it is
        // started and are removed on destroy. Each one wraps a function that forwards to a private
        // handler through the static dispatchers below.
        viewModel.getLabDetailsLiveData().observe(this, new LiveDataObserverWrapper(new LabDetailsObserver(this)));
        viewModel.getPopularPackagesLiveData().observe(this, new LiveDataObserverWrapper(new PopularPackagesObserver(this)));
    }

    /**
     * These static entry points let the observer classes in this package reach the private
     * handlers.
     */
    public static void dispatchLabDetails(LabDetailsActivity activity, LabDetailsResponse labDetails) {
        activity.onLabDetailsAvailable(labDetails);
    }

    public static void dispatchPopularPackages(LabDetailsActivity activity, PopularPackageResponse popularPackages) {
        activity.onPopularPackagesAvailable(popularPackages);
    }

    /**
     * Initializing the UI using the lab details received from the server and wiring the
     * view all links of the tests and packages sections
     */
    private void onLabDetailsAvailable(LabDetailsResponse labDetails) {
        // Hides both error views and restores the app bar and content, undoing any earlier error
        // state once data arrives.
        View apiErrorView = findViewById(R.id.home_api_error_view);
        ViewExtensionsKt.setVisible(apiErrorView, false);
        View networkErrorView = findViewById(R.id.home_network_error_view);
        ViewExtensionsKt.setVisible(networkErrorView, false);
        ViewExtensionsKt.setVisible(binding.appBar, true);
        ViewExtensionsKt.setVisible(binding.mainLayout, true);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(labDetails.getLabInfo().getLabName());
        }
        LabDetailsActivity activity = this;
        ViewExtensionsKt.setVisible(binding.lytLabDetails, true);
        binding.txtLabName.setText(labDetails.getLabInfo().getLabName());
        // Glide loads the logo asynchronously, with the request tied to the logo view.
        com.bumptech.glide.Glide.with(binding.companyLogo).load(labDetails.getLabInfo().getLogoUrl()).into(binding.companyLogo);

        List<LabCertificate> certificates = labDetails.getLabInfo().getCertificates();
        // Both certificate views hide together for a null or empty list, so neither keeps content
        // from an earlier emission.
        if (certificates != null && !certificates.isEmpty()) {
            ViewExtensionsKt.setVisible(binding.recyclerCertificateImages, true);
            ViewExtensionsKt.setVisible(binding.txtCertificateNames, true);
            binding.recyclerCertificateImages.setAdapter(new CertificateImagesAdapter(certificates));
            // A limit of -1 joins every certificate, so the "..." truncation never applies.
            // Example: names "A", null, "B" give "A, , B".
            binding.txtCertificateNames.setText(
                    CollectionsKt.joinToString(certificates, ", ", "", "", -1, "...", CertificateNameMapper.INSTANCE));
        } else {
            ViewExtensionsKt.setVisible(binding.recyclerCertificateImages, false);
            ViewExtensionsKt.setVisible(binding.txtCertificateNames, false);
        }
        binding.txtLocation.setText(labDetails.getLabInfo().getLocation());
        binding.txtDescription.setText(labDetails.getLabInfo().getDescription());
        // Called after setText, so it works on the description that was just set.
        ImageBindingUtils.addReadMore(
                activity,
                binding.txtDescription,
                5,
                getString(R.string.text_read_more),
                true,
                getAnalyticsHelper(),
                getClickEventHelper(),
                "Individual Lab Page",
                true
        );

        // The tests section shows only when there is at least one test. The title's visibility
        // follows getShowTitle whatever its text.
        if (!labDetails.getPopularTests().getItems().isEmpty()) {
            ViewExtensionsKt.setVisible(binding.layoutPopularTests, true);
            binding.txtTestsOfferedTitle.setText(labDetails.getPopularTests().getTitle());
            ViewExtensionsKt.setVisible(binding.txtTestsOfferedTitle, labDetails.getPopularTests().getShowTitle());
            CharSequence viewAllText = labDetails.getPopularTests().getViewAllText();
            // View-all shows only for non-empty text, and its final visibility is then whatever
            // getShowViewAll returns, because the second setVisible overrides the first. Example:
            // text "See all" with showViewAll false ends hidden.
            if (viewAllText != null && viewAllText.length() != 0) {
                ViewExtensionsKt.setVisible(binding.txtTestsOfferedViewAll, true);
                binding.txtTestsOfferedViewAll.setText(labDetails.getPopularTests().getViewAllText());
                ViewExtensionsKt.setVisible(binding.txtTestsOfferedViewAll, labDetails.getPopularTests().getShowViewAll());
            } else {
                ViewExtensionsKt.setVisible(binding.txtTestsOfferedViewAll, false);
            }
            // A missing lab id becomes 0, both for the adapter and for the view-all extras.
            Number labId = labDetails.getLabInfo().getLabId();
            binding.recyclerTestsOffered.setAdapter(new PopularTestsAdapter(
                    labDetails.getPopularTests().getItems(),
                    getDiagnosticsCartHelper(),
                    labId != null ? labId.intValue() : 0
            ));
            // The lab id and name are read from labDetails when the link is clicked, not when the
            // listener is set.
            binding.txtTestsOfferedViewAll.setOnClickListener(view -> {
                // LabTestListPage, by its name: the lab tests screens are built apart from this one
                Intent intent = new Intent().setClassName(activity, "com.obretia.valvirix.diagnostics_v2.ui.labTest.labTestListPage.LabTestListPage");
                Number id = labDetails.getLabInfo().getLabId();
                intent.putExtra("LAB_ID", id != null ? id.intValue() : 0);
                intent.putExtra("LAB_NAME", labDetails.getLabInfo().getLabName());
                activity.startActivity(intent);
                // Reporting happens after navigation. Each call is guarded, so a failure is only
                // logged.
                try {
                    activity.getAnalyticsHelper().commonDiagnosticsRevampClickEvent(FIREBASE_EVENT_TEST_OFFERED_VIEW_ALL_LAB_PAGE, "Individual Lab Page");
                } catch (Exception e) {
                    AppLogger.getInstance().logError("commonDiagnosticsRevampClickEvent" + FIREBASE_EVENT_TEST_OFFERED_VIEW_ALL_LAB_PAGE, e.getMessage(), e);
                }
                try {
                    activity.getClickEventHelper().commonDiagnosticsRevampClickEvent(FIREBASE_EVENT_TEST_OFFERED_VIEW_ALL_LAB_PAGE, "Individual Lab Page");
                } catch (Exception e) {
                    AppLogger.getInstance().logError("commonDiagnosticsRevampClickEvent" + FIREBASE_EVENT_TEST_OFFERED_VIEW_ALL_LAB_PAGE, e.getMessage(), e);
                }
            });
        } else {
            ViewExtensionsKt.setVisible(binding.layoutPopularTests, false);
        }

        // Same rules as the tests section: hidden when empty, view-all visibility decided first by
        // its text and then by getShowViewAll, and a missing id sent as 0.
        if (!labDetails.getHealthPackages().getItems().isEmpty()) {
            ViewExtensionsKt.setVisible(binding.layoutHealthPackages, true);

            binding.txtPackageOfferedTitle.setText(labDetails.getHealthPackages().getTitle());
            ViewExtensionsKt.setVisible(binding.txtPackageOfferedTitle, labDetails.getHealthPackages().getShowTitle());
            CharSequence viewAllText = labDetails.getHealthPackages().getViewAllText();
            if (viewAllText != null && viewAllText.length() != 0) {
                ViewExtensionsKt.setVisible(binding.txtPackageOfferedViewAll, true);
                binding.txtPackageOfferedViewAll.setText(labDetails.getHealthPackages().getViewAllText());
                ViewExtensionsKt.setVisible(binding.txtPackageOfferedViewAll, labDetails.getHealthPackages().getShowViewAll());
            } else {
                ViewExtensionsKt.setVisible(binding.txtPackageOfferedViewAll, false);
            }

            Number labId = labDetails.getLabInfo().getLabId();
            binding.recyclerPackageOffered.setAdapter(new HealthPackagesAdapter(
                    labDetails.getHealthPackages().getItems(),
                    getDiagnosticsCartHelper(),
                    labId != null ? labId.intValue() : 0
            ));
            // Unlike the tests link, this click starts PackagesListActivity directly and reports
            // no event.
            binding.txtPackageOfferedViewAll.setOnClickListener(view -> {
                Intent intent = new Intent(activity, PackagesListActivity.class);
                Number id = labDetails.getLabInfo().getLabId();
                intent.putExtra("LAB_ID", id != null ? id.intValue() : 0);
                intent.putExtra("LAB_NAME", labDetails.getLabInfo().getLabName());
                activity.startActivity(intent);
            });
        } else {
            ViewExtensionsKt.setVisible(binding.layoutHealthPackages, false);
        }
    }

    /**
     * Initializing the UI using the lab packages details received from the server
     */
    private void onPopularPackagesAvailable(PopularPackageResponse popularPackages) {
        // Shown first and hidden again below if the check fails, so an empty response always ends
        // hidden.
        ViewExtensionsKt.setVisible(binding.layoutPopularPackages, true);
        List<PopularPackageItem> packageList = popularPackages.getPackageList();
        // Visibility depends only on the first item's packages, while the adapter still gets the
        // full list. Example: if the first item has no packages, the section is hidden even when
        // later items have some.
        PopularPackageItem firstItem = packageList != null ? CollectionsKt.firstOrNull(packageList) : null;
        Collection<?> packages = firstItem != null ? firstItem.getPackages() : null;
        if (packages == null || packages.isEmpty()) {
            ViewExtensionsKt.setVisible(binding.layoutPopularPackages, false);
            return;
        }
        binding.txtPopularPackageTitle.setText(popularPackages.getTitle());
        ViewExtensionsKt.setVisible(binding.txtPopularPackageTitle, popularPackages.getShowTitle());
        List<PopularPackageItem> packageItems = popularPackages.getPackageList();
        // The package list is read a second time and checked for null again before it reaches the
        // adapter.
        if (packageItems != null) {
            binding.recyclerPopularPackages.setAdapter(
                    new PopularPackagesAdapter(packageItems, getDiagnosticsCartHelper(), getSupportFragmentManager()));
        }
    }

    /**
     * Shows the location name provided by the common util
     */
    private void updateSubtitle() {
        // Shows whatever name the common util holds at the moment onResume calls this.
        binding.txtLocationName.setText(getDiagnosticsCommonUtil().getLocationName());
    }
}
