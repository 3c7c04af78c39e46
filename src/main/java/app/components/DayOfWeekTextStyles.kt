/*
 * Builds, on first access, one SdlToken for a row of weekday letters. In the api, the container
 * node binds a list named days whose items each have a string letter, and its single jds_text
 * child binds its text to days.letter. The container's layout values are brace-wrapped strings
 * stored as written. Its accessibility entry gives role presentation plus a bare aria-label string
 * rather than a name/value map.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

public object DayOfWeekTextStyles {
    /**
     * Hands reads to the file-private lazyConfig, so the token is built on the first read and then
     * reused.
     */
    public val config: SdlToken by lazyConfig
}

private val lazyConfig: Lazy<SdlToken> = lazy {
    // The variant map is empty and combination holds one empty map, so every instance gets only
    // the base styles: appearance body_s_bold, color primary_grey_80, centered text and flex 1.0.
    SdlToken(
        hierarchy = UiHierarchy(
            id = "container",
            children = persistentListOf(
                UiHierarchy(id = "jds_text")
            )
        ),
        base = persistentMapOf(
            "container" to persistentMapOf(
                "flex-direction" to "{d_0}",
                "justify-content" to "{d_1}",
                "align-items" to "{d_2}",
                "width" to "{d_3}",
                "show" to true
            ),
            "jds_text" to persistentMapOf(
                "appearance" to "body_s_bold",
                "color" to "primary_grey_80",
                "flex" to 1.0,
                "textAlign" to "center"
            )
        ),
        variant = persistentMapOf(
        ),
        combination = persistentListOf(
            persistentMapOf()
        ),
        combinationConfig = persistentListOf(),
        api = persistentMapOf(
            "data" to persistentMapOf(
                "container" to persistentMapOf(
                    "value" to persistentMapOf(
                        "type" to "list",
                        "name" to "days",
                        "object" to persistentMapOf(
                            "letter" to "string"
                        )
                    )
                ),
                "jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "days.letter"
                    )
                )
            ),
            "a11y" to persistentMapOf(
                "container" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "role" to persistentMapOf(
                            "value" to "presentation"
                        ),
                        "aria-label" to "_weekDayAriaLabel"
                    )
                )
            )
        )
    )
}
