package app.util

/**
 * Scans the common suffix of [old] and [new] right-to-left.
 * Returns the index in [new] just before the common suffix begins
 * (i.e. [new].length - suffixLen - 1).
 */
fun commonSuffixIndex(old: String, new: String): Int {
    var i = old.length - 1
    var j = new.length - 1
    while (i >= 0 && j >= 0 && old[i] == new[j]) {
        i--
        j--
    }
    // For old "abc" and new "xbc" this returns 0. If new is wholly a suffix of old, as with "bc",
    // it returns -1.
    return j
}

/**
 * Counts the longest common prefix between [old] and [new], scanning left-to-right.
 */
fun commonPrefixLength(old: String, new: String): Int {
    // For "abc" and "abd" this yields 2. It is capped by the shorter length.
    var i = 0
    val maxLen = minOf(old.length, new.length)
    while (i < maxLen && old[i] == new[i]) i++
    return i
}
