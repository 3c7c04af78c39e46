/*
 * Resolves design-token references written as "{name}" into concrete style values, such as
 * numbers, strings, colors, easings and text decorations. Each typed getter calls
 * resolveTokenValue, which calls resolveTokenReferences to look names up in an ordered list of
 * token maps and to substitute switchable tokens, then converts the text to the getter's type or
 * falls back to a default. Color values take a separate path through resolveColorValue,
 * resolveColor and evaluateColorFunction, which handle hex, named, hsl, oklch and nested
 * colorModify expressions. resolveStyleValue is the single entry point: it picks a getter by the
 * first token type and caches any non-null result.
 */
package app.tokens2

import app.attributes.AttributeMap
import app.color.ColorFactory
import app.colors.fontSize
import app.colors.NamedColors
import app.jds.color.isAllDigits
import app.jds.color.isBraced
import app.jds.color.parseHslColor
import app.jds.color.parseHslaColor
import app.jds.color.parseOklchColor
import app.jds.color.stripBraces
import app.jds.color.toHexString
import app.motion.Easing
import app.motion.Easing2
import app.motion.EasingCurves
import app.schema.StyleProperty
import app.text.TextDecoration
import app.tokens.ColorMath
import app.tokens.NumberParser
import app.tokens.TokenKeys
import app.util.ColorUtils
import com.galsavik.ds.common.models.DSTokens
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Only the exact texts "line-through" and "underline" map to a decoration; any other result,
 * including null, gives none.
 */
fun getTextDecoration(
    tokenName: String,
    tokenSet: ImmutableList<AttributeMap<String, String>>,
    switchableTokens: AttributeMap<String, String>
): TextDecoration {
    val token =
        resolveTokenValue(tokenSet, tokenName, switchableTokens, StyleProperty.TextDecoration)
    return when (token) {
        "line-through" -> TextDecoration.Decoration.lineThrough()
        "underline" -> TextDecoration.Decoration.underline()
        else -> TextDecoration.Decoration.none()
    }
}

fun getTypography(
    tokenName: String,
    tokenSet: ImmutableList<AttributeMap<String, String>>,
    switchableTokens: AttributeMap<String, String>
): Any? {
    // TextDecoration belongs to the color token types, so the resolved text comes back unparsed; a
    // null result becomes the text "null" through toString.
    val tokenValue =
        resolveTokenValue(tokenSet, tokenName, switchableTokens, StyleProperty.Typography)
    return tokenValue.toString()
}

fun getFontWeight(
    tokenName: String,
    tokenSet: ImmutableList<AttributeMap<String, String>>,
    switchableTokens: AttributeMap<String, String>,
    defaultValue: Double
): Double {
    val token =
        resolveTokenValue(tokenSet, tokenName, switchableTokens, StyleProperty.FontWeight)
    return token?.toString()?.toDoubleOrNull() ?: (defaultValue)
}

fun getBorderWidth(
    tokenName: String,
    tokenSet: ImmutableList<AttributeMap<String, String>>,
    switchableTokens: AttributeMap<String, String>,
    defaultValue: Double
): Double {
    val token =
        resolveTokenValue(tokenSet, tokenName, switchableTokens, StyleProperty.BorderWidth)
    return token?.toString()?.toDoubleOrNull() ?: defaultValue
}

/**
 * Token types whose resolved value resolveTokenValue returns as raw text instead of passing it
 * through NumberParser.parseInt; a new list is built on each call.
 */
private fun getColorTokenTypes() = arrayListOf(
    StyleProperty.Color,
    StyleProperty.Opacity,
    StyleProperty.FontFamily,
    StyleProperty.TextCase,
    StyleProperty.TextDecoration
)

fun getBorderRadius(
    tokenName: String,
    tokenSet: ImmutableList<AttributeMap<String, String>>,
    switchableTokens: AttributeMap<String, String>,
    defaultValue: Double
): Any? {
    val token =
        resolveTokenValue(tokenSet, tokenName, switchableTokens, StyleProperty.BorderRadius)
    // A value starting with "f" is returned as the unparsed string; otherwise a null token becomes
    // "null", fails to parse and gives defaultValue.
    if (token != null && token.startsWith("f"))
        return token
    return (token.toString()).toDoubleOrNull() ?: defaultValue
}

