/*
 * Shows the confirmation for a placed order. load() uses the answer handed over as JSON if there
 * is one, otherwise fetches the order's details by id, and otherwise shows the error layout. Every
 * path publishes only answers that carry a result, and onTemplateResponse reads that result to
 * fill the binding. The answer and id setters must run before initialize, because its final step
 * is load(). release cancels a pending fetch and clears the listener, which stops later error
 * handling from touching the screen. Sharing, scratch cards and the subscription checks read the
 * state gathered here.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.PaymentApi;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MstarBasicResponseResultTemplateModel;
import com.obretia.valvirix.base.model.ScratchCard;
import com.obretia.valvirix.base.model.ScratchCardResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import common.BaseViewModel;
import paymentbinding.OrderPlacedBinding;
import paymentui.OrderSummaryAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import config.AppConfig;

/**
 * The order confirmation: the answer the order flow hands over (or, without one, the order's
 * details from the server) is shown with the order id, the delivery address and the items; the
 * order can be shared, and the screen leaves for home.
 */
public class OrderPlacedViewModel extends BaseViewModel {

    /**
     * Compared with placedFromFlag in isNormalOrder.
     */
    static final String FROM_NEW_SUBSCRIPTION = "PLACED_SUCCESSFUL_FROM_CREATE_NEW_SUB_ORDER";
    /**
     * Compared with placedFromFlag in isSubscriptionEligible.
     */
    static final String FROM_M1 = "PLACED_SUCCESSFUL_FROM_M1";

    /**
     * Set only by setRefillSubscriptionResponse. A refill order is neither a normal order nor
     * eligible for a subscription.
     */
    public boolean isRefillOrder;

    private final MutableLiveData<MStarBasicResponseTemplateModel> responseLiveData = new MutableLiveData<>();
    private PaymentApi api;
    /**
     * Kept so that release can cancel a fetch that is still running.
     */
    private Call<MStarBasicResponseTemplateModel> pendingCall;
    private OrderPlacedViewListener listener;
    private OrderPlacedBinding binding;
    private OrderSummaryAdapter.Listener summaryListener;
    private String deliveryAddress;
    private String orderResponse;
    private Bundle orderCreationDetail;
    private String orderId;
    private String orderDate;
    private String placedFromFlag;
    private ScratchCardResult scratchCardResult;

    public OrderPlacedViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The client is created on first use and then reused for later fetches.
     */
    PaymentApi api() {
        if (api == null) {
            api = ApiClient.create(PaymentApi.class);
        }
        return api;
    }

    public MutableLiveData<MStarBasicResponseTemplateModel> getResponseLiveData() {
        return responseLiveData;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    /** A refill order hands over the refill's answer instead of the order's. */
    public void setRefillSubscriptionResponse(String response) {
        this.isRefillOrder = true;
        this.orderResponse = response;
    }

    public void setCompleteOrderResponse(String response) {
        this.orderResponse = response;
    }

    public void setOrderCreationDetail(Bundle orderCreationDetail) {
        this.orderCreationDetail = orderCreationDetail;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setPlacedFromFlag(String placedFromFlag) {
        this.placedFromFlag = placedFromFlag;
    }

    public void initialize(Context context, OrderPlacedBinding binding, OrderPlacedViewListener listener, Intent intent,
                           OrderSummaryAdapter.Listener summaryListener) {
        this.binding = binding;
        this.listener = listener;
        this.summaryListener = summaryListener;
        listener.loadPlacedFromFlag();
        // The placed order's answer offers the date a subscription of it would deliver next.
        MStarBasicResponseTemplateModel placed = parse(intent.getStringExtra("COMPLETE_ORDER_RESPONSE"));
        // AppConfig is updated only when the handed-over answer has a result with a non-empty
        // delivery date.
        if (placed != null && placed.getResult() != null && !TextUtils.isEmpty(placed.getResult().getSubscriptionDeliveryDate())) {
            AppConfig.setSubscriptionInfo(placed.getResult().getSubscriptionDeliveryDate());
        }
        listener.initOrderId();
        binding.orderSummaryList.setLayoutManager(new LinearLayoutManager(context));
        // Retry is handed to the listener rather than calling load directly.
        binding.btnApiRetry.setOnClickListener(v -> listener.retryLoad());
        binding.shareButton.setOnClickListener(v -> shareOrder());
        binding.homeButton.setOnClickListener(v -> listener.navigateToHome(true));
        // load runs last, after the views are wired, because it reads orderResponse and orderId.
        load();
    }

    private void load() {
        // A handed-over answer wins over fetching. parse gives null for empty, malformed or
        // result-less JSON, and that falls through to the id.
        MStarBasicResponseTemplateModel given = parse(orderResponse);
        if (given != null) {
            responseLiveData.setValue(given);
        } else if (!TextUtils.isEmpty(orderId)) {
            pendingCall = api().getOrderDetails(orderId);
            pendingCall.enqueue(new Callback<MStarBasicResponseTemplateModel>() {
                @Override
                public void onResponse(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Response<MStarBasicResponseTemplateModel> response) {
                    // The same rule as parse: a body without a result counts as an error, because
                    // onTemplateResponse reads the result.
                    if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                        responseLiveData.setValue(response.body());
                    } else {
                        showError();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Throwable t) {
                    // Cancelling from release ends here too. A cancelled call shows no error.
                    if (!call.isCanceled()) {
                        showError();
                    }
                }
            });
        } else {
            showError();
        }
    }

    static MStarBasicResponseTemplateModel parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            MStarBasicResponseTemplateModel model = new Gson().fromJson(json, MStarBasicResponseTemplateModel.class);
            // A model without a result is treated as absent, so callers check only for null.
            return model != null && model.getResult() != null ? model : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void showError() {
        // After release the listener is null, so a late error leaves the views alone.
        if (listener == null) {
            return;
        }
        binding.orderErrorLayout.setVisibility(View.VISIBLE);
        listener.setContentVisibility(View.GONE);
    }

    public void onTemplateResponse(MStarBasicResponseTemplateModel templateModel) {
        MstarBasicResponseResultTemplateModel result = templateModel.getResult();
        Context context = getApplication();
        // An id that is already set wins. The result's id fills in only a missing one.
        if (TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(result.getOrderId())) {
            orderId = result.getOrderId();
        }
        binding.orderErrorLayout.setVisibility(View.GONE);
        binding.orderStatus.setText(result.getDisplayStatus());
        binding.orderDescription.setText(result.getDescription());
        // Example: an empty id shows blank text, not the formatted "order id" string.
        binding.orderId.setText(TextUtils.isEmpty(orderId) ? "" : context.getString(R.string.text_order_id_value, orderId));
        binding.deliveryAddress.setText(addressText(deliveryAddress));
        // A new adapter is built for each answer, from the result's items.
        binding.orderSummaryList.setAdapter(new OrderSummaryAdapter(result.getItems(), summaryListener));
        listener.setContentVisibility(View.VISIBLE);
        scratchCardResult = result.getScratchCard();
        // The scratch-card fragment opens only when at least one card is still unscratched.
        if (hasUnscratchedCard(scratchCardResult)) {
            listener.showScratchCardFragment(scratchCardResult);
        }
    }

    /** The address arrives as the address's JSON (perhaps encoded again as a JSON string) or as plain text; JSON shows its texts in order. */
    static String addressText(String address) {
        // Example: {"line":"12 Main St","city":"Pune","pin":411001} gives "12 Main St, Pune". The
        // number is skipped because only non-blank strings count.
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        try {
            JsonElement element = JsonParser.parseString(address);
            if (element.isJsonObject()) {
                List<String> parts = new ArrayList<>();
                for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                    JsonElement value = entry.getValue();
                    if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() && !value.getAsString().trim().isEmpty()) {
                        parts.add(value.getAsString().trim());
                    }
                }
                return TextUtils.join(", ", parts);
            }
            // An array or the null literal shows nothing.
            if (!element.isJsonPrimitive()) {
                return "";
            }
            // An address encoded twice (its JSON as a JSON string) shows as the address once.
            String inner = element.getAsString();
            // A string that parses back to itself is returned as it is. This ends the recursion,
            // so a twice-encoded address is decoded only once more.
            return inner.equals(address) ? inner : addressText(inner);
        } catch (RuntimeException e) {
            // Text that is not valid JSON is shown unchanged.
            return address;
        }
    }

