package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.a_2

/**
 * Lazily built style token for the status icon component.
 */
public object StatusIconStyles {
    /**
     * Kotlin's default lazy is synchronized, so the factory runs once on first read and every
     * later read returns the same token.
     */
    public val styles: SdlToken by lazy(StatusIconStylesFactory)

    /**
     * Implementing Function0 lets this object serve directly as the lazy initializer.
     */
    private object StatusIconStylesFactory : Function0<SdlToken> {
        override fun invoke(): SdlToken = let {
            // These node names are the keys used in baseStyles, stateStyles and dataSchema;
            // renaming a node means renaming it in every map below.
            val hierarchy = UiHierarchy(
                name = "container",
                children = a_2.e(
                    UiHierarchy(
                        name = "icon-container",
                        children = a_2.e(
                            UiHierarchy(
                                name = "icon",
                            ),
                        ),
                    ),
                    UiHierarchy(
                        name = "jds_text",
                    ),
                ),
            )
            // The container starts hidden; only the success, error and warning states set hidden
            // to false, so state "none" keeps it hidden.
            val baseStyles = a_2.c(
                "container" to a_2.c(
                    "hidden" to true,
                    "flex-direction" to "{f_0}",
                    "justify-content" to "{f_1}",
                    "align-items" to "{f_2}",
                    "gap" to "{f_3}"
                ),
                "icon-container" to a_2.c(
                    "flex-direction" to "{f_5}",
                    "justify-content" to "{f_6}",
                    "align-items" to "{f_7}",
                    "height" to "{f_8}"
                ),
                "icon" to a_2.c(
                    "size" to "{f_9}"
                ),
                "jds_text" to a_2.c(
                    "appearance" to "body_s"
                ),
            )
            // Nested as prop, then value, then node name. Size "l", state "none" and alignment
            // "center" have no entry here, so they use baseStyles unchanged. "{f_4}" is set only
            // for alignment "top".
            val stateStyles = a_2.c("size" to a_2.c(
                        "s" to a_2.c(
                            "icon-container" to a_2.c(
                                        "height" to "{f_10}"),
                            "icon" to a_2.c(
                                        "size" to "{f_11}"),
                            "jds_text" to a_2.c(
                                        "appearance" to "body_xs")),
                    ),
                "state" to a_2.c("success" to a_2.c("container" to a_2.c(
                                        "hidden" to false),
                            "icon" to a_2.c(
                                        "value" to "ic_success_colored",
                                        "color" to "{feedbackSuccess50}"),
                            "jds_text" to a_2.c(
                                        "color" to "feedback_success_80")),
                        "error" to a_2.c(
                            "container" to a_2.c(
                                        "hidden" to false),
                            "icon" to a_2.c(
                                        "value" to "ic_error_colored",
                                        "color" to "{feedbackError50}"),
                            "jds_text" to a_2.c(
                                        "color" to "feedback_error_80")),
                        "warning" to a_2.c(
                            "container" to a_2.c(
                                        "hidden" to false),
                            "icon" to a_2.c(
                                        "value" to "ic_warning_colored",
                                        "color" to "{feedbackWarning50}"),
                            "jds_text" to a_2.c(
                                        "color" to "feedback_warning_80"))),
                "alignment" to a_2.c("top" to a_2.c(
                                "container" to a_2.c(
                                        "align-items" to "{f_4}"))))
            // No variants or compound variants; all per-prop styling is in stateStyles.
            val variants = a_2.d<Nothing>()
            val compoundVariants = a_2.d<Nothing>()
            // Every value keyed in stateStyles appears in these lists. The values missing there
            // (l, none, center) are the ones that keep the base styles.
            val propsIntSchema = a_2.c("size" to a_2.c(
                        "values" to a_2.e(
                               "l",
                               "s")),
                "state" to a_2.c("values" to a_2.e(
                                "none",
                                "success",
                                "error",
                                "warning")),
                "alignment" to a_2.c("values" to a_2.e(
                                "center",
                                "top")))
            // The text of jds_text is bound to a string field named stateText.
            val dataSchema = a_2.c("jds_text" to a_2.c(
                        "text" to a_2.c(
                                    "type" to "string",
                                    "name" to "stateText")))
            SdlToken(
                hierarchy = hierarchy,
                baseStyles = baseStyles,
                stateStyles = stateStyles,
                variants = variants,
                compoundVariants = compoundVariants,
                schema = a_2.c("config" to propsIntSchema, "data" to dataSchema),
            )
        }
    }
}
