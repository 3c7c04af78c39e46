/*
 * Initializes the default Firebase app once per process from four values read through AppConfig,
 * so Firebase features used later find an app.
 */
package bootstrap

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import config.AppConfig

/**
 * Starts Firebase, which messaging needs, with the project's ids from the settings.
 */
object AppBootstrap {
    @JvmStatic
    fun start(context: Context) {
        // initializeApp throws if the default app already exists, so a second start call returns
        // here instead.
        if (FirebaseApp.getApps(context).isNotEmpty()) return
        val config = AppConfig.getInstance()
        val options = FirebaseOptions.Builder()
            .setApplicationId(config.getString("Firebase_Application_Id"))
            .setApiKey(config.getString("Firebase_Api_Key"))
            .setProjectId(config.getString("Firebase_Project_Id"))
            .setGcmSenderId(config.getString("Firebase_Sender_Id"))
            .build()
        FirebaseApp.initializeApp(context, options)
    }
}
