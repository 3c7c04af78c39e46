package app.schema

/**
 * The kind of a design token: which resolver reads it and which switchable tokens it depends on.
 */
enum class StyleProperty {
    BorderRadius,
    BorderWidth,
    Color,
    Density,
    FontFamily,
    FontSize,
    FontWeight,
    Layout,
    LetterSpacing,
    LineHeight,
    Motion,
    Opacity,
    Other,
    ParagraphSpacing,
    Platform,
    Responsive,
    Sizing,
    Spacing,
    TextCase,
    TextDecoration,
    TransitionCurves,
    TransitionsDuration,
    Typography
}
