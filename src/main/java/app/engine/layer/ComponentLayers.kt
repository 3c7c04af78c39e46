/*
 * Builds the per-layer attribute map for a schema-described UI component and prepares it for token
 * resolution. buildComponentLayers first fills in missing config and enum defaults. It then caches
 * the output of assembleLayerTree, which works through a single mutable map keyed by layer name:
 * base and variant attributes, child slots, event callbacks, accessibility strings, data overrides
 * and hierarchy defaults. It can then prune empty layers and containers before freezing the map
 * into a ComponentResult. buildSurfaceTokens and resolveLayerTokens then translate each layer's
 * values into concrete tokens.
 */
package app.engine.layer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.util.fastForEach
import app.component.ComponentResult
import app.freeze.LayerMapFreezer
import app.jds.color.stripBraces
import app.naming.NameNormalizer
import app.schema.SdlToken
import app.schema.UiHierarchy
import app.slots.SlotResolver
import app.tokenkeys.TokenKeys
import app.tokens2.TokenResolver
import app.util.findComponentConfig
import app.util.findComponentProps
import com.galsavik.ds.common.models.DSTokens
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap

/**
 * Removes every layer that is not flagged hidden and for which hasLayerContent finds nothing to
 * show; layers whose "hidden" is true are left in the map.
 */
internal fun removeHiddenLayers(mergedAttributes: HashMap<String, HashMap<String, Any?>>) {
    // Keys are collected into a separate list first, because removing entries while filtering the
    // same HashMap would modify it during iteration.
    val keysToRemove = mergedAttributes
        .filter { (layerName, layerProps) ->
            layerProps?.get("hidden") != true && !hasLayerContent(layerName, layerProps)
        }
        .keys
        .toList()
    keysToRemove.fastForEach { mergedAttributes.remove(it) }
}

/**
 * Normalizes the layer name and checks the prop that carries visible content for that kind of
 * layer; kinds not listed here always count as having content. For example, a "jds_button" with an
 * empty label but loading set to true still counts.
 */
internal fun hasLayerContent(layerName: String, layerProps: HashMap<String, Any?>?): Boolean {
    val normalized = NameNormalizer.normalize(layerName)
    return when (normalized) {
        "jds_text" -> !layerProps?.get("text")?.toString().isNullOrEmpty()
        "text", "image", "icon" -> !layerProps?.get("value")?.toString().isNullOrEmpty()
        "jds_button" -> {
            !layerProps?.get("label")?.toString().isNullOrEmpty() ||
                    !layerProps?.get("iconLeft")?.toString().isNullOrEmpty() ||
                    !layerProps?.get("icon")?.toString().isNullOrEmpty() ||
                    (layerProps?.get("loading") as Boolean?) == true
        }

        "jds_action_button" -> {
            !layerProps?.get("label")?.toString().isNullOrEmpty() ||
                    !layerProps?.get("icon")?.toString().isNullOrEmpty() ||
                    layerProps?.get("state").toString() == "loading"
        }

        "jds_image" -> !layerProps?.get("src")?.toString().isNullOrEmpty()
        "jds_icon" -> !layerProps?.get("ic")?.toString().isNullOrEmpty()
        "slot" -> {
            // Only a ComposableSlot child with null content makes a slot empty; a missing child or
            // a child of any other type counts as content.
            val child = layerProps?.get("child")
            if (child is ComposableSlot) child.content != null else true
        }
        "jds_feedback_block" -> {
            // A feedback block needs non-empty stateText and state, and a state other than "none";
            // all three must hold.
            !layerProps?.get("stateText")?.toString().isNullOrEmpty() &&
                    !layerProps?.get("state")?.toString().isNullOrEmpty() &&
                    layerProps?.get("state") != "none"
        }

        else -> true
    }
}

/**
 * The tree is rebuilt only when one of the remember keys changes. shouldCheckForProperData and
 * util are not keys, so changing only them reuses the earlier result. The default-filled maps are
 * new instances on each recomposition, but equal contents keep the keys matching.
 */
