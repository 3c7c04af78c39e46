/*
 * Lists the labs that can run the tests in the user's diagnostics cart and routes the user onward
 * once a lab is picked. onCreate binds the layout and wires the back button, the pincode dialog
 * and login-state observation. setupObservers subscribes to the lab view model's selection and
 * details streams, and lab details go to showSelectLabDetails. That method needs the cart items
 * cached by applyCartData before it can build the list. A lab pick returns through
 * handleLabSelected, which stores the choice in the cart helper and opens sign-in or patient
 * selection. Each resume and each pincode dialog result refetches the labs.
 */
package com.obretia.valvirix.diagnostics_v2.ui.selectLab;

import com.caldebex.valvirix.R;

import bindings.SelectLabBinding;

import models.CartDetails;
import models.CartState;
import models.CartTest;
import models.LabSelection;
import models.SelectLabDetailsResponse;
import models.TestItem;

import pincode.PincodeDialogConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.SelectLabAdapter;

import cart.DiagnosticsCartHelper;
import viewmodels.LabViewModel;

import com.obretia.valvirix.base.BaseActivity;

import router.AppRouter;

import views.ViewExtensionsKt;

import utils.DiagnosticsCommonUtil;

import utils.AppLogger;
import utils.AppPreferences;

import config.AppConfig;

import login.DiagnosticsLoginViewModel;


