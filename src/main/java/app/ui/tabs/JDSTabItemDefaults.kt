/*
 * Supplies JDSTabItem's click handler and empty-item test, both read straight from the item;
 * create returns a new instance.
 */
package app.ui.tabs

/**
 * JDSTabItem 默认值
 */
class JDSTabItemDefaults {
    companion object {
        fun create() = JDSTabItemDefaults()
    }


    /** 点击处理 */
    fun onClickOf(item: JDSTabItemAttributes): (() -> Unit)? = item.onClick


    /** 空项识别：无图标且无文字时不展示 */
    fun isEmptyItem(item: JDSTabItemAttributes): Boolean = item.icon == null && item.label.isEmpty()

}
