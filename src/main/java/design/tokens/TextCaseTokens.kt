/*
 * Maps text-case tokens to case names, with per-language and per-platform overline entries that
 * all hold uppercase. The map is immutable and built lazily on the first getTextCases call, then
 * reused.
 */
package design.tokens

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

object TextCaseTokens {
    private val textCases: Lazy<PersistentMap<String, String>> = lazy {
        persistentMapOf(
            "text-case.none" to "none",
            "text-case.uppercase" to "uppercase",
            "text-case.lowercase" to "lowercase",
            "text-case.capitalize" to "capitalize",
            "as.desktop.overline" to "uppercase",
            "as.mobile.overline" to "uppercase",
            "bn.desktop.overline" to "uppercase",
            "bn.mobile.overline" to "uppercase",
            "en.desktop.overline" to "uppercase",
            "en.mobile.overline" to "uppercase",
            "gu.desktop.overline" to "uppercase",
            "gu.mobile.overline" to "uppercase",
            "hi.desktop.overline" to "uppercase",
            "hi.mobile.overline" to "uppercase",
            "kn.desktop.overline" to "uppercase",
            "kn.mobile.overline" to "uppercase",
            "ml.desktop.overline" to "uppercase",
            "mr.desktop.overline" to "uppercase",
            "mr.mobile.overline" to "uppercase",
            "or.desktop.overline" to "uppercase",
            "pa.desktop.overline" to "uppercase",
            "pa.mobile.overline" to "uppercase",
            "ta.desktop.overline" to "uppercase",
            "ta.mobile.overline" to "uppercase",
            "te.desktop.overline" to "uppercase",
            "te.mobile.overline" to "uppercase",
            "overline" to "{{lang}.{platform}.overline}",
        )
    }

    fun getTextCases(): PersistentMap<String, String> {
        return textCases.value
    }
}
