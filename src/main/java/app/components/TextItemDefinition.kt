/*
 * Describes a text item as one SdlToken with a three-level node tree: an outer container, an
 * inner-container inside it, and a jds_text node inside that. Base properties, per-state variant
 * overrides and an api section with a click event, a text binding and button accessibility are all
 * built together on the first getDefinition call. The result is returned unchanged after that.
 * Interaction styling sits in each node's behavior map, keyed hover, focus and active, so the
 * base, interaction and variant values for one property can be compared in one place.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Internal singleton with no state other than the lazily built definition.
 */
internal object TextItemDefinition
{
    // Default lazy is synchronized, so the token is built at most once even under concurrent first
    // calls. A failed build is retried on the next access.
    private val definitionLazy = lazy {
        // The outer container's behavior maps are empty and typed explicitly, so every visible
        // hover, focus and active change sits on inner-container or jds_text. Text defaults to
        // primary_40, and each interaction state sets it to primary_60. Of the config values
        // default, selected and ellipsis, only the last two have variant entries. selected changes
        // the inner background and sets the text to primary_30, while ellipsis also sets container
        // disabled to true and greys the text. aria-current is a plain string, not a map like
        // role.
        SdlToken(
            hierarchy = UiHierarchy(
                    "container",
                    persistentListOf(
                        UiHierarchy("inner-container", persistentListOf(UiHierarchy("jds_text")))
                    )
                ),
            base = persistentMapOf(
                    "container" to
                        persistentMapOf(
                            "size" to "{p_0}",
                            "justify-content" to "{p_1}",
                            "align-items" to "{p_2}",
                            "behavior" to
                                persistentMapOf(
                                    "hover" to persistentMapOf<String, Any>(),
                                    "focus" to persistentMapOf<String, Any>(),
                                    "active" to persistentMapOf<String, Any>()
                                )
                        ),
                    "inner-container" to
                        persistentMapOf(
                            "background-color" to "{p_3}",
                            "flex-direction" to "{p_4}",
                            "justify-content" to "{p_5}",
                            "align-items" to "{p_6}",
                            "border-radius" to "{p_7}",
                            "width" to "{p_8}",
                            "height" to "{p_9}",
                            "opacity" to "{p_10}",
                            "gap" to "{p_11}",
                            "border-color" to "{p_12}",
                            "behavior" to
                                persistentMapOf(
                                    "hover" to persistentMapOf("background-color" to "{p_13}"),
                                    "active" to persistentMapOf("background-color" to "{p_14}"),
                                    "focus" to persistentMapOf("border-width" to "{p_15}")
                                )
                        ),
                    "jds_text" to
                        persistentMapOf(
                            "color" to "primary_40",
                            "appearance" to "button",
                            "hidden" to false,
                            "behavior" to
                                persistentMapOf(
                                    "hover" to persistentMapOf("color" to "primary_60"),
                                    "active" to persistentMapOf("color" to "primary_60"),
                                    "focus" to persistentMapOf("color" to "primary_60")
                                )
                        )
                ),
            variant = persistentMapOf(
                    "state" to
                        persistentMapOf(
                            "selected" to
                                persistentMapOf(
                                    "inner-container" to
                                        persistentMapOf("background-color" to "{p_16}"),
                                    "jds_text" to persistentMapOf("color" to "primary_30")
                                ),
                            "ellipsis" to
                                persistentMapOf(
                                    "container" to persistentMapOf("disabled" to true),
                                    "inner-container" to
                                        persistentMapOf("background-color" to "{p_17}"),
                                    "jds_text" to persistentMapOf("color" to "primary_grey_80")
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
                                            "ellipsis"
                                        )
                                )
                        ),
                    "data" to
                        persistentMapOf(
                            "jds_text" to
                                persistentMapOf(
                                    "text" to
                                        persistentMapOf(
                                            "type" to "string",
                                            "name" to "text"
                                        )
                                )
                        ),
                    "events" to
                        persistentMapOf(
                            "container" to
                                persistentMapOf(
                                    "onClick" to "onClick",
                                )
                        ),
                    "a11y" to
                        persistentMapOf(
                            "container" to
                                persistentMapOf(
                                    "properties" to
                                        persistentMapOf(
                                            "role" to
                                                persistentMapOf("value" to "button"),
                                            "aria-current" to "_ariaCurrent"
                                        )
                                )
                            )
                )
        )
    }

    // Returns the cached SdlToken, building it only on the first call and returning that same
    // instance afterwards.
    fun getDefinition() = definitionLazy.value
}
