package tokens

/**
 * "l" with factor 2 plus "xs" with factor 1 gives 2 + (-2) = 0.
 */
fun sumSizeOffsets(baseSize: String, size: String, baseFactor: Int, scaleFactor: Int): Int? {
    val baseOffset = parseSizeOffset(baseSize, baseFactor)
    val classOffset = parseSizeOffset(size, scaleFactor)
    return baseOffset + classOffset
}

/**
 * Offset of a size token such as "2xl": "m" gives 0, "s" and "l" give -/+ scaleFactor,
 * "xs" and "xl" give -/+ (multiplier + 1) * scaleFactor; a string without a size token gives 0.
 */
fun parseSizeOffset(size: String, scaleFactor: Int = 1): Int {
    // find takes the first match anywhere in the string, so text around the token is ignored.
    val sizeRegex = Regex("(\\d*)(xs|s|m|l|xl)")
    val matchResult = sizeRegex.find(size) ?: return 0

    val (number, sizeValue) = matchResult.destructured
    // No digits counts as 1, so "xl" with factor 1 gives 2, the same as "1xl".
    val order = number.toIntOrNull() ?: 1
    val sizeToken = BaseSize.parse(sizeValue)
    return DynamicSize(sizeToken, order, scaleFactor).computeOffset()
}
