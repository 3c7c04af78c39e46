/*
 * Resolves the foreground color for a surface kind, state and mode over a 1–25 color scale. It
 * first moves the incoming scale step for the mode: unchanged in light, shifted in dim, mirrored
 * in dark. It then reads contrast data from ColorScale to see which way contrast grows on that
 * step. The surface kind then picks an extreme step, a contrast-searched step or a translucent ink
 * color. Active states re-enter resolveColor once through resolveWith with a paired surface, light
 * mode and idle state, so the step already moved for the mode is not moved again.
 */
package tokens

import colormath.mixWith
import colorparse.parseOklchComponents

fun resolveColor(
    appearance: String,
    actualColor: String,
    foregroundScale: Int,
    achievedContrast: Int,
    surface: String,
    mode: String,
    state: String,
    accented: Boolean
): String? {
    // Passed as the lc level to opacityLevel for the moderate and minimal non-accented inks.
    val contrast = StrokeTokens.strokeIndex(
        emphasis = "stroke",
        surface = surface
    )
    // Step offset applied to both scales in dim mode.
    val dim = StrokeTokens.modeStep(mode)
    val isMidnight = (actualColor.contains("midnight"))
    // Contrast and config lookups use the name without "_midnight", while the midnight flag still
    // chooses the midnight base step in baseScale.
    val backgroundColor = actualColor.replace("_midnight", "")

    // Step 1: Add or remove Initial scale
    val increasing = ColorScale.run {
        // Compares the contrast of the foregroundScale row against steps 1 and 25; true means
        // contrast grows toward step 25, so the dim shift moves up.
        val minContrast = contrastRatio(backgroundColor, foregroundScale, 1)
        val maxContrast = contrastRatio(backgroundColor, foregroundScale, 25)
        (maxContrast>minContrast)
    }
    val newBackgroundScale = when(mode) {
        "light" -> foregroundScale
        "dim" -> {
            if (increasing) (foregroundScale+dim)
            else (foregroundScale-dim)
        }
        "dark" -> {
            // Dark mode mirrors the step around 13, so 6 becomes 20 and 20 becomes 6; a "black"
            // surface keeps its step.
            if (surface!="black") (26-foregroundScale)
            else (foregroundScale)
        }
        else ->  {
            // An unknown mode is only logged and treated like light.
            println("$mode not provided.")
            foregroundScale
        }
    }
    // Follows the same shift as the background step, except that light and unknown modes keep the
    // value. Only the active-state recursion passes it on.
    val newAchievedContrast = when (mode) {
        "dim" -> {
            if (increasing) (achievedContrast+dim)
            else (achievedContrast-dim)
        }
        "dark" -> {
            if (surface!="black") (26-achievedContrast)
            else (achievedContrast)
        }
        else -> achievedContrast
    }

    // Step 2: Direction of contrast on the transformed scale
    var newContrastIncreasing = ColorScale.run {
        // Recomputed after the move, because mirroring in dark mode can flip which end of the
        // scale gives more contrast.
        val minContrast = contrastRatio(backgroundColor, newBackgroundScale, 1)
        val maxContrast = contrastRatio(backgroundColor, newBackgroundScale, 25)
        (maxContrast>minContrast)
    }

    // Used when colorKey gives null before applyOpacity is called.
    val fallbackColor = "nil"

    val foreground = ColorScale.run {
        when (surface) {
            "contrasting" -> {
                // Active resolves as the paired surface in idle state: contrasting pairs with
                // bold, bold with contrasting, heavy with moderate, moderate with heavy and
                // minimal with bold. Because the nested call is idle, it ends after one level.
                when (state) {
                    "active" -> {
                        // Resolve as the next surface in idle state
                        resolveWith(surface, state, appearance, actualColor, "light",
                            accented,"bold", "idle",
                            newAchievedContrast, newBackgroundScale)
                    }

                    else -> colorKey(appearance, if (newContrastIncreasing) 25 else 2)
                }
            }

            "bold" -> {
                // Idle bold: accented uses the appearance's base step if it reaches contrast 60
                // against the background, else the first step past it that does; non-accented
                // mixes the edge color with a translucent ink.
                when (state) {
                    "active" -> {
                        // Resolve as the next surface in idle state
                        resolveWith(surface, state, appearance, actualColor, "light",
                            accented,"contrasting", "idle",
                            newAchievedContrast, newBackgroundScale)
                    }

                    else -> {
                        // Example: base 11 with contrast 48 and increasing contrast makes
                        // findScale try 12, 13 and so on until a step reaches 60, stopping at 25
                        // at most.
                        if (accented) {
                            val base = ColorScale.baseScale(backgroundColor, isMidnight)
                            val backgroundContrast = ColorScale.run {
                                contrastRatio(backgroundColor, newBackgroundScale, base)
                            }
                            /* Considering 60 as minimum accented achievable contrast */
                            colorKey(
                                appearance,
                                if (backgroundContrast >= 60) base else
                                    ColorScale.findScale(
                                        backgroundColor,
                                        newBackgroundScale, base, backgroundContrast,
                                        60.0, newContrastIncreasing)
                            )
                        } else {
                            // Edge and ink colors come from the color config; ink step 22 or 3
                            // sits just inside edge step 25 or 2 on the side where contrast grows.
                            val edgeColor = lookupColor(backgroundColor, if (newContrastIncreasing) 25 else 2)
                            val opacity = ColorScale.run {
                                // The translucency is the lc30 opacity stored for ink on the
                                // background step; a missing entry gives 100, which means fully
                                // opaque.
                                opacityLevel(
                                    backgroundColor, newBackgroundScale,
                                    if (newContrastIncreasing) 22 else 3, 30)
                            }
                            val inkColor = backgroundColor.let {
                                lookupColor(it, if (newContrastIncreasing) 22 else 3)
                            }?.applyOpacity(opacity)
                            // The mix uses weight 0.66 here and 0.33 for heavy; either lookup may
                            // be null before parsing.
                            edgeColor?.let { parseOklchComponents(it) }
                                .mixWith(inkColor?.let { parseOklchComponents(it) }, 0.66f)
                                ?.toString()
                        }
                    }
                }
            }

            "heavy" -> {
                when (state) {
                    "active" -> {
                        // Resolve as the next surface in idle state
                        resolveWith(surface, state, appearance, actualColor, "light",
                            accented,"moderate", "idle",
                            newAchievedContrast, newBackgroundScale)
                    }

                    else -> {
                        // Accented heavy takes the integer midpoint of the edge and base steps, so
                        // edge 25 and base 11 give 18, and edge 2 and base 11 give 6.
                        if (accented) {
                            val edge = if (newContrastIncreasing) 25 else 2
                            val base = ColorScale.baseScale(backgroundColor, isMidnight)
                            colorKey(
                                appearance,
                                (edge + base) / 2,
                            )
                        } else {
                            // Same edge and ink construction as the bold branch, differing only in
                            // the mix weight.
                            val edgeColor = lookupColor(backgroundColor, if (newContrastIncreasing) 25 else 2)
                            val opacity = ColorScale.run {
                                opacityLevel(
                                    backgroundColor, newBackgroundScale,
                                    if (newContrastIncreasing) 22 else 3,
                                30)
                            }
                            val inkColor = backgroundColor.let {
                                lookupColor(it, if (newContrastIncreasing) 22 else 3)
                            }?.applyOpacity(opacity)
                            edgeColor?.let { parseOklchComponents(it) }
                                .mixWith(inkColor?.let { parseOklchComponents(it) }, 0.33f)
                                ?.toString()
                        }
                    }
                }
            }

            "moderate" -> {
                // Idle moderate: accented averages a step two past the background with the
                // 60-contrast search result; non-accented gives the ink token with opacity for the
                // stroke contrast level.
                when (state) {
                    "active" -> {
                        // Resolve as the next surface in idle state
                        resolveWith(surface, state, appearance, actualColor, "light",
                            accented,"heavy", "idle",
                            newAchievedContrast, newBackgroundScale)
                    }

                    else -> {
                        // Example: background 5 with increasing contrast gives 7; if findScale
                        // returns 15, the token step is (7 + 15) / 2 = 11.
                        if (accented) {
                            val base = ColorScale.baseScale(backgroundColor, isMidnight)
                            val backgroundContrast = ColorScale.run {
                                contrastRatio(backgroundColor, newBackgroundScale, base)
                            }
                            /* Considering 60 as minimum accented achievable contrast */
                            colorKey(
                                appearance,
                                (
                                        /* If increasing scale add 2 else decrement.*/
                                        (if (newContrastIncreasing) newBackgroundScale + 2
                                        else newBackgroundScale - 2) +
                                                (ColorScale.run {
                                                    findScale(
                                                        backgroundColor,
                                                        newBackgroundScale,
                                                        base,
                                                        backgroundContrast,
                                                        60.0,
                                                        newContrastIncreasing
                                                    )
                                                })
                                        ) / 2,
                            )
                        } else {
                            // The ink is a token key, not a color value, so applyOpacity uses its
                            // suffix form: "blue.2200" at opacity 45 becomes "blue.2200___0.45".
                            val inkScale = if (newContrastIncreasing) 22 else 3
                            val opacity = ColorScale.run {
                                opacityLevel(
                                    backgroundColor, newBackgroundScale,
                                    inkScale, contrast
                                )
                            }
                            (colorKey(appearance, inkScale) ?: fallbackColor).applyOpacity(opacity)
                        }
                    }
                }
            }

            "minimal" -> {
                // Minimal sits closest to the background: accented moves two steps in the contrast
                // direction; non-accented uses ink steps 21 or 4, one step further inside than
                // moderate.
                when (state) {
                    "active" -> {
                        // Resolve as the next surface in idle state
                        resolveWith(surface, state, appearance, actualColor, "light",
                            accented,"bold", "idle",
                            newAchievedContrast, newBackgroundScale)
                    }

                    else -> {
                        // No clamping is done, so background step 24 with increasing contrast asks
                        // for step 26.
                        if (accented) {
                            colorKey(
                                appearance,
                                if (newContrastIncreasing) newBackgroundScale + 2 else newBackgroundScale - 2,
                            )
                        } else {
                            val inkScale = if (newContrastIncreasing) 21 else 4
                            val opacity = ColorScale.run {
                                opacityLevel(
                                    backgroundColor, newBackgroundScale,
                                    inkScale, contrast
                                )
                            }
                            (colorKey(appearance, inkScale) ?: fallbackColor).applyOpacity(opacity)
                        }
                    }
                }
            }

            else -> {
                // An unknown surface is logged and falls back to the background step's own token.
                println("$surface not allowed.")
                colorKey(appearance, newBackgroundScale)
            }

        }
    }

    return foreground
}

/**
 * Drops surfaceScale and uiEvent, and passes parentSurfaceScale as the achieved contrast and
 * foregroundScale as the starting step of the nested resolveColor call.
 */
fun resolveWith(surfaceScale: String, uiEvent: String, scheme: String, anchorColor: String,
                theme: String, accented: Boolean, nextScale: String, nextEvent: String,
                parentSurfaceScale:Int, foregroundScale: Int): String? {
    // 1. Resolve the new color
    return resolveColor(scheme, anchorColor, foregroundScale, parentSurfaceScale,
        nextScale, theme, nextEvent, accented)
}
