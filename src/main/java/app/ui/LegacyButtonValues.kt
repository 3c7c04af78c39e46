package app.ui

import ui.actionbutton.JDSActionButtonAppearance
import ui.actionbutton.JDSActionButtonIconPosition
import ui.actionbutton.JDSActionButtonKind
import ui.actionbutton.JDSActionButtonSize
import ui.actionbutton.JDSActionButtonState

/** Maps a legacy action button value onto the current one. */
fun interface LegacyConverter<A, B> {
    fun convert(value: A): B
}

/** The legacy action button's icon positions. */
enum class IconPosition(val value: String) {
    left("left");

    companion object {
        val converter = LegacyConverter<IconPosition, JDSActionButtonIconPosition> { v -> JDSActionButtonIconPosition.entries.first { it.value == v.value } }
    }
}

/** The legacy action button's kinds. */
enum class ButtonKind(val value: String) {
    primary("primary");

    companion object {
        val converter = LegacyConverter<ButtonKind, JDSActionButtonKind> { v -> JDSActionButtonKind.entries.first { it.value == v.value } }
    }
}

/** The legacy action button's appearances. */
enum class ButtonAppearance(val value: String) {
    Normal("normal");

    companion object {
        val converter = LegacyConverter<ButtonAppearance, JDSActionButtonAppearance> { v -> JDSActionButtonAppearance.entries.first { it.value == v.value } }
    }
}

/** The legacy action button's sizes. */
enum class ButtonSize(val value: String) {
    medium("medium");

    companion object {
        val converter = LegacyConverter<ButtonSize, JDSActionButtonSize> { v -> JDSActionButtonSize.entries.first { it.value == v.value } }
    }
}

/** The legacy action button's states. */
enum class ButtonState(val value: String) {
    Normal("normal");

    companion object {
        val converter = LegacyConverter<ButtonState, JDSActionButtonState> { v -> JDSActionButtonState.entries.first { it.value == v.value } }
    }
}
