/*
 * Turns density names and font, motion and stroke token names into numbers through TokenKeys and
 * ColorScale lookups. Sizes are interpolated by viewport width between 360 and 1920. They are then
 * multiplied by a power of a ratio for non-negative indexes, or blended toward another value for
 * negative ones. Font, motion and stroke tokens all pass their size suffixes through
 * parseSizeOffset and share its xs/s/m/l/xl step arithmetic.
 */
package tokens

import app.jds.color.toIntOrDefault
import com.galsavik.ds.coreTokenV2.v2OtherTokens.motherConfig
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.collections.immutable.PersistentMap
import util.TokenKeys

class DensityTokens {

    companion object {

        /**
         * Returns null when motherConfig has no brand map, the brand map has no density entry, or
         * density is not a Map. Entries with a non-String name or non-map details are dropped, as
         * are detail keys that are not Strings. A non-null brand value that is not a PersistentMap
         * throws ClassCastException.
         */
        fun brandDensityMap(): Map<String, Map<String, Any?>>? {
            return (motherConfig["brand"] as PersistentMap<*, *>?)
                ?.get("density")
                ?.let { density ->
                    (density as? Map<*, *>)?.mapNotNull { (name, details) ->
                        val densityName = name as? String ?: return@mapNotNull null
                        val detailsMap = (details as? Map<*, *>)?.mapNotNull { (key, value) ->
                            (key as? String)?.let { it to value }
                        }?.toMap() ?: return@mapNotNull null
                        densityName to detailsMap
                    }?.toMap()
                }
        }

        fun computeDensitySize(
            index: Int,
            density: String,
            breakpoint: Double?
        ): Int {

            val sizeMin = TokenKeys.doubleValue(density, "min")
            val sizeMax = TokenKeys.doubleValue(density, "max")

            println("Density Point:${brandDensityMap()}")

            val baseSize = ColorScale.fluidValue(sizeMin, sizeMax, 360.0, 1920.0, breakpoint ?: defaultDensity)

            return if (index >= 0) {
                // This reads key "c2", not "max".
                val c2 = TokenKeys.doubleValue(density, "c2")
                val c3 = TokenKeys.doubleValue(density, "c3")
                // Non-negative indexes multiply the base by ratio to the power of index; for
                // example, base 16, ratio 1.25 and index 2 give 25.
                val ratio = ColorScale.fluidValue(c2, c3, 360.0, 1920.0, breakpoint ?: defaultDensity)
                (baseSize * Math.pow(ratio, index.toDouble())).roundToInt()

            } else {
                val c0 = TokenKeys.doubleValue(density, "c1")
                val fraction = ColorScale.stepFraction(index)
                // Negative indexes blend from the base toward c0 by the fraction that stepFraction
                // returns for the index.
                ColorScale.lerp(baseSize, c0, fraction).roundToInt()
            }
        }

        val defaultDensity: Double = 300.0

        fun resolveFontToken(tokenName: String, density: String, currentDeviceWidth: Int): String {
            // Expects "&param_level_scale" with optional id and "xN" parts; fewer than three parts
            // throws IndexOutOfBoundsException.
            val parts = tokenName.removePrefix("&").split("_")
            val parameter = parts[0]
            val contrastLevel = parts[1]
            val contrastScale = parts[2]

            val base = TokenKeys.offsetFor(parameter, contrastLevel, "m")
            val offset = TokenKeys.factorFor(contrastLevel)
            // With a fourth part, two offsets are summed. Otherwise only the third part counts:
            // "&font_body_2xl" gives parseSizeOffset("2xl", offset), which is 3 * offset when it
            // parses to XL, and the result is "f" followed by that plus base.
            val size = when {
                parts.size >= 4 -> resolveFontSize(offset, parts)
                else -> parseSizeOffset(contrastScale, offset)
            } ?: return "f0"
            return "f${size + base}"
        }

        private fun resolveFontSize(offset: Int, parts: List<String>): Int? {
            val id = parts[3].lowercase(Locale.ROOT)
            var scaleFactor = 1
            if (parts.size != 4) {
                // A fifth part such as "x3" loses its first character and sets scaleFactor to 3; a
                // non-numeric rest leaves it at 1.
                parts[4].drop(1).toIntOrNull()?.let { scaleFactor = it }
            }
            return sumSizeOffsets(parts[2], id, offset, scaleFactor)
        }

        fun resolveMotionToken(values: List<String>): Int {
            val target = values.getOrNull(0)?.drop(1)
            val shift = values.getOrNull(1)
            val category = values.getOrNull(2)
            val powerBase = values.getOrNull(3)
            // The index comes from keyOf on the target, minus its first character, and the
            // category; any missing part or a null index makes the result 0.
            val baseIndex =
                target?.let { t -> category?.let { c -> TokenKeys.keyOf(t, c, "m") } }.toIntOrDefault()
            return if (target != null &&
                shift != null && category != null && powerBase != null &&
                baseIndex != null
            ) {
                val offset = TokenKeys.motionIndexOf(target, category)
                // A missing motion index falls back to a scale factor of 1.
                val step = parseSizeOffset(powerBase, offset ?: 1)
                val index = baseIndex + step
                motionDuration(index, shift)
            } else {
                0
            }
        }

        private fun motionDuration(size: Int, shift: String): Int {
            // An unknown shift falls back to a base duration of 100.
            val baseDuration = TokenKeys.intValue("motion", shift) ?: 100
            return ColorScale.geometricScale(baseDuration.toDouble(), 1.5, size.toDouble()).toInt()
        }

        fun sizeStrokeWidth(size: String): Double {
            // Uses scaleFactor 1, so each size step counts as one index.
            return strokeWidth(parseSizeOffset(size))
        }

        fun strokeWidth(index: Int): Double {
            val base = TokenKeys.intValue("dimension", "stroke")?.toDouble() ?: 1.0
            return ColorScale.geometricScale(base, 1.5, index.toDouble())
        }
    }
}
