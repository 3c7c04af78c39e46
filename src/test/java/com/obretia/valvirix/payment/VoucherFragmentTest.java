/*
 * Shows a VoucherFragment in a plain AppCompatActivity, built with two vouchers (SAVE50 worth 50
 * and GIFT100 worth 100), a total of 600.0, false and empty cart details, plus a listener that
 * records only error messages. Clicking a listed voucher puts its code in the view model and sends
 * it to the server; with no server the listener receives the generic error. Pressing apply with an
 * empty code puts an error on the field and reports nothing.
 */
package com.obretia.valvirix.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.obretia.valvirix.base.model.AppliedVoucher;
import com.obretia.valvirix.base.model.MStarCartDetails;
import com.obretia.valvirix.payment.ui.VoucherFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import databinding.FragmentVoucherBinding;

/** The voucher sheet lists the vouchers it is given; applying one reports back to the payment screen. */
@RunWith(RobolectricTestRunner.class)
public class VoucherFragmentTest {

    /**
     * Written by the listener and read by the polling loop; null means no error has been reported
     * yet. Each test gets a fresh instance, so it starts null.
     */
    private final AtomicReference<String> error = new AtomicReference<>();

    private FragmentVoucherBinding show(VoucherFragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment.show(host.getSupportFragmentManager(), "VoucherFragment");
        // The dialog's transaction runs on the main looper, so it is idled before the view is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return DataBindingUtil.findBinding(fragment.requireView());
    }

    private VoucherFragment fragment() {
        AppliedVoucher first = new AppliedVoucher();
        first.setCode("SAVE50");
        first.setAmount(50);
        AppliedVoucher second = new AppliedVoucher();
        second.setCode("GIFT100");
        second.setAmount(100);
        return new VoucherFragment(new VoucherFragment.VoucherListener() {
            // Success is not checked in these tests, so applied vouchers are ignored.
            @Override
            public void onVouchersApplied(List<? extends AppliedVoucher> appliedVouchers) {
            }

            @Override
            public void onVoucherError(String message) {
                error.set(message);
            }
        }, Arrays.asList(first, second), 600.0, false, new MStarCartDetails());
    }

    @Test
    public void chosenVoucherThatTheServerCannotApplyReportsTheError() throws InterruptedException {
        FragmentVoucherBinding binding = show(fragment());
        // Rows exist only after measure and layout, so findViewByPosition below would otherwise
        // return null.
        binding.voucherRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        binding.voucherRecyclerView.layout(0, 0, 1080, 1920);
        assertEquals(2, binding.voucherRecyclerView.getAdapter().getItemCount());

        // Position 1 is GIFT100; clicking it copies the code into the view model's field.
        binding.voucherRecyclerView.getLayoutManager().findViewByPosition(1).performClick();
        assertEquals("GIFT100", binding.getViewModel().getVoucherCode());

        // Waits up to ten seconds for the failed request to reach onVoucherError, idling the main
        // looper every 50 ms so its callback can run.
        long end = System.currentTimeMillis() + 10000;
        while (error.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Something went wrong. Please try again.", error.get());
    }

    @Test
    public void emptyCodeIsRefusedBeforeSending() {
        FragmentVoucherBinding binding = show(fragment());
        // With nothing typed, the code is refused on the field itself and the listener is never
        // called, so error stays null.
        binding.applyButton.performClick();
        assertEquals("Enter a voucher code", binding.voucherCodeEdit.getError().toString());
        assertNull(error.get());
    }
}