    private static boolean hasUnscratchedCard(ScratchCardResult result) {
        if (result == null || result.getScratchList() == null) {
            return false;
        }
        for (ScratchCard card : result.getScratchList()) {
            // Returns at the first unscratched card. An empty list gives false.
            if (!card.isScratched()) {
                return true;
            }
        }
        return false;
    }

    private void shareOrder() {
        Context context = getApplication();
        // A null id is shared as empty text.
        String id = orderId == null ? "" : orderId;
        String status = binding.orderStatus.getText().toString();
        String subject = context.getString(R.string.text_order_share_subject, id);
        // The second argument is the order date, or the shown status text when there is no date.
        String body = context.getString(R.string.text_order_share_body, id, TextUtils.isEmpty(orderDate) ? status : orderDate);
        // The arguments are: the subject; an HTML paragraph with the body escaped, for email; the
        // subject again, for SMS; and the plain body, for WhatsApp.
        listener.shareOrderDetails(subject, "<p>" + TextUtils.htmlEncode(body) + "</p>", subject, body);
    }

    /** A subscription is offered for a plain order of the M1 flow only. */
    public boolean isSubscriptionEligible() {
        // Reads the listener, so it must be called only between initialize and release.
        return !isRefillOrder && FROM_M1.equals(placedFromFlag) && !listener.isM2Flag();
    }

    public boolean isNormalOrder() {
        // Example: a refill gives false, and FROM_NEW_SUBSCRIPTION gives false. Any other flag,
        // null included, gives true.
        return !isRefillOrder && !FROM_NEW_SUBSCRIPTION.equals(placedFromFlag);
    }

    public void onSubscriptionViewClicked() {
        new utils.FireBaseAnalyticsHelper().logEvent("order_subscription_view_clicked");
    }

    /** A revealed card counts as scratched, so it is not offered again. */
    public void updateScratchCard(ScratchCard scratchCard, boolean isRevealed) {
        if (scratchCard != null) {
            // Setting isRevealed to false marks the card as unscratched again. A null card is
            // ignored.
            scratchCard.setScratched(isRevealed);
        }
    }

    public void release() {
        if (pendingCall != null) {
            // Cancelling leads into onFailure with the call marked as cancelled, so no error is
            // shown.
            pendingCall.cancel();
        }
        listener = null;
    }

    public interface OrderPlacedViewListener {
        void setContentVisibility(int isVisible);

        void openHomeWithScratchCard(ScratchCard scratchCard);

        void openOnBoardingSubscription();

        boolean isM2Flag();

        void shareOrderDetails(String subject, String emailBody, String smsBody, String whatsappText);

        void scrollToTop();

        void initOrderId();

        void showScratchCardFragment(ScratchCardResult scratchCardResult);

        void retryLoad();

        void onFinishRequested();

        void navigateToHome(boolean isHomeAction);

        void openRewards();

        void showMessage(String message);

        void loadPlacedFromFlag();
    }
}
