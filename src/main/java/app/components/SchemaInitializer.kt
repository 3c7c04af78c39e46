package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.a_2

/**
 * Declared as a function object so it can be handed straight to lazy in ComponentSchema.kt. Each
 * call to invoke builds a whole new SdlToken tree from literals and takes no input, so repeated
 * calls give the same content. Callers that want the one shared instance go through schema or
 * getSchema rather than invoking this directly.
 */
object SchemaInitializer : () -> SdlToken {
    @Suppress("LongMethod")
    override fun invoke(): SdlToken =
        SdlToken(
            base =
                UiHierarchy(
                    id = "root-container",
                    children =
                        a_2.e(
                            UiHierarchy(id = "top-slot"),
                            UiHierarchy(
                                id = "main-container",
                                children =
                                    a_2.e(
                                        UiHierarchy(id = "prefix-slot"),
                                        UiHierarchy(
                                            id = "block-container",
                                            children =
                                                a_2.e(
                                                    UiHierarchy(id = "title-jds_text"),
                                                    UiHierarchy(
                                                        id = "caption-container",
                                                        children =
                                                            a_2.e(
                                                                UiHierarchy(
                                                                    id = "inner-caption-container",
                                                                    children = a_2.e(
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
                                                            a_2.e(
                                                                UiHierarchy(
                                                                    id = "inner-title-container",
                                                                    children = a_2.e(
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
                                                            a_2.e(
                                                                UiHierarchy(
                                                                    id = "inner-helper-container",
                                                                    children = a_2.e(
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
            styles =
                a_2.c(
                    "root-container" to
                        a_2.c(
                            "flex-direction" to "{l_0}",
                            "width" to "{l_1}",
                            "justify-content" to "{l_2}",
                            "align-items" to "{l_3}",
                            "gap" to "{l_4}",
                            "padding-top" to "{l_5}",
                            "padding-bottom" to "{l_6}",
                        ),
                    "main-container" to
                        a_2.c(
                            "flex-direction" to "{l_7}",
                            "width" to "{l_8}",
                            "gap" to "{l_9}",
                            "justify-content" to "{l_10}",
                            "align-items" to "{l_11}",
                        ),
                    "block-container" to
                        a_2.c(
                            "flex-direction" to "{l_12}",
                            "flex" to 1.0,
                            "gap" to "{l_13}",
                            "justify-content" to "{l_14}",
                            "align-items" to "{l_15}",
                        ),
                    "title-jds_text" to
                        a_2.c(
                            "appearance" to "body_s_bold",
                            "color" to "primary_grey_100",
                            "hidden" to true,
                        ),
                    "caption-container" to
                        a_2.c(
                            "flex-direction" to "{l_16}",
                            "width" to "{l_17}",
                            "justify-content" to "{l_18}",
                            "align-items" to "{l_19}",
                            "gap" to "{l_20}",
                        ),
                    "inner-caption-container" to
                        a_2.c(
                            "flex-direction" to "{l_21}",
                            "justify-content" to "{l_22}",
                            "align-items" to "{l_23}",
                            "gap" to "{l_24}",
                        ),
                    "title-container" to
                        a_2.c(
                            "flex-direction" to "{l_25}",
                            "width" to "{l_26}",
                            "justify-content" to "{l_27}",
                            "align-items" to "{l_28}",
                            "gap" to "{l_29}",
                        ),
                    "inner-title-container" to
                        a_2.c(
                            "flex-direction" to "{l_30}",
                            "justify-content" to "{l_31}",
                            "align-items" to "{l_32}",
                            "gap" to "{l_33}",
                        ),
                    "helper-container" to
                        a_2.c(
                            "flex-direction" to "{l_34}",
                            "width" to "{l_35}",
                            "justify-content" to "{l_36}",
                            "align-items" to "{l_37}",
                            "gap" to "{l_38}",
                        ),
                    "inner-helper-container" to
                        a_2.c(
                            "flex-direction" to "{l_39}",
                            "justify-content" to "{l_40}",
                            "align-items" to "{l_41}",
                            "gap" to "{l_42}",
                        ),
                ),
            variants =
                a_2.c(
                    "spacing" to a_2.c(
                        "small" to a_2.c(
                            "main-container" to a_2.c("gap" to "{l_43}"),
                            "root-container" to a_2.c("gap" to "{l_44}"),
                        ),
                    ),
                    "verticalAlignment" to a_2.c(
                        "top" to a_2.c("main-container" to a_2.c("align-items" to "{l_45}")),
                    ),
                    "_isTitleVisible" to a_2.c(
                        "true" to
                            a_2.c(
                                "title-jds_text" to a_2.c("hidden" to false),
                                "caption-container" to a_2.c("hidden" to true),
                                "title-container" to a_2.c("hidden" to true),
                            ),
                    ),
                ),
            tween = a_2.d(),
            animation = a_2.d(),
            metadata =
                a_2.c(
                    "children" to
                        a_2.c(
                            "top-slot" to
                                a_2.c(
                                    "name" to "top",
                                    "accepts" to a_2.e("any"),
                                    "max" to 1.0,
                                ),
                            "prefix-slot" to
                                a_2.c(
                                    "name" to "prefix",
                                    "accepts" to a_2.e("jds_icon", "jds_avatar", "jds_image"),
                                    "max" to 1.0,
                                ),
                            "suffix-slot" to
                                a_2.c(
                                    "name" to "suffix",
                                    "accepts" to a_2.e("jds_text", "jds_icon", "jds_button", "jds_link"),
                                    "max" to 1.0,
                                ),
                            "caption-block-text-slot" to
                                a_2.c(
                                    "name" to "captionBlockText",
                                    "accepts" to a_2.e("jds_text"),
                                    "max" to 1.0,
                                ),
                            "caption-block-helper-slot" to
                                a_2.c(
                                    "name" to "captionBlockHelper",
                                    "accepts" to a_2.e("jds_text", "jds_badge", "jds_tag"),
                                    "max" to 1.0,
                                ),
                            "caption-block-value-slot" to
                                a_2.c(
                                    "name" to "captionBlockValue",
                                    "accepts" to a_2.e("jds_text", "jds_badge", "jds_tag"),
                                    "max" to 1.0,
                                ),
                            "title-block-text-slot" to
                                a_2.c(
                                    "name" to "titleBlockText",
                                    "accepts" to a_2.e("jds_text"),
                                    "max" to 1.0,
                                ),
                            "title-block-helper-slot" to
                                a_2.c(
                                    "name" to "titleBlockHelper",
                                    "accepts" to a_2.e("jds_text", "jds_badge", "jds_tag"),
                                    "max" to 1.0,
                                ),
                            "title-block-value-slot" to
                                a_2.c(
                                    "name" to "titleBlockValue",
                                    "accepts" to a_2.e("jds_text", "jds_badge", "jds_tag"),
                                    "max" to 1.0,
                                ),
                            "helper-block-text-slot" to
                                a_2.c(
                                    "name" to "helperBlockText",
                                    "accepts" to a_2.e("jds_text"),
                                    "max" to 1.0,
                                ),
                            "helper-block-helper-slot" to
                                a_2.c(
                                    "name" to "helperBlockHelper",
                                    "accepts" to a_2.e("jds_text", "jds_badge", "jds_tag"),
                                    "max" to 1.0,
                                ),
                            "helper-block-value-slot" to
                                a_2.c(
                                    "name" to "helperBlockValue",
                                    "accepts" to a_2.e("jds_text", "jds_badge", "jds_tag"),
                                    "max" to 1.0,
                                ),
                            "children-slot" to
                                a_2.c(
                                    "name" to "children",
                                    "accepts" to a_2.e("any"),
                                    "max" to 1.0,
                                ),
                        ),
                    "config" to
                        a_2.c(
                            "spacing" to a_2.c("values" to a_2.e("medium", "small")),
                            "verticalAlignment" to a_2.c("values" to a_2.e("middle", "top")),
                            "_isTitleVisible" to a_2.c("values" to a_2.e(false, true)),
                        ),
                    "data" to
                        a_2.c(
                            "title-jds_text" to
                                a_2.c(
                                    "text" to a_2.c(
                                        "type" to "string",
                                        "name" to "title",
                                    ),
                                ),
                        ),
                    "events" to
                        a_2.c(
                            "root-container" to a_2.c("onClick" to "onClick"),
                            "prefix-slot" to a_2.c("onClick" to "onPrefixClick"),
                            "suffix-slot" to a_2.c("onClick" to "onSuffixClick"),
                        ),
                ),
        )
}
