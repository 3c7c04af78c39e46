/*
 * Looks up color-scale data for the resolver: token keys, configured color values, and pairwise
 * contrast and opacity figures from contrastMap keyed "name.step00". It also has small numeric
 * helpers for level triples, fluid sizes and step fractions. Missing contrast or opacity entries
 * are logged and replaced by fixed defaults, so callers always get a number.
 */
package tokens

import com.galsavik.ds.coreTokenV2.utils.contrastMap
import com.galsavik.ds.coreTokenV2.v2OtherTokens.motherConfig
import kotlinx.collections.immutable.PersistentMap
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt

object ColorScale {

    /**
     * Maps step 1–25 to three values that fall as the step rises: step 13 gives (50, 100, 150),
     * and step 25 gives (0, 0.01, 100) because the second value is kept at least 0.01.
     */
    fun levelTriple(base: Int): Triple<Float,Float,Float> {
        val i = base.coerceIn(1,25)
        val x = (25 - i) / 24.0
        val t1 = (x * 100.0).roundToInt().toFloat()
        val t2 = (x * 200.0).roundToInt().toFloat()
        val t3 = (x * 100.0 + 100.0).roundToInt().toFloat()
        return Triple(t1, t2.coerceAtLeast(0.01f), t3)
    }

    /**
     * Walks newScale one step at a time toward 25 or 1 until its contrast with the fixed scale row
     * reaches the target; the start is returned as is if it already meets the target, or the end
     * step if none does.
     */
    fun findScale(color: String, scale: Int, newScale: Int, contrast: Double, targetContrast: Double,
                  isIncreasing: Boolean): Int {
        var newScale1 = newScale
        var contrast1 = contrast
        while (contrast1 < targetContrast && (isIncreasing && newScale1 != 25 || !isIncreasing && newScale1 != 1)) {
            newScale1 += if (isIncreasing) 1 else -1
            contrast1 = contrastRatio(color, scale, newScale1)
        }
        return newScale1
    }

    fun baseScale(color: String, isMidnight: Boolean): Int {
        if (isMidnight) return scaleOffset(midnight = color)

        return scaleOffset(color = color)
    }

    /**
     * Appends "00" to the step, so ("blue", 3) gives "blue.300" and 22 gives "blue.2200"; the
     * result is a key, not a color value.
     */
    fun colorKey(appearance: String, step: Int): String? {
        return "${appearance}.${(step.toString() + "00")}"
    }

    fun lookupColor(color: String, scale: Int): String? {
        var scaleIndex = scale
        val colorName = color.replace("_midnight", "")
        val scaleSuffix = "$scaleIndex" + "00"
        // Gives null when the config has no colors map, no entry for the key, or a value that is
        // not a String.
        return (motherConfig["colors"] as? Map<*, *>)?.get("${colorName}.${scaleSuffix}") as? String
    }

    fun contrastRatio(appearance: String, fgScale: Int, bgScale: Int): Double {
        var fg = appearance.replace("_midnight", "")
        var scale = fgScale * 100
        val bgScaleIndex = bgScale * 100
        // Reads the "contrast" value in the fgScale row for the bgScale column, after removing
        // "_midnight" from the name.
        val foreground = contrastMap[fg]?.value?.get("${fg}.${scale}")?.get("${fg}.${bgScaleIndex}")?.get("contrast") as Double?
        return foreground ?: run {
            println("Contrast not found for $appearance.$scale and $appearance.$bgScaleIndex")
            // A missing pair counts as contrast 45, which is below the 60 target used by the
            // resolver's searches.
            45.0
        }
    }

    fun fluidValue(sizeMin: Double, sizeMax: Double, viewportMin: Double, viewportMax: Double, viewport: Double): Double {
        val minVw = viewportMin
        val maxVw = viewportMax
        val minSize = sizeMin
        val maxSize = sizeMax

        // Linear in viewport through (viewportMin, sizeMin) and (viewportMax, sizeMax), then
        // clamped; with viewports 0 and 100 and sizes 10 and 20, viewport 50 gives 15.
        return ((viewport / 100)*((maxSize - minSize) * 100 / (maxVw - minVw)) + ((minVw * maxSize - maxVw * minSize) / (minVw - maxVw)))
            .coerceIn(minSize, maxSize)
    }

    fun stepFraction(step: Int): Double {
        // The sign is dropped and the result is clamped, so -3 gives 3/7 and 9 gives 1.0.
        val clampedStep = abs(step).toDouble().coerceIn(0.0, 7.0)
        return clampedStep * (1.0 / 7)
    }

    fun geometricScale(sizeMin: Double, sizeMax: Double, fraction: Double): Double {
        return sizeMin * sizeMax.pow(fraction)
    }

    fun lerp(min: Double, max: Double, fraction: Double): Double {
        return min + fraction * (max - min)
    }

    fun opacityLevel(appearance: String, fgScale: Int, bgScale: Int, lc: Int): Double {
        val fg = appearance.replace("_midnight", "")
        val fgScaleIndex = fgScale * 100
        val bgScaleIndex = bgScale * 100
        // Reads the "lc<lc>" entry for the pair, so lc 30 reads "lc30".
        val opacity = contrastMap[fg]?.value?.get("${fg}.${fgScaleIndex}")?.get("${fg}.${bgScaleIndex}")?.get("lc${lc}") as Double?
        return opacity ?: run {
            println("Opacity not found for $appearance.$fgScaleIndex and $appearance.$bgScaleIndex")
            100.0
        }
    }

    /**
     * A configured base like "1100" gives step 11; if missing or not an integer, color gives 11
     * and midnight gives 1.
     */
    fun scaleOffset(color: String? = null, midnight: String? = null): Int {
        if (color != null) {
            return ((motherConfig["colors"] as PersistentMap<*, *>?)?.get("$color.base")?.toString()?.toIntOrNull() ?: 1100) / 100
        }

        return ((motherConfig["colors"] as PersistentMap<*, *>?)?.get("$midnight.midnight")?.toString()?.toIntOrNull() ?: 100) / 100
    }

    fun isContrastIncreasing(color: String, scale: Int): Boolean {
        // Checks steps 2 and 25, while the resolver's own direction checks use steps 1 and 25.
        val minContrast = contrastRatio(color, scale, 2)
        val maxContrast = contrastRatio(color, scale, 25)

        return (maxContrast > minContrast)
    }
}
