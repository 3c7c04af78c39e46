/*
 * Maps a surface kind and event to a step, with active and idle using separate steps, and returns
 * that step's levelTriple; unknown surfaces give null, so moderate idle gives step 10, or (63,
 * 125, 163).
 */
package tokens

fun levelsFor(
    surface: String,
    uiEvent: String,
): Triple<Float,Float,Float>? {
    val level = when (surface) {
        "subtle"   -> if (uiEvent=="active") 6 else 14
        "moderate" -> if (uiEvent=="active") 2 else 10
        "heavy"    -> if (uiEvent=="active") 14 else 6
        "minimal"  -> if (uiEvent=="active") 10 else 18
        else       -> return null
    }
    val (first, second, third) = ColorScale.levelTriple(level)
    return Triple(first, second, third)
}
