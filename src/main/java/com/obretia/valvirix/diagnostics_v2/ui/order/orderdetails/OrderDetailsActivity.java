/*
 * Shows a single diagnostics order. onCreate binds the layout, reads the order id from the launch
 * intent, asks the view model to load the order, and then observes booking, lab and cancel-status
 * LiveData to fill the fasting card, the report-option card and the test list. The view model
 * calls back through the navigator overrides to toggle views, open the cancel dialog, start report
 * downloads and report API errors. Collaborators are resolved lazily from Koin. Below API 33 a
 * download first needs storage permission, and the permission result resumes it; API error 202
 * offers to clear the cart and then watches the refetched cart.
 */
package com.obretia.valvirix.diagnostics_v2.ui.order.orderdetails;

import router.AppRouter;

import com.caldebex.valvirix.R;

import databinding.OrderDetailsBinding;

import model.BookingResponse;
import model.LabDetailsResponse;
import model.ReportOption;
import model.TestReport;
import models.TestItem;

import clearcart.ClearCartDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obretia.valvirix.base.font.LatoTextView;
import com.obretia.valvirix.base.model.CartErrors;
import com.obretia.valvirix.base.view.InfoDialogFragment;
import com.obretia.valvirix.diagnostics_v2.ui.selectLab.SelectLabActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;


import adapter.TestListAdapter;

import base.ToolbarHelper;
import com.obretia.valvirix.base.BaseViewModelActivity;

import utils.DiagnosticsCommonUtil;
import utils.ImageBindingUtils;

import utils.AppLogger;

import cart.DiagnosticsCartHelper;

import viewmodel.OrderDetailsViewModel;

import views.ViewExtensionsKt;

public final class OrderDetailsActivity extends BaseViewModelActivity implements OrderDetailsViewModel.OrderDetailsNavigator {
    /**
     * Assigned at the start of onCreate; every observer callback and navigator override reads it.
     */
    private OrderDetailsBinding binding;
    /**
     * Never assigned from a null extra, so it stays null when the intent carries neither usable
     * extra, and onCreate then throws.
     */
    private String orderId;

