/*
 * Drives the order review: init loads either the subscription cart or the store cart, onCartLoaded
 * passes it to the ConfirmationListener and works out the prescription and place-order state, and
 * loadPaymentOptions then asks for the gateways for the cart's net payable amount.
 * onPlaceOrderClick needs a loaded cart and a chosen address, then takes one of four routes: a
 * subscription order placed directly, a prescription-only order placed directly, payment with
 * nothing to attach, or payment after attaching the selected prescriptions to the cart. Order
 * state is shared through the AppConfig, OrderSessionStore, AnalyticsTracker and AppCache
 * singletons.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.PaymentApi;
import com.obretia.valvirix.base.api.SubscriptionApi;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.GetPastPrescriptionResult;
import com.obretia.valvirix.base.model.MStarAddressModel;
import com.obretia.valvirix.base.model.MStarCartDetails;
import com.obretia.valvirix.base.model.MStarUploadPrescription;
import com.obretia.valvirix.base.model.MstarSubmitMethod2;
import com.obretia.valvirix.base.model.StockUnAvailabilityProducts;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import adapter.PrescriptionAdapter;
import api.PrescriptionApi;
import base.FontUtils;
import common.BaseViewModel;
import config.AppConfig;
import databinding.ConfirmationBinding;
import nfm.NfmZeroPaymentHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import session.OrderSessionStore;
import state.AnalyticsTracker;
import utils.AppCache;
import utils.AppPreferences;

/**
 * Order review: loads the cart and the payment options for its amount from the store's server and
 * hands them to the review screen (ConfirmationListener); the place-order button goes to payment
 * once an address is chosen.
 */
public class ConfirmationViewModel extends BaseViewModel {

    /** The first payment option offered for the cart's amount; 2 is the in-app (NFM) option. */
    public final MutableLiveData<Integer> paymentGatewayId = new MutableLiveData<>();
    /**
     * Starts as an empty model rather than null; onPlaceOrderClick checks both it and the stored
     * address id.
     */
    public MStarAddressModel deliveryAddress = new MStarAddressModel();
    /** Whether the cart ships in several parcels that are consolidated before payment. */
    public boolean isConsolidatedShipment = false;

    private ConfirmationListener listener;
    private AppPreferences preferences;
    private MStarCartDetails cartDetails;
    private boolean navigateHome;
    /** A subscription order's interval between deliveries, in days (the delivery schedule's choice). */
    private int subscriptionInterval;
    /**
     * Both start as true; onErrorActionClick passes the negation of stockAvailable as the
     * out-of-stock flag.
     */
    private boolean stockAvailable = true;
    private boolean deliveryAvailable = true;
    /**
     * Parallel lists filled together by setSelectedPrescriptions, so from
     * takeAttachedPrescriptions the image at index i belongs to the id at index i; being final,
     * they are cleared and refilled rather than replaced.
     */
    private final ArrayList<Bitmap> selectedBitmaps = new ArrayList<>();
    private final ArrayList<String> selectedPrescriptionIds = new ArrayList<>();

    public ConfirmationViewModel(@NonNull Application application) {
        super(application);
    }

    /** Called on every resume: checks the connection, then loads the cart afresh. */
    public void init(AppPreferences preferences, ConfirmationListener listener, Intent intent) {
        this.preferences = preferences;
        this.listener = listener;
        // Opened from an order (payment retry) rather than the cart: back leads home.
        navigateHome = intent != null && intent.getBooleanExtra("IS_FROM_PAYMENT", false);
        // The schedule's interval, however the review was reopened (the address step opens it anew).
        subscriptionInterval = intent != null && intent.hasExtra("TIME_DURATION") ? intent.getIntExtra("TIME_DURATION", 0)
                : AnalyticsTracker.getInstance().getSelectedInterval();
        // Because init runs on each resume, the cart and then its payment options are fetched
        // again each time the screen comes back.
        loadCart();
    }

    @Override
    public void retry() {
        // Does nothing before init has supplied a listener, since loadCart needs it for the
        // connection check.
        if (listener != null) {
            loadCart();
        }
    }

    /** The no-connection and error layouts' retry buttons. */
    public void onRetryClick() {
        if (listener != null) {
            listener.retryLoad();
        }
    }

