/*
 * Builds, once and on first use, a single SdlToken for an avatar with a segmented ring. The token
 * holds a node tree, base style maps per node, size and disabled variant overrides, data bindings,
 * accessibility properties and the allowed config values. Reading spec forces specLazy, which runs
 * the private factory. The factory builds each piece as a key-to-map pair, joins the pairs into
 * persistent maps and passes them to SdlToken. The node names in the hierarchy are the same keys
 * used by the base, variant, data and a11y maps, so renaming a node means renaming it in all of
 * them.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * AvatarRing Token
 */
object AvatarRingSpecs {
    /**
     * Uses Kotlin's default synchronized lazy, so the factory runs on the first read of value.
     * Once it returns, every later read gets that same SdlToken; if it threw, the next read would
     * run it again.
     */
    val specLazy: Lazy<SdlToken> = lazy(AvatarRingSpecFactory)

    /**
     * Shortcut for specLazy.value; the first read of either one triggers the build.
     */
    val spec: SdlToken
        get() = specLazy.value

    /**
     * Implements the function type () -> SdlToken directly so it can be passed to lazy as the
     * initializer; it holds no state, and only invoke does work.
     */
    private object AvatarRingSpecFactory : () -> SdlToken {
        override fun invoke(): SdlToken {
            val jdsSegmentedRingItem = UiHierarchy(
                "jds_segmented_ring_item"
            )
            val ringContainer = UiHierarchy(
                "ring-container",
                persistentListOf(
                    jdsSegmentedRingItem
                )
            )
            val jdsAvatarV2Default = UiHierarchy(
                "jds_avatar_v2_default"
            )
            // Root of the tree, with ring-container listed before jds_avatar_v2_default among its
            // children.
            val container = UiHierarchy(
                "container",
                persistentListOf(
                    ringContainer,
                    jdsAvatarV2Default
                )
            )
            // Base styles are keyed by node name. Brace-wrapped strings such as
            // "{flexDirection.stack}" are stored as plain text here, while "hidden" is a Boolean,
            // so the map values are of mixed types.
            val baseContainer = "container" to persistentMapOf(
                "flex-direction" to "{flexDirection.stack}",
                "justify-content" to "{justifyContent.center}",
                "align-items" to "{alignItems.center}",
                "opacity" to "{opacity.enabled}",
                "hidden" to false
            )
            // The ring container and the segmented item both carry z-index 1.0 as a Double. The
            // ring container's base also sets "disabled" to true, while the root container's base
            // has no "disabled" key.
            val baseRingContainer = "ring-container" to persistentMapOf(
                "hidden" to false,
                "flex-direction" to "{flexDirection.stack}",
                "justify-content" to "{justifyContent.center}",
                "align-items" to "{alignItems.center}",
                "z-index" to 1.0,
                "disabled" to true
            )
            // Both children start at size "medium", the first entry of sizeValues. The size
            // variant below has no "medium" entry, so for medium only these base maps name a size.
            val baseJds_segmented_ring_item = "jds_segmented_ring_item" to persistentMapOf(
                "size" to "medium",
                "z-index" to 1.0
            )
            val baseJds_avatar_v2_default = "jds_avatar_v2_default" to persistentMapOf(
                "size" to "medium"
            )
            // persistentMapOf takes the four pairs in order; all keys differ, so no entry replaces
            // another.
            val base = persistentMapOf(
                baseContainer,
                baseRingContainer,
                baseJds_segmented_ring_item,
                baseJds_avatar_v2_default
            )
            // Each of the five non-medium sizes maps node names to overrides, and each one sets
            // both the avatar and the segmented ring item to the same size string. For example,
            // "large" gives "size" to "large" for both jds_avatar_v2_default and
            // jds_segmented_ring_item.
            val container_variantSize = "size" to persistentMapOf(
                "xtra-xtra-large" to persistentMapOf(
                    "jds_avatar_v2_default" to persistentMapOf(
                        "size" to "xtra-xtra-large"
                    ),
                    "jds_segmented_ring_item" to persistentMapOf(
                        "size" to "xtra-xtra-large"
                    )
                ),
                "xtra-large" to persistentMapOf(
                    "jds_avatar_v2_default" to persistentMapOf(
                        "size" to "xtra-large"
                    ),
                    "jds_segmented_ring_item" to persistentMapOf(
                        "size" to "xtra-large"
                    )
                ),
                "large" to persistentMapOf(
                    "jds_avatar_v2_default" to persistentMapOf(
                        "size" to "large"
                    ),
                    "jds_segmented_ring_item" to persistentMapOf(
                        "size" to "large"
                    )
                ),
                "small" to persistentMapOf(
                    "jds_avatar_v2_default" to persistentMapOf(
                        "size" to "small"
                    ),
                    "jds_segmented_ring_item" to persistentMapOf(
                        "size" to "small"
                    )
                ),
                "xtra-small" to persistentMapOf(
                    "jds_avatar_v2_default" to persistentMapOf(
                        "size" to "xtra-small"
                    ),
                    "jds_segmented_ring_item" to persistentMapOf(
                        "size" to "xtra-small"
                    )
                )
            )
            // The variant value is keyed as the string "true", while disabledValues holds
            // Booleans. Only "true" has an entry: it sets the root container's "disabled" to true
            // and its opacity to "{opacity.disabled}", where the base map has "{opacity.enabled}".
            val container_variantDisabled = "disabled" to persistentMapOf(
                "true" to persistentMapOf(
                    "container" to persistentMapOf(
                        "disabled" to true,
                        "opacity" to "{opacity.disabled}"
                    )
                )
            )
            val variant = persistentMapOf(
                container_variantSize,
                container_variantDisabled
            )
            // Combination holds one empty map, and combinationConfig gets the empty fields list,
            // so no combined-variant rules are defined here.
            val combination = persistentListOf(
                persistentMapOf<String, Any?>()
            )
            val fields = persistentListOf<Nothing>()
            // Data bindings are keyed by node name, and each entry maps a property key to a
            // declared type and a name. The container's keys "_ring.startAngle" and
            // "_ring.endAngle" refer to the list name "_ring" declared on ring-container.
            val data_containerConfig = "container" to persistentMapOf(
                "_ring.startAngle" to persistentMapOf(
                    "type" to "string",
                    "name" to "startAngle"
                ),
                "_ring.endAngle" to persistentMapOf(
                    "type" to "string",
                    "name" to "endAngle"
                )
            )
            val data_jds_avatar_v2_defaultConfig = "jds_avatar_v2_default" to persistentMapOf(
                "image" to persistentMapOf(
                    "type" to "image",
                    "name" to "avatarImage"
                ),
                "initials" to persistentMapOf(
                    "type" to "string",
                    "name" to "avatarInitials"
                ),
                "kind" to persistentMapOf(
                    "type" to "JDSAvatarV2Default.kind",
                    "name" to "avatarKind"
                )
            )
            // The ring container's "value" is a list called "_ring" whose objects hold numeric
            // startAngle and endAngle, and its "length" is a number called "count".
            val data_ring_containerConfig = "ring-container" to persistentMapOf(
                "value" to persistentMapOf(
                    "type" to "list",
                    "name" to "_ring",
                    "object" to persistentMapOf(
                        "startAngle" to "number",
                        "endAngle" to "number"
                    )
                ),
                "length" to persistentMapOf(
                    "type" to "number",
                    "name" to "count"
                )
            )
            // The segmented item binds startAngle and endAngle to names under "ring.", each
            // declared with type "string".
            val data_jds_segmented_ring_itemConfig = "jds_segmented_ring_item" to persistentMapOf(
                "startAngle" to persistentMapOf(
                    "type" to "string",
                    "name" to "ring.startAngle"
                ),
                "endAngle" to persistentMapOf(
                    "type" to "string",
                    "name" to "ring.endAngle"
                )
            )
            val data = "data" to persistentMapOf(
                data_containerConfig,
                data_jds_avatar_v2_defaultConfig,
                data_ring_containerConfig,
                data_jds_segmented_ring_itemConfig
            )
            // The container's aria-label is given the name "ariaLabel" and a fixed default text.
            val containerConfig = "container" to persistentMapOf(
                "properties" to persistentMapOf(
                    "aria-label" to persistentMapOf(
                        "name" to "ariaLabel",
                        "value" to "Avatar with Activity Ring"
                    )
                )
            )
            val a11y = "a11y" to persistentMapOf(
                containerConfig
            )
            // Allowed sizes are listed with "medium" first, followed by the five sizes that have
            // variant entries.
            val sizeValues = persistentListOf(
                "medium",
                "xtra-xtra-large",
                "xtra-large",
                "large",
                "small",
                "xtra-small"
            )
            val sizeConfig = "size" to persistentMapOf(
                "values" to sizeValues
            )
            val disabledValues = persistentListOf(
                false,
                true
            )
            val disabledConfig = "disabled" to persistentMapOf(
                "values" to disabledValues
            )
            // Config lists allowed values only for size and disabled, the same two keys as the
            // variant map.
            val config = "config" to persistentMapOf(
                sizeConfig,
                disabledConfig
            )
            // The api map holds config, data and a11y in that order; it has no events entry.
            val api = persistentMapOf(
                config,
                data,
                a11y
            )

            return SdlToken(
                hierarchy = container,
                base = base,
                variant = variant,
                combination = combination,
                combinationConfig = fields,
                api = api
            )
        }
    }

}
