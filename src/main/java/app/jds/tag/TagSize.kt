package app.jds.tag

/** The tag's size, under the name its style table gives it ([value]). */
enum class TagSize(val value: String) {
    Medium("medium"),
    Small("small");
}
