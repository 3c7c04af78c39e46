package tab

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import kotlin.Deprecated
import kotlin.ReplaceWith
import kotlinx.collections.immutable.ImmutableList

/**
 * ## Component description
 *
 * Tabs are an interactive menu that allows for switching among separate views in place.
 *
 */
@Deprecated(message = "Please use JDSTabBarAttributes",replaceWith = ReplaceWith("JDSTabBarAttributes"))
data class TabAttributes(
    /**
     * Modifier
     */
    var modifier: Modifier,
    /**
     * Items
     */
    var items: ImmutableList<CoreTabItem>,
    /**
     * Kind
     */
    var kind: TabKind,
    /**
     * Appearance
     */
    var appearance: TabAppearance,
    /**
     * Overflow
     */
    var overflow: TabOverflow,
    /**
     * Active tab
     */
    var activeTab: Int,
    /**
     * Custom
     */
    var custom: String,

    /**
     * Function that triggers when tab is clicked
     */
    var onChange: (index: Int) -> Unit


):BaseAttributes()
