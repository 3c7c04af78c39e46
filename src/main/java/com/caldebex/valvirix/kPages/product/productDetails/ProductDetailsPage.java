package com.caldebex.valvirix.kPages.product.productDetails;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caldebex.valvirix.R;

/**
 * The product details screen. Callers hand it PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE, or
 * FROM_SIGN_IN when sign-in returns to it. With no product details to show it shows its
 * unavailable state.
 */
public class ProductDetailsPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details_page);
        ((TextView) findViewById(R.id.screen_title)).setText(R.string.title_product_details_page);
        ((TextView) findViewById(R.id.screen_message)).setText(R.string.text_product_details_unavailable);
    }
}
