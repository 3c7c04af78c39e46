/*
 * Describes a dropdown button as one SdlToken value. It holds a node tree of a container with a
 * text node and an icon node, base properties for each node, state variants that override them,
 * and an api section listing config values, data bindings, events and accessibility properties.
 * The value is built only when getDefinition is first called, and the same instance is returned
 * after that. Node names used as keys in base, variant and api match the names in the hierarchy,
 * so renaming a node means changing every map that refers to it. Brace-wrapped strings such as
 * "{d_0}" are passed on as they are, since nothing here resolves them.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Singleton holder, visible only inside its module because it is internal, and it keeps no state
 * beyond the lazily built definition.
 */
internal object DropdownButtonDefinition
{
    // Kotlin's lazy uses synchronized initialization by default, so the block below runs at most
    // once even when several threads call getDefinition together. If the block throws, the value
    // stays uninitialized and the next access runs it again.
    private val definitionLazy = lazy {
        // Variant maps run config name, then value, then node name, then properties, and list only
        // what differs from base. For example, "selected" changes the container background and
        // border color and switches the icon "ic" from "ic_chevron_down" to "ic_chevron_up".
        // "text_only" sets container disabled to true, as "disabled" does, but also hides the icon
        // and recolors the text. The config lists "default" with the three variant names, yet
        // "default" has no variant entry. aria-label uses prop "text", the same name as the
        // jds_text data binding, while aria-expanded gives only a name.
        SdlToken(
            hierarchy = UiHierarchy("container", persistentListOf(UiHierarchy("jds_text"), UiHierarchy("jds_icon"))),
            base = persistentMapOf(
                "container" to
                    persistentMapOf(
                        "disabled" to false,
                        "height" to "{d_0}",
                        "border-radius" to "{d_2}",
                        "background-color" to "{d_3}",
                        "border-width" to "{d_4}",
                        "border-color" to "{d_5}",
                        "flex-direction" to "{d_6}",
                        "justify-content" to "{d_7}",
                        "align-items" to "{d_8}",
                        "gap" to "{d_9}",
                        "padding-right" to "{d_10}",
                        "padding-left" to "{d_11}",
                        "behavior" to
                            persistentMapOf(
                                "hover" to
                                    persistentMapOf(
                                        "border-color" to "{d_12}"
                                    ),
                                "focus" to
                                    persistentMapOf(
                                        "border-color" to "{d_13}",
                                        "border-width" to "{d_14}"
                                    ),
                                "active" to
                                    persistentMapOf(
                                        "border-color" to "{d_15}",
                                        "background-color" to "{d_16}"
                                    )
                            )
                    ),
                "jds_text" to
                    persistentMapOf(
                        "appearance" to "button",
                        "color" to "primary_60"
                    ),
                "jds_icon" to
                    persistentMapOf(
                        "hidden" to false,
                        "color" to "primary_60",
                        "size" to "medium",
                        "ic" to "ic_chevron_down"
                    )
            ),
            variant = persistentMapOf(
                    "state" to
                        persistentMapOf(
                            "selected" to
                                persistentMapOf(
                                    "container" to
                                        persistentMapOf(
                                            "background-color" to "{d_17}",
                                            "border-color" to "{d_18}"
                                        ),
                                    "jds_icon" to
                                        persistentMapOf(
                                            "ic" to "ic_chevron_up"
                                        )
                                ),
                            "disabled" to
                                persistentMapOf(
                                    "container" to
                                        persistentMapOf(
                                            "disabled" to true,
                                            "border-width" to "{d_19}",
                                            "opacity" to "{d_20}"
                                        )
                                ),
                            "text_only" to
                                persistentMapOf(
                                    "container" to
                                        persistentMapOf(
                                            "disabled" to true,
                                            "border-width" to "{d_21}"
                                        ),
                                    "jds_text" to
                                        persistentMapOf(
                                            "color" to "primary_grey_100",
                                        ),
                                    "jds_icon" to
                                        persistentMapOf(
                                            "hidden" to true
                                        )
                                )
                        )
                ),
            combination = persistentListOf(persistentMapOf()),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                    "config" to
                        persistentMapOf(
                            "state" to
                                persistentMapOf(
                                    "values" to
                                        persistentListOf(
                                            "default",
                                            "selected",
                                            "disabled",
                                            "text_only"
                                        )
                                )
                        ),
                    "data" to
                        persistentMapOf(
                            "jds_text" to
                                persistentMapOf(
                                    "text" to persistentMapOf("type" to "string", "name" to "text")
                                )
                        ),
                    "events" to
                        persistentMapOf(
                            "container" to
                                persistentMapOf(
                                    "onClick" to "onClick"
                                )
                        ),
                    "a11y" to
                        persistentMapOf(
                            "container" to
                                persistentMapOf(
                                    "properties" to
                                        persistentMapOf(
                                            "role" to persistentMapOf("value" to "button"),
                                            "aria-label" to persistentMapOf("name" to "ariaLabel", "prop" to "text"),
                                            "aria-expanded" to persistentMapOf("name" to "_ariaExpanded")
                                        )
                                )
                        )
                )
        )
    }

    // Returns the cached SdlToken, so every call after the first yields the same instance. Its
    // maps are persistent collections, so callers cannot change it in place.
    fun getDefinition() = definitionLazy.value
}
