package app.badge

/** The badge's kind, under the name its style table gives it ([value]). */
enum class JDSBadgeKind(val value: String) {
    Normal("normal"),
    Service("service");
}
