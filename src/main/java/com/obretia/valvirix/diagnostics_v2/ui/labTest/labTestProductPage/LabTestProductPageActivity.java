/*
 * Shows one lab test's product page and keeps it in step with the view model and cart. On creation
 * it reads the test name from the launch intent, runs a login check that may add the test to the
 * cart and reloads data, then subscribes to product details, popular tests and popular packages.
 * Each details update records the test id, binds the test, offers and lab sections, and
 * re-subscribes the cart observer for the new lab count. Collaborators come from Koin through lazy
 * delegates, and the small observer and navigator classes call back through the static accessors
 * declared here.
 */
package com.obretia.valvirix.diagnostics_v2.ui.labTest.labTestProductPage;

import baseui.BaseDiagnosticsActivity;

import adapters.OffersAdapter;
import adapters.PopularPackagesAdapter;
import adapters.PopularTestsAdapter;

import utils.AppLogger;
import util.WebEngageHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cart.DiagnosticsCartHelper;

import com.obretia.valvirix.base.font.LatoTextView;
import com.obretia.valvirix.diagnostics_v2.ui.diagnosticPackage.packageDetailsPage.PackageDetailsPage;

import databinding.ActivityLabTestProductPageBinding;
import databinding.CoverageBinding;
import databinding.DescriptionBinding;
import bindings.OffersSectionBinding;

import com.caldebex.valvirix.R;
import diagnostics.PackageViewExtensionsKt;
import views.ViewExtensionsKt;

import filter.DiagnosticsFilterFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import lablist.LabTestAdapter;

import login.DiagnosticsLoginViewModel;

import models.PopularPackageItem;
import models.PopularPackageDetails;
import models.PopularPackageResponse;
import models.PopularTestResponse;
import models.ProductDetails;
import models.PriceItem;
import models.TestExtras;
import models.TestItem;
import models.TestPreparation;
import models.TestPricing;

import pincode.PincodeDialogConfig;

import base.ToolbarHelper;

import utils.AdditionalInfoAdapter;
import utils.DiagnosticsCommonUtil;
import utils.ImageBindingUtils;

import viewmodel.LabTestProductViewModel;

public final class LabTestProductPageActivity extends BaseDiagnosticsActivity implements PincodeDialogConfig.Listener {
    /**
     * Set by the data-binding inflation in onCreate; every view access in this class relies on
     * onCreate having run first.
     */
    private ActivityLabTestProductPageBinding binding;
    private final Lazy viewModel$delegate;
    private final Lazy diagnosticsCartHelper$delegate;
    private final Lazy diagnosticsCommonUtil$delegate;
    private final Lazy diagnosticsLoginViewModel$delegate;
    private final LabTestAdapter adapter;
    private FunctionObserverWrapper cartStateObserver;

    public LabTestProductPageActivity() {
        // View-model lazies use NONE mode, which does no locking, while the cart helper and common
        // util lazies lock on first access; each delegate resolves its object on the first
        // getValue and returns the cached one afterwards.
        LazyThreadSafetyMode noneMode = LazyThreadSafetyMode.NONE;
        viewModel$delegate = LazyKt.lazy(noneMode, new ProductViewModelFactory(this, null, null, null));
        LazyThreadSafetyMode synchronizedMode = LazyThreadSafetyMode.SYNCHRONIZED;
        diagnosticsCartHelper$delegate = LazyKt.lazy(synchronizedMode, new CartHelperFactory(this, null, null));
        diagnosticsCommonUtil$delegate = LazyKt.lazy(synchronizedMode, new CommonUtilFactory(this, null, null));
        diagnosticsLoginViewModel$delegate = LazyKt.lazy(noneMode, new LoginViewModelFactory(this, null, null, null));
        // One adapter is reused for the life of the page; RelatedTestsObserver swaps its items and
        // onViewMoreClicked refreshes it.
        adapter = new LabTestAdapter();
    }

