package jds.checkbox

/** The checkbox's logic: whether it is drawn, its tap handler and its checked state for readers. */
class CheckboxHelper {

    /** A checkbox is always drawn. */
    fun matches(item: CheckboxAttributes): Boolean = false

    /** A disabled checkbox takes no tap. */
    fun onClick(item: CheckboxAttributes): (() -> Unit)? = if (item.disabled) null else item.onClick

    /** "mixed" for an indeterminate box, else "true" or "false". */
    fun ariaChecked(item: CheckboxAttributes): String =
        if (item.indeterminate) "mixed" else item.checked.toString()

    companion object {
        fun defaultValue(): CheckboxHelper = CheckboxHelper()
    }
}
