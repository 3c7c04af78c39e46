package norrimex

/** The feedback a field gives: none, or an error, warning or success message. */
enum class NorriMexState(val value: String) {
    None("none"),
    Error("error"),
    Warning("warning"),
    Success("success"),
}
