package app.badge

/** The badge's size, under the name its style table gives it ([value]). */
enum class JDSBadgeSize(val value: String) {
    Medium("medium"),
    Small("small"),
    Large("large");
}
