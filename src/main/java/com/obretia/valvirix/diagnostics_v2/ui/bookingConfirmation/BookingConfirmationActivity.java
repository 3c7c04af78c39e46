package com.obretia.valvirix.diagnostics_v2.ui.bookingConfirmation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import model.JpgResponse;
import router.AppRouter;

/**
 * The confirmation of a paid diagnostic booking: the payment's answer (BOOKING_CONFIRMATION, as
 * JSON) gives the order id, PAYMENT_MODE how it was paid; the button goes home.
 */
public class BookingConfirmationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_confirmation);
        setSupportActionBar(findViewById(R.id.toolbar));
        // The booking is placed: the lab tests' cart it was made from is emptied (the server empties the v2 cart).
        cart.DiagnosticCart.clear();
        JpgResponse booking = null;
        try {
            String json = getIntent().getStringExtra("BOOKING_CONFIRMATION");
            JsonElement answer = json == null ? null : JsonParser.parseString(json);
            // The payment page's placed answer names the order under result; the JioPay status answer at its top.
            if (answer != null && answer.isJsonObject() && answer.getAsJsonObject().has("result")) {
                answer = answer.getAsJsonObject().get("result");
            }
            booking = new Gson().fromJson(answer, JpgResponse.class);
        } catch (JsonSyntaxException | IllegalStateException e) {
            utils.AppLogger.getInstance().logError("BookingConfirmation", e.getMessage(), e);
        }
        String orderId = booking != null && booking.getOrderId() != null ? booking.getOrderId() : "";
        ((TextView) findViewById(R.id.booking_id)).setText(getString(R.string.text_order_id_value, orderId));
        String paymentMode = getIntent().getStringExtra("PAYMENT_MODE");
        ((TextView) findViewById(R.id.payment_mode)).setText(paymentMode == null ? "" : paymentMode);
        findViewById(R.id.home_button).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            AppRouter.navigate(getString(R.string.route_navigation_activity), intent, this);
            finish();
        });
    }
}
