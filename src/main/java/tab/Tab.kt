/*
 * Keeps the deprecated tab API working by forwarding its attributes to TabBar. Overflow,
 * appearance and kind are converted to their tab bar types through companion extension functions.
 * Each tab item becomes a TabBarItemsEntity that keeps its label, icon and disabled flag, but
 * drops its own custom text.
 */
package tab

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.toImmutableList
import tab.TabKind.Companion.toKind
import tab.TabAppearance.Companion.toAppearance
import tab.TabOverflow.Companion.toTabBarOverflow
import tabbar.TabBar
import tabbar.TabBarAttributes
import tabbar.TabBarBusinessLogic
import tabbar.TabBarItemsEntity
import kotlin.ReplaceWith

/**
 * @see TabBarAttributes.onChange
 */
@Deprecated(message = "Please use JDSTabBar", replaceWith = ReplaceWith("JDSTabBar"))
@Composable
fun Tab(
    item: TabAttributes,
    tabBarBusinessLogic: TabBarBusinessLogic = TabBarBusinessLogic.create(),
){
    // activeTab, onChange and custom pass through unchanged. The items keep their original order,
    // so the indices of activeTab and onChange still match the caller's list.
    TabBar(
        TabBarAttributes(
            modifier = item.modifier,
            overflow = item.overflow.toTabBarOverflow(),
            appearance = item.appearance.toAppearance(),
            kind = item.kind.toKind(),
            activeTab = item.activeTab,
            onChange = item.onChange,
            items = item.items.map { TabBarItemsEntity(it.label, it.icon, it.disabled) }.toImmutableList(),
            custom = item.custom,
        ),
    )
}
