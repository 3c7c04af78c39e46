/*
 * Maps three action kinds to numeric codes and text labels, with companion maps for reverse
 * lookup.
 */
package app.ui2

enum class ActionType(
    val code: Int,
    val label: String,
) {
    None(1, "none"),
    Close(2, "close"),
    Cta(3, "cta");

    companion object {
        val byCode = values().associateBy(ActionType::code)
        val byLabel = values().associateBy(ActionType::label)
    }
}
