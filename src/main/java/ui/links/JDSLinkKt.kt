/*
 * Adapts a LinkAttributes holder into LinkProps by copying its fields one to one and converting
 * its text kind through LinkTextKind.toText, then delegates to the JDSLink overload that takes
 * LinkProps.
 */
package ui.links

import androidx.compose.runtime.Composable
import tortaLor.LinkKind
import tortaLor.LinkProps

@Composable
fun JDSLink(
    item: LinkAttributes,
    kind: LinkKind? = LinkKind.defaultKind(),
) = JDSLink(
    LinkProps(
        modifier = item.modifier,
        text = LinkTextKind.toText(item.kind),
        appearance = item.appearance,
        title = item.title,
        sub = item.sub,
        urls = item.urls,
        custom = item.custom,
        onClick = item.onClick,
    ),
)
