/*
 * Forwards menu-block items to the secondary items in StateStore.shared, and clears those items.
 */
package menu

import app.store.StateStore
import ds.menublock.MenuBlockAttributes

object MenuManager {

    fun addItem(item: MenuBlockAttributes) {
        StateStore.shared.setSecondaryItem(item)
    }

    fun clear() {
        StateStore.shared.clearSecondaryItems()
    }
}