fun resolveColorValue(
    colorValue: Any?,
    tokens: DSTokens,
    switchableTokens: AttributeMap<String, String>?,
    tokenTypes: List<StyleProperty>,
    defaultColor: Long,
    tokenCache: AttributeMap<String, Int>
): Any? {
    // Returns a color (ColorUtils), a palette keyword string from resolveColor, or the input
    // unchanged when no format matches; the checks run in order and the first match wins.
    if (colorValue is ColorUtils) return colorValue
    // A braced reference is resolved through the token sets; with no switchable tokens, or when
    // resolveColor yields null, the default color is used.
    if (colorValue.toString().isBraced()) {
        if (switchableTokens != null) resolveColor(
            colorValue.toString(),
            tokens,
            switchableTokens,
            tokenTypes,
            defaultColor,
            tokenCache
        )?.let { return it }
        return ColorUtils(defaultColor)
    }
    if (colorValue.toString().startsWith("#")) return ColorUtils(ColorMath.parseHex(colorValue.toString()))
    // The lookup uses the raw value as the key, so only an exact name present in
    // NamedColors.colorTable matches.
    if (NamedColors.colorTable[colorValue] != null) {
        var hex = NamedColors.colorTable[colorValue]?.replaceFirst("#", "")
            ?: return ColorUtils(defaultColor)
        // Named colors are stored as RRGGBB or RRGGBBAA; convert to AARRGGBB
        hex = when (hex.length) {
            6 -> "FF$hex"
            // For example, a stored "11223344" (RRGGBBAA) becomes "44112233", with the alpha pair
            // moved to the front; a length other than 6 or 8 is passed on as it is.
            8 -> "${hex.substring(6)}${hex.substring(0, 6)}"
            else -> hex
        }
        return ColorUtils(ColorFactory.fromHex("#$hex"))
    }
    if (colorValue.toString().startsWith("hsl(")) return ColorUtils(parseHslColor(colorValue.toString()))
    if (colorValue.toString().startsWith("hsla(")) return ColorUtils(parseHslaColor(colorValue.toString()))
    // Unrecognized text, for example a palette keyword, is returned so the caller can handle it.
    return colorValue
}

fun getOpacity(
    tokenName: String,
    tokenSet: ImmutableList<AttributeMap<String, String>>,
    switchableTokens: AttributeMap<String, String>,
    defaultValue: Double
): Double {
    val token =
        resolveTokenValue(tokenSet, tokenName, switchableTokens, StyleProperty.Opacity)
    // The number is always divided by 100, so "50%" and "50" both give 0.5; text that does not
    // parse gives defaultValue.
    val opacityValue = token!!.replace("%", "").toDoubleOrNull()
    return opacityValue?.let { it / 100 } ?: defaultValue
}

/**
 * Splits a colorModify expression on commas and parses the item at index; for "colorModify('mix',
 * #112233, #445566, 30)", index 2 gives the color parsed from "#445566".
 */
fun getListItemAsLong(tokenName: String, index:Int): Long = parseColor(tokenName.split(",")[index].trim())

fun getOther(
    tokenName: String,
    tokenSet: ImmutableList<AttributeMap<String, String>>,
    switchableTokens: AttributeMap<String, String>,
    defaultValue: Double
): Double {
    val token =
        resolveTokenValue(tokenSet, tokenName, switchableTokens, StyleProperty.Other)
    return token?.toString()?.toDoubleOrNull() ?: defaultValue
}

fun getLetterSpacing(
    tokenName: String,
    tokenSet: ImmutableList<AttributeMap<String, String>>,
    switchableTokens: AttributeMap<String, String>,
    defaultValue: Double
): Double {
    val token =
        resolveTokenValue(tokenSet, tokenName, switchableTokens, StyleProperty.LetterSpacing)
    return token?.toString()?.toDoubleOrNull() ?: defaultValue
}

fun getSizing(
    tokenName: String,
    tokenSet: ImmutableList<AttributeMap<String, String>>,
    switchableTokens: AttributeMap<String, String>,
    defaultValue: Double
): Any? {
    val token =
        resolveTokenValue(tokenSet, tokenName, switchableTokens, StyleProperty.Sizing)
    if (token != null && token.startsWith("f"))
        return token
    else if (token != null && isAllDigits(token))
        return token.toDoubleOrNull() ?: defaultValue
    return token ?: defaultValue
}

