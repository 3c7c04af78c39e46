package tabbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

class TabBarBusinessLogic {
    /** Obtains deviceType for the layout */
    fun deviceType(item: TabBarAttributes): String {
        // Always "mobile", whatever the item.
        return "mobile"
    }

    /** Converts the left offset from pixels to whole dp */
    @Composable
    fun left(item: TabBarAttributes, width: Int):Int { return LocalDensity.current.run { width.toDp().value.toInt() } }

    /** Converts the width from pixels to whole dp */
    @Composable
    fun width(item: TabBarAttributes, width: Int):Int { return LocalDensity.current.run { width.toDp().value.toInt() } }

    fun getOnChange(item: TabBarAttributes) = item.onChange

    /**
     * True with fewer than two items, including none.
     */
    fun isCompact(item: TabBarAttributes) = item.items.isEmpty() || item.items.count() < 2

    companion object {
        fun create(): TabBarBusinessLogic {
            return TabBarBusinessLogic()
        }
    }
}
