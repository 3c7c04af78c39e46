/*
 * Computes badge display flags from its attributes, and is built only through create().
 */
package app.badge

class JDSBadgeHelper private constructor(){

    /**
     * Gives the flag as the string "true" or "false"; a null icon and an empty icon both count as
     * absent.
     */
    fun hasIcon(item: JDSBadgeAttributes): String {
        return (!item.icon.isNullOrEmpty()).toString()
    }


    fun isLabelEmpty(item: JDSBadgeAttributes): Boolean {
        return item.label.isEmpty()
    }



    companion object {
        fun create(): JDSBadgeHelper {
            return JDSBadgeHelper()
        }
    }
}
