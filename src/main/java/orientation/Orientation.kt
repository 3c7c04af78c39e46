/*
 * Two orientations, each with a code and a description; the companion maps look entries up by
 * either string.
 */
package orientation

enum class Orientation(val code: String, val description: String) {

    HORIZONTAL("0", "horizontal"),

    VERTICAL("1", "vertical");

    companion object {
        val byCode = values().associateBy { it.code }
        val byDescription = values().associateBy { it.description }
    }
}
