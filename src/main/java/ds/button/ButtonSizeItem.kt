package ds.button

import app.button.ButtonSize

/** The legacy button sizes; the deprecated JDSButton maps them onto ButtonSize. */
enum class ButtonSizeItem {
    Small,
    Medium,
    Large;

    companion object {
        fun toButtonSize(size: ButtonSizeItem): ButtonSize = when (size) {
            Small -> ButtonSize.Small
            Medium -> ButtonSize.Medium
            Large -> ButtonSize.Large
        }
    }
}