    private void loadCart() {
        // showNoNetwork is called on both outcomes, so a no-network layout left from an earlier
        // attempt is hidden once the connection is back.
        boolean offline = !listener.isConnected();
        listener.showNoNetwork(offline);
        if (offline) {
            return;
        }
        // An earlier error layout is hidden before the new request, and loading is signalled both
        // to the screen and through the loading LiveData.
        listener.showErrorState(false, null);
        listener.showLoading();
        getLoading().setValue(true);
        // A subscription order reviews the subscription cart, not the store's.
        Call<PaymentApi.CartResponse> cart = isSubscriptionCartOrder()
                ? ApiClient.create(SubscriptionApi.class).getSubscriptionCartDetails(AnalyticsTracker.getInstance().getSubscriptionCartId())
                : ApiClient.create(PaymentApi.class).getCart();
        cart.enqueue(new Callback<PaymentApi.CartResponse>() {
            @Override
            public void onResponse(Call<PaymentApi.CartResponse> call, Response<PaymentApi.CartResponse> response) {
                getLoading().setValue(false);
                listener.hideLoading();
                // A successful status without a body or result counts as a failure and is passed
                // on with no message, while a network failure passes the exception's message.
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    onCartLoaded(response.body().getResult());
                } else {
                    onLoadFailed(null);
                }
            }

            @Override
            public void onFailure(Call<PaymentApi.CartResponse> call, Throwable t) {
                getLoading().setValue(false);
                listener.hideLoading();
                onLoadFailed(t.getMessage());
            }
        });
    }

    private void onLoadFailed(String message) {
        // The place-order button is disabled, so no order can be started after the cart failed to
        // load.
        getApiError().setValue(true);
        listener.showErrorState(true, message);
        listener.setNavigationVisible(true);
        listener.updatePlaceOrderButton(false);
    }

    private void onCartLoaded(MStarCartDetails cart) {
        cartDetails = cart;
        // A cart whose lines are null counts as empty, just as one with no lines does.
        boolean emptyCart = cart.getLines() == null || cart.getLines().isEmpty();
        listener.setNavigationVisible(false);
        // The flag is true only for an empty cart in a subscription order.
        listener.bindCartDetails(cart, emptyCart && AnalyticsTracker.getInstance().isSubscriptionOrder());
        // An empty cart gives the adapter a new empty list rather than null lines.
        listener.setPrescriptionAdapter(new PrescriptionAdapter(emptyCart ? new ArrayList<com.obretia.valvirix.base.model.MStarProductDetails>() : cart.getLines()));
        // Attached prescriptions are read from AppCache only while none are selected, so a reload
        // on resume keeps a selection already made.
        if (selectedPrescriptionIds.isEmpty() && (AppConfig.isPrescriptionOrder() || OrderSessionStore.getInstance().isM2Order())) {
            takeAttachedPrescriptions();
        }
        listener.setPrescriptionSectionVisible(AppConfig.isPrescriptionOrder() || !selectedPrescriptionIds.isEmpty());
        listener.setPrescriptionSectionsVisible(!selectedPrescriptionIds.isEmpty());
        listener.updateTermsVisibility(false);
        // Enabled when the cart has lines, or for an M2 order with prescriptions: an M2 cart with
        // no lines and two attached prescriptions can still be placed.
        listener.updatePlaceOrderButton(!emptyCart || isPrescriptionOnlyOrder());
        // Gateways are requested only after the cart, because the amount comes from cartDetails.
        loadPaymentOptions();
    }

    private void loadPaymentOptions() {
        // A missing net payable amount is sent as 0.0; M2 orders ask with flow "m2", all others
        // with "m1".
        double amount = cartDetails.getNetPayableAmount() != null ? cartDetails.getNetPayableAmount().doubleValue() : 0.0;
        String flow = OrderSessionStore.getInstance().isM2Order() ? "m2" : "m1";
        ApiClient.create(PaymentApi.class).getPaymentGateways(amount, flow).enqueue(new Callback<PaymentApi.PaymentGatewayResponse>() {
            @Override
            public void onResponse(Call<PaymentApi.PaymentGatewayResponse> call, Response<PaymentApi.PaymentGatewayResponse> response) {
                // The status is not checked: Retrofit gives an unsuccessful answer no body, so it
                // counts as no gateways available.
                PaymentApi.PaymentGatewayResponse body = response.body();
                boolean available = body != null && body.getResult() != null && !body.getResult().isEmpty();
                // Only an order with nothing to pay goes on through the first gateway (the review's
                // zero payment); any other opens the payment page, where the customer chooses.
                if (available && isZeroPayment()) {
                    paymentGatewayId.setValue(body.getResult().get(0).getId());
                }
                // validateCodLimits receives true for both limits here; only gateway availability
                // varies.
                listener.validateCodLimits(available, true, true);
                listener.updatePayButtonState(available);
            }

            @Override
            public void onFailure(Call<PaymentApi.PaymentGatewayResponse> call, Throwable t) {
                // On failure only the pay button is disabled; paymentGatewayId keeps any earlier
                // value.
                listener.updatePayButtonState(false);
            }
        });
    }

    /** The place-order button: an address must be chosen first. */
    public void onPlaceOrderClick() {
        // Clicks before a cart has loaded are ignored.
        if (cartDetails == null) {
            return;
        }
        // An address id of -1 means none has been chosen; the address screen opens instead of any
        // order step.
        if (deliveryAddress == null || preferences == null || preferences.getSelectedAddressId() == -1) {
            listener.openAddressScreen();
            return;
        }
        // Set before the route is chosen, so all four routes leave it set.
        AppConfig.setFromOrderReview(true);
        // Checked first: a subscription cart without pay-now is placed here even when
        // prescriptions are attached.
        if (isSubscriptionCartOrder() && !AnalyticsTracker.getInstance().isPayNowEnabled()) {
            placeSubscriptionOrder();
            return;
        }
        if (isPrescriptionOnlyOrder()) {
            placePrescriptionOnlyOrder();
            return;
        }
        // With no prescriptions nothing needs attaching, so payment is requested at once.
        if (selectedPrescriptionIds.isEmpty()) {
            listener.onPaymentRequested();
            return;
        }
        // The prescriptions go with the cart, so that the order placed from it carries them.
        ApiClient.create(PrescriptionApi.class).attachToCart(TextUtils.join(",", selectedPrescriptionIds)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    listener.onPaymentRequested();
                } else {
                    // A refused attach is sent through onFailure with a null throwable, which only
                    // reads the context's string, so both cases show the same message.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                listener.showActionError(listener.getContext().getString(com.caldebex.valvirix.R.string.text_something_went_wrong));
            }
        });
    }

    /** An order by prescription alone (M2), with its prescriptions attached. */
    private boolean isPrescriptionOnlyOrder() {
        // Both conditions are needed: an M2 order with no prescriptions selected goes through the
        // payment routes instead.
        return OrderSessionStore.getInstance().isM2Order() && !selectedPrescriptionIds.isEmpty();
    }

    /** The server places the prescriptions as an order; the pharmacist calls to confirm its medicines. */
    private void placePrescriptionOnlyOrder() {
        // Disabled while the request runs so the order cannot be submitted twice; the failure path
        // enables it again.
        listener.updatePlaceOrderButton(false);
        ApiClient.create(PrescriptionApi.class).placePrescriptionOrder(TextUtils.join(",", selectedPrescriptionIds),
                preferences.getSelectedAddressId()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Success needs a "result" member in the JSON body; anything else is handled as a
                // failure.
                if (!response.isSuccessful() || response.body() == null || !response.body().has("result")) {
                    onFailure(call, null);
                    return;
                }
                // Once placed, the M2 flag and the cached uploads are cleared, so the next review
                // starts without them.
                OrderSessionStore.getInstance().setM2Order(false);
                AppCache.getInstance().setUploadedPrescriptions(new ArrayList<>());
                listener.onOrderSubmitResult(new Gson().fromJson(response.body().get("result"), MstarSubmitMethod2.class));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                listener.updatePlaceOrderButton(true);
                listener.showActionError(listener.getContext().getString(com.caldebex.valvirix.R.string.text_something_went_wrong));
            }
        });
    }

    /** The prescriptions uploaded on the attach step (kept in AppCache) are the order's. */
    private void takeAttachedPrescriptions() {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        ArrayList<String> uploadedIds = new ArrayList<>();
        // Only uploads that are checked and have a server id are taken; a checked image whose
        // upload gave no id is left out.
        for (MStarUploadPrescription prescription : AppCache.getInstance().getUploadedPrescriptions()) {
            if (prescription.isChecked() && prescription.getUploadedPrescriptionId() != null) {
                bitmaps.add(prescription.getBitmapImage());
                uploadedIds.add(prescription.getUploadedPrescriptionId());
            }
        }
        // When no upload qualifies, the current selection, empty at this point, is left alone and
        // the sections are not touched.
        if (!uploadedIds.isEmpty()) {
            setSelectedPrescriptions(bitmaps, uploadedIds);
        }
    }

    private boolean isSubscriptionCartOrder() {
        // A subscription order without a positive subscription cart id uses the store cart
        // instead.
        return isM3Order() && AnalyticsTracker.getInstance().getSubscriptionCartId() > 0;
    }

    /** A subscription order without pay-now is placed from the review, cash on delivery, with its plan. */
    private void placeSubscriptionOrder() {
        listener.updatePlaceOrderButton(false);
        // The subscription cart id, the chosen delivery count and subscriptionInterval from init
        // go with the request.
        ApiClient.create(SubscriptionApi.class).placeSubscriptionOrder(AnalyticsTracker.getInstance().getSubscriptionCartId(),
                AnalyticsTracker.getInstance().getSelectedDeliveryCount(), subscriptionInterval).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                // The JSON body is parsed with Gson into the basic response model; no body, or no
                // result in it, counts as a failure.
                MStarBasicResponseTemplateModel placed = body == null ? null : new Gson().fromJson(body, MStarBasicResponseTemplateModel.class);
                if (placed == null || placed.getResult() == null) {
                    onFailure(call, null);
                    return;
                }
                // The new order id is stored in NfmZeroPaymentHelper's holder before the success
                // screen opens, which receives the raw JSON body as a string.
                NfmZeroPaymentHelper.OrderHolder.INSTANCE.setOrderId(placed.getResult().getOrderId());
                listener.navigateToOrderSuccess(body.toString());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                listener.updatePlaceOrderButton(true);
                listener.showActionError(listener.getContext().getString(com.caldebex.valvirix.R.string.text_something_went_wrong));
            }
        });
    }

    /** The address block's change link. */
    public void onChangeAddressClick() {
        if (listener != null) {
            listener.openAddressScreen();
        }
    }

    /** The order-error block's button: back to the cart. */
    public void onErrorActionClick() {
        if (listener != null) {
            // Both product lists are passed empty; only the stock flag carries information.
            listener.handleStockCheck(!stockAvailable, new ArrayList<>(), new ArrayList<StockUnAvailabilityProducts>());
        }
    }

    public void setSelectedPrescriptions(ArrayList<Bitmap> bitmaps, ArrayList<String> uploadedIds) {
        // The lists are replaced, not added to, so each call leaves exactly the given selection.
        selectedBitmaps.clear();
        selectedBitmaps.addAll(bitmaps);
        selectedPrescriptionIds.clear();
        selectedPrescriptionIds.addAll(uploadedIds);
        listener.setPrescriptionSectionVisible(!uploadedIds.isEmpty());
        listener.setPrescriptionSectionsVisible(!uploadedIds.isEmpty());
        // The screen receives a copy of the ids, so changes it makes do not reach
        // selectedPrescriptionIds.
        listener.showAttachedPrescriptions(new ArrayList<>(uploadedIds));
    }

    /** The pay button follows the place-order button's state once a cart is loaded. */
    public void updatePaymentState() {
        // Stores the net payable amount as AppConfig's order amount, 0.0 when the cart has none;
        // before init or before a cart has loaded nothing is stored.
        if (listener != null && cartDetails != null) {
            AppConfig.setOrderAmount(cartDetails.getNetPayableAmount() != null ? cartDetails.getNetPayableAmount().doubleValue() : 0.0);
        }
    }

    public void trackProceedToPayment() {
        AppConfig.setFromOrderFlow(true);
    }

    /** Keeps the amount and cart that the payment screen pays for. */
    public void savePaymentDetails() {
        // The returning flag is set even without a cart; the amounts are stored only when the cart
        // has a net payable amount.
        AppConfig.setReturningFromPayment(true);
        if (cartDetails != null && cartDetails.getNetPayableAmount() != null) {
            AppConfig.setNetPayableAmount(cartDetails.getNetPayableAmount().doubleValue());
            AppConfig.setOrderAmount(cartDetails.getNetPayableAmount().doubleValue());
        }
    }

    public boolean isZeroPayment() {
        // compareTo rather than equals, because BigDecimal equals also compares scale: 0.00
        // against ZERO gives 0 here, while equals would be false.
        return cartDetails != null && cartDetails.getNetPayableAmount() != null
                && cartDetails.getNetPayableAmount().compareTo(BigDecimal.ZERO) == 0;
    }

    public int getCartId() {
        // Read from AppConfig, not from the loaded cart.
        return AppConfig.getCartId();
    }

    public MStarCartDetails getCartDetails() {
        return cartDetails;
    }

    public boolean shouldNavigateHome() {
        return navigateHome;
    }

    public boolean isM3Order() {
        return AnalyticsTracker.getInstance().isSubscriptionOrder();
    }

    /** A digitised prescription covers the order: it needs no editing. */
    public boolean isPrescriptionVerified() {
        // True only when images are selected but no ids, which happens when
        // setSelectedPrescriptions is given images with an empty id list.
        return selectedPrescriptionIds.isEmpty() && !selectedBitmaps.isEmpty();
    }

    /** What the products' offers save: the sum of the lines' prices less what the cart charges for them. */
    public BigDecimal getProductDiscount() {
        if (cartDetails == null || cartDetails.getSubTotalAmount() == null || cartDetails.getMerchValueTotal() == null) {
            return BigDecimal.ZERO;
        }
        // Floored at zero: a subtotal of 500 with a merchandise total of 450 gives 50, while 450
        // against 500 gives 0.
        return cartDetails.getSubTotalAmount().subtract(cartDetails.getMerchValueTotal()).max(BigDecimal.ZERO);
    }

    /** What the coupon saves: the savings the product discount and the voucher do not account for. */
    public BigDecimal getCouponDiscount() {
        if (cartDetails == null || cartDetails.getTotalSavings() == null) {
            return BigDecimal.ZERO;
        }
        // With total savings of 120, a product discount of 50 and a used voucher of 30 the result
        // is 40; a negative result becomes 0.
        return cartDetails.getTotalSavings().subtract(getProductDiscount()).subtract(cartDetails.getUsedVoucherAmount()).max(BigDecimal.ZERO);
    }

    public boolean isStockAvailable() {
        return stockAvailable;
    }

    public boolean isDeliveryAvailable() {
        return deliveryAvailable;
    }

    /** What the order review screen does for its view model. */
    public interface ConfirmationListener extends FontUtils.Listener {
        void showPaymentProgress();

        Context getContext();

        void showUpdateSnackbar(String message);

        void showPastPrescriptions(GetPastPrescriptionResult prescriptionResult);

        void updatePayButtonState(boolean state);

        void showActionError(String errorMessage);

        void showNoNetwork(boolean isOffline);

        void setPrescriptionAdapter(PrescriptionAdapter adapter);

        void showErrorState(boolean isShowing, String message);

        boolean isConnected();

        void bindViewModel();

        void showLoading();

        void setOffersVisible(boolean visible);

        void setEmptyState(boolean showEmptyView);

        void hideProgress();

        void hideLoading();

        void navigateToDashboard();

        ConfirmationBinding getBinding();

        void setFooterVisible(boolean visible);

        void setSummaryVisible(boolean visible);

        void setCouponSectionVisible(boolean visible);

        void setInfoVisible(boolean visible);

        void setTotalsVisible(boolean visible);

        void setPlaceOrderButtonVisible(boolean visible);

        void setNavigationVisible(boolean visible);

        void setBottomBarVisible(boolean visible);

        void updateTermsVisibility(boolean hasFailure);

        void updateResumeState(int visibility);

        void setPlaceOrderText(String text);

        void showOrderErrorMessages(String errorTitle, String errorMessage, String buttonLabel);

        void updatePlaceOrderButton(boolean state);

        int getPlaceOrderVisibility();

        void setPrescriptionVisibility(int visibility);

        void setPrescriptionSectionVisible(boolean visible);

        void showAttachedPrescriptions(ArrayList<String> prescriptions);

        void showMinQtyKnowMore(ConfigurationResponse configurationResponse);

        void setPrescriptionSectionsVisible(boolean visible);

        void bindCartDetails(MStarCartDetails cartDetails, boolean isSubscriptionEmptyCart);

        /**
         * Called when the order goes on to payment, either at once or after the prescriptions were
         * attached to the cart.
         */
        void onPaymentRequested();

        /** The order placed from the review: its confirmation opens. */
        void navigateToOrderSuccess(String paymentResponse);

        void onEmptyCartAction();

        void validateCodLimits(boolean isPaymentAvailable, boolean isMinLimit, boolean isMaxLimit);

        /**
         * Receives the placed prescription order, parsed from the answer's result member.
         */
        void onOrderSubmitResult(MstarSubmitMethod2 mstarSubmitResponse);

        void handleStockCheck(boolean isOutOfStock, ArrayList<String> interCityProductList, List<StockUnAvailabilityProducts> stockUnAvailabilityProducts);

        void openAddressScreen();

        void showFreeConsultationDialog(String title, String text);
    }
}
