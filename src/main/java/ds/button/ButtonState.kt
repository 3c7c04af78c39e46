package ds.button

import app.button.ButtonState as JDSButtonState

/** The legacy button states; the deprecated JDSButton maps them onto JDSButtonState. */
enum class ButtonState {
    Normal,
    Destructive,
    Positive;

    companion object {
        fun toButtonState(state: ButtonState): JDSButtonState = when (state) {
            Normal -> JDSButtonState.Normal
            Destructive -> JDSButtonState.Destructive
            Positive -> JDSButtonState.Positive
        }
    }
}
