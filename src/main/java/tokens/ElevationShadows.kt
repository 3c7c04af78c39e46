/*
 * Builds a semicolon-joined shadow string from a level name: an ambient overlay color, two offset
 * groups sized by DensityTokens from the level's base offset, a faint highlight, and a 1/0 light
 * flag. Themes split at shade 13, and buildElevatedShadow takes the level from text after
 * "elevated".
 */
package tokens

class ElevationShadows {
    companion object {

        fun buildShadow(
            level: String,
            shade: Int,
            mode: String,
            accentHue: Double?,
        ): String {
            val colorScale = ColorScale

            // 1) Infer theme
            val isLightTheme = shade <= 13

            // 2) Fetch your color tokens
            val strongOverlay = colorScale.colorKey(
                appearance = "neutral",
                step  = if (isLightTheme) 1 else 2
            )
            // The neutral step-25 key takes the suffix form of applyOpacity, giving
            // "neutral.2500___0.1".
            val subtleHighlight = colorScale.colorKey(
                appearance = "neutral",
                step     = 25
            )?.applyOpacity(10.0) ?: "#FFFFFF"

            // 3) Vertical offset and overlay opacity per level
            val map = mapOf(
                "High"   to (4 to 16.0),
                "Medium"to (2 to 12.0),
                "Low"   to (0 to 8.0),
            )

            // Unknown levels return only the highlight and light flag, with no ambient or key
            // groups.
            val param = map[level] ?: return ";" + subtleHighlight + ";" + (if (isLightTheme) 1 else 0)

            // 4) Compute density-aware offsets
            val baseOffset     = DensityTokens.computeDensitySize(param.first,     mode, accentHue).toInt()
            // Both offsets come from density-scaled sizes truncated to Int; the key group asks for
            // six more units than the base.
            val keyOffsetPx    = DensityTokens.computeDensitySize(param.first + 6, mode, accentHue).toInt()
            val keyBlurPx      = baseOffset

            // 5) Build shadow entries from the offset
            val ambientColor = strongOverlay?.applyOpacity(param.second) ?: "#000000"

            // ambient
            val ambient = "0;" + keyBlurPx * 0.5 + ";" + baseOffset
            // key
            val key = "0;" + keyBlurPx * 0.25 + ";" + keyOffsetPx

            // Multiplying by 0.5 and 0.25 makes the blur Doubles, so they print as decimals like
            // "2.0". For Low in light theme the ambient color is "neutral.100___0.08".
            return ";" + ambientColor + ";" + ambient + ";" + key + ";" + subtleHighlight + ";" +
                (if (isLightTheme) 1 else 0)
        }

        /**
         * "elevatedHigh" gives "High"; text without "elevated" is passed on whole.
         */
        fun buildElevatedShadow(
            surface: String,
            shade: Int,
            density: String,
            accentHue: Double?,
        ) = (surface.split("elevated").lastOrNull() ?: surface).let {
            buildShadow(
                level = it,
                shade = shade,
                mode = density,
                accentHue = accentHue
            )
        }
    }
}