    /**
     * Unsynchronised, unlike the three delegates below. The provider resolves the view model
     * through this activity's ViewModelStore, so it is retained across configuration changes.
     */
    private final Lazy<ViewModel> viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OrderDetailsViewModelProvider(this, null, null, null));
    /**
     * The two common-util delegates each resolve the type separately on first use: getCommonUtil
     * serves the cancel-failure snackbar, and getDiagnosticsCommonUtil serves the API-error
     * snackbar.
     */
    private final Lazy<DiagnosticsCommonUtil> commonUtilDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new CommonUtilProvider(this, null, null));

    private final Lazy<DiagnosticsCommonUtil> diagnosticsCommonUtilDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DiagnosticsCommonUtilProvider(this, null, null));

    /**
     * Shared by the clear-cart flow and the static getCartHelper accessor, so CartObserver removes
     * itself from the same LiveData it was added to.
     */
    private final Lazy<DiagnosticsCartHelper> diagnosticsCartHelperDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DiagnosticsCartHelperProvider(this, null, null));

    /**
     * Returns true only when read is granted and write is either granted or not checked. From API
     * 29 on, the write check is dropped.
     */
    private final boolean hasStoragePermission(FragmentActivity activity) {
        // Example: on API 28 with read granted but write denied, canWrite is false and the method
        // returns false.
        boolean canWrite = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        boolean canRead = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        return canRead && canWrite;
    }

    /**
     * An empty array (an interrupted request) counts as not granted. Any denied entry
     * makes the result false.
     */
    private final boolean isAllPermissionsGranted(int[] grantResults) {
        boolean allGranted = grantResults.length != 0;
        // The loop keeps going after a denial but only ever lowers the flag, so entry order does
        // not matter; for example, {0, -1} gives false.
        if (grantResults.length != 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
        }
        return allGranted;
    }

    private final DiagnosticsCommonUtil getCommonUtil() {
        return commonUtilDelegate.getValue();
    }

    private final DiagnosticsCartHelper getDiagnosticsCartHelper() {
        return this.diagnosticsCartHelperDelegate.getValue();
    }

    private final DiagnosticsCommonUtil getDiagnosticsCommonUtil() {
        return this.diagnosticsCommonUtilDelegate.getValue();
    }

    /**
     * ORDER_ID takes precedence, and the path-params list is read only when that key is absent. A
     * present but null ORDER_ID leaves orderId unset.
     */
    private final void readIntentExtras() {
        if (this.getIntent().hasExtra("ORDER_ID")) {
            String extraOrderId = this.getIntent().getStringExtra("ORDER_ID");
            if (extraOrderId != null) {
                this.orderId = extraOrderId;
            }
        } else if (this.getIntent().hasExtra("extraPathParams")) {
            ArrayList<String> paramsList = new ArrayList<>();
            ArrayList<String> paramsFromIntent = this.getIntent().getStringArrayListExtra("extraPathParams");
            // The first path segment is taken as the order id. If the extra is null, the empty
            // fallback list makes get(0) throw IndexOutOfBoundsException, and an empty list from
            // the intent does the same.
            String pathOrderId = (paramsFromIntent != null ? paramsFromIntent : paramsList).get(0);
            // A null first element throws here instead of reaching orderId.
            Intrinsics.checkNotNull(pathOrderId);
            this.orderId = pathOrderId;
        }
    }

    private final OrderDetailsViewModel getViewModel() {
        // The cast is needed because the delegate is typed as ViewModel; the provider always
        // resolves OrderDetailsViewModel.
        return (OrderDetailsViewModel) viewModelDelegate.getValue();
    }

    /**
     * Below API 33 storage permission must be held. Otherwise request code 206 asks for it, and
     * onRequestPermissionsResult calls back here once every permission is granted. From API 33 on,
     * no permission check is made.
     */
    private final void startReportDownload() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !this.hasStoragePermission(this)) {
            this.requestPermission(206);
        } else {
            // Set before the request is made; the download callback resets it to false when the
            // completion message arrives.
            getViewModel().getDownloadInProgress().setValue(Boolean.TRUE);

            // Adapts the view model's single-argument completion callback: the String it receives
            // is shown in an InfoDialogFragment after the progress flag is cleared.
            class DownloadCallback extends Lambda implements Function1 {
                DownloadCallback() {
                    super(1);
                }

                public final void onDownloaded(String message) {
                    getViewModel().getDownloadInProgress().setValue(Boolean.FALSE);
                    new InfoDialogFragment(message, "").show(getSupportFragmentManager(), "");
                }

                @Override
                public Object invoke(Object value) {
                    this.onDownloaded((String) value);
                    return Unit.INSTANCE;
                }
            }

            getViewModel().downloadReport(this, new DownloadCallback());
        }
    }

    /**
     * Runs when the dialog's cancel button is tapped. It closes the dialog, asks the view model to
     * cancel with 525 as the first argument, and then records the click with two analytics
     * helpers.
     */
    private static final void onCancelOrderConfirmed(AlertDialog dialog, OrderDetailsActivity activity, View view) {
        dialog.dismiss();
        OrderDetailsViewModel viewModel = activity.getViewModel();
        String orderId = activity.orderId;
        // Mirrors the Kotlin lateinit check: an unset orderId throws before any cancel call is
        // made.
        if (orderId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orderId");
        }
        viewModel.cancelOrder(525, orderId);
        // Each analytics call is wrapped separately, so a failure in the first still lets the
        // second run, and neither failure reaches the cancel request already made.
        try {
            activity.getAnalyticsHelper().commonDiagnosticsRevampClickEvent("dia_Cancel", "Order Details Page");
        } catch (Exception e) {
            AppLogger.getInstance().logError("commonDiagnosticsRevampClickEvent_dia_Cancel", e.getMessage(), e);
        }
        try {
            activity.getClickEventHelper().commonDiagnosticsRevampClickEvent("dia_Cancel", "Order Details Page");
        } catch (Exception e) {
            AppLogger.getInstance().logError("commonDiagnosticsRevampClickEvent_dia_Cancel", e.getMessage(), e);
        }
    }

    /**
     * Only closes the dialog; no order state changes.
     */
    private static final void onCancelOrderDismissed(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    // Storage permissions for the download request codes, camera permission otherwise.
    protected void requestPermission(int requestCode) {
        // Request codes 201, 204, 206, 208 and 210 select the storage pair; this class itself
        // calls this method only with 206.
        if (requestCode != 201 && requestCode != 204 && requestCode != 206 && requestCode != 208 && requestCode != 210) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, requestCode);
        } else {
            // Both storage permissions are requested together, and onRequestPermissionsResult
            // needs every result granted before it continues.
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"}, requestCode);
        }
    }

    // Accessors for the cart observer, which lives outside this class.
    public static final DiagnosticsCartHelper getCartHelper(OrderDetailsActivity activity) {
        return activity.getDiagnosticsCartHelper();
    }

    public static final OrderDetailsViewModel getOrderDetailsViewModel(OrderDetailsActivity activity) {
        return activity.getViewModel();
    }

    /**
     * Called from onCreate but does nothing.
     */
    public final void initViews() {
    }

    /**
     * Registers three observers bound to this activity's lifecycle, each callback wrapped in a
     * FunctionObserver. The callbacks read binding, so this must run after the layout is bound.
     */
    public final void observeData() {
        LiveData bookingDetails = getViewModel().getBookingDetails();

        class BookingCallback extends Lambda implements Function1 {
            BookingCallback() {
                super(1);
            }

            /**
             * Opens the option's deep link through the app router under the app-scheme route; a
             * null or empty link makes the tap do nothing.
             */
            private void openTrackConsultLink(ReportOption reportOption, OrderDetailsActivity activity, View view) {
                CharSequence deepLink = reportOption.getDeepLink();
                if (deepLink != null && deepLink.length() != 0) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(reportOption.getDeepLink()));
                    AppRouter.navigate(activity.getString(R.string.route_app_scheme), intent, activity);
                }
            }

            /**
             * The fasting card shows only for non-empty fasting text. The report-option card's
             * colours, texts and click target are refreshed on every emission that carries a
             * report option.
             */
            public final void onBookingChanged(BookingResponse response) {
                CharSequence fastingInfo;
                if (response != null) {
                    fastingInfo = response.getFastingInfo();
                } else {
                    fastingInfo = null;
                }

                if (fastingInfo != null && fastingInfo.length() != 0) {
                    CardView cardFastingInfo = binding.cardFastingInfo;
                    ViewExtensionsKt.setVisible(cardFastingInfo, true);
                    TextView tvFastingInfo = binding.tvFastingInfo;
                    String text;
                    // The getter is read a second time and rechecked, so a null on that read still
                    // yields empty text.
                    if (response == null || (text = response.getFastingInfo()) == null) {
                        text = "";
                    }
                    tvFastingInfo.setText(text);
                } else {
                    ViewExtensionsKt.setVisible(binding.cardFastingInfo, false);
                }

                if (response != null) {
                    ReportOption reportOption = response.getReportOption();
                    if (reportOption != null) {
                        OrderDetailsActivity activity = OrderDetailsActivity.this;
                        // Color.parseColor expects strings such as "#FF8800", and an unparsable
                        // value throws IllegalArgumentException; the same holds for the two action
                        // colours below.
                        binding.cardTrackConsult.setCardBackgroundColor(Color.parseColor(reportOption.getBackgroundColor()));
                        ImageBindingUtils.loadImage(binding.imgTrackConsultIcon, reportOption.getIconUrl());
                        binding.tvTrackConsultTitle.setText(reportOption.getTitle());
                        TextView tvSubtitle = binding.tvTrackConsultSubtitle;
                        tvSubtitle.setText(reportOption.getSubtitle());
                        CharSequence subtitle = reportOption.getSubtitle();
                        ViewExtensionsKt.setVisible(tvSubtitle, !(subtitle == null || subtitle.length() == 0));
                        binding.cardTrackConsultAction.setCardBackgroundColor(Color.parseColor(reportOption.getActionBackgroundColor()));
                        TextView tvAction = binding.tvTrackConsultAction;
                        tvAction.setText(reportOption.getActionText());
                        tvAction.setTextColor(Color.parseColor(reportOption.getActionTextColor()));
                        // Captures this emission's option, so a later emission replaces the
                        // listener with one for the new link.
                        binding.cardTrackConsultAction.setOnClickListener(view -> openTrackConsultLink(reportOption, activity, view));
                    }
                }

                // Runs even for a null response, hiding the card; this is the only place the
                // card's visibility is set.
                ViewExtensionsKt.setVisible(binding.cardTrackConsult, (response != null ? response.getReportOption() : null) != null);
            }

            @Override
            public Object invoke(Object value) {
                this.onBookingChanged((BookingResponse) value);
                return Unit.INSTANCE;
            }
        }

        bookingDetails.observe(this, new FunctionObserver(new BookingCallback()));

        LiveData labDetails = getViewModel().getLabDetails();

        class LabDetailsCallback extends Lambda implements Function1 {
            LabDetailsCallback() {
                super(1);
            }

            /**
             * Every emission reveals the content layout and rebinds the view model, even when the
             * response is null. The test list is replaced only when both the result and its tests
             * are present.
             */
            public final void onLabDetailsChanged(LabDetailsResponse response) {
                ViewExtensionsKt.setVisible(binding.coordinatorLayout, true);
                binding.setViewModel(getViewModel());
                if (response != null) {
                    TestReport result = response.getResult();
                    if (result != null) {
                        ArrayList<TestItem> tests = result.getTests();
                        if (tests != null) {
                            OrderDetailsActivity.this.setReportList(tests);
                        }
                    }
                }
            }

            @Override
            public Object invoke(Object value) {
                this.onLabDetailsChanged((LabDetailsResponse) value);
                return Unit.INSTANCE;
            }
        }

        labDetails.observe(this, new FunctionObserver(new LabDetailsCallback()));

        LiveData cancelStatus = getViewModel().getCancelStatus();

        class CancelStatusCallback extends Lambda implements Function1 {
            CancelStatusCallback() {
                super(1);
            }

            /**
             * True closes the screen; false shows the view model's cancel message in a snackbar
             * with a GOT IT action. A null value cannot be unboxed and throws
             * NullPointerException.
             */
            public final void onCancelStatusChanged(Boolean isCancelled) {
                if (isCancelled) {
                    OrderDetailsActivity.this.finish();
                } else {
                    DiagnosticsCommonUtil commonUtil = getCommonUtil();
                    OrderDetailsActivity activity = OrderDetailsActivity.this;
                    commonUtil.showSnackbarWithAction(binding.rootLayout, activity, getViewModel().getCancelMessage(), "GOT IT");
                }
            }

            @Override
            public Object invoke(Object value) {
                this.onCancelStatusChanged((Boolean) value);
                return Unit.INSTANCE;
            }
        }

        cancelStatus.observe(this, new FunctionObserver(new CancelStatusCallback()));
    }

    @Override
    public void showCancelOrderDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog_Alert).create();
        // Inflated with a null parent because the dialog supplies its own container through
        // setView.
        View popupView = this.getLayoutInflater().inflate(R.layout.popup_cancel_order, null);
        LatoTextView btnCancel = popupView.findViewById(R.id.btnCancel);
        LatoTextView btnNo = popupView.findViewById(R.id.btnNo);
        dialog.setView(popupView);
        btnCancel.setOnClickListener(view -> onCancelOrderConfirmed(dialog, this, view));
        btnNo.setOnClickListener(view -> onCancelOrderDismissed(dialog, view));
        // Taps outside the dialog do not dismiss it, but the back key still can, since
        // setCancelable keeps its default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void toggleLoadingView(boolean visible) {
        // A hidden view takes no space.
        binding.loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void toggleStatusView(boolean visible) {
        binding.statusView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLabUnavailable(String errorMessage) {
        // An empty message skips the toast, but the redirect below still happens.
        if (errorMessage.length() > 0) {
            ImageBindingUtils.showToast(this, errorMessage);
        }

        // Leads to lab selection only when lab details have already loaded; with no value yet, the
        // user stays on this screen.
        LabDetailsResponse response = (LabDetailsResponse) this.getViewModel().getLabDetails().getValue();

        if (response != null) {
            // Started without extras and without finishing this activity, so going back returns to
            // the order.
            startActivity(new Intent(this, SelectLabActivity.class));
        }
    }

    @Override
    public void onDownloadReportClicked() {
        this.startReportDownload();
    }

    /**
     * Left empty; observers are registered by observeData from onCreate instead.
     */
    @Override
    protected void setupObservers() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, since every callback below reads binding.
        binding = (OrderDetailsBinding) DataBindingUtil.setContentView(this, R.layout.activity_order_details);
        Toolbar toolbar = binding.toolbar;
        String title = getString(R.string.order_details);

        ToolbarHelper.setupToolbar(this, toolbar, title, null);
        // Must run before the load call, which needs orderId.
        readIntentExtras();
        observeLoading(getViewModel(), binding.progressBar, null, null);

        OrderDetailsViewModel viewModel = getViewModel();
        String orderId = this.orderId;

        if (orderId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orderId");
        }

        // Loading starts before the observers are attached; LiveData still delivers the latest
        // value to them once observeData subscribes and the activity is started.
        viewModel.loadOrderDetails(this, orderId);

        initViews();
        observeData();
        // Lets data-binding expressions observe LiveData from the view model, which the lab
        // callback binds.
        binding.setLifecycleOwner(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Both conditions must hold: only request code 206 resumes the download, and a partial or
        // empty grant array does nothing.
        if (this.isAllPermissionsGranted(grantResults) && requestCode == 206) {
            startReportDownload();
        }
    }

    public final void setReportList(List<TestItem> list) {
        // Each call installs a fresh layout manager and adapter, so every lab emission rebuilds
        // the list from scratch.
        binding.recyclerTests.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerTests.setAdapter(new TestListAdapter(list));
    }

    @Override
    public void onApiError(int errorCode, String message) {
        // Code 202 is answered with the clear-cart dialog using the PIN_CODE_CHANGED error; any
        // other code just shows the message in a snackbar.
        if (errorCode == 202) {

            class ClearCartAction extends Lambda implements Function0 {
                ClearCartAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    clearCartAndReload();
                    return Unit.INSTANCE;
                }

                /**
                 * Subscribes CartObserver, bound to this activity's lifecycle, before fetchCart so
                 * that the refetch result is caught. The observer ignores whichever value it
                 * receives first and acts on the next one.
                 */
                public final void clearCartAndReload() {
                    // A fresh holder for each confirmation, so each observer tracks its own first
                    // delivery.
                    Ref.BooleanRef flag = new Ref.BooleanRef();
                    LiveData cartLiveData = getDiagnosticsCartHelper().getCartLiveData();
                    OrderDetailsActivity activity = OrderDetailsActivity.this;
                    cartLiveData.observe(activity, new CartObserver(flag, activity));
                    getDiagnosticsCartHelper().fetchCart(null);
                }
            }

            new ClearCartDialog(CartErrors.PIN_CODE_CHANGED, null, null, new ClearCartAction()).show(this.getSupportFragmentManager(), "ClearCartFragment");

        } else {
            getDiagnosticsCommonUtil().showSnackbar(binding.rootLayout, message);
        }
    }

}
