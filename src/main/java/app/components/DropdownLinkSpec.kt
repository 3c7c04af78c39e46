/*
 * Builds, on first access, the immutable description of a dropdown link: a container holding a
 * text element and a slot for arbitrary children. The description carries base styles, variants
 * that each override styles for one config value, and combinations that override styles for a pair
 * of config values. It also carries the public data, config, events, children and accessibility
 * entries. Everything is keyed by element id strings such as container and jds_text, so those ids
 * tie the tree to every style and api map. The nesting of each combination follows the key pair at
 * the same position in combinationConfig.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/** Component spec for the dropdown link, built once on first access. */
object DropdownLinkSpec {
    /**
     * The whole nested structure is built on the first read of spec, and the same instance is
     * returned afterwards. With the default lazy mode, concurrent first reads still build it only
     * once.
     */
    val spec: SdlToken by lazy {
        // The text element comes before the children slot in this list, so it is the first child
        // of the root. Neither child has children of its own.
        val ui = persistentListOf(
            UiHierarchy(id = "jds_text"),
            UiHierarchy(id = "children-slot")
        ).let {
            // The root id container is the name that base styles, the kind header variant, the
            // href data entry, the onClick event and the a11y properties all refer to. Renaming it
            // means updating each of those maps.
            UiHierarchy(
                id = "container",
                children = it
            )
        }

        // Container colours, layout and focus border values are brace-wrapped strings kept as they
        // are. State styles sit under behavior: hover, visited and active start empty and receive
        // values from the kind variants and the combinations, while focus carries radius, width
        // and colour. Those empty maps are written with explicit type arguments because nothing
        // can be inferred from zero entries. The jds_text appearance starts at body_s_bold, the
        // same value that the body_s_bold textAppearance entry sets.
        val base = persistentMapOf(
            "container" to persistentMapOf(
                "hidden" to false,
                "background-color" to "{l_0}",
                "flex-direction" to "{l_1}",
                "justify-content" to "{l_2}",
                "align-items" to "{l_3}",
                "behavior" to persistentMapOf(
                    "hover" to persistentMapOf<String, Any>(),
                    "visited" to persistentMapOf<String, Any>(),
                    "active" to persistentMapOf<String, Any>(),
                    "focus" to persistentMapOf(
                        "border-radius" to "{l_4}",
                        "border-width" to "{l_5}",
                        "border-color" to "{l_6}"
                    )
                )
            ),
            "jds_text" to persistentMapOf(
                "appearance" to "body_s_bold",
                "color" to "primary_60",
                "text-color" to "primary_grey_60"
            )
        )

        // Variant keys are config names, and their inner keys are value strings. For example, kind
        // at "header" makes jds_text primary_inverse, underlines it on hover and gives only the
        // container focus border-color. Both _hasText at "false" and _hasChildren at "true" hide
        // jds_text, so the text stays visible only when neither applies. The first combination is
        // keyed by the _active value, then by kind. The second is keyed by kind, then by the
        // textAppearance value. Under api, textAppearance gives a type instead of a values list,
        // and aria-label reads prop title, the name that data gives the jds_text text.
        SdlToken(
            hierarchy = ui,
            base = base,
            variant = persistentMapOf(
                "_hasText" to persistentMapOf(
                    "false" to persistentMapOf("jds_text" to persistentMapOf("hidden" to true))
                ),
                "_hasChildren" to persistentMapOf(
                    "false" to persistentMapOf("children-slot" to persistentMapOf("hidden" to true)),
                    "true" to persistentMapOf("jds_text" to persistentMapOf("hidden" to true))
                ),
                "textAppearance" to persistentMapOf(
                    "body_s" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "body_s")),
                    "body_s_bold" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "body_s_bold")),
                    "body_m" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "body_m")),
                    "body_m_bold" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "body_m_bold")),
                    "body_l" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "body_l")),
                    "body_l_bold" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "body_l_bold")),
                    "body_l_link" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "body_l_link")),
                    "body_xs" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "body_xs")),
                    "body_xxs" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "body_xxs")),
                    "body_s_link" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "body_s_link")),
                    "body_m_link" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "body_m_link")),
                    "body_xxs_link" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "body_xxs_link")),
                    "body_xs_link" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "body_xs_link")),
                    "body_xs_bold" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "body_xs_bold")),
                    "body_xxs_bold" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "body_xxs_bold")),
                    "heading_s" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "heading_s")),
                    "overline" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "overline")),
                    "heading_xs" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "heading_xs")),
                    "heading_xxs" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "heading_xxs")),
                    "heading_l" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "heading_l")),
                    "heading_m" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "heading_m")),
                    "heading_xl" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "heading_xl")),
                    "list_title" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "list_title")),
                    "button" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "button")),
                    "code" to persistentMapOf("jds_text" to persistentMapOf("appearance" to "code"))
                ),
                "kind" to persistentMapOf(
                    "default" to persistentMapOf(
                        "jds_text" to persistentMapOf(
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf("color" to "primary_50"),
                                "visited" to persistentMapOf("color" to "primary_grey_80")
                            )
                        )
                    ),
                    "header" to persistentMapOf(
                        "jds_text" to persistentMapOf(
                            "color" to "primary_inverse",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf("textDecoration" to "underline")
                            )
                        ),
                        "container" to persistentMapOf(
                            "behavior" to persistentMapOf(
                                "focus" to persistentMapOf("border-color" to "{l_7}")
                            )
                        )
                    ),
                    "submenu" to persistentMapOf(
                        "jds_text" to persistentMapOf(
                            "color" to "primary_grey_80",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "textDecoration" to "underline",
                                    "color" to "primary_grey_100"
                                )
                            )
                        )
                    ),
                    "rich_text" to persistentMapOf(
                        "jds_text" to persistentMapOf(
                            "color" to "primary_grey_100",
                            "textDecoration" to "underline",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "textDecoration" to "none",
                                    "color" to "primary_grey_100"
                                )
                            )
                        )
                    )
                )
            ),
            combination = persistentListOf(
                persistentMapOf(
                    "true" to persistentMapOf(
                        "header" to persistentMapOf(
                            "jds_text" to persistentMapOf("textDecoration" to "underline")
                        )
                    )
                ),
                persistentMapOf(
                    "header" to persistentMapOf(
                        "none" to persistentMapOf(
                            "jds_text" to persistentMapOf(
                                "color" to "primary_inverse",
                                "behavior" to persistentMapOf(
                                    "hover" to persistentMapOf("appearance" to "body_s_link"),
                                    "active" to persistentMapOf("appearance" to "body_s_link")
                                )
                            )
                        )
                    ),
                    "submenu" to persistentMapOf(
                        "none" to persistentMapOf(
                            "jds_text" to persistentMapOf("appearance" to "body_s_bold")
                        )
                    ),
                    "rich_text" to persistentMapOf(
                        "none" to persistentMapOf(
                            "jds_text" to persistentMapOf(
                                "appearance" to "body_s_link",
                                "color" to "primary_grey_100",
                                "behavior" to persistentMapOf(
                                    "hover" to persistentMapOf(
                                        "appearance" to "body_s_bold",
                                        "textDecoration" to "underline"
                                    )
                                )
                            )
                        )
                    ),
                    "default" to persistentMapOf(
                        "none" to persistentMapOf(
                            "jds_text" to persistentMapOf(
                                "behavior" to persistentMapOf(
                                    "hover" to persistentMapOf(
                                        "appearance" to "body_s_link",
                                        "textDecoration" to "none"
                                    )
                                )
                            )
                        )
                    )
                )
            ),
            combinationConfig = persistentListOf(
                persistentListOf("_active", "kind"),
                persistentListOf("kind", "textAppearance")
            ),
            api = persistentMapOf(
                "data" to persistentMapOf(
                    "container" to persistentMapOf(
                        "href" to persistentMapOf("type" to "string", "name" to "href")
                    ),
                    "jds_text" to persistentMapOf(
                        "text" to persistentMapOf("type" to "string", "name" to "title")
                    )
                ),
                "config" to persistentMapOf(
                    "_hasText" to persistentMapOf(
                        "values" to persistentListOf(true, false)
                    ),
                    "_active" to persistentMapOf(
                        "values" to persistentListOf(false, true)
                    ),
                    "_hasChildren" to persistentMapOf(
                        "values" to persistentListOf(true, false)
                    ),
                    "textAppearance" to persistentMapOf(
                        "type" to "JDSText.appearance"
                    ),
                    "kind" to persistentMapOf(
                        "values" to persistentListOf("default", "header", "submenu", "rich_text")
                    )
                ),
                "events" to persistentMapOf(
                    "container" to persistentMapOf("onClick" to "onClick")
                ),
                "children" to persistentMapOf(
                    "children-slot" to persistentMapOf(
                        "name" to "children",
                        "accepts" to persistentListOf("any")
                    )
                ),
                "a11y" to persistentMapOf(
                    "container" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "role" to persistentMapOf("value" to "link"),
                            "aria-label" to persistentMapOf(
                                "name" to "ariaLabel",
                                "prop" to "title"
                            )
                        )
                    )
                )
            )
        )
    }
}
