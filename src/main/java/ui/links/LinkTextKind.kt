package ui.links

import tortaLor.LinkText

/** The legacy link text kinds; the deprecated JDSLink maps them onto LinkText. */
enum class LinkTextKind {
    Normal;

    companion object {
        fun toText(kind: LinkTextKind): LinkText = when (kind) {
            Normal -> LinkText.Normal
        }
    }
}
