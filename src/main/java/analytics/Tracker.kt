package analytics

import tracking.TrackingEvent

/**
 * Collects the design system's tracked events and hands each to the listeners registered for
 * them.
 */
class Tracker private constructor() {
    private val listeners = mutableListOf<(TrackingEvent) -> Unit>()

    fun track(event: TrackingEvent) {
        listeners.toList().forEach { it(event) }
    }

    fun addListener(listener: (TrackingEvent) -> Unit) { listeners += listener }

    fun removeListener(listener: (TrackingEvent) -> Unit) { listeners -= listener }

    companion object {
        private val shared by lazy { Tracker() }

        @JvmStatic
        fun getInstance(): Tracker = shared
    }
}

/** The same tracker under the name the buttons use. */
typealias EventTracker = Tracker
