/*
 * Forwards extra-item additions and clearing to the shared state store.
 */
package app.actions

import app.store.StateStore
import menu.submenu.SubMenuAttributes

/** Item actions */
object ItemActions {
    fun addItem(item: SubMenuAttributes) {
        StateStore.shared.addExtraItem(item)
    }

    fun clear() {
        StateStore.shared.clearExtraItems()
    }
}
