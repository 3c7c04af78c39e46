package com.caldebex.valvirix.kPages.consolidatesShipment;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.payment.ui.PaymentActivity;

/**
 * Shown before payment when the order review's cart ships as one consolidated parcel: it says so,
 * and its button goes on to payment with the review's extras (IS_FROM_PAYMENT,
 * FROM_PAYMENT_FAILURE, IS_M2_ORDER).
 */
public class ConsolidateShipmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consolidate_shipment);
        findViewById(R.id.btn_consolidate_proceed).setOnClickListener(v -> {
            Intent intent = new Intent(this, PaymentActivity.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
            finish();
        });
    }
}
