package app.image

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

object ImageStateRegistry {

    // The built map is not used, so the state map starts out empty
    var states: SnapshotStateMap<String, LoadState> = mutableStateMapOf<String, LoadState>().also {
        hashMapOf("null" to LoadState.Error)
    }
        /**
         * Only putState writes entries, and Compose readers observe changes through snapshot
         * state.
         */
        private set

    /**
     * A later state for the same url replaces the earlier one.
     */
    internal fun putState(url: String, state: LoadState) {
        states[url] = state
    }
}
