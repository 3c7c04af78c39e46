/*
 * Shows a single diagnostic package and lets the user add it to the cart. initialize registers
 * observers on the view model's package, popular-package and popular-test LiveData, then starts a
 * fetch with a package name taken from the launching intent. Each package response is rendered by
 * onPackageDetails, which fills the price, detail, included-test, test-group and offer sections
 * and ends with the loader call. A cart LiveData observer, replaced on each rendered response,
 * keeps the add-to-cart and go-to-cart buttons in step with the cart, and the pincode dialog
 * triggers a view-model refresh. Every view access reads the binding assigned in onCreate.
 */
package com.obretia.valvirix.diagnostics_v2.ui.diagnosticPackage.packageDetailsPage;

import adapters.IncludedTestsAdapter;
import adapters.OffersAdapter;
import adapters.PopularPackagesAdapter;
import adapters.PopularTestsAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import bindings.OffersSectionBinding;
import bindings.PackageDetailsPageBinding;

import cart.DiagnosticsCartHelper;

import com.google.android.material.appbar.AppBarLayout;
import com.obretia.valvirix.base.font.LatoTextView;
import com.obretia.valvirix.base.model.DeliveryEstimateProductDetail;
import com.obretia.valvirix.base.model.PincodeDeliveryEstimate;

import utils.DiagnosticsCommonUtil;
import utils.ImageBindingUtils;
import adapters.TestMapAdapter;

import com.caldebex.valvirix.R;
import diagnostics.PackageViewExtensionsKt;

import baseui.BaseDiagnosticsActivity;

import dialogs.IncludedTestsDialogFragment;
import dialogs.OffersViewAllFragment;

import filter.DiagnosticsFilterFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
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
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import utils.AppLogger;

import login.DiagnosticsLoginViewModel;

import models.CartDetails;
import models.CartState;
import models.CartTest;
import models.DiagnosticPackageResponse;
import models.IncludedTest;
import models.OfferItem;
import models.PopularPackageDetails;
import models.PopularPackageItem;
import models.PopularPackageResponse;
import models.PopularTestResponse;
import models.PriceItem;
import models.PriceSummary;
import models.ReportInfo;
import models.SampleInfo;
import models.TestGroup;
import models.TestItem;

import pincode.PincodeDialogConfig;

import base.ToolbarHelper;
import router.AppRouter;

import viewmodel.PackageDetailsViewModel;

import common.ViewUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;

public final class PackageDetailsPage extends BaseDiagnosticsActivity {
    /**
     * Set once in onCreate. Every method reads it afresh and throws Kotlin's
     * uninitialized-property error if it is still null, so no view work may run before onCreate.
     */
    private PackageDetailsPageBinding binding;
    private final Lazy mViewModel$delegate;
    private final Lazy diagnosticsCartHelper$delegate;
    private final Lazy diagnosticsCommonUtil$delegate;
    private final Lazy diagnosticsLoginViewModel$delegate;