    /**
     * These static accessors let the observer and navigator classes in this package reach this
     * activity's private state and methods.
     */
    public static final void onCartCountChanged(LabTestProductPageActivity activity, int count) {
        activity.updateCartState(count);
    }

    public static final LabTestAdapter getAdapter(LabTestProductPageActivity activity) {
        return activity.adapter;
    }

    public static final ActivityLabTestProductPageBinding getBinding(LabTestProductPageActivity activity) {
        return activity.binding;
    }

    public static final LabTestProductViewModel getViewModelFor(LabTestProductPageActivity activity) {
        return activity.getViewModel();
    }

    public static final void openPackageDetails(LabTestProductPageActivity activity, PopularPackageDetails details) {
        activity.navigateToPackageDetails(details);
    }

    public static final void showPopularPackages(LabTestProductPageActivity activity, PopularPackageResponse response) {
        activity.packageListObserver(response);
    }

    public static final void showPopularTests(LabTestProductPageActivity activity, PopularTestResponse response) {
        activity.testListObserver(response);
    }

    public static final void showProductDetails(LabTestProductPageActivity activity, ProductDetails details) {
        activity.bindProductDetails(details);
    }

    /**
     * Called with the lab count on every details update. The previous cart observer is replaced,
     * and the new one follows the activity lifecycle, so it is removed when the page is destroyed.
     */
    private final void updateCartState(int count) {
        // Without removing the earlier observer, each details update would add another one, and
        // every registered observer would set the badges from its own captured count.
        LiveData cartState = getCartHelper().getCartState();
        if (cartStateObserver != null) {
            cartState.removeObserver(cartStateObserver);
        }
        CartStateObserver observer = new CartStateObserver(count, this);
        cartStateObserver = new FunctionObserverWrapper(observer);
        // With the activity as lifecycle owner, LiveData hands the latest cart state to the new
        // observer once the activity is at least started, so the badges reflect the new count
        // without waiting for a cart change.
        cartState.observe(this, cartStateObserver);
    }

    private final void bindPincodeListener() {
        LabTestProductPageActivity activity = this;
        binding.pincode.tvChangePincode.setOnClickListener(view -> onPincodeChangeClicked(activity, view));
    }

