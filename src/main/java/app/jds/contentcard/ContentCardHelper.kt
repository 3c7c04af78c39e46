package app.jds.contentcard

import compose.platform.PlatformContext
import navigation.openUrl

/** The content card's rules: when it is hidden, which of its parts it has, and its click actions. */
class ContentCardHelper private constructor() {

    /** A card with nothing to show is not drawn. */
    fun isHidden(item: ContentCardAttributes): Boolean =
        hasContentBlockProps(item) == "false" && hasImageProps(item) == "false" &&
            item.children == null && item.headerSlot == null && item.footer.isEmpty()

    /** The program runs on phones. */
    fun platform(item: ContentCardAttributes): String = "mobile"

    fun hasChildrenSlot(item: ContentCardAttributes): String = (item.children != null).toString()

    fun hasHeaderSlot(item: ContentCardAttributes): String = (item.headerSlot?.content != null).toString()

    fun hasImageProps(item: ContentCardAttributes): String = (!item.image.isNullOrEmpty()).toString()

    fun hasContentBlockProps(item: ContentCardAttributes): String =
        listOf(item.title, item.description, item.primaryCTA, item.secondaryCTA).any { it.isNotEmpty() }.toString()

    fun hasContentBlockAndImageProps(item: ContentCardAttributes): String =
        (hasContentBlockProps(item) == "true" && hasImageProps(item) == "true").toString()

    fun caption(item: ContentCardAttributes) = item.caption

    fun ctaWrap(item: ContentCardAttributes): String = item.ctaWrap.value

    /** The card's own onClick, else opening its full-card address; none when it has neither. */
    fun onClick(item: ContentCardAttributes, context: PlatformContext): (() -> Unit)? =
        item.onClick ?: item.fullCardCTA.takeIf { it.isNotEmpty() }?.let { url -> { openUrl(context, url) } }

    fun onPrimaryClick(item: ContentCardAttributes): (() -> Unit)? = item.onPrimaryClick

    fun onSecondaryClick(item: ContentCardAttributes): (() -> Unit)? = item.onSecondaryClick

    companion object {
        private val shared = ContentCardHelper()
        fun default(): ContentCardHelper = shared
    }
}
