/*
 * Renders a title as clickable text in which each listed substring is styled and tagged with the
 * URL at the same index. The annotated string is built first. The click handler then maps a tapped
 * character offset back through the per-index tags to report the substring and open its URL.
 */
package ui.links

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import kotlinx.collections.immutable.ImmutableList
import navigation.openUrl
import compose.platform.getPlatformContext

/**
 * Shows [title] with every entry of [children] styled as a link; tapping one calls [onClick]
 * with it and opens the URL at the same index in [urls].
 */
@Composable
fun Link(
    modifier: Modifier = Modifier,
    title: String,
    children: ImmutableList<String>,
    urls: ImmutableList<String>,
    style: TextStyle,
    color: Color,
    underline: Boolean,
    onClick: ((String) -> Unit)? = null,
) {
    val annotatedText = buildAnnotatedString {
        // The title's whole span gets the given color, and each matched child span overrides it
        // with style.color.
        pushStyle(SpanStyle(color = color))
        append(title)
        children.forEachIndexed { i, child ->
            val index = title.indexOf(child)
            val end = index + child.length
            // A missing child gives index -1, and this guard keeps that value out of addStyle.
            if (title.contains(child)) {
                this.addStyle(SpanStyle(
                    color = style.color,
                    textDecoration = if(underline) TextDecoration.Underline else TextDecoration.None),
                    index,
                    end)
                // The tag carries i so the tap handler can pair this range with children[i] and
                // urls[i]; urls needs an entry at every index whose child is found.
                addStringAnnotation(
                    tag = "URL_$i",
                    annotation = urls[i],
                    start = index,
                    end = end)
            }
        }
    }

    // The context is read during composition and captured by the click lambda below.
    val context = getPlatformContext()
    ClickableText(
        text = annotatedText,
        style = style,
        modifier = modifier.testTag("TortaLorText"),
        overflow = TextOverflow.Ellipsis,
        maxLines = Int.MAX_VALUE,
    ) { offset ->
        children.forEachIndexed { i, child ->
            annotatedText.getStringAnnotations(
                tag = "URL_$i",
                start = offset,
                end = offset)
                .firstOrNull()?.let {
                    // Children whose URL entry is empty are still styled, but tapping them does
                    // nothing; onClick runs before the URL opens.
                    if (urls[i].isNotEmpty()) {
                        onClick?.invoke(child)
                        openUrl(context,urls[i])
                    }
                }
        }
    }
}
