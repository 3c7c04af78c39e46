package ui.links

import androidx.compose.runtime.Composable
import appearance.LinkAppearanceKind
import ui.links.TortaLor
import tortaLor.LinkKind
import tortaLor.LinkProps

/**
 * Maps the deprecated LinkAttributes onto LinkProps and renders it through the props-based TortaLor
 * overload.
 */
@Composable
fun TortaLor(
    item: LinkAttributes,
    kind: LinkKind? = LinkKind.defaultKind(),
) = TortaLor(
    LinkProps(
        modifier = item.modifier,
        text = LinkTextKind.toText(item.kind),
        appearance = LinkAppearanceKind.toAppearance(item.appearance),
        title = item.title,
        sub = item.sub,
        urls = item.urls,
        custom = item.custom,
        onClick = item.onClick,
    ),
)
