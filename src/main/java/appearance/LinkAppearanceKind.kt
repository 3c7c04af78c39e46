package appearance

/**
 * Text appearance a typography style stands for, by its design-system name.
 */
enum class LinkAppearanceKind(val value: String) {
    BodyXXS("body-xxs"),
    BodyXSBold("body-xs-bold");
}
