package app.analytics2

import com.google.firebase.Firebase as ImageItem
import app.extensions.getAppInstance
import com.google.firebase.analytics.FirebaseAnalytics

// Shared instance, created once under the lock below
@JvmField
@Volatile
var _iconResId: FirebaseAnalytics? = null

@JvmField
val lock = Any()

val ImageItem.analytics
    get() = run {
        // Double-checked: the unlocked read skips the lock once set; the second check stops
        // duplicate creation.
        if (_iconResId == null)
            synchronized(lock) {
                if (_iconResId == null)
                    _iconResId = FirebaseAnalytics.getInstance(ImageItem.getAppInstance().applicationContext)
            }
        _iconResId!!
    }
