package ai.welraro.android.wrapper.sdk

import android.app.Application
import android.content.Context

/**
 * The program's entry to the Welraro chat SDK: started once by the Application with the device
 * facts, told the push token, and asked to take the pushes that are its own.
 */
object WelraroSDK {

    /** The data key that marks a push as sent by the chat SDK's server. */
    private const val PUSH_IDENTIFIER = "fromWelraro"

    var application: Application? = null
        private set
    var initData: Map<String, String> = emptyMap()
        private set
    var notificationToken: String? = null
        private set

    @JvmStatic
    fun init(application: Application, initData: Map<String, String>) {
        this.application = application
        this.initData = initData
    }

    fun isInitialized(): Boolean = application != null

    fun isWelraroNotification(data: Map<String, String>): Boolean =
        data.containsKey(PUSH_IDENTIFIER)

    /** Takes a push of the chat SDK; smallIcon is the icon its notification shows. */
    fun handleNotification(context: Context, data: Map<String, String>, smallIcon: Int) {
        if (!isWelraroNotification(data)) return
        lastNotification = data
        lastNotificationIcon = smallIcon
    }

    var lastNotification: Map<String, String>? = null
        private set
    var lastNotificationIcon: Int = 0
        private set

    fun setNotificationToken(context: Context, token: String?) {
        notificationToken = token
    }
}
