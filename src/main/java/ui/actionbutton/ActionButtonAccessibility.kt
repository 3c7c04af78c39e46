package ui.actionbutton

/**
 * Accessibility attributes.
 */
data class JDSActionButtonAccessibility(

  val iconAriaLabel: String = "",

  val ariaLabel: String = "",

)
