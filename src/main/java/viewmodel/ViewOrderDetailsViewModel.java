/*
 * Holds the order-details screen's state and runs its actions, reaching the screen only through
 * the Listener given to init. init, retryOrder, refreshOrder and refreshPaymentStatus all go
 * through loadOrder, which sends three requests at once: the order goes out through
 * orderDetailsLiveData, its tickets through ticketsLiveData and its return state through
 * boomrangLiveData. The status and visibility getters do not read those LiveData values; they read
 * only what was last passed to setOrderDetails and setBoomrangResponse. Cancelling runs as a
 * chain: onCancelClicked, the consent sheet, the reason sheet, then cancelOrder, with the sheets
 * calling back into this same instance through Listener.of. setOrderId must come before init, and
 * init before any action, since the action methods call the listener without a null check.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.model.BoomrangResponse;
import com.caldebex.valvirix.model.Message;
import com.caldebex.valvirix.model.ViewOrderPaymentDetailsModel;
import com.caldebex.valvirix.ui.CancelOrderConsentFragmentDialog;
import com.caldebex.valvirix.ui.CancelOrderFragmentDialog;
import com.google.gson.Gson;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarAddedProductsResult;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarCustomerDetails;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.MstarOrderDetail;
import com.obretia.valvirix.base.model.MstarOrderDetailsResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api.OrderApi;
import base.FontUtils;
import cod.CodOtpAuthDialog;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;
import utils.FileUtils;

/**
 * The order-details screen's state: one order's details, tickets and return state from the
 * orders server, and the order's actions (track, cancel, help, returns, pay now, cash on
 * delivery, invoice).
 */
public class ViewOrderDetailsViewModel extends AndroidViewModel {

    /**
     * The screen. The cancel sheets (consent, then reason) report to it; it hands their answers to
     * this view model.
     */
    public interface Listener extends CancelOrderConsentFragmentDialog.CancelOrderConsentListener,
            CancelOrderFragmentDialog.CancelOrderListener {

        @Override
        default void onProceedClicked() {
            // Each default resolves the view model through of(), so a sheet's answer reaches the
            // instance the screen already holds, not a fresh one.
            of(this).showCancelReasons();
        }

        @Override
        default void onReasonSelected(String reason, int categoryId) {
            // The reason sheet's choice goes straight to cancelOrder, which dismisses that sheet
            // itself before sending the request.
            of(this).cancelOrder(reason, categoryId);
        }

        /** The customer keeps the order. */
        @Override
        default void onCancelClicked() {
            // Only the screen's actions come back; no sheet is touched and no request is sent.
            enableActions();
        }

        static ViewOrderDetailsViewModel of(Listener screen) {
            // ViewModelProvider returns the instance already kept for this owner and creates one
            // only if none exists; getContext() must return a ViewModelStoreOwner, such as the
            // hosting activity, or the cast throws ClassCastException.
            return new ViewModelProvider((ViewModelStoreOwner) screen.getContext()).get(ViewOrderDetailsViewModel.class);
        }

        void updateVisibility();

        void showReviewOrderAgain(String orderId);

        void showCancelOrderDialog(String cancelReason);

        void showOrderDetails(MstarOrderDetailsResult orderData);

        void showDrugList(RecyclerView drugDetailsRecycler, MstarOrderDetail orderInfo, Map<String, MStarProductDetails> drugDetails,
                          boolean isCancelled, boolean shouldAddImage, List<Map<String, String>> drugImageUrlList);

        void showCanceledItems(MstarOrderDetailsResult orderData, boolean shouldAddImage);

        void showRxDetails(MstarOrderDetailsResult orderData);

        void enableActions();

        void openNeedHelp(String orderId);

        String getStringById(int resourceId);

        void refreshOrderItems(String orderId, int action);

        void onCodSelected();

        void showMaxOrderLimitDialog();

        void openAddress();

        void handleCartProducts(Map<String, MStarAddedProductsResult> reorederProducts, boolean callGetCartDetails,
                                String orderId, boolean isDelay, boolean fromMaxOrderLimitPopup, String outOfStockMessage);

        void openTrackOrder(String orderId);

        void openTrackOrderAtPosition(String orderId, int position);

        void openOrderIssues(String orderId);

        void openTrackRefundPage(String orderId, String trackRefundOrderId);

        void showM2UpdatedWarning();

        void goHomeAfterOrder();

        void navigateToHome();

        void openOrderPlacedSuccess(String completeOrderResponse);

        void showCodOtpDialog(String orderId, CodOtpAuthDialog.Callback callback);

        void onCodFailed(BigDecimal orderAmount, Integer paymentMode, String paymentOperation, boolean isDirectCod);

        boolean checkStoragePermission();

        Context getContext();

        void showErrorMessage(String message);

        void showSnackbarMessage(String message);

        void hideLoadingState();

        void showLoadingState();

        void downloadInvoice(String orderId, String invoiceType);

        void refreshPayment();

        boolean isNetworkAvailable();

        void showSubscriptionPopup(String orderId);

        int resolveColor(int resId);

        void openCartWithInterCityProducts(ArrayList<String> interCityProducts);

        LinearLayout getLoadingContainer();

        void setPaymentLoadingState(boolean loadingState);

        void retryOrderLoad();

        void setOrderSectionVisibility(boolean visibility);

        void setShimmerVisibility(boolean loadingState);

        void setShimmerState(boolean loadingState);

        void openReturnsPage(String orderId, String returnOrderId);
    }