@Composable
internal fun buildComponentLayers(
    componentName: String,
    selectedConfig: LinkedHashMap<String, Any?>,
    configOverrides: LinkedHashMap<String, Any?> = LinkedHashMap(),
    childLayerMap: HashMap<String, BaseAttributes> = HashMap(),
    childrenLayerMap: HashMap<String, List<BaseAttributes>> = HashMap(),
    callbackFunctions: LinkedHashMap<String, Any?> = LinkedHashMap(),
    accessibility: ImmutableMap<String, Any?> = persistentMapOf(),
    custom:String="",
    shouldCheckForProperData: Boolean = true,
    util: SlotResolver
): ComponentResult {
    // The component's schema is read again by both default helpers below; the hierarchy taken here
    // is the one returned in the result.
    val parsedJson = findComponentConfig(componentName)
    val componentHierarchy = parsedJson.hierarchy

    val resolvedConfig = withDefaultConfig(componentName, selectedConfig)
    val resolvedOverrides = withEnumDefaults(componentName, configOverrides)
    val layerState =
        remember(
            componentName,
            resolvedConfig,
            resolvedOverrides,
            childLayerMap,
            childrenLayerMap,
            callbackFunctions,
            accessibility,
            custom
        ) {
            mutableStateOf(
                assembleLayerTree(
                    parsedJson = parsedJson,
                    hierarchy = componentHierarchy,
                    data = componentName,
                    selectedConfig = resolvedConfig,
                    userInputData = resolvedOverrides,
                    childLayerMap = childLayerMap,
                    childrenLayerMap = childrenLayerMap,
                    callbackFunctions = callbackFunctions,
                    accessibility = accessibility,
                    custom=custom,
                    shouldCheckForProperData=shouldCheckForProperData,
                    util = util
                )
            )
        }

    return layerState.value
}

/**
 * Splits the reference on dots: the first part, with "JDS" removed, names the component, and the
 * last part names the field. The schema's config section is searched first and returns that
 * entry's "values" list. Otherwise each nested data entry whose "name" matches returns its "type"
 * as a string, and null is returned when nothing matches. For "JDSFoo.size", the component is
 * "Foo" and the key is "size".
 */
internal fun lookupEnumValues(type: String): Any? {

    val parsedJson = findComponentConfig(type.split(".").first().replace("JDS", ""))

    val data = parsedJson?.api?.get("data") as ImmutableMap<String, Any?>?
    val config = parsedJson?.api?.get("config") as ImmutableMap<String, Any?>?

    config?.forEach { (key, value) ->
        if (key == type.split(".").last()) {
            return (value as Map<String, Any>)["values"] as List<*>?
        }
    }

    data?.forEach { (key, value) ->
        (value as Map<String, Any?>?)?.forEach { (key2, value2) ->
            val value2Map = value2 as Map<String, Any>
            if (value2Map["name"].toString() == type.split(".").last()) {
                return value2Map["type"].toString()
            }
        }
    }

    return null
}

/**
 * selectedConfig takes precedence over userInputData. A key that is present with a null value
 * yields the string "null", and a key found in neither map yields "".
 */
private fun resolveInputValue(
    key: String,
    selectedConfig: LinkedHashMap<String, Any?>,
    userInputData: LinkedHashMap<String, Any?>
): String = if (selectedConfig.containsKey(key)) {
    selectedConfig[key].toString()
} else if (userInputData.containsKey(key)) {
    userInputData[key].toString()
} else {
    ""
}

/**
 * The order of steps matters. Child slots, events and accessibility values are written first, then
 * the data overrides are applied over every layer, then hierarchy defaults, then optional pruning.
 * Every step writes into mergedAttributes, creating a layer's map when it is missing.
 */