fun getPlatform(
    tokenName: String,
    tokenSet: ImmutableList<AttributeMap<String, String>>,
    switchableTokens: AttributeMap<String, String>,
    defaultValue: Double
): Double {
    val token =
        resolveTokenValue(tokenSet, tokenName, switchableTokens, StyleProperty.Platform)
    return token?.toString()?.toDoubleOrNull() ?: defaultValue
}

fun getMotion(
    tokenName: String,
    tokenSets: ImmutableList<AttributeMap<String, String>>,
    switchableTokens: AttributeMap<String, String>,
    defaultValue: Double
): Double {
    val token =
        resolveTokenValue(tokenSets, tokenName, switchableTokens, StyleProperty.Motion)
    // Prints the token name and the value that is returned, as "name==>value", before returning
    // that same value.
    println(
        token?.toString()?.toDoubleOrNull()
            .let { tokenName + "==>" + (it ?: (defaultValue)) })
    return token?.toString()?.toDoubleOrNull() ?: (defaultValue)
}

fun getDensity(
    tokenName: String,
    tokenSet: ImmutableList<AttributeMap<String, String>>,
    switchableTokens: AttributeMap<String, String>,
    defaultValue: Double
): Double {
    val token =
        resolveTokenValue(tokenSet, tokenName, switchableTokens, StyleProperty.Density)
    return token?.toString()?.toDoubleOrNull() ?: (defaultValue)
}

fun getFontSize(
    tokenName: String,
    tokenSet: ImmutableList<AttributeMap<String, String>>,
    switchableTokens: AttributeMap<String, String>,
    defaultValue: Double
): Any? {
    val token =
        resolveTokenValue(tokenSet, tokenName, switchableTokens, StyleProperty.FontSize)
    if (token != null && token.startsWith("f"))
        return token
    return (token.toString()).toDoubleOrNull() ?: defaultValue
}

fun getLineHeight(
    tokenName: String,
    tokenSet: ImmutableList<AttributeMap<String, String>>,
    switchableTokens: AttributeMap<String, String>,
    defaultValue: Double,
    fontSizeTokenSet: ImmutableList<AttributeMap<String, String>>
): Double {
    // The line height may resolve to a plain number or to a percentage of the font size.
    var token =
        resolveTokenValue(tokenSet, tokenName, switchableTokens, StyleProperty.LineHeight)
    if (token!!.endsWith("%")) {
        // A percentage is of the font size that the same token gives; 14, font-size's default, when none.
        val fontSize =
            resolveTokenValue(fontSizeTokenSet, tokenName, switchableTokens, StyleProperty.FontSize)?.toString()
                ?.toDoubleOrNull() ?: 14.0
        // For example, "150%" with a resolved font size of 16 gives 16 * 150 / 100 = 24.0; text
        // that does not parse as a percentage becomes 0.0.
        val lineHeightValue = token.replace("%", "").toDoubleOrNull() ?: 0.0
        token = ((fontSize * lineHeightValue) / 100).toString()
    }
    // Non-percentage text is parsed directly, and anything unparseable gives defaultValue.
    return token.toDoubleOrNull() ?: (defaultValue)
}

fun getParagraphSpacing(
    tokenName: String,
    tokenSet: ImmutableList<AttributeMap<String, String>>,
    switchableTokens: AttributeMap<String, String>,
    defaultValue: Double
): Double {
    val token =
        resolveTokenValue(tokenSet, tokenName, switchableTokens, StyleProperty.ParagraphSpacing)
    return token?.toString()?.toDoubleOrNull() ?: defaultValue
}

/**
 * Resolves a braced color reference against the token sets built from tokenTypes; the Color type
 * keeps the result as text so that colorModify expressions survive.
 */
fun resolveColor(
    tokenValue: String,
    tokens: DSTokens,
    switchableTokens: AttributeMap<String, String>,
    tokenTypes: List<StyleProperty>,
    defaultColor: Long,
    tokenCache: AttributeMap<String, Int>
): Any? {
    val resolvedToken =
        resolveTokenValue(buildTokenSets(tokenTypes, tokens), tokenValue, switchableTokens, StyleProperty.Color, tokenCache)
    // A result that contains a palette word, ignoring case, is returned as the raw string and is
    // not converted into a color.
    if (listOf("primary", "secondary", "sparkle", "neutral", "informative", "negative", "positive", "warning", "transparent").any {
            resolvedToken.toString().contains(it, true)
        }) return resolvedToken
    // An empty or null resolution falls back to the default color; any other text is parsed or
    // evaluated as a color expression.
    if (resolvedToken.isNullOrEmpty()) return ColorUtils(defaultColor)
    return ColorUtils(evaluateColorFunction(resolvedToken, defaultColor))
}

