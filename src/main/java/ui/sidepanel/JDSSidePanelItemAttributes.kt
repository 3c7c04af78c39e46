/*
 * Bundles the inputs that JDSSidePanelItem turns into maps for buildComponent; every field has a
 * default, so callers set only what differs.
 */
package ui.sidepanel

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

data class JDSSidePanelItemAttributes(
    val modifier: Modifier = Modifier,
    val type: SidePanelItemType = SidePanelItemType.Entry,
    val showSuffix: Boolean = true,
    val title: String = "",
    val prefix: String? = null,
    val custom: String = "",
    val onSuffixClick: (() -> Unit)? = null
) : BaseAttributes()
