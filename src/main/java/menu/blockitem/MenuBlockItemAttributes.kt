/*
 * Holds one menu block item's display flags, texts, custom string and optional select callback,
 * each defaulted except nothing required.
 */
package menu.blockitem

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

data class MenuBlockItemAttributes(
    val modifier: Modifier = Modifier,
    val type: MenuBlockItemType = MenuBlockItemType.Entry,
    val hasIcon: Boolean  = false,
    val disabled: Boolean = false,
    val selected: Boolean = false,
    val value: String = "",
    val label: String = "",
    val prefix: String? = null,
    val suffix: String? = null,
    val custom: String = "",
    val onSelect: (() -> Unit)? = null,
) : BaseAttributes()
