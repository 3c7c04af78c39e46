package algolia

/** An attribute the catalog's listings are faceted by (a section, the sample type...). */
data class Attribute(val raw: String)

/** One value of a facet, with how many items carry it. */
data class Facet(val value: String = "", val count: Int = 0)
