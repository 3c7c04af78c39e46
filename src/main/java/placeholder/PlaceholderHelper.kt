package placeholder

/** The character an input code shows in its empty cells; empty shows nothing there. */
object PlaceholderHelper {
    var placeholder: String = ""
        private set

    fun setPlaceholder(value: String) {
        placeholder = value
    }
}
