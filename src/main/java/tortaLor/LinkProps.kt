package tortaLor

import androidx.compose.ui.Modifier
import appearance.LinkAppearanceKind
import app.engine.layer.BaseAttributes
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** How a link's text is drawn. */
enum class LinkText(val value: String) {
    Normal("normal");

    companion object {
        fun fromString(value: String?): LinkText = entries.firstOrNull { it.value == value } ?: Normal
    }
}

/** The link component's kind. */
enum class LinkKind(val value: String) {
    Default("default");

    companion object {
        fun defaultKind(): LinkKind = Default
    }
}

/**
 * A text ([title]) in which each entry of [sub] is a link to the address at the same index of
 * [urls]; a tap on one hands its text to [onClick].
 */
data class LinkProps(
    val modifier: Modifier = Modifier,
    val text: LinkText = LinkText.Normal,
    val appearance: LinkAppearanceKind? = null,
    val title: String = "",
    val sub: ImmutableList<String> = persistentListOf(),
    val urls: ImmutableList<String> = persistentListOf(),
    val custom: String = "",
    val onClick: ((String) -> Unit)? = null,
) : BaseAttributes()
