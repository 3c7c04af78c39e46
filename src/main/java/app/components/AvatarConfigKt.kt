/*
 * Declares, as plain nested data, the configuration for an avatar component made of a container
 * and seven alternative child views, of which only one is meant to show at a time. The lazily
 * built SdlToken bundles five parts: the layout tree, base styles per node, variant overrides
 * keyed by prop name and value, combination lists, and an api section. The api section lists the
 * allowed prop values, the data fields each child takes, the click event and the accessibility
 * label. Ids in the tree, base, variant, data and a11y sections must match exactly, since they are
 * only joined by these string keys.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * A singleton holder, so every caller reading defaultConfig gets the same SdlToken instance rather
 * than a fresh copy per use.
 */
object AvatarV2Config {

/**
 * Built on the first read through Kotlin's lazy delegate, which by default synchronizes
 * initialization so concurrent first readers still see one instance, then cached for every later
 * read; all inner collections are persistent (immutable), so the shared value cannot be altered by
 * callers.
 */
val defaultConfig: SdlToken by lazy {
  // In base, only the default child starts visible and the other six are hidden, all at size
  // medium; each kind variant then lists just its differences from base, so for kind "status" the
  // default child gets hidden true and the status child hidden false, leaving one child visible.
  // Size variants rewrite size on all seven children at once, and disabled "true" only marks the
  // container. The api config values "default", "medium" and false have no variant entries, so
  // base alone describes them. Brace-wrapped values such as the focus colour and padding are kept
  // as literal strings here. combination holds one empty map and combinationConfig is empty.
  SdlToken(
    hierarchy = UiHierarchy(
      id = "container",
      children = persistentListOf(
        UiHierarchy(id = "jds_avatar_v2_default"),
        UiHierarchy(id = "jds_avatar_v2_status"),
        UiHierarchy(id = "jds_avatar_v2_notification"),
        UiHierarchy(id = "jds_avatar_v2_information"),
        UiHierarchy(id = "jds_avatar_v2_complete_ring"),
        UiHierarchy(id = "jds_avatar_v2_segmented_ring"),
        UiHierarchy(id = "jds_avatar_v2_progress_ring"),
      ),
    ),
    base = persistentMapOf(
      "container" to persistentMapOf(
        "hidden" to false,
        "behavior" to persistentMapOf(
          "focus" to persistentMapOf(
            "background-color" to "{primary60}",
            "border-radius" to "{pill}",
            "padding-left" to "{xxs}",
            "padding-right" to "{xxs}",
            "padding-top" to "{xxs}",
            "padding-bottom" to "{xxs}",
          ),
        ),
      ),
      "jds_avatar_v2_default" to persistentMapOf(
        "hidden" to false,
        "size" to "medium",
      ),
      "jds_avatar_v2_status" to persistentMapOf(
        "hidden" to true,
        "size" to "medium",
      ),
      "jds_avatar_v2_notification" to persistentMapOf(
        "hidden" to true,
        "size" to "medium",
      ),
      "jds_avatar_v2_information" to persistentMapOf(
        "hidden" to true,
        "size" to "medium",
      ),
      "jds_avatar_v2_complete_ring" to persistentMapOf(
        "hidden" to true,
        "size" to "medium",
      ),
      "jds_avatar_v2_segmented_ring" to persistentMapOf(
        "hidden" to true,
        "size" to "medium",
      ),
      "jds_avatar_v2_progress_ring" to persistentMapOf(
        "hidden" to true,
        "size" to "medium",
      ),
    ),
    variant = persistentMapOf(
      "kind" to persistentMapOf(
        "status" to persistentMapOf(
          "jds_avatar_v2_default" to persistentMapOf("hidden" to true),
          "jds_avatar_v2_status" to persistentMapOf("hidden" to false),
        ),
        "notification" to persistentMapOf(
          "jds_avatar_v2_default" to persistentMapOf("hidden" to true),
          "jds_avatar_v2_notification" to persistentMapOf("hidden" to false),
        ),
        "information" to persistentMapOf(
          "jds_avatar_v2_default" to persistentMapOf("hidden" to true),
          "jds_avatar_v2_information" to persistentMapOf("hidden" to false),
        ),
        "complete-ring" to persistentMapOf(
          "jds_avatar_v2_default" to persistentMapOf("hidden" to true),
          "jds_avatar_v2_complete_ring" to persistentMapOf("hidden" to false),
        ),
        "segmented-ring" to persistentMapOf(
          "jds_avatar_v2_default" to persistentMapOf("hidden" to true),
          "jds_avatar_v2_segmented_ring" to persistentMapOf("hidden" to false),
        ),
        "progress-ring" to persistentMapOf(
          "jds_avatar_v2_default" to persistentMapOf("hidden" to true),
          "jds_avatar_v2_progress_ring" to persistentMapOf("hidden" to false),
        ),
      ),
      "size" to persistentMapOf(
        "xtra-small" to persistentMapOf(
          "jds_avatar_v2_default" to persistentMapOf("size" to "xtra-small"),
          "jds_avatar_v2_status" to persistentMapOf("size" to "xtra-small"),
          "jds_avatar_v2_notification" to persistentMapOf("size" to "xtra-small"),
          "jds_avatar_v2_information" to persistentMapOf("size" to "xtra-small"),
          "jds_avatar_v2_complete_ring" to persistentMapOf("size" to "xtra-small"),
          "jds_avatar_v2_segmented_ring" to persistentMapOf("size" to "xtra-small"),
          "jds_avatar_v2_progress_ring" to persistentMapOf("size" to "xtra-small"),
        ),
        "small" to persistentMapOf(
          "jds_avatar_v2_default" to persistentMapOf("size" to "small"),
          "jds_avatar_v2_status" to persistentMapOf("size" to "small"),
          "jds_avatar_v2_notification" to persistentMapOf("size" to "small"),
          "jds_avatar_v2_information" to persistentMapOf("size" to "small"),
          "jds_avatar_v2_complete_ring" to persistentMapOf("size" to "small"),
          "jds_avatar_v2_segmented_ring" to persistentMapOf("size" to "small"),
          "jds_avatar_v2_progress_ring" to persistentMapOf("size" to "small"),
        ),
        "large" to persistentMapOf(
          "jds_avatar_v2_default" to persistentMapOf("size" to "large"),
          "jds_avatar_v2_status" to persistentMapOf("size" to "large"),
          "jds_avatar_v2_notification" to persistentMapOf("size" to "large"),
          "jds_avatar_v2_information" to persistentMapOf("size" to "large"),
          "jds_avatar_v2_complete_ring" to persistentMapOf("size" to "large"),
          "jds_avatar_v2_segmented_ring" to persistentMapOf("size" to "large"),
          "jds_avatar_v2_progress_ring" to persistentMapOf("size" to "large"),
        ),
        "xtra-large" to persistentMapOf(
          "jds_avatar_v2_default" to persistentMapOf("size" to "xtra-large"),
          "jds_avatar_v2_status" to persistentMapOf("size" to "xtra-large"),
          "jds_avatar_v2_notification" to persistentMapOf("size" to "xtra-large"),
          "jds_avatar_v2_information" to persistentMapOf("size" to "xtra-large"),
          "jds_avatar_v2_complete_ring" to persistentMapOf("size" to "xtra-large"),
          "jds_avatar_v2_segmented_ring" to persistentMapOf("size" to "xtra-large"),
          "jds_avatar_v2_progress_ring" to persistentMapOf("size" to "xtra-large"),
        ),
        "xtra-xtra-large" to persistentMapOf(
          "jds_avatar_v2_default" to persistentMapOf("size" to "xtra-xtra-large"),
          "jds_avatar_v2_status" to persistentMapOf("size" to "xtra-xtra-large"),
          "jds_avatar_v2_notification" to persistentMapOf("size" to "xtra-xtra-large"),
          "jds_avatar_v2_information" to persistentMapOf("size" to "xtra-xtra-large"),
          "jds_avatar_v2_complete_ring" to persistentMapOf("size" to "xtra-xtra-large"),
          "jds_avatar_v2_segmented_ring" to persistentMapOf("size" to "xtra-xtra-large"),
          "jds_avatar_v2_progress_ring" to persistentMapOf("size" to "xtra-xtra-large"),
        ),
      ),
      "disabled" to persistentMapOf(
        "true" to persistentMapOf(
          "container" to persistentMapOf("disabled" to true),
        ),
      ),
    ),
    combination = persistentListOf(persistentMapOf()),
    combinationConfig = persistentListOf(),
    api = persistentMapOf(
      "config" to persistentMapOf(
        "kind" to persistentMapOf("values" to persistentListOf("default", "status", "notification", "information", "complete-ring", "segmented-ring", "progress-ring")),
        "size" to persistentMapOf("values" to persistentListOf("medium", "xtra-small", "small", "large", "xtra-large", "xtra-xtra-large")),
        "disabled" to persistentMapOf("values" to persistentListOf(false, true)),
      ),
      "data" to persistentMapOf(
        "jds_avatar_v2_default" to persistentMapOf(
          "image" to persistentMapOf("type" to "image", "name" to "image"),
          "initials" to persistentMapOf("type" to "string", "name" to "initials"),
          "kind" to persistentMapOf("type" to "JDSAvatarV2Default.kind", "name" to "avatarKind"),
          "disabled" to persistentMapOf("type" to "boolean", "name" to "disabled"),
        ),
        "jds_avatar_v2_status" to persistentMapOf(
          "label" to persistentMapOf("type" to "string", "name" to "badgeLabel"),
          "avatarImage" to persistentMapOf("type" to "image", "name" to "image"),
          "avatarInitials" to persistentMapOf("type" to "string", "name" to "initials"),
          "avatarKind" to persistentMapOf("type" to "JDSAvatarV2Default.kind", "name" to "avatarKind"),
          "badgeBorder" to persistentMapOf("type" to "boolean", "name" to "badgeBorder"),
          "badgeStatus" to persistentMapOf("type" to "JDSBadgeV2Status.status", "name" to "statusBadgeStatus"),
          "kind" to persistentMapOf("type" to "JDSAvatarV2Status.kind", "name" to "statusBadgeKind"),
          "placement" to persistentMapOf("type" to "JDSAvatarV2Status.placement", "name" to "statusBadgePlacement"),
          "disabled" to persistentMapOf("type" to "boolean", "name" to "disabled"),
        ),
        "jds_avatar_v2_notification" to persistentMapOf(
          "label" to persistentMapOf("type" to "string", "name" to "badgeLabel"),
          "avatarImage" to persistentMapOf("type" to "image", "name" to "image"),
          "avatarInitials" to persistentMapOf("type" to "string", "name" to "initials"),
          "avatarKind" to persistentMapOf("type" to "JDSAvatarV2Default.kind", "name" to "avatarKind"),
          "badgeBorder" to persistentMapOf("type" to "boolean", "name" to "badgeBorder"),
          "kind" to persistentMapOf("type" to "JDSAvatarV2Notification.kind", "name" to "notificationBadgeKind"),
          "disabled" to persistentMapOf("type" to "boolean", "name" to "disabled"),
        ),
        "jds_avatar_v2_information" to persistentMapOf(
          "label" to persistentMapOf("type" to "string", "name" to "badgeLabel"),
          "avatarImage" to persistentMapOf("type" to "image", "name" to "image"),
          "avatarInitials" to persistentMapOf("type" to "string", "name" to "initials"),
          "avatarKind" to persistentMapOf("type" to "JDSAvatarV2Default.kind", "name" to "avatarKind"),
          "badgeBorder" to persistentMapOf("type" to "boolean", "name" to "badgeBorder"),
          "badgeIcon" to persistentMapOf("type" to "icon", "name" to "informationBadgeIcon"),
          "badgeColor" to persistentMapOf("type" to "JDSBadgeV2Information.color", "name" to "informationBadgeColor"),
          "badgeAppearance" to persistentMapOf("type" to "JDSBadgeV2Information.appearance", "name" to "informationBadgeAppearance"),
          "kind" to persistentMapOf("type" to "JDSAvatarV2Information.kind", "name" to "informationBadgeKind"),
          "placement" to persistentMapOf("type" to "JDSAvatarV2Information.placement", "name" to "informationBadgePlacement"),
          "disabled" to persistentMapOf("type" to "boolean", "name" to "disabled"),
        ),
        "jds_avatar_v2_complete_ring" to persistentMapOf(
          "avatarImage" to persistentMapOf("type" to "image", "name" to "image"),
          "avatarInitials" to persistentMapOf("type" to "string", "name" to "initials"),
          "avatarKind" to persistentMapOf("type" to "JDSAvatarV2Default.kind", "name" to "avatarKind"),
          "disabled" to persistentMapOf("type" to "boolean", "name" to "disabled"),
        ),
        "jds_avatar_v2_segmented_ring" to persistentMapOf(
          "avatarImage" to persistentMapOf("type" to "image", "name" to "image"),
          "avatarInitials" to persistentMapOf("type" to "string", "name" to "initials"),
          "avatarKind" to persistentMapOf("type" to "JDSAvatarV2Default.kind", "name" to "avatarKind"),
          "disabled" to persistentMapOf("type" to "boolean", "name" to "disabled"),
          "count" to persistentMapOf("type" to "number", "name" to "segmentCount"),
        ),
        "jds_avatar_v2_progress_ring" to persistentMapOf(
          "avatarImage" to persistentMapOf("type" to "image", "name" to "image"),
          "avatarInitials" to persistentMapOf("type" to "string", "name" to "initials"),
          "avatarKind" to persistentMapOf("type" to "JDSAvatarV2Default.kind", "name" to "avatarKind"),
          "disabled" to persistentMapOf("type" to "boolean", "name" to "disabled"),
          "progress" to persistentMapOf("type" to "number", "name" to "progress"),
        ),
      ),
      "events" to persistentMapOf(
        "container" to persistentMapOf("onClick" to "onClick"),
      ),
      "a11y" to persistentMapOf(
        "jds_avatar_v2_default" to persistentMapOf(
          "properties" to persistentMapOf("ariaLabel" to "ariaLabel"),
        ),
        "jds_avatar_v2_status" to persistentMapOf(
          "properties" to persistentMapOf("ariaLabel" to "ariaLabel"),
        ),
        "jds_avatar_v2_notification" to persistentMapOf(
          "properties" to persistentMapOf("ariaLabel" to "ariaLabel"),
        ),
        "jds_avatar_v2_information" to persistentMapOf(
          "properties" to persistentMapOf("ariaLabel" to "ariaLabel"),
        ),
        "jds_avatar_v2_complete_ring" to persistentMapOf(
          "properties" to persistentMapOf("ariaLabel" to "ariaLabel"),
        ),
        "jds_avatar_v2_segmented_ring" to persistentMapOf(
          "properties" to persistentMapOf("ariaLabel" to "ariaLabel"),
        ),
        "jds_avatar_v2_progress_ring" to persistentMapOf(
          "properties" to persistentMapOf("ariaLabel" to "ariaLabel"),
        ),
      ),
    ),
  )
}
}
