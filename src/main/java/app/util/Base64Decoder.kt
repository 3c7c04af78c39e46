/*
 * Decodes Base64 text with the default flags and reads the resulting bytes as UTF-8.
 */
package app.util

import android.util.Base64

fun decodeBase64(base64String: String): String {
    val decodeBytes = Base64.decode(base64String, Base64.DEFAULT)
    return String(decodeBytes, charset = Charsets.UTF_8)
}