fun evaluateColorFunction(expression: String?, defaultColor: Long): Long {
    if (expression == null) return defaultColor
    // A plain color such as "#112233", "hsl(...)" or "oklch(...)" is parsed directly by
    // parseColor.
    if (!expression.startsWith("colorModify")) return parseColor(expression)
    // Evaluate the innermost colorModify call first, then the remaining expression
    if ("colorModify".toRegex().findAll(expression).count() > 1) {
        // The pattern matches only a call whose one or two color arguments are already six-digit
        // hex, so it finds an innermost call. That call is evaluated, replaced by its hex, and the whole
        // expression is evaluated again until one call remains. The !! throws if no call fits.
        val match = "colorModify\\('([a-z]+)',\\s*#[0-9a-fA-F]{6}(,\\s*#[0-9a-fA-F]{6})?,\\s*\\d+(\\.\\d+)?\\)".toRegex().find(expression)!!
            .groupValues[0]
        return evaluateColorFunction(
            expression.replaceFirst(match, evaluateColorFunction(match, defaultColor).toHexString()),
            defaultColor
        )
    }

    // For example, "colorModify('alpha', #112233, 50)" gives the effect "alpha", color #112233 and
    // amount 50.0; any effect other than alpha or mix returns defaultColor.
    val effectType = getEffectParams(expression)
    return when (effectType) {
        "alpha" -> ColorMath.alpha(getListItemAsLong(expression, 1), getLastEffectParams(expression))
        "mix" -> ColorMath.mix(
            getListItemAsLong(expression, 1),
            getListItemAsLong(expression, 2),
            getLastEffectParams(expression)
        )
        else -> defaultColor
    }
}

/**
 * Takes the text between the first "(" and the first ",", trims it and drops its first and last
 * characters, which are the quotes; "('mix'," gives "mix".
 */
private fun getEffectParams(expression: String): String =
    expression.substring(expression.indexOf("(") + 1, expression.indexOf(",")).trim().let { it.substring(1, it.length - 1) }

/**
 * Takes the last comma-separated piece and cuts it at its last ")"; for " 50)" the result is 50.0,
 * and a piece with no ")" makes substring throw.
 */
private fun getLastEffectParams(expression: String): Double =
    expression.split(",").last().trim().substring(startIndex = 0, endIndex = expression.split(",").last().trim().lastIndexOf(")")).trim()
        .toDouble()

/**
 * An oklch string that fails to parse gives ColorUtils.Default instead of throwing; all other text
 * not starting with "hsl(" is read as hex.
 */
fun parseColor(color: String): Long {
    if (color.startsWith("oklch")) {
        return try {
            parseOklchColor(color)
        } catch (e: Exception) {
            ColorUtils.Default
        }
    }
    if (color.startsWith("hsl(")) return parseHslColor(color)
    return ColorMath.parseHex(color)
}

/**
 * Tracks brace depth: it returns true when a second "{" opens before the first closes, or when
 * depth is still above zero after a "}"; "{a{b}}" is true and "{a}{b}" is false.
 */
fun hasNestedBraces(text: String): Boolean {
    var count = 0
    for (char in text) {
        if (char == '{') {
            count++
            if (count > 1) return true
        } else if (char == '}') {
            count--
            if (count > 0) return true
        }
    }
    return false
}

// Collects the top-level "{...}" groups of a string in order
private fun String.splitBraceGroups(): List<String> {
    val groups = mutableListOf<String>()
    var start = -1
    for (i in indices) {
        if (this[i] == '{') {
            // Only the first "{" of a group sets start, so a nested input such as "{a{b}}" would
            // give "{a{b}"; callers use this only after hasNestedBraces returns false.
            if (start == -1) start = i
        } else if (this[i] == '}' && start != -1) {
            groups.add(substring(start, i + 1))
            start = -1
        }
    }
    return groups
}

