package app.jds.tag

/** The tag's kind, under the name its style table gives it ([value]). */
enum class TagKind(val value: String) {
    Toggle("toggle"),
    Filter("filter");
}
