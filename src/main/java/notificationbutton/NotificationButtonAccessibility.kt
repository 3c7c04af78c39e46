package notificationbutton

/**
 * Defines accessibility metadata for a [NotificationButton].
 *
 * @property ariaLabel Text used by assistive technologies
 *   such as screen readers.
 */
data class NotificationButtonAccessibility(
  val ariaLabel: String = "",
) {
  /**
   * Hand-written so the printed name carries the JDS prefix instead of the class name.
   */
  override fun toString(): String =
    "JDSNotificationButtonAccessibility(ariaLabel=$ariaLabel)"
}
