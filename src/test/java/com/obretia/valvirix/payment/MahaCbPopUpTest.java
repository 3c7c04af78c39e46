/*
 * Tests the cash-back wallet sheet, a dialog fragment built with a wallet and a listener that
 * receives the wallet once an amount is redeemed. The show helper hosts the sheet in a bare
 * activity, idles so its view is created, and reads its binding back. The sample wallet has 150
 * available but only 80 usable, so 80 is the ceiling for any redeem. The rotation test hosts the
 * sheet in Host to check that both the wallet and the listener survive a recreate.
 */
package com.obretia.valvirix.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.obretia.valvirix.base.model.PaymentGatewaySubCategory;
import com.obretia.valvirix.payment.ui.MahaCbPopUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import databinding.MahaCbPopUpBinding;

/** The cash-back wallet sheet: an amount up to the usable one is redeemed, more is refused. */
@RunWith(RobolectricTestRunner.class)
public class MahaCbPopUpTest {

    /** A payment screen that takes the redeemed wallet, as PaymentActivity does. */
    public static class Host extends AppCompatActivity implements MahaCbPopUp.RedeemListener {
        /**
         * Null until the sheet calls back; it is read on the recreated instance after rotation.
         */
        PaymentGatewaySubCategory redeemed;

        @Override
        public void onAmountRedeemed(PaymentGatewaySubCategory details) {
            redeemed = details;
        }
    }

    private static MahaCbPopUpBinding show(MahaCbPopUp popUp) {
        // A plain AppCompatActivity is enough here because the listener is passed to the sheet's
        // constructor.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        popUp.show(host.getSupportFragmentManager(), "mahaCbPopUp");
        // show only queues the fragment transaction; idling runs it so the binding exists.
        shadowOf(Looper.getMainLooper()).idle();
        return MahaCbPopUp.getBinding(popUp);
    }

    private static PaymentGatewaySubCategory wallet() {
        PaymentGatewaySubCategory wallet = new PaymentGatewaySubCategory();
        wallet.setDisplayName("Cash back");
        wallet.setAvailableBalance(150);
        wallet.setUsableAmount(80);
        // Starts checked; a successful redeem turns it off.
        wallet.setChecked(true);
        return wallet;
    }

    @Test
    public void redeemsAnAmountUpToTheUsableOne() {
        AtomicReference<PaymentGatewaySubCategory> redeemed = new AtomicReference<>();
        MahaCbPopUp popUp = new MahaCbPopUp(wallet(), redeemed::set);
        MahaCbPopUpBinding binding = show(popUp);
        // The amount field starts at the usable amount, 80, with two decimals.
        assertEquals("80.00", binding.mahaCashBackAmount.getText().toString());

        binding.mahaCashBackAmount.setText("45.5");
        binding.applyButton.performClick();

        // 45.5 is within 80, so the listener gets the wallet with 45.5 to redeem and checked now
        // false.
        assertEquals(45.5, redeemed.get().getToRedeemAmount(), 0.001);
        assertEquals(false, redeemed.get().isChecked());
    }

    @Test
    public void refusesMoreThanTheUsableAmount() {
        AtomicReference<PaymentGatewaySubCategory> redeemed = new AtomicReference<>();
        MahaCbPopUp popUp = new MahaCbPopUp(wallet(), redeemed::set);
        MahaCbPopUpBinding binding = show(popUp);

        binding.mahaCashBackAmount.setText("95");
        binding.applyButton.performClick();

        // 95 exceeds the usable 80, so the listener is never called and the error text shows
        // instead.
        assertNull(redeemed.get());
        assertEquals("You can redeem at most the usable amount", binding.errorText.getText().toString());
    }

    @Test
    public void typedAmountKeepsTwoDecimals() {
        MahaCbPopUp popUp = new MahaCbPopUp(wallet(), details -> { });
        MahaCbPopUpBinding binding = show(popUp);

        binding.mahaCashBackAmount.setText("12.345");

        // The third decimal is dropped, not rounded: 12.345 becomes 12.34, and the redeem label
        // follows the trimmed value.
        assertEquals("12.34", binding.mahaCashBackAmount.getText().toString());
        assertTrue(binding.redeemAmount.getText().toString().endsWith("12.34"));
    }

    @Test
    public void comesBackAfterARotationWithTheWalletAndRedeemsToItsHost() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        // The host activity is the listener, so after a recreate the sheet has to reach the new
        // Host rather than the old one.
        new MahaCbPopUp(wallet(), controller.get()).show(controller.get().getSupportFragmentManager(), "mahaCbPopUp");
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity, and the fragment manager restores the sheet
        // under its tag.
        Host host = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        MahaCbPopUpBinding binding = MahaCbPopUp.getBinding((MahaCbPopUp) host.getSupportFragmentManager().findFragmentByTag("mahaCbPopUp"));
        assertEquals("Cash back", binding.displayName.getText().toString());
        binding.mahaCashBackAmount.setText("45.5");
        binding.applyButton.performClick();
        // The redeem lands on the recreated Host instance.
        assertEquals(45.5, host.redeemed.getToRedeemAmount(), 0.001);
    }
}
