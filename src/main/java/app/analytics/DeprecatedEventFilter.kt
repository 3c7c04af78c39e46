/*
 * Holds lists of deprecated events and parameters, built from the app's fetched restrictive-data
 * settings, and uses them to strip event parameters or drop whole events. enable sets the flag and
 * loads the settings. The two remove methods then filter the caller's collections in place. They
 * do nothing until enable has run. Each method returns at once if CrashShieldHandler marks the
 * object as crashing, and passes any caught throwable back to that handler.
 */
package app.analytics

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONObject

public object DeprecatedEventFilter {
    /**
     * Pairs an event name with the parameter keys to strip from it; deprecatedParams is a var so
     * loadConfig can replace the empty list after construction.
     */
    public class DeprecatedEvent {
        public val eventName: String
        public var deprecatedParams: List<String>

        /** Instantiates a new Deprecated event.  */
        public constructor(
            eventName: String,
            deprecateParams: List<String>
        ) {
            this.eventName = eventName
            this.deprecatedParams = deprecateParams
        }
    }

    /**
     * Stays false until enable runs, and while false both remove methods leave their input
     * untouched.
     */
    private var enabled = false
    /**
     * Filled by loadConfig with one entry per settings key not flagged as a deprecated event, and
     * read by removeDeprecatedParams.
     */
    private val deprecatedEvents: MutableList<DeprecatedEvent> = mutableListOf()
    /**
     * Events whose name is in this set are removed whole by removeDeprecatedEvents.
     */
    private val deprecatedEventNames = HashSet<String>()

    /** Enable.  */
    @JvmStatic
    public fun enable() {
        if (CrashShieldHandler.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            // The flag is set before loading, so if loadConfig finds no settings, filtering is
            // still on but removes nothing from empty lists.
            enabled = true
            loadConfig()
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * Remove deprecated params.
     *
     * @param parameters the parameters
     * @param eventName  the event name
     */
    @JvmStatic
    public fun removeDeprecatedParams(parameters: MutableMap<String, String>, eventName: String) {
        if (CrashShieldHandler.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (enabled) {
                // The keys are copied so that removing from parameters cannot disturb the loop.
                // Example: params {a, b, c} with deprecated [b] for this event name leave {a, c}.
                val keys: List<String> = ArrayList(parameters.keys)
                // The loop iterates over a snapshot of the list. Every entry whose name matches is
                // applied, not only the first.
                for (deprecatedEvent in ArrayList(deprecatedEvents)) {
                    if (deprecatedEvent.eventName != eventName) {
                        continue
                    }
                    for (key in keys) {
                        if (deprecatedEvent.deprecatedParams.contains(key)) {
                            parameters.remove(key)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * Remove deprecated event.
     *
     * @param events list of events
     */
    @JvmStatic
    public fun removeDeprecatedEvents(events: MutableList<AppEvent>) {
        if (CrashShieldHandler.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (enabled) {
                // Removal goes through the iterator because removing through the list inside a
                // for-each loop throws ConcurrentModificationException.
                val iterator: MutableIterator<AppEvent> = events.iterator()
                while (iterator.hasNext()) {
                    val event = iterator.next()
                    if (deprecatedEventNames.contains(event.name)) {
                        iterator.remove()
                    }
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * Synchronized so that two loads cannot interleave their clear and add steps.
     */
    @Synchronized
    public fun loadConfig() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val appID = FacebookSdk.getApplicationId()
            // If no settings are available, the method returns and the current lists are kept.
            val settings = FetchedAppSettingsManager.queryAppSettings(appID, false) ?: return
            val restrictiveDataSetting = settings.restrictiveDataSetting
            // The expected JSON maps event names to objects with an optional "is_deprecated_event"
            // boolean and an optional "deprecated_param" array. For example,
            // {"Purchase":{"deprecated_param":["x"]}} yields DeprecatedEvent("Purchase", ["x"]).
            if (restrictiveDataSetting != null && restrictiveDataSetting.isNotEmpty()) {
                val restrictiveDataJSON = JSONObject(restrictiveDataSetting)
                deprecatedEvents.clear()
                val keys = restrictiveDataJSON.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // A value that is not an object makes getJSONObject throw JSONException. The
                    // Exception branch swallows it, so entries added before that key are kept and
                    // the rest are skipped.
                    val values = restrictiveDataJSON.getJSONObject(key) ?: continue
                    // A flagged event is dropped whole, so no parameter entry is made for it.
                    if (values.optBoolean("is_deprecated_event")) {
                        deprecatedEventNames.add(key)
                        continue
                    }
                    val depParamsJSON = values.optJSONArray("deprecated_param")
                    val depParams: MutableList<String> = mutableListOf()
                    val event = DeprecatedEvent(key, depParams)
                    // Without a "deprecated_param" array, the event is still added, but with an
                    // empty list it strips nothing.
                    if (depParamsJSON != null) {
                        event.deprecatedParams = Utility.convertJSONArrayToList(depParamsJSON)
                    }
                    deprecatedEvents.add(event)
                }
            }
        } catch (e: Exception) {
            /* swallow */
        } catch (e: Throwable) {
            // Only throwables that are not Exceptions, such as Errors, reach the crash handler
            // here.
            CrashShieldHandler.handleThrowable(e, this)
        }
    }
}
