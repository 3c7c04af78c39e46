/*
 * Wraps Java cryptography for salted hashing, RSA key generation, parsing, signing and decryption,
 * AES-256 key creation, and AES-GCM encryption and decryption of byte payloads. Most outer Crypto
 * methods are one-line hand-offs into the nested CryptoOps class, often through a second named
 * method there, and CryptoOps makes the actual JCA calls. CryptoOps keeps one shared SecureRandom
 * for IVs and random ints. Failures on the hash, RSA and signing paths arrive as MKCryptoException
 * tagged with TAG. The AES paths throw raw JCA exceptions or a plain Exception whose message
 * starts with a category word.
 */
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

public abstract class Crypto {
    public static final String TAG = Crypto.class.getSimpleName() + "-Drabedor";

    public static int randomInt(int bound) {
        return CryptoOps.randomInt(bound);
    }

    /**
     * CryptoOps uses this as the tag for its log calls and for every MKCryptoException it builds.
     */
    public static String getTag() {
        return TAG;
    }

    public static String hashWithSalt(String value, String salt, String algorithm) throws MKCryptoException {
        return CryptoOps.hashWithSalt(value, salt, algorithm);
    }

    public static String decryptAes(byte[] data, String base64Key, String aad) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return CryptoOps.decryptAes(data, base64Key, aad);
    }

    public static PrivateKey parsePrivateKey(byte[] encodedKey) throws MKCryptoException {
        return CryptoOps.parsePrivateKey(encodedKey);
    }

    /**
     * The salted digest its callers compare, ignoring case, with the hash they were given (the
     * bank's phone-number hash): hashWithSalt under the name they call.
     */
    public static String decrypt(String value, String salt, String algorithm) throws MKCryptoException {
        return hashWithSalt(value, salt, algorithm);
    }

    public static byte[] signSha256(String text, PrivateKey privateKey) throws MKCryptoException {
        return CryptoOps.signSha256(text, privateKey);
    }

    public static byte[] signPrepared(String text, Signature signature) throws MKCryptoException {
        return CryptoOps.signWith(text, signature);
    }

    public static String decryptRsa(String cipherText, PrivateKey privateKey) throws MKCryptoException {
        return CryptoOps.decryptRsa(cipherText, privateKey);
    }

    public static String encryptAes(byte[] data, String aad, String publicKey) throws Exception {
        return CryptoOps.encryptAes(data, aad, publicKey);
    }

    public static SecretKey createAesKey() throws MKCryptoException {
        return CryptoOps.newAesKey();
    }

    public static KeyPair generateRsaKeyPair() throws MKCryptoException {
        return CryptoOps.newKeyPair();
    }

    public abstract static class CryptoOps {
        public static final SecureRandom random = new SecureRandom();

        /**
         * The generated key's encoded bytes are copied into a new SecretKeySpec for "AES". keySize
         * is in bits, and it is 256 for both callers here.
         */
        public static SecretKey generateAesKey(int keySize) throws NoSuchAlgorithmException {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(keySize);
            return new SecretKeySpec(keyGenerator.generateKey().getEncoded(), "AES");
        }

        public static byte[] randomBytes(int length) {
            byte[] bytes = new byte[length];
            random.nextBytes(bytes);
            return bytes;
        }

        /**
         * Returns a value in [0, bound); bound must be positive or nextInt throws
         * IllegalArgumentException.
         */
        public static int randomInt(int bound) {
            return nextRandomInt(bound);
        }

        public static String hashWithSalt(String value, String salt, String algorithm) throws MKCryptoException {
            return computeHash(value, salt, algorithm);
        }

        public static String decryptRsa(String cipherText, PrivateKey privateKey) throws MKCryptoException {
            return decryptRsa2(cipherText, privateKey);
        }

        public static String encryptAes(byte[] data, String aad, String publicKey) throws Exception {
            return encryptAndPack(data, aad, publicKey);
        }

        public static KeyPair newKeyPair() throws MKCryptoException {
            return generateRsaKeyPair();
        }

        public static PrivateKey parsePrivateKey(byte[] encodedKey) throws MKCryptoException {
            return decodePrivateKey(encodedKey);
        }

        public static PublicKey parsePublicKey(String encodedKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
            // Expects NO_WRAP Base64 (flag 2) of an X.509 SubjectPublicKeyInfo encoding. Malformed
            // Base64 makes Base64.decode throw IllegalArgumentException, and a malformed key
            // throws InvalidKeySpecException.
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(encodedKey.getBytes(StandardCharsets.UTF_8), 2)));
        }

        public static byte[] signWith(String text, Signature signature) throws MKCryptoException {
            return signPrepared(text, signature);
        }

        public static byte[] encryptRsa(byte[] data, PublicKey publicKey) throws Exception {
            // Only RSA public keys are accepted; any other key, including null, ends in the
            // INVALID_DATA exception.
            if (publicKey instanceof RSAPublicKey) {
                Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
                // OAEP with SHA-256 uses 2 * 32 + 2 = 66 bytes of each block, so plaintext must be
                // shorter than the modulus size in bytes minus 66. For a 2048-bit key that is 256
                // - 66 = 190, so at most 189 bytes pass this strict check; a 32-byte AES key fits.
                if (data.length < (((RSAPublicKey) publicKey).getModulus().bitLength() / 8) - 66) {
                    // Mode 1 is ENCRYPT_MODE. The explicit spec pins both the OAEP digest and the
                    // MGF1 digest to SHA-256, so the decrypting side must use that same pair
                    // rather than a provider default for this transformation.
                    cipher.init(1, publicKey, new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
                    return cipher.doFinal(data);
                }
                throw new Exception("CRYPTO_EXP Encrypt data size greater than key size");
            }
            throw new Exception("INVALID_DATA Invalid key instance");
        }

        /**
         * Encrypts with a 128-bit tag. The JCA GCM cipher returns the ciphertext followed by the
         * 16-byte tag, so the output is data.length + 16 bytes. AAD must be fed before doFinal,
         * and a null aad just skips it. An IV must not repeat under one key; encryptAndPack meets
         * this by making a fresh key each call.
         */
        public static byte[] encryptGcm(byte[] data, SecretKey secretKey, byte[] iv, byte[] aad) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv);
            cipher.init(1, new SecretKeySpec(secretKey.getEncoded(), "AES"), gcmSpec);
            if (aad != null) {
                cipher.updateAAD(aad);
            }
            return cipher.doFinal(data);
        }

        /**
         * The digest covers the UTF-8 salt bytes first and then the value bytes, so swapping that
         * order changes every result; the text returned is the digest after ByteCodec.toHex. An
         * unknown algorithm name is logged and rethrown as MKCryptoException. A null value or salt
         * throws an uncaught NullPointerException.
         */
        public static String computeHash(String value, String salt, String algorithm) throws MKCryptoException {
            try {
                byte[] bytes = salt.getBytes("UTF-8");
                MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                messageDigest.update(bytes);
                messageDigest.update(value.getBytes("UTF-8"));
                byte[] digest = messageDigest.digest();
                String hex = ByteCodec.toHex(digest);
                Arrays.fill(bytes, (byte) 0);
                Arrays.fill(digest, (byte) 0);
                return hex;
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                PaymentUtils.logExceptionWithMessage(Crypto.getTag(), String.format("Error Log Code: %s - %s, Message: ", 3006, "gPH"), e);
                throw new MKCryptoException(Crypto.getTag(), e);
            }
        }

        public static String decryptAes(byte[] data, String base64Key, String aad) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            return decryptGcm(data, base64Key, aad);
        }

        /**
         * encodedKey must be the PKCS#8 DER bytes of an RSA private key, not Base64 text. Anything
         * else surfaces as MKCryptoException wrapping InvalidKeySpecException.
         */
        public static PrivateKey decodePrivateKey(byte[] encodedKey) throws MKCryptoException {
            try {
                return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encodedKey));
            } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
                throw new MKCryptoException(Crypto.getTag(), e);
            }
        }

        public static SecretKey newAesKey() throws MKCryptoException {
            return createAesKey();
        }

        public static byte[] signSha256(String text, PrivateKey privateKey) throws MKCryptoException {
            return signRsaSha256(text, privateKey);
        }

        /**
         * The Signature must already have had initSign called by the caller, or update throws
         * SignatureException, which arrives wrapped. After sign() the object returns to its
         * post-initSign state, so the caller can reuse it for the next text.
         */
        public static byte[] signPrepared(String text, Signature signature) throws MKCryptoException {
            try {
                signature.update(text.getBytes(StandardCharsets.UTF_8));
                return signature.sign();
            } catch (SignatureException e) {
                throw new MKCryptoException(Crypto.getTag(), e);
            }
        }

        public static String decryptRsa2(String cipherText, PrivateKey privateKey) throws MKCryptoException {
            // Cipher text that PaymentUtils.isNotBlankValue rejects, or a null key, returns null
            // instead of throwing, so callers must handle null.
            if (!PaymentUtils.isNotBlankValue(cipherText) || privateKey == null) {
                return null;
            }
            try {
                // Mode 2 is DECRYPT_MODE with PKCS#1 v1.5 padding, unlike the OAEP padding
                // encryptRsa uses. The input is Base64 decoded by ByteCodec.decodeBase64, and the
                // plaintext becomes a String in the platform default charset before its bytes are
                // zeroed.
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(2, privateKey);
                byte[] plainBytes = cipher.doFinal(ByteCodec.decodeBase64(cipherText));
                String plainText = new String(plainBytes);
                Arrays.fill(plainBytes, (byte) 0);
                return plainText;
            } catch (NoSuchAlgorithmException | IllegalBlockSizeException | BadPaddingException | InvalidKeyException | NoSuchPaddingException e) {
                throw new MKCryptoException(Crypto.getTag(), e);
            }
        }

        /**
         * For example, ivLength 12 and tagLength 16 give a 128-bit tag, the IV at offsets 8 to 19,
         * and ciphertext plus tag from offset 20 to the end. The ints are read big-endian,
         * ByteBuffer's default order. aad must be non-null and match what was used to encrypt, or
         * doFinal throws AEADBadTagException.
         */
        public static String decryptGcm(byte[] data, String base64Key, String aad) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            // Input starts with the IV length and the tag length in bytes, followed by the IV and the ciphertext
            ByteBuffer buffer = ByteBuffer.wrap(data);
            int ivLength = buffer.getInt();
            int tagLength = buffer.getInt();
            SecretKeySpec secretKeySpec = new SecretKeySpec(Base64.decode(base64Key, 2), "AES");
            // tagLength is stored in bytes but GCMParameterSpec wants bits, hence the * 8.
            // buffer.position() is 8 here, just past the two ints, and the spec reads the IV in
            // place from data.
            GCMParameterSpec gcmSpec = new GCMParameterSpec(tagLength * 8, data, buffer.position(), ivLength);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(2, secretKeySpec, gcmSpec);
            cipher.updateAAD(aad.getBytes(StandardCharsets.UTF_8));
            int position = buffer.position() + ivLength;
            return new String(cipher.doFinal(data, position, data.length - position), StandardCharsets.UTF_8);
        }

        public static SecretKey createAesKey() throws MKCryptoException {
            try {
                return generateAesKey(256);
            } catch (NoSuchAlgorithmException e) {
                PaymentUtils.logExceptionWithMessage(Crypto.getTag(), String.format("Error Log Code: %s - %s, Message: ", 3006, "dAK"), e);
                throw new MKCryptoException(Crypto.getTag(), e);
            }
        }

        public static int nextRandomInt(int bound) {
            return random.nextInt(bound);
        }

        /**
         * A new AES-256 key and a 12-byte random IV encrypt data under GCM with aad, and that key
         * is wrapped with RSA-OAEP under the given public key. The result is NO_WRAP Base64 of the
         * raw AES key, then "|", then NO_WRAP Base64 of the packed payload. Null data or a null
         * publicKey throws before any work, and a null aad throws NullPointerException at
         * getBytes.
         */
        public static String encryptAndPack(byte[] data, String aad, String publicKey) throws Exception {
            if (data == null) {
                throw new Exception("INVALID_DATA Encrypt data is empty");
            } else if (publicKey != null) {
                try {
                    SecretKey aesKey = generateAesKey(256);
                    byte[] iv = randomBytes(12);
                    byte[] cipherText = encryptGcm(data, aesKey, iv, aad.getBytes(StandardCharsets.UTF_8));
                    byte[] wrappedKey = encryptRsa(aesKey.getEncoded(), parsePublicKey(publicKey));
                    // Layout: IV length, tag length, wrapped key length, IV, RSA-wrapped key, GCM ciphertext
                    byte[] packed = new byte[(iv.length + 12 + wrappedKey.length + cipherText.length)];
                    ByteBuffer buffer = ByteBuffer.wrap(packed);
                    buffer.putInt(iv.length);
                    // 16 is the tag length in bytes, matching the 128-bit tag encryptGcm applies.
                    buffer.putInt(16);
                    buffer.putInt(wrappedKey.length);
                    buffer.put(iv);
                    buffer.put(wrappedKey);
                    buffer.put(cipherText);
                    String encodedKey = Base64.encodeToString(aesKey.getEncoded(), 2);
                    // buffer.array() is the packed array itself, so it must be encoded before
                    // packed is zeroed below. clear() only resets position and limit; Arrays.fill
                    // does the zeroing.
                    String encodedPayload = Base64.encodeToString(buffer.array(), 2);
                    Arrays.fill(iv, (byte) 0);
                    Arrays.fill(cipherText, (byte) 0);
                    Arrays.fill(wrappedKey, (byte) 0);
                    ((Buffer) buffer).clear();
                    Arrays.fill(packed, (byte) 0);
                    return encodedKey + "|" + encodedPayload;
                } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | InvalidKeySpecException e) {
                    // Only these listed exceptions become CRYPTO_EXP. The Exception from
                    // encryptRsa and an IllegalArgumentException from bad Base64 pass through as
                    // they are.
                    throw new Exception("CRYPTO_EXP Error occurred when encrypt data", e.getCause());
                }
            } else {
                throw new Exception("INVALID_DATA Public key value is empty");
            }
        }

        public static KeyPair generateRsaKeyPair() throws MKCryptoException {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                return generator.generateKeyPair();
            } catch (NoSuchAlgorithmException e) {
                throw new MKCryptoException(Crypto.getTag(), e);
            }
        }

        public static byte[] signRsaSha256(String text, PrivateKey privateKey) throws MKCryptoException {
            try {
                // A new Signature is made on each call, so unlike signPrepared nothing is shared
                // between calls.
                Signature signature = Signature.getInstance("SHA256withRSA");
                signature.initSign(privateKey);
                signature.update(text.getBytes("UTF-8"));
                return signature.sign();
            } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException | UnsupportedEncodingException e) {
                throw new MKCryptoException(Crypto.getTag(), e);
            }
        }
    }
}
