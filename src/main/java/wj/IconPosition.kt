package wj

/** Which side of its text a badge draws its icon on. */
enum class IconPosition { Left, Right }
