package com.caldebex.valvirix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.caldebex.valvirix.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cart.CartHelper;
import config.AppConfig;
import databinding.ActivityMstarCartBinding;
import model.ProductDetails;

import org.koin.java.KoinJavaComponent;

/**
 * The medicine cart: loads the cart through the shared CartHelper and lists its products, or says
 * that it is empty or could not be loaded. The screens that send the customer here after an order
 * check say whether some products are out of stock (IS_OUT_OF_STOCK,
 * STOCK_UNAVAILABILITY_PRODUCT_LIST) or can't be delivered to the address (INTER_CITY_PRODUCT_LIST).
 * Proceed goes on to the prescription step when a product needs one, else to the address step;
 * both lead to the order review.
 */
public class MStarCartActivity extends AppCompatActivity {

    public static final String EXTRA_INTER_CITY_PRODUCT_LIST = "INTER_CITY_PRODUCT_LIST";
    public static final String EXTRA_IS_OUT_OF_STOCK = "IS_OUT_OF_STOCK";
    public static final String EXTRA_STOCK_UNAVAILABILITY_PRODUCT_LIST = "STOCK_UNAVAILABILITY_PRODUCT_LIST";

    private final CartHelper cartHelper = KoinJavaComponent.get(CartHelper.class);
    private ActivityMstarCartBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mstar_cart);
        binding.cartToolbar.setTitle(R.string.mstar_cart_title);
        setSupportActionBar(binding.cartToolbar);
        showNotice();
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

    /** While loading only the progress shows; then the products, or the error or empty message. */
    private void render() {
        boolean loading = Boolean.TRUE.equals(cartHelper.getLoadingState().getValue());
        boolean failed = Boolean.TRUE.equals(cartHelper.getErrorState().getValue());
        List<String> lines = new ArrayList<>();
        for (ProductDetails product : cartHelper.getCartItems()) {
            lines.add(getString(R.string.mstar_cart_item, product.getDisplayName(), product.getQuantity()));
        }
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
