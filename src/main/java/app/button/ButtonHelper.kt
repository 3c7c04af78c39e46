package app.button

/** Button helper functions */
class ButtonHelper {
    /** Check if button has a label */
    fun hasLabel(item: ButtonAttributes): String = (item.label.isNotEmpty()).toString()

    /** Check if button has icon on left */
    fun hasIconLeft(item: ButtonAttributes): String = (!item.iconLeft.isNullOrEmpty()).toString()

    /** Check if button has icon on right */
    fun hasIcon(item: ButtonAttributes): String = (!item.icon.isNullOrEmpty()).toString()

    /** Get aria label */
    fun getAriaLabel(item: ButtonAttributes): String = item.accessibility.ariaLabel

    /** Get click handler */
    fun getOnClick(item: ButtonAttributes): (() -> Unit)? = item.onClick

    /** Check if button is empty (no content) */
    fun isEmptyButton(item: ButtonAttributes): Boolean =
        item.label.isEmpty() && item.icon.isNullOrEmpty() && !item.loading

    /**
     * The has* checks return "true"/"false" strings because ButtonContent puts them straight into
     * a String-valued map. create() builds a fresh, stateless instance each time.
     */
    companion object {
        fun create(): ButtonHelper = ButtonHelper()
    }
}
