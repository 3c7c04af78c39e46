package norrimex

/** Feedback text sizes. */
enum class NorriMexSize(val value: String) {
    S("s"),
    M("m"),
    L("l"),
}
