package drabedor2fa.core.data;

/**
 * A failure of the payment SDK's cryptography (keys, ciphers, signatures, digests), tagged with
 * the SDK part that raised it and carrying the cause.
 */
public class MKCryptoException extends Exception {

    private final String tag;

    public MKCryptoException(String tag, Throwable cause) {
        super(cause == null ? tag : tag + ": " + cause.getMessage(), cause);
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
