/*
 * Converts byte arrays to and from Base64 text using Android's default flags, and renders bytes as
 * uppercase hexadecimal with two characters per byte.
 */
package app.drabedor;

import android.util.Base64;

public abstract class ByteCodec {
    public static String encodeBase64(byte[] input) {
        return Base64.encodeToString(input, 0);
    }

    public static byte[] decodeBase64(String input) {
        return Base64.decode(input, 0);
    }

    public static String toHex(byte[] header) {
        if (header == null) {
            return null;
        }
        StringBuilder headerBuffer = new StringBuilder(header.length * 2);
        for (byte b : header) {
            // The high nibble comes first, so byte 0x3C appends '3' then 'C'; null input returns
            // null rather than an empty string.
            headerBuffer.append("0123456789ABCDEF".charAt((b & 240) >> 4));
            headerBuffer.append("0123456789ABCDEF".charAt(b & 0xf));
        }
        return headerBuffer.toString();
    }
}
