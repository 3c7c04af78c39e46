/*
 * Builds a signed, human-readable payment consent for a PaymentRequest and submits it with device,
 * key and session details to the consent endpoint through ApiClient. The single entry point first
 * formats the consent text from the payment mode and consent version. It then signs that text with
 * either a local private key fragment or a supplied Signature, and assembles a JSONObject that may
 * also carry key-rotation and biometric data. Some one-shot values are read from SecurePrefs,
 * sent, and then removed, so a later call will not resend them. Failures are turned into
 * ApiCallback error codes rather than thrown.
 */
package app.drabedor;

import android.app.Activity;

import java.security.PrivateKey;
import java.security.Signature;
import java.util.Arrays;
import java.util.Map;

import drabedor2fa.core.data.MKCryptoException;

import org.json.JSONObject;

/**
 * Holds only static members, so it is used without creating an instance.
 */
public abstract class PaymentConsentHelper {
    /**
     * Log tag passed to PaymentUtils.logException in both catch blocks.
     */
    public static final String TAG = PaymentConsentHelper.class.getSimpleName() + "-Acme";

    /**
     * Shared mutable flag that is set to true only just before the consent request is sent;
     * nothing shown here resets it.
     */
    public static boolean submitted = false;

    /**
     * Returns null when paymentRequest is null, the ApiClient result on success, or ApiCallback(1,
     * CHANGE_PIN_SCREEN) for MKCryptoException and ApiCallback(1, PAYMENT_CALL) for any other
     * exception in the try block.
     */
    public static ApiCallback submitPaymentConsent(Activity act, SecurePrefs sp, String paymentConsentUrl, String globalSessionId, String sessionId, String merchantTxnId, String merchantId, PaymentRequest paymentRequest,
                                            String localKeyFragment, Signature signature, String masterAccessToken, String customerAuthType, String sdkSessionData, String pinUid, String authConsentCode, char[] sdkPinArray, String otpVerifiedUid) {
        if (paymentRequest == null)
            return null;
        ApiClient api = ApiClient.getInstance();
        String timestamp = PaymentUtils.getGmtTimestamp();
        SessionInfo si = paymentRequest.getSessionInfo();
        // The API version comes from getLimit and the consent string version from getRetries; both
        // are also sent as fields further down.
        int authApiVersion = si.getLimit();
        int consentStringVersion = si.getRetries();
        // A missing order info leaves the order id null, which is then formatted into the consent
        // and put in the JSON as is.
        String merchantOrderId = paymentRequest.getOrderInfo() != null ? paymentRequest.getOrderInfo().getOrderId() : null;
        String netBankingAcctId = paymentRequest.getAccountRef();
        String paymentConsent = null;
        byte[] consentSignature = null;
        try {
            // Only the version 2 and later templates use this value, and only when
            // customerAuthType is not "f".
            String paymentModeString = "PIN"; //using PIN as default.
            // The amount is the minor-unit amount divided by 10^exponent and printed with exactly
            // that many decimals, for example 12345 with exponent 2 gives "%.2f" and "123.45".
            switch (paymentRequest.getPaymentMode()) {
                // Any mode other than CREDIT or NET_BANKING is worded as a debit card payment.
                default:
                    // Version 2 and later add customer id, verified phone, auth method, bank name,
                    // bank transaction id and bank custom data to the text.
                    if (consentStringVersion >= 2) {
                        paymentConsent = String.format(CurrencyDefaults.locale, "I with customer id %s, who has verified phone number %s, agree using %s to pay the merchant %s the amount of %." + paymentRequest.getCurrencyExponent() + "f " + paymentRequest.getCurrency() + " for order id %s using debit card id %s of bank %s for bank transaction id %s with bank custom data %s. Dated - %s",
                                sessionId, paymentRequest.getVerifiedPhone(), customerAuthType.equalsIgnoreCase("f") ? "Fingerprint" : paymentModeString, merchantId, paymentRequest.getAmount() / Math.pow(10, paymentRequest.getCurrencyExponent()), merchantOrderId, paymentRequest.getCardId(), si.getName(),paymentRequest.getBankName(),paymentRequest.getBankCustomData(), timestamp);
                    } else {
                        paymentConsent = String.format(CurrencyDefaults.locale, "I agree to pay the merchant %s the amount of %." + paymentRequest.getCurrencyExponent() + "f " + paymentRequest.getCurrency() + " for order id %s using debit card id %s. Dated - %s",
                                merchantId, paymentRequest.getAmount() / Math.pow(10, paymentRequest.getCurrencyExponent()), merchantOrderId, paymentRequest.getCardId(), timestamp);
                    }
                    break;
                case CREDIT:
                    if (consentStringVersion >= 2) {
                        paymentConsent = String.format(CurrencyDefaults.locale, "I with customer id %s, who has verified phone number %s, agree using %s to pay the merchant %s the amount of %." + paymentRequest.getCurrencyExponent() + "f " + paymentRequest.getCurrency() + " for order id %s using credit card id %s of bank %s for bank transaction id %s with bank custom data %s. Dated - %s",
                                sessionId, paymentRequest.getVerifiedPhone(), customerAuthType.equalsIgnoreCase("f") ? "Fingerprint" : paymentModeString, merchantId, paymentRequest.getAmount() / Math.pow(10, paymentRequest.getCurrencyExponent()), merchantOrderId, paymentRequest.getCardId(), si.getName(),paymentRequest.getBankName(),paymentRequest.getBankCustomData(), timestamp);
                    } else {
                        paymentConsent = String.format(CurrencyDefaults.locale, "I agree to pay the merchant %s the amount of %." + paymentRequest.getCurrencyExponent() + "f " + paymentRequest.getCurrency() + " for order id %s using credit card id %s. Dated - %s",
                                merchantId, paymentRequest.getAmount() / Math.pow(10, paymentRequest.getCurrencyExponent()), merchantOrderId, paymentRequest.getCardId(), timestamp);
                    }
                    break;
                case NET_BANKING:
                    if (consentStringVersion >= 2) {
                        paymentConsent = String.format(CurrencyDefaults.locale, "I with customer id %s, who has verified phone number %s, agree using %s to pay the merchant %s the amount of %." + paymentRequest.getCurrencyExponent() + "f " + paymentRequest.getCurrency() + " for order id %s using net banking account ref %s of bank %s for bank transaction id %s with bank custom data %s. Dated - %s",
                                sessionId, paymentRequest.getVerifiedPhone(), customerAuthType.equalsIgnoreCase("f") ? "Fingerprint" : paymentModeString, merchantId, paymentRequest.getAmount() / Math.pow(10, paymentRequest.getCurrencyExponent()), merchantOrderId, paymentRequest.getNetBankingRef(), si.getName(),paymentRequest.getBankName(),paymentRequest.getBankCustomData(), timestamp);
                    } else {
                        // Version 1 net banking text uses the account ref from getAccountRef,
                        // while version 2 uses getNetBankingRef.
                        paymentConsent = String.format(CurrencyDefaults.locale, "I agree to pay the merchant %s the amount of %." + paymentRequest.getCurrencyExponent() + "f " + paymentRequest.getCurrency() + " for order id %s using net banking account id %s. Dated - %s",
                                merchantId, paymentRequest.getAmount() / Math.pow(10, paymentRequest.getCurrencyExponent()), merchantOrderId, netBankingAcctId, timestamp);
                    }
                    break;
            }
            // True when no public key is stored yet, and sent as exponent_required.
            boolean issueTokenExponent=PaymentUtils.isNullOrBlank(sp.getString("drabedor2fa_public_key",""));
            // A non-blank local fragment is Base64-decoded into a private key, and the raw key
            // bytes are zeroed right after parsing. Otherwise the caller's Signature object signs
            // the same consent text.
            if(!PaymentUtils.isNullOrBlank(localKeyFragment)) {
                byte[] localKeyBytes = ByteCodec.decodeBase64(localKeyFragment);
                PrivateKey privateKey = Crypto.parsePrivateKey(localKeyBytes);
                Arrays.fill(localKeyBytes, (byte) 0);
                consentSignature = Crypto.signSha256(paymentConsent, privateKey);
            } else {
                consentSignature = Crypto.signPrepared(paymentConsent, signature);
            }

            //form payment consent
            JSONObject jo = new JSONObject();
            jo.put("mk_sdk_version", "5.0.0");
            ConsentMetadata[] metadata = AuthUtils.getConsentMetadata(act, sp);
            // Fills the shared session and device fields before the payment-specific fields below
            // are added.
            SdkRequests.putSessionInfo(jo, act, sp, paymentRequest, globalSessionId, merchantTxnId, sdkSessionData, null, metadata, false);
            jo.put("has_iframe", paymentRequest.hasIframe());
            jo.put("merchant_name", merchantId);
            jo.put("bank_name", si.getName());
            jo.put("merchant_order_id", merchantOrderId);
            jo.put("payment_amount", paymentRequest.getAmount());
            jo.put("payment_time_stamp", timestamp);
            jo.put("payment_consent", paymentConsent);
            jo.put("customer_signature", ByteCodec.encodeBase64(consentSignature));
            jo.put("bank_custom_info", paymentRequest.getBankCustomData());
            jo.put("authentication_type", customerAuthType);
            jo.put("customer_certificate_type", authConsentCode);
            jo.put("exponent_required", issueTokenExponent);
            jo.put("bank_txn_timeout",paymentRequest.getBankTxnTimeout());
            jo.put("currency_code", paymentRequest.getCurrency().getCode());
            jo.put("currency_exponent", paymentRequest.getCurrencyExponent());
            jo.put("auth_api_version", authApiVersion);
            jo.put("consent_string_version", consentStringVersion);
            jo.put("netbanking_account_ref", paymentRequest.getNetBankingRef());
            // An OTP-verified uid, when present, is sent instead of the PIN uid, so only one of
            // the two keys appears.
            if(PaymentUtils.isNotBlankValue(otpVerifiedUid))
                jo.put("otp_verified_uid", otpVerifiedUid);
            else
                jo.put("pin_uid", pinUid);

            if(paymentRequest.hasBiometric()) {
                JSONObject biometricKeys = new JSONObject();
                byte[] publicKey = AuthUtils.getBiometricKey(PaymentUtils.getBiometricKeyName(sp)).getEncoded();
                String biometricPublicKey = ByteCodec.encodeBase64(publicKey);
                biometricKeys.put("biometric_public_key", biometricPublicKey);
                jo.put("biometric_keys", biometricKeys);
                // The migration flag is sent once and then removed from prefs, so it does not go
                // out again on a later call.
                if(sp.contains("drabedor2fa_biometric_keys_migration")) {
                    jo.put("biometric_keys_migration",sp.getBoolean("drabedor2fa_biometric_keys_migration", false));
                    sp.removeKey("drabedor2fa_biometric_keys_migration");
                }
            }
            // A stored server key fragment is also sent only once and then deleted; its presence
            // also adds the net banking account id.
            String serverFragment = sp.getString("private_key_server_fragment", "");
            if(PaymentUtils.isNotBlankValue(serverFragment)) {
                jo.put("private_key_server_fragment", serverFragment);
                sp.removeKey("private_key_server_fragment");
                jo.put("net_banking_acct_id", netBankingAcctId);
            }
            // Rotation for PIN auth generates a new key map, sends its server fragment and public
            // key, and keeps the local fragment in prefs under the rotate key. A null map throws
            // and ends in the PAYMENT_CALL error.
            if(paymentRequest.shouldRotatePrivateKey() && customerAuthType.equalsIgnoreCase("P")) {
                JSONObject newPayPinKey = new JSONObject();
                Map<String, String> keyMap = PaymentUtils.generateKeyMap();
                if(keyMap == null)
                    throw new Exception("Error in generating paypin key");
                String serverKeyFragment = keyMap.get("private_key_server_fragment");
                String customerPublicKey = keyMap.get("customer_public_key");
                newPayPinKey.put("private_key_server_fragment", serverKeyFragment);
                newPayPinKey.put("customer_public_key", customerPublicKey);
                sp.putString3("drabedor2fa_rotate_pk_local", keyMap.get("drabedor2fa_pk_local_fragment"));
                jo.put("new_paypin_key", newPayPinKey);
            }
            // For any auth type other than "P", a new biometric key block is sent. It stays an
            // empty object when no rotate key name is stored.
            if(paymentRequest.shouldRotateBiometricKey() && !customerAuthType.equalsIgnoreCase("P")) { //for fingerprint authentication
                JSONObject newBiometricKey = new JSONObject();
                String biometricKeyName = sp.getString("drabedor2fa_rotate_biometric_key_name", "");
                if(!biometricKeyName.isEmpty()) {
                    byte[] publicKey = AuthUtils.getBiometricKey(biometricKeyName).getEncoded();
                    String biometricPublicKey = ByteCodec.encodeBase64(publicKey);
                    newBiometricKey.put("biometric_public_key", biometricPublicKey);
                }
                jo.put("new_biometric_key", newBiometricKey);
            }
            // Net banking outside the login flow gets its own onboarding timestamp, taken fresh
            // and separate from the consent timestamp, plus the account id.
            if(PaymentMode.NET_BANKING == paymentRequest.getPaymentMode() && !"login".equals(paymentRequest.getNetBankingFlow())) {
                jo.put("netbanking_onboarding_timestamp", PaymentUtils.getGmtTimestamp());
                jo.put("net_banking_acct_id", netBankingAcctId);
            }
            // The signature bytes have already been Base64-encoded into the JSON, so they can be
            // zeroed here.
            Arrays.fill(consentSignature, (byte) 0);
            submitted = true;
            // The flag is set before this call, so it stays true even if authenticate throws.
            return api.authenticate(paymentConsentUrl, jo, sessionId, masterAccessToken, sdkPinArray);
        } catch (MKCryptoException ce) {
            PaymentUtils.logException(TAG, ce);
            // Crypto failures are mapped to a different status code than all other errors.
            return new ApiCallback(1, StatusCode.CHANGE_PIN_SCREEN.getCode());
        } catch (Exception e) {
            PaymentUtils.logException(TAG, e);
            return new ApiCallback(1, StatusCode.PAYMENT_CALL.getCode());
        }
    }
}
