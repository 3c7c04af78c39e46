package app.drabedor;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.biometric.BiometricManager;

import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import drabedor2fa.core.data.MKCryptoException;

/**
 * Biometrics and the keys bound to them in the Android key store: the signing key pair whose
 * public half the server holds, and the AES key that seals the stored fingerprint data.
 */
public final class AuthUtils {
    private static final String KEY_STORE = "AndroidKeyStore";

    private AuthUtils() {
    }

    /** strong asks for Class 3 biometrics, which key-store keys need; otherwise any biometric. */
    public static boolean isBiometricAvailable(Context context, boolean strong) {
        int authenticators = strong ? BiometricManager.Authenticators.BIOMETRIC_STRONG
                : BiometricManager.Authenticators.BIOMETRIC_WEAK;
        return context != null
                && BiometricManager.from(context).canAuthenticate(authenticators) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /** Sensor present, biometrics enrolled, and fingerprint use turned on for the SDK. */
    public static ConsentMetadata[] getConsentMetadata(Context context, SecurePrefs prefs) {
        int status = context == null ? BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
                : BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        boolean sensor = status != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
                && status != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE;
        boolean enrolled = status == BiometricManager.BIOMETRIC_SUCCESS;
        boolean enabled = prefs != null && prefs.getBoolean("drabedor2fa_use_fingerprint", false);
        return new ConsentMetadata[]{ConsentMetadata.of(sensor), ConsentMetadata.of(enrolled), ConsentMetadata.of(enabled)};
    }

    /**
     * A new EC key pair under keyName that signs only after the user's biometric check, replacing
     * any key of that name; returns a Signature ready to sign with it once the prompt unlocks it.
     * The key is made the same way for a first enrollment and for a rotation (the caller names the
     * rotated key), whatever the request.
     */
    public static Signature createSignature(String keyName, PaymentRequest request, boolean rotation) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, KEY_STORE);
        generator.initialize(new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_SIGN)
                .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setUserAuthenticationRequired(true)
                .setInvalidatedByBiometricEnrollment(true)
                .build());
        generator.generateKeyPair();
        return createVerifySignature(keyName);
    }

    /** A Signature over the existing private key under keyName. */
    public static Signature createVerifySignature(String keyName) throws Exception {
        KeyStore keyStore = loadKeyStore();
        PrivateKey key = (PrivateKey) keyStore.getKey(keyName, null);
        if (key == null) throw new MKCryptoException("AuthUtils", new IllegalStateException("no key " + keyName));
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(key);
        return signature;
    }

    /** Decrypting AES/GCM cipher under the stored secret key, with the stored Base64 IV. */
    public static Cipher createCipher(String keyName, String iv) throws MKCryptoException {
        try {
            SecretKey key = (SecretKey) loadKeyStore().getKey(keyName, null);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, Base64.decode(iv, Base64.NO_WRAP)));
            return cipher;
        } catch (Exception e) {
            throw new MKCryptoException("AuthUtils", e);
        }
    }

    public static PublicKey getBiometricKey(String keyName) throws MKCryptoException {
        try {
            java.security.cert.Certificate certificate = loadKeyStore().getCertificate(keyName);
            if (certificate == null) throw new IllegalStateException("no key " + keyName);
            return certificate.getPublicKey();
        } catch (Exception e) {
            throw new MKCryptoException("AuthUtils", e);
        }
    }

    public static void deleteKey(String keyName) throws MKCryptoException {
        try {
            KeyStore keyStore = loadKeyStore();
            if (keyStore.containsAlias(keyName)) keyStore.deleteEntry(keyName);
        } catch (Exception e) {
            throw new MKCryptoException("AuthUtils", e);
        }
    }

    /**
     * A biometric key that no longer opens is dropped with the stored fingerprint data, so the
     * next payment enrolls again; code is the reason logged for it.
     */
    public static void resetBiometricKey(SecurePrefs prefs, int code, boolean keepFingerprintUse) {
        try {
            deleteKey("mk_biometric_key");
            deleteKey(PaymentUtils.getBiometricKeyName(prefs));
        } catch (MKCryptoException e) {
            PaymentUtils.logException("AuthUtils", e);
        }
        PaymentUtils.logByLevel(4, "AuthUtils", "Biometric key reset, reason " + code);
        prefs.removeKeys("drabedor2fa_fingerprint_json", "drabedor2fa_bm_iv", "drabedor2fa_AES_GCM_cipher_bm_update");
        if (!keepFingerprintUse) prefs.removeKey("drabedor2fa_use_fingerprint");
    }

    private static KeyStore loadKeyStore() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        return keyStore;
    }
}
