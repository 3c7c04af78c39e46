/*
 * Maps content types to numeric codes and wire names.
 */
package app.content

/** Content types: Text and ListBlockImage */
enum class ContentType(val code: Int, val wireName: String) {
    Text(0, "text"),
    ListBlockImage(1, "listBlockImage");

    companion object {
        /**
         * Lookup maps; an unknown code or name returns null.
         */
        val codeMap: Map<Int, ContentType> = values().associateBy { it.code }
        val nameMap: Map<String, ContentType> = values().associateBy { it.wireName }
    }
}
