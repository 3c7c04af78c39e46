package avatar3

/**
 * First letter of each of the first two words, or the first two letters of a single word,
 * cut to [size] letters and upper-cased.
 */
fun toInitials(initials: String, size: Int): String {
    val words = initials
        .trim()
        .split(Regex("\\s+"))
    // "ada lovelace" gives "AL", or "A" at one letter; an empty string gives "".
    val short = if (words.size <= 1) words[0].take(2) else words[0].take(1) + words[1].take(1)
    return short.take(size).uppercase()
}
