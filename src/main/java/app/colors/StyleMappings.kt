/*
 * Maps style keys, mostly kebab-case, to the StyleProperty categories each key depends on and to a
 * fallback value. Each top-level list groups the categories for one kind of key, with the key's
 * own category first and then the broader ones that also affect it. categoriesByName points each
 * key at one of these shared lists. defaultValues pairs each key with a default value and the
 * single category whose value equals the first entry of that key's list in categoriesByName. Both
 * maps are read-only top-level vals, and defaultValues covers every key of categoriesByName plus
 * "primary-color" and "secondary-color".
 */
package app.colors

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import app.schema.StyleProperty

/**
 * A single-entry list like this one, color or opacity means a key in that group depends only on
 * its own category. Every list here is non-empty, so reading the first element of any list from
 * categoriesByName never fails.
 */
val borderRadius = listOf(StyleProperty.BorderRadius)
val borderWidth = listOf(StyleProperty.BorderWidth)
val color = listOf(StyleProperty.Color)
/**
 * Shared by the plain, placeholder- and input- font-family keys, so editing this list changes the
 * categories of all three at once.
 */
val fontFamily = listOf(
    StyleProperty.FontFamily,
    StyleProperty.Typography,
    StyleProperty.Platform
)
/**
 * The longest list, with five entries. Besides the typography entries that fontFamily and
 * fontWeight also hold, it adds Density and Sizing, so font-size keys depend on more categories
 * than the other text keys.
 */
val fontSize = listOf(
    StyleProperty.FontSize,
    StyleProperty.Typography,
    StyleProperty.Platform,
    StyleProperty.Density,
    StyleProperty.Sizing
)
/**
 * Same tail as fontFamily, with only the first entry differing; the two lists stay separate so
 * that each list's first entry names the key's own category.
 */
val fontWeight = listOf(
    StyleProperty.FontWeight,
    StyleProperty.Typography,
    StyleProperty.Platform
)
/**
 * Used by layout keys and also by visibility and transform keys such as hidden, disabled, z-index,
 * rotate and blur_radius. All of these have Layout as their category in defaultValues.
 */
val layout = listOf(
    StyleProperty.Layout,
    StyleProperty.Responsive
)
/**
 * Unlike fontSize, fontFamily and fontWeight, this list and lineHeight add only Typography,
 * without Platform.
 */
val letterSpacing = listOf(
    StyleProperty.LetterSpacing,
    StyleProperty.Typography
)
val lineHeight = listOf(
    StyleProperty.LineHeight,
    StyleProperty.Typography
)
val opacity = listOf(StyleProperty.Opacity)
/**
 * Sizing comes first, then the same two entries that make up layout. The translate-x, translate-y,
 * arcWidth and radius keys use this list too.
 */
val sizing = listOf(
    StyleProperty.Sizing,
    StyleProperty.Layout,
    StyleProperty.Responsive
)
/**
 * Shares Platform and Density with fontSize but not Sizing, and shares Responsive with layout and
 * sizing, so padding and gap keys depend on both platform-related and responsive categories.
 */
val spacing = listOf(
    StyleProperty.Spacing,
    StyleProperty.Platform,
    StyleProperty.Density,
    StyleProperty.Responsive
)
val textCase = listOf(StyleProperty.TextCase)
val textDecoration = listOf(StyleProperty.TextDecoration)
/**
 * Kept apart from transitionsDuration so that timing-function resolves to a different category
 * from the duration keys.
 */
val transitionCurves = listOf(StyleProperty.TransitionCurves)
val transitionsDuration = listOf(StyleProperty.TransitionsDuration)
/**
 * Only the "scale" key uses this list.
 */
val motion = listOf(StyleProperty.Motion)

/**
 * Looks up the category list for a style key. A key with no entry, including "primary-color" and
 * "secondary-color", gives null from get. Keys must match exactly: "text-decoration" and
 * "textDecoration" are separate entries, and "arcWidth" and "blur_radius" do not follow the
 * kebab-case pattern. mapOf keeps the order of the pairs when iterated, and a repeated key would
 * keep only its last value.
 */
