package oklch

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import kotlin.math.cos
import kotlin.math.sin

/**
 * A colour in OKLCH: lightness 0 to 1, chroma, hue in degrees, and alpha 0 to 1.
 */
data class OklchColor(val l: Float, val c: Float, val h: Float, val alpha: Float = 1f)

/**
 * The sRGB colour of an OKLCH lightness, chroma and hue (degrees), through Compose's Oklab space.
 */
fun oklchToColor(l: Float, c: Float, h: Float): Color {
    val hue = Math.toRadians(h.toDouble())
    val a = (c * cos(hue)).toFloat().coerceIn(-0.5f, 0.5f)
    val b = (c * sin(hue)).toFloat().coerceIn(-0.5f, 0.5f)
    return Color(l.coerceIn(0f, 1f), a, b, 1f, ColorSpaces.Oklab).convert(ColorSpaces.Srgb)
}
