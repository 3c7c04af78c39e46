package app.extensions

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp

/**
 * The receiver is not used; this only forwards to FirebaseApp.getInstance().
 */
internal fun Firebase.getAppInstance(): FirebaseApp {
    return FirebaseApp.getInstance()
}
