package tracking

import analytics.EventType

/** One tracked event: what happened, to which component, and its properties. */
data class TrackingEvent(
    val type: EventType,
    val name: String,
    val props: Map<String, String?>,
)
