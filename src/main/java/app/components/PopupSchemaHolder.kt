/*
 * Builds one SdlToken describing the dropdown sub-menu popup on first request and hands that same
 * instance to every later caller. SchemaFactory assembles the element tree, base styles, platform
 * variant styles and the api section from immutable maps and lists. schemaLazy runs SchemaFactory
 * once, and getSchema reads that cached value.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap

/** Lazily built schema for the dropdown sub-menu popup. */
object PopupSchemaHolder {
    /**
     * Each call builds fresh collections, so invoking the factory directly yields a new token
     * rather than the cached one.
     */
    object SchemaFactory : () -> SdlToken {
      override fun invoke(): SdlToken {
        // The tree nests popup, then popup-container, then jds_dropdown_menu_sub_menu_internal,
        // and these names are the keys the style and api maps below refer to.
        val subMenuChildren = listOf(
          UiHierarchy("jds_dropdown_menu_sub_menu_internal"),
        ).toImmutableList()
        val popupContainerChildren = listOf(
          UiHierarchy("popup-container", subMenuChildren),
        ).toImmutableList()
        val popupHierarchy = UiHierarchy("popup", popupContainerChildren)
        val popupStyles = mapOf(
          "popup" to mapOf(
            "priority" to 65.0,
            "background-color" to "{global.transparent}",
            "passive" to true,
          ).toImmutableMap(),
        ).toImmutableMap()
        // Only the mobile value of _platform has an entry, so on desktop popup-container gets no
        // size override from this map.
        val platformStyles = mapOf(
          "_platform" to mapOf(
            "mobile" to mapOf(
              "popup-container" to mapOf(
                "size" to "{size.max}",
              ).toImmutableMap(),
            ).toImmutableMap(),
          ).toImmutableMap(),
        ).toImmutableMap()
        // This list becomes combination and the next becomes combinationConfig, and both are
        // empty.
        val layoutStyles = persistentListOf<ImmutableMap<String, Any?>>()
        val focusStyles = persistentListOf<ImmutableList<String>>()
        // Holds the api section rather than styles. Data binds popup-container padding-left and
        // padding-top to the offsetX and offsetY size inputs and gives the sub-menu two sizes, a
        // trigger ref and a children slot that accepts only jds_dropdown_menu_group. Events
        // forwards onSelect, and config lists the allowed values of _platform and
        // _menuContainerVisible.
        val dataStyles = mapOf(
          "data" to mapOf(
            "popup-container" to mapOf(
              "padding-left" to mapOf(
                "type" to "size",
                "name" to "offsetX",
              ).toImmutableMap(),
              "padding-top" to mapOf(
                "type" to "size",
                "name" to "offsetY",
              ).toImmutableMap(),
            ).toImmutableMap(),
            "jds_dropdown_menu_sub_menu_internal" to mapOf(
              "_menuWidth" to mapOf(
                "type" to "size",
                "name" to "_menuWidth",
              ).toImmutableMap(),
              "_menuMaxHeight" to mapOf(
                "type" to "size",
                "name" to "_menuMaxHeight",
              ).toImmutableMap(),
              "triggerRef" to mapOf(
                "type" to "ref",
                "name" to "triggerRef",
              ).toImmutableMap(),
              "children" to mapOf(
                "name" to "children",
                "type" to "slot",
                "accepts" to listOf(
                  "jds_dropdown_menu_group",
                ).toImmutableList(),
              ).toImmutableMap(),
            ).toImmutableMap(),
          ).toImmutableMap(),
          "events" to mapOf(
            "jds_dropdown_menu_sub_menu_internal" to mapOf(
              "onSelect" to "onSelect",
            ).toImmutableMap(),
          ).toImmutableMap(),
          "config" to mapOf(
            "_platform" to mapOf(
              "values" to listOf(
                "mobile",
                "desktop",
              ).toImmutableList(),
            ).toImmutableMap(),
            "_menuContainerVisible" to mapOf(
              "values" to listOf(
                false,
                true,
              ).toImmutableList(),
            ).toImmutableMap(),
          ).toImmutableMap(),
        ).toImmutableMap()
        return SdlToken(
          hierarchy = popupHierarchy,
          base = popupStyles,
          variant = platformStyles,
          combination = layoutStyles,
          combinationConfig = focusStyles,
          api = dataStyles,
        )
      }
    }

    /**
     * Kotlin's lazy in its default synchronized mode runs SchemaFactory at most once, on the first
     * read of value.
     */
    val schemaLazy = lazy(SchemaFactory)

    /**
     * The first call triggers the build, and every call returns the same token.
     */
    fun getSchema(): SdlToken = schemaLazy.value
  }
