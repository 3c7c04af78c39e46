/*
 * Runs PaymentConsentHelper.submitPaymentConsent against a local HttpServer and opens the request
 * it sends, as the receiving side would. The server records the path and body and answers 500. The
 * test then splits the encrypted body into IV, tag size, wrapped key and ciphertext, and unwraps
 * the AES key with the bank's RSA private key. It decrypts with AES-GCM using the sub header's
 * request id as associated data. Last, it checks the consent text, the OTP id and the customer's
 * RSA signature over that text.
 */
package app.drabedor;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.MGF1ParameterSpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

import model.OrderInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentConsentHelperTest {

    @Test
    public void consentIsSignedWithTheCustomerKeyAndSentSealedToTheBankKey() throws Exception {
        // Slot 0 receives the request path and slot 1 the body, both filled in by the handler.
        String[] sent = new String[2];
        // Port 0 lets the system pick a free port, read back below through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            sent[0] = exchange.getRequestURI().getPath();
            sent[1] = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            // Answers 500 with no body (length -1); only the request matters here, and the finally
            // block stops the server whatever the call does.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        // Two fresh 2048-bit pairs: the customer's private key signs the consent and the bank's
        // public key seals it.
        KeyPair customer = generator.generateKeyPair();
        KeyPair bank = generator.generateKeyPair();
        PaymentRequest request = new PaymentRequest();
        request.paymentMode = PaymentMode.DEBIT;
        request.amount = 12345;
        request.cardId = "card-7";
        request.orderInfo = new OrderInfo("order-9", null, null);
        request.sessionInfo = new SessionInfo();
        // The bank key goes in as Base64 of getEncoded(), which for an RSA public key is its X.509
        // encoding.
        request.txnPublicKey = Base64.getEncoder().encodeToString(bank.getPublic().getEncoded());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            // The customer key goes in as Base64 of its PKCS#8 encoding, and the base URL carries
            // the port the server picked.
            PaymentConsentHelper.submitPaymentConsent(activity, SecurePrefs.getInstance2(activity),
                    "http://127.0.0.1:" + server.getAddress().getPort(), "gs-1", "cust-1", "s-1", "merchant-1",
                    request, Base64.getEncoder().encodeToString(customer.getPrivate().getEncoded()), null, "token",
                    "P", "OTP_SCREEN", null, "P", null, "otp-uid");
        } finally {
            server.stop(0);
        }

        // Unseal as the bank would: RSA-OAEP(SHA-256) key, then AES-GCM bound to the sub header.
        assertEquals("/customer/v3/cust-1/auth", sent[0]);
        JSONObject body = new JSONObject(sent[1]);
        // The associated data is the request id followed by three fixed fields joined with '|';
        // any difference on either side makes GCM reject the tag.
        String aad = body.getJSONObject("sub_header").getString("request_id") + "|MK_2FA|1.0|1";
        // Layout read below: int IV length, int tag length in bytes (times 8 for
        // GCMParameterSpec's bits), int wrapped-key length, the IV, the wrapped key, then the
        // ciphertext to the end.
        ByteBuffer packed = ByteBuffer.wrap(Base64.getDecoder().decode(body.getString("encrypted_body")));
        byte[] iv = new byte[packed.getInt()];
        int tagBits = packed.getInt() * 8;
        byte[] wrapped = new byte[packed.getInt()];
        // ByteBuffer.wrap reads those ints big-endian, the buffer's default order.
        packed.get(iv).get(wrapped);
        byte[] sealed = new byte[packed.remaining()];
        packed.get(sealed);
        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPPadding");
        // The parameters are spelled out because plain OAEPPadding in the JDK defaults to SHA-1
        // for both the digest and MGF1.
        rsa.init(Cipher.DECRYPT_MODE, bank.getPrivate(),
                new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
        Cipher gcm = Cipher.getInstance("AES/GCM/NoPadding");
        gcm.init(Cipher.DECRYPT_MODE, new SecretKeySpec(rsa.doFinal(wrapped), "AES"), new GCMParameterSpec(tagBits, iv));
        gcm.updateAAD(aad.getBytes(UTF_8));
        JSONObject consent = new JSONObject(new String(gcm.doFinal(sealed), UTF_8));

        String text = consent.getString("payment_consent");
        // Amount 12345 reads as 123.45 INR, with the merchant, order and card ids in the text; the
        // date after "Dated - " varies, so only the prefix is matched.
        assertTrue(text, text.startsWith("I agree to pay the merchant merchant-1 the amount of 123.45 INR for order id "
                + "order-9 using debit card id card-7. Dated - "));
        assertEquals("otp-uid", consent.getString("otp_verified_uid"));
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(customer.getPublic());
        verifier.update(text.getBytes(UTF_8));
        // The MIME decoder skips line breaks inside the Base64 signature.
        assertTrue(verifier.verify(Base64.getMimeDecoder().decode(consent.getString("customer_signature"))));
    }
}
