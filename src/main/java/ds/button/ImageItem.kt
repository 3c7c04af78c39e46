package ds.button

import app.button.ButtonState

/** The legacy button states; the deprecated JDSButton maps them onto ButtonState. */
enum class ImageItem {
    Normal,
    Destructive,
    Positive;

    companion object {
        fun toButtonState(state: ImageItem): ButtonState = when (state) {
            Normal -> ButtonState.Normal
            Destructive -> ButtonState.Destructive
            Positive -> ButtonState.Positive
        }
    }
}
