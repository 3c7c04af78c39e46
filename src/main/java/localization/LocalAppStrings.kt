package localization

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The language settings the components read while composing: "lang" (the language of words) and
 * "numeric" (the language of digits). "en" unless the app provides others.
 */
val LocalAppStrings = staticCompositionLocalOf<Map<String, String>> { mapOf("lang" to "en", "numeric" to "en") }
