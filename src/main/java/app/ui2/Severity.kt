/*
 * Maps three severity levels to codes and capitalized labels, with companion maps that find an
 * entry from either.
 */
package app.ui2

enum class Severity(
    val code: Int,
    val label: String,
) {
    Error(1, "Error"),
    Warning(2, "Warning"),
    Success(3, "Success");

    companion object {
        val byCode = values().associateBy(Severity::code)
        val byLabel = values().associateBy(Severity::label)
    }
}
