/*
 * Implements PreferenceStore on Android SharedPreferences, looking up the named file through a
 * weakly held Context on every call. Once the context is gone, writes do nothing, getString and
 * getLong return the given default, and getAll returns an empty map.
 */
package prefs.store

import android.content.Context
import android.content.SharedPreferences
import java.lang.ref.WeakReference

class ContextPreferenceStore(context: Context, private var prefName: String?) : PreferenceStore {
    private val contextRef = WeakReference(context)

    override fun putString2(key: String, value: String) {
        // apply() commits to memory at once and writes to disk asynchronously.
        getPreferences()?.edit()?.putString(key, value)?.apply()
    }

    override fun getString(key: String, default: String): String? {
        val preferences = getPreferences() ?: return default
        return preferences.getString(key, default)
    }

    override fun putLong2(key: String, value: Long) {
        getPreferences()?.edit()?.putLong(key, value)?.apply()
    }

    override fun setPrefName(prefName: String) {
        this.prefName = prefName
    }

    override fun getLong(key: String, default: Long): Long {
        return getPreferences()?.getLong(key, default) ?: default
    }

    override fun getAll(): Map<String, *> {
        return getPreferences()?.all ?: emptyMap<String, Any?>()
    }

    override fun remove(key: String) {
        getPreferences()?.edit()?.remove(key)?.apply()
    }

    private fun getPreferences(): SharedPreferences? {
        // The file is resolved with the current prefName on each call, so setPrefName redirects
        // every later read and write.
        return contextRef.get()?.getSharedPreferences(prefName, Context.MODE_PRIVATE)
    }
}