internal fun assembleLayerTree(
    parsedJson: SdlToken,
    hierarchy: UiHierarchy,
    data: String,
    selectedConfig: LinkedHashMap<String, Any?>,
    userInputData: LinkedHashMap<String, Any?>,
    childLayerMap: HashMap<String, BaseAttributes>,
    childrenLayerMap: HashMap<String, List<BaseAttributes>>,
    callbackFunctions: LinkedHashMap<String, Any?>,
    accessibility: ImmutableMap<String, Any?>,
    custom: String,
    shouldCheckForProperData: Boolean,
    util: SlotResolver
): ComponentResult {

    // The data section may be absent; AttributeBuilder receives it as null, while the other
    // sections fall back to empty maps.
    val api = parsedJson.api["data"] as ImmutableMap<String, Any?>?
    val config = parsedJson.api["children"] as ImmutableMap<String, Any?>? ?: persistentMapOf()
    val events = parsedJson.api["events"] as ImmutableMap<String, Any?>? ?: persistentMapOf()
    val a11y = parsedJson.api["a11y"] as ImmutableMap<String, Any?>? ?: persistentMapOf()

    val customTheme = StyleResolver.forCustom(custom)

    val mergedAttributes = AttributeBuilder.build(
        base = parsedJson.base,
        variant = parsedJson.variant ?: persistentMapOf(),
        combination = parsedJson.combination ?: persistentListOf(),
        combinationConfig = parsedJson.combinationConfig ?: ArrayList(),
        selectedConfig = selectedConfig,
        data = api,
        userInputData = userInputData,
        customTheme = customTheme,
    )

    // Each entry in the schema's "children" section is a slot layer whose "accepts" list restricts
    // which child types util.resolve will take.
    config.entries.forEach { layer ->

        if (childLayerMap.isNotEmpty() && childLayerMap.containsKey(layer.key)) {
            val layerValue = layer.value as ImmutableMap<String, Any?>?
            val layerMap = util.resolve(layerValue?.get("accepts") as List<String>?, childLayerMap[layer.key])
            if (!mergedAttributes.containsKey(layer.key))
                mergedAttributes[layer.key] = HashMap<String, Any?>()
            mergedAttributes[layer.key]!!["child"] = layerMap
            if (layerMap == null)
                mergedAttributes[layer.key]!!["hidden"] = true
        }

        if (childrenLayerMap.isNotEmpty() && childrenLayerMap.containsKey(layer.key)) {
            // Children that do not resolve are dropped; if none remain, the layer is hidden
            // instead of receiving an empty list.
            val layerChildren = childrenLayerMap[layer.key]!!.mapNotNull { child ->
                val layerValue = layer.value as ImmutableMap<String, Any?>?
                util.resolve(layerValue?.get("accepts") as List<String>?, child)
            }

            if (!mergedAttributes.containsKey(layer.key))
                mergedAttributes[layer.key] = HashMap<String, Any?>()

            if (layerChildren.isEmpty()) {
                mergedAttributes[layer.key]?.set("hidden", true)
            } else {
                val layerValue = layer.value as ImmutableMap<String, Any?>?
                if (layerValue?.containsKey("max") == true || mergedAttributes[layer.key]?.containsKey("max") == true) {
                    val layerValueMap = (layer.value as Map<String, Any?>)
                    // max is parsed through Double so values like "3.0" or 3.0 are accepted. For
                    // example, "3.0" becomes 3, and take(3) keeps the first three resolved
                    // children. The value is read from the layer's own schema entry, else from
                    // the merged attributes.
                    val max = (layerValueMap["max"] ?: mergedAttributes[layer.key]!!["max"]).toString().toDouble().toInt()
                    // The normalized integer is written back so later readers see 3 rather than
                    // "3.0".
                    mergedAttributes[layer.key]!!["max"] = max
                    mergedAttributes[layer.key]!!["children"] = layerChildren.take(max)
                } else {
                    mergedAttributes[layer.key]!!["children"] = layerChildren
                }
            }
        }
    }

    //Map callbacks to events
    events.entries.forEach { layer ->
        if (layer.value == null) return@forEach
        // Each event layer maps an event type to a callback name, given either directly as a
        // string or under "name" in a map. A name missing from callbackFunctions stores null for
        // that event.
        val layerValue = layer.value as ImmutableMap<*, *>
        layerValue.keys.forEach { eventType ->

            if (!mergedAttributes.containsKey(layer.key))
                mergedAttributes[layer.key] = HashMap<String, Any?>()

            val callbackValue = layerValue[eventType]
            if (callbackValue is String) {
                mergedAttributes[layer.key]!![eventType.toString()] = callbackFunctions[callbackValue]
            } else if (callbackValue is Map<*, *>) {
                mergedAttributes[layer.key]!![eventType.toString()] =
                    callbackFunctions[callbackValue["name"]]
            }
            // A shared MutableInteractionSource from the caller is attached to each event layer
            // once, without replacing one the layer already has.
            if (callbackFunctions.containsKey("MutableInteractionSource") && mergedAttributes[layer.key]?.containsKey(
                    "MutableInteractionSource"
                ) == false
            ) {
                mergedAttributes[layer.key]!!["MutableInteractionSource"] =
                    callbackFunctions["MutableInteractionSource"]
            }
        }
    }

    //Map a11y
    a11y.entries.forEach { layer ->
        if (layer.value == null) return@forEach
        // Layers without a "properties" map are skipped entirely.
        val layerValue = layer.value as ImmutableMap<*, *>
        val properties = layerValue.get("properties")
        if (!layerValue.containsKey("properties") || properties !is ImmutableMap<*, *>) return@forEach
        properties.entries.forEach { item ->
            if (!mergedAttributes.containsKey(layer.key))
                mergedAttributes[layer.key] = HashMap<String, Any?>()
            val type = item.key
            val value = item.value

            // If the property is a string, we can directly map it
            // Otherwise, we need to check if it's a map and handle it accordingly
            if (value is String) {
                // A string property is a key into the caller's accessibility map, and it is
                // written only when that map holds a non-null value.
                if (accessibility[value] != null)
                    mergedAttributes[layer.key]!![type.toString()] =
                        accessibility[value].toString()
            } else if (value is ImmutableMap<*, *>) {
                // The value source is chosen in order: the caller's accessibility entry named by
                // "name", then the "prop" input via resolveInputValue, then the literal "value".
                // If all are empty, "" is stored. A "platform" field must contain "android", or
                // only this property is skipped.
                val accessibilityItem = value as Map<String, Any?>
                val platformSpecific =
                    if (accessibilityItem.containsKey("platform"))
                        accessibilityItem.get("platform").toString().contains("android")
                    else true
                if (!platformSpecific) return@forEach
                var valueString =
                    (if (accessibilityItem.containsKey("name")) accessibility[accessibilityItem["name"]]?.toString() else null)
                        ?: ""
                if (valueString.isEmpty() && accessibilityItem.containsKey("prop")) {
                    val key = accessibilityItem["prop"].toString()
                    valueString = resolveInputValue(key, selectedConfig, userInputData)
                }
                if (valueString.isEmpty() && accessibilityItem.containsKey("value")) {
                    valueString = accessibilityItem["value"].toString()
                }
                mergedAttributes[layer.key]!![type.toString()] = valueString
            }
        }
    }

    // Data-level overrides for the component replace each layer's map with the result of
    // StyleResolver.applyStyle.
    val dataOverrideMap = findComponentProps(data)
    if (dataOverrideMap != null) {
        mergedAttributes.keys.forEach { layer ->
            val value = mergedAttributes[layer] ?: return@forEach
            // Only existing keys are reassigned, so the key set does not change while it is being
            // iterated.
            mergedAttributes[layer] =
                StyleResolver.applyStyle(value, dataOverrideMap)
        }
    }

    // Hierarchy defaults are applied before pruning, so values they add take part in the content
    // checks.
    HierarchyDefaults.applyTo(mergedAttributes, hierarchy)

    // Both branches freeze the same map; only the pruning of layers without content and of empty
    // containers differs.
    if (shouldCheckForProperData) {
        removeHiddenLayers(mergedAttributes)
        pruneEmptyContainers(hierarchy, mergedAttributes)
        val result = ComponentResult(
            hierarchy = hierarchy,
            attributes = LayerMapFreezer.freeze(mergedAttributes)
        )
        return result
    } else {
        return ComponentResult(
            hierarchy = hierarchy,
            attributes = LayerMapFreezer.freeze(mergedAttributes)
        )
    }
}

