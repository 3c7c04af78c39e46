/*
 * Formats a Color as an eight-digit hex string, red first and alpha last, each channel truncated.
 */
package app.jds.color

import androidx.compose.ui.graphics.Color

fun Color.toHexString(): String {
    val a = (this.alpha * 255).toInt()
    val r = (this.red * 255).toInt()
    val g = (this.green * 255).toInt()
    val b = (this.blue * 255).toInt()
    return String.format("#%02X%02X%02X%02X", r, g, b, a)
}