    /**
     * The dependencies are looked up on first use rather than here, since the activity's Koin
     * scope is resolved through this instance. The three plain scope lookups use SYNCHRONIZED, so
     * two threads racing on the first read still get one instance. The login view model uses NONE,
     * so its first read must stay on a single thread.
     */
    public PackageDetailsPage() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.mViewModel$delegate = LazyKt.lazy(mode, () -> AndroidKoinScopeExtKt.getKoinScope(this)
                .get(Reflection.getOrCreateKotlinClass(PackageDetailsViewModel.class), null, null));
        this.diagnosticsCartHelper$delegate = LazyKt.lazy(mode, () -> AndroidKoinScopeExtKt.getKoinScope(this)
                .get(Reflection.getOrCreateKotlinClass(DiagnosticsCartHelper.class), null, null));
        this.diagnosticsCommonUtil$delegate = LazyKt.lazy(mode, () -> AndroidKoinScopeExtKt.getKoinScope(this)
                .get(Reflection.getOrCreateKotlinClass(DiagnosticsCommonUtil.class), null, null));
        // Resolved through the activity's ViewModelStore and default creation extras, so this
        // instance lives in that store like any AndroidX view model, unlike the three lookups
        // above, which call get on the scope directly.
        this.diagnosticsLoginViewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> {
            ViewModelStore viewModelStore = getViewModelStore();
            CreationExtras creationExtras = getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(creationExtras, "this.defaultViewModelCreationExtras");
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(DiagnosticsLoginViewModel.class), viewModelStore, (String) null,
                    creationExtras, null, AndroidKoinScopeExtKt.getKoinScope(this), null);
        });
    }

    /**
     * Each of these getters forces its lazy delegate. The first call anywhere performs the Koin
     * lookup, and later calls return the same object.
     */
    private final DiagnosticsCommonUtil getCommonUtil() {
        return (DiagnosticsCommonUtil) this.diagnosticsCommonUtil$delegate.getValue();
    }

    private final DiagnosticsLoginViewModel getLoginViewModel() {
        return (DiagnosticsLoginViewModel) this.diagnosticsLoginViewModel$delegate.getValue();
    }

    private final PackageDetailsViewModel getViewModel() {
        return (PackageDetailsViewModel) this.mViewModel$delegate.getValue();
    }

    /**
     * Starts another copy of this activity for a tapped popular package. The package_name key must
     * match the extra that initialize reads to fetch details. If the name is null,
     * Bundle.getString with a default turns it into an empty name there.
     */
    private final void navigateToPackageDetails(PopularPackageDetails popularPackageDetails) {
        Intent intent = new Intent(this, PackageDetailsPage.class);
        intent.putExtra("package_name", popularPackageDetails.getPackageName());
        startActivity(intent);
    }

    /**
     * An empty list opens nothing. The dialog fragment is added with a tag but no container.
     * commitAllowingStateLoss lets the tap work even after the activity has saved its state,
     * accepting that such a transaction can be lost if the activity is recreated.
     */
    private final void showOffersViewAll(List<OfferItem> list) {
        if (!list.isEmpty()) {
            OffersViewAllFragment offersViewAllFragment = new OffersViewAllFragment(list);
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.add(offersViewAllFragment, "OffersViewAllFragment");
            beginTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Renders one package response. A null response skips every section and goes straight to the
     * closing loader call. A response with no package details, or whose first detail has an empty
     * or null item id, shows the API error view and returns before that call. Only the first
     * package detail and the first price summary are ever read.
     */
    private final void onPackageDetails(DiagnosticPackageResponse diagnosticPackageResponse) {
        PackageDetailsPageBinding packageDetailsPageBinding = this.binding;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // is never reached; the same pattern repeats wherever the binding is read.
        if (packageDetailsPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            packageDetailsPageBinding = null;
        }
        if (diagnosticPackageResponse != null) {
            Collection packageDetails = diagnosticPackageResponse.getPackageDetails();
            if (packageDetails == null || packageDetails.isEmpty()) {
                showApiError(true);
                return;
            }
            // first cannot throw here because the check above already returned for a null or empty
            // list.
            CharSequence firstItemId = ((TestItem) CollectionsKt.first(diagnosticPackageResponse.getPackageDetails())).getItemId();
            if (firstItemId == null || firstItemId.length() == 0) {
                showApiError(true);
                return;
            }
            // With at least one price summary, the price block is shown and the not-serviceable
            // notice hidden. With none, the else branch below does the reverse and no price text
            // is written.
            Collection prices = diagnosticPackageResponse.getPrices();
            if (prices != null && !prices.isEmpty()) {
                PriceSummary priceSummary = (PriceSummary) CollectionsKt.first(diagnosticPackageResponse.getPrices());
                ConstraintLayout priceLayout = packageDetailsPageBinding.priceConstraintLayout;
                Intrinsics.checkNotNullExpressionValue(priceLayout, "priceConstraintLayout");
                ViewUtils.setVisible(priceLayout, true);
                LinearLayout notServiceableLayout = packageDetailsPageBinding.layoutNotServiceable;
                Intrinsics.checkNotNullExpressionValue(notServiceableLayout, "layoutNotServiceable");
                ViewUtils.setVisible(notServiceableLayout, false);
                PriceItem priceItem = priceSummary.getPrice();
                // A null price item or discount text leaves the discount badge untouched, so it
                // keeps whatever visibility and text it already had.
                if (priceItem != null) {
                    String discountText = priceItem.getDiscountText();
                    if (discountText != null) {
                        LatoTextView discountView = packageDetailsPageBinding.tvDiscount;
                        Intrinsics.checkNotNullExpressionValue(discountView, "tvDiscount");
                        ViewUtils.setVisible(discountView, true);
                        packageDetailsPageBinding.tvDiscount.setText(discountText);
                    }
                }
                LatoTextView bestPriceLabel = packageDetailsPageBinding.bestPriceLabel;
                Intrinsics.checkNotNullExpressionValue(bestPriceLabel, "bestPriceLabel");
                PriceItem mrpItem = priceSummary.getPrice();
                Number mrpValue = mrpItem != null ? mrpItem.getMrp() : null;
                PriceItem finalPriceItem = priceSummary.getPrice();
                // The label is shown when MRP and final price differ. areEqual compares the boxed
                // numbers with equals, so an Integer 500 and a Double 500.0 count as different and
                // show it, while two nulls count as equal and hide it.
                ViewUtils.setVisible(bestPriceLabel,
                        !Intrinsics.areEqual(mrpValue, finalPriceItem != null ? finalPriceItem.getFinalPrice() : null));
                TextView finalPriceView = packageDetailsPageBinding.tvFinalPrice;
                PriceItem currentPrice = priceSummary.getPrice();
                // Both price texts default to "0"; strikePriceText is replaced only when the price
                // item, its MRP and the formatted MRP text are all non-null.
                String strikePriceText = "0";
                Number finalPrice;
                String finalPriceText;
                // The assignments inside the condition run left to right and stop at the first
                // null, so a missing price item, final price or formatted text each lead to the
                // "0" fallback.
                if (currentPrice == null || (finalPrice = currentPrice.getFinalPrice()) == null
                        || (finalPriceText = PackageViewExtensionsKt.toPriceText(finalPrice)) == null) {
                    finalPriceText = "0";
                }
                finalPriceView.setText(finalPriceText);
                TextView strikePriceView = packageDetailsPageBinding.tvStrikePrice;
                PriceItem strikePriceItem = priceSummary.getPrice();
                if (strikePriceItem != null) {
                    Number mrp = strikePriceItem.getMrp();
                    if (mrp != null) {
                        String mrpText = PackageViewExtensionsKt.toPriceText(mrp);
                        if (mrpText != null) {
                            strikePriceText = mrpText;
                        }
                    }
                }
                strikePriceView.setText(strikePriceText);
                // OR-ing keeps every paint flag the view already had and adds only the
                // strike-through bit, so repeating this for later responses changes nothing
                // further.
                TextView strikeThroughView = packageDetailsPageBinding.tvStrikePrice;
                // strike-through flag
                strikeThroughView.setPaintFlags(strikeThroughView.getPaintFlags() | 16);
            } else {
                // No price: the price block is hidden and the not-serviceable notice shown, and
                // the price texts from any earlier response stay in the hidden block.
                ConstraintLayout priceLayout = packageDetailsPageBinding.priceConstraintLayout;
                Intrinsics.checkNotNullExpressionValue(priceLayout, "priceConstraintLayout");
                ViewUtils.setVisible(priceLayout, false);
                LinearLayout notServiceableLayout = packageDetailsPageBinding.layoutNotServiceable;
                Intrinsics.checkNotNullExpressionValue(notServiceableLayout, "layoutNotServiceable");
                ViewUtils.setVisible(notServiceableLayout, true);
            }
            // Every section below reads this same first package detail. The report time, lab name,
            // type, report info, description and sample sections only make their views visible
            // when their data is present, and never hide them again.
            TestItem testItem = (TestItem) CollectionsKt.first(diagnosticPackageResponse.getPackageDetails());
            // The package name is set unconditionally, so a null name leaves the title blank.
            packageDetailsPageBinding.tvPackageName.setText(testItem.getName());
            String reportTime = testItem.getReportTime();
            if (reportTime != null) {
                packageDetailsPageBinding.tvReportTime.setText(reportTime);
                LatoTextView reportTimeView = packageDetailsPageBinding.tvReportTime;
                Intrinsics.checkNotNullExpressionValue(reportTimeView, "tvReportTime");
                ViewUtils.setVisible(reportTimeView, true);
            }
            String labName = testItem.getLabName();
            if (labName != null) {
                packageDetailsPageBinding.tvLabName.setText(labName);
                LatoTextView labNameView = packageDetailsPageBinding.tvLabName;
                Intrinsics.checkNotNullExpressionValue(labNameView, "tvLabName");
                ViewUtils.setVisible(labNameView, true);
            }
            String packageType = testItem.getType();
            if (packageType != null) {
                packageDetailsPageBinding.tvPackageType.setText(ImageBindingUtils.concat("Type : ", packageType));
                LatoTextView packageTypeView = packageDetailsPageBinding.tvPackageType;
                Intrinsics.checkNotNullExpressionValue(packageTypeView, "tvPackageType");
                ViewUtils.setVisible(packageTypeView, true);
            }
            ReportInfo reportInfo = testItem.getReportInfo();
            // The report card needs a non-null value. Its title is passed to setText as returned,
            // and the value is formatted by toDisplayText.
            if (reportInfo != null && reportInfo.getValue() != null) {
                CardView reportInfoCard = packageDetailsPageBinding.cdReportInfo;
                Intrinsics.checkNotNull(reportInfoCard);
                ViewUtils.setVisible(reportInfoCard, true);
                packageDetailsPageBinding.tvReportInfoTitle.setText(testItem.getReportInfo().getTitle());
                packageDetailsPageBinding.tvReportInfoValue.setText(PackageViewExtensionsKt.toDisplayText(testItem.getReportInfo().getValue()));
            }
            // A null description leaves the description view untouched. A present one gets the
            // read-more setup first, then link clicks are enabled on the same view.
            String description = testItem.getDescription();
            if (description != null) {
                LatoTextView descriptionView = packageDetailsPageBinding.tvDescriptionContent;
                descriptionView.setText(description);
                Context context = descriptionView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                Intrinsics.checkNotNull(descriptionView);
                ImageBindingUtils.addReadMore(context, descriptionView, 5, "Read more", true, getAnalyticsHelper(),
                        getClickEventHelper(), "Package Details Page", true);
                LatoTextView descriptionContentView = packageDetailsPageBinding.tvDescriptionContent;
                Intrinsics.checkNotNullExpressionValue(descriptionContentView, "tvDescriptionContent");
                PackageViewExtensionsKt.enableLinkClicks(descriptionContentView);
            }
            SampleInfo sampleInfo = testItem.getSampleInfo();
            // The card needs both sample info and a sample type. A null title becomes an empty
            // string, so the title view is cleared rather than left with an earlier value.
            if (sampleInfo != null) {
                String sampleType = sampleInfo.getSampleType();
                if (sampleType != null) {
                    CardView sampleInfoCard = packageDetailsPageBinding.cdSampleInfo;
                    Intrinsics.checkNotNull(sampleInfoCard);
                    ViewUtils.setVisible(sampleInfoCard, true);
                    TextView sampleTitleView = packageDetailsPageBinding.tvSampleTitle;
                    String sampleTitle = testItem.getSampleInfo().getTitle();
                    sampleTitleView.setText(sampleTitle == null ? "" : sampleTitle);
                    packageDetailsPageBinding.tvSampleValue.setText(sampleType);
                }
            }
            // With at least one included test, the card is shown and its list gets a
            // name-to-parameters map. HashMap keeps no insertion order, and a repeated name keeps
            // only the parameters of its last occurrence, since put overwrites the earlier entry.
            Collection includedTests = testItem.getIncludedTests();
            if (includedTests != null && !includedTests.isEmpty()) {
                CardView includedTestCard = packageDetailsPageBinding.cdIncludedTest;
                Intrinsics.checkNotNull(includedTestCard);
                ViewUtils.setVisible(includedTestCard, true);
                Map testMap = new HashMap<>();
                for (IncludedTest includedTest : testItem.getIncludedTests()) {
                    // Empty names are left out: for tests named "CBC", "" and "CBC", the map holds
                    // one entry, CBC, with the third test's parameters. If every name is empty,
                    // the map stays empty and the plain IncludedTestsAdapter gets the full list
                    // instead.
                    if (includedTest.getName().length() > 0) {
                        testMap.put(includedTest.getName(), includedTest.getParameters());
                    }
                }
                if (!testMap.isEmpty()) {
                    packageDetailsPageBinding.includedTestRv.setAdapter(
                            new TestMapAdapter(testMap, "PackageDetails_IncludedTab", false, true));
                } else {
                    packageDetailsPageBinding.includedTestRv.setAdapter(new IncludedTestsAdapter(testItem.getIncludedTests()));
                }
                LatoTextView summaryView = packageDetailsPageBinding.tvIncludedTestsSummary;
                if (!testItem.getIncludedTests().isEmpty()) {
                    Intrinsics.checkNotNull(summaryView);
                    ViewUtils.setVisible(summaryView, true);
                    // A null test count becomes 0. That value selects the plural form for zero in
                    // R.plurals.tests and is also the count passed to the dialog opened from the
                    // summary.
                    Number testCount = testItem.getTestCount();
                    final int count;
                    if (testCount != null) {
                        count = testCount.intValue();
                    } else {
                        count = 0;
                    }
                    // The summary joins four parts: the styled includes string, the names of at
                    // most the first two included tests, the styled and-more string, and the
                    // plural test count. For tests A, B and C with a count of 3, the middle part
                    // is "A, B". The -1 limit means joinToString never truncates, so its "..."
                    // marker is not used; take(2) does the capping.
                    String[] segments = new String[4];
                    String quantityString = summaryView.getContext().getResources()
                            .getQuantityString(R.plurals.tests, count, Integer.valueOf(count));
                    Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                    String includesText = summaryView.getContext().getString(R.string.txt_includes);
                    Intrinsics.checkNotNullExpressionValue(includesText, "getString(...)");
                    segments[0] = PackageViewExtensionsKt.toStyledText(includesText);
                    segments[1] = PackageViewExtensionsKt.toStyledText(CollectionsKt.joinToString(
                            CollectionsKt.take(testItem.getIncludedTests(), 2), ", ", "", "", -1, "...",
                            (Function1<IncludedTest, CharSequence>) testEntry -> {
                                Intrinsics.checkNotNullParameter(testEntry, "it");
                                return testEntry.getName();
                            }));
                    String andMoreText = summaryView.getContext().getString(R.string.txt_and_more);
                    Intrinsics.checkNotNullExpressionValue(andMoreText, "getString(...)");
                    segments[2] = PackageViewExtensionsKt.toStyledText(andMoreText);
                    segments[3] = quantityString;
                    summaryView.setText(ImageBindingUtils.concat(segments));
                    // tapping the test count opens the full list of included tests
                    ImageBindingUtils.setClickableSpan(summaryView, 2, quantityString,
                            ContextCompat.getColor(this, R.color.colorBlueLight), (Function0<Unit>) () -> {
                                // A null package name gives the dialog an empty title. The dialog
                                // also gets the full included-test list and the same count shown
                                // in the summary.
                                String dialogTitle = testItem.getName();
                                new IncludedTestsDialogFragment(dialogTitle == null ? "" : dialogTitle,
                                        testItem.getIncludedTests(), count).show(getSupportFragmentManager(), "");
                                return Unit.INSTANCE;
                            });
                } else {
                    Intrinsics.checkNotNull(summaryView);
                    ViewUtils.setVisible(summaryView, false);
                }
            }
            // The group section needs a group with a non-null name, yet it displays the group's
            // title. An empty tests map leaves the group list without an adapter while the row is
            // still shown.
            TestGroup testGroup = testItem.getTestGroup();
            if (testGroup != null && testGroup.getName() != null) {
                View testGroupView = packageDetailsPageBinding.llTestGroup;
                Intrinsics.checkNotNull(testGroupView);
                ViewUtils.setVisible(testGroupView, true);
                packageDetailsPageBinding.tvIncludedMap.setText(testItem.getTestGroup().getTitle());
                Map groupTests = testItem.getTestGroup().getTests();
                if (!groupTests.isEmpty()) {
                    // getRootView returns the top view of the hierarchy this row belongs to, so
                    // this makes that topmost view visible, not just the group row.
                    View rootView = testGroupView.getRootView();
                    Intrinsics.checkNotNullExpressionValue(rootView, "getRootView(...)");
                    ViewUtils.setVisible(rootView, true);
                    // The group list hands the group's own map to TestMapAdapter, so its entries
                    // come in whatever order that map gives.
                    packageDetailsPageBinding.testIncludeDEscRv.setAdapter(
                            new TestMapAdapter(groupTests, "Package Details Page", false, false));
                }
            }
            // The first detail's item id was already required to be non-empty at the top, so the
            // cart buttons and the cart observer below are wired on every rendered response.
            String itemId = testItem.getItemId();
            if (itemId != null) {
                packageDetailsPageBinding.btnAddToCart.setOnClickListener(
                        clickedView -> onAddToCartClick$lambda$15(this, itemId, clickedView));
                // the cart of the v2 booking is its lab choice, opened by its route
                packageDetailsPageBinding.btnGoToCart.setOnClickListener(clickedView -> AppRouter.navigate(
                        getString(R.string.route_diagnostic_select_lab_booking), this));
                LiveData cartLiveData = getCartHelper().getCartLiveData();
                final PackageDetailsPageBinding cartBinding = packageDetailsPageBinding;
                // swaps the add-to-cart button for the go-to-cart one once the item is in the cart
                Function1<CartState, Unit> cartObserver = cartState -> {
                    CartDetails cartDetails;
                    Iterable<CartTest> cartTests;
                    // isInCart becomes true when any cart test's id equals itemId by equals. A
                    // null cart state, cart details or test list counts as not in the cart and
                    // shows the add button.
                    boolean isInCart = false;
                    if (cartState != null && (cartDetails = cartState.getCartDetails()) != null
                            && (cartTests = cartDetails.getCartTests()) != null) {
                        for (CartTest cartTest : cartTests) {
                            if (Intrinsics.areEqual(cartTest.getTestId(), itemId)) {
                                isInCart = true;
                            }
                        }
                    }
                    // Exactly one of the two cart buttons is visible after each cart emission.
                    if (isInCart) {
                        cartBinding.btnAddToCart.setVisibility(View.GONE);
                        cartBinding.btnGoToCart.setVisibility(View.VISIBLE);
                    } else {
                        cartBinding.btnAddToCart.setVisibility(View.VISIBLE);
                        cartBinding.btnGoToCart.setVisibility(View.GONE);
                    }
                    return Unit.INSTANCE;
                };
                // This observer is tied to the activity's lifecycle; the previous response's one is
                // removed first.
                cartLiveData.removeObservers(this);
                cartLiveData.observe(this, new LiveDataObserver(cartObserver));
            }
            // Chooses the tabs from which content exists. With neither a description nor included
            // tests, the tab strip and the content area are hidden. With only a description, the
            // included-tests tab is hidden and the description tab selected; with only included
            // tests, the description tab is hidden and the included tab selected. With both, no
            // tab is selected here.
            CharSequence descriptionText = testItem.getDescription();
            Collection includedTestList;
            if ((descriptionText == null || descriptionText.length() == 0)
                    && ((includedTestList = testItem.getIncludedTests()) == null || includedTestList.isEmpty())) {
                ConstraintLayout tabLayout = packageDetailsPageBinding.decHorizontalTabLl;
                Intrinsics.checkNotNullExpressionValue(tabLayout, "decHorizontalTabLl");
                ViewUtils.setVisible(tabLayout, false);
                LinearLayoutCompat descTestLayout = packageDetailsPageBinding.llDescTest;
                Intrinsics.checkNotNullExpressionValue(descTestLayout, "llDescTest");
                ViewUtils.setVisible(descTestLayout, false);
            } else {
                CharSequence packageDescription = testItem.getDescription();
                if (packageDescription != null && packageDescription.length() != 0) {
                    Collection testsInPackage = testItem.getIncludedTests();
                    if (testsInPackage == null || testsInPackage.isEmpty()) {
                        LatoTextView testIncludedTab = packageDetailsPageBinding.tabTestIncluded;
                        Intrinsics.checkNotNullExpressionValue(testIncludedTab, "tabTestIncluded");
                        ViewUtils.setVisible(testIncludedTab, false);
                        selectTab(true, testItem);
                    }
                } else {
                    LatoTextView descriptionTab = packageDetailsPageBinding.tabPackageDescription;
                    Intrinsics.checkNotNullExpressionValue(descriptionTab, "tabPackageDescription");
                    ViewUtils.setVisible(descriptionTab, false);
                    selectTab(false, testItem);
                }
            }
            // Both tab listeners are set on every rendered response, even for a tab hidden above.
            // Each captures this response's item, so a tap uses the latest data.
            packageDetailsPageBinding.tabPackageDescription.setOnClickListener(
                    clickedView -> onDescriptionTabClick$lambda$11(this, testItem, clickedView));
            packageDetailsPageBinding.tabTestIncluded.setOnClickListener(
                    clickedView -> onIncludedTestsTabClick$lambda$13(this, testItem, clickedView));
            // Offers show only for a non-null offers object with a non-empty list. At most two are
            // listed inline, and View all appears only when there are more than two: with five
            // offers, the list shows two and View all opens all five.
            if (diagnosticPackageResponse.getOffers() != null) {
                Collection offers = diagnosticPackageResponse.getOffers().getOfferList();
                if (offers != null && !offers.isEmpty()) {
                    OffersSectionBinding offersSectionBinding = packageDetailsPageBinding.offersLayout;
                    View offersRoot = offersSectionBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(offersRoot, "getRoot(...)");
                    ViewUtils.setVisible(offersRoot, true);
                    offersSectionBinding.tvOfferTitle.setText(diagnosticPackageResponse.getOffers().getTitle());
                    offersSectionBinding.rvOffers.setAdapter(
                            new OffersAdapter(CollectionsKt.take(diagnosticPackageResponse.getOffers().getOfferList(), 2)));
                    if (diagnosticPackageResponse.getOffers().getOfferList().size() > 2) {
                        LatoTextView offerViewAll = offersSectionBinding.tvOfferViewAll;
                        Intrinsics.checkNotNullExpressionValue(offerViewAll, "tvOfferViewAll");
                        ViewUtils.setVisible(offerViewAll, true);
                        offersSectionBinding.tvOfferViewAll.setOnClickListener(
                                clickedView -> onOffersViewAllClick$lambda$7(this, diagnosticPackageResponse, clickedView));
                    }
                }
            }
        }
        // Reached for a null response and for every fully rendered one, but not after the
        // showApiError returns above. It calls animateVisibility on parentView with the loader
        // view and true, the same helper selectTab uses for the tab cards.
        packageDetailsPageBinding = this.binding;
        if (packageDetailsPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            packageDetailsPageBinding = null;
        }
        ConstraintLayout parentView = packageDetailsPageBinding.parentView;
        Intrinsics.checkNotNullExpressionValue(parentView, "parentView");
        PackageDetailsPageBinding loaderBinding = this.binding;
        if (loaderBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            loaderBinding = null;
        }
        PackageViewExtensionsKt.animateVisibility(parentView, loaderBinding.loaderView, 300L, true);
    }

    /**
     * Runs on the add-to-cart tap with the item id captured when the response was rendered. The
     * cart helper call comes first. Each event call then has its own try, so a failure in the
     * first event is logged and the second is still sent, and neither can undo the add.
     */
    private static final void onAddToCartClick$lambda$15(PackageDetailsPage packageDetailsPage, String itemId, View view) {
        Intrinsics.checkNotNullParameter(packageDetailsPage, "this$0");
        Intrinsics.checkNotNullParameter(itemId, "$itemId");
        DiagnosticsCartHelper.addToCart(packageDetailsPage.getCartHelper(), itemId, 0, 2, null);
        try {
            packageDetailsPage.getAnalyticsHelper().commonDiagnosticsRevampClickEvent("dia_AtC_packPDP", "Package Details Page");
        } catch (Exception e) {
            AppLogger.getInstance().logError("commonDiagnosticsRevampClickEventdia_AtC_packPDP", e.getMessage(), e);
        }
        try {
            packageDetailsPage.getClickEventHelper().commonDiagnosticsRevampClickEvent("dia_Add to Cart_packPDP", "Package Details Page");
        } catch (Exception e2) {
            AppLogger.getInstance().logError("commonDiagnosticsRevampClickEventdia_Add to Cart_packPDP", e2.getMessage(), e2);
        }
    }

    /**
     * Selects the description tab for the item captured from the rendered response; unlike the
     * included-tests tab, it sends no click events.
     */
    private static final void onDescriptionTabClick$lambda$11(PackageDetailsPage packageDetailsPage, TestItem testItem, View view) {
        Intrinsics.checkNotNullParameter(packageDetailsPage, "this$0");
        Intrinsics.checkNotNullParameter(testItem, "$this_apply");
        packageDetailsPage.selectTab(true, testItem);
    }

    /**
     * Selects the included-tests tab first, so the tab changes even if both event calls below
     * fail; each failure is only logged.
     */
    private static final void onIncludedTestsTabClick$lambda$13(PackageDetailsPage packageDetailsPage, TestItem testItem, View view) {
        Intrinsics.checkNotNullParameter(packageDetailsPage, "this$0");
        Intrinsics.checkNotNullParameter(testItem, "$this_apply");
        packageDetailsPage.selectTab(false, testItem);
        try {
            packageDetailsPage.getAnalyticsHelper().commonDiagnosticsRevampClickEvent("dia_Included_Tests_packPDP", "Package Details Page");
        } catch (Exception e) {
            AppLogger.getInstance().logError("commonDiagnosticsRevampClickEventdia_Included_Tests_packPDP", e.getMessage(), e);
        }
        try {
            packageDetailsPage.getClickEventHelper().commonDiagnosticsRevampClickEvent("dia_Included tests tab", "Package Details Page");
        } catch (Exception e2) {
            AppLogger.getInstance().logError("commonDiagnosticsRevampClickEventdia_Included tests tab", e2.getMessage(), e2);
        }
    }

    /**
     * Reads the offer list again from the captured response, so the dialog gets the full list
     * rather than the two shown inline, then sends the two view-all events.
     */
    private static final void onOffersViewAllClick$lambda$7(PackageDetailsPage packageDetailsPage, DiagnosticPackageResponse diagnosticPackageResponse, View view) {
        Intrinsics.checkNotNullParameter(packageDetailsPage, "this$0");
        Intrinsics.checkNotNullParameter(diagnosticPackageResponse, "$diagnosticPackage");
        packageDetailsPage.showOffersViewAll(diagnosticPackageResponse.getOffers().getOfferList());
        try {
            packageDetailsPage.getAnalyticsHelper().commonDiagnosticsRevampClickEvent("dia_Offers_viewall_packPDP", "Package Details Page");
        } catch (Exception e) {
            AppLogger.getInstance().logError("commonDiagnosticsRevampClickEvent_dia_Offers_viewall_packPDP", e.getMessage(), e);
        }
        try {
            packageDetailsPage.getClickEventHelper().commonDiagnosticsRevampClickEvent("dia_Offers - view all_packPDP", "Package Details Page");
        } catch (Exception e2) {
            AppLogger.getInstance().logError("commonDiagnosticsRevampClickEvent_dia_Offers - view all_packPDP", e2.getMessage(), e2);
        }
    }

    /**
     * Shows the current pincode and makes the change link open the pincode dialog; reloadData
     * rewrites the same text after a change.
     */
    private final void setupPincodeView() {
        PackageDetailsPageBinding packageDetailsPageBinding = this.binding;
        PackageDetailsPageBinding packageDetailsPageBinding2 = null;
        if (packageDetailsPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            packageDetailsPageBinding = null;
        }
        // getCurrentPincode is read once here; a later change reaches this view only through
        // reloadData.
        packageDetailsPageBinding.pincodeView.tvPincode.setText(getCommonUtil().getCurrentPincode());
        packageDetailsPageBinding = this.binding;
        if (packageDetailsPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            packageDetailsPageBinding2 = packageDetailsPageBinding;
        }
        packageDetailsPageBinding2.pincodeView.tvChangePincode.setOnClickListener(
                clickedView -> setupPincodeView$lambda$19(this, clickedView));
    }

    /**
     * Only the first callback does work: it reloads the data whatever Boolean it gets, while the
     * other two callbacks return without doing anything. Like the offers dialog, the fragment is
     * added by tag with no container and committed allowing state loss, here with an empty
     * arguments Bundle.
     */
    private static final void setupPincodeView$lambda$19(PackageDetailsPage packageDetailsPage, View view) {
        Intrinsics.checkNotNullParameter(packageDetailsPage, "this$0");
        Fragment pincodeDialogFragment = new PincodeDialogConfig(true, false,
                (Function1<Boolean, Unit>) changed -> {
                    packageDetailsPage.reloadData();
                    return Unit.INSTANCE;
                },
                (Function2<String, String, Unit>) (first, second) -> Unit.INSTANCE,
                (Function2<DeliveryEstimateProductDetail, PincodeDeliveryEstimate, Unit>) (detail, estimate) -> Unit.INSTANCE,
                false, null, null);
        pincodeDialogFragment.setArguments(new Bundle());
        FragmentTransaction beginTransaction = packageDetailsPage.getSupportFragmentManager().beginTransaction();
        beginTransaction.add(pincodeDialogFragment, "pincodeDialog");
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Styles the two tabs as a pair, then sets each card's visibility. The chosen tab gets the
     * colorDarkGreenBlue tint and colorDeepAqua text; the other gets a white tint and
     * colour_50_black text. A card whose content is missing is hidden whatever the flag, so
     * showDescription true for an item with no description leaves both cards hidden.
     */
    private final void selectTab(boolean showDescription, TestItem testItem) {
        PackageDetailsPageBinding packageDetailsPageBinding = this.binding;
        if (packageDetailsPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            packageDetailsPageBinding = null;
        }
        LatoTextView descriptionTab = packageDetailsPageBinding.tabPackageDescription;
        Intrinsics.checkNotNullExpressionValue(descriptionTab, "tabPackageDescription");
        PackageViewExtensionsKt.setBackgroundTintRes(descriptionTab, showDescription ? R.color.colorDarkGreenBlue : R.color.white);
        packageDetailsPageBinding = this.binding;
        if (packageDetailsPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            packageDetailsPageBinding = null;
        }
        packageDetailsPageBinding.tabPackageDescription.setTextColor(
                ContextCompat.getColor(this, showDescription ? R.color.colorDeepAqua : R.color.colour_50_black));
        CharSequence description = testItem.getDescription();
        if (description != null && description.length() != 0) {
            packageDetailsPageBinding = this.binding;
            if (packageDetailsPageBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                packageDetailsPageBinding = null;
            }
            CardView descriptionCard = packageDetailsPageBinding.cdHCPTabIn;
            Intrinsics.checkNotNull(descriptionCard);
            packageDetailsPageBinding = this.binding;
            if (packageDetailsPageBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                packageDetailsPageBinding = null;
            }
            // The description card follows the flag and the included card below gets its negation,
            // so at most one of the two is shown at a time.
            PackageViewExtensionsKt.animateVisibility(descriptionCard, packageDetailsPageBinding.llDescTest, 300L, showDescription);
        } else {
            packageDetailsPageBinding = this.binding;
            if (packageDetailsPageBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                packageDetailsPageBinding = null;
            }
            CardView descriptionCard = packageDetailsPageBinding.cdHCPTabIn;
            Intrinsics.checkNotNull(descriptionCard);
            packageDetailsPageBinding = this.binding;
            if (packageDetailsPageBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                packageDetailsPageBinding = null;
            }
            PackageViewExtensionsKt.animateVisibility(descriptionCard, packageDetailsPageBinding.llDescTest, 300L, false);
        }
        packageDetailsPageBinding = this.binding;
        if (packageDetailsPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            packageDetailsPageBinding = null;
        }
        LatoTextView testIncludedTab = packageDetailsPageBinding.tabTestIncluded;
        Intrinsics.checkNotNullExpressionValue(testIncludedTab, "tabTestIncluded");
        PackageViewExtensionsKt.setBackgroundTintRes(testIncludedTab, !showDescription ? R.color.colorDarkGreenBlue : R.color.white);
        packageDetailsPageBinding = this.binding;
        if (packageDetailsPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            packageDetailsPageBinding = null;
        }
        packageDetailsPageBinding.tabTestIncluded.setTextColor(
                ContextCompat.getColor(this, !showDescription ? R.color.colorDeepAqua : R.color.colour_50_black));
        Collection includedTests = testItem.getIncludedTests();
        if (includedTests != null && !includedTests.isEmpty()) {
            packageDetailsPageBinding = this.binding;
            if (packageDetailsPageBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                packageDetailsPageBinding = null;
            }
            CardView includedTestCard = packageDetailsPageBinding.cdIncludedTest;
            Intrinsics.checkNotNullExpressionValue(includedTestCard, "cdIncludedTest");
            packageDetailsPageBinding = this.binding;
            if (packageDetailsPageBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                packageDetailsPageBinding = null;
            }
            PackageViewExtensionsKt.animateVisibility(includedTestCard, packageDetailsPageBinding.llDescTest, 300L, !showDescription);
        } else {
            packageDetailsPageBinding = this.binding;
            if (packageDetailsPageBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                packageDetailsPageBinding = null;
            }
            CardView includedTestCard = packageDetailsPageBinding.cdIncludedTest;
            Intrinsics.checkNotNullExpressionValue(includedTestCard, "cdIncludedTest");
            packageDetailsPageBinding = this.binding;
            if (packageDetailsPageBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                packageDetailsPageBinding = null;
            }
            PackageViewExtensionsKt.animateVisibility(includedTestCard, packageDetailsPageBinding.llDescTest, 300L, false);
        }
    }

    /**
     * Shows the new pincode at once, then asks the view model to refresh; the pincode dialog's
     * callback is its only caller in this class.
     */
    private final void reloadData() {
        PackageDetailsPageBinding packageDetailsPageBinding = this.binding;
        if (packageDetailsPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            packageDetailsPageBinding = null;
        }
        packageDetailsPageBinding.pincodeView.tvPincode.setText(getCommonUtil().getCurrentPincode());
        getViewModel().refresh();
    }

    /**
     * The section appears only when the first package group has packages. Packages from every
     * group are then merged into one list with null entries dropped, so groups [A, null] and [B]
     * give the adapter [A, B]. If the first group is empty, the whole response is ignored even
     * when later groups have packages, and the section keeps its current state.
     */
    private final void updatePopularPackages(PopularPackageResponse popularPackageResponse) {
        Collection packageGroups = popularPackageResponse.getPackageList();
        if (packageGroups != null && !packageGroups.isEmpty()) {
            Collection firstGroupPackages =
                    ((PopularPackageItem) CollectionsKt.first(popularPackageResponse.getPackageList())).getPackages();
            if (firstGroupPackages != null && !firstGroupPackages.isEmpty()) {
                PackageDetailsPageBinding packageDetailsPageBinding = this.binding;
                if (packageDetailsPageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    packageDetailsPageBinding = null;
                }
                // This section is shown with setVisibility directly and, like the other sections
                // here, is never hidden again by this method.
                packageDetailsPageBinding.llPopularPackages.setVisibility(View.VISIBLE);
                TextView titleView = packageDetailsPageBinding.tvPopulerPackages;
                String title = popularPackageResponse.getTitle();
                // A null title falls back to the popular-packages string resource; the title style
                // from the response is applied either way.
                titleView.setText(title == null ? getString(R.string.popular_packages_for_you) : title);
                LatoTextView popularPackagesTitle = packageDetailsPageBinding.tvPopulerPackages;
                Intrinsics.checkNotNullExpressionValue(popularPackagesTitle, "tvPopulerPackages");
                PackageViewExtensionsKt.applyTitleStyle(popularPackagesTitle, popularPackageResponse.getTitleStyle());
                ArrayList packages = new ArrayList<>();
                Iterator<PopularPackageItem> iterator = popularPackageResponse.getPackageList().iterator();
                while (iterator.hasNext()) {
                    List<PopularPackageDetails> groupPackages = iterator.next().getPackages();
                    if (groupPackages != null) {
                        List packageList = CollectionsKt.filterNotNull(groupPackages);
                        if (packageList != null) {
                            packages.addAll(packageList);
                        }
                    }
                }
                // Tapping a package starts a new copy of this page for it through
                // navigateToPackageDetails; the adapter is also given the cart helper.
                packageDetailsPageBinding.rvPopularPackages.setAdapter(new PopularPackagesAdapter(packages, getCartHelper(),
                        (Function1<PopularPackageDetails, Unit>) details -> {
                            navigateToPackageDetails(details);
                            return Unit.INSTANCE;
                        }, "Package Details Page", ""));
            }
        }
    }

    /**
     * Nothing changes for an empty test list; the section is only ever made visible here.
     */
    private final void updatePopularTests(PopularTestResponse popularTestResponse) {
        if (!popularTestResponse.getData().getTests().isEmpty()) {
            PackageDetailsPageBinding packageDetailsPageBinding = this.binding;
            if (packageDetailsPageBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                packageDetailsPageBinding = null;
            }
            LinearLayout popularTestLayout = packageDetailsPageBinding.llPopularTest;
            Intrinsics.checkNotNullExpressionValue(popularTestLayout, "llPopularTest");
            ViewUtils.setVisible(popularTestLayout, true);
            // The title is set as returned by the response, and the style comes from the response
            // too.
            packageDetailsPageBinding.tvPopulerTest.setText(popularTestResponse.getTitle());
            LatoTextView popularTestTitle = packageDetailsPageBinding.tvPopulerTest;
            Intrinsics.checkNotNullExpressionValue(popularTestTitle, "tvPopulerTest");
            PackageViewExtensionsKt.applyTitleStyle(popularTestTitle, popularTestResponse.getTitleStyle());
            packageDetailsPageBinding.rvPopularTests.setAdapter(new PopularTestsAdapter(
                    popularTestResponse.getData().getTests(), getCartHelper(), "Package Details Page"));
        }
    }

    private final DiagnosticsCartHelper getCartHelper() {
        return (DiagnosticsCartHelper) this.diagnosticsCartHelper$delegate.getValue();
    }

    /**
     * The page content and app bar are set to the opposite of show and the network error view to
     * show, so true swaps to the error view and false swaps back.
     */
    @Override
    public void showNetworkError(boolean show) {
        PackageDetailsPageBinding packageDetailsPageBinding = this.binding;
        PackageDetailsPageBinding currentBinding = null;
        if (packageDetailsPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            packageDetailsPageBinding = null;
        }
        ConstraintLayout constraintLayout = packageDetailsPageBinding.parentView;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "parentView");
        ViewUtils.setVisible(constraintLayout, !show);
        packageDetailsPageBinding = this.binding;
        if (packageDetailsPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            packageDetailsPageBinding = null;
        }
        AppBarLayout appBarLayout = packageDetailsPageBinding.appBar;
        Intrinsics.checkNotNullExpressionValue(appBarLayout, "appBar");
        ViewUtils.setVisible(appBarLayout, !show);
        packageDetailsPageBinding = this.binding;
        if (packageDetailsPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            currentBinding = packageDetailsPageBinding;
        }
        View networkErrorView = currentBinding.confirmationNetworkErrorView;
        Intrinsics.checkNotNullExpressionValue(networkErrorView, "confirmationNetworkErrorView");
        ViewUtils.setVisible(networkErrorView, show);
    }

    /**
     * Registers the loading observer, the pincode view and the three LiveData observers, then
     * starts a fetch chosen from the intent. A package_name extra is fetched directly; otherwise
     * the first entry of extraPathParams is fetched after a login check. With neither extra the
     * empty-result layout is shown, and a null intent loads nothing. The filter fragment is placed
     * after all of this.
     */
    @Override
    protected void initialize() {
        PackageDetailsViewModel viewModel = getViewModel();
        PackageDetailsPageBinding packageDetailsPageBinding = this.binding;
        PackageDetailsPageBinding currentBinding = null;
        if (packageDetailsPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            packageDetailsPageBinding = null;
        }
        // The base activity's observeLoading is given the view model, this progress bar, and the
        // cart helper's loading and error LiveData.
        ProgressBar progressBar = packageDetailsPageBinding.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        observeLoading(viewModel, progressBar, getCartHelper().getLoadingLiveData(), getCartHelper().getErrorLiveData());
        setupPincodeView();
        // Each observer is bound to this activity's lifecycle, so updates arrive only while it is
        // started or resumed, and the observer is removed when it is destroyed.
        getViewModel().getPopularPackagesLiveData().observe(this, new LiveDataObserver((Function1<PopularPackageResponse, Unit>) response -> {
            updatePopularPackages(response);
            return Unit.INSTANCE;
        }));
        getViewModel().getPopularTestsLiveData().observe(this, new LiveDataObserver((Function1<PopularTestResponse, Unit>) testResponse -> {
            updatePopularTests(testResponse);
            return Unit.INSTANCE;
        }));
        getViewModel().getPackageDetailsLiveData().observe(this, new LiveDataObserver((Function1<DiagnosticPackageResponse, Unit>) packageResponse -> {
            onPackageDetails(packageResponse);
            return Unit.INSTANCE;
        }));
        // A present package_name extra wins over extraPathParams when both are set.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("package_name")) {
                PackageDetailsViewModel detailsViewModel = getViewModel();
                Bundle extras = intent.getExtras();
                // A missing extras bundle or a null value leaves the name empty, and
                // fetchPackageDetails is still called with that empty string.
                String packageName = "";
                String extraPackageName;
                if (extras != null) {
                    extraPackageName = extras.getString("package_name", "");
                } else {
                    extraPackageName = null;
                }
                if (extraPackageName != null) {
                    packageName = extraPackageName;
                }
                detailsViewModel.fetchPackageDetails(packageName);
            } else if (intent.hasExtra("extraPathParams")) {
                // Only the first element is used as the package name; an empty list loads nothing.
                ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("extraPathParams");
                // A null first entry also loads nothing, and unlike the no-extra case it shows no
                // empty-result layout.
                if (stringArrayListExtra != null && !stringArrayListExtra.isEmpty()) {
                    String packageName = stringArrayListExtra.get(0);
                    if (packageName != null) {
                        // The fetch runs only through this callback, so whether and when it
                        // happens depends on checkLoginStatus.
                        getLoginViewModel().checkLoginStatus(getViewModel(),
                                (Function0<Unit>) () -> {
                                    getViewModel().fetchPackageDetails(packageName);
                                    return Unit.INSTANCE;
                                });
                    }
                }
            } else {
                // No recognised extra: the empty-result layout is shown and no fetch starts.
                PackageDetailsPageBinding emptyBinding = this.binding;
                if (emptyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    emptyBinding = null;
                }
                FrameLayout emptyResultLayout = emptyBinding.layoutEmptyResult;
                Intrinsics.checkNotNullExpressionValue(emptyResultLayout, "layoutEmptyResult");
                ViewUtils.setVisible(emptyResultLayout, true);
            }
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        PackageDetailsPageBinding filterBinding = this.binding;
        if (filterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            filterBinding = null;
        }
        // Places a filter fragment, built from the view model's filter data, in filterContainer
        // with a plain commit, which throws if the activity's state has already been saved.
        beginTransaction.replace(filterBinding.filterContainer.getId(), new DiagnosticsFilterFragment(getViewModel().getFilterData()));
        beginTransaction.commit();
        FragmentTransaction secondTransaction = getSupportFragmentManager().beginTransaction();
        PackageDetailsPageBinding secondFilterBinding = this.binding;
        if (secondFilterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            currentBinding = secondFilterBinding;
        }
        secondTransaction.replace(currentBinding.filterContainer.getId(),
                new DiagnosticsFilterFragment(getViewModel().getFilterData())).commit();
    }

    /**
     * Stores the binding before anything else reads it; the toolbar setup right after is its first
     * use, and every later method depends on this assignment.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_package_details_page);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        PackageDetailsPageBinding packageDetailsPageBinding = (PackageDetailsPageBinding) contentView;
        this.binding = packageDetailsPageBinding;
        if (packageDetailsPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            packageDetailsPageBinding = null;
        }
        Toolbar toolbar = packageDetailsPageBinding.toolbar;
        // The toolbar title is the fixed package-details string, not the package name, which
        // appears only in tvPackageName once a response is rendered.
        String title = getString(R.string.string_package_details);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        ToolbarHelper.setupToolbar(this, toolbar, title, null);
    }

    /**
     * The superclass result is not used. The home or up item finishes this activity and returns
     * true, and every other item returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        super.onOptionsItemSelected(menuItem);
        boolean handled;
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Mirrors showNetworkError for the API error view. onPackageDetails calls it with true for a
     * response without package details, or whose first detail has no item id.
     */
    @Override
    public void showApiError(boolean show) {
        PackageDetailsPageBinding packageDetailsPageBinding = this.binding;
        PackageDetailsPageBinding currentBinding = null;
        if (packageDetailsPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            packageDetailsPageBinding = null;
        }
        ConstraintLayout constraintLayout = packageDetailsPageBinding.parentView;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "parentView");
        ViewUtils.setVisible(constraintLayout, !show);
        packageDetailsPageBinding = this.binding;
        if (packageDetailsPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            packageDetailsPageBinding = null;
        }
        AppBarLayout appBarLayout = packageDetailsPageBinding.appBar;
        Intrinsics.checkNotNullExpressionValue(appBarLayout, "appBar");
        ViewUtils.setVisible(appBarLayout, !show);
        packageDetailsPageBinding = this.binding;
        if (packageDetailsPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            currentBinding = packageDetailsPageBinding;
        }
        View apiErrorView = currentBinding.confirmationApiErrorView;
        Intrinsics.checkNotNullExpressionValue(apiErrorView, "confirmationApiErrorView");
        ViewUtils.setVisible(apiErrorView, show);
    }

    /**
     * Shows the message in a snackbar on rootLayout through the common util; a null message fails
     * the parameter check before that.
     */
    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        DiagnosticsCommonUtil commonUtil = getCommonUtil();
        PackageDetailsPageBinding packageDetailsPageBinding = this.binding;
        if (packageDetailsPageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            packageDetailsPageBinding = null;
        }
        commonUtil.showSnackbar(packageDetailsPageBinding.rootLayout, message);
    }
}
