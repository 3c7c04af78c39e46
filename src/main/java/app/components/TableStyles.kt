/*
 * Builds once, on first use, the style table for a table cell or header made of a container with a
 * single jds_text child. Base sets the container padding and colors, a 1.0 bottom border, and
 * limits the text to one line. Variants change the padding for condensed density and add a right
 * border when columnDivider is true. The combination block keys its overrides by type first and
 * background second, the order given in combinationConfig. The api block names the label text
 * slot, the four config settings and a role property for accessibility.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * As a Kotlin object it exists once, so all readers share one table. Density offers relaxed and
 * condensed, but only condensed has a variant entry, so relaxed keeps the base padding {t_4} to
 * {t_7}. Brace strings like {t_0} are stored as text and are not resolved here.
 */
object TableStyles {

    /**
     * lazy uses its default synchronized mode, so the block runs once even when the first reads
     * happen at the same time, and the persistent collections it builds cannot be modified
     * afterwards.
     */
    private val lazyStyles = lazy {
        // In the combination, header has both background branches. True gives a colored header
        // with heading_xxs text in primary_inverse. False keeps the base background but still uses
        // heading_xxs and sets its own bottom border width {t_20}. Cell has only a true branch, so
        // a plain cell with background false adds nothing beyond base and variants.
        SdlToken(
            hierarchy = UiHierarchy(
                "container",
                persistentListOf(UiHierarchy("jds_text"))
            ),
            base = persistentMapOf(
                "container" to
                  persistentMapOf(
                    "flex-direction" to "{t_0}",
                    "justify-content" to "{t_1}",
                    "align-items" to "{t_2}",
                    "background-color" to "{t_3}",
                    "padding-left" to "{t_4}",
                    "padding-right" to "{t_5}",
                    "padding-top" to "{t_6}",
                    "padding-bottom" to "{t_7}",
                    "border-color" to "{t_8}",
                    "border-bottom-width" to 1.0,
                    "width" to "{t_9}",
                  ),
                "jds_text" to
                  persistentMapOf(
                    "appearance" to "body_s",
                    "color" to "primary_grey_100",
                    "maxLines" to 1.0,
                  ),
              ),
            variant = persistentMapOf(
                "density" to
                  persistentMapOf(
                    "condensed" to
                      persistentMapOf(
                        "container" to
                          persistentMapOf(
                            "padding-left" to "{t_10}",
                            "padding-right" to "{t_11}",
                            "padding-top" to "{t_12}",
                            "padding-bottom" to "{t_13}",
                          )
                      )
                  ),
                "columnDivider" to
                  persistentMapOf(
                    "true" to
                      persistentMapOf(
                        "container" to
                          persistentMapOf(
                            "border-color" to "{t_14}",
                            "border-right-width" to "{t_15}",
                          )
                      )
                  ),
              ),
            combination = persistentListOf(
                persistentMapOf(
                  "header" to
                    persistentMapOf(
                      "true" to
                        persistentMapOf(
                          "container" to
                            persistentMapOf(
                              "background-color" to "{t_16}",
                              "border-color" to "{t_17}",
                              "border-bottom-width" to "{t_19}",
                            ),
                          "jds_text" to
                            persistentMapOf(
                              "appearance" to "heading_xxs",
                              "color" to "primary_inverse",
                            ),
                        ),
                      "false" to
                        persistentMapOf(
                          "container" to persistentMapOf("border-bottom-width" to "{t_20}"),
                          "jds_text" to persistentMapOf("appearance" to "heading_xxs"),
                        ),
                    ),
                  "cell" to
                    persistentMapOf(
                      "true" to
                        persistentMapOf(
                          "container" to
                            persistentMapOf(
                              "background-color" to "{t_18}",
                              "border-bottom-width" to "{t_21}",
                            )
                        )
                    ),
                )
              ),
            combinationConfig = persistentListOf(
                persistentListOf("type", "background")
              ),
            api = persistentMapOf(
                "data" to
                  persistentMapOf(
                    "jds_text" to
                      persistentMapOf("text" to persistentMapOf("type" to "string", "name" to "label"))
                  ),
                "config" to
                  persistentMapOf(
                    "type" to persistentMapOf("values" to persistentListOf("cell", "header")),
                    "density" to persistentMapOf("values" to persistentListOf("relaxed", "condensed")),
                    "background" to persistentMapOf("values" to persistentListOf(false, true)),
                    "columnDivider" to persistentMapOf("values" to persistentListOf(false, true)),
                  ),
                "a11y" to
                  persistentMapOf(
                    "container" to
                      persistentMapOf("properties" to persistentMapOf("role" to persistentMapOf("name" to "_role")))
                  ),
              ),
        )
    }

    /**
     * Returns the same instance on every read after the first read builds it.
     */
    val styles: SdlToken
        get() = lazyStyles.value
}
