package app.events

import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import kotlin.jvm.JvmStatic
import org.json.JSONArray

object EventRedactor {
    // cached redaction rules
    private var redactionMap: MutableMap<String, HashSet<String>> = HashMap()
    /**
     * Set only once a load yields at least one rule; until then every name passes through
     * unchanged.
     */
    private var loaded = false

    /**
     * Initialize the event redaction rules.
     */
    @JvmStatic
    fun initialize() {
        if (CrashShieldHandler.isObjectCrashing(EventRedactor::class.java)) {
            return
        }
        try {
            loadRedactions()
            // A missing or empty rule list leaves loaded false, so redaction stays off.
            if (!redactionMap.isEmpty()) {
                loaded = true
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(
                e,
                EventRedactor::class.java
            )
        }
    }

    /**
     * Redacts an event name based on the loaded rules.
     *
     * @param eventName The original event name.
     * @return The key of the matching redaction rule, or the original name if none matches.
     */
    @JvmStatic
    fun redactEventName(eventName: String): String? {
        if (CrashShieldHandler.isObjectCrashing(EventRedactor::class.java)) {
            // Callers get null, not the original name, while CrashShieldHandler has disabled this class or
            // the lookup throws.
            return null
        }
        return try {
            // return original name if redaction service is not enabled
            if (!loaded) {
                return eventName
            }
            // If the event name matches any of the restricted events, replace it with the key.
            findKeyForEvent(eventName) ?: eventName
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(
                e,
                EventRedactor::class.java
            )
            null
        }
    }

    fun findKeyForEvent(eventName: String): String? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        try {
            // The first key whose set holds the name wins; if several sets hold it, HashMap
            // iteration order decides.
            for (key in redactionMap.keys) {
                val values = redactionMap[key]
                if (values != null && values.contains(eventName)) {
                    return key
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(
                e,
                this
            )
        }
        return null
    }

    fun loadRedactions() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val applicationId = FacebookSdk.getApplicationId()
            val setting = FetchedAppSettingsManager.queryAppSettings(
                applicationId,
                false
            )
            // Without settings the previous rules are kept as they are.
            if (setting != null) {
                try {
                    // Cleared before reading, so an empty rule list drops earlier rules. A
                    // malformed entry ends the loop silently, keeping the entries read before it.
                    redactionMap =
                        HashMap() // Reset map before loading
                    val array = setting.redactedEvents
                    if (array == null || array.length() == 0) {
                        return
                    }
                    val size = array.length()
                    for (i in 0 until size) {
                        val mapEntry = array.getJSONObject(i)
                        var key: String? = null
                        var value: JSONArray? = null

                        // Entries lacking "key" or "value" are skipped; a repeated key overwrites
                        // the earlier entry.
                        if (mapEntry.has("key") && mapEntry.has("value")) {
                            key = mapEntry.getString("key")
                            value = mapEntry.getJSONArray("value")
                        }
                        if (key != null) {
                            val eventSet =
                                Utility.convertJSONArrayToHashSet(value)
                            if (eventSet != null) {
                                redactionMap[key] = eventSet
                            }
                        }
                    }
                } catch (_: Exception) {
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(
                e,
                this
            )
        }
    }
}
