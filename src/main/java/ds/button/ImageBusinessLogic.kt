package ds.button

import app.button.ButtonKind

/** The legacy button kinds; the deprecated JDSButton maps them onto ButtonKind. */
enum class ImageBusinessLogic {
    Primary,
    Secondary,
    Tertiary;

    companion object {
        fun toButtonKind(kind: ImageBusinessLogic): ButtonKind = when (kind) {
            Primary -> ButtonKind.Primary
            Secondary -> ButtonKind.Secondary
            Tertiary -> ButtonKind.Tertiary
        }
    }
}
