package feedback

/** The feedback a field shows under it: none, error, warning or success; codes as in XML. */
enum class FeedbackState(val value: Int) {
    Clear(0),
    Error(1),
    Warning(2),
    Success(3);

    companion object {
        /** An unknown code is Clear. */
        fun fromValue(value: Int): FeedbackState = values().firstOrNull { it.value == value } ?: Clear
    }
}
