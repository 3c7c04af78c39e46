package ds.button

import app.button.ButtonKind as JDSButtonKind

/** The legacy button kinds; the deprecated JDSButton maps them onto JDSButtonKind. */
enum class ButtonKind {
    Primary,
    Secondary,
    Tertiary;

    companion object {
        fun toButtonKind(kind: ButtonKind): JDSButtonKind = when (kind) {
            Primary -> JDSButtonKind.Primary
            Secondary -> JDSButtonKind.Secondary
            Tertiary -> JDSButtonKind.Tertiary
        }
    }
}
