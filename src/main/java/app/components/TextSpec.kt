/*
 * Lazily builds the SdlToken for a single-node text component. It holds base typography and
 * colour, a hover colour nested under behavior, a bold override and one string data binding. The
 * token is created once on first read and then shared.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

object TextSpec {

    /**
     * Runs once, under lazy's default synchronized mode, when spec or lazySpec.value is first
     * read.
     */
    val lazySpec = lazy {
        // A lone node with an explicitly empty child list, so every key below targets jds_text.
        val hierarchy = UiHierarchy(
            id = "jds_text",
            children = persistentListOf()
        )
        // maxLines is the Double 1.0, not an Int. The only variant is bold, whose "true" entry
        // moves appearance from body_s to body_s_bold, while config lists false and true as
        // Booleans.
        SdlToken(
            hierarchy = hierarchy,
            base = persistentMapOf(
                "jds_text" to persistentMapOf(
                    "appearance" to "body_s",
                    "maxLines" to 1.0,
                    "color" to "primary_grey_100",
                    "behavior" to persistentMapOf(
                        "hover" to persistentMapOf(
                            "color" to "primary_grey_80"
                        )
                    )
                )
            ),
            variant = persistentMapOf(
                "bold" to persistentMapOf(
                    "true" to persistentMapOf(
                        "jds_text" to persistentMapOf(
                            "appearance" to "body_s_bold"
                        )
                    )
                )
            ),
            combination = persistentListOf(
                persistentMapOf()
            ),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "bold" to persistentMapOf(
                        "values" to persistentListOf(
                            false,
                            true
                        )
                    )
                ),
                "data" to persistentMapOf(
                    "jds_text" to persistentMapOf(
                        "text" to persistentMapOf(
                            "type" to "string",
                            "name" to "text"
                        )
                    )
                )
            )
        )
    }

    /**
     * Returns the same instance as lazySpec.value.
     */
    val spec: SdlToken by lazySpec
}
