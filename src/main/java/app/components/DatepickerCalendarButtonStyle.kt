/*
 * Builds, once and on first use, an immutable style tree for a calendar button that sits inside a
 * container. The hierarchy ids "container" and "jds_datepicker_calendar_button" are the keys that
 * the base, api data, events and a11y maps use, so renaming a node means renaming it in every one
 * of those maps. There are no variants. The container's data is a list named row whose objects
 * carry value, state and disabled, and the child binds each one as row.value, row.state and
 * row.disabled.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Style tree for the DatepickerCalendarButton
 */
object DatepickerCalendarButtonStyle {
    /**
     * Kotlin's lazy in its default mode is synchronized. The block runs once, on the first read of
     * value or style, and every later read returns that same SdlToken. Because the Lazy itself is
     * public, a caller can test isInitialized() without building the tree.
     */
    val styleLazy = lazy {
        // Base stretches the child with flex 1.0 and takes the container's four layout values from
        // brace-wrapped tokens. Because variant and combinationConfig are empty, no config input
        // changes these values. The container carries the radiogroup role, while each button's
        // aria label is bound from dateAriaLabel and its onClick event is bound under the same
        // name.
        SdlToken(
            /** Hierarchy **/
            hierarchy = UiHierarchy(
                id = "container",
                children = persistentListOf(
                    UiHierarchy(id = "jds_datepicker_calendar_button")
                )
            ),

            /** Base **/
            base = persistentMapOf(
                "container" to persistentMapOf(
                    "flex-direction" to "{d_0}",
                    "justify-content" to "{d_1}",
                    "align-items" to "{d_2}",
                    "width" to "{d_3}"
                ),
                "jds_datepicker_calendar_button" to persistentMapOf(
                    "flex" to 1.0
                )
            ),

            /** Variants **/
            variant = persistentMapOf(),

            /** Combinations **/
            combination = persistentListOf(
                persistentMapOf()
            ),

            /** Variant keys for each combination **/
            combinationConfig = persistentListOf(),

            /** Api **/
            api = persistentMapOf(
                "data" to persistentMapOf(
                    "container" to persistentMapOf(
                        "value" to persistentMapOf(
                            "type" to "list",
                            "name" to "row",
                            "object" to persistentMapOf(
                                "value" to "string",
                                "state" to "JDSDatepickerCalendarButton.state",
                                "disabled" to "boolean"
                            )
                        )
                    ),
                    "jds_datepicker_calendar_button" to persistentMapOf(
                        "value" to persistentMapOf(
                            "type" to "string",
                            "name" to "row.value",
                        ),
                        "state" to persistentMapOf(
                            "type" to "JDSDatepickerCalendarButton.state",
                            "name" to "row.state"
                        ),
                        "disabled" to persistentMapOf(
                            "type" to "boolean",
                            "name" to "row.disabled"
                        )
                    )
                ),
                "events" to persistentMapOf(
                    "jds_datepicker_calendar_button" to persistentMapOf(
                        "onClick" to "onClick"
                    )
                ),
                "a11y" to persistentMapOf(
                    "container" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "role" to persistentMapOf(
                                "value" to "radiogroup"
                            )
                        )
                    ),
                    "jds_datepicker_calendar_button" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to "dateAriaLabel"
                        )
                    )
                )
            )
        )
    }

    /**
     * Reading style forces styleLazy, so only the first read pays for building the persistent maps
     * and lists.
     */
    val style by styleLazy
}
