package ai.welraro.android.wrapper.sdk

import ai.welraro.android.sdk.R
import ai.welraro.android.sdk.WelraroCache
import ai.welraro.android.sdk.WelraroException
import ai.welraro.android.sdk.common.ApiClient
import ai.welraro.android.sdk.common.WelraroConfig
import ai.welraro.android.sdk.data.api.ApiService
import ai.welraro.android.sdk.data.api.User2Response
import ai.welraro.android.sdk.data.model.User
import ai.welraro.android.sdk.internal.AnalyticUtils
import ai.welraro.android.sdk.internal.PrefUtils
import ai.welraro.android.sdk.internal.WelraroUtils
import ai.welraro.android.sdk.messaging.ChatActivity
import ai.welraro.android.sdk.mqtt.MqttConnectionManager
import ai.welraro.android.sdk.notification.WelraroNotificationManager
import ai.welraro.android.sdk.sync.AsyncListener
import ai.welraro.android.sdk.sync.SyncManager
import ai.welraro.android.wrapper.sdk.model.SignupData
import android.app.Application
import android.content.Context
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The program's entry to the Welraro chat SDK: started once by the Application with the device
 * facts, told the push token, asked to take the pushes that are its own, and to open the chat.
 */
object WelraroSDK {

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
        WelraroUtils.initWelraroSDK(application)
    }

    fun isInitialized(): Boolean = application != null

    fun isWelraroNotification(data: Map<String, String>): Boolean =
        WelraroNotificationManager.isWelraroNotification(data)

    /** Takes a push of the chat SDK; smallIcon is the icon its notification shows. */
    fun handleNotification(context: Context, data: Map<String, String>, smallIcon: Int) {
        if (!isWelraroNotification(data)) return
        lastNotification = data
        lastNotificationIcon = smallIcon
        WelraroNotificationManager.handleNotification(context, data)
    }

    var lastNotification: Map<String, String>? = null
        private set
    var lastNotificationIcon: Int = 0
        private set

    fun setNotificationToken(context: Context, token: String?) {
        notificationToken = token
    }

    /**
     * Signs the user in to the chat server (the user is kept for forms and the chat even while
     * the server can't be reached), brings the businesses and their tasks from the server, then
     * opens the chat with the program's business (with what is stored when the sync fails).
     */
    fun loadConversation(signupData: SignupData) {
        val context: Context = application ?: return
        val signUp = signupData.toSignUpData()
        WelraroCache.INSTANCE.user = User.Builder()
            .name(signupData.userName)
            .email(signupData.email)
            .phone(signupData.mobileNo)
            .build()
        val gson = WelraroConfig.getInstance().gson
        if (gson != null) {
            ApiClient.create(ApiService::class.java).signUp(gson.toJsonTree(signUp))
                .enqueue(object : Callback<User2Response> {
                    override fun onResponse(call: Call<User2Response>, response: Response<User2Response>) {
                        val user = response.body()
                        if (response.isSuccessful && user?.id != null) {
                            PrefUtils.setUserId(context, user.id)
                            MqttConnectionManager.getInstance(context).connect()
                        }
                    }

                    override fun onFailure(call: Call<User2Response>, t: Throwable) {
                        AnalyticUtils.logException(t, "Chat sign-up failed")
                    }
                })
        }
        val business = context.getString(R.string.welraro_default_business)
        SyncManager.sync(object : AsyncListener<Boolean>() {
            override fun onResponse(response: Boolean) {
                ChatActivity.start(context, business)
            }

            override fun onError(exception: WelraroException) {
                super.onError(exception)
                ChatActivity.start(context, business)
            }
        }, SyncManager.SyncType.BUSINESS, SyncManager.SyncType.TASK)
    }
}
