package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import design.tokens.ColorTokenMap

/** The design system's palettes, by their token name (color.<mode>.<palette>...). */
enum class ThemeColor(val token: String) {
    MINT("mint"),
    PINK("pink"),
    RED("red"),
}

enum class ThemeMode(val token: String) {
    LIGHT("light"),
    DARK("dark"),
}

/** The theme in force: its primary, secondary and sparkle palettes and its mode. */
class AppThemeValues(
    val primary: ThemeColor,
    val secondary: ThemeColor,
    val sparkle: ThemeColor,
    val mode: ThemeMode,
) {
    fun textColors() = TextColors(this)
}

/** Text colours of a theme, read from the design system's colour tokens. */
class TextColors(private val theme: AppThemeValues) {
    /** Primary text: color.<mode>.<primary>.grey.100. */
    fun primary(): Color = token("color.${theme.mode.token}.${theme.primary.token}.grey.100")

    /** A token's "#rrggbb" or "#rrggbbaa" value as a colour. */
    private fun token(name: String): Color {
        val hex = ColorTokenMap()[name]?.removePrefix("#") ?: return Color.Unspecified
        val rgb = hex.substring(0, 6).toLong(16)
        val alpha = if (hex.length >= 8) hex.substring(6, 8).toLong(16) else 0xFF
        return Color(((alpha shl 24) or rgb).toInt())
    }
}

/** The theme that the screens below an [AppTheme] read; light mint by default. */
val LocalAppStrings = staticCompositionLocalOf {
    AppThemeValues(ThemeColor.MINT, ThemeColor.PINK, ThemeColor.RED, ThemeMode.LIGHT)
}

/** Gives [content] the theme of these palettes and mode. */
@Composable
fun AppTheme(
    primary: ThemeColor,
    secondary: ThemeColor,
    sparkle: ThemeColor,
    mode: ThemeMode,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalAppStrings provides AppThemeValues(primary, secondary, sparkle, mode)) {
        content()
    }
}