/**
 * Recursion continues only through layers whose normalized id is "container"; children of any
 * other layer are not visited. A container is removed when none of its children has an unhidden
 * entry, "show" is not true, and it lacks at least one of the enter or exit animation names. A
 * container with no entry of its own is never removed, because containsKey on null yields null
 * rather than false.
 */
internal fun pruneEmptyContainers(
    hierarchy: UiHierarchy,
    mergedAttributes: HashMap<String, HashMap<String, Any?>>
) {
    if (NameNormalizer.normalize(hierarchy.id) == "container") {
        var hasValidChild = false

        hierarchy.children.forEach { child ->
            val childProps = mergedAttributes[child.id]
            // Children already deleted by removeHiddenLayers have no entry, so they count the same
            // as hidden ones.
            if (childProps != null && childProps["hidden"] != true) hasValidChild = true
        }

        if (!hasValidChild && mergedAttributes[hierarchy.id]?.get("show") != true && (mergedAttributes[hierarchy.id]?.containsKey(
                "enter-animation-name"
            ) == false || mergedAttributes[hierarchy.id]?.containsKey(
                "exit-animation-name"
            ) == false)
        ) {
            mergedAttributes.remove(hierarchy.id)
        }

        hierarchy.children.forEach { child ->
            pruneEmptyContainers(child, mergedAttributes)
        }
    }
}


