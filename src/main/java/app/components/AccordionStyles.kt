/*
 * Declares the style definition for an accordion component as one immutable SdlToken. It holds a
 * node tree, base properties per node, variant overrides, and an api section that binds data,
 * config, child slots and accessibility keys to those node ids. Every section is keyed by the node
 * ids named in the hierarchy, so renaming a node means renaming it in each section. Brace values
 * such as {a_0} stay as literal strings here.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Holds only style, so every reference shares one SdlToken instance.
 */
object AccordionStyles {
    /**
     * Built on the first read of style and then reused, since lazy caches the result. Base hides
     * container and shows content-slot, and the _hasItems variant under key "true" swaps both. A
     * list bound to items then shows through container and jds_accordion; otherwise the
     * content-slot, which accepts only jds_accordion children, is shown. Each jds_accordion
     * property names a field of one items entry, e.g. title maps to items.title.
     */
    val style: SdlToken by lazy { SdlToken(
        hierarchy = UiHierarchy(id = "root-container", children = persistentListOf(UiHierarchy(id = "container", children = persistentListOf(UiHierarchy(id = "jds_accordion"))), UiHierarchy(id = "content-slot"))),
        base = persistentMapOf("root-container" to persistentMapOf("flex-direction" to "{a_0}", "width" to "{a_1}"), "container" to persistentMapOf("hidden" to true, "flex-direction" to "{a_2}", "width" to "{a_3}"), "content-slot" to persistentMapOf("hidden" to false)),
        variant = persistentMapOf("_hasItems" to persistentMapOf("true" to persistentMapOf("content-slot" to persistentMapOf("hidden" to true), "container" to persistentMapOf("hidden" to false)))),
        combination = persistentListOf(),
        combinationConfig = persistentListOf(),
        api = persistentMapOf("data" to persistentMapOf("container" to persistentMapOf("value" to persistentMapOf("type" to "list", "name" to "items", "object" to persistentMapOf("children" to "slot", "prefix" to "slot", "expandedPanel" to "boolean", "showDivider" to "boolean", "disabled" to "boolean", "title" to "string", "subtitle" to "string", "onClick" to "event"))), "jds_accordion" to persistentMapOf("iconType" to persistentMapOf("type" to "JDSAccordion.iconType", "name" to "iconType"), "children" to persistentMapOf("type" to "slot", "name" to "items.children"), "prefix" to persistentMapOf("type" to "slot", "name" to "items.prefix"), "expandedPanel" to persistentMapOf("type" to "boolean", "name" to "items.expandedPanel"), "disabled" to persistentMapOf("type" to "boolean", "name" to "items.disabled"), "title" to persistentMapOf("type" to "string", "name" to "items.title"), "showDivider" to persistentMapOf("type" to "boolean", "name" to "items.showDivider"), "subtitle" to persistentMapOf("type" to "string", "name" to "items.subtitle"), "onClick" to persistentMapOf("type" to "event", "name" to "items.onClick"))), "config" to persistentMapOf("iconType" to persistentMapOf("type" to "JDSAccordion.iconType"), "allowMultiple" to persistentMapOf("values" to persistentListOf(false, true)), "_hasItems" to persistentMapOf("values" to persistentListOf(false, true))), "children" to persistentMapOf("content-slot" to persistentMapOf("name" to "children", "accepts" to persistentListOf("jds_accordion"))), "a11y" to persistentMapOf("container" to persistentMapOf("name" to "items", "repeating" to persistentMapOf("ariaLabel" to "ariaLabel", "ariaDescribedby" to "ariaDescribedby")), "jds_accordion" to persistentMapOf("properties" to persistentMapOf("ariaLabel" to "items.ariaLabel", "ariaDescribedby" to "items.ariaDescribedby"))))
    ) }
}
