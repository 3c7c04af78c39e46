/*
 * Holds the settings a tab bar is built from: the modifier, overflow, appearance, kind, active
 * tab, items, custom string and change callback.
 */
package tabbar

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import app.ui.tabs.Appearance
import app.ui.tabs.Kind
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.ImmutableList

/**
 * activeTab defaults to null, so no index is given, and items starts as an empty persistent list.
 */
data class TabBarAttributes (
    val modifier: Modifier = Modifier,
    val overflow: TabBarOverflow = TabBarOverflow.Scroll,
    val appearance: Appearance = Appearance.Normal,
    val kind: Kind = Kind.LabelIcon,
    val activeTab: Int? = null,
    val items: ImmutableList<TabBarItemsEntity> = persistentListOf(),
    val custom: String = "",
    val onChange: ((Int) -> Unit)? = null
) : BaseAttributes()
