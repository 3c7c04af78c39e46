/*
 * Maps a base size to a signed step offset; for example, XL with multiplier 2 and scaleFactor 4
 * gives (2+1)*4 = 12.
 */
package tokens

data class DynamicSize(
    val baseSize: BaseSize,
    val multiplier: Int,
    val scaleFactor: Int
) {
    fun computeOffset(): Int {
        return when (baseSize) {
            BaseSize.S -> -scaleFactor
            BaseSize.M -> 0
            BaseSize.L -> scaleFactor
            BaseSize.XL -> (multiplier + 1) * scaleFactor
            BaseSize.XS -> -(multiplier + 1) * scaleFactor
        }
    }
}
