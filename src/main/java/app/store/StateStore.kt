/*
 * Keeps app-wide lists in Compose snapshot state, so composables that read them recompose when
 * they change. The primary, secondary and tertiary setters clear their list and then add the item
 * only if it is visible or open, so each of those lists holds at most one item. Extra items build
 * up until they are cleared.
 */
package app.store

import androidx.compose.runtime.mutableStateListOf
import app.image.ImageItem
import app.tertiary.TertiaryItem
import ds.menublock.MenuBlockAttributes
import menu.submenu.SubMenuAttributes

object StateStore {

    /** The store, under the name its callers reach it by. */
    val shared: StateStore get() = this

    var primaryItems = mutableStateListOf<ImageItem>()
    var secondaryItems = mutableStateListOf<MenuBlockAttributes>()
    var tertiaryItems = mutableStateListOf<TertiaryItem>()
    var extraItems = mutableStateListOf<SubMenuAttributes>()


    var slotB = mutableStateListOf<Any>()
    var slotC = mutableStateListOf<Any>()
    var slotD = mutableStateListOf<Any>()
    var slotE = mutableStateListOf<Any>()

    var pendingStates = mutableStateListOf<Any>()

    /**
     * Clearing comes first, so passing a hidden item leaves the list empty instead of keeping an
     * older item.
     */
    fun setPrimaryItem(item: ImageItem) {
        primaryItems.clear()
        if (item.visible) {
            // Only allow one primary item
            primaryItems.add(item)
        }
    }

    fun clearPrimaryItems() {
        primaryItems.clear()
    }

    /**
     * Example: an open item followed by a closed one leaves the list empty.
     */
    fun setSecondaryItem(item: MenuBlockAttributes) {
        secondaryItems.clear()
        if (item.open) {
            // Only the last-rendered item wins.
            secondaryItems.add(item)
        }
    }

    fun clearSecondaryItems() {
        secondaryItems.clear()
    }

    fun setTertiaryItem(item: TertiaryItem) {
        tertiaryItems.clear()
        if (item.visible) {
            // Only the last-rendered item wins.
            tertiaryItems.add(item)
        }
    }

    fun clearTertiaryItems() {
        tertiaryItems.clear()
    }

    fun clearPendingStates() {
        pendingStates.clear()
    }

    /**
     * Unlike the setters, this appends without clearing, so duplicates stay until clearExtraItems.
     */
    fun addExtraItem(item: SubMenuAttributes) {
        extraItems.add(item)
    }

    fun clearExtraItems() {
        extraItems.clear()
    }
}
