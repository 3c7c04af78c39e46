/*
 * Holds the default style data for one step marker of a step indicator as an SdlToken that is
 * built on first use. A single container holds four children: a count text, a generic icon, a
 * complete icon and a dot. Base marks every child except the count text as hidden. Variant
 * overrides keyed by state and by itemsType choose which child shows and recolour the parts. The
 * combination maps, paired by index with the prop-name pairs in combinationConfig, cover cases
 * that depend on two props at once, including the warning look for activeState. The data section
 * binds the count text to index and the icon's value to icon. Brace-wrapped strings such as
 * "{s_0}" stay literal strings here.
 */
package app.components

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import app.schema.SdlToken
import app.schema.UiHierarchy

/**
 * Default styles for the StepIndicator component.
 */
object StepIndicatorStyles {

    /**
     * Kotlin's lazy delegate builds the token on the first read and caches it, so all reads share
     * one SdlToken and Defaults is not invoked again.
     */
    val defaultStyle: SdlToken by lazy { Defaults() }

    /**
     * A private function object whose invoke assembles a new token on each call. Only the lazy
     * property above calls it.
     */
    private object Defaults : () -> SdlToken {
        /**
         * Each combination map nests values in the order of the pair at the same index in
         * combinationConfig. In combination[0] the order is state, then itemsType, then element
         * id; in combination[1] it is activeState, then state. Example: state complete with
         * itemsType dot reaches combination[0]["complete"]["dot"], which sets dot-container
         * hidden, undoing the dot variant's unhide. activeState warning with state complete
         * reaches combination[1]["warning"]["complete"], which shows icon as ic_exclamation with
         * color {s_25} and hides complete-icon, the count text and the dot. The values normal,
         * inactive and numbered have no variant entry, so only base values exist for them.
         */
        override fun invoke(): SdlToken = SdlToken(
            hierarchy = UiHierarchy(
                id = "step-icon-container",
                children = persistentListOf(
                    UiHierarchy(id = "count-jds_text"),
                    UiHierarchy(id = "icon"),
                    UiHierarchy(id = "complete-icon"),
                    UiHierarchy(id = "dot-container"),
                )
            ),
            base = persistentMapOf(
                // Root / step-icon-container
                "step-icon-container" to persistentMapOf(
                    "background-color" to "{s_0}",
                    "border-width" to "{s_1}",
                    "border-color" to "{s_2}",
                    "min-height" to "{s_3}",
                    "min-width" to "{s_4}",
                    "justify-content" to "{s_5}",
                    "align-items" to "{s_6}",
                    "border-radius" to "{s_7}",
                    "show" to true,
                ),
                // count-jds_text
                "count-jds_text" to persistentMapOf(
                    "appearance" to "body_xxs",
                    "color" to "sparkle_grey_60",
                ),
                // icon
                "icon" to persistentMapOf(
                    "hidden" to true,
                    "color" to "{s_8}",
                    "size" to "{s_9}",
                ),
                // complete-icon
                "complete-icon" to persistentMapOf(
                    "hidden" to true,
                    "value" to "ic_confirm",
                    "color" to "{s_10}",
                    "size" to "{s_11}",
                ),
                // dot-container
                "dot-container" to persistentMapOf(
                    "hidden" to true,
                    "background-color" to "{s_12}",
                    "width" to "{s_13}",
                    "height" to "{s_14}",
                    "border-radius" to "{s_15}",
                    "show" to true,
                ),
            ),
            variant = persistentMapOf(
                "state" to persistentMapOf(
                    "active" to persistentMapOf(
                        "step-icon-container" to persistentMapOf(
                            "background-color" to "{s_16}",
                            "border-color" to "{s_17}",
                        ),
                        "count-jds_text" to persistentMapOf(
                            "color" to "sparkle_inverse",
                        ),
                        "icon" to persistentMapOf(
                            "color" to "{s_18}",
                        ),
                        "dot-container" to persistentMapOf(
                            "background-color" to "{s_19}",
                        ),
                    ),
                    "complete" to persistentMapOf(
                        "step-icon-container" to persistentMapOf(
                            "background-color" to "{s_20}",
                            "border-color" to "{s_21}",
                        ),
                        "complete-icon" to persistentMapOf(
                            "hidden" to false,
                        ),
                        "count-jds_text" to persistentMapOf(
                            "hidden" to true,
                        ),
                    ),
                    "disabled" to persistentMapOf(
                        "step-icon-container" to persistentMapOf(
                            "disabled" to true,
                            "opacity" to "{s_26}",
                        ),
                    ),
                ),
                "itemsType" to persistentMapOf(
                    "icon" to persistentMapOf(
                        "dot-container" to persistentMapOf(
                            "hidden" to true,
                        ),
                        "count-jds_text" to persistentMapOf(
                            "hidden" to true,
                        ),
                        "step-icon-container" to persistentMapOf(
                            "height" to "{s_22}",
                            "width" to "{s_23}",
                        ),
                    ),
                    "dot" to persistentMapOf(
                        "count-jds_text" to persistentMapOf(
                            "hidden" to true,
                        ),
                        "icon" to persistentMapOf(
                            "hidden" to true,
                        ),
                        "dot-container" to persistentMapOf(
                            "hidden" to false,
                        ),
                    ),
                ),
            ),
            combination = persistentListOf(
                persistentMapOf(
                    "complete" to persistentMapOf(
                        "icon" to persistentMapOf(
                            "icon" to persistentMapOf(
                                "hidden" to true,
                            ),
                        ),
                        "dot" to persistentMapOf(
                            "dot-container" to persistentMapOf(
                                "hidden" to true,
                            ),
                        ),
                    ),
                    "active" to persistentMapOf(
                        "icon" to persistentMapOf(
                            "icon" to persistentMapOf(
                                "hidden" to false,
                            ),
                        ),
                    ),
                    "inactive" to persistentMapOf(
                        "icon" to persistentMapOf(
                            "icon" to persistentMapOf(
                                "hidden" to false,
                            ),
                        ),
                    ),
                ),
                persistentMapOf(
                    "warning" to persistentMapOf(
                        "active" to persistentMapOf(
                            "icon" to persistentMapOf(
                                "hidden" to false,
                                "value" to "ic_exclamation",
                                "color" to "{s_24}",
                            ),
                            "dot-container" to persistentMapOf(
                                "hidden" to true,
                            ),
                            "count-jds_text" to persistentMapOf(
                                "hidden" to true,
                            ),
                        ),
                        "complete" to persistentMapOf(
                            "icon" to persistentMapOf(
                                "hidden" to false,
                                "value" to "ic_exclamation",
                                "color" to "{s_25}",
                            ),
                            "complete-icon" to persistentMapOf(
                                "hidden" to true,
                            ),
                            "dot-container" to persistentMapOf(
                                "hidden" to true,
                            ),
                            "count-jds_text" to persistentMapOf(
                                "hidden" to true,
                            ),
                        ),
                    ),
                ),
            ),
            combinationConfig = persistentListOf(
                persistentListOf("state", "itemsType"),
                persistentListOf("activeState", "state"),
            ),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "state" to persistentMapOf(
                        "values" to persistentListOf("inactive", "active", "complete", "disabled"),
                    ),
                    "itemsType" to persistentMapOf(
                        "values" to persistentListOf("numbered", "icon", "dot"),
                    ),
                    "activeState" to persistentMapOf(
                        "values" to persistentListOf("normal", "warning"),
                    ),
                ),
                "data" to persistentMapOf(
                    "count-jds_text" to persistentMapOf(
                        "text" to persistentMapOf(
                            "type" to "string",
                            "name" to "index",
                        ),
                    ),
                    "icon" to persistentMapOf(
                        "value" to persistentMapOf(
                            "type" to "icon",
                            "name" to "icon",
                        ),
                    ),
                ),
            ),
        )
    }
}
