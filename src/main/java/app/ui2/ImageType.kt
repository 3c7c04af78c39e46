/*
 * Maps three image kinds to codes and labels; byLabel is case-sensitive, so "Icon" matches but
 * "icon" does not.
 */
package app.ui2

enum class ImageType(
    val code: Int,
    val label: String,
) {
    Undefined(1, "undefined"),
    Icon(2, "Icon"),
    Avatar(3, "Avatar");

    companion object {
        val byCode = values().associateBy(ImageType::code)
        val byLabel = values().associateBy(ImageType::label)
    }
}
