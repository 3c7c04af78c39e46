package norrimex

/** Feedback text sizes. */
enum class FeedbackBlockSize(val value: String) {
    S("s"),
    M("m"),
    L("l"),
}
