/*
 * Builds, on first request, one immutable description of a modal dialog component and returns that
 * same description afterwards. It ties a tree of named nodes to a base property map per node,
 * overrides picked by one config value, overrides picked by a pair of config values, and an api
 * section of allowed values, bound text, a child slot, events and accessibility properties. Each
 * section names nodes only by the tree's strings, so renaming a node means changing it in every
 * section. The combination map's outer keys are kind values and its inner keys are the text form
 * of an isCloseable value, in the order combinationConfig gives.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * As a Kotlin object this has a single instance, created when one of its members is first used.
 * Its only field is schemaLazy, so schemaLazy and getSchema always reach the same holder and hence
 * the same SdlToken. Neither member takes arguments, so there is no empty or null input to handle
 * here. Any mutable field added to this object would likewise be shared by every caller on every
 * thread.
 */
object ModalDialogSchema {

/**
 * Uses Kotlin's default lazy mode, which is synchronized: the first read of value runs the block
 * once under a lock, stores the result, and every later read returns that stored object without
 * rebuilding the collections. If the block throws, nothing is stored and the next read runs it
 * again. The property is public, so callers can test isInitialized() to learn whether the build
 * has happened without forcing it, which reading value or calling getSchema would do.
 */
val schemaLazy: Lazy<SdlToken> = lazy {
    // In the tree, container holds overlay-container, which has no children, and outer-container,
    // which holds root-container and custom-container side by side. children-slot sits under both
    // children-container and custom-container, so name-keyed maps such as api children cannot tell
    // the two apart. Base marks custom-container hidden, and kind custom lists custom-container
    // shown and root-container hidden, swapping the siblings. For kind acknowledgement with
    // isCloseable false, variant lists secondary-jds_action_button hidden and combination lists
    // cancel-container hidden plus vertical-container padding-top "{m_69}". Kind dialog, size
    // medium and headerAlignment left have no variant entry.
    SdlToken(
        hierarchy = UiHierarchy(
            "container", persistentListOf(
                UiHierarchy("overlay-container"),
                UiHierarchy(
                    "outer-container", persistentListOf(
                        UiHierarchy(
                            "root-container", persistentListOf(
                                UiHierarchy(
                                    "cancel-container", persistentListOf(
                                        UiHierarchy("cancel-jds_button")
                                    )
                                ),
                                UiHierarchy(
                                    "vertical-container", persistentListOf(
                                        UiHierarchy(
                                            "header-container", persistentListOf(
                                                UiHierarchy("header-jds_text")
                                            )
                                        ),
                                        UiHierarchy(
                                            "children-container", persistentListOf(
                                                UiHierarchy("children-slot")
                                            )
                                        ),
                                        UiHierarchy(
                                            "button-container", persistentListOf(
                                                UiHierarchy("primary-jds_action_button"),
                                                UiHierarchy("secondary-jds_action_button"),
                                            )
                                        ),
                                    )
                                ),
                            )
                        ),
                        UiHierarchy(
                            "custom-container", persistentListOf(
                                UiHierarchy("children-slot")
                            )
                        )
                    )
                ),
            )
        ),
        base = persistentMapOf(
            "container" to persistentMapOf(
                "flex-direction" to "{m_0}",
                "justify-content" to "{m_1}",
                "align-items" to "{m_2}",
                "size" to "{m_3}",
            ),
            "overlay-container" to persistentMapOf(
                "show" to true,
                "size" to "{m_4}",
                "background-color" to "{m_5}",
                "opacity" to "{m_6}",
            ),
            "outer-container" to persistentMapOf(
                "z-index" to 1.0,
                "flex-direction" to "{m_14}",
                "justify-content" to "{m_15}",
                "align-items" to "{m_16}",
                "max-height" to "{m_19}",
                "width" to "{m_18}",
                "padding-top" to "{m_20}",
                "padding-bottom" to "{m_21}",
                "padding-left" to "{m_22}",
                "padding-right" to "{m_23}",
            ),
            "root-container" to persistentMapOf(
                "flex-direction" to "{m_7}",
                "justify-content" to "{m_8}",
                "align-items" to "{m_9}",
                "border-radius" to "{m_10}",
                "width" to "{m_11}",
                "background-color" to "{m_13}"
            ),
            "cancel-container" to persistentMapOf(
                "flex-direction" to "{m_24}",
                "justify-content" to "{m_25}",
                "align-items" to "{m_26}",
                "width" to "{m_27}",
                "padding-top" to "{m_28}",
                "padding-bottom" to "{m_29}",
                "padding-left" to "{m_30}",
                "padding-right" to "{m_31}",
                "hidden" to false
            ),
            "cancel-jds_button" to persistentMapOf(
                "hidden" to false,
                "icon" to "ic_close",
                "kind" to "tertiary",
                "size" to "medium"
            ),
            "vertical-container" to persistentMapOf(
                "flex-direction" to "{m_32}",
                "justify-content" to "{m_33}",
                "align-items" to "{m_34}",
                "width" to "{m_35}",
                "padding-left" to "{m_36}",
                "padding-right" to "{m_37}",
                "padding-bottom" to "{m_38}",
                "overflow" to "{m_39}"
            ),
            "header-container" to persistentMapOf(
                "flex-direction" to "{m_40}",
                "justify-content" to "{m_41}",
                "align-items" to "{m_42}",
                "width" to "{m_43}",
                "padding-bottom" to "{m_44}",
            ),
            "header-jds_text" to persistentMapOf(
                "appearance" to "heading_xs",
                "color" to "primary_grey_100"
            ),
            "children-container" to persistentMapOf(
                "width" to "{m_45}",
                "overflow" to "{m_46}",
                "flex-fill-android" to false
            ),
            "button-container" to persistentMapOf(
                "width" to "{m_47}",
                "justify-content" to "{m_48}",
                "align-items" to "{m_49}",
                "flex-direction" to "{m_50}",
                "gap" to "{m_51}",
                "padding-top" to "{m_52}"
            ),
            "primary-jds_action_button" to persistentMapOf(
                "hidden" to false,
                "kind" to "primary",
                "size" to "large",
                "stretch" to true
            ),
            "secondary-jds_action_button" to persistentMapOf(
                "hidden" to false,
                "kind" to "secondary",
                "size" to "large",
                "stretch" to true
            ),
            "custom-container" to persistentMapOf(
                "hidden" to true,
                "flex-direction" to "{m_53}",
                "justify-content" to "{m_54}",
                "align-items" to "{m_55}",
                "border-radius" to "{m_56}",
                "background-color" to "{elevation1}",
                "padding-left" to "{m_58}",
                "padding-right" to "{m_59}",
                "padding-top" to "{m_60}",
                "padding-bottom" to "{m_61}",
                "width" to "{m_62}",
            ),
        ),
        variant = persistentMapOf(
            "kind" to persistentMapOf(
                "acknowledgement" to persistentMapOf(
                    "primary-jds_action_button" to persistentMapOf(
                        "stretch" to true
                    ),
                    "secondary-jds_action_button" to persistentMapOf(
                        "hidden" to true
                    ),
                ),
                "informational" to persistentMapOf(
                    "button-container" to persistentMapOf(
                        "hidden" to true
                    )
                ),
                "custom" to persistentMapOf(
                    "custom-container" to persistentMapOf(
                        "hidden" to false
                    ),
                    "root-container" to persistentMapOf(
                        "hidden" to true
                    ),
                ),
            ),
            "headerAlignment" to persistentMapOf(
                "right" to persistentMapOf(
                    "header-container" to persistentMapOf(
                        "justify-content" to "{m_63}"
                    )
                ),
                "center" to persistentMapOf(
                    "header-container" to persistentMapOf(
                        "justify-content" to "{m_64}"
                    )
                )
            ),
            "size" to persistentMapOf(
                "small" to persistentMapOf(
                    "vertical-container" to persistentMapOf(
                        "padding-left" to "{m_65}",
                        "padding-right" to "{m_66}",
                        "padding-bottom" to "{m_67}"
                    )
                )
            ),
            "primaryCtaDisabled" to persistentMapOf(
                "true" to persistentMapOf(
                    "primary-jds_action_button" to persistentMapOf(
                        "state" to "disabled"
                    )
                )
            ),
            "secondaryCtaDisabled" to persistentMapOf(
                "true" to persistentMapOf(
                    "secondary-jds_action_button" to persistentMapOf(
                        "state" to "disabled"
                    )
                )
            ),
            "_hasCta" to persistentMapOf(
                "false" to persistentMapOf(
                    "button-container" to persistentMapOf(
                        "hidden" to true
                    )
                )
            ),
        ),
        combination = persistentListOf(
            persistentMapOf(
                "dialog" to persistentMapOf(
                    "false" to persistentMapOf(
                        "cancel-container" to persistentMapOf(
                            "hidden" to true
                        ),
                        "vertical-container" to persistentMapOf(
                            "padding-top" to "{m_68}"
                        )
                    )
                ),
                "acknowledgement" to persistentMapOf(
                    "false" to persistentMapOf(
                        "cancel-container" to persistentMapOf(
                            "hidden" to true
                        ),
                        "vertical-container" to persistentMapOf(
                            "padding-top" to "{m_69}"
                        )
                    )
                )
            )
        ),
        combinationConfig = persistentListOf(
            persistentListOf("kind", "isCloseable")
        ),
        api = persistentMapOf(
            "config" to persistentMapOf(
                "kind" to persistentMapOf(
                    "values" to persistentListOf("dialog", "acknowledgement", "informational", "custom"),
                ),
                "size" to persistentMapOf(
                    "values" to persistentListOf("medium", "small")
                ),
                "headerAlignment" to persistentMapOf(
                    "values" to persistentListOf("left", "right", "center"),
                ),
                "isCloseable" to persistentMapOf(
                    "values" to persistentListOf(true, false),
                ),
                "primaryCtaDisabled" to persistentMapOf(
                    "values" to persistentListOf(false, true),
                ),
                "secondaryCtaDisabled" to persistentMapOf(
                    "values" to persistentListOf(false, true),
                ),
                "_hasCta" to persistentMapOf(
                    "values" to persistentListOf(true, false),
                ),
            ),
            "data" to persistentMapOf(
                "header-jds_text" to persistentMapOf(
                    "text" to persistentMapOf("type" to "string", "name" to "header")
                ),
                "primary-jds_action_button" to persistentMapOf(
                    "label" to persistentMapOf("type" to "string", "name" to "primaryCTA")
                ),
                "secondary-jds_action_button" to persistentMapOf(
                    "label" to persistentMapOf("type" to "string", "name" to "secondaryCTA")
                ),
            ),
            "children" to persistentMapOf(
                "children-slot" to persistentMapOf(
                    "name" to "children",
                    "accepts" to persistentListOf("any"),
                    "max" to 1.0
                )
            ),
            "events" to persistentMapOf(
                "root-container" to persistentMapOf("onClick" to "onModalClick"),
                "cancel-jds_button" to persistentMapOf("onClick" to "onCancel"),
                "primary-jds_action_button" to persistentMapOf("onClick" to "onPrimaryClick"),
                "secondary-jds_action_button" to persistentMapOf("onClick" to "onSecondaryClick")
            ),
            "a11y" to persistentMapOf(
                "container" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "role" to persistentMapOf("value" to "dialog"),
                        "aria-label" to persistentMapOf("name" to "ariaLabel", "value" to "Modal Content"),
                        "aria-modal" to persistentMapOf("name" to "_ariaModal", "value" to "true")
                    )
                ),
                "cancel-jds_button" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "ariaLabel" to persistentMapOf(
                            "name" to "cancelButtonCtaAriaLabel",
                            "value" to "Close Modal"
                        )
                    )
                ),
                "header-jds_text" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "aria-label" to persistentMapOf(
                            "name" to "headerAriaLabel",
                            "prop" to "header"
                        )
                    )
                ),
                "primary-jds_action_button" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "ariaLabel" to "primaryCtaAriaLabel"
                    )
                ),
                "secondary-jds_action_button" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "ariaLabel" to "secondaryCtaAriaLabel"
                    )
                )
            )
        )
    )
}

/**
 * Returns the schema held by schemaLazy, so the first call builds it and every later call, from
 * any thread, gets the identical instance. The collections inside are persistent ones from
 * kotlinx.collections.immutable: their add and put operations return new collections and leave the
 * originals unchanged, so a caller deriving a changed schema does not alter the collections other
 * callers see. A caller that must avoid the build cost at a sensitive moment can call this once
 * beforehand.
 */
fun getSchema(): SdlToken {
    // A second thread reading value while the first build is still running waits for the lock
    // until that build finishes. After that, reads return the stored object directly.
    return schemaLazy.value
}
}
