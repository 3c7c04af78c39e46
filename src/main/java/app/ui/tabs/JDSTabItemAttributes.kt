/*
 * Holds the display attributes of one tab item and gives it value equality. equals compares all
 * nine properties one by one, hashCode folds the same nine together by multiplying by 31 at each
 * step, and toString prints them in declaration order.
 */
package app.ui.tabs

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

/**
 * JDSTabItem 组件属性定义
 *
 * JDSTabItem 是单个标签栏项的展示属性，
 * @property appearance 外观样式
 * @property kind       标签内容形式
 * @property state      交互状态
 * @property disabled   是否禁用

 * @property icon       图标
 * @property label      标签文字
 * @property custom     自定义扩展内容，透传给引擎
 * @property onClick    标签点击回调
 */

class JDSTabItemAttributes(
    val modifier: Modifier = Modifier,
    val appearance: Appearance = Appearance.Normal,
    val kind:       Kind       = Kind.LabelIcon,
    val state:      State      = State.Inactive,
    val disabled:   Boolean    = false,
    val icon:       String?    = null,
    val label:      String     = "",
    val custom:     String     = "",
    val onClick:    (() -> Unit)? = null,
):BaseAttributes() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JDSTabItemAttributes) return false

        if (modifier != other.modifier) return false
        if (appearance != other.appearance) return false
        if (kind != other.kind) return false
        if (state != other.state) return false
        if (disabled != other.disabled) return false
        if (icon != other.icon) return false
        if (label != other.label) return false
        if (custom != other.custom) return false
        // onClick is a function value, so two attributes built with separately created lambdas
        // compare unequal even when the lambdas do the same thing.
        if (onClick != other.onClick) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeds with the modifier hash; each later step computes 31 * result + next hash, so a
        // result of 1 and a next hash of 2 give 33.
        var result = modifier.hashCode()
        result = 31 * result + appearance.hashCode()
        result = 31 * result + kind.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + disabled.hashCode()
        // A null icon adds 0 at this step.
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + label.hashCode()
        result = 31 * result + custom.hashCode()
        result = 31 * result + (onClick?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "JDSTabItemAttributes(modifier=$modifier, appearance=$appearance, kind=$kind, state=$state, disabled=$disabled, icon=$icon, label=$label, custom=$custom, onClick=$onClick)"
    }
}
