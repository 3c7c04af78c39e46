package analytics

import tracking.TrackingEvent

/**
 * Collects the design system's tracked events and hands each to the listeners registered for
 * them; the last events are kept for whoever reads them later.
 */
class Tracker private constructor() {
    private val listeners = mutableListOf<(TrackingEvent) -> Unit>()
    private val recent = ArrayDeque<TrackingEvent>()

    fun track(event: TrackingEvent) {
        synchronized(this) {
            recent.addLast(event)
            while (recent.size > MAX_KEPT) recent.removeFirst()
        }
        listeners.toList().forEach { it(event) }
    }

    fun addListener(listener: (TrackingEvent) -> Unit) { listeners += listener }

    fun removeListener(listener: (TrackingEvent) -> Unit) { listeners -= listener }

    fun recentEvents(): List<TrackingEvent> = synchronized(this) { recent.toList() }

    companion object {
        private const val MAX_KEPT = 50
        private val shared by lazy { Tracker() }

        @JvmStatic
        fun getInstance(): Tracker = shared
    }
}

/** The same tracker under the name the buttons use. */
typealias EventTracker = Tracker
