package avatar

/**
 * Formats initials according to avatar size constraints.
 *
 * Pure and side-effect free: behavior depends only on its inputs.
 *
 * Rules:
 * - Trim input
 * - Split on spaces
 * - If one token: use beginning of first token (up to 2 chars)
 * - Otherwise: first char from first token + first char from second token
 * - Cut to [size] (XS uses 1)
 * - Uppercase final label
 */
fun formatInitials(
    initials: String,
    size: Int,
): String {
    // Splitting on runs of whitespace means "a  b" gives ["a", "b"], which becomes "AB". Empty
    // input gives [""], so parts[0] always exists.
    val parts = initials.trim().split(Regex("\\s+"))
    val formatted =
        when {
            parts.size <= 1 -> parts[0].take(2)
            else -> parts[0].take(1) + parts[1].take(1)
        }
    // For example, "ada lovelace" with size 2 gives "AL".
    return formatted.take(size).uppercase()
}
