package app.drabedor;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

import drabedor2fa.core.data.MKCryptoException;

/**
 * Static facade: every method delegates to CryptoOps, so the behaviour and exceptions are those of
 * the method it calls.
 */
public abstract class Crypto {
    public static final String TAG = Crypto.class.getSimpleName() + "-Drabedor";

    public static int randomInt(int i) {
        return CryptoOps.randomInt(i);
    }

    public static String getTag() {
        return TAG;
    }

    public static String hashWithSalt(String str, String str2, String str3) throws MKCryptoException {
        return CryptoOps.hashWithSalt(str, str2, str3);
    }

    public static String decryptAes(byte[] bArr, String str, String str2) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return CryptoOps.decryptAes(bArr, str, str2);
    }

    public static PrivateKey parsePrivateKey(byte[] bArr) throws MKCryptoException {
        return CryptoOps.parsePrivateKey(bArr);
    }

    /**
     * The salted digest its callers compare, ignoring case, with the hash they were given (the
     * bank's phone-number hash): hashWithSalt under the name they call.
     */
    public static String decrypt(String value, String salt, String algorithm) throws MKCryptoException {
        return hashWithSalt(value, salt, algorithm);
    }

    public static byte[] signSha256(String str, PrivateKey privateKey) throws MKCryptoException {
        return CryptoOps.signSha256(str, privateKey);
    }

    public static byte[] signPrepared(String str, Signature signature) throws MKCryptoException {
        return CryptoOps.signWith(str, signature);
    }

    public static String decryptRsa(String str, PrivateKey privateKey) throws MKCryptoException {
        return CryptoOps.decryptRsa(str, privateKey);
    }

    public static String encryptAes(byte[] bArr, String str, String str2) throws Exception {
        return CryptoOps.encryptAes(bArr, str, str2);
    }

    public static SecretKey createAesKey() throws MKCryptoException {
        return CryptoOps.newAesKey();
    }

    public static KeyPair generateRsaKeyPair() throws MKCryptoException {
        return CryptoOps.newKeyPair();
    }

    /**
     * Holds one shared SecureRandom that is used for every IV, random byte array and random int.
     */
    public abstract static class CryptoOps {
        public static final SecureRandom random = new SecureRandom();

        /**
         * The generated key's encoded bytes are copied into a new SecretKeySpec, so callers always
         * get a plain "AES" key spec whatever the provider returns.
         */
        public static SecretKey generateAesKey(int i) throws NoSuchAlgorithmException {
            KeyGenerator instance = KeyGenerator.getInstance("AES");
            instance.init(i);
            return new SecretKeySpec(instance.generateKey().getEncoded(), "AES");
        }

        public static byte[] randomBytes(int i) {
            byte[] bArr = new byte[i];
            random.nextBytes(bArr);
            return bArr;
        }

        /**
         * Returns a value in [0, i); i must be positive or nextInt throws
         * IllegalArgumentException.
         */
        public static int randomInt(int i) {
            return nextRandomInt(i);
        }

        public static String hashWithSalt(String str, String str2, String str3) throws MKCryptoException {
            return computeHash(str, str2, str3);
        }

        public static String decryptRsa(String str, PrivateKey privateKey) throws MKCryptoException {
            return decryptRsa2(str, privateKey);
        }

        public static String encryptAes(byte[] bArr, String str, String str2) throws Exception {
            return encryptAndPack(bArr, str, str2);
        }

        public static KeyPair newKeyPair() throws MKCryptoException {
            return generateRsaKeyPair();
        }

        public static PrivateKey parsePrivateKey(byte[] bArr) throws MKCryptoException {
            return decodePrivateKey(bArr);
        }

        public static PublicKey parsePublicKey(String str) throws NoSuchAlgorithmException, InvalidKeySpecException {
            // Expects Base64 of an X.509 SubjectPublicKeyInfo; flag 2 is Base64.NO_WRAP.
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(str.getBytes(StandardCharsets.UTF_8), 2)));
        }

        /**
         * The Signature must already be initialised for signing, or sign() fails and the error
         * surfaces as MKCryptoException.
         */
        public static byte[] signWith(String str, Signature signature) throws MKCryptoException {
            return signPrepared(str, signature);
        }

        public static byte[] encryptRsa(byte[] bArr, PublicKey publicKey) throws Exception {
            // Only RSA keys are accepted, because the size check below needs the modulus.
            if (publicKey instanceof RSAPublicKey) {
                Cipher instance = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
                // OAEP with SHA-256 spends 66 bytes of the modulus. With a 2048-bit key that
                // leaves 256 - 66 = 190, so the strict check allows up to 189 bytes. A 32-byte AES
                // key fits.
                if (bArr.length < (((RSAPublicKey) publicKey).getModulus().bitLength() / 8) - 66) {
                    // Mode 1 is ENCRYPT_MODE. SHA-256 is named explicitly for both OAEP and MGF1,
                    // so the receiver must use the same digests.
                    instance.init(1, publicKey, new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
                    return instance.doFinal(bArr);
                }
                throw new Exception("CRYPTO_EXP Encrypt data size greater than key size");
            }
            throw new Exception("INVALID_DATA Invalid key instance");
        }

        public static byte[] encryptGcm(byte[] bArr, SecretKey secretKey, byte[] bArr2, byte[] bArr3) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
            // 128-bit tag, so the output is 16 bytes longer than the plaintext.
            GCMParameterSpec gCMParameterSpec = new GCMParameterSpec(128, bArr2);
            instance.init(1, new SecretKeySpec(secretKey.getEncoded(), "AES"), gCMParameterSpec);
            // AAD is optional here. When it is given, it must be added before doFinal, and
            // decryption must supply identical bytes or tag verification fails.
            if (bArr3 != null) {
                instance.updateAAD(bArr3);
            }
            return instance.doFinal(bArr);
        }

        /**
         * Digests the second argument first and then the first, with the algorithm named by the
         * third. Swapping the order changes every hash.
         */
        public static String computeHash(String str, String str2, String str3) throws MKCryptoException {
            try {
                byte[] bytes = str2.getBytes("UTF-8");
                MessageDigest instance = MessageDigest.getInstance(str3);
                instance.update(bytes);
                instance.update(str.getBytes("UTF-8"));
                byte[] digest = instance.digest();
                String hex = ByteCodec.toHex(digest);
                // Wipes the intermediate byte arrays once the hex string is built. The input
                // strings themselves cannot be wiped.
                Arrays.fill(bytes, (byte) 0);
                Arrays.fill(digest, (byte) 0);
                return hex;
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                PaymentUtils.logExceptionWithMessage(Crypto.getTag(), String.format("Error Log Code: %s - %s, Message: ", 3006, "gPH"), e);
                throw new MKCryptoException(Crypto.getTag(), e);
            }
        }

        public static String decryptAes(byte[] bArr, String str, String str2) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            return decryptGcm(bArr, str, str2);
        }

        public static PrivateKey decodePrivateKey(byte[] bArr) throws MKCryptoException {
            try {
                return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(bArr));
            } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
                throw new MKCryptoException(Crypto.getTag(), e);
            }
        }

        public static SecretKey newAesKey() throws MKCryptoException {
            return createAesKey();
        }

        public static byte[] signSha256(String str, PrivateKey privateKey) throws MKCryptoException {
            return signRsaSha256(str, privateKey);
        }

        public static byte[] signPrepared(String str, Signature signature) throws MKCryptoException {
            try {
                signature.update(str.getBytes(StandardCharsets.UTF_8));
                return signature.sign();
            } catch (SignatureException e) {
                throw new MKCryptoException(Crypto.getTag(), e);
            }
        }

        public static String decryptRsa2(String str, PrivateKey privateKey) throws MKCryptoException {
            // A blank ciphertext or a missing key yields null rather than an exception.
            if (!PaymentUtils.isNotBlankValue(str) || privateKey == null) {
                return null;
            }
            try {
                Cipher instance = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                // Mode 2 is DECRYPT_MODE. The input is Base64, and the result is decoded with the
                // platform default charset.
                instance.init(2, privateKey);
                byte[] doFinal = instance.doFinal(ByteCodec.decodeBase64(str));
                String str2 = new String(doFinal);
                Arrays.fill(doFinal, (byte) 0);
                return str2;
            } catch (NoSuchAlgorithmException | IllegalBlockSizeException | BadPaddingException | InvalidKeyException | NoSuchPaddingException e) {
                throw new MKCryptoException(Crypto.getTag(), e);
            }
        }

        public static String decryptGcm(byte[] bArr, String str, String str2) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            // Input starts with the IV length and the tag length in bytes, followed by the IV and the ciphertext
            ByteBuffer wrap = ByteBuffer.wrap(bArr);
            // Both header ints are read big-endian. The first is the IV length, the second is the
            // tag length in bytes.
            int i = wrap.getInt();
            int i2 = wrap.getInt();
            SecretKeySpec secretKeySpec = new SecretKeySpec(Base64.decode(str, 2), "AES");
            // The IV is read in place, starting right after the 8-byte header. For example, IV 12
            // and tag 16 give IV bytes 8–19 and ciphertext from offset 20.
            GCMParameterSpec gCMParameterSpec = new GCMParameterSpec(i2 * 8, bArr, wrap.position(), i);
            Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
            instance.init(2, secretKeySpec, gCMParameterSpec);
            // AAD must match what was bound at encryption, or doFinal throws a BadPaddingException
            // subtype.
            instance.updateAAD(str2.getBytes(StandardCharsets.UTF_8));
            int position = wrap.position() + i;
            return new String(instance.doFinal(bArr, position, bArr.length - position), StandardCharsets.UTF_8);
        }

        public static SecretKey createAesKey() throws MKCryptoException {
            try {
                // 256-bit keys. Both this and encryptAndPack request this size.
                return generateAesKey(256);
            } catch (NoSuchAlgorithmException e) {
                PaymentUtils.logExceptionWithMessage(Crypto.getTag(), String.format("Error Log Code: %s - %s, Message: ", 3006, "dAK"), e);
                throw new MKCryptoException(Crypto.getTag(), e);
            }
        }

        public static int nextRandomInt(int i) {
            return random.nextInt(i);
        }

        public static String encryptAndPack(byte[] bArr, String str, String str2) throws Exception {
            // Messages begin with INVALID_DATA for bad input and CRYPTO_EXP for cipher failures.
            if (bArr == null) {
                throw new Exception("INVALID_DATA Encrypt data is empty");
            } else if (str2 != null) {
                try {
                    // A fresh key and a 12-byte random IV are made per call, so a key/IV pair is
                    // never reused. The first string argument becomes the GCM AAD.
                    SecretKey generateAesKey = generateAesKey(256);
                    byte[] randomBytes = randomBytes(12);
                    byte[] encryptGcm = encryptGcm(bArr, generateAesKey, randomBytes, str.getBytes(StandardCharsets.UTF_8));
                    byte[] encryptRsa = encryptRsa(generateAesKey.getEncoded(), parsePublicKey(str2));
                    // Layout: IV length, tag length, wrapped key length, IV, RSA-wrapped key, GCM ciphertext
                    byte[] bArr2 = new byte[(randomBytes.length + 12 + encryptRsa.length + encryptGcm.length)];
                    ByteBuffer wrap = ByteBuffer.wrap(bArr2);
                    wrap.putInt(randomBytes.length);
                    wrap.putInt(16);
                    wrap.putInt(encryptRsa.length);
                    wrap.put(randomBytes);
                    wrap.put(encryptRsa);
                    wrap.put(encryptGcm);
                    // Both encodings must happen before the arrays are zeroed below, or the output
                    // would be all zeros.
                    String encodeToString = Base64.encodeToString(generateAesKey.getEncoded(), 2);
                    String encodeToString2 = Base64.encodeToString(wrap.array(), 2);
                    Arrays.fill(randomBytes, (byte) 0);
                    Arrays.fill(encryptGcm, (byte) 0);
                    Arrays.fill(encryptRsa, (byte) 0);
                    ((Buffer) wrap).clear();
                    Arrays.fill(bArr2, (byte) 0);
                    // Result is Base64(raw AES key) + "|" + Base64(packed payload), both without
                    // line breaks.
                    return encodeToString + "|" + encodeToString2;
                } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | InvalidKeySpecException e) {
                    throw new Exception("CRYPTO_EXP Error occurred when encrypt data", e.getCause());
                }
            } else {
                throw new Exception("INVALID_DATA Public key value is empty");
            }
        }

        public static KeyPair generateRsaKeyPair() throws MKCryptoException {
            try {
                KeyPairGenerator instance = KeyPairGenerator.getInstance("RSA");
                // 2048-bit modulus, which allows at most 189 bytes through encryptRsa.
                instance.initialize(2048);
                return instance.generateKeyPair();
            } catch (NoSuchAlgorithmException e) {
                throw new MKCryptoException(Crypto.getTag(), e);
            }
        }

        public static byte[] signRsaSha256(String str, PrivateKey privateKey) throws MKCryptoException {
            try {
                Signature instance = Signature.getInstance("SHA256withRSA");
                instance.initSign(privateKey);
                // The text is signed as UTF-8 bytes, so a verifier must encode it the same way.
                instance.update(str.getBytes("UTF-8"));
                return instance.sign();
            } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException | UnsupportedEncodingException e) {
                throw new MKCryptoException(Crypto.getTag(), e);
            }
        }
    }
}