    /** Action codes handed to refreshOrderItems and replayed by retryOrder. */
    public static final int ACTION_LOAD = 0;
    public static final int ACTION_REFRESH = 1;
    /** Payment method codes of payNowLiveData: 1 the payment page, 2 the payment gateway page. */
    public static final int PAY_BY_PAYMENT_PAGE = 1;

    private final MutableLiveData<MstarOrderDetailsResult> orderDetailsLiveData = new MutableLiveData<>();
    private final MutableLiveData<BoomrangResponse> boomrangLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<Message>> ticketsLiveData = new MutableLiveData<>();
    /** The payment method to pay the order with; the screen opens that payment page. */
    public final MutableLiveData<Integer> payNowLiveData = new MutableLiveData<>();
    /**
     * init sets pendingOrderId to the order id it loads; pendingAction starts at ACTION_LOAD and
     * nothing in this class changes it.
     */
    public String pendingOrderId = "";
    public int pendingAction = ACTION_LOAD;

    private Listener listener;
    private AppPreferences preferences;
    /**
     * Never null: setOrderId turns null into "", so the requests and listener calls below always
     * get a string.
     */
    private String orderId = "";
    /**
     * Consumed once: onOrderLoaded clears it when it opens the payment page, so later refreshes of
     * a still-pending order do not reopen it.
     */
    private boolean payNowFromDeeplink;
    private boolean fromDeeplink;
    /**
     * Changes only through setOrderDetails, never when orderDetailsLiveData gets a value; every
     * status getter and bindShipment read this copy.
     */
    private MstarOrderDetailsResult orderDetails;
    private BoomrangResponse boomrangResponse;
    /**
     * Kept so that onGalleryPermissionGranted can start the download that was waiting for storage
     * permission.
     */
    private String pendingInvoiceType;
    /** The order's details as the server answered them, for the cancel's consent sheet. */
    private String orderResponse = "";

