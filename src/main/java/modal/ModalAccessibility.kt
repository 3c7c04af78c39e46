/*
 * Groups the modal's accessibility label texts, each empty by default, for the modal attributes.
 */
package modal

data class ModalAccessibility(
    val ariaLabel: String = "",
    val secondaryCtaAriaLabel: String = "",
    val primaryCtaAriaLabel: String = "",
    val cancelButtonCtaAriaLabel: String = "",
    val headerAriaLabel: String = ""
)