/**
 * Looks the name up without its braces in each map in order and returns the first hit, so an
 * earlier token type wins over a later one when both define the name.
 */
fun findTokenInSets(
    tokens: List<Map<String, String>>,
    tokenName: String
): String? {
    var token: String? = null
    for (tokenSet in tokens) {
        token = tokenSet[tokenName.stripBraces()]
        if (token != null) break
    }
    return token
}

/**
 * Repeatedly expands references until no further substitution applies; switchable tokens are
 * consulted for unknown fully braced names and for innermost references inside nested text.
 */
private fun resolveTokenReferences(
    tokenSet: ImmutableList<AttributeMap<String, String>>,
    tokenName: String,
    switchableTokens: AttributeMap<String, String>?
): String? {
    // When no map defines the name, the fallbacks are: nested text is kept for the steps below,
    // brace-free text is returned as is, and "{x}" gives the switchable value for x, or else "x"
    // itself.
    var resolvedValue = findTokenInSets(tokenSet, tokenName)
        ?: if (hasNestedBraces(tokenName))
            tokenName
        else {
            if (tokenName.contains("{").not()) return tokenName

            if (tokenName.startsWith("{") && tokenName.endsWith("}")) {
                return (switchableTokens?.get(tokenName.stripBraces())) ?: tokenName.stripBraces()
            } else tokenName
        }
    if (resolvedValue.contains("{")) {
        // With exactly one "{", a value that is only a reference is followed again, so "{a}" ->
        // "{b}" -> "4" chains until a value has no braces.
        if ("\\{".toRegex().findAll(resolvedValue).count() == 1) {
            if (resolvedValue.startsWith("{") && resolvedValue.endsWith("}")) {
                return resolveTokenReferences(tokenSet, resolvedValue, switchableTokens)
            } else {
                // One reference inside other text is substituted; a colorModify expression is kept as
                // text, and any other result is passed through NumberParser.parseInt.
                val key = resolvedValue.substring(resolvedValue.indexOf("{"), resolvedValue.indexOf("}") + 1)
                val keyValue = resolveTokenReferences(tokenSet, key, switchableTokens)
                val replaced = if (keyValue != null) resolvedValue.replaceFirst(key, keyValue) else null
                return if (replaced != null && replaced.startsWith("colorModify")) replaced
                else NumberParser.parseInt(replaced).toString()
            }
        } else if (hasNestedBraces(resolvedValue).not()) {
            // With several flat groups, such as "{a} {b}", each group is resolved and its text
            // replaced in order, giving for example "4 8".
            val values = resolvedValue.splitBraceGroups().map {
                resolveTokenReferences(tokenSet, it, switchableTokens)
            }.filterNotNull()

            resolvedValue = resolvedValue.splitBraceGroups().foldIndexed(resolvedValue) { index, acc, s ->
                acc.replaceFirst(s, values[index])
            }
        } else {
            // Resolve the innermost reference first, then the rest of the value
            val match = "\\{(?:(?!\\{)[^{}])*\\}".toRegex().find(resolvedValue)

            match?.let {
                val matchedValue = match.value
                val switchableToken = switchableTokens?.get(matchedValue.stripBraces())
                if (switchableToken != null)
                    return resolveTokenReferences(
                        tokenSet,
                        resolvedValue.replace(matchedValue, switchableToken),
                        switchableTokens
                    )
                else {
                    val resolved = resolveTokenReferences(tokenSet, matchedValue, switchableTokens)
                    // When the inner reference does not resolve to anything different, the loop
                    // stops and the partly resolved value is returned.
                    if (resolved != matchedValue) {
                        val resolvedVal = resolved?.let { resolvedValue.replace(matchedValue, it) }
                        return resolvedVal?.let { resolveTokenReferences(tokenSet, it, switchableTokens) }
                    }
                }
            }
        }
    }
    return resolvedValue
}

/**
 * Builds one token map per token type, in the same order, with TokenKeys.forType; a null list
 * gives an empty list.
 */
fun buildTokenSets(
    tokenTypes: List<StyleProperty>?,
    token: DSTokens
): ImmutableList<AttributeMap<String, String>> {
    return tokenTypes.orEmpty().map {
        TokenKeys.forType(it, token)
    }.toImmutableList()
}

