package icon

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import com.galsavik.ds.icon.Icon
import com.galsavik.ds.icon.IconColor
import com.galsavik.ds.icon.IconSize

/**
 * An icon for Compose screens: [drawables] is the drawable's resource id as text, [colorType] and
 * [size] the design system's icon colour and size, [onClick] what a tap does (none: not clickable).
 */
data class IconParams(
    val size: IconSize = IconSize.Medium,
    val colorType: IconColor = IconColor.Primary50,
    val drawables: String = "",
    val onClick: (() -> Unit)? = null,
)

/** Draws [params] with the design system's icon view ([Icon]). */
@Composable
fun IconComponent(params: IconParams) {
    AndroidView(
        factory = { Icon(it) },
        update = { icon ->
            icon.setSize(params.size)
            icon.setColor(params.colorType)
            icon.setIcon(params.drawables.toIntOrNull() ?: 0)
            icon.setOnClickListener(params.onClick?.let { onClick -> View.OnClickListener { onClick() } })
            icon.isClickable = params.onClick != null
        }
    )
}
