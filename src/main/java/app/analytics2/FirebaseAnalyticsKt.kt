/*
 * Exposes one FirebaseAnalytics instance, built lazily from the app context on first read and
 * reused on every later read.
 */
package app.analytics2

import com.google.firebase.Firebase
import app.extensions.getAppInstance
import com.google.firebase.analytics.FirebaseAnalytics

// Shared instance, created once under the lock below
@JvmField
@Volatile
var _iconResId: FirebaseAnalytics? = null

@JvmField
val lock = Any()

val Firebase.analytics
    get() = run {
        // The second null check under the lock stops two racing threads from both creating an
        // instance.
        if (_iconResId == null)
            synchronized(lock) {
                if (_iconResId == null)
                    _iconResId = FirebaseAnalytics.getInstance(Firebase.getAppInstance().applicationContext)
            }
        _iconResId!!
    }
