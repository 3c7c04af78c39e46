/*
 * Builds one badge styling description as a single SdlToken. The token holds a tree of named
 * elements, default properties for each element, overrides chosen by option values, and an api
 * section. That api section lists allowed option values, bindable data fields, a child slot and
 * accessibility properties. The token is built in a lazy block on first read and returned by
 * getBadgeTheme, so every caller gets the same instance. Elements are linked only by string ids,
 * so any id used in base, variant or api has to match an id in the hierarchy exactly.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlin.Lazy
import kotlin.lazy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Kotlin's lazy with no mode argument is synchronized. The block runs once even if several threads
 * read value at the same moment, and later reads return the cached token. If the block throws,
 * nothing is cached and the next read runs it again. Reading badgeThemeLazy.value directly and
 * calling getBadgeTheme return the same object.
 */
val badgeThemeLazy: Lazy<SdlToken> = lazy {
// The tree has two siblings under container: children-container, which holds children-slot, and
// badge-container, which holds the four badge elements. In base, all four badges start hidden at
// size medium, and badge-container has z-index 1.0 while children-container has 0.0. Variant
// entries nest as option, then value, then element id, then property. For example, kind brand sets
// only jds_badge_v2_brand hidden to false, and _hasChildrenSlot false hides children-container and
// lowers badge-container to 0.0. Numbers are Double literals, mixed in the same maps with Booleans
// and brace-wrapped strings.
val sdlToken = SdlToken(
    hierarchy = UiHierarchy(
        id = "container",
        children = persistentListOf(
            UiHierarchy(
                id = "children-container",
                children = persistentListOf(
                    UiHierarchy(id = "children-slot")
                )
            ),
            UiHierarchy(
                id = "badge-container",
                children = persistentListOf(
                    UiHierarchy("jds_badge_v2_information"),
                    UiHierarchy("jds_badge_v2_brand"),
                    UiHierarchy("jds_badge_v2_notification"),
                    UiHierarchy("jds_badge_v2_status")
                )
            )
        )
    ),
    base = persistentMapOf(
        "container" to persistentMapOf("flex-direction" to "{flexDirection.stack}","justify-content" to "{justifyContent.start}","align-items" to "{alignItems.start}","hidden" to false),
        "badge-container" to persistentMapOf("z-index" to 1.0),
        "jds_badge_v2_information" to persistentMapOf("hidden" to true, "size" to "medium"),
        "jds_badge_v2_brand" to persistentMapOf("hidden" to true, "size" to "medium"),
        "jds_badge_v2_notification" to persistentMapOf("hidden" to true, "size" to "medium"),
        "jds_badge_v2_status" to persistentMapOf("hidden" to true, "size" to "medium"),
        "children-container" to persistentMapOf("hidden" to false, "z-index" to 0.0)
    ),
    variant = persistentMapOf(
        // Each kind reveals only its own badge
        "kind" to persistentMapOf(
            "information" to persistentMapOf("jds_badge_v2_information" to persistentMapOf("hidden" to false)),
            "brand" to persistentMapOf("jds_badge_v2_brand" to persistentMapOf("hidden" to false)),
            "notification" to persistentMapOf("jds_badge_v2_notification" to persistentMapOf("hidden" to false)),
            "status" to persistentMapOf("jds_badge_v2_status" to persistentMapOf("hidden" to false))
        ),
        "placement" to persistentMapOf(
            "top" to persistentMapOf("container" to persistentMapOf(
                "justify-content" to "{justifyContent.center}",
                "align-items" to "{alignItems.start}"
            )),
            "top_end" to persistentMapOf("container" to persistentMapOf(
                "justify-content" to "{justifyContent.end}",
                "align-items" to "{alignItems.start}"
            )),
            "bottom_start" to persistentMapOf("container" to persistentMapOf(
                "justify-content" to "{justifyContent.start}",
                "align-items" to "{alignItems.end}"
            )),
            "bottom" to persistentMapOf("container" to persistentMapOf(
                "justify-content" to "{justifyContent.center}",
                "align-items" to "{alignItems.end}"
            )),
            "bottom_end" to persistentMapOf("container" to persistentMapOf(
                "justify-content" to "{justifyContent.end}",
                "align-items" to "{alignItems.end}"
            )),
            "left" to persistentMapOf("container" to persistentMapOf(
                "justify-content" to "{justifyContent.start}",
                "align-items" to "{alignItems.center}"
            )),
            "right" to persistentMapOf("container" to persistentMapOf(
                "justify-content" to "{justifyContent.end}",
                "align-items" to "{alignItems.center}"
            ))
        ),
        "size" to persistentMapOf(
            "xtra-small" to persistentMapOf(
                "jds_badge_v2_information" to persistentMapOf("size" to "xtra-small"),
                "jds_badge_v2_brand" to persistentMapOf("size" to "medium"),
                "jds_badge_v2_notification" to persistentMapOf("size" to "xtra-small"),
                "jds_badge_v2_status" to persistentMapOf("size" to "xtra-small")
            ),
            "small" to persistentMapOf(
                "jds_badge_v2_information" to persistentMapOf("size" to "small"),
                "jds_badge_v2_brand" to persistentMapOf("size" to "medium"),
                "jds_badge_v2_notification" to persistentMapOf("size" to "small"),
                "jds_badge_v2_status" to persistentMapOf("size" to "small")
            ),
            "large" to persistentMapOf(
                "jds_badge_v2_information" to persistentMapOf("size" to "large"),
                "jds_badge_v2_brand" to persistentMapOf("size" to "large"),
                "jds_badge_v2_notification" to persistentMapOf("size" to "large"),
                "jds_badge_v2_status" to persistentMapOf("size" to "large")
            ),
            "xtra-large" to persistentMapOf(
                "jds_badge_v2_information" to persistentMapOf("size" to "xtra-large"),
                "jds_badge_v2_brand" to persistentMapOf("size" to "xtra-large"),
                "jds_badge_v2_notification" to persistentMapOf("size" to "xtra-large"),
                "jds_badge_v2_status" to persistentMapOf("size" to "xtra-large")
            ),
            "xtra-xtra-large" to persistentMapOf(
                "jds_badge_v2_information" to persistentMapOf("size" to "xtra-xtra-large"),
                "jds_badge_v2_brand" to persistentMapOf("size" to "xtra-xtra-large"),
                "jds_badge_v2_notification" to persistentMapOf("size" to "xtra-xtra-large"),
                "jds_badge_v2_status" to persistentMapOf("size" to "xtra-xtra-large")
            ),
            "xtra-xtra-xtra-large" to persistentMapOf(
                "jds_badge_v2_information" to persistentMapOf("size" to "xtra-xtra-xtra-large"),
                "jds_badge_v2_brand" to persistentMapOf("size" to "xtra-xtra-xtra-large"),
                "jds_badge_v2_notification" to persistentMapOf("size" to "xtra-xtra-xtra-large"),
                "jds_badge_v2_status" to persistentMapOf("size" to "xtra-xtra-xtra-large")
            ),
            "xtra-xtra-xtra-xtra-large" to persistentMapOf(
                "jds_badge_v2_information" to persistentMapOf("size" to "xtra-xtra-xtra-xtra-large"),
                "jds_badge_v2_brand" to persistentMapOf("size" to "xtra-xtra-xtra-xtra-large"),
                "jds_badge_v2_notification" to persistentMapOf("size" to "xtra-xtra-xtra-xtra-large"),
                "jds_badge_v2_status" to persistentMapOf("size" to "xtra-xtra-xtra-xtra-large")
            )
        ),
        // Without a child, the children container is hidden and the badge drops to the base layer
        "_hasChildrenSlot" to persistentMapOf(
            "false" to persistentMapOf(
                "children-container" to persistentMapOf("hidden" to true),
                "badge-container" to persistentMapOf("z-index" to 0.0)
            )
        )
    ),
    combination = persistentListOf(),
    combinationConfig = persistentListOf(),
    api = persistentMapOf(
        "config" to persistentMapOf(
            "kind" to persistentMapOf("values" to persistentListOf("information", "brand", "notification", "status")),
            "placement" to persistentMapOf("values" to persistentListOf("top_start", "top", "top_end", "bottom_start", "bottom", "bottom_end", "left", "right")),
            "size" to persistentMapOf("values" to persistentListOf("medium", "xtra-small", "small", "large", "xtra-large", "xtra-xtra-large", "xtra-xtra-xtra-large", "xtra-xtra-xtra-xtra-large")),
            "_hasChildrenSlot" to persistentMapOf("values" to persistentListOf(true, false))
        ),
        "data" to persistentMapOf(
            "badge-container" to persistentMapOf("translate-x" to persistentMapOf("type" to "size", "name" to "offsetLeft"),"translate-y" to persistentMapOf("type" to "size", "name" to "offsetTop")),
            "jds_badge_v2_information" to persistentMapOf("label" to persistentMapOf("type" to "string", "name" to "label"), "icon" to persistentMapOf("type" to "icon", "name" to "icon"), "background" to persistentMapOf("type" to "color", "name" to "backgroundInfoColor"),"image" to persistentMapOf("type" to "image", "name" to "image"),"kind" to persistentMapOf("type" to "JDSBadgeV2Information.kind", "name" to "informationKind"),"color" to persistentMapOf("type" to "JDSBadgeV2Information.color", "name" to "color"),"appearance" to persistentMapOf("type" to "JDSBadgeV2Information.appearance", "name" to "appearance"),"border" to persistentMapOf("type" to "boolean", "name" to "border")),
            "jds_badge_v2_brand" to persistentMapOf("label" to persistentMapOf("type" to "string", "name" to "label"),"image" to persistentMapOf("type" to "image", "name" to "image"),"kind" to persistentMapOf("type" to "JDSBadgeV2Brand.kind", "name" to "brandKind"),"emphasis" to persistentMapOf("type" to "JDSBadgeV2Brand.emphasis", "name" to "brandEmphasis")),
            "jds_badge_v2_notification" to persistentMapOf("label" to persistentMapOf("type" to "string", "name" to "label"), "kind" to persistentMapOf("type" to "JDSBadgeV2Notification.kind", "name" to "notificationKind"),"border" to persistentMapOf("type" to "boolean", "name" to "border")),
            "jds_badge_v2_status" to persistentMapOf("label" to persistentMapOf("type" to "string", "name" to "label"), "kind" to persistentMapOf("type" to "JDSBadgeV2Status.kind", "name" to "statusKind"),"status" to persistentMapOf("type" to "JDSBadgeV2Status.status", "name" to "status"),"border" to persistentMapOf("type" to "boolean", "name" to "border"))
        ),
        "children" to persistentMapOf("children-slot" to persistentMapOf("name" to "children", "accepts" to persistentListOf("any"), "max" to 1.0)),
        "a11y" to persistentMapOf(
            "jds_badge_v2_information" to persistentMapOf("properties" to persistentMapOf("ariaLabel" to "ariaLabel")),
            "jds_badge_v2_brand" to persistentMapOf("properties" to persistentMapOf("ariaLabel" to "ariaLabel")),
            "jds_badge_v2_status" to persistentMapOf("properties" to persistentMapOf("ariaLabel" to "ariaLabel")),
            "jds_badge_v2_notification" to persistentMapOf("properties" to persistentMapOf("ariaLabel" to "ariaLabel"))
        )
    )
)
// The token returned here has option values in api config with no matching variant entry:
// placement top_start, size medium and _hasChildrenSlot true. For these, base already holds
// start/start alignment and medium size. For size xtra-small and small, the brand badge stays at
// medium while the other three badges shrink. In api data, each property maps to a type and a
// name, for example translate-x on badge-container is typed size and named offsetLeft. The
// children slot accepts any content with max 1.0.
sdlToken
}
/**
 * This is an expression-bodied function whose inferred return type is SdlToken. Each call reads
 * the lazy value, so only the first call pays the cost of building the maps, and every later call
 * returns that same token. The persistent collections inside it expose no mutating methods, so
 * sharing the token across callers cannot change it for others.
 */
fun getBadgeTheme() = badgeThemeLazy.value;
