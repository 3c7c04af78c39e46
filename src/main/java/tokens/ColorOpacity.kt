/*
 * Adds an opacity percentage, clamped to 0–100, to a color string: hex gets an alpha byte, oklch
 * gets a slash alpha, hsl gets a percent argument, and any other string gets a "___" fraction
 * suffix.
 */
package tokens

fun String.applyOpacity(opacity: Double): String? {
    return when {
        this.startsWith("#") -> {
            val hex = this.drop(1).take(6)
            // Example: opacity 50 gives 50/100*255 = 127.5, truncated to 127, so "#112233" becomes
            // "#1122337F"; any characters past six hex digits are dropped first.
            val alpha = (opacity.coerceIn(0.0, 100.0) / 100 * 255).toInt()
            val alphaHex = String.format("%02X", alpha)
            "#${hex}${alphaHex}"
        }
        // Assumes the string ends in ")", which dropLast removes before the alpha is appended;
        // "oklch(0.5 0.1 20)" at 40 becomes "oklch(0.5 0.1 20 / 0.4)".
        this.startsWith("oklch") -> {
            val parts = this.dropLast(1) // Remove closing bracket
            "$parts / ${opacity.coerceIn(0.0, 100.0) / 100})"
        }
        this.startsWith("hsl") -> {
            val parts = this.dropLast(1) // Remove closing bracket
            "$parts, ${opacity.coerceIn(0.0, 100.0)}%)"
        }
        else -> "${this}___${opacity.coerceIn(0.0, 100.0) / 100}" // fallback
    }
}