fun resolveTokenValue(
    tokenSet: ImmutableList<AttributeMap<String, String>>,
    tokenName: String,
    switchableTokens: AttributeMap<String, String>,
    tokenType: StyleProperty,
    scaleCache: AttributeMap<String, Int> = persistentMapOf()
): String? {
    // Brace-free input is treated as a literal value and skips lookup and number parsing.
    if (!tokenName.contains("{")) return tokenName
    val tokenValue = resolveTokenReferences(tokenSet, tokenName, switchableTokens)
    // A value starting with "&" is handed to resolveToken together with scaleCache; for other
    // values the token type decides whether the text is kept or passed through
    // NumberParser.parseInt.
    if (tokenValue != null && tokenValue.startsWith("&")) {
        return resolveToken(tokenValue, switchableTokens, scaleCache)
    } else if (tokenType in getColorTokenTypes()) {
        return tokenValue
    } else {
        return NumberParser.parseInt(tokenValue)?.toString()
    }
}

fun getTransitionsDuration(
    tokenName: String,
    tokenSet: ImmutableList<AttributeMap<String, String>>,
    switchableTokens: AttributeMap<String, String>
): Int {
    // Any result that does not parse as an Int, including null, gives a 500 duration.
    return resolveTokenValue(
        tokenSet,
        tokenName,
        switchableTokens,
        StyleProperty.TransitionsDuration
    ).toString().toIntOrNull() ?: 500
}

fun getEasing(tokenName: String): Easing {
    // The name is matched after stripping its braces, so "{easeExit}" and "easeExit" give the same
    // curve; unknown names give Easing2.default().
    return when (tokenName.stripBraces()) {
        "easeExit" -> EasingCurves.EXIT_EASE.toEasing()
        "easeQuick" -> EasingCurves.QUICK_EASE.toEasing()
        "easeEntrance" -> EasingCurves.ENTRANCE_EASE.toEasing()
        "easeRapid" -> EasingCurves.RAPID_EASE.toEasing()
        "easeJoyful" -> EasingCurves.JOYFUL_EASE.toEasing()
        "easeJoyfulEntrance" -> EasingCurves.JOYFUL_ENTRANCE_EASE.toEasing()
        "easeJoyfulExit" -> EasingCurves.JOYFUL_EXIT_EASE.toEasing()
        else -> Easing2.default()
    }
}

fun getFontFamily(
    tokenName: String,
    tokenSet: ImmutableList<AttributeMap<String, String>>,
    switchableTokens: AttributeMap<String, String>
): String {
    return resolveTokenValue(tokenSet, tokenName, switchableTokens, StyleProperty.FontFamily).toString()
}

fun getLayout(
    tokenName: String,
    tokenSet: ImmutableList<AttributeMap<String, String>>,
    switchableTokens: AttributeMap<String, String>
): Any {
    // Values that do not start with "{" are returned unchanged without lookup.
    if (tokenName.startsWith("{").not()) return tokenName
    return resolveTokenValue(tokenSet, tokenName, switchableTokens, StyleProperty.Layout).toString()
}

fun getSpacing(
    tokenName: String,
    tokenSet: ImmutableList<AttributeMap<String, String>>,
    switchableTokens: AttributeMap<String, String>,
    defaultValue: Double
): String {
    val token =
        resolveTokenValue(tokenSet, tokenName, switchableTokens, StyleProperty.Spacing)
    // Every "px" in the text is removed, so "16px" becomes "16"; the result stays a string.
    return if (token!!.endsWith("px")) token.replace("px", "") else token
}

fun getTextCase(
    tokenName: String,
    tokenSet: ImmutableList<AttributeMap<String, String>>,
    switchableTokens: AttributeMap<String, String>
): String {
    val token =
        resolveTokenValue(tokenSet, tokenName, switchableTokens, StyleProperty.TextCase)
    return token.toString()
}