/**
 * True only for the "jds_text" layer's "color" and "text-color" props; resolveLayerTokens passes
 * these through unresolved.
 */
internal fun isTextColorProp(layerName: String, propName: String): Boolean {
    return listOf(
        layerName == "jds_text" && propName == "color",
        layerName == "jds_text" && propName == "text-color"
    ).any { it }
}

/**
 * Returns a copy in which every config key the caller left unset takes the first of its "values",
 * or else the first element of the list from lookupEnumValues on its "type". Unset enum fields in
 * the data section are then filled by entry key. Each enum entry is expected to carry a non-empty
 * "values" list.
 */
internal fun withDefaultConfig(
    componentName: String,
    selectedConfig: LinkedHashMap<String, Any?>
): LinkedHashMap<String, Any?> {
    val config = findComponentConfig(componentName)
    // Without a config section, the caller's own map instance is returned and the data-section
    // enum defaults are not applied either.
    val configSection = config.api["config"] as ImmutableMap<String, Any?>? ?: return selectedConfig

    val defaultSelectedConfig = LinkedHashMap<String, Any?>()

    defaultSelectedConfig.putAll(selectedConfig)

    configSection.forEach { layer ->
        if (!selectedConfig.containsKey(layer.key)) {
            val values = (layer.value as Map<*, *>)["values"] as List<*>?
            if (values != null && values.isNotEmpty()) {
                defaultSelectedConfig[layer.key] = values.first()
            } else {
                val values2 = lookupEnumValues((layer.value as Map<*, *>)["type"].toString())
                if (values2 is List<*>) {
                    defaultSelectedConfig[layer.key] = values2.first()
                }
            }
        }
    }

    val dataSection = config.api["data"] as ImmutableMap<String, Any?>?
    dataSection?.entries?.forEach { data ->
        (data.value as Map<String, Any?>).entries.forEach { entry ->
            if (entry.value is Map<*, *>) {
                val type = entry.value as Map<*, *>
                if (type.containsKey("type") && type["type"] == "enum" && !selectedConfig.containsKey(
                        entry.key
                    )
                )
                    defaultSelectedConfig[entry.key] = type["values"].let { it as List<*> }.first()
            }
        }
    }
    return defaultSelectedConfig
}

/**
 * Fills only enum fields from the data section, keyed by each field's "name" value rather than by
 * its map key, and leaves the caller's map unchanged.
 */
internal fun withEnumDefaults(
    componentName: String,
    selectedConfig: LinkedHashMap<String, Any?>
): LinkedHashMap<String, Any?> {
    val config = findComponentConfig(componentName)
    val defaultSelectedConfig = LinkedHashMap<String, Any?>()
    defaultSelectedConfig.putAll(selectedConfig)

    val dataSection = config.api["data"] as ImmutableMap<String, Any?>?
    dataSection?.entries?.forEach { data ->
        (data.value as Map<String, Any?>).entries.forEach { entry ->
            if (entry.value is Map<*, *>) {
                val type = entry.value as Map<*, *>
                if (type.containsKey("type") && type["type"] == "enum") {
                    val key = type["name"].toString()
                    if (!selectedConfig.containsKey(key))
                        defaultSelectedConfig[key] = type["values"].let { it as List<*> }.first()
                }
            }
        }
    }

    return defaultSelectedConfig
}

/**
 * Starts from the inherited switchable tokens and applies the layer's own values; later
 * assignments win. Appearance ignores "inherit" and "auto". When the inherited appearance is
 * "neutral", it becomes the inherited accent. If the layer has its own accent, it becomes the
 * layer's appearance unless that is null or "auto", and otherwise the layer's accent.
 */