import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SelectLabActivity extends BaseActivity {

    /**
     * The cart helper, common util and login view model are resolved from Koin on first use and
     * then cached; SYNCHRONIZED keeps that one-time resolution correct even if several threads
     * touch it first.
     */
    private final Lazy diagnosticsCartHelperDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new CartHelperProvider(this, null, null));
    private final Lazy diagnosticsCommonUtilDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new CommonUtilProvider(this, null, null));
    private final Lazy diagnosticsLoginViewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LoginViewModelProvider(this, null, null));
    /**
     * The lab view model comes from the activity's ViewModelStore, so it outlives configuration
     * changes; NONE skips locking and relies on first access from one thread.
     */
    private final Lazy viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LabViewModelProvider(this, null, null, null));
    /**
     * Assigned in onCreate; each method that reads it throws the uninitialized-property exception
     * if it is called earlier.
     */
    private SelectLabBinding binding;
    /**
     * Starts empty and is only ever replaced as a whole by applyCartData, never appended to.
     */
    private ArrayList<String> testId = new ArrayList<>();
    /**
     * Null until applyCartData sees a cart with at least one test; showSelectLabDetails throws if
     * it is still null when a non-empty lab list arrives.
     */
    private List<CartTest> cartLabItem;

    @Override
    protected void setupObservers() {
        // The progress bar is the loading indicator, driven by the cart helper's loading and error
        // streams through the base class's observeLoading.
        LabViewModel labViewModel = getLabViewModel();
        SelectLabBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        ProgressBar progressBar = binding.selectProgressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "selectProgressBar");
        observeLoading(labViewModel, progressBar, getCartHelper().getLoadingLiveData(), getCartHelper().getErrorLiveData());

        // Both subscriptions are bound to this activity's lifecycle, so LiveData stops delivering
        // once it is destroyed; lab details are routed to showSelectLabDetails.
        getLabViewModel().getLabSelectionLiveData().observe(this, new FunctionObserver(new CartDataObserver(this)));
        getLabViewModel().getLabDetailsLiveData().observe(this, new FunctionObserver(new SelectLabDetailsAdapter(this)));
    }

    @Override
    @SuppressLint("CommitTransaction")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout here, and this must happen before any method that reads
        // binding.
        SelectLabBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_select_labv2);
        Intrinsics.checkNotNullExpressionValue(binding, "setContentView(...)");
        this.binding = binding;
        // finish runs first, so the screen closes even if analytics throw. Each analytics call has
        // its own try, so a failure in the first is only logged and the second still runs.
        binding.backButton.setOnClickListener((View.OnClickListener) (view) -> {
            Intrinsics.checkNotNullParameter(SelectLabActivity.this, "this$0");
            SelectLabActivity.this.finish();
            try {
                SelectLabActivity.this.getAnalyticsHelper().commonDiagnosticsRevampClickEvent("dia_PageBack", "Select Lab Page");
            } catch (Exception e) {
                AppLogger.getInstance().logError("commonDiagnosticsRevampClickEventdia_PageBack", e.getMessage(), e);
            }

            try {
                SelectLabActivity.this.getClickEventHelper().commonDiagnosticsRevampClickEvent("dia_Page Back button", "Select Lab Page");
            } catch (Exception e2) {
                AppLogger.getInstance().logError("commonDiagnosticsRevampClickEventdia_Page Back button", e2.getMessage(), e2);
            }
        });
        this.binding.pincodeLayout.setOnClickListener((View.OnClickListener) (view) -> {
            Intrinsics.checkNotNullParameter(SelectLabActivity.this, "this$0");
            // The cart counts as empty when the state, its details or its test list is null, as
            // well as when the list has no items. The dialog gets this flag with the saved
            // pincode.
            CartState cartState = (CartState) SelectLabActivity.this.getCartHelper().getCartStateLiveData().getValue();
            CartDetails cartDetails;
            Collection cartTests;
            if (cartState != null && (cartDetails = cartState.getCartDetails()) != null) {
                cartTests = cartDetails.getCartTests();
            } else {
                cartTests = null;
            }
            boolean isCartEmpty = cartTests == null || cartTests.isEmpty();
            String savedPincode = SelectLabActivity.this.getCommonUtil().getSavedPincode();
            // Only the confirm listener does any work; the other two callbacks are shared no-op
            // singletons.
            PincodeDialogConfig config = new PincodeDialogConfig(false, false, new PincodeConfirmListener(SelectLabActivity.this),
                    NoOpStringPairCallback.INSTANCE, NoOpEstimateCallback.INSTANCE, isCartEmpty, savedPincode, "diagnostic_select_lab");
            // The dialog is added as a fragment under a tag from string resources and committed
            // asynchronously; each tap builds and adds a new dialog instance.
            SelectLabActivity.this.getSupportFragmentManager().beginTransaction()
                    .add(config, SelectLabActivity.this.getString(R.string.text_pin_code_selection_popup_dialog)).commit();
        });
        // Login-state changes are tied to the lab view model, and each time the callback is
        // invoked it refetches labs.
        DiagnosticsLoginViewModel.observeLoginState(getLoginViewModel(), getLabViewModel(), false, false, new RefreshViewModelCallback());
    }

    private final DiagnosticsCartHelper getCartHelper() {
        return (DiagnosticsCartHelper) this.diagnosticsCartHelperDelegate.getValue();
    }

    private final DiagnosticsCommonUtil getCommonUtil() {
        return (DiagnosticsCommonUtil) this.diagnosticsCommonUtilDelegate.getValue();
    }

    private final DiagnosticsLoginViewModel getLoginViewModel() {
        return (DiagnosticsLoginViewModel) this.diagnosticsLoginViewModelDelegate.getValue();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs after onCreate on first start, so every start and every return to this
        // screen refreshes the pincode label and refetches labs.
        this.refreshCartTotals();
    }

    private final LabViewModel getLabViewModel() {
        return (LabViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public void showNetworkError(boolean isVisible) {
        SelectLabBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        LinearLayout toolbar = binding.llToolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "llToolbar");
        // The toolbar and the error view toggle in opposite directions: showing the error hides
        // the toolbar, and hiding the error brings the toolbar back.
        ViewExtensionsKt.setVisible(toolbar, !isVisible);
        View networkErrorView = binding.selectLabNetworkErrorView;
        Intrinsics.checkNotNullExpressionValue(networkErrorView, "selectLabNetworkErrorView");
        ViewExtensionsKt.setVisible(networkErrorView, isVisible);
    }

    @Override
    public void showApiError(boolean isVisible) {
        SelectLabBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        LinearLayout toolbar = binding.llToolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "llToolbar");
        // This is the same toggle as showNetworkError, applied to the API error view.
        ViewExtensionsKt.setVisible(toolbar, !isVisible);
        View apiErrorView = binding.selectLabApiErrorView;
        Intrinsics.checkNotNullExpressionValue(apiErrorView, "selectLabApiErrorView");
        ViewExtensionsKt.setVisible(apiErrorView, isVisible);
    }

    private final void navigateHomeWithSuccess() {
        Intent intent = new Intent();
        // If the router starts an activity with this intent, NEW_TASK with CLEAR_TASK clears the
        // existing task, so the home screen becomes its root and Back cannot return here.
        intent.putExtra("HOME_FLAG_FROM_DIAGNOSTIC_PLACED_SUCCESSFUL", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // finish runs before navigating, and this activity is still the context passed to the
        // router.
        this.finish();
        AppRouter.navigate(this.getString(R.string.route_home_activity), intent, this);
    }

    private final void applyCartData(CartState cartState) {
        // A null state, null details or an empty test list leaves testId and cartLabItem as they
        // were, so the previously cached cart stays in place.
        if ((cartState != null ? cartState.getCartDetails() : null) != null
                && !cartState.getCartDetails().getCartTests().isEmpty()) {
            Iterable<CartTest> cartTests = cartState.getCartDetails().getCartTests();
            // Ids are copied in cart order into a list presized to the cart size, or to 10 if the
            // source is not a Collection. For tests with ids A and B, testId becomes [A, B].
            ArrayList<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cartTests, 10));
            for (CartTest cartTest : cartTests) {
                ids.add(cartTest.getTestId());
            }
            this.testId = ids;
            // cartLabItem holds the same list object the cart details return.
            this.cartLabItem = cartState.getCartDetails().getCartTests();
        }
    }

    private final void handleLabSelected(ArrayList<TestItem> availableTests, LabSelection lab) {
        // The ids come from extractTestIds, so a null test id is stored in the cart helper as an
        // empty string.
        this.getCartHelper().setTestIds(this.extractTestIds(availableTests));
        DiagnosticsCartHelper cartHelper = getCartHelper();
        Integer labId = lab.getLabInfo().getLabId();
        // A null lab id stays null in the cart helper, unlike the zero used in the logged-out
        // branch below.
        cartHelper.setLabId(labId != null ? Integer.valueOf(labId.intValue()) : null);
        getCartHelper().setPincode(lab.getLabInfo().getPincode());

        try {
            // A failing analytics call is only logged and does not stop the navigation below; the
            // lab choice was already stored in the cart helper.
            getAnalyticsHelper().commonDiagnosticsRevampClickEvent("dia_LabSelect_slctLab", "Select Lab Page", String.valueOf(lab.getSelection().getSelectionId()), String.valueOf(lab.getLabInfo().getPincode()));
        } catch (Exception e) {
            AppLogger.getInstance().logError("commonDiagnosticsRevampClickEvent_dia_LabSelect_slctLab", e.getMessage(), e);
        }

        try {
            // Each offered test becomes a map with test_id and test_name keys, so an empty test
            // list sends an empty items list. The event carries the current pincode as well as the
            // lab's pincode.
            ArrayList items = new ArrayList();
            if (!availableTests.isEmpty()) {
                for (TestItem testItem : availableTests) {
                    HashMap testItemMap = new HashMap();
                    testItemMap.put("test_id", testItem.getTestId());
                    testItemMap.put("test_name", testItem.getTestName());
                    items.add(testItemMap);
                }
            }

            getClickEventHelper().commonDiagnosticsRevampClickEvent("dia_LabSelect_slctLab", "Select Lab Page", String.valueOf(lab.getSelection().getSelectionType()), String.valueOf(lab.getLabInfo().getPincode()), getCommonUtil().getCurrentPincode(), items);
        } catch (Exception e) {
            AppLogger.getInstance().logError("commonDiagnosticsRevampClickEvent_dia_LabSelect_slctLab", e.getMessage(), e);
        }

        // Only the logged-out branch writes the flow and the lab id into AppConfig. A missing lab
        // id is stored as 0.
        if (!AppPreferences.getInstance(this).isLoggedIn()) {
            AppConfig.redirectPath = "diagnostic_select_patient";
            Integer selectedLabId = lab.getLabInfo().getLabId();
            AppConfig.labId = selectedLabId != null ? selectedLabId.intValue() : 0;
            AppRouter.navigate(this.getResources().getString(R.string.route_sign_in_activity), this);
        } else {
            Intent intent = new Intent();
            // The lab id travels as a string extra; a null id is written as the text "null" by
            // String.valueOf.
            intent.putExtra("LAB_ID", String.valueOf(lab.getLabInfo().getLabId()));
            AppRouter.navigate(this.getString(R.string.route_select_patient), intent, this);
        }

    }

    private final List<String> extractTestIds(List<TestItem> tests) {
        // The list is presized to the input size. Null ids become empty strings, so the result
        // keeps one entry per test in input order: ids T1 and null give [T1, ""].
        Collection<String> testIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tests, 10));
        Iterator<TestItem> iterator = tests.iterator();
        while (iterator.hasNext()) {
            String id = iterator.next().getTestId();
            if (id == null) {
                id = "";
            }

            testIds.add(id);
        }

        return CollectionsKt.toList(testIds);
    }

    private final void showSelectLabDetails(SelectLabDetailsResponse response) {
        SelectLabBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // The list is shown only when the response has at least one lab and the cached cart has at
        // least one test; every other case falls through to the no-labs view.
        Collection labs = response.getLabs();
        if (labs != null && !labs.isEmpty()) {
            Collection cartItems = this.cartLabItem;
            if (cartItems == null) {
                // If this point is reached with cartLabItem still null, it throws, so
                // applyCartData must first have run with a non-empty cart.
                Intrinsics.throwUninitializedPropertyAccessException("cartLabItem");
                cartItems = null;
            }

            if (!cartItems.isEmpty()) {
                binding.noLabsView.setVisibility(View.GONE);
                binding.labsRecyclerView.setVisibility(View.VISIBLE);
                RecyclerView recyclerView = binding.labsRecyclerView;
                List<LabSelection> labList = response.getLabs();
                FragmentManager manager = this.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(manager, "getSupportFragmentManager(...)");
                ArrayList<String> testId = this.testId;
                List<CartTest> cartLabItem = this.cartLabItem;
                if (cartLabItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cartLabItem");
                    cartLabItem = null;
                }

                DiagnosticsCartHelper cartHelper = this.getCartHelper();
                // A new adapter is built for each response, with the cart's test ids and items,
                // the cart helper and a callback that routes a chosen lab to handleLabSelected.
                recyclerView.setAdapter(new SelectLabAdapter(labList, manager, testId, cartLabItem, cartHelper, new LabSelectionAdapter(this)));
                // A vertical list that is not reversed.
                binding.labsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                return;
            }
        }

        binding.labsRecyclerView.setVisibility(View.GONE);
        binding.noLabsView.setVisibility(View.VISIBLE);
    }

    private final void refreshCartTotals() {
        SelectLabBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // Writes the current pincode into the label and asks the view model to refetch labs; the
        // results come back through the lab-details observer set up in setupObservers.
        binding.pincodeText.setText(getCommonUtil().getCurrentPincode());
        this.getLabViewModel().fetchLabs();
    }

    public SelectLabActivity() {
        super();
    }

    /**
     * Static forwarders let the wrapper classes in this package reach the activity's private
     * methods.
     */
    public static final void access$handleLabSelected(SelectLabActivity activity, ArrayList list, LabSelection lab) {
        activity.handleLabSelected(list, lab);
    }

    public static final void access$showSelectLabDetails(SelectLabActivity activity, SelectLabDetailsResponse response) {
        activity.showSelectLabDetails(response);
    }

    public static final void access$refreshCartTotals(SelectLabActivity activity) {
        activity.refreshCartTotals();
    }

    public static final DiagnosticsCartHelper access$getCartHelper(SelectLabActivity activity) {
        return activity.getCartHelper();
    }

    public static final LabViewModel access$getLabViewModel(SelectLabActivity activity) {
        return activity.getLabViewModel();
    }

    public static final void access$navigateHomeWithSuccess(SelectLabActivity activity) {
        activity.navigateHomeWithSuccess();
    }

    public static final void access$applyCartData(SelectLabActivity activity, CartState cartState) {
        activity.applyCartData(cartState);
    }

    /**
     * Passed to observeLoginState; each call refetches labs through the lab view model.
     */
    final class RefreshViewModelCallback extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            this.refreshViewModel();
            return Unit.INSTANCE;
        }

        public final void refreshViewModel() {
            SelectLabActivity.access$getLabViewModel(SelectLabActivity.this).fetchLabs();
        }

        RefreshViewModelCallback() {
            super(0);
        }
    }

}
