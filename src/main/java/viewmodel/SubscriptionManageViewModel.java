/*
 * Manages the screen for a single subscription refill. initialize reads issueId and primaryOrderId
 * from the Intent and starts loadRefill, which posts the answer, or null, to templateLiveData.
 * setTemplate takes an answer, copies its medicines and a map from product code to product, then
 * draws tags, rows and the total. updateQuantity changes those copies in place and recomputes the
 * total locally, without a server call. Auto-refill and order-now call SubscriptionApi directly
 * and report failures in a snackbar, while skip, reschedule and cancel only open their pop-ups.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.SubscriptionApi;
import com.obretia.valvirix.base.model.BaseResponse;
import com.obretia.valvirix.base.model.DrugDetail;
import com.obretia.valvirix.base.model.MStarAddedProductsResult;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.MstarBasicResponseResultTemplateModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import base.BaseActivity3;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import state.AnalyticsTracker;
import utils.AppPreferences;

/**
 * One refill of a subscription (issueId of the subscription's primary order): its medicines with
 * their prices and total, its next delivery date; the user orders it now, skips, reschedules or
 * cancels it, changes quantities and auto-refill. Without an answer the screen shows its error.
 */
public class SubscriptionManageViewModel extends AndroidViewModel implements BaseActivity3.CartCountFetcher {

    public interface ViewCallback {
        void showSkipPopUp();

        void showReschedulePopUp();

        void showSnackbar(String message);

        void showCancelPopUp();

        void showImagePreview(String url);

        void navigateToCart();

        void navigateToTrackOrder(String orderId);

        void navigateToAddress();

        void navigateToProductDetail();

        void showDrugDetails(List<? extends DrugDetail> drugDetails, Map<String, ? extends MStarProductDetails> productCodeWithPriceMap);

        void showTags(List<String> drugDetails);

        void showProgressBar();

        void hideProgressBar();

        void disableButtons();

        void onPaymentCompleted();

        void setTotalAmount(BigDecimal totalAmount);

        void setContentVisible(boolean showHeader);

        void setHeaderVisible(boolean showHeader);

        void setFooterVisible(boolean isVisible);

        void navigateToCartWithProducts(ArrayList<String> productIds);

        void navigateToCartWithAddedProducts(Map<String, ? extends MStarAddedProductsResult> addedProducts, boolean isPartial, String orderId);

        void navigateToHomeAfterRefill();

        void navigateToHomeAfterOrderPlaced();

        Context getContext();
    }

    /** The status of a refill that is already ordered: it can no longer be changed. */
    static final String STATUS_ORDERED = "ORDERED";

    /**
     * Created on the first call to api() and shared by every request of this view model.
     */
    private SubscriptionApi api;
    private final MutableLiveData<MStarBasicResponseTemplateModel> templateLiveData = new MutableLiveData<>();
    private ViewCallback callback;
    private AppPreferences preferences;
    private String issueId;
    private String primaryOrderId;
    private MStarBasicResponseTemplateModel template;
    /**
     * Holds the same DrugDetail objects as the answer, so updateQuantity's changes are visible
     * through the stored template too.
     */
    private final List<DrugDetail> drugDetails = new ArrayList<>();
    /**
     * Keys are product codes turned into strings, so an int code from a DrugDetail finds its
     * product through String.valueOf. A LinkedHashMap keeps the server's item order, and a
     * repeated code keeps the last item.
     */
    private final Map<String, MStarProductDetails> productCodeWithPriceMap = new LinkedHashMap<>();
    private boolean addNoteSelected;
    /**
     * Set by each refill callback, and null when a body arrived; setTemplate shows it only when
     * there is nothing to list.
     */
    private String errorMessage;
    /** The refill's call in flight; dropped when the screen goes. */
    private Call<MStarBasicResponseTemplateModel> pendingCall;

    public SubscriptionManageViewModel(@NonNull Application application) {
        super(application);
    }

    SubscriptionApi api() {
        if (api == null) {
            api = ApiClient.create(SubscriptionApi.class);
        }
        return api;
    }

