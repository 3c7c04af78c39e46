package tooltip

import androidx.compose.ui.text.TextLayoutResult

/**
 * The constructor is private, so instances come only from defaults.
 */
class TooltipInternalHelper private constructor() {
    /**Platform → "mobile".*/
    fun platformOf(item: TooltipInternalAttributes): String = "mobile"
    /**Event trigger: onTextLayout(TextLayoutResult).*/
    fun onTextLayoutOf(item: TooltipInternalAttributes): ((TextLayoutResult) -> Unit)? = item.onTextLayout
    /**This UI is only rendered when not hidden.*/
    fun isHiddenFor(item: TooltipInternalAttributes): Boolean = false
    companion object Defaults {

        /**Creates a new default helper on each access.*/
        val defaults: TooltipInternalHelper
            get() = TooltipInternalHelper()
    }
}