    public ViewOrderDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId != null ? orderId : "";
    }

    public String getOrderId() {
        return orderId;
    }

    public void setPayNowFromDeeplink(boolean payNowFromDeeplink) {
        this.payNowFromDeeplink = payNowFromDeeplink;
    }

    public void setFromDeeplink(boolean fromDeeplink) {
        this.fromDeeplink = fromDeeplink;
    }

    /** Starts loading the order, its tickets and its return state. */
    public void init(AppPreferences preferences, Listener listener) {
        // The listener must be stored before loadOrder, which calls it at once without a null
        // check.
        this.preferences = preferences;
        this.listener = listener;
        // Takes the id given to setOrderId beforehand, so that call has to precede init.
        pendingOrderId = orderId;
        loadOrder(ACTION_LOAD);
    }

    public MutableLiveData<MstarOrderDetailsResult> getOrderDetailsLiveData() {
        return orderDetailsLiveData;
    }

    public MutableLiveData<BoomrangResponse> getBoomrangLiveData() {
        return boomrangLiveData;
    }

    public MutableLiveData<List<Message>> getTicketsLiveData() {
        return ticketsLiveData;
    }

    public void setOrderDetails(MstarOrderDetailsResult orderDetails) {
        // Null is accepted and passed on to the listener; the null check on listener lets this run
        // before init without touching the screen.
        this.orderDetails = orderDetails;
        if (listener != null) {
            listener.updateVisibility();
            listener.showOrderDetails(orderDetails);
            listener.showCanceledItems(orderDetails, false);
            listener.showRxDetails(orderDetails);
        }
    }

    public MstarOrderDetailsResult getOrderDetails() {
        return orderDetails;
    }

    public void setBoomrangResponse(BoomrangResponse boomrangResponse) {
        this.boomrangResponse = boomrangResponse;
        if (listener != null) {
            listener.updateVisibility();
        }
    }

    /**
     * The three requests are independent: only the order-details answer ends the loading state,
     * while a failed tickets or return-state request leaves the earlier LiveData value unchanged.
     */
    private void loadOrder(int action) {
        if (action == ACTION_LOAD) {
            // A first load shows the shimmer; ACTION_REFRESH shows the loading state over the
            // details already on screen.
            listener.setShimmerState(true);
        } else {
            listener.showLoadingState();
        }
        OrderApi api = ApiClient.create(OrderApi.class);
        // On Android, Retrofit runs enqueue callbacks on the main thread, which is why they may
        // call setValue and the listener directly.
        api.getOrderDetails(orderId).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                MStarBasicResponseTemplateModel body = response.body();
                if (response.isSuccessful() && body != null && body.getResult() != null && body.getResult().getOrderDetail() != null) {
                    // The whole answer is serialized for the consent sheet; it is replaced only on
                    // success, so a failed reload keeps the previous text.
                    orderResponse = new Gson().toJson(body);
                    onOrderLoaded(body.getResult().getOrderDetail());
                } else {
                    onOrderFailed(getApplication().getString(R.string.oops_something_went_wrong_msg));
                }
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                onOrderFailed(getApplication().getString(R.string.text_no_network));
            }
        });
        // Tickets are shown only when they arrive; a failure is dropped without a message.
        api.getTickets(orderId).enqueue(new Callback<List<Message>>() {
            @Override
            public void onResponse(Call<List<Message>> call, Response<List<Message>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ticketsLiveData.setValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Message>> call, Throwable t) {
            }
        });
        api.getBoomrang(orderId).enqueue(new Callback<BoomrangResponse>() {
            @Override
            public void onResponse(Call<BoomrangResponse> call, Response<BoomrangResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    boomrangLiveData.setValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<BoomrangResponse> call, Throwable t) {
            }
        });
    }

    private void onOrderLoaded(MstarOrderDetailsResult result) {
        // Both loading indicators are cleared, whichever of them loadOrder turned on.
        listener.setShimmerState(false);
        listener.hideLoadingState();
        listener.setOrderSectionVisibility(true);
        orderDetailsLiveData.setValue(result);
        // setValue notifies active observers synchronously, so this check sees the new status only
        // if an observer has already passed the result to setOrderDetails; otherwise it reads the
        // earlier copy, or none.
        if (payNowFromDeeplink && isPayNowVisible()) {
            payNowFromDeeplink = false;
            payNowLiveData.setValue(PAY_BY_PAYMENT_PAGE);
        }
    }

    private void onOrderFailed(String message) {
        listener.setShimmerState(false);
        listener.hideLoadingState();
        // No details: the screen binds again (its retry buttons included) with none.
        orderDetailsLiveData.setValue(null);
        // The details section is hidden before the message is shown, so the error stands alone on
        // the screen.
        listener.setOrderSectionVisibility(false);
        listener.showErrorMessage(message);
    }

    /** Loads the order again from the start (the order id and action kept by the screen). */
    public void retryOrder(String orderId, int action) {
        setOrderId(orderId);
        // Always reloads as a first load, with the shimmer, whatever action code is passed; the
        // given id replaces the current one first.
        loadOrder(ACTION_LOAD);
    }

    /** Loads the order again over the shown details. */
    public void refreshOrder() {
        loadOrder(ACTION_REFRESH);
    }

    public void refreshPaymentStatus() {
        // A payment status refresh is a full order reload; the status comes from the order's
        // details.
        loadOrder(ACTION_REFRESH);
    }

    private String getStatus() {
        // An unloaded order or missing status gives "", which matches none of the status checks
        // below.
        return orderDetails != null && orderDetails.getOrderStatus() != null ? orderDetails.getOrderStatus() : "";
    }

    public String getOrderStatusText() {
        return getStatus();
    }

    public String getOrderDateText() {
        return orderDetails != null && orderDetails.getOrderDate() != null ? orderDetails.getOrderDate() : "";
    }

    public boolean isOrderCompleted() {
        // The comparison ignores case, so "Delivered" and "COMPLETED" both count as completed.
        return "delivered".equalsIgnoreCase(getStatus()) || "completed".equalsIgnoreCase(getStatus());
    }

    public boolean isOrderCancelled() {
        return "cancelled".equalsIgnoreCase(getStatus());
    }

    /** Payment is pending: the order can still be paid. */
    public boolean isPayNowVisible() {
        return "payment pending".equalsIgnoreCase(getStatus());
    }

    /** Help is offered once the order's details are shown. */
    public boolean isNeedHelpVisible() {
        return orderDetails != null;
    }

    /** An open order (neither completed nor cancelled) offers the secondary action (cancel). */
    public boolean canShowSecondaryAction() {
        return orderDetails != null && !isOrderCompleted() && !isOrderCancelled();
    }

    public int getReturnsVisibility() {
        // Both conditions are needed: a delivered order whose return-state answer is missing or
        // not returnable shows no returns entry.
        return isOrderCompleted() && boomrangResponse != null && boomrangResponse.isReturnable() ? View.VISIBLE : View.GONE;
    }

    public int getTrackRefundVisibility() {
        // Either condition is enough: a cancelled order with no return-state answer shows it, and
        // so does a delivered order whose answer carries a refund order id.
        return isOrderCancelled() || (boomrangResponse != null && boomrangResponse.getRefundOrderId() != null) ? View.VISIBLE : View.GONE;
    }

    /** The screen was not opened from the track-order screen: it has no such extra. */
    public boolean isFromTrackOrder() {
        return false;
    }

    public boolean isPrimeOrder() {
        // The customer JSON is parsed again on each call; before init, preferences is null and the
        // result is false.
        MStarCustomerDetails customer = preferences != null
                ? new Gson().fromJson(preferences.getCustomerDetailsJson(), MStarCustomerDetails.class) : null;
        return customer != null && customer.isPrime();
    }

    /** The number of medicine lines over the order's shipments. */
    public int getItemCount() {
        int count = 0;
        if (orderDetails != null && orderDetails.getOrderdetail() != null) {
            for (MstarOrderDetail shipment : orderDetails.getOrderdetail()) {
                // A shipment with no medicine list adds 0; with two shipments of 3 and 2 lines the
                // count is 5.
                count += shipment.getDrugDetails() != null ? shipment.getDrugDetails().size() : 0;
            }
        }
        return count;
    }

    public List<ViewOrderPaymentDetailsModel> getPaymentDetails() {
        List<ViewOrderPaymentDetailsModel> details = new ArrayList<>();
        // Gives at most one row, the formatted order total; with no details or no amount the list
        // is empty.
        if (orderDetails != null && orderDetails.getOrderAmount() != null) {
            details.add(new ViewOrderPaymentDetailsModel(getApplication().getString(R.string.text_order_total),
                    FontUtils.formatAmount(orderDetails.getOrderAmount())));
        }
        return details;
    }

    /** Shows each shipment's medicines in the recycler given for it. */
    public void bindShipment(RecyclerView recycler, int position) {
        // Positions past the last shipment are ignored, so a recycler bound before the details
        // arrive stays empty.
        if (orderDetails != null && orderDetails.getOrderdetail() != null && position < orderDetails.getOrderdetail().size()) {
            listener.showDrugList(recycler, orderDetails.getOrderdetail().get(position), null, isOrderCancelled(), false,
                    orderDetails.getDrugImageUrlList());
        }
    }

    public void onTrackClicked() {
        listener.openTrackOrder(orderId);
    }

    public void onCancelClicked() {
        // Starts the cancel chain on the screen's side; the screen is expected to go on to
        // showCancelConsent.
        listener.showReviewOrderAgain(orderId);
    }

    /** The customer goes on cancelling: the consent sheet shows the order's items. */
    public void showCancelConsent() {
        // Before the first successful load orderResponse is "", so the sheet gets an empty string.
        // The tag lets showCancelReasons find and dismiss this sheet.
        new CancelOrderConsentFragmentDialog(orderResponse).show(sheets(), "CANCEL_ORDER_CONSENT");
    }

    /** The customer consented: the consent sheet gives way to the reasons. */
    public void showCancelReasons() {
        // The consent sheet is dismissed first so that only the reason sheet remains open.
        dismissSheet("CANCEL_ORDER_CONSENT");
        new CancelOrderFragmentDialog().show(sheets(), "CANCEL_ORDER_REASON");
    }

    /**
     * Cancels the order at the server for the reason chosen; the order is shown again, cancelled.
     * A refusal tells why (CancelOrderDialog).
     */
    public void cancelOrder(String reason, int categoryId) {
        dismissSheet("CANCEL_ORDER_REASON");
        listener.showLoadingState();
        // Each outcome clears the loading state first, since cancelOrder turned it on before
        // sending.
        ApiClient.create(OrderApi.class).cancelOrder(orderId, reason, categoryId).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                listener.hideLoadingState();
                if (response.isSuccessful() && response.body() != null) {
                    // After a cancel the order is reloaded with ACTION_REFRESH, so its new status
                    // comes from the server, not from a local change.
                    listener.enableActions();
                    refreshOrder();
                } else {
                    // The refusal dialog shows the server's own message when it can be read from
                    // the error body.
                    listener.showCancelOrderDialog(refusal(response));
                }
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                listener.hideLoadingState();
                listener.showCancelOrderDialog(getApplication().getString(R.string.text_no_network));
            }
        });
    }

    private String refusal(Response<?> response) {
        try {
            // Reads the "message" field of the error body's JSON, for example {"message":"Order
            // already shipped"} gives that text; a missing body, non-JSON text or a missing field
            // throws and falls back to the generic message.
            return com.google.gson.JsonParser.parseString(response.errorBody().string()).getAsJsonObject().get("message").getAsString();
        } catch (Exception e) {
            return getApplication().getString(R.string.oops_something_went_wrong_msg);
        }
    }

    private FragmentManager sheets() {
        // The screen's context must be a FragmentActivity; the sheets are shown and found in its
        // support fragment manager.
        return ((androidx.fragment.app.FragmentActivity) listener.getContext()).getSupportFragmentManager();
    }

    private void dismissSheet(String tag) {
        // instanceof is false for null, so a sheet that is already gone is skipped;
        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws after the
        // activity has saved its state.
        if (sheets().findFragmentByTag(tag) instanceof DialogFragment) {
            ((DialogFragment) sheets().findFragmentByTag(tag)).dismissAllowingStateLoss();
        }
    }

    public void onNeedHelpClicked() {
        listener.openNeedHelp(orderId);
    }

    public void onIssuesClicked() {
        listener.openOrderIssues(orderId);
    }

    public void onReturnsClicked() {
        // Without a return-state answer the returns page gets "" as the return order id.
        listener.openReturnsPage(orderId, boomrangResponse != null ? boomrangResponse.getReturnOrderId() : "");
    }

    public void onTrackRefundClicked() {
        listener.openTrackRefundPage(orderId, boomrangResponse != null ? boomrangResponse.getRefundOrderId() : "");
    }

    public void onPayNowClicked() {
        payNowLiveData.setValue(PAY_BY_PAYMENT_PAGE);
    }

    public void onCodClicked() {
        listener.onCodSelected();
    }

    /** Cash on delivery: the customer confirms with the OTP sent for the order. */
    public void placeCodOrder() {
        // The OTP dialog drives the rest: an entered code goes to confirmCod, while cancelling
        // only gives the screen its actions back.
        listener.showCodOtpDialog(orderId, new CodOtpAuthDialog.Callback() {
            @Override
            public void onOtpEntered(String otp) {
                confirmCod(otp);
            }

            @Override
            public void onOtpCancelled() {
                listener.enableActions();
            }
        });
    }

    private void confirmCod(String otp) {
        listener.showLoadingState();
        ApiClient.create(OrderApi.class).confirmCod(orderId, otp).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                listener.hideLoadingState();
                if (response.isSuccessful() && response.body() != null) {
                    listener.openOrderPlacedSuccess(new Gson().toJson(response.body()));
                } else {
                    // A refused confirmation and a network failure take the same path: payment
                    // mode 0, operation "COD" and direct COD true, with the amount null when no
                    // details are held.
                    listener.onCodFailed(orderDetails != null ? orderDetails.getOrderAmount() : null, 0, "COD", true);
                }
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                listener.hideLoadingState();
                listener.onCodFailed(orderDetails != null ? orderDetails.getOrderAmount() : null, 0, "COD", true);
            }
        });
    }

    /** The invoice is saved to the device; older systems ask for storage first. */
    public void onInvoiceClicked(String invoiceType) {
        // Stored before the permission check so that a grant arriving later can start the same
        // download.
        pendingInvoiceType = invoiceType;
        // When storage is already allowed the download starts now; otherwise the screen is
        // expected to ask and then call onGalleryPermissionGranted.
        if (listener.checkStoragePermission()) {
            listener.downloadInvoice(orderId, invoiceType);
        }
    }

    /** Storage was granted: the invoice asked for goes on. */
    public void onGalleryPermissionGranted() {
        if (pendingInvoiceType != null) {
            listener.downloadInvoice(orderId, pendingInvoiceType);
        }
    }

    /** Downloads an invoice to the app's download folder, off the main thread. */
    public static class InvoiceDownloadTask {
        private final String url;
        private final String invoiceType;
        private final Listener listener;

        public InvoiceDownloadTask(String url, String invoiceType, Listener listener) {
            this.url = url;
            this.invoiceType = invoiceType;
            this.listener = listener;
        }

        public void execute() {
            Context context = listener.getContext();
            Handler main = new Handler(Looper.getMainLooper());
            // The request is synchronous, so it runs on its own thread; all screen updates are
            // posted back to the main looper.
            new Thread(() -> {
                boolean saved = false;
                try {
                    okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    if (response.isSuccessful() && response.body() != null) {
                        // Uses the app's Downloads folder on external storage and falls back to
                        // internal files when that storage is unavailable and the call returns
                        // null.
                        File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
                        // The name depends only on the invoice type, so downloading the same type
                        // again overwrites the earlier file; type "tax" gives invoice_tax.pdf.
                        File file = new File(dir != null ? dir : context.getFilesDir(), "invoice_" + invoiceType + ".pdf");
                        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                            FileUtils.copy(in, out);
                        }
                        saved = true;
                    }
                    response.close();
                } catch (Exception e) {
                    saved = false;
                }
                // saved is reassigned above, so the lambda posted below needs this effectively
                // final copy.
                boolean done = saved;
                main.post(() -> {
                    // Any exception, or an unsuccessful response, ends in the generic failure
                    // snackbar instead of the saved message.
                    listener.enableActions();
                    listener.showSnackbarMessage(context.getString(done ? R.string.text_invoice_saved : R.string.oops_something_went_wrong_msg));
                });
            }).start();
        }
    }
}
