package norrimex

/** The feedback a field gives: none, or an error, warning or success message. */
enum class FeedbackBlockState(val value: String) {
    None("none"),
    Error("error"),
    Warning("warning"),
    Success("success"),
}
