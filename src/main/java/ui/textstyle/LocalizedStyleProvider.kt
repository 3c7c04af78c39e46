/*
 * Chooses a TextStyleSet from the language code of the current locale and keeps it in a
 * process-wide object. The first getProvider call builds a set for Locale.current and stores it.
 * Later calls return the stored set without reading the locale again, so a locale change after the
 * first call does not change the result.
 */
package ui.textstyle

import androidx.compose.ui.text.intl.Locale
import typography.BrandTypeTypography
import typography.NotoSansBengaliTypography
import typography.NotoSansFallbackTypography
import typography.NotoSansGujaratiTypography
import typography.NotoSansKannadaTypography
import typography.NotoSansMalayalamTypography
import typography.NotoSansDefaultTypography
import typography.NotoSansOriyaTypography
import typography.NotoSansGurmukhiTypography
import typography.NotoSansTamilTypography
import typography.NotoSansTeluguTypography
import typography.NotoSansTypography

object LocalizedStyleProvider {
  /**
   * Null until the first lookup; only getProviderFor writes it.
   */
  private var cachedProvider: TextStyleSet? = null

  fun getProvider(): TextStyleSet {
    return cachedProvider ?: getProviderFor(Locale.current)
  }

  private fun getProviderFor(language: Locale): TextStyleSet {
    // Only the language code is matched, so "ta" applies to Tamil in any region. Unlisted codes
    // use BrandTypeTypography.
    return when (language.language) {
      "en" -> BrandTypeTypography()
      "hi" -> NotoSansFallbackTypography()
      "gu" -> NotoSansGujaratiTypography()
      "bn" -> NotoSansBengaliTypography()
      "kn" -> NotoSansKannadaTypography()
      "or" -> NotoSansOriyaTypography()
      "mr" -> NotoSansDefaultTypography()
      "pa" -> NotoSansGurmukhiTypography()
      "ta" -> NotoSansTamilTypography()
      "ml" -> NotoSansMalayalamTypography()
      "as" -> NotoSansTypography()
      "te" -> NotoSansTeluguTypography()
      else -> BrandTypeTypography()
    }.also {
      // Storing the result is what lets getProvider skip the locale match on every later call.
      cachedProvider = it
    }
  }
}