    public MutableLiveData<MStarBasicResponseTemplateModel> getTemplateLiveData() {
        return templateLiveData;
    }

    /**
     * A missing extra leaves issueId or primaryOrderId null, and that null is passed to getRefill.
     */
    public void initialize(ViewCallback callback, Intent intent, AppPreferences preferences) {
        this.callback = callback;
        this.preferences = preferences;
        issueId = intent.getStringExtra("issueId");
        primaryOrderId = intent.getStringExtra("primaryOrderId");
        loadRefill();
    }

    private void loadRefill() {
        callback.showProgressBar();
        // Kept so that onCleared can cancel it.
        pendingCall = api().getRefill(issueId, primaryOrderId);
        pendingCall.enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Response<MStarBasicResponseTemplateModel> response) {
                // A response without a body, such as a non-2xx answer, sets the message and posts
                // null; a body clears any earlier message.
                errorMessage = response.body() == null ? getApplication().getString(R.string.text_something_went_wrong) : null;
                templateLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Throwable t) {
                // A call cancelled by onCleared posts nothing, so no observer runs after the
                // screen is gone.
                if (call.isCanceled()) {
                    return;
                }
                errorMessage = getApplication().getString(R.string.text_something_went_wrong);
                templateLiveData.setValue(null);
            }
        });
    }

    /** The refill's answer: its medicines and total show, or, with none, the error. */
    public void setTemplate(MStarBasicResponseTemplateModel template) {
        // Kept for getNextDeliveryDate.
        this.template = template;
        callback.hideProgressBar();
        MstarBasicResponseResultTemplateModel result = template.getResult();
        // With no medicines, the header is hidden and the content area shown. The snackbar appears
        // only when the load failed, so an empty refill shows none.
        if (result == null || result.getDrugDetails() == null || result.getDrugDetails().isEmpty()) {
            callback.setHeaderVisible(false);
            callback.setContentVisible(true);
            if (errorMessage != null) {
                callback.showSnackbar(errorMessage);
            }
            return;
        }
        // Both collections are emptied first, so a second answer replaces the rows instead of
        // adding to them.
        drugDetails.clear();
        drugDetails.addAll(result.getDrugDetails());
        productCodeWithPriceMap.clear();
        if (result.getItems() != null) {
            for (MStarProductDetails product : result.getItems()) {
                productCodeWithPriceMap.put(String.valueOf(product.getProductCode()), product);
            }
        }
        callback.setContentVisible(false);
        callback.setHeaderVisible(true);
        List<String> names = new ArrayList<>();
        for (DrugDetail drug : drugDetails) {
            names.add(drug.getDrugName());
        }
        callback.showTags(names);
        callback.showDrugDetails(drugDetails, productCodeWithPriceMap);
        callback.setTotalAmount(getTotalAmount());
        // The status is compared ignoring case, and the buttons are disabled after the details
        // have been drawn.
        if (STATUS_ORDERED.equalsIgnoreCase(result.getDisplayStatus())) {
            callback.disableButtons();
        }
    }

    /** The refill's next delivery date; "" before the answer. */
    public String getNextDeliveryDate() {
        // Stays "" when the template, its result or the date is missing.
        MstarBasicResponseResultTemplateModel result = template == null ? null : template.getResult();
        return result == null || result.getNextDeliveryDate() == null ? "" : result.getNextDeliveryDate();
    }

    /** The sum over the medicines of quantity times selling price; a medicine with no price counts 0. */
    public BigDecimal getTotalAmount() {
        // For example, a price of 120.50 with quantity 2 gives 241.00, and adding 45 with quantity
        // 1 makes 286.00. A medicine whose code has no product is skipped.
        BigDecimal total = BigDecimal.ZERO;
        for (DrugDetail drug : drugDetails) {
            MStarProductDetails product = productCodeWithPriceMap.get(String.valueOf(drug.getProductCode()));
            if (product != null && product.getSellingPrice() != null) {
                total = total.add(product.getSellingPrice().multiply(BigDecimal.valueOf(drug.getQuantity())));
            }
        }
        return total;
    }

    /** One more or one less of a medicine; a quantity never drops below 1. */
    public void updateQuantity(int productCode, boolean isIncrease) {
        // Only the first medicine with a matching code changes; an unknown code leaves everything
        // as it was.
        for (DrugDetail drug : drugDetails) {
            if (drug.getProductCode() == productCode) {
                int quantity = drug.getQuantity() + (isIncrease ? 1 : -1);
                // Decreasing from 1 would give 0, so the method returns with no change and no
                // redraw.
                if (quantity < 1) {
                    return;
                }
                drug.setQuantity(quantity);
                callback.showDrugDetails(drugDetails, productCodeWithPriceMap);
                callback.setTotalAmount(getTotalAmount());
                return;
            }
        }
    }

    public void enableAutoRefill() {
        sendAutoRefill(true);
    }

    public void disableAutoRefill() {
        sendAutoRefill(false);
    }

    /**
     * A success is silent and changes no local state; only a non-2xx answer or a transport failure
     * is reported.
     */
    private void sendAutoRefill(boolean enabled) {
        api().setAutoRefill(issueId, enabled).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                if (!response.isSuccessful()) {
                    callback.showSnackbar(getApplication().getString(R.string.text_something_went_wrong));
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                callback.showSnackbar(getApplication().getString(R.string.text_something_went_wrong));
            }
        });
    }

    /** A medicine was picked: with a note to add it stays here, otherwise its detail can open. */
    public void setProductSelected(boolean isAddNote) {
        addNoteSelected = isAddNote;
    }

    public void onSkipClicked() {
        callback.showSkipPopUp();
    }

    public void onRescheduleClicked() {
        callback.showReschedulePopUp();
    }

    public void onCancelClicked() {
        callback.showCancelPopUp();
    }

    /** Orders the refill now: the order review of its products follows, which places it. */
    public void onOrderClicked() {
        callback.showProgressBar();
        // Only a successful answer whose body has "cart_id" counts. A success without that field
        // shows the error like any failure.
        api().orderRefill(issueId, "order").enqueue(new Callback<com.google.gson.JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<com.google.gson.JsonObject> call, @NonNull Response<com.google.gson.JsonObject> response) {
                callback.hideProgressBar();
                if (response.isSuccessful() && response.body() != null && response.body().has("cart_id")) {
                    // The tracker is told the cart id and the subscription and refill flags before
                    // onPaymentCompleted runs.
                    AnalyticsTracker.getInstance().setSubscriptionCartId(response.body().get("cart_id").getAsInt());
                    AnalyticsTracker.getInstance().setSubscriptionOrder(true);
                    AnalyticsTracker.getInstance().setRefillOrder(true);
                    callback.onPaymentCompleted();
                } else {
                    callback.showSnackbar(getApplication().getString(R.string.text_something_went_wrong));
                }
            }

            @Override
            public void onFailure(@NonNull Call<com.google.gson.JsonObject> call, @NonNull Throwable t) {
                callback.hideProgressBar();
                callback.showSnackbar(getApplication().getString(R.string.text_something_went_wrong));
            }
        });
    }

    @Override
    public void fetchCartCount() {
        // Any answer with a body overwrites the stored cart count; a failure leaves it unchanged
        // and silent.
        api().getCartCount().enqueue(new Callback<SubscriptionApi.CartCountResponse>() {
            @Override
            public void onResponse(@NonNull Call<SubscriptionApi.CartCountResponse> call, @NonNull Response<SubscriptionApi.CartCountResponse> response) {
                if (response.body() != null) {
                    preferences.setCartCount(response.body().getCount());
                }
            }

            @Override
            public void onFailure(@NonNull Call<SubscriptionApi.CartCountResponse> call, @NonNull Throwable t) {
            }
        });
    }

    @Override
    protected void onCleared() {
        if (pendingCall != null) {
            // Cancelling makes the refill's onFailure return early, so nothing is posted after the
            // screen goes.
            pendingCall.cancel();
        }
    }
}
