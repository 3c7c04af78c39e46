package enums

/** What a content block shows above its title. */
enum class HeaderType { None, Badge, Caption }
