/*
 * Tests the new-card sheet and the CardValidator rules behind it. The sheet is shown for an amount
 * of 499 with a callback that supplies validity rules and stores whatever Bundle the pay button
 * submits. A null field therefore means nothing was submitted. The last test calls the validator
 * directly to pin down the number, expiry, CVV and name rules.
 */
package com.obretia.valvirix.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.obretia.valvirix.payment.ui.NewPaymentCardDetailsDialog;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import databinding.DialogNewCardDetailsBinding;
import payment.CardValidator;
import payment.CardValidityRules;

/** The new-card sheet: typed details are checked before they go on to the payment. */
@RunWith(RobolectricTestRunner.class)
public class NewPaymentCardDetailsDialogTest {

    /**
     * Stays null unless the sheet passes its checks and calls back.
     */
    private Bundle submitted;

    private final NewPaymentCardDetailsDialog.CardDetailsCallback callback = new NewPaymentCardDetailsDialog.CardDetailsCallback() {
        @NotNull
        @Override
        public CardValidityRules getValidityRules() {
            // The rules carry the current month and year and how many years ahead an expiry may
            // lie.
            return new CardValidityRules(6, 2026, 20);
        }

        @Override
        public void onCardDetailsSubmitted(@NotNull Bundle cardDetails) {
            submitted = cardDetails;
        }
    };

    private DialogNewCardDetailsBinding show() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewPaymentCardDetailsDialog dialog = new NewPaymentCardDetailsDialog(callback, 499.0);
        dialog.show(host.getSupportFragmentManager(), "card");
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet's binding is read back from its root view once the idle has created it.
        return DataBindingUtil.findBinding(dialog.requireView());
    }

    @Test
    public void validCardGoesOnToThePayment() {
        DialogNewCardDetailsBinding binding = show();
        binding.cardNumberEdit.setText("4111 1111 1111 1111");
        binding.expiryEdit.setText("08/29");
        binding.cvvEdit.setText("123");
        binding.nameEdit.setText("Asha Rao");
        binding.saveCardSwitch.setChecked(true);

        binding.payButton.performClick();

        // Number and expiry are submitted as typed, with the spaces and slash kept.
        assertEquals("4111 1111 1111 1111", submitted.getString("cardNumber"));
        assertEquals("08/29", submitted.getString("CARD_VALIDITY"));
        assertTrue(submitted.getBoolean("saveToLocker"));
    }

    @Test
    public void wrongCardNumberIsShownAndNothingIsSubmitted() {
        DialogNewCardDetailsBinding binding = show();
        // Differs from the accepted number only in its last digit, so that digit is checked
        // against the others.
        binding.cardNumberEdit.setText("4111 1111 1111 1112");
        binding.expiryEdit.setText("08/29");
        binding.cvvEdit.setText("123");
        binding.nameEdit.setText("Asha Rao");

        binding.payButton.performClick();

        assertNull(submitted);
        // The error goes on the number's input layout, and the callback is never called.
        assertEquals("Enter a valid card number", binding.cardNumberLayout.getError().toString());
    }

    @Test
    public void aSingleMonthDigitIsPaddedAndTheSlashAdded() {
        DialogNewCardDetailsBinding binding = show();
        binding.expiryEdit.setText("4");
        // Typing 4 becomes 04/, ready for the year.
        assertEquals("04/", binding.expiryEdit.getText().toString());
    }

    @Test
    public void cardRules() {
        CardValidityRules june2026 = new CardValidityRules(6, 2026, 20);
        // Each pair of card numbers differs only in its last digit; a short number and one written
        // with dashes instead of spaces are also refused.
        assertTrue(CardValidator.isValidCardNumber("5500 0000 0000 0004"));
        assertFalse(CardValidator.isValidCardNumber("5500 0000 0000 0005"));
        assertFalse(CardValidator.isValidCardNumber("4111 1111 111"));
        assertFalse(CardValidator.isValidCardNumber("4111-1111-1111-1111"));

        // With rules at month 6 and a 20-year reach, the rule's own month is the earliest accepted
        // expiry and the same month twenty years on is the latest; one month beyond either end
        // fails.
        assertTrue(CardValidator.isValidExpiry("06/26", june2026));
        assertFalse(CardValidator.isValidExpiry("05/26", june2026));
        assertTrue(CardValidator.isValidExpiry("06/46", june2026));
        assertFalse(CardValidator.isValidExpiry("07/46", june2026));
        // Month 13 and a one-digit month are both refused.
        assertFalse(CardValidator.isValidExpiry("13/27", june2026));
        assertFalse(CardValidator.isValidExpiry("6/27", june2026));

        // Four digits pass and two fail.
        assertTrue(CardValidator.isValidCvv("1234"));
        assertFalse(CardValidator.isValidCvv("12"));
        // Names may hold dots, apostrophes and spaces, but blanks alone or a digit are refused.
        assertTrue(CardValidator.isValidName("A. D'Souza"));
        assertFalse(CardValidator.isValidName("  "));
        assertFalse(CardValidator.isValidName("Asha 2"));
    }
}
