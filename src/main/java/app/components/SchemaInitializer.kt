/*
 * Builds one immutable component description on each call. It holds a tree of node ids, base
 * styles for each node, style overrides chosen by option values, and an api section naming slots,
 * options, bound data and events. The tree ties the sections together: every key in the base,
 * variant, children, data and events maps is a node id from it, so renaming a node means renaming
 * it in each section. When reached through ComponentSchema, which passes this object straight to
 * lazy, the build runs once and the result is shared. Both combination lists are left empty.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * This function object has no fields, so it can be handed to lazy as the initializer without a
 * wrapping lambda, and calling it again builds a new tree with the same content. The tree nests
 * root-container over top-slot, main-container and children-slot. main-container holds
 * prefix-slot, block-container and suffix-slot. block-container holds the title text node and
 * three parallel groups (caption, title, helper). Each group is an inner container of a text slot
 * and a helper slot, followed by a value slot. Each of the 13 ids ending in -slot has an entry
 * under the api children map; the other ids are containers or the title text.
 */
object SchemaInitializer : () -> SdlToken {
    /**
     * Base styles give each container flex settings whose values are the strings {l_0} to {l_42},
     * each used once. There are also literals: block-container has flex 1.0, and the title text
     * has appearance, color and hidden true. Variants map an option, then a value, then a node id
     * to overrides. spacing small changes the root and main gaps ({l_44}, {l_43}), and
     * verticalAlignment top changes main align-items. _isTitleVisible "true" sets hidden false on
     * the title text and hidden true on caption-container and title-container. Config also lists
     * medium, middle and false, which have no override entries. Every slot sets max to 1.0. Text
     * slots accept only jds_text, while helper and value slots also accept jds_badge and jds_tag.
     */
    @Suppress("LongMethod")
    override fun invoke(): SdlToken =
        SdlToken(
            hierarchy = UiHierarchy(
                    id = "root-container",
                    children =
                        persistentListOf(
                            UiHierarchy(id = "top-slot"),
                            UiHierarchy(
                                id = "main-container",
                                children =
                                    persistentListOf(
                                        UiHierarchy(id = "prefix-slot"),
                                        UiHierarchy(
                                            id = "block-container",
                                            children =
                                                persistentListOf(
                                                    UiHierarchy(id = "title-jds_text"),
                                                    UiHierarchy(
                                                        id = "caption-container",
                                                        children =
                                                            persistentListOf(
                                                                UiHierarchy(
                                                                    id = "inner-caption-container",
                                                                    children = persistentListOf(
                                                                        UiHierarchy(id = "caption-block-text-slot"),
                                                                        UiHierarchy(id = "caption-block-helper-slot"),
                                                                    ),
                                                                ),
                                                                UiHierarchy(id = "caption-block-value-slot"),
                                                            ),
                                                    ),
                                                    UiHierarchy(
                                                        id = "title-container",
                                                        children =
                                                            persistentListOf(
                                                                UiHierarchy(
                                                                    id = "inner-title-container",
                                                                    children = persistentListOf(
                                                                        UiHierarchy(id = "title-block-text-slot"),
                                                                        UiHierarchy(id = "title-block-helper-slot"),
                                                                    ),
                                                                ),
                                                                UiHierarchy(id = "title-block-value-slot"),
                                                            ),
                                                    ),
                                                    UiHierarchy(
                                                        id = "helper-container",
                                                        children =
                                                            persistentListOf(
                                                                UiHierarchy(
                                                                    id = "inner-helper-container",
                                                                    children = persistentListOf(
                                                                        UiHierarchy(id = "helper-block-text-slot"),
                                                                        UiHierarchy(id = "helper-block-helper-slot"),
                                                                    ),
                                                                ),
                                                                UiHierarchy(id = "helper-block-value-slot"),
                                                            ),
                                                    ),
                                                ),
                                        ),
                                        UiHierarchy(id = "suffix-slot"),
                                    ),
                            ),
                            UiHierarchy(id = "children-slot"),
                        ),
                ),
            base = persistentMapOf(
                    "root-container" to
                        persistentMapOf(
                            "flex-direction" to "{l_0}",
                            "width" to "{l_1}",
                            "justify-content" to "{l_2}",
                            "align-items" to "{l_3}",
                            "gap" to "{l_4}",
                            "padding-top" to "{l_5}",
                            "padding-bottom" to "{l_6}",
                        ),
                    "main-container" to
                        persistentMapOf(
                            "flex-direction" to "{l_7}",
                            "width" to "{l_8}",
                            "gap" to "{l_9}",
                            "justify-content" to "{l_10}",
                            "align-items" to "{l_11}",
                        ),
                    "block-container" to
                        persistentMapOf(
                            "flex-direction" to "{l_12}",
                            "flex" to 1.0,
                            "gap" to "{l_13}",
                            "justify-content" to "{l_14}",
                            "align-items" to "{l_15}",
                        ),
                    "title-jds_text" to
                        persistentMapOf(
                            "appearance" to "body_s_bold",
                            "color" to "primary_grey_100",
                            "hidden" to true,
                        ),
                    "caption-container" to
                        persistentMapOf(
                            "flex-direction" to "{l_16}",
                            "width" to "{l_17}",
                            "justify-content" to "{l_18}",
                            "align-items" to "{l_19}",
                            "gap" to "{l_20}",
                        ),
                    "inner-caption-container" to
                        persistentMapOf(
                            "flex-direction" to "{l_21}",
                            "justify-content" to "{l_22}",
                            "align-items" to "{l_23}",
                            "gap" to "{l_24}",
                        ),
                    "title-container" to
                        persistentMapOf(
                            "flex-direction" to "{l_25}",
                            "width" to "{l_26}",
                            "justify-content" to "{l_27}",
                            "align-items" to "{l_28}",
                            "gap" to "{l_29}",
                        ),
                    "inner-title-container" to
                        persistentMapOf(
                            "flex-direction" to "{l_30}",
                            "justify-content" to "{l_31}",
                            "align-items" to "{l_32}",
                            "gap" to "{l_33}",
                        ),
                    "helper-container" to
                        persistentMapOf(
                            "flex-direction" to "{l_34}",
                            "width" to "{l_35}",
                            "justify-content" to "{l_36}",
                            "align-items" to "{l_37}",
                            "gap" to "{l_38}",
                        ),
                    "inner-helper-container" to
                        persistentMapOf(
                            "flex-direction" to "{l_39}",
                            "justify-content" to "{l_40}",
                            "align-items" to "{l_41}",
                            "gap" to "{l_42}",
                        ),
                ),
            variant = persistentMapOf(
                    "spacing" to persistentMapOf(
                        "small" to persistentMapOf(
                            "main-container" to persistentMapOf("gap" to "{l_43}"),
                            "root-container" to persistentMapOf("gap" to "{l_44}"),
                        ),
                    ),
                    "verticalAlignment" to persistentMapOf(
                        "top" to persistentMapOf("main-container" to persistentMapOf("align-items" to "{l_45}")),
                    ),
                    "_isTitleVisible" to persistentMapOf(
                        "true" to
                            persistentMapOf(
                                "title-jds_text" to persistentMapOf("hidden" to false),
                                "caption-container" to persistentMapOf("hidden" to true),
                                "title-container" to persistentMapOf("hidden" to true),
                            ),
                    ),
                ),
            combination = persistentListOf(),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                    "children" to
                        persistentMapOf(
                            "top-slot" to
                                persistentMapOf(
                                    "name" to "top",
                                    "accepts" to persistentListOf("any"),
                                    "max" to 1.0,
                                ),
                            "prefix-slot" to
                                persistentMapOf(
                                    "name" to "prefix",
                                    "accepts" to persistentListOf("jds_icon", "jds_avatar", "jds_image"),
                                    "max" to 1.0,
                                ),
                            "suffix-slot" to
                                persistentMapOf(
                                    "name" to "suffix",
                                    "accepts" to persistentListOf("jds_text", "jds_icon", "jds_button", "jds_link"),
                                    "max" to 1.0,
                                ),
                            "caption-block-text-slot" to
                                persistentMapOf(
                                    "name" to "captionBlockText",
                                    "accepts" to persistentListOf("jds_text"),
                                    "max" to 1.0,
                                ),
                            "caption-block-helper-slot" to
                                persistentMapOf(
                                    "name" to "captionBlockHelper",
                                    "accepts" to persistentListOf("jds_text", "jds_badge", "jds_tag"),
                                    "max" to 1.0,
                                ),
                            "caption-block-value-slot" to
                                persistentMapOf(
                                    "name" to "captionBlockValue",
                                    "accepts" to persistentListOf("jds_text", "jds_badge", "jds_tag"),
                                    "max" to 1.0,
                                ),
                            "title-block-text-slot" to
                                persistentMapOf(
                                    "name" to "titleBlockText",
                                    "accepts" to persistentListOf("jds_text"),
                                    "max" to 1.0,
                                ),
                            "title-block-helper-slot" to
                                persistentMapOf(
                                    "name" to "titleBlockHelper",
                                    "accepts" to persistentListOf("jds_text", "jds_badge", "jds_tag"),
                                    "max" to 1.0,
                                ),
                            "title-block-value-slot" to
                                persistentMapOf(
                                    "name" to "titleBlockValue",
                                    "accepts" to persistentListOf("jds_text", "jds_badge", "jds_tag"),
                                    "max" to 1.0,
                                ),
                            "helper-block-text-slot" to
                                persistentMapOf(
                                    "name" to "helperBlockText",
                                    "accepts" to persistentListOf("jds_text"),
                                    "max" to 1.0,
                                ),
                            "helper-block-helper-slot" to
                                persistentMapOf(
                                    "name" to "helperBlockHelper",
                                    "accepts" to persistentListOf("jds_text", "jds_badge", "jds_tag"),
                                    "max" to 1.0,
                                ),
                            "helper-block-value-slot" to
                                persistentMapOf(
                                    "name" to "helperBlockValue",
                                    "accepts" to persistentListOf("jds_text", "jds_badge", "jds_tag"),
                                    "max" to 1.0,
                                ),
                            "children-slot" to
                                persistentMapOf(
                                    "name" to "children",
                                    "accepts" to persistentListOf("any"),
                                    "max" to 1.0,
                                ),
                        ),
                    "config" to
                        persistentMapOf(
                            "spacing" to persistentMapOf("values" to persistentListOf("medium", "small")),
                            "verticalAlignment" to persistentMapOf("values" to persistentListOf("middle", "top")),
                            "_isTitleVisible" to persistentMapOf("values" to persistentListOf(false, true)),
                        ),
                    "data" to
                        persistentMapOf(
                            "title-jds_text" to
                                persistentMapOf(
                                    "text" to persistentMapOf(
                                        "type" to "string",
                                        "name" to "title",
                                    ),
                                ),
                        ),
                    "events" to
                        persistentMapOf(
                            "root-container" to persistentMapOf("onClick" to "onClick"),
                            "prefix-slot" to persistentMapOf("onClick" to "onPrefixClick"),
                            "suffix-slot" to persistentMapOf("onClick" to "onSuffixClick"),
                        ),
                ),
        )
}
