package ui.links

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import tortaLor.LinkProps

/** Draws [props]: its title, with its link texts in the link colour and underlined. */
@Composable
fun JDSLink(props: LinkProps) {
    Link(
        modifier = props.modifier,
        title = props.title,
        children = props.sub,
        urls = props.urls,
        style = TextStyle(color = Color(0xFF3535F3), fontSize = 14.sp),
        color = Color(0xFF141414),
        underline = true,
        onClick = props.onClick,
    )
}
