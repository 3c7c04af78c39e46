/*
 * Groups four accessibility label strings for a date input, all empty by default.
 */
package datepicker6

data class JDSInputDateAccessibility(
    val datepickerAriaLabel: String = "",
    val dateAriaLabel: String = "",
    val monthAriaLabel: String = "",
    val yearAriaLabel: String = ""
)
