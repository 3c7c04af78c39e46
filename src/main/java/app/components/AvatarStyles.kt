/*
 * Declares, as one immutable value built on first use, the style table for an avatar made of a
 * container node holding image, text and icon nodes. Base maps give each node its default
 * properties. Variant maps hold overrides for each value of the size, disabled, isClickable and
 * kind settings. The combination block holds hover and focus overrides nested first by isClickable
 * and then by kind, the same order listed in combinationConfig. The api block lists the data
 * slots, the allowed config values, the click event on the container and its aria label. The only
 * public member is styles, which hands back the shared SdlToken.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Being a Kotlin object, it has one instance per process, so every caller of styles sees the same
 * table. Strings in braces such as {a_0} are stored as plain text, and nothing in this object
 * substitutes them; names like body_s, primary_50 or ic_profile and the literal 56.0 for
 * xtra-large are set directly. The size config offers medium, but variant has no medium entry, so
 * medium adds no overrides and keeps the base width {a_0}, height {a_1} and large icon. Each of
 * the other five sizes sets its own container width and height, text appearance and icon size.
 */
object AvatarStyles {

    /**
     * Wraps the construction in lazy with its default synchronized mode, so the maps are allocated
     * only when styles is first read, and the block still runs once even if several threads read
     * it at the same moment. Every map and list inside is a persistent immutable collection, so no
     * caller can change the shared value through it.
     */
    private val lazyStyles = lazy {
        // By default container and jds_icon are shown while jds_image and jds_text are hidden, and
        // kind icon depends on this, since kind has entries only for image and initials. For
        // example, kind image shows jds_image and hides the other two children, while kind
        // initials shows jds_text and also sets the container background to {a_19}. disabled true
        // and isClickable false both put disabled true on the container, and only the first also
        // changes opacity. The combination block has only a "true" branch for isClickable, so a
        // non-clickable avatar gets no hover or focus entries.
        SdlToken(
            hierarchy = UiHierarchy(
                "container",
                persistentListOf(
                    UiHierarchy("jds_image"),
                    UiHierarchy("jds_text"),
                    UiHierarchy("jds_icon"),
                )
            ),
            base = persistentMapOf(
                "container" to
                  persistentMapOf(
                    "hidden" to false,
                    "opacity" to "{a_17}",
                    "width" to "{a_0}",
                    "height" to "{a_1}",
                    "display" to "flex",
                    "flex-direction" to "{a_2}",
                    "justify-content" to "{a_3}",
                    "align-items" to "{a_4}",
                    "background-color" to "{a_5}",
                    "border-radius" to "{a_6}",
                    "border-width" to "{a_7}",
                    "border-color" to "{a_8}",
                  ),
                "jds_image" to
                  persistentMapOf(
                    "hidden" to true,
                    "aspectRatio" to "round",
                  ),
                "jds_text" to
                  persistentMapOf(
                    "hidden" to true,
                    "appearance" to "body_s",
                    "color" to "sparkle_60",
                  ),
                "jds_icon" to
                  persistentMapOf(
                    "hidden" to false,
                    "size" to "large",
                    "color" to "primary_50",
                    "ic" to "ic_profile",
                  ),
              ),
            variant = persistentMapOf(
                "size" to
                  persistentMapOf(
                    "xtra-small" to
                      persistentMapOf(
                        "container" to
                          persistentMapOf(
                            "width" to "{a_9}",
                            "height" to "{a_10}",
                          ),
                        "jds_text" to persistentMapOf("appearance" to "body_xxs"),
                        "jds_icon" to persistentMapOf("size" to "small"),
                      ),
                    "small" to
                      persistentMapOf(
                        "container" to
                          persistentMapOf(
                            "width" to "{a_11}",
                            "height" to "{a_12}",
                          ),
                        "jds_text" to persistentMapOf("appearance" to "body_xxs"),
                        "jds_icon" to persistentMapOf("size" to "medium"),
                      ),
                    "large" to
                      persistentMapOf(
                        "container" to
                          persistentMapOf(
                            "width" to "{a_13}",
                            "height" to "{a_14}",
                          ),
                        "jds_text" to persistentMapOf("appearance" to "body_m"),
                        "jds_icon" to persistentMapOf("size" to "xtra-large"),
                      ),
                    "xtra-large" to
                      persistentMapOf(
                        "container" to persistentMapOf("width" to 56.0, "height" to 56.0),
                        "jds_text" to persistentMapOf("appearance" to "body_m"),
                        "jds_icon" to persistentMapOf("size" to "xtra-xtra-large"),
                      ),
                    "xtra-xtra-large" to
                      persistentMapOf(
                        "container" to
                          persistentMapOf(
                            "width" to "{a_15}",
                            "height" to "{a_16}",
                          ),
                        "jds_text" to persistentMapOf("appearance" to "body_l"),
                        "jds_icon" to persistentMapOf("size" to "xtra-xtra-large"),
                      ),
                  ),
                "disabled" to
                  persistentMapOf(
                    "true" to
                      persistentMapOf(
                        "container" to
                          persistentMapOf(
                            "disabled" to true,
                            "opacity" to "{a_18}",
                          )
                      )
                  ),
                "isClickable" to
                  persistentMapOf(
                    "false" to
                      persistentMapOf("container" to persistentMapOf("disabled" to true))
                  ),
                "kind" to
                  persistentMapOf(
                    "image" to
                      persistentMapOf(
                        "jds_image" to persistentMapOf("hidden" to false),
                        "jds_icon" to persistentMapOf("hidden" to true),
                        "jds_text" to persistentMapOf("hidden" to true),
                      ),
                    "initials" to
                      persistentMapOf(
                        "container" to
                          persistentMapOf("background-color" to "{a_19}"),
                        "jds_image" to persistentMapOf("hidden" to true),
                        "jds_icon" to persistentMapOf("hidden" to true),
                        "jds_text" to persistentMapOf("hidden" to false),
                      ),
                  ),
              ),
            combination = persistentListOf(
                persistentMapOf(
                  "true" to
                    persistentMapOf(
                      "icon" to
                        persistentMapOf(
                          "container" to
                            persistentMapOf(
                              "behavior" to
                                persistentMapOf(
                                  "focus" to persistentMapOf("border-width" to "{a_20}")
                                )
                            ),
                          "jds_icon" to
                            persistentMapOf(
                              "behavior" to
                                persistentMapOf(
                                  "hover" to persistentMapOf("color" to "primary_60"),
                                  "focus" to persistentMapOf("color" to "primary_60"),
                                )
                            ),
                        ),
                      "initials" to
                        persistentMapOf(
                          "container" to
                            persistentMapOf(
                              "behavior" to
                                persistentMapOf(
                                  "hover" to persistentMapOf("background-color" to "{a_21}"),
                                  "focus" to
                                    persistentMapOf(
                                      "border-width" to "{a_22}",
                                      "background-color" to "{a_23}",
                                    ),
                                )
                            ),
                          "jds_text" to
                            persistentMapOf(
                              "behavior" to
                                persistentMapOf(
                                  "hover" to persistentMapOf("color" to "sparkle_70"),
                                  "focus" to persistentMapOf("color" to "sparkle_70"),
                                )
                            ),
                        ),
                      "image" to
                        persistentMapOf(
                          "container" to
                            persistentMapOf(
                              "behavior" to
                                persistentMapOf(
                                  "hover" to persistentMapOf("opacity" to "{a_24}"),
                                  "focus" to
                                    persistentMapOf(
                                      "border-width" to "{a_25}",
                                      "opacity" to "{a_26}",
                                    ),
                                )
                            )
                        ),
                    )
                )
              ),
            combinationConfig = persistentListOf(
              persistentListOf("isClickable", "kind"),
            ),
            api = persistentMapOf(
                "data" to
                  persistentMapOf(
                    "jds_text" to
                      persistentMapOf("text" to persistentMapOf("type" to "string", "name" to "initials")),
                    "jds_image" to
                      persistentMapOf("src" to persistentMapOf("type" to "image", "name" to "image")),
                  ),
                "config" to
                  persistentMapOf(
                    "size" to
                      persistentMapOf(
                        "values" to
                          persistentListOf("medium", "xtra-small", "small", "large", "xtra-large", "xtra-xtra-large")
                      ),
                    "kind" to
                      persistentMapOf("values" to persistentListOf("icon", "initials", "image")),
                    "disabled" to persistentMapOf("values" to persistentListOf(false, true)),
                  ),
                "events" to
                  persistentMapOf(
                    "container" to persistentMapOf("onClick" to "onClick")
                  ),
                "a11y" to
                  persistentMapOf(
                    "container" to
                      persistentMapOf(
                        "properties" to
                          persistentMapOf(
                            "aria-label" to
                              persistentMapOf("name" to "ariaLabel", "value" to "avatar")
                          )
                      )
                  ),
              ),
        )
    }

    /**
     * Returns the lazily built token. The first read runs the block above, and each later read
     * returns that same instance without rebuilding it. The result is one value for the whole
     * process, so callers should treat it as shared and read-only.
     */
    val styles: SdlToken
        get() = lazyStyles.value
}
