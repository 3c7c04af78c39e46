/*
 * Builds one immutable style token for a status row made of an icon and a text, and caches it on
 * first use. The node tree puts icon-container, holding icon, beside jds_text inside container,
 * and those ids key the base styles, the per-prop overrides and the data schema. The base hides
 * the container, so only the success, error and warning overrides make it visible. Everything is
 * packed into one SdlToken with config and data schemas.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Lazily built style token for the status icon component.
 */
public object StatusIconStyles {
    /**
     * Kotlin's default lazy is synchronized, so the factory runs once on the first read and every
     * later read returns the same token.
     */
    public val styles: SdlToken by lazy(StatusIconStylesFactory)

    private object StatusIconStylesFactory : Function0<SdlToken> {
        override fun invoke(): SdlToken = let {
            // The icon node is nested one level deeper than jds_text, so height and size can be
            // styled on separate nodes.
            val hierarchy = UiHierarchy(
                id = "container",
                children = persistentListOf(
                    UiHierarchy(
                        id = "icon-container",
                        children = persistentListOf(
                            UiHierarchy(
                                id = "icon",
                            ),
                        ),
                    ),
                    UiHierarchy(
                        id = "jds_text",
                    ),
                ),
            )
            // hidden=true is the starting state, and only the three state entries set it to false.
            // With state "none" or no state entry, no override unhides the row. f_4 is absent here
            // because only alignment=top uses it.
            val baseStyles = persistentMapOf(
                "container" to persistentMapOf(
                    "hidden" to true,
                    "flex-direction" to "{f_0}",
                    "justify-content" to "{f_1}",
                    "align-items" to "{f_2}",
                    "gap" to "{f_3}"
                ),
                "icon-container" to persistentMapOf(
                    "flex-direction" to "{f_5}",
                    "justify-content" to "{f_6}",
                    "align-items" to "{f_7}",
                    "height" to "{f_8}"
                ),
                "icon" to persistentMapOf(
                    "size" to "{f_9}"
                ),
                "jds_text" to persistentMapOf(
                    "appearance" to "body_s"
                ),
            )
            // The layout is prop name, then value, then node id, then overrides. For example,
            // state=error with size=s touches container (hidden false), icon (value, color, and
            // size from the size entry) and jds_text. On jds_text, size sets appearance and state
            // sets color, so the two don't share a key there.
            val stateStyles = persistentMapOf("size" to persistentMapOf(
                        "s" to persistentMapOf(
                            "icon-container" to persistentMapOf(
                                        "height" to "{f_10}"),
                            "icon" to persistentMapOf(
                                        "size" to "{f_11}"),
                            "jds_text" to persistentMapOf(
                                        "appearance" to "body_xs")),
                    ),
                "state" to persistentMapOf("success" to persistentMapOf("container" to persistentMapOf(
                                        "hidden" to false),
                            "icon" to persistentMapOf(
                                        "value" to "ic_success_colored",
                                        "color" to "{feedbackSuccess50}"),
                            "jds_text" to persistentMapOf(
                                        "color" to "feedback_success_80")),
                        "error" to persistentMapOf(
                            "container" to persistentMapOf(
                                        "hidden" to false),
                            "icon" to persistentMapOf(
                                        "value" to "ic_error_colored",
                                        "color" to "{feedbackError50}"),
                            "jds_text" to persistentMapOf(
                                        "color" to "feedback_error_80")),
                        "warning" to persistentMapOf(
                            "container" to persistentMapOf(
                                        "hidden" to false),
                            "icon" to persistentMapOf(
                                        "value" to "ic_warning_colored",
                                        "color" to "{feedbackWarning50}"),
                            "jds_text" to persistentMapOf(
                                        "color" to "feedback_warning_80"))),
                "alignment" to persistentMapOf("top" to persistentMapOf(
                                "container" to persistentMapOf(
                                        "align-items" to "{f_4}"))))
            // Both lists are typed as Nothing and are always empty.
            val variants = persistentListOf<Nothing>()
            val compoundVariants = persistentListOf<Nothing>()
            // The values l, none and center have no override entries in stateStyles, so their look
            // comes from the base styles alone.
            val propsIntSchema = persistentMapOf("size" to persistentMapOf(
                        "values" to persistentListOf(
                               "l",
                               "s")),
                "state" to persistentMapOf("values" to persistentListOf(
                                "none",
                                "success",
                                "error",
                                "warning")),
                "alignment" to persistentMapOf("values" to persistentListOf(
                                "center",
                                "top")))
            // The jds_text node's text field is bound under the name stateText, which differs from
            // its key.
            val dataSchema = persistentMapOf("jds_text" to persistentMapOf(
                        "text" to persistentMapOf(
                                    "type" to "string",
                                    "name" to "stateText")))
            // Unlike the popup token, api carries only config and data, with no events or a11y
            // entries.
            SdlToken(
                hierarchy = hierarchy,
                base = baseStyles,
                variant = stateStyles,
                combination = variants,
                combinationConfig = compoundVariants,
                api = persistentMapOf("config" to propsIntSchema, "data" to dataSchema),
            )
        }
    }
}
