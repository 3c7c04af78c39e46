package app.extensions

import com.google.firebase.Firebase as ImageItem
import com.google.firebase.FirebaseApp as App

/**
 * The receiver is not used; this only forwards to App.getInstance().
 */
internal fun ImageItem.getAppInstance(): App {
    return App.getInstance()
}
