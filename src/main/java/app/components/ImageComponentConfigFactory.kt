/*
 * Builds one SdlToken that describes an image component as data. A node tree puts image, lottie,
 * icon and provider-slot under a container, plus a skeleton-container that holds a skeleton-slot.
 * Base styles are set per node id, variant maps overlay styles by property value, and combination
 * maps overlay styles keyed by pairs of properties named in combinationConfig. The api section
 * lists each property's allowed values, the data bindings, the image events, the child slots and
 * the accessibility attributes. Placeholder strings of the form "{i_n}" are stored as written, and
 * nothing here resolves them.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Implements the function type () -> SdlToken, so the object itself can be passed to lazy(), as
 * ImageComponentConfig does. Through that lazy holder the token is built once, but calling invoke
 * directly builds a new token on every call.
 */
object ImageComponentConfigFactory : () -> SdlToken {
    /**
     * Each call allocates a full new tree of persistent lists and maps. Values of different types
     * share maps: strings, Booleans such as "hidden", and Doubles such as "z-index" and the slot
     * "max" of 1.0. A property value with no variant entry leaves the base style untouched:
     * contentScale has no "cover" entry because base already sets object-fit "cover", imageFocus
     * has no "center", _state has no "loaded" and _isLottieVisible has no "false". For example,
     * _isLottieVisible "true" shows lottie and hides image, icon and skeleton-container, while
     * _state "empty" shows the icon with "ic_image" and "error" shows it with the base
     * "ic_broken_image".
     */
    override fun invoke(): SdlToken {
        // The single combination map is keyed first by an aspectRatio value and then by the
        // roundedCorner value as the strings "true" or "false", in the order given in
        // combinationConfig. The api, by contrast, lists roundedCorner as the Booleans true and
        // false. Worked case: aspectRatio "horizontal_4_3" with roundedCorner false sets container
        // and image border-radius "0", image aspect-ratio "{i_25}" and skeleton aspect-ratio
        // "{i_26}". "round" sets border-radius "1000" for both roundedCorner values. "square" has
        // only a "false" entry, so square with true keeps the base radius "{i_6}" and "{i_8}".
        return SdlToken(
          hierarchy = UiHierarchy(
            id = "container",
            children = persistentListOf(
              UiHierarchy(
                id = "image"
              ),
              UiHierarchy(
                id = "lottie"
              ),
              UiHierarchy(
                id = "icon"
              ),
              UiHierarchy(
                id = "provider-slot"
              ),
              UiHierarchy(
                id = "skeleton-container",
                children = persistentListOf(
                  UiHierarchy(
                    id = "skeleton-slot"
                  )
                )
              )
            )
          ),
          base = persistentMapOf(
            "container" to persistentMapOf(
              "background-color" to "{i_0}",
              "flex-direction" to "{i_1}",
              "justify-content" to "{i_2}",
              "align-items" to "{i_3}",
              "width" to "{i_4}",
              "height" to "{i_5}",
              "border-radius" to "{i_6}",
              "overflow" to "hidden"
            ),
            "image" to persistentMapOf(
              "hidden" to false,
              "width" to "{i_9}",
              "object-position" to "center",
              "object-fit" to "cover",
              "aspect-ratio" to "{i_7}",
              "border-radius" to "{i_8}",
              "z-index" to 0.0
            ),
            "lottie" to persistentMapOf(
              "hidden" to true,
              "size" to "{i_10}",
              "repeat" to true
            ),
            "icon" to persistentMapOf(
              "hidden" to true,
              "value" to "ic_broken_image",
              "size" to "{i_11}",
              "color" to "{i_12}",
              "z-index" to 1.0
            ),
            "provider-slot" to persistentMapOf(
              "hidden" to true,
              "width" to "{i_13}"
            ),
            "skeleton-container" to persistentMapOf(
              "hidden" to true,
              "z-index" to 1.0,
              "aspect-ratio" to "{i_14}",
              "width" to "{i_15}"
            ),
            "skeleton-slot" to persistentMapOf(
              "size" to "{i_16}"
            )
          ),
          variant = persistentMapOf(
            "contentScale" to persistentMapOf(
              "contain" to persistentMapOf(
                "image" to persistentMapOf(
                  "object-fit" to "contain"
                )
              ),
              "fill" to persistentMapOf(
                "image" to persistentMapOf(
                  "object-fit" to "fill"
                )
              ),
              "fit" to persistentMapOf(
                "image" to persistentMapOf(
                  "object-fit" to "fit"
                )
              ),
              "fill_height" to persistentMapOf(
                "image" to persistentMapOf(
                  "object-fit" to "fill_height"
                )
              ),
              "fill_width" to persistentMapOf(
                "image" to persistentMapOf(
                  "object-fit" to "fill_width"
                )
              ),
              "none" to persistentMapOf(
                "image" to persistentMapOf(
                  "object-fit" to "none"
                )
              )
            ),
            "imageFocus" to persistentMapOf(
              "left" to persistentMapOf(
                "image" to persistentMapOf(
                  "object-position" to "left"
                )
              ),
              "right" to persistentMapOf(
                "image" to persistentMapOf(
                  "object-position" to "right"
                )
              ),
              "top" to persistentMapOf(
                "image" to persistentMapOf(
                  "object-position" to "top"
                )
              ),
              "bottom" to persistentMapOf(
                "image" to persistentMapOf(
                  "object-position" to "bottom"
                )
              )
            ),
            "_state" to persistentMapOf(
              "loading" to persistentMapOf(
                "container" to persistentMapOf(
                  "background-color" to "{i_17}"
                ),
                "image" to persistentMapOf("opacity" to "{i_18}"),
                "skeleton-container" to persistentMapOf("hidden" to false)
              ),
              "empty" to persistentMapOf(
                "container" to persistentMapOf(
                  "background-color" to "{i_19}"
                ),
                "image" to persistentMapOf("opacity" to "{i_20}"),
                "icon" to persistentMapOf(
                  "hidden" to false,
                  "value" to "ic_image"
                )
              ),
              "error" to persistentMapOf(
                "container" to persistentMapOf(
                  "background-color" to "{i_21}"
                ),
                "image" to persistentMapOf("opacity" to "{i_22}"),
                "icon" to persistentMapOf("hidden" to false)
              )
            ),
            "_isLottieVisible" to persistentMapOf(
              "true" to persistentMapOf(
                "lottie" to persistentMapOf("hidden" to false),
                "image" to persistentMapOf("hidden" to true),
                "icon" to persistentMapOf("hidden" to true),
                "skeleton-container" to persistentMapOf("hidden" to true)
              )
            )
          ),
          combination = persistentListOf(
            persistentMapOf(
              "round" to persistentMapOf(
                "true" to persistentMapOf(
                  "container" to persistentMapOf(
                    "border-radius" to "1000"
                  ),
                  "image" to persistentMapOf("border-radius" to "1000")
                ),
                "false" to persistentMapOf(
                  "container" to persistentMapOf(
                    "border-radius" to "1000"
                  ),
                  "image" to persistentMapOf("border-radius" to "1000")
                )
              ),
              "square" to persistentMapOf(
                "false" to persistentMapOf(
                  "container" to persistentMapOf(
                    "border-radius" to "0"
                  ),
                  "image" to persistentMapOf("border-radius" to "0")
                )
              ),
              "horizontal_4_3" to persistentMapOf(
                "true" to persistentMapOf(
                  "image" to persistentMapOf(
                    "aspect-ratio" to "{i_23}"
                  ),
                  "skeleton-container" to persistentMapOf(
                    "aspect-ratio" to "{i_24}"
                  )
                ),
                "false" to persistentMapOf(
                  "container" to persistentMapOf(
                    "border-radius" to "0"
                  ),
                  "image" to persistentMapOf(
                    "border-radius" to "0",
                    "aspect-ratio" to "{i_25}"
                  ),
                  "skeleton-container" to persistentMapOf(
                    "aspect-ratio" to "{i_26}"
                  )
                )
              ),
              "horizontal_5_4" to persistentMapOf(
                "true" to persistentMapOf(
                  "image" to persistentMapOf(
                    "aspect-ratio" to "{i_27}"
                  ),
                  "skeleton-container" to persistentMapOf(
                    "aspect-ratio" to "{i_28}"
                  )
                ),
                "false" to persistentMapOf(
                  "container" to persistentMapOf(
                    "border-radius" to "0"
                  ),
                  "image" to persistentMapOf(
                    "border-radius" to "0",
                    "aspect-ratio" to "{i_29}"
                  ),
                  "skeleton-container" to persistentMapOf(
                    "aspect-ratio" to "{i_30}"
                  )
                )
              ),
              "horizontal_16_9" to persistentMapOf(
                "true" to persistentMapOf(
                  "image" to persistentMapOf(
                    "aspect-ratio" to "{i_31}"
                  ),
                  "skeleton-container" to persistentMapOf(
                    "aspect-ratio" to "{i_32}"
                  )
                ),
                "false" to persistentMapOf(
                  "container" to persistentMapOf(
                    "border-radius" to "0"
                  ),
                  "image" to persistentMapOf(
                    "border-radius" to "0",
                    "aspect-ratio" to "{i_33}"
                  ),
                  "skeleton-container" to persistentMapOf(
                    "aspect-ratio" to "{i_34}"
                  )
                )
              ),
              "vertical_4_5" to persistentMapOf(
                "true" to persistentMapOf(
                  "image" to persistentMapOf(
                    "aspect-ratio" to "{i_35}"
                  ),
                  "skeleton-container" to persistentMapOf(
                    "aspect-ratio" to "{i_36}"
                  )
                ),
                "false" to persistentMapOf(
                  "container" to persistentMapOf(
                    "border-radius" to "0"
                  ),
                  "image" to persistentMapOf(
                    "border-radius" to "0",
                    "aspect-ratio" to "{i_37}"
                  ),
                  "skeleton-container" to persistentMapOf(
                    "aspect-ratio" to "{i_38}"
                  )
                )
              ),
              "vertical_3_4" to persistentMapOf(
                "true" to persistentMapOf(
                  "image" to persistentMapOf(
                    "aspect-ratio" to "{i_39}"
                  ),
                  "skeleton-container" to persistentMapOf(
                    "aspect-ratio" to "{i_40}"
                  )
                ),
                "false" to persistentMapOf(
                  "container" to persistentMapOf(
                    "border-radius" to "0"
                  ),
                  "image" to persistentMapOf(
                    "border-radius" to "0",
                    "aspect-ratio" to "{i_41}"
                  ),
                  "skeleton-container" to persistentMapOf(
                    "aspect-ratio" to "{i_42}"
                  )
                )
              ),
              "vertical_9_16" to persistentMapOf(
                "true" to persistentMapOf(
                  "image" to persistentMapOf(
                    "aspect-ratio" to "{i_43}"
                  ),
                  "skeleton-container" to persistentMapOf(
                    "aspect-ratio" to "{i_44}"
                  )
                ),
                "false" to persistentMapOf(
                  "container" to persistentMapOf(
                    "border-radius" to "0"
                  ),
                  "image" to persistentMapOf(
                    "border-radius" to "0",
                    "aspect-ratio" to "{i_45}"
                  ),
                  "skeleton-container" to persistentMapOf(
                    "aspect-ratio" to "{i_46}"
                  )
                )
              ),
              "horizontal_2_75__1" to persistentMapOf(
                "true" to persistentMapOf(
                  "container" to persistentMapOf(
                    "border-radius" to "0"
                  ),
                  "image" to persistentMapOf(
                    "border-radius" to "0",
                    "aspect-ratio" to "{i_47}"
                  ),
                  "skeleton-container" to persistentMapOf(
                    "aspect-ratio" to "{i_48}"
                  )
                ),
                "false" to persistentMapOf(
                  "container" to persistentMapOf(
                    "border-radius" to "0"
                  ),
                  "image" to persistentMapOf(
                    "border-radius" to "0",
                    "aspect-ratio" to "{i_49}"
                  ),
                  "skeleton-container" to persistentMapOf(
                    "aspect-ratio" to "{i_50}"
                  )
                )
              ),
              "none" to persistentMapOf(
                "true" to persistentMapOf(
                  "image" to persistentMapOf(
                    "aspect-ratio" to ""
                  ),
                  "skeleton-container" to persistentMapOf(
                    "aspect-ratio" to ""
                  )
                ),
                "false" to persistentMapOf(
                  "container" to persistentMapOf(
                    "border-radius" to "0"
                  ),
                  "image" to persistentMapOf(
                    "border-radius" to "0",
                    "aspect-ratio" to ""
                  ),
                  "skeleton-container" to persistentMapOf(
                    "aspect-ratio" to ""
                  )
                )
              )
            )
          ),
          combinationConfig = persistentListOf(
            persistentListOf(
              "aspectRatio",
              "roundedCorner"
            )
          ),
          api = persistentMapOf(
            "config" to persistentMapOf(
              "aspectRatio" to persistentMapOf(
                "values" to persistentListOf(
                  "square",
                  "round",
                  "horizontal_4_3",
                  "horizontal_5_4",
                  "horizontal_16_9",
                  "vertical_4_5",
                  "vertical_3_4",
                  "vertical_9_16",
                  "horizontal_2_75__1",
                  "none"
                )
              ),
              "roundedCorner" to persistentMapOf(
                "values" to persistentListOf(
                  true,
                  false
                )
              ),
              "contentScale" to persistentMapOf(
                "values" to persistentListOf(
                  "cover",
                  "contain",
                  "fit",
                  "fill",
                  "fill_height",
                  "fill_width",
                  "none"
                )
              ),
              "imageFocus" to persistentMapOf(
                "values" to persistentListOf(
                  "center",
                  "left",
                  "right",
                  "top",
                  "bottom"
                )
              ),
              "_state" to persistentMapOf(
                "values" to persistentListOf(
                  "loaded",
                  "loading",
                  "empty",
                  "error"
                )
              ),
              "_isLottieVisible" to persistentMapOf(
                "values" to persistentListOf(
                  false,
                  true
                )
              )
            ),
            "data" to persistentMapOf(
              "container" to persistentMapOf(
                "border-radius" to persistentMapOf(
                  "type" to "size",
                  "name" to "borderRadius"
                )
              ),
              "image" to persistentMapOf(
                "value" to persistentMapOf(
                  "type" to "image",
                  "name" to "src"
                ),
                "border-radius" to persistentMapOf(
                  "type" to "size",
                  "name" to "borderRadius"
                ),
                "semantics" to persistentMapOf(
                  "type" to "string",
                  "name" to "semantics",
                  "platform" to "android"
                ),
                "coil_image_loader" to persistentMapOf(
                  "type" to "imageLoader",
                  "name" to "imageLoader",
                  "platform" to "android"
                )
              ),
              "lottie" to persistentMapOf(
                "value" to persistentMapOf(
                  "type" to "image",
                  "name" to "src"
                ),
                "attributes" to persistentMapOf(
                  "type" to "JDSIcon.lottieAttributes",
                  "name" to "lottieAttributes",
                  "platform" to "android, ios",
                  "object" to persistentMapOf(
                    "repeatCount" to "number",
                    "maxRetryCount" to "number",
                    "speed" to "float",
                    "isPlaying" to "boolean",
                    "reverseOnRepeat" to "boolean",
                    "clipSpec" to "LottieClipSpec"
                  )
                )
              )
            ),
            "events" to persistentMapOf(
              "image" to persistentMapOf(
                "onClick" to "onClick",
                "onError" to "onError",
                "onLoad" to "onLoad",
                "onEmpty" to "onEmpty",
                "onLoading" to "onLoading"
              )
            ),
            "children" to persistentMapOf(
              "provider-slot" to persistentMapOf(
                "name" to "provider",
                "accepts" to persistentListOf("any"),
                "max" to 1.0
              ),
              "skeleton-slot" to persistentMapOf(
                "name" to "skeleton",
                "accepts" to persistentListOf("jds_skeleton"),
                "max" to 1.0
              )
            ),
            "a11y" to persistentMapOf(
              "image" to persistentMapOf(
                "properties" to persistentMapOf(
                  "role" to persistentMapOf("value" to "img"),
                  "aria-label" to persistentMapOf("name" to "ariaLabel")
                )
              )
            )
          )
        )
    }
}
