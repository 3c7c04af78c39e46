/*
 * Refresh clears every pending state held in the shared state store.
 */
package app.actions

import app.store.StateStore

/** Default actions */
object DefaultActions {
    fun refresh() {
        StateStore.shared.clearPendingStates()
    }
}
