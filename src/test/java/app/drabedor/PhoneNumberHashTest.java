/*
 * Computes a salted SHA-256 hex digest by hand and checks that PaymentUtils.decryptValue returns
 * the same value for a phone number, and a different value when its last digit changes.
 */
package app.drabedor;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhoneNumberHashTest {

    /** The payment check hashes the customer's phone with the bank's salt and algorithm (verifyPaymentConfig). */
    @Test
    public void phoneHashIsTheSaltedDigestTheBankComputes() throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // The salt is fed to the digest first, so the expected value is SHA-256 of the salt
        // followed by the number.
        digest.update("s4lt-91".getBytes(UTF_8));
        StringBuilder expected = new StringBuilder();
        for (byte b : digest.digest("9876543210".getBytes(UTF_8))) {
            expected.append(String.format("%02x", b));
        }

        String computed = PaymentUtils.decryptValue("9876543210", "s4lt-91", "SHA-256");
        // The result is lowercased before the comparison, so decryptValue may return hex in either
        // case.
        assertEquals(expected.toString(), computed.toLowerCase());
        assertNotEquals(computed, PaymentUtils.decryptValue("9876543211", "s4lt-91", "SHA-256"));
    }
}
