package analytics

/** Kinds of tracked user events. */
enum class EventType { Click }
