/*
 * Picks a color key for an appearance and accent from a scale step, its parent step, a surface, a
 * mode, a state and a tint flag. resolveColor first finds which end of the scale the accent
 * contrasts with, moves both steps for the mode, and then dispatches on the surface. For
 * contrasting, moderate and heavy, each branch chooses a step from a fixed end, a contrast search
 * through ColorScale or an opacity, and turns it into a key. Active states mostly reuse the
 * mode-adjusted key, and some heavy paths resolve the same color again through resolveCandidate
 * with other surfaces. All of it lives in a stateless companion.
 */
package tokens

import app.jds.color.parseOklchComponents
import kotlin.math.abs
import util.ColorMath

class ColorResolver {

    companion object {

        /**
         * Passes its arguments to resolveColor in a different order: themeAppear becomes
         * appearance, accent becomes actualColor, scale and baseScale become scale and
         * parentScale, currentContrastLevel becomes surface, theme becomes mode,
         * operNormalOverride becomes state, and brand becomes tinted.
         */
        private fun resolveCandidate(
            actualThemeMode: Int, themeAppear: String, accent: String, theme: String,
            brand: Boolean, currentContrastLevel: String, operNormalOverride: String,
            scale: Int, baseScale: Int
        ): String? =
            resolveColor(themeAppear, accent, scale, baseScale, currentContrastLevel, theme, operNormalOverride, brand)

        fun resolveColor(
            appearance: String,
            actualColor: String,
            scale: Int,
            parentScale: Int,
            surface: String,
            mode: String,
            state: String,
            tinted: Boolean,
        ): String? {
            // Surface content level; below it is the contrast target for tinted moderate and heavy
            // colors and the goal passed to opacityLevel.
            val activeScale  = SurfaceTokens.contentLevel("content", surface)
            val shiftDistance = SurfaceTokens.modeOffset(mode)
            // For "blue_midnight", the flag is true and the accent is "blue"; the flag only feeds
            // baseScale, while the stripped accent is used for every scale lookup.
            val activeScaleAdjustment = actualColor.contains("midnight")
            val activeScaleAccent = actualColor.replace("_midnight", "")
            val cs = ColorScale

            // Contrast-direction guard
            val activeScaleContrastAchieved =
                cs.contrastRatio(activeScaleAccent, scale, 1) < cs.contrastRatio(activeScaleAccent, scale, 25)
            var activeScaleFlipContrast = activeScaleContrastAchieved

            // Mode flip on the scale and on the parent scale
            val (actualThemeModeActivated, actualThemeModeFlipped) = when (mode) {
                "dim"  -> {
                    if(activeScaleFlipContrast){
                        Pair(scale + shiftDistance, parentScale + shiftDistance)
                    }
                    else{
                        Pair(scale - shiftDistance, parentScale - shiftDistance)
                    }
                }
                "light"  -> Pair(scale, parentScale)
                "dark" -> if(surface == "black"){
                        Pair(scale, parentScale)
                    }else{
                        Pair(26 - scale, 26 - parentScale)
                    }
                else   -> Pair(scale, parentScale)
            }

            // Direction recomputed at the mode-adjusted step; this one, not the first, picks the
            // 25-or-2, 24-or-2 and 23-or-2 ends below and is passed to findScale.
            val activeScaleCompletedFlipStatus =
                cs.contrastRatio(activeScaleAccent, actualThemeModeActivated, 1) < cs.contrastRatio(
                    activeScaleAccent, actualThemeModeActivated, 25
                )

            // Key of the mode-adjusted step, returned for active states and for any surface not
            // matched below.
            val activeAppearance = cs.colorKey(appearance, actualThemeModeActivated)

            var baseScaleBaseScale=0
            var decrementedScale=0
            var baseScaleFinal=0
            // ── Surface-level token dispatch ──
            when (surface) {
                "contrasting" -> {
                    // End of the scale that the tinted step is averaged with.
                    baseScaleBaseScale = if(activeScaleCompletedFlipStatus) 25 else 2
                    if(state == "active") {

                        resolveCandidate(
                            actualThemeModeFlipped, appearance, actualColor, mode, tinted,
                            "moderate", "idle", actualThemeModeActivated, actualThemeModeFlipped
                        )
                        return activeAppearance

                    }else
                    {
                        if(tinted){
                            val contrastTarget = 60
                            // Starts at the accent's base step. If its contrast with the
                            // mode-adjusted step is below 60, findScale supplies a new step, which
                            // is replaced by 25 when the direction is set and the new step lies
                            // more than five steps from the base.
                            baseScaleFinal = cs.baseScale(activeScaleAccent, activeScaleAdjustment)
                            val baseScaleContrast = cs.contrastRatio(activeScaleAccent, actualThemeModeActivated, baseScaleFinal)
                            var actualScale = baseScaleFinal

                            if (!(baseScaleContrast >= contrastTarget.toDouble())) {
                                decrementedScale = cs.findScale(
                                    activeScaleAccent, actualThemeModeActivated, baseScaleFinal,
                                    baseScaleContrast,
                                    contrastTarget.toDouble(), activeScaleCompletedFlipStatus,
                                )

                                if(activeScaleCompletedFlipStatus && abs(baseScaleFinal  - decrementedScale) > 5){
                                    actualScale = 25
                                }else{
                                    actualScale = decrementedScale
                                }
                            }
                            // Rounded-down midpoint of the end and the step plus one; for example,
                            // end 25 and step 18 give 44 / 2 = 22.
                            val darkerScaleResult = (baseScaleBaseScale + actualScale + 1) ;
                            val darkerlightGap = darkerScaleResult / 2;

                            return cs.colorKey(appearance, darkerlightGap)

                        }else{
                            return cs.colorKey(
                                appearance, if (activeScaleCompletedFlipStatus) 24 else 2
                            )
                        }
                    }

                }
                "moderate" -> {

                    if(state == "active"){
                        resolveCandidate(
                            actualThemeModeFlipped, appearance, actualColor, mode, tinted,
                            "contrasting", "idle", actualThemeModeActivated, actualThemeModeFlipped
                        )
                        return activeAppearance
                    }
                    else{
                        if(tinted){

                            // The search starts from the mode-adjusted step itself, with its
                            // contrast against itself as the starting ratio, and aims at the
                            // surface content level.
                            val baseScaleContrastFinal = cs.contrastRatio(activeScaleAccent, actualThemeModeActivated, actualThemeModeActivated)
                            val tScaleFinal = cs.findScale(
                                activeScaleAccent, actualThemeModeActivated, actualThemeModeActivated,
                                baseScaleContrastFinal, activeScale.toDouble(), activeScaleCompletedFlipStatus,
                            )
                            baseScaleFinal = tScaleFinal
                            val aGbColor = cs.colorKey(appearance, baseScaleFinal)
                            return aGbColor;

                        }else{
                            // Untinted moderate uses step 23 or 2 with an opacity that
                            // opacityLevel derives from the content level; a null key becomes
                            // "grey" before the opacity is applied.
                            val targetScaling = if (activeScaleCompletedFlipStatus) 23 else 2
                            val opacity = cs.opacityLevel(activeScaleAccent, actualThemeModeActivated, targetScaling, activeScale)
                            val opV= cs.colorKey(appearance, targetScaling)
                            return ColorOpacity.applyOpacity(opV ?: "grey", opacity)
                        }
                    }
                }

                "heavy" -> {

                    if(state == "active"){
                        if (tinted) {
                            // Resolves the idle color in light mode on the moderate, heavy and
                            // contrasting surfaces. Light leaves the already adjusted steps
                            // unchanged, and the idle state keeps the nested calls from recursing
                            // again.
                            val alienVisitorCount = resolveCandidate(
                                actualThemeModeFlipped, appearance, actualColor, "light", tinted,
                                "moderate", "idle", actualThemeModeActivated, actualThemeModeFlipped
                            )
                            val hiddenTalentCount = resolveCandidate(
                                actualThemeModeFlipped, appearance, actualColor, "light", tinted,
                                "heavy", "idle", actualThemeModeActivated, actualThemeModeFlipped
                            )
                            val hiddenTaskCount = resolveCandidate(
                                actualThemeModeFlipped, appearance, actualColor, "light", tinted,
                                "contrasting", "idle", actualThemeModeActivated, actualThemeModeFlipped
                            )
                            // When the heavy and contrasting results are equal, the moderate
                            // result is returned; otherwise the contrasting one is.
                            val result = when (hiddenTalentCount == hiddenTaskCount) {
                                true -> {
                                    alienVisitorCount
                                }
                                false -> {
                                    hiddenTaskCount
                                }
                            }
                            return result
                        }
                        // Untinted active heavy returns the idle moderate color in light mode.
                        return resolveCandidate(
                            actualThemeModeFlipped, appearance, actualColor, "light", tinted,
                            "moderate", "idle", actualThemeModeActivated, actualThemeModeFlipped
                        )
                    }
                    else if(tinted){

                        // Same search as the tinted contrasting case, but it aims at the content
                        // level and returns the step itself, with no averaging.
                        baseScaleFinal = cs.baseScale(activeScaleAccent,activeScaleAdjustment)
                        val baseScaleContrast = cs.contrastRatio(activeScaleAccent, actualThemeModeActivated, baseScaleFinal)
                        if(!(baseScaleContrast >= activeScale.toDouble())){
                            val darkerGb = cs.findScale(
                                activeScaleAccent, actualThemeModeActivated, baseScaleFinal,
                                baseScaleContrast, activeScale.toDouble(),
                                activeScaleCompletedFlipStatus,
                            )
                            // More than five steps away from the base scale falls back to scale 25
                            if(activeScaleCompletedFlipStatus && abs(baseScaleFinal - darkerGb ) > 5){
                                baseScaleFinal = 25
                            }else{
                                baseScaleFinal = darkerGb
                            }

                        }
                        return cs.colorKey(appearance,baseScaleFinal)
                    }
                    else{
                        // Builds a translucent accent key at step 23 or 2 and an opaque one at
                        // step 24 or 2, both from accentColorKey rather than colorKey.
                        val targetedScaleBR = if(activeScaleCompletedFlipStatus) 23 else 2
                        val colorOpacity = cs.opacityLevel(activeScaleAccent, actualThemeModeActivated, targetedScaleBR, activeScale)
                        val backGV = cs.accentColorKey(activeScaleAccent, targetedScaleBR)
                        val tintedColor = ColorOpacity.applyOpacity(backGV ?: "grey", colorOpacity)
                        val backGV1 = cs.accentColorKey(activeScaleAccent, if(activeScaleCompletedFlipStatus) 24 else 2)

                        return ColorMath.colorDistance(backGV1?.let { parseOklchComponents(it) }, tintedColor?.let { parseOklchComponents(it) }).toString()
                    }

                }
            }

            return activeAppearance
        }
    }
}
