package norrimex

/** Where feedback text sits under its field. */
enum class FeedbackAlignment(val value: String) {
    Left("left"),
    Center("center"),
}
