/*
 * Turns an unresolved token string into a resolved value string by testing its text in a fixed
 * order: color tokens go to the surface, stroke or default color resolvers, then "&f" font sizes,
 * "&motion", "&stroke", and anything else to font-token resolution. Switchable values supply
 * appearance, scale, mode, state, density and device width, with fallbacks when a key is absent.
 */
package app.tokens2

import app.attributes.AttributeMap
import app.ds.color.toBooleanOrDefault
import app.ds.color.toIntOrDefault
import tokens.ColorResolver
import tokens.DensityTokens
import tokens.parseSizeOffset
import tokens.resolveColor
import tokens.resolveSurface

/**
 * Resolve a token into its Value. This method must handle STYLE tokens, SIZE Tokens, and
 * MOTION Tokens.
 *
 * @param tokenValue The unresolved token.
 * @param switchableTokens The switchable token values used for resolution.
 */
fun resolveToken(tokenValue: String, switchableTokens: AttributeMap<String, String>, scaleCache: AttributeMap<String, Int>): String? {

    // STYLE TOKENS (COLOR / SURFACE)
    if (tokenValue.contains("color")) {
        // The tests run in order, so a token containing both "surface" and "_content_" resolves as
        // a surface.
        val type = when {
            tokenValue.contains("surface") -> "surface"
            tokenValue.contains("_content_") -> "content"
            else -> "stroke"
        }
        // With two or more underscores the third part names the content or stroke type, e.g.
        // "color_content_strong" gives "strong"; otherwise the surface or strokeSurface switch is
        // used, defaulting to "minimal" or "ghost".
        val underscores = tokenValue.count { it == '_' }
        val contentType = if (underscores >= 2) tokenValue.split("_")[2] else switchableTokens["surface"] ?: "minimal"
        val strokeType = if (underscores >= 2) tokenValue.split("_")[2] else switchableTokens["strokeSurface"] ?: "ghost"
        // True when the fourth part of the token is "tinted".
        val launchContents = if (underscores == 3) (tokenValue.split("_")[3] == "tinted").toString() else "false"

        val appearanceName = switchableTokens["appearance"] ?: "primary"
        val appearanceToken = selectAppearanceToken(switchableTokens)

        // Read the scale for this token.
        val tokenScale: Int = if (switchableTokens.containsKey("surface_path")){
            // A scale cached under the surface path wins, then current_scale, then 25; a null path
            // is looked up as "default".
            val surfacePath = switchableTokens["surface_path"]
            scaleCache[surfacePath ?: "default"]
                ?: switchableTokens["current_scale"].toIntOrDefault()
                ?: 25
        } else
        { switchableTokens["current_scale"].toIntOrDefault() ?: 25 }
        val appearanceScale = switchableTokens["parent_scale"].toIntOrDefault() ?: 25
        val uiState = switchableTokens["ui_state"] ?: "default"
        val mode = switchableTokens["mode"] ?: "light"
        val density = switchableTokens["density"] ?: "default"
        val deviceWidth = switchableTokens["deviceWidth"] ?: "360"

        if (type == "surface") return resolveSurface(appearanceName, appearanceToken, tokenScale, appearanceScale, contentType, mode, uiState, density, deviceWidth.toDoubleOrNull())
        if (type == "stroke") return resolveColor(appearanceName, appearanceToken, tokenScale, appearanceScale, strokeType, mode, uiState, launchContents.toBooleanOrDefault())
        return ColorResolver.resolveDefaultColor(appearanceName, appearanceToken, tokenScale, appearanceScale, contentType, mode, uiState, launchContents.toBooleanOrDefault())
    }

    // Resolve all other tokens.
    val density = switchableTokens["density"] ?: "default"

    // Device width used to resolve sizes.
    val deviceWidth = switchableTokens["deviceWidth"].toIntOrDefault() ?: 360

    // Font sizes like "&f1" "&f2" "&f3"
    if (tokenValue.startsWith("&f")){
        if (tokenValue.contains("_")) {
            // For "&f2_up_+1" the parts are "f2", "up" and "+1": size 2, key "up" and offset 1
            // after dropping the first character, so the result is "f" followed by 2 plus
            // parseSizeOffset's value.
            val split = tokenValue.removePrefix("&").split("_")
            val fontSize = split[0].removePrefix("f").toIntOrNull() ?: 0
            val key = split[1].lowercase()
            val offset = split[2].drop(1).toIntOrNull() ?: 1
            return ("f" + (fontSize + parseSizeOffset(key, offset)))
        }
        // Without an underscore only "&" is removed, e.g. "&f3" gives "f3".
        return tokenValue.replace("&", "")
    }

    // MOTION
    if (tokenValue.startsWith("&motion")){
        val motionDirection = switchableTokens["motion"]
        // A "$motion" placeholder is replaced by the motion switch, or removed when it is absent,
        // before splitting on underscores.
        return DensityTokens.resolveMotionToken(tokenValue.replace("\$motion", motionDirection ?: "").split("_")).toString()
    }

    // STROKE
    if (tokenValue.startsWith("&stroke")){
        // Only the text after the last underscore picks the stroke width.
        return DensityTokens.sizeStrokeWidth(tokenValue.split("_").last()).toString()
    }

    // SIZING
    return DensityTokens.resolveFontToken(tokenValue, density, deviceWidth)
}

/**
 * Primary, secondary and sparkle read their own switches, which must be present; status
 * appearances return their names, and unknown names fall back to the primary switch.
 */
fun selectAppearanceToken(switchableTokens: AttributeMap<String, String>): String {
    return when (switchableTokens["appearance"] ?: "primary") {
        "primary" -> switchableTokens["primary"]!!
        "secondary" -> switchableTokens["secondary"]!!
        "sparkle" -> switchableTokens["sparkle"]!!
        "neutral" -> "neutral"
        "positive" -> "positive"
        "warning" -> "warning"
        "negative" -> "negative"
        else -> switchableTokens["primary"]!!
    }
}