val categoriesByName: Map<String, List<StyleProperty>> = mapOf(
    // Layout & Visibility
    "flex-direction" to layout,
    "align-items" to layout,
    "justify-content" to layout,
    "hidden" to layout,
    "disabled" to layout,
    "flex-fill-android" to layout,
    "text-align" to layout,
    "blur_radius" to layout,
    "z-index" to layout,
    "rotate" to layout,

    // Colors
    "background-color" to color,
    "base-ring-color" to color,
    "border-color" to color,
    "color" to color,
    "track-color" to color,
    "inactive-color" to color,
    "active-color" to color,
    "ball-color" to color,
    "ball-border-color" to color,
    "fill" to color,
    "placeholder-color" to color,
    "input-color" to color,
    "cursor-color" to color,

    // Border
    "border-radius" to borderRadius,
    "border-top-left-radius" to borderRadius,
    "border-top-right-radius" to borderRadius,
    "border-bottom-left-radius" to borderRadius,
    "border-bottom-right-radius" to borderRadius,
    "border-width" to borderWidth,
    "border-top-width" to borderWidth,
    "border-bottom-width" to borderWidth,
    "border-left-width" to borderWidth,
    "border-right-width" to borderWidth,
    "ball-border-width" to borderWidth,

    // Sizing & Geometry
    "height" to sizing,
    "max-height" to sizing,
    "min-height" to sizing,
    "width" to sizing,
    "max-width" to sizing,
    "min-width" to sizing,
    "size" to sizing,
    "track-height" to sizing,
    "ball-size" to sizing,
    "translate-y" to sizing,
    "translate-x" to sizing,
    "arcWidth" to sizing,
    "radius" to sizing,

    // Spacing
    "padding-top" to spacing,
    "padding-bottom" to spacing,
    "padding-left" to spacing,
    "padding-right" to spacing,
    "gap" to spacing,

    // Typography
    "font-size" to fontSize,
    "placeholder-font-size" to fontSize,
    "input-font-size" to fontSize,
    "text-transform" to textCase,
    "line-height" to lineHeight,
    "placeholder-line-height" to lineHeight,
    "input-line-height" to lineHeight,
    "font-family" to fontFamily,
    "placeholder-font-family" to fontFamily,
    "input-font-family" to fontFamily,
    "font-weight" to fontWeight,
    "placeholder-font-weight" to fontWeight,
    "input-font-weight" to fontWeight,
    "letter-spacing" to letterSpacing,
    "placeholder-letter-spacing" to letterSpacing,
    "input-letter-spacing" to letterSpacing,
    "text-decoration" to textDecoration,
    "textDecoration" to textDecoration,

    // Opacity
    "opacity" to opacity,

    // Transitions / Motion
    "enter-animation-duration" to transitionsDuration,
    "exit-animation-duration" to transitionsDuration,
    "duration" to transitionsDuration,
    "timing-function" to transitionCurves,
    "scale" to motion,
)

/**
 * Each Pair holds the fallback value first and its category second. The value is typed Any and its
 * runtime type depends on the key. For example, get("font-size") gives Pair(14.0,
 * StyleProperty.FontSize), so first is the Double 14.0. By contrast, "text-decoration" holds
 * TextDecoration.None while "textDecoration" holds the String "none", and "scale" holds the Int 1
 * where the other numbers are Doubles, so any cast must match the key. Every color defaults to
 * Color.Transparent, so an unset color draws nothing visible, and 400.0 matches the weight of
 * Compose's FontWeight.Normal. hashMapOf gives no guaranteed iteration order, unlike
 * categoriesByName.
 */