// Resolves a style value for the first token type, using the cached result when there is one
fun resolveStyleValue(
    value: Any?,
    tokenTypes: List<StyleProperty>,
    switchableTokens: AttributeMap<String, String>,
    headlessToken: DSTokens,
    scaleCache: AttributeMap<String, Int>
): Any? {
    // Non-string values are already resolved and pass through unchanged.
    if (value !is String) return value
    // Literal strings are returned unless the first type is Opacity or Color, because those
    // getters also parse literal values such as "50%" or "#112233".
    if (!value.startsWith("{") && !listOf(StyleProperty.Opacity, StyleProperty.Color).contains(tokenTypes.first()))
        return value
    // A cached result for this value, first type and switchable set is returned before any
    // resolution work.
    getCachedValue(value, tokenTypes.first(), switchableTokens)?.let { return it }
    // Each entry is a lambda, so only the getter for the first token type runs, and its token sets
    // are built only then; the numeric defaults are the second-to-last arguments, for example 14.0
    // for font size and 400.0 for font weight.
    val resolvers: Map<StyleProperty, () -> Any?> = mapOf(
        StyleProperty.Motion to { getMotion(value, buildTokenSets(tokenTypes, headlessToken), switchableTokens, 0.0) },
        StyleProperty.BorderRadius to {
            getBorderRadius(value, buildTokenSets(tokenTypes, headlessToken), switchableTokens, 0.0)
        },
        StyleProperty.BorderWidth to {
            getBorderWidth(value, buildTokenSets(tokenTypes, headlessToken), switchableTokens, 0.0)
        },
        StyleProperty.Color to {
            resolveColorValue(value, headlessToken, switchableTokens, tokenTypes, ColorUtils.Default, scaleCache)
        },
        StyleProperty.Density to { getDensity(value, buildTokenSets(tokenTypes, headlessToken), switchableTokens, 0.0) },
        StyleProperty.FontSize to { getFontSize(value, buildTokenSets(tokenTypes, headlessToken), switchableTokens, 14.0) },
        StyleProperty.FontFamily to { getFontFamily(value, buildTokenSets(tokenTypes, headlessToken), switchableTokens) },
        StyleProperty.FontWeight to {
            getFontWeight(value, buildTokenSets(tokenTypes, headlessToken), switchableTokens, 400.0)
        },
        StyleProperty.LetterSpacing to {
            getLetterSpacing(value, buildTokenSets(tokenTypes, headlessToken), switchableTokens, 0.0)
        },
        StyleProperty.LineHeight to {
            // Line height also receives token sets built from the fontSize list, so that
            // percentage heights can look up the font size of the same token.
            getLineHeight(value, buildTokenSets(tokenTypes, headlessToken), switchableTokens, 18.0, buildTokenSets(fontSize, headlessToken))
        },
        StyleProperty.Opacity to { getOpacity(value, buildTokenSets(tokenTypes, headlessToken), switchableTokens, 1.0) },
        StyleProperty.Other to { getOther(value, buildTokenSets(tokenTypes, headlessToken), switchableTokens, 0.0) },
        StyleProperty.ParagraphSpacing to {
            getParagraphSpacing(value, buildTokenSets(tokenTypes, headlessToken), switchableTokens, 0.0)
        },
        StyleProperty.Platform to { getPlatform(value, buildTokenSets(tokenTypes, headlessToken), switchableTokens, 0.0) },
        StyleProperty.Sizing to { getSizing(value, buildTokenSets(tokenTypes, headlessToken), switchableTokens, 0.0) },
        StyleProperty.Spacing to { getSpacing(value, buildTokenSets(tokenTypes, headlessToken), switchableTokens, 0.0) },
        StyleProperty.TextCase to { getTextCase(value, buildTokenSets(tokenTypes, headlessToken), switchableTokens) },
        StyleProperty.TextDecoration to {
            getTextDecoration(value, buildTokenSets(tokenTypes, headlessToken), switchableTokens)
        },
        StyleProperty.TransitionsDuration to {
            getTransitionsDuration(value, buildTokenSets(tokenTypes, headlessToken), switchableTokens)
        },
        StyleProperty.Typography to { getTypography(value, buildTokenSets(tokenTypes, headlessToken), switchableTokens) },
        StyleProperty.TransitionCurves to { getEasing(value) },
        StyleProperty.Layout to { getLayout(value, buildTokenSets(tokenTypes, headlessToken), switchableTokens) }
    )
    // tokenTypes must be non-empty, and its first type must have an entry here, or the !! throws.
    val resolved = resolvers[tokenTypes.first()]!!.invoke()
    // Null results are not cached, so they are resolved again on each call.
    if (resolved != null) {
        putCachedValue(value, resolved, tokenTypes.first(), switchableTokens)
    }
    return resolved
}
