/*
 * Reads a typed value for a key from a props map; if the key is absent, the caller's current value
 * is returned unchanged. For the boolean and string keys, the stored value is a list of allowed
 * values: a current value that is in the list is kept, and otherwise a message is printed and the
 * list's first entry is used. The float and int readers parse the stored value as text instead and
 * return null if it does not parse.
 */
package app.util

import app.jds.color.toBooleanOrDefault
import kotlinx.collections.immutable.ImmutableMap

/**
 * Typed property readers.
 */
internal fun getBooleanProp(props: ImmutableMap<String, Any>, key: String, currentValue: Boolean): Boolean? {
    return if (props.containsKey(key)) {
        // contains uses equality, so a Boolean true matches only a Boolean true entry and not the
        // string "true".
        if ((props[key] as List<*>).contains(currentValue)) {
            (currentValue).toBooleanOrDefault()
        } else {
            println("Incorrect Value: passed value is $currentValue, allowed values are ${props[key]}")
            (props[key] as List<*>).first().toBooleanOrDefault()
        }
    } else currentValue
}

internal fun getStringProp(props: ImmutableMap<String, Any>, key: String, currentValue: String): String? {
    return if (props.containsKey(key)) {
        if (!(props[key] as List<*>).contains(currentValue)) {
            println("Incorrect slot restriction value is passed. Current Value:[$currentValue], allowed values are ${props[key]}")
            (props[key] as List<*>).first()?.toString()
        } else currentValue
    } else currentValue
}


internal fun getFloatProp(props: ImmutableMap<String, Any>, key: String, currentValue: Float?): Float? {
    return if (props.containsKey(key)) {
        // A key that is present but does not parse gives null, not currentValue: "12.5" gives
        // 12.5f, and "abc" gives null.
        props[key]?.toString()?.toFloatOrNull()
    } else currentValue
}

/**
 * A list-valued (ordered-value) property yields its first element; anything else
 * is coerced through `toString()` → `toDoubleOrNull()` → `toInt()`.
 */
internal fun getIntProp(props: ImmutableMap<String, Any>, key: String, currentValue: Int?): Int? {
    return if (props.containsKey(key)) {
        // An empty list is not read here but goes through toString below, which gives "[]" and so
        // null.
        if (props[key] is List<*> && (props[key] as List<*>).isNotEmpty()) {
            ((props[key] as List<*>).first().toString().toDoubleOrNull())?.toInt()
        } else {
            // toInt truncates, so "3.9" gives 3.
            props[key]?.toString()?.toDoubleOrNull()?.toInt()
        }
    } else currentValue
}

/**
 * For a list-valued property, keeps [currentValue] if it is one of the allowed values,
 * otherwise falls back to the first allowed value.
 */
internal fun getValidatedStringProp(props: ImmutableMap<String, Any>, key: String, currentValue: String?): String? {
    // A value that is not a list is skipped and currentValue is returned, whereas getStringProp
    // casts it.
    if (props.containsKey(key) && props[key] is List<*>) {
        val list = props[key] as? List<*>
        if (list != null && list.contains(currentValue)) {
            return currentValue
        }
        println("Incorrect Value: passed value is $currentValue, allowed values are ${props[key]}")
        // This uses the first allowed value; an empty allowed list makes first() throw.
        return (props[key] as List<*>).first()?.toString()
    }
    return currentValue
}
