/*
 * Gathers the design-system token tables into one DSTokens value held by a singleton, so callers
 * read one shared set. Each category comes from a matching table in design.tokens, while
 * categories with no table get an empty persistent map.
 */
package app.tokens

import com.galsavik.ds.common.models.DSTokens
import design.tokens.BorderWidthTokens
import design.tokens.DurationTokens
import design.tokens.EasingTokens
import design.tokens.ColorTokens
import design.tokens.LayoutTokens
import design.tokens.ColorDescriptionTokens
import design.tokens.OpacityTokens
import design.tokens.ParagraphSpacingTokens
import design.tokens.PlaceholderTokens
import design.tokens.RadiusTokens
import design.tokens.SizeTokens
import design.tokens.SpacingTokens
import design.tokens.TextCaseTokens
import design.tokens.TextDecorationTokens
import design.tokens.ColorAccentTokens
import design.tokens.ColorDataTokens
import design.tokens.ColorFeedbackTokens
import design.tokens.TypographyTokens
import design.tokens.TypographyTokens2
import design.tokens.TypographyTokens3
import kotlinx.collections.immutable.persistentMapOf

/**
 * As a Kotlin object, this is created on first access with thread-safe initialization, so tokens
 * is built once per process and every reader gets the same instance.
 */
object DesignTokens {
    /**
     * Eight categories, namely composite, colorDocumentation, colorBackground, colorBasic,
     * colorBorder, gradient, elevation and dimension, are empty immutable maps, so any lookup in
     * them finds nothing and the maps cannot be changed in place.
     */
    val tokens = DSTokens(
        composite = persistentMapOf(),
        radius = RadiusTokens.values,
        borderWidth = BorderWidthTokens.values,
        colorDocumentation = persistentMapOf(),
        colorAccent = ColorAccentTokens.values,
        colorBackground = persistentMapOf(),
        colorBasic = persistentMapOf(),
        colorBorder = persistentMapOf(),
        colorData = ColorDataTokens.values,
        colorFeedback = ColorFeedbackTokens.values,
        colorFoundation = ColorTokens.values,
        intents = TypographyTokens2.letterSpacings,
        textType = TypographyTokens3.tokens,
        opacity = OpacityTokens.values,
        gradient = persistentMapOf(),
        paragraphSpacing = ParagraphSpacingTokens.values,
        elevation = persistentMapOf(),
        colorDescription = ColorDescriptionTokens.values,
        spacing = SpacingTokens.values,
        size = SizeTokens.sizes,
        dimension = persistentMapOf(),
        textCase = TextCaseTokens.textCases,
        textDecoration = TextDecorationTokens.textDecorations,
        placeholder = PlaceholderTokens.placeholders,
        layout = LayoutTokens.values,
        easing = EasingTokens.easings,
        duration = DurationTokens.durations
    )
}
