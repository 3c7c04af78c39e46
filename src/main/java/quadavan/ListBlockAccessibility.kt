/*
 * Holds the id reference that ListBlock passes on as ariaLabelledby.
 */
package quadavan

data class ListBlockAccessibility(
    val ariaLabelledby: String = "",
)
