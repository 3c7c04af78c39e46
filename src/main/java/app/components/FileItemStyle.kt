/*
 * Describes a file list row as one style token: a nested node tree, base styles per node, the
 * props, data, event and accessibility bindings, and the per-prop and per-pair overrides. The tree
 * nests a spinner, a state icon and a message text in a state container, sits a close button
 * beside them, and puts a divider below. Single props such as kind and showDivider change the
 * button icon or hide the divider through the variant map. The pair of kind and state picks the
 * spinner, icon, message colour and button visibility through the combination list.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Style configuration for FileItem component.
 * Compound component that displays file information with state-based rendering.
 * 
 * Uses jds_spinner and jds_icon sub-components for state display.
 */
object FileItemStyle {
    /**
     * The token is built on the first read of style, and later reads return that same instance.
     * Layout values appear only as placeholders "{f_0}" to "{f_16}", each used once: 0 to 5 on the
     * outer container, 6 to 11 on file-container, 12 to 15 on state-container and 16 on
     * button-container. Fixed values such as the "48" size and the "Remove File" label are literal
     * strings. The variant keys for showDivider are the strings "true" and "false", while its
     * config list holds booleans. Both collapsed and expanded hide the divider, whatever
     * showDivider is set to.
     */
    val style: SdlToken by lazy {
        // combinationConfig names the pair ("kind", "state"), and the single combination entry
        // nests its keys in that order: kind value first, then state value. For example,
        // kind=normal with state=error resolves to combination[0]["normal"]["error"]. That hides
        // the spinner, shows the state icon as ic_error_colored in feedback_error, colours the
        // message feedback_error_50 and hides the close button. Loading shows only the spinner.
        // Success shows the icon and colours the message, but keeps the button. The combination
        // holds entries only for kind normal, so collapsed and expanded get no spinner or icon
        // overrides here. With those kinds, both nodes keep their base hidden=true.
        SdlToken(
            hierarchy = UiHierarchy(
                id = "container",
                children = persistentListOf(
                    UiHierarchy(
                        id = "file-container",
                        children = persistentListOf(
                            UiHierarchy(
                                id = "state-container",
                                children = persistentListOf(
                                    UiHierarchy(id = "jds_spinner"),
                                    UiHierarchy(id = "state-jds_icon"),
                                    UiHierarchy(id = "message-jds_text")
                                )
                            ),
                            UiHierarchy(
                                id = "button-container",
                                children = persistentListOf(
                                    UiHierarchy(id = "suffix-jds_button")
                                )
                            )
                        )
                    ),
                    UiHierarchy(id = "jds_divider")
                )
            ),
            base = persistentMapOf(
                "container" to persistentMapOf(
                    "flex-direction" to "{f_0}",
                    "justify-content" to "{f_1}",
                    "align-items" to "{f_2}",
                    "width" to "{f_3}",
                    "opacity" to "{f_4}",
                    "background-color" to "{f_5}"
                ),
                "file-container" to persistentMapOf(
                    "flex-direction" to "{f_6}",
                    "justify-content" to "{f_7}",
                    "align-items" to "{f_8}",
                    "gap" to "{f_9}",
                    "padding-left" to "{f_10}",
                    "width" to "{f_11}"
                ),
                "state-container" to persistentMapOf(
                    "flex-direction" to "{f_12}",
                    "justify-content" to "{f_13}",
                    "align-items" to "{f_14}",
                    "gap" to "{f_15}"
                ),
                "jds_spinner" to persistentMapOf(
                    "hidden" to true,
                    "kind" to "normal",
                    "size" to "small"
                ),
                "state-jds_icon" to persistentMapOf(
                    "hidden" to true,
                    "size" to "medium"
                ),
                "message-jds_text" to persistentMapOf(
                    "textType" to "label",
                    "appearance" to "body_xs",
                    "color" to "primary_grey_80"
                ),
                "button-container" to persistentMapOf(
                    "show" to true,
                    "size" to "48",
                    "align-items" to "{f_16}"
                ),
                "suffix-jds_button" to persistentMapOf(
                    "icon" to "ic_close",
                    "kind" to "tertiary",
                    "size" to "small"
                ),
                "jds_divider" to persistentMapOf(
                    "hidden" to false,
                    "orientation" to "horizontal",
                    "pad" to "none"
                )
            ),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "state" to persistentMapOf(
                        "values" to persistentListOf("loading", "success", "error")
                    ),
                    "kind" to persistentMapOf(
                        "values" to persistentListOf("normal", "collapsed", "expanded")
                    ),
                    "showDivider" to persistentMapOf(
                        "values" to persistentListOf(true, false)
                    )
                ),
                "data" to persistentMapOf(
                    "message-jds_text" to persistentMapOf(
                        "text" to persistentMapOf(
                            "type" to "string",
                            "name" to "message"
                        )
                    )
                ),
                "events" to persistentMapOf(
                    "suffix-jds_button" to persistentMapOf(
                        "onClick" to "onClick"
                    )
                ),
                "a11y" to persistentMapOf(
                    "container" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "role" to persistentMapOf(
                                "value" to "listitem"
                            ),
                            "aria-label" to persistentMapOf(
                                "name" to "ariaLabel",
                                "prop" to "message"
                            )
                        )
                    ),
                    "suffix-jds_button" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to persistentMapOf(
                                "name" to "suffixAriaLabel",
                                "value" to "Remove File"
                            ),
                            "ariaExpanded" to "ariaExpanded"
                        )
                    )
                )
            ),
            combinationConfig = persistentListOf(
                persistentListOf("kind", "state")
            ),
            variant = persistentMapOf(
                "kind" to persistentMapOf(
                    "collapsed" to persistentMapOf(
                        "suffix-jds_button" to persistentMapOf(
                            "icon" to "ic_chevron_down"
                        ),
                        "jds_divider" to persistentMapOf(
                            "hidden" to true
                        )
                    ),
                    "expanded" to persistentMapOf(
                        "suffix-jds_button" to persistentMapOf(
                            "icon" to "ic_chevron_up"
                        ),
                        "jds_divider" to persistentMapOf(
                            "hidden" to true
                        )
                    )
                ),
                "showDivider" to persistentMapOf(
                    "false" to persistentMapOf(
                        "jds_divider" to persistentMapOf(
                            "hidden" to true
                        )
                    )
                )
            ),
            combination = persistentListOf(
                persistentMapOf(
                    "normal" to persistentMapOf(
                        "loading" to persistentMapOf(
                            "jds_spinner" to persistentMapOf(
                                "hidden" to false
                            ),
                            "state-jds_icon" to persistentMapOf(
                                "hidden" to true
                            )
                        ),
                        "success" to persistentMapOf(
                            "jds_spinner" to persistentMapOf(
                                "hidden" to true
                            ),
                            "state-jds_icon" to persistentMapOf(
                                "hidden" to false,
                                "ic" to "ic_success_colored",
                                "color" to "feedback_success"
                            ),
                            "message-jds_text" to persistentMapOf(
                                "color" to "feedback_success_50"
                            )
                        ),
                        "error" to persistentMapOf(
                            "jds_spinner" to persistentMapOf(
                                "hidden" to true
                            ),
                            "state-jds_icon" to persistentMapOf(
                                "hidden" to false,
                                "ic" to "ic_error_colored",
                                "color" to "feedback_error"
                            ),
                            "message-jds_text" to persistentMapOf(
                                "color" to "feedback_error_50"
                            ),
                            "suffix-jds_button" to persistentMapOf(
                                "hidden" to true
                            )
                        )
                    )
                )
            )
        )
    }
}
