/*
 * Describes an avatar component as immutable data rather than code. It is a container holding an
 * image, a text and an icon element, with base style maps keyed by those element ids. Variant
 * overrides are selected by size, disabled and kind. An API map names the bound data, the config
 * values, the click event and the accessibility label. Nothing here computes anything: the whole
 * SdlToken is built once, on the first read of definition, and handed to whatever reads it. Style
 * values in braces are kept as literal strings in this object.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Singleton holder, so every reader of definition gets the same SdlToken instance. The element ids
 * 'container', 'jds_image', 'jds_text' and 'icon' are plain string keys in base, variant and api,
 * and must match the ids in the hierarchy. Within this object those strings are the only link
 * between the tree and its styles, so renaming one means renaming it everywhere below.
 */
object Avatar2 {
  /**
   * Kotlin's lazy delays construction until first access and, in its default synchronized mode,
   * runs the initializer only once, even under concurrent reads. The persistent collections cannot
   * be changed in place, so the shared value stays as built. Each nested 'behavior' map groups
   * overrides under a state name, 'hover' or 'active'. For example, the icon's color switches to a
   * different brace token on hover and another on active.
   */
  val definition: SdlToken by lazy {
    // Variant maps nest config name, then value, then element id, then property. For example, size
    // 'large' sets the container width and height, the text appearance to body_s_bold and the icon
    // size. The config lists offer size 'medium' and kind 'icon', and neither has a variant entry,
    // so only base entries are defined for them. Base already shows the icon and hides the image
    // and text, while 'initials' and 'image' each flip those hidden flags. The disabled override
    // touches only the container, setting a disabled flag and a new opacity.
    SdlToken(
      hierarchy = UiHierarchy(
        id = "container",
        children = persistentListOf(
          UiHierarchy(id = "jds_image"),
          UiHierarchy(id = "jds_text"),
          UiHierarchy(id = "icon"),
        ),
      ),
      base = persistentMapOf(
        "container" to persistentMapOf(
          "hidden" to false,
          "opacity" to "{a_9}",
          "width" to "{a_0}",
          "height" to "{a_1}",
          "flex-direction" to "{a_2}",
          "justify-content" to "{a_3}",
          "align-items" to "{a_4}",
          "background-color" to "{a_5}",
          "border-radius" to "{a_6}",
          "behavior" to persistentMapOf(
            "active" to persistentMapOf(
              "background-color" to "{a_10}",
            ),
          ),
        ),
        "jds_image" to persistentMapOf(
          "hidden" to true,
          "aspectRatio" to "round",
        ),
        "jds_text" to persistentMapOf(
          "hidden" to true,
          "appearance" to "body_s_bold",
          "color" to "primary_70",
          "behavior" to persistentMapOf(
            "hover" to persistentMapOf(
              "color" to "primary_50",
            ),
          ),
        ),
        "icon" to persistentMapOf(
          "hidden" to false,
          "size" to "{a_12}",
          "color" to "{a_13}",
          "value" to "ic_profile",
          "behavior" to persistentMapOf(
            "hover" to persistentMapOf(
              "color" to "{a_14}",
            ),
            "active" to persistentMapOf(
              "color" to "{a_15}",
            ),
          ),
        ),
      ),
      variant = persistentMapOf(
        "size" to persistentMapOf(
          "xtra-small" to persistentMapOf(
            "container" to persistentMapOf(
              "width" to "{a_16}",
              "height" to "{a_17}",
            ),
            "jds_text" to persistentMapOf(
              "appearance" to "body_xxs_bold",
            ),
            "icon" to persistentMapOf(
              "size" to "{a_26}",
            ),
          ),
          "small" to persistentMapOf(
            "container" to persistentMapOf(
              "width" to "{a_18}",
              "height" to "{a_19}",
            ),
            "jds_text" to persistentMapOf(
              "appearance" to "body_xxs_bold",
            ),
            "icon" to persistentMapOf(
              "size" to "{a_27}",
            ),
          ),
          "large" to persistentMapOf(
            "container" to persistentMapOf(
              "width" to "{a_20}",
              "height" to "{a_21}",
            ),
            "jds_text" to persistentMapOf(
              "appearance" to "body_s_bold",
            ),
            "icon" to persistentMapOf(
              "size" to "{a_28}",
            ),
          ),
          "xtra-large" to persistentMapOf(
            "container" to persistentMapOf(
              "width" to "{a_22}",
              "height" to "{a_23}",
            ),
            "jds_text" to persistentMapOf(
              "appearance" to "body_m_bold",
            ),
            "icon" to persistentMapOf(
              "size" to "{a_29}",
            ),
          ),
          "xtra-xtra-large" to persistentMapOf(
            "container" to persistentMapOf(
              "width" to "{a_24}",
              "height" to "{a_25}",
            ),
            "jds_text" to persistentMapOf(
              "appearance" to "body_l_bold",
            ),
            "icon" to persistentMapOf(
              "size" to "{a_30}",
            ),
          ),
        ),
        "disabled" to persistentMapOf(
          "true" to persistentMapOf(
            "container" to persistentMapOf(
              "disabled" to true,
              "opacity" to "{a_31}",
            ),
          ),
        ),
        "kind" to persistentMapOf(
          "initials" to persistentMapOf(
            "jds_image" to persistentMapOf(
              "hidden" to true,
            ),
            "icon" to persistentMapOf(
              "hidden" to true,
            ),
            "jds_text" to persistentMapOf(
              "hidden" to false,
            ),
          ),
          "image" to persistentMapOf(
            "container" to persistentMapOf(
              "behavior" to persistentMapOf(
                "hover" to persistentMapOf(
                  "background-color" to "{a_34}",
                ),
                "active" to persistentMapOf(
                  "background-color" to "{a_36}",
                ),
              ),
            ),
            "jds_image" to persistentMapOf(
              "hidden" to false,
              "behavior" to persistentMapOf(
                "hover" to persistentMapOf(
                  "opacity" to "{a_33}",
                ),
                "active" to persistentMapOf(
                  "opacity" to "{a_35}",
                ),
              ),
            ),
            "icon" to persistentMapOf(
              "hidden" to true,
            ),
            "jds_text" to persistentMapOf(
              "hidden" to true,
            ),
          ),
        ),
      ),
      combination = persistentListOf(persistentMapOf()),
      combinationConfig = persistentListOf(),
      api = persistentMapOf(
        "data" to persistentMapOf(
          "jds_text" to persistentMapOf(
            "text" to persistentMapOf(
              "type" to "string",
              "name" to "initials",
            ),
          ),
          "jds_image" to persistentMapOf(
            "src" to persistentMapOf(
              "type" to "image",
              "name" to "image",
            ),
          ),
        ),
        "config" to persistentMapOf(
          "size" to persistentMapOf(
            "values" to persistentListOf(
              "medium",
              "xtra-small",
              "small",
              "large",
              "xtra-large",
              "xtra-xtra-large",
            ),
          ),
          "kind" to persistentMapOf(
            "values" to persistentListOf(
              "icon",
              "initials",
              "image",
            ),
          ),
          "disabled" to persistentMapOf(
            "values" to persistentListOf(
              false,
              true,
            ),
          ),
        ),
        "events" to persistentMapOf(
          "container" to persistentMapOf(
            "onClick" to "onClick",
          ),
        ),
        "a11y" to persistentMapOf(
          "container" to persistentMapOf(
            "properties" to persistentMapOf(
              "aria-label" to persistentMapOf(
                "name" to "ariaLabel",
                "value" to "Avatar",
              ),
            ),
          ),
        ),
      ),
    )
  }
}
