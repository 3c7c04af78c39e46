package com.caldebex.valvirix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.SubscriptionApi;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.SubscriptionDetailsResponse;
import com.obretia.valvirix.m3subscription.ui.M3DeliveryDateIntervalActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cart.CartHelper;
import config.AppConfig;
import databinding.ActivityMstarCartBinding;
import model.ProductDetails;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import state.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

/**
 * The medicine cart: loads the cart through the shared CartHelper and lists its products, or says
 * that it is empty or could not be loaded. The screens that send the customer here after an order
 * check say whether some products are out of stock (IS_OUT_OF_STOCK,
 * STOCK_UNAVAILABILITY_PRODUCT_LIST) or can't be delivered to the address (INTER_CITY_PRODUCT_LIST).
 * Proceed goes on to the prescription step when a product needs one, else to the address step;
 * both lead to the order review. Opened from the subscription home (its flow on, its cart made), it
 * is the subscription cart: the products added there, and Proceed goes on with the subscription's
 * plans to the prescription step or the delivery schedule.
 */
public class MStarCartActivity extends AppCompatActivity {

    public static final String EXTRA_INTER_CITY_PRODUCT_LIST = "INTER_CITY_PRODUCT_LIST";
    public static final String EXTRA_IS_OUT_OF_STOCK = "IS_OUT_OF_STOCK";
    public static final String EXTRA_STOCK_UNAVAILABILITY_PRODUCT_LIST = "STOCK_UNAVAILABILITY_PRODUCT_LIST";

    private final CartHelper cartHelper = KoinJavaComponent.get(CartHelper.class);
    private ActivityMstarCartBinding binding;
    private List<MStarProductDetails> subscriptionItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mstar_cart);
        boolean subscription = AnalyticsTracker.getInstance().isInSubscriptionFlow() && AnalyticsTracker.getInstance().getSubscriptionCartId() > 0;
        binding.cartToolbar.setTitle(subscription ? R.string.subscription_cart_title : R.string.mstar_cart_title);
        setSupportActionBar(binding.cartToolbar);
        showNotice();
        if (subscription) {
            binding.cartProceed.setOnClickListener(view -> proceedToSchedule());
            loadSubscriptionCart();
            return;
        }
        binding.cartProceed.setOnClickListener(view -> proceed());
        cartHelper.getLoadingState().observe(this, loading -> render());
        cartHelper.getErrorState().observe(this, error -> render());
        cartHelper.getCartLiveData().observe(this, cart -> render());
        cartHelper.fetchCart(null, true);
    }

    private void showNotice() {
        List<String> interCityProducts = getIntent().getStringArrayListExtra(EXTRA_INTER_CITY_PRODUCT_LIST);
        Serializable unavailable = getIntent().getSerializableExtra(EXTRA_STOCK_UNAVAILABILITY_PRODUCT_LIST);
        String notice = null;
        if (getIntent().getBooleanExtra(EXTRA_IS_OUT_OF_STOCK, false)
                || (unavailable instanceof List && !((List<?>) unavailable).isEmpty())) {
            notice = getString(R.string.mstar_cart_out_of_stock);
        } else if (interCityProducts != null && !interCityProducts.isEmpty()) {
            notice = getString(R.string.mstar_cart_inter_city, interCityProducts.size());
        }
        binding.cartNotice.setText(notice);
        binding.cartNotice.setVisibility(notice == null ? View.GONE : View.VISIBLE);
    }

    /** A prescription order is kept for the review, which then shows its prescription section. */
    private void proceed() {
        boolean prescriptionOrder = false;
        for (ProductDetails product : cartHelper.getCartItems()) {
            prescriptionOrder |= product.isRxRequired();
        }
        AppConfig.setPrescriptionOrder(prescriptionOrder);
        startActivity(new Intent(this, prescriptionOrder ? M1AttachPrescriptionActivity.class : AddressActivity.class));
    }

    private SubscriptionApi subscriptionApi() {
        return ApiClient.create(SubscriptionApi.class);
    }

    private void loadSubscriptionCart() {
        show(true, false, new ArrayList<>());
        subscriptionApi().getSubscriptionCart(AnalyticsTracker.getInstance().getSubscriptionCartId()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                List<String> lines = new ArrayList<>();
                if (body != null && body.has("result")) {
                    subscriptionItems = new Gson().fromJson(body.get("result"), new TypeToken<List<MStarProductDetails>>() {
                    }.getType());
                    for (MStarProductDetails product : subscriptionItems) {
                        lines.add(getString(R.string.mstar_cart_item, product.getDisplayName(), product.getCartQuantity()));
                    }
                }
                show(false, body == null, lines);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                show(false, true, new ArrayList<>());
            }
        });
    }

    /**
     * The subscription's plans, priced on this cart, are kept for the delivery schedule; a product
     * that needs a prescription goes to the prescription step first, which then opens the schedule.
     */
    private void proceedToSchedule() {
        boolean prescriptionOrder = false;
        for (MStarProductDetails product : subscriptionItems) {
            prescriptionOrder |= product.isRxRequired();
        }
        AppConfig.setPrescriptionOrder(prescriptionOrder);
        AnalyticsTracker.getInstance().setSubscriptionOrder(true);
        Class<?> next = prescriptionOrder ? M1AttachPrescriptionActivity.class : M3DeliveryDateIntervalActivity.class;
        subscriptionApi().getSubscriptionDetails(String.valueOf(AnalyticsTracker.getInstance().getSubscriptionCartId()))
                .enqueue(new Callback<SubscriptionDetailsResponse>() {
                    @Override
                    public void onResponse(Call<SubscriptionDetailsResponse> call, Response<SubscriptionDetailsResponse> response) {
                        if (response.body() == null) {
                            onFailure(call, null);
                            return;
                        }
                        AnalyticsTracker.getInstance().setSubscriptionResponse(response.body());
                        startActivity(new Intent(MStarCartActivity.this, next));
                    }

                    @Override
                    public void onFailure(Call<SubscriptionDetailsResponse> call, Throwable t) {
                        Toast.makeText(MStarCartActivity.this, R.string.text_subscription_server_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** While loading only the progress shows; then the products, or the error or empty message. */
    private void render() {
        List<String> lines = new ArrayList<>();
        for (ProductDetails product : cartHelper.getCartItems()) {
            lines.add(getString(R.string.mstar_cart_item, product.getDisplayName(), product.getQuantity()));
        }
        show(Boolean.TRUE.equals(cartHelper.getLoadingState().getValue()), Boolean.TRUE.equals(cartHelper.getErrorState().getValue()), lines);
    }

    private void show(boolean loading, boolean failed, List<String> lines) {
        binding.cartProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.cartItems.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        binding.cartItems.setVisibility(loading || lines.isEmpty() ? View.GONE : View.VISIBLE);
        binding.cartProceed.setVisibility(binding.cartItems.getVisibility());
        if (loading || !lines.isEmpty()) {
            binding.cartMessage.setVisibility(View.GONE);
            return;
        }
        binding.cartMessage.setText(failed ? R.string.mstar_cart_error : R.string.mstar_cart_empty);
        binding.cartMessage.setVisibility(View.VISIBLE);
    }
}
