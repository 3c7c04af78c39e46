/*
 * Parses CSS-style hsl(), hsla() and oklch() strings into Compose colors, and adds loose
 * converters for untyped values plus small string helpers. The hsl and hsla parsers strip the
 * wrapper and split on commas. They pass hue in degrees to hslToColor, with saturation and
 * lightness scaled down from percent. Malformed input throws from indexing or toFloat rather than
 * returning a default.
 */
package app.jds.color

import androidx.compose.ui.graphics.Color
import kotlin.math.abs
import oklch.OklchColor
import oklch.oklchToColor

/**
 * Only a String equal to "true", ignoring case, yields true; every other String yields false, not
 * the default.
 */
fun Any?.toBooleanOrDefault(defaultValue: Boolean = false): Boolean {
    return when (this) {
        is String -> this.equals("true", ignoreCase = true)
        is Boolean -> this
        else -> defaultValue
    }
}

/**
 * Strings parse as Double and are then truncated, so "3.9" gives 3; other numeric types such as
 * Long fall to the default.
 */
fun Any?.toIntOrDefault(defaultValue: Int? = null): Int? {
    return when (this) {
        is String -> this.toDoubleOrNull()?.toInt() ?: defaultValue
        is Int -> this
        is Float -> this.toInt()
        is Double -> this.toInt()
        else -> defaultValue
    }
}

fun String?.capitalize(): String {
    return this?.replaceFirstChar {
        if (it.isLowerCase()) it.titlecase() else it.toString()
    } ?: ""
}

fun String.parseHslColor(): Color {
    val clean = this.removePrefix("hsl(").removeSuffix(")")
    val parts = clean.split(",")
    val h = parts[0].trim().toFloat()
    val s = parts[1].trim().replace("%", "").toFloat() / 100f
    val l = parts[2].trim().replace("%", "").toFloat() / 100f
    return hslToColor(h, s, l, 1f)
}

/**
 * Uses the usual sector formula: h=120, s=1, l=0.5 gives c=1, x=0, m=0, and so pure green; hues
 * outside 0 to 360 land in the last branch.
 */
fun hslToColor(h: Float, s: Float, l: Float, alpha: Float): Color {
    val c = (1 - abs(2 * l - 1)) * s
    val x = c * (1 - abs((h / 60) % 2 - 1))
    val m = l - c / 2

    val (r, g, b) = when {
        h >= 0f && h < 60f -> Triple(c, x, 0f)
        h >= 60f && h < 120f -> Triple(x, c, 0f)
        h >= 120f && h < 180f -> Triple(0f, c, x)
        h >= 180f && h < 240f -> Triple(0f, x, c)
        h >= 240f && h < 300f -> Triple(x, 0f, c)
        else -> Triple(c, 0f, x)
    }

    return Color(
        (r + m).coerceIn(0f, 255f),
        (g + m).coerceIn(0f, 255f),
        (b + m).coerceIn(0f, 255f),
        alpha
    )
}

fun String.parseHslaColor(): Color {
    val content = this.removePrefix("hsla(").removeSuffix(")")
    val parts = content.split(",")
    val h = parts[0].trim().toFloat()
    val s = parts[1].trim().replace("%", "").toFloat() / 100f
    val l = parts[2].trim().replace("%", "").toFloat() / 100f
    val a = parts[3].trim().toFloat()
    return hslToColor(h, s, l, a)
}

fun String.isBraced() = this.startsWith("{") && this.endsWith("}")
fun String.isAllDigits() = all { it.isDigit() }

/**
 * Lightness is always divided by 100, and tokens must be separated by single spaces; "oklch(70%
 * 0.1 200 / 0.5)" gives l=0.7, c=0.1, h=200 and alpha 0.5.
 */
fun String.parseOklchColor(): Color {
    val clean = this.removePrefix("oklch(").removeSuffix(")")
    val alpha = if (clean.contains("/")) clean.split("/")[1].trim().toFloatOrNull() ?: 1f else 1f

    val values = clean.trim().split(" ")
    val l = values[0].trim().replace("%", "").toFloat() / 100f
    val c = values[1].trim().toFloat()
    val h = values[2].trim().toFloat()

    return oklchToColor(l, c, h).copy(alpha = alpha)
}

/**
 * Removes every brace anywhere in the string, not just the outer pair.
 */
fun String.stripBraces(): String = replace("{", "").replace("}", "")


/**
 * Parses the same way as parseOklchColor, but returns the raw components instead of a converted
 * color.
 */
fun String.parseOklchComponents(): OklchColor {
    val clean = this.removePrefix("oklch(").removeSuffix(")")
    val hasAlpha = clean.contains("/")

    val valuesAndAlpha = clean.split("/")
    val values = clean.trim().split(" ")
    val alpha = if (hasAlpha) valuesAndAlpha.getOrNull(1)?.trim()?.toFloatOrNull() ?: 1f else 1f

    val l = values[0].trim().replace("%", "").toFloat() / 100f
    val c = values[1].trim().toFloat()
    val h = values[2].trim().toFloat()

    return OklchColor(l,c,h,alpha)
}