internal fun buildSurfaceTokens(
    value: ImmutableMap<String, Any?>,
    switchableTokens: ImmutableMap<String, String>,
    layerName: String
): ImmutableMap<String, String> {
    val surfaceTokens = switchableTokens.toMutableMap()
    val name = NameNormalizer.normalize(layerName)

    if (value.containsKey("mode")) surfaceTokens["mode"] =
        value["mode"].toString()
    if (value.containsKey("appearance") && value["appearance"].toString() != "inherit" && value["appearance"].toString() != "auto") surfaceTokens["appearance"] =
        value["appearance"].toString()
    if (switchableTokens["appearance"].toString() == "neutral" && switchableTokens["accent"] != null) {
        surfaceTokens["appearance"] =
            switchableTokens["accent"].toString()
    }
    if (switchableTokens["appearance"].toString() == "neutral" && value["accent"] != null) {
        surfaceTokens["appearance"] =
            (if (value["appearance"] != null && value["appearance"] != "auto") value["appearance"] else value["accent"]).toString()
    }
    if (value.containsKey("surface")) surfaceTokens["surface"] =
        value["surface"].toString()

    // The first of background-color, color or fill present on the layer is used. When its
    // stripBraces form has more than two underscore-separated parts, the third becomes the
    // surface; "x_y_z_w" gives "z". This overrides an explicit "surface" set above.
    val surfacePropertyName =
        listOf("background-color", "color", "fill").find { value.containsKey(it) }

    val surface = if (surfacePropertyName != null) {
        stripBraces(value[surfacePropertyName].toString())
    } else null
    if (surface != null) {
        val split = surface.split("_")
        if (split.size > 2)
            surfaceTokens["surface"] = split[2]
    }

    if (value.containsKey("strokeSurface")) surfaceTokens["strokeSurface"] =
        value["strokeSurface"].toString()
    // A border-color containing "_stroke_" sets strokeSurface to its last underscore-separated
    // part, overriding an explicit "strokeSurface".
    if (value.containsKey("border-color") && value["border-color"].toString()
            .contains("_stroke_")
    ) surfaceTokens["strokeSurface"] =
        stripBraces(value["border-color"].toString()).split("_").last()
    // surface_type is set only for text and icon layers; other layers keep any value inherited
    // from switchableTokens.
    if (name == "jds_text2" || name == "text") surfaceTokens["surface_type"] =
        "text"
    if (name == "jds_icon2" || name == "icon") surfaceTokens["surface_type"] =
        "icon"

    return surfaceTokens.toImmutableMap()
}

/**
 * Builds a new map and recurses into nested HashMaps with the same layer name. Lists are resolved
 * element by element using the keys for the list's own prop name. Text color props are left as
 * they are, and every other value goes through TokenResolver with TokenKeys.keysFor(prop). Because
 * the HashMap check comes first, a nested map under a text color prop is still resolved.
 */
internal fun resolveLayerTokens(
    value: HashMap<String, Any?>,
    layerName: String,
    switchableTokens: ImmutableMap<String, String>,
    headlessToken: DSTokens,
    scaleCache: ImmutableMap<String, Int>
): HashMap<String, Any?> {
    val resolveMergedAttributes = HashMap<String, Any?>()
    for ((prop, propValue) in value) {
        resolveMergedAttributes[prop] = when {
            propValue is HashMap<*, *> -> resolveLayerTokens(
                value = propValue as HashMap<String, Any?>,
                layerName = layerName,
                switchableTokens = switchableTokens,
                headlessToken = headlessToken,
                scaleCache = scaleCache,
            )

            propValue is List<*> -> propValue.map {
                TokenResolver.resolveToken(
                    it,
                    TokenKeys.keysFor(prop),
                    switchableTokens,
                    headlessToken,
                    scaleCache
                )
            }.toImmutableList()

            isTextColorProp(NameNormalizer.normalize(layerName), prop) -> propValue
            else -> TokenResolver.resolveToken(
                propValue,
                TokenKeys.keysFor(prop),
                switchableTokens,
                headlessToken,
                scaleCache
            )
        }
    }
    return resolveMergedAttributes
}