val defaultValues: Map<String, Pair<Any, StyleProperty>> = hashMapOf(
    // Layout & Visibility
    "flex-direction" to Pair("row", StyleProperty.Layout),
    "align-items" to Pair("center", StyleProperty.Layout),
    "justify-content" to Pair("flex-start", StyleProperty.Layout),
    "hidden" to Pair(false, StyleProperty.Layout),
    "disabled" to Pair(false, StyleProperty.Layout),
    "flex-fill-android" to Pair(false, StyleProperty.Layout),
    "text-align" to Pair("start", StyleProperty.Layout),
    "blur_radius" to Pair(0.0, StyleProperty.Layout),
    "z-index" to Pair(1.0, StyleProperty.Layout),
    "rotate" to Pair(0.0, StyleProperty.Layout),

    // Colors
    "background-color" to Pair(Color.Transparent, StyleProperty.Color),
    "base-ring-color" to Pair(Color.Transparent, StyleProperty.Color),
    "border-color" to Pair(Color.Transparent, StyleProperty.Color),
    "color" to Pair(Color.Transparent, StyleProperty.Color),
    "track-color" to Pair(Color.Transparent, StyleProperty.Color),
    "inactive-color" to Pair(Color.Transparent, StyleProperty.Color),
    "active-color" to Pair(Color.Transparent, StyleProperty.Color),
    "ball-color" to Pair(Color.Transparent, StyleProperty.Color),
    "ball-border-color" to Pair(Color.Transparent, StyleProperty.Color),
    "fill" to Pair(Color.Transparent, StyleProperty.Color),
    "placeholder-color" to Pair(Color.Transparent, StyleProperty.Color),
    "input-color" to Pair(Color.Transparent, StyleProperty.Color),
    "cursor-color" to Pair(Color.Transparent, StyleProperty.Color),
    
    "primary-color" to Pair(Color.Transparent, StyleProperty.Color),
    "secondary-color" to Pair(Color.Transparent, StyleProperty.Color),

    // Border
    "border-radius" to Pair(0.0, StyleProperty.BorderRadius),
    "border-top-left-radius" to Pair(0.0, StyleProperty.BorderRadius),
    "border-top-right-radius" to Pair(0.0, StyleProperty.BorderRadius),
    "border-bottom-left-radius" to Pair(0.0, StyleProperty.BorderRadius),
    "border-bottom-right-radius" to Pair(0.0, StyleProperty.BorderRadius),
    "border-width" to Pair(0.0, StyleProperty.BorderWidth),
    "border-top-width" to Pair(0.0, StyleProperty.BorderWidth),
    "border-bottom-width" to Pair(0.0, StyleProperty.BorderWidth),
    "border-left-width" to Pair(0.0, StyleProperty.BorderWidth),
    "border-right-width" to Pair(0.0, StyleProperty.BorderWidth),
    "ball-border-width" to Pair(0.0, StyleProperty.BorderWidth),

    // Size & Geometry
    "height" to Pair(0.0, StyleProperty.Sizing),
    "max-height" to Pair(0.0, StyleProperty.Sizing),
    "min-height" to Pair(0.0, StyleProperty.Sizing),
    "width" to Pair(0.0, StyleProperty.Sizing),
    "max-width" to Pair(0.0, StyleProperty.Sizing),
    "min-width" to Pair(0.0, StyleProperty.Sizing),
    "size" to Pair(0.0, StyleProperty.Sizing),
    "track-height" to Pair(0.0, StyleProperty.Sizing),
    "ball-size" to Pair(0.0, StyleProperty.Sizing),
    "translate-y" to Pair(0.0, StyleProperty.Sizing),
    "translate-x" to Pair(0.0, StyleProperty.Sizing),
    "arcWidth" to Pair(0.0, StyleProperty.Sizing),
    "radius" to Pair(0.0, StyleProperty.Sizing),

    // Spacing
    "padding-top" to Pair(0.0, StyleProperty.Spacing),
    "padding-bottom" to Pair(0.0, StyleProperty.Spacing),
    "padding-left" to Pair(0.0, StyleProperty.Spacing),
    "padding-right" to Pair(0.0, StyleProperty.Spacing),
    "gap" to Pair(0.0, StyleProperty.Spacing),

    // Typography
    "font-size" to Pair(14.0, StyleProperty.FontSize),
    "placeholder-font-size" to Pair(14.0, StyleProperty.FontSize),
    "input-font-size" to Pair(14.0, StyleProperty.FontSize),
    "text-transform" to Pair("none", StyleProperty.TextCase),
    "line-height" to Pair(18.0, StyleProperty.LineHeight),
    "placeholder-line-height" to Pair(18.0, StyleProperty.LineHeight),
    "input-line-height" to Pair(18.0, StyleProperty.LineHeight),
    "font-family" to Pair("JioType", StyleProperty.FontFamily),
    "placeholder-font-family" to Pair("JioType", StyleProperty.FontFamily),
    "input-font-family" to Pair("JioType", StyleProperty.FontFamily),
    "font-weight" to Pair(400.0, StyleProperty.FontWeight),
    "placeholder-font-weight" to Pair(400.0, StyleProperty.FontWeight),
    "input-font-weight" to Pair(400.0, StyleProperty.FontWeight),
    "letter-spacing" to Pair(0.0, StyleProperty.LetterSpacing),
    "placeholder-letter-spacing" to Pair(0.0, StyleProperty.LetterSpacing),
    "input-letter-spacing" to Pair(0.0, StyleProperty.LetterSpacing),
    "text-decoration" to Pair(TextDecoration.None, StyleProperty.TextDecoration),
    "textDecoration" to Pair("none", StyleProperty.TextDecoration),

    // Opacity
    "opacity" to Pair(1.0, StyleProperty.Opacity),

    // Animations / Transitions / Motion
    "enter-animation-duration" to Pair(500.0, StyleProperty.TransitionsDuration),
    "exit-animation-duration" to Pair(500.0, StyleProperty.TransitionsDuration),
    "duration" to Pair(500.0, StyleProperty.TransitionsDuration),
    "timing-function" to Pair(FastOutSlowInEasing, StyleProperty.TransitionCurves),
    "scale" to Pair(1, StyleProperty.Motion),
)
