/*
 * Shows PaymentFailureFragment as a dialog in a test activity that implements its listener and
 * records which callback fired. show() passes a total of 349.0, a cash-on-delivery option as JSON
 * and a diagnostics flag. The tests check the formatted amount, that the pay-on-delivery button
 * hides for diagnostic orders, and that retry and cancel reach the host.
 */
package com.obretia.valvirix.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.obretia.valvirix.payment.ui.PaymentFailureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import databinding.FragmentPaymentFailureBinding;

/** The failed-payment sheet tells its host which way the user goes on. */
@RunWith(RobolectricTestRunner.class)
public class PaymentFailureFragmentTest {

    /**
     * Robolectric creates activities by reflection, so the host is a public static nested class.
     */
    public static class Host extends AppCompatActivity implements PaymentFailureFragment.PaymentFailureListener {
        /**
         * Stays null until a callback runs; each callback overwrites it with its own word.
         */
        String chosen;

        @Override
        public void onRetry() {
            chosen = "retry";
        }

        @Override
        public void onDone() {
            // The pay-on-delivery choice is recorded as "cod".
            chosen = "cod";
        }

        @Override
        public void onCancelled() {
            chosen = "cancel";
        }
    }

    private static FragmentPaymentFailureBinding show(Host host, boolean fromDiagnostics) {
        Bundle args = new Bundle();
        args.putDouble("totalAmount", 349.0);
        args.putString("payment_cod_sub_category", "{\"displayName\":\"Cash on delivery\",\"parentId\":5}");
        args.putBoolean("FROM_DIAGNOSTICS", fromDiagnostics);
        PaymentFailureFragment fragment = new PaymentFailureFragment();
        fragment.setArguments(args);
        // show() commits its transaction asynchronously; the idle below runs it, so the view
        // exists before requireView.
        fragment.show(host.getSupportFragmentManager(), "Payment_failure_fragment");
        shadowOf(Looper.getMainLooper()).idle();
        return DataBindingUtil.findBinding(fragment.requireView());
    }

    @Test
    public void retryGoesBackToTheHost() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FragmentPaymentFailureBinding binding = show(host, false);
        // Only the end is checked: 349.0 must be shown with two decimals, whatever comes before
        // the number.
        assertTrue(binding.amount.getText().toString().endsWith("349.00"));
        assertEquals(View.VISIBLE, binding.codButton.getVisibility());

        binding.retryButton.performClick();
        assertEquals("retry", host.chosen);
    }

    @Test
    public void diagnosticOrdersAreNotOfferedPayOnDelivery() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FragmentPaymentFailureBinding binding = show(host, true);
        // With FROM_DIAGNOSTICS true, the pay-on-delivery button is gone even though a
        // cash-on-delivery option was passed.
        assertEquals(View.GONE, binding.codButton.getVisibility());

        binding.cancelButton.performClick();
        assertEquals("cancel", host.chosen);
    }
}
