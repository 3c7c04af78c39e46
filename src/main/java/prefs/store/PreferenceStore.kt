/*
 * Declares key-value storage for strings and longs, with removal, listing of all entries and
 * switching the preferences file name.
 */
package prefs.store

/** Interface for Android's [SharedPreferences] */
interface PreferenceStore {

    fun putString2(key: String, value: String)

    fun getString(key: String, default: String): String?

    fun putLong2(key: String, value: Long)

    fun setPrefName(prefName: String)

    fun getLong(key: String, default: Long): Long

    fun getAll(): Map<String, *>

    fun remove(key: String)
}
