/*
 * Holds every input a FAB takes: a layout modifier, display flags, icon and title, a custom
 * string, accessibility labels and an optional click callback.
 */
package rm

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

data class JDSFABInternalAttributes(
    val modifier: Modifier = Modifier,
    val extend: Boolean = true,
    val show: Boolean = true,
    val disableAnimation: Boolean = false,
    val icon: String? = null,
    val title: String = "",
    val custom: String = "",
    val accessibility: JDSFABInternalAccessibility = JDSFABInternalAccessibility(),
    val onClick: (() -> Unit)? = null
) : BaseAttributes() {
}
