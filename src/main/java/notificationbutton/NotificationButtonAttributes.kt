package notificationbutton

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

/**
 * Defines all configurable properties for a [NotificationButton].
 *
 * @property kind Visual style of the button.
 * @property isDisabled Whether user interaction is disabled.
 * @property modifier Compose [Modifier] for layout.
 * @property label Optional text label.
 * @property icon Optional asset/icon identifier.
 * @property onClick Callback triggered on click.
 */
data class NotificationButtonAttributes(
    val modifier: Modifier = Modifier,
    val kind: NotificationButtonKind = NotificationButtonKind.Secondary,
    val isDisabled: Boolean = false,
    val icon: String? = null,
    val label: String = "",
    val custom: String = "",
    val accessibility: NotificationButtonAccessibility = NotificationButtonAccessibility(),
    val onClick: (() -> Unit)? = null,
) : BaseAttributes() {
    /**
     * Replaces the generated string to use the JDS-prefixed name. icon prints as "null" when
     * unset, and onClick prints the lambda object rather than what it does.
     */
    override fun toString(): String =
        "JDSNotificationButtonAttributes(modifier=$modifier, kind=$kind, isDisabled=$isDisabled," +
            " icon=$icon, label=$label, custom=$custom," +
            " accessibility=$accessibility, onClick=$onClick)"
}
