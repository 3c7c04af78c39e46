/*
 * Turns CleverTap app inbox messages into Notification items, filtering them by age limits taken
 * from the theme config. getNotificationConfig parses the stored themes schema, picks the list
 * entry whose name equals config.current, and posts its global config to configMutableLiveData.
 * fetchCleverTapAppInboxNotifications reads that LiveData when it starts, so a call made before
 * the config is posted uses the 90 and 30 day defaults. Both methods run on the IO dispatcher and
 * switch to Main only to set LiveData values.
 */
package com.caldebex.valvirix.notification

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.clevertap.android.sdk.CleverTapAPI
import com.google.gson.Gson
import com.caldebex.valvirix.data.DataManager
import com.caldebex.valvirix.data.network.models.config.ConfigValues
import com.caldebex.valvirix.grimlock.model.Notification
import com.caldebex.valvirix.helpers.AppFunctions
import com.sdk.application.theme.ThemesSchema
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class MyNotificationFragmentViewModel @Inject constructor(val dataManager: DataManager) : ViewModel() {

     /**
      * Receives the kept messages once per fetch, in the order CleverTap returns them; deleted
      * messages are left out.
      */
     var notificationMutableLiveData:MutableLiveData<List<Notification?>?> = MutableLiveData()
    var configMutableLiveData:MutableLiveData<ConfigValues> = MutableLiveData()

    @SuppressLint("RestrictedApi")
    fun fetchCleverTapAppInboxNotifications(cleverTapInstance: CleverTapAPI?) {
        viewModelScope.launch(Dispatchers.IO) {
            val archivingLimitDays = configMutableLiveData.value?.custom?.props?.messageArchivingLimitInDays?.toInt() ?: 90
            // Messages up to one day below the delete limit can be marked read; with the default
            // of 90 this is 89.
            val maxNotificationDays = archivingLimitDays.minus(1)
            val minNotificationDays = configMutableLiveData.value?.custom?.props?.updateUnReadMessageToReadLimitInDays?.toInt() ?: 30
            val notificationList = mutableListOf<Notification?>()
            // When the instance or its message list is null, nothing is posted and the previous
            // list stays.
            cleverTapInstance?.allInboxMessages?.let { list ->
                list.forEach { inboxMessage ->
                    val currentNotification = Notification()
                    // Only the first content item is read; missing fields become empty strings.
                    val content = inboxMessage?.inboxMessageContents?.firstOrNull()
                    currentNotification.title = content?.title ?: ""
                    currentNotification.message = content?.message ?: ""
                    currentNotification.deeplinkUrl = content?.actionUrl ?: ""
                    currentNotification.mediaUrl = content?.media ?: ""
                    currentNotification.campaignId = inboxMessage.campaignId ?: ""
                    currentNotification.messageId = inboxMessage.messageId ?: ""
                    currentNotification.notificationRead = inboxMessage.isRead
                    currentNotification.currentTimestamp = (inboxMessage.date.times(1000))
                    currentNotification.tag = inboxMessage.data?.optString("tag","") ?:""

                    val daysDifference = AppFunctions.calculateDaysBetweenTwoDate(
                        AppFunctions.convertMillisecondsToDate(
                            inboxMessage.date.times(1000)
                        )
                    )
                    // Older messages are marked read, expired ones deleted, recent ones kept as they are
                    if (minNotificationDays <= daysDifference && daysDifference <= maxNotificationDays) {
                        currentNotification.notificationRead = true
                        notificationList.add(currentNotification)
                        inboxMessage.messageId?.let { cleverTapInstance.markReadInboxMessage(it) }
                    } else if (daysDifference >= archivingLimitDays) {
                        inboxMessage.messageId?.let { cleverTapInstance.deleteInboxMessage(it) }
                    } else {
                        notificationList.add(currentNotification)
                    }
                    // The viewed event is sent for every message with an id, including ones just
                    // deleted.
                    inboxMessage.messageId?.let { cleverTapInstance.pushInboxNotificationViewedEvent(it) }
                }
                withContext(Dispatchers.Main) {
                    notificationMutableLiveData.value = notificationList
                }
            }
        }
    }

    fun getNotificationConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            val jsonConfig = Gson().fromJson(dataManager.getThemesSchema()?.themeSchema.toString(), ThemesSchema::class.java)
            jsonConfig?.let { schema ->
                val initialThemesName = schema.config?.current
                var currentConfig = schema.config?.list?.find { it.name == initialThemesName }
                try {
                    // Round-trips globalConfig through JSON to map it onto ConfigValues; parse
                    // errors are swallowed, and the previous config stays in place.
                    val configValues = Gson().fromJson(Gson().toJson(currentConfig?.globalConfig), ConfigValues::class.java)
                    withContext(Dispatchers.Main) {
                        configMutableLiveData.value = configValues
                    }
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