    private static final void onPincodeChangeClicked(LabTestProductPageActivity activity, View view) {
        // Opens the pincode dialog preloaded with the saved pincode; only the first callback does
        // any work, passing its flag to onPincodeChanged, while the other two just return Unit.
        PincodeDialogConfig dialogFragment = new PincodeDialogConfig(false, false, (Function1<Boolean, Unit>) changed -> {
            activity.onPincodeChanged(changed);
            return Unit.INSTANCE;
        }, (Function2<String, String, Unit>) (first, second) -> Unit.INSTANCE, (Function2<Object, Object, Unit>) (detail, estimate) -> Unit.INSTANCE,
                false, activity.getCommonUtil().getSavedPincode(), null);
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(dialogFragment, activity.getString(R.string.text_pin_code_selection_popup_dialog));
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved, at the cost of the transaction not surviving a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private final DiagnosticsCommonUtil getCommonUtil() {
        return (DiagnosticsCommonUtil) diagnosticsCommonUtil$delegate.getValue();
    }

    private final DiagnosticsLoginViewModel getLoginViewModel() {
        return (DiagnosticsLoginViewModel) diagnosticsLoginViewModel$delegate.getValue();
    }

    private final LabTestProductViewModel getViewModel() {
        return (LabTestProductViewModel) viewModel$delegate.getValue();
    }

    private final void navigateToPackageDetails(PopularPackageDetails details) {
        // Package details are handed over only by name, under the package_name extra.
        Intent intent = new Intent(this, PackageDetailsPage.class);
        intent.putExtra("package_name", details.getPackageName());
        startActivity(intent);
    }

    private final void packageListObserver(PopularPackageResponse details) {
        // A null response leaves the popular-packages section exactly as it was.
        if (details != null) {
            ActivityLabTestProductPageBinding binding = this.binding;
            LinearLayout llPopularPackages = binding.llPopularPackages;
            ViewExtensionsKt.setVisible(llPopularPackages, true);
            TextView titleView = binding.tvPopulerPackages;
            String title = details.getTitle();
            // A missing title falls back to the default string resource.
            titleView.setText(title == null ? getString(R.string.popular_packages_for_you) : title);
            LatoTextView subtitleView = binding.tvPopulerPackages;
            PackageViewExtensionsKt.applyTitleStyle(subtitleView, details.getTitleStyle());
            // Flattens the packages of every group into one list in group order, skipping groups
            // without packages; for example, groups holding 2 and 3 packages give 5 adapter items.
            ArrayList<PopularPackageDetails> offers = new ArrayList<>();
            Iterable groups = details.getPackageList();
            if (groups != null) {
                for (PopularPackageItem group : (Iterable<PopularPackageItem>) groups) {
                    List<PopularPackageDetails> items = group.getPackages();
                    if (items != null) {
                        List<PopularPackageDetails> copy = CollectionsKt.toList(items);
                        if (copy != null) {
                            offers.addAll(copy);
                        }
                    }
                }
            }
            // A new adapter is set on each update; the bound navigator reference is what lets the
            // adapter open package details.
            binding.rvPopularPackages.setAdapter(new PopularPackagesAdapter(offers, getCartHelper(),
                    new PackageDetailsNavigator(this), "Test Details Page", ""));
        }
    }

    private final void testListObserver(PopularTestResponse details) {
        // A null response leaves the section as it was; unlike the packages section, the title is
        // set as given, with no fallback string.
        if (details != null) {
            ActivityLabTestProductPageBinding binding = this.binding;
            LinearLayout llPopularTest = binding.llPopularTest;
            ViewExtensionsKt.setVisible(llPopularTest, true);
            binding.tvPopulerTest.setText(details.getTitle());
            LatoTextView subtitleView = binding.tvPopulerTest;
            PackageViewExtensionsKt.applyTitleStyle(subtitleView, details.getTitleStyle());
            binding.rvPopularTests.setAdapter(new PopularTestsAdapter(details.getData().getTests(), getCartHelper(), "Test Details Page"));
        }
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    private final void bindProductDetails(ProductDetails details) {
        ActivityLabTestProductPageBinding binding = this.binding;
        ViewExtensionsKt.setVisible(binding.nsvParentLayout, true);
        List<TestItem> tests = details.getTests();
        if (tests != null) {
            // firstOrNull gives null for an empty list, which skips every test-level section
            // below.
            TestItem test = CollectionsKt.firstOrNull(tests);
            if (test != null) {
                ImageView ivTestIcon = binding.ivTestIcon;
                ImageBindingUtils.loadImage(ivTestIcon, test.getImage());
                binding.tvTestName.setText(test.getName());
                binding.tvTestType.setText("Type: " + test.getType());
                LabTestProductPageActivity activity = this;
                // Book Now is attached on every bind; the click adds the view model's current test
                // id to the cart.
                binding.tvBookNow.setOnClickListener(view -> onBookNowClicked(activity, view));
                TestPreparation preparation = test.getPreparation();
                if (preparation != null) {
                    CoverageBinding coverage = binding.coverage;
                    ViewExtensionsKt.setVisible(coverage.getRoot(), true);
                    coverage.tvCovidBody.setText(preparation.getTitle());
                    List<String> prepItems = preparation.getItems();
                    if (prepItems != null) {
                        // The preparation items are joined into one text by formatList; when there
                        // are none, the previous text stays.
                        coverage.tvTestIncluded.setText(PackageViewExtensionsKt.formatList(prepItems));
                    }
                }
                String description = test.getDescription();
                if (description != null) {
                    DescriptionBinding descriptionBinding = binding.description;
                    ViewExtensionsKt.setVisible(descriptionBinding.getRoot(), true);
                    LatoTextView content = descriptionBinding.tvDescriptionContent;
                    content.setText(description);
                    Context context = content.getContext();
                    String readMore = getString(R.string.text_read_more);
                    // Attaches the read-more control to the description with the read-more string
                    // and both analytics helpers, tagged with the page name.
                    ImageBindingUtils.addReadMore(context, content, 5, readMore, true, getAnalyticsHelper(),
                            getClickEventHelper(), "Test Details Page", true);
                    PackageViewExtensionsKt.enableLinkClicks(descriptionBinding.tvDescriptionContent);
                }
                TestPricing pricing = test.getPricing();
                if (pricing != null) {
                    ViewExtensionsKt.setVisible(binding.cvBottomLayout, true);
                    binding.tvPrice.setText(pricing.getPrice());
                    binding.tvDiscout.setText(pricing.getDiscount());
                }
                TestExtras extras = test.getExtras();
                if (extras != null) {
                    ViewExtensionsKt.setVisible(binding.llAdditional, true);
                    binding.tvModeValue.setText(extras.getTitle());
                    Map attributes = extras.getAttributes();
                    // The additional-info list gets an adapter only when there is at least one
                    // attribute; otherwise it keeps whatever it showed before.
                    if (!attributes.isEmpty()) {
                        binding.rvAdditionalInfo.setAdapter(new AdditionalInfoAdapter(attributes, "Test Details Page"));
                    }
                }
            }
        }
        // Offers appear only when the cart block has a non-empty collection; the list shows at
        // most the first two, and View All passes the full collection to showOffers.
        if (details.getCart() != null) {
            Collection collection = details.getCart().getCollection();
            if (collection != null && !collection.isEmpty()) {
                OffersSectionBinding offers = this.binding.offers;
                ViewExtensionsKt.setVisible(offers.getRoot(), true);
                ImageBindingUtils.loadImageWithPlaceholder(offers.ivOffersForYou, details.getCart().getImage(), R.drawable.lab_offer_icon);
                offers.tvOfferTitle.setText(details.getCart().getTitle());
                LatoTextView viewAll = offers.tvOfferViewAll;
                ViewExtensionsKt.setVisible(viewAll, details.getCart().isVisible());
                viewAll.setText(details.getCart().getViewAllText());
                LabTestProductPageActivity activity = this;
                viewAll.setOnClickListener(view -> onViewAllOffersClicked(activity, details, view));
                offers.rvOffers.setAdapter(new OffersAdapter(CollectionsKt.take(details.getCart().getCollection(), 2)));
            }
        }
        LinearLayout llAvailableAt = binding.llAvailableAt;
        ViewExtensionsKt.setVisible(llAvailableAt, true);
        Integer labCount = details.getCount();
        // Lab availability example: a count of 0 or null shows the no-labs text; 1 or 2 shows the
        // list without View More; 3 or more also shows View More.
        ViewExtensionsKt.setVisible(binding.tvNoLabsAvailable, (labCount != null ? labCount.intValue() : 0) == 0);
        Integer listCount = details.getCount();
        ViewExtensionsKt.setVisible(binding.rvLabList, (listCount != null ? listCount.intValue() : 0) > 0);
        Integer moreCount = details.getCount();
        ViewExtensionsKt.setVisible(binding.tvViewMore, (moreCount != null ? moreCount.intValue() : 0) > 2);
        binding.rvLabList.setAdapter(adapter);
        LiveData relatedTests = getViewModel().getRelatedTests();
        // The related-tests observer captures this details value, so its View More label uses this
        // update's lab count.
        RelatedTestsObserver observer = new RelatedTestsObserver(binding, this, details, llAvailableAt);
        relatedTests.observe(this, new FunctionObserverWrapper(observer));
        LabTestProductPageActivity activity = this;
        binding.tvViewMore.setOnClickListener(view -> onViewMoreClicked(activity, view));
    }

    /**
     * Adds the viewed test to the cart first and only then logs analytics; the tracking path
     * differs for pages opened from the covid flow.
     */
    private static final void onBookNowClicked(LabTestProductPageActivity activity, View view) {
        DiagnosticsCartHelper.addToCart(activity.getCartHelper(), activity.getViewModel().getTestId(), 0, 2, null);
        if (activity.getViewModel().isFromCovid()) {
            try {
                WebEngageHelper webEngageHelper = activity.getClickEventHelper();
                String pincode = activity.getCommonUtil().getCurrentPincode();
                ProductDetails details = (ProductDetails) activity.getViewModel().getProductDetails().getValue();
                PriceItem price;
                Number amount;
                String amountText;
                // Any missing link from details to final price gives an empty amount text, and the
                // product name below falls back the same way; for example, a null price item
                // yields "".
                if (details == null || (price = details.getPrice()) == null || (amount = price.getFinalPrice()) == null
                        || (amountText = amount.toString()) == null) {
                    amountText = "";
                }
                ProductDetails currentDetails = (ProductDetails) activity.getViewModel().getProductDetails().getValue();
                List<TestItem> tests;
                TestItem firstTest;
                String productName;
                if (currentDetails == null || (tests = currentDetails.getTests()) == null
                        || (firstTest = CollectionsKt.firstOrNull(tests)) == null || (productName = firstTest.getName()) == null) {
                    productName = "";
                }
                webEngageHelper.trackBookNow("dia_BookNow_CovidPDP", "Test Details Page", productName, amountText, pincode);
            } catch (Exception e) {
                // Tracking failures are only logged, so they never interrupt the add-to-cart that
                // has already happened.
                AppLogger.getInstance().logError("commonDiagnosticsRevampClickEventdia_Add to Cart_testPDP", e.getMessage(), e);
            }
        } else {
            // Each analytics call has its own try, so a failure in the first still lets the second
            // run.
            try {
                activity.getAnalyticsHelper().commonDiagnosticsRevampClickEvent("dia_Add to Cart_testPDP", "Test Details Page");
            } catch (Exception e) {
                AppLogger.getInstance().logError("commonDiagnosticsRevampClickEventdia_Add to Cart_testPDP", e.getMessage(), e);
            }
            try {
                activity.getClickEventHelper().commonDiagnosticsRevampClickEvent("dia_Add to Cart_testPDP", "Test Details Page");
            } catch (Exception e) {
                AppLogger.getInstance().logError("commonDiagnosticsRevampClickEventdia_Add to Cart_testPDP", e.getMessage(), e);
            }
        }
    }

    private static final void onViewAllOffersClicked(LabTestProductPageActivity activity, ProductDetails details, View view) {
        // Offers open only when a view is passed, but both analytics events are logged either way.
        if (view != null) {
            DiagnosticsCommonUtil commonUtil = activity.getCommonUtil();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            commonUtil.showOffers(fragmentManager, details.getCart().getCollection());
        }
        try {
            activity.getAnalyticsHelper().commonDiagnosticsRevampClickEvent("dia_Offers_viewall_testPDP", "Test Details Page");
        } catch (Exception e) {
            AppLogger.getInstance().logError("commonDiagnosticsRevampClickEvent_dia_Offers_viewall_testPDP", e.getMessage(), e);
        }
        try {
            activity.getClickEventHelper().commonDiagnosticsRevampClickEvent("dia_Offers - view all_testPDP", "Test Details Page");
        } catch (Exception e) {
            AppLogger.getInstance().logError("commonDiagnosticsRevampClickEvent_dia_Offers - view all_testPDP", e.getMessage(), e);
        }
    }

    // Toggles between the short and the full lab list.
    private static final void onViewMoreClicked(LabTestProductPageActivity activity, View view) {
        // Flips the show-more flag; a null flag stays null, so nothing toggles until the view
        // model gives it a value. RelatedTestsObserver reads this flag the next time it receives
        // related tests.
        MutableLiveData<Boolean> showMoreState = activity.getViewModel().getShowMoreState();
        Boolean value = (Boolean) activity.getViewModel().getShowMoreState().getValue();
        showMoreState.setValue(value != null ? Boolean.valueOf(!value.booleanValue()) : null);
        // The full refresh redraws the lab list right away with whatever items the adapter holds.
        activity.adapter.notifyDataSetChanged();
    }

    private final DiagnosticsCartHelper getCartHelper() {
        return (DiagnosticsCartHelper) diagnosticsCartHelper$delegate.getValue();
    }

    @Override
    public void onPincodeChanged(boolean isNetworkConnected) {
        binding.pincode.tvPincode.setText(getCommonUtil().getLocationName());
        LabTestProductViewModel.reloadForPincode(getViewModel(), null, 1, null);
    }

    @Override
    public void onNetworkError(boolean isNetworkError) {
        // A network error swaps the scroll content for the network error view; false restores the
        // content.
        ViewExtensionsKt.setVisible(binding.nsvParentLayout, !isNetworkError);
        ViewExtensionsKt.setVisible(binding.confirmationNetworkErrorView, isNetworkError);
    }

    @Override
    public void observeViewModel() {
        LabTestProductViewModel viewModel = getViewModel();
        // Loading and error state are taken from the cart helper, so the progress bar bound
        // through the base class follows cart operations.
        bindLoadingState(viewModel, binding.progressBar, getCartHelper().getLoadingLiveData(), getCartHelper().getErrorLiveData());
        binding.pincode.tvPincode.setText(getCommonUtil().getLocationName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_lab_test_product_page);
        // binding must be assigned before anything below, since every later step reaches views
        // through it.
        this.binding = (ActivityLabTestProductPageBinding) contentView;
        Toolbar toolbar = binding.toolBar;
        String title = getResources().getString(R.string.test_details);
        ToolbarHelper.setupToolbar(this, toolbar, title, null);
        // The change-pincode link starts hidden here; its click listener is still attached later
        // in onCreate.
        ViewExtensionsKt.setVisible(binding.pincode.tvChangePincode, false);
        Intent intent = getIntent();
        // Test name precedence: a TEST_NAME extra wins, and the covid flag is read only alongside
        // it; otherwise the first extraPathParams entry is used; with neither, the empty-result
        // layout is shown. A null intent skips all three.
        if (intent != null) {
            if (intent.hasExtra("TEST_NAME")) {
                LabTestProductViewModel viewModel = getViewModel();
                BaseBundle extras = getIntent().getExtras();
                String testName = extras != null ? extras.getString("TEST_NAME") : null;
                if (testName == null) {
                    // A TEST_NAME extra that exists but holds null becomes an empty name.
                    testName = "";
                }
                viewModel.setTestName(testName);
                Bundle covidExtras = getIntent().getExtras();
                getViewModel().setFromCovid(covidExtras != null ? covidExtras.getBoolean("FROM_COVID", false) : false);
            } else if (intent.hasExtra("extraPathParams")) {
                ArrayList<String> params = intent.getStringArrayListExtra("extraPathParams");
                // A missing or empty list, or a null first entry, leaves the test name unset
                // without showing the empty-result layout.
                if (params != null && !params.isEmpty()) {
                    String testName = params.get(0);
                    if (testName != null) {
                        getViewModel().setTestName(testName);
                    }
                }
            } else {
                ViewExtensionsKt.setVisible(binding.layoutEmptyResult, true);
            }
        }
        // Must run after the intent is read, because the covid flag is only set above.
        if (getViewModel().isFromCovid()) {
            binding.tvBookNow.setText(getString(R.string.book_now));
        }
        // Run by the login check: outside the covid flow it first adds the test to the cart, and
        // in both flows it then reloads data for the current pincode.
        final class LoginCheckCallback extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                onLoginChecked();
                return Unit.INSTANCE;
            }

            public final void onLoginChecked() {
                if (!LabTestProductPageActivity.getViewModelFor(LabTestProductPageActivity.this).isFromCovid()) {
                    LabTestProductPageActivity.getViewModelFor(LabTestProductPageActivity.this).addTestToCart();
                }
                LabTestProductViewModel.reloadForPincode(LabTestProductPageActivity.getViewModelFor(LabTestProductPageActivity.this), null, 1, null);
            }

            LoginCheckCallback() {
                super(0);
            }
        }
        getLoginViewModel().checkLoginStatus(getViewModel(), new LoginCheckCallback());
        bindPincodeListener();
        LiveData productDetails = getViewModel().getProductDetails();
        final class ProductDetailsObserver extends Lambda implements Function1 {
            public final void onProductDetailsChanged(ProductDetails details) {
                // Null details are ignored. The first test's id is stored as the package id before
                // the page is bound, and the lab count, with null treated as 0, then re-subscribes
                // the cart observer.
                if (details != null) {
                    LabTestProductPageActivity activity = LabTestProductPageActivity.this;
                    List<TestItem> tests = details.getTests();
                    if (tests != null) {
                        TestItem firstTest = CollectionsKt.firstOrNull(tests);
                        if (firstTest != null) {
                            String testId = firstTest.getId();
                            if (testId != null) {
                                LabTestProductPageActivity.getViewModelFor(activity).setPackageId(testId);
                            }
                        }
                    }
                    LabTestProductPageActivity.showProductDetails(activity, details);
                    Integer count = details.getCount();
                    LabTestProductPageActivity.onCartCountChanged(activity, count != null ? count.intValue() : 0);
                }
            }

            @Override
            public Object invoke(Object value) {
                onProductDetailsChanged((ProductDetails) value);
                return Unit.INSTANCE;
            }

            ProductDetailsObserver() {
                super(1);
            }
        }
        ProductDetailsObserver detailsObserver = new ProductDetailsObserver();
        // Every observer here is tied to this activity's lifecycle, so LiveData stops delivering
        // to it and drops it when the activity is destroyed.
        productDetails.observe(this, new FunctionObserverWrapper(detailsObserver));
        LiveData popularTests = getViewModel().getPopularTests();
        TestListObserver testListObserver = new TestListObserver(this);
        popularTests.observe(this, new FunctionObserverWrapper(testListObserver));
        LiveData popularPackages = getViewModel().getPopularPackages();
        PackageListObserver packageListObserver = new PackageListObserver(this);
        popularPackages.observe(this, new FunctionObserverWrapper(packageListObserver));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The filter fragment is built with the view model's filter key and replaces whatever the
        // container holds; unlike the pincode dialog, it uses a plain commit.
        fragmentTransaction.replace(binding.flFilterLayout.getId(), new DiagnosticsFilterFragment(getViewModel().getFilterKey()));
        fragmentTransaction.commit();
    }

    @Override
    public void onApiError(boolean isApiError) {
        // An API error shows both the empty-result layout and the API error view and hides the
        // content; false reverses all three.
        ViewExtensionsKt.setVisible(binding.layoutEmptyResult, isApiError);
        ViewExtensionsKt.setVisible(binding.nsvParentLayout, !isApiError);
        ViewExtensionsKt.setVisible(binding.confirmationApiErrorView, isApiError);
    }

    @Override
    public void showErrorMessage(String message) {
        DiagnosticsCommonUtil commonUtil = getCommonUtil();
        // Errors appear as a snackbar anchored on the root main view.
        commonUtil.showSnackbar(binding.main, message);
    }
}
