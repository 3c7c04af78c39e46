/*
 * Hosts a Compose UI in a fragment. onViewCreated asks the view model for the notification config
 * and the CleverTap inbox. The composition observes the view model's LiveData and filters and
 * sorts again on every emission. A tap marks the message read in CleverTap, and when the message
 * has a link it passes the link to the previous back-stack entry and pops this page. The same
 * DataManager feeds the view model's factory and the guest filter.
 */
package com.caldebex.valvirix.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.caldebex.valvirix.R
import com.caldebex.valvirix.data.DataManager
import com.caldebex.valvirix.grimlock.model.Notification
import com.clevertap.android.sdk.CleverTapAPI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The notification page: the CleverTap app inbox as MyNotificationFragmentViewModel reads it,
 * newest first; a guest sees only the "offers" messages. Tapping one marks it read and hands its
 * link back to the page below (the "url" of the previous back-stack entry).
 */
class MyNotificationFragment : Fragment() {

    /**
     * Lazy, because requireContext() works only once the fragment is attached; the first use comes
     * from the view model factory or the composition.
     */
    private val dataManager by lazy { DataManager(requireContext()) }

    /**
     * The factory receives the same DataManager the guest filter reads.
     */
    private val viewModel: MyNotificationFragmentViewModel by viewModels {
        MyNotificationFragmentViewModelFactory(dataManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // The value is null before the first emission; orEmpty turns that into an empty
                // list, so the empty-state text shows until the inbox arrives.
                val notifications = viewModel.notificationMutableLiveData.observeAsState(null).value
                // For a guest (isValidUser false), only entries tagged "offers" pass. Null entries
                // are dropped first. A larger currentTimestamp means newer, so it sorts first.
                NotificationList(
                    notifications.orEmpty().filterNotNull()
                        .filter { dataManager.isValidUser || it.tag == "offers" }
                        .sortedByDescending { it.currentTimestamp },
                    ::onNotificationClicked,
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getNotificationConfig()
        viewModel.fetchCleverTapAppInboxNotifications(CleverTapAPI.getDefaultInstance(requireContext()))
    }

    private fun onNotificationClicked(notification: Notification) {
        // With an empty messageId there is nothing to mark read in CleverTap; the link is still
        // followed.
        if (notification.messageId.isNotEmpty()) {
            CleverTapAPI.getDefaultInstance(requireContext())?.markReadInboxMessage(notification.messageId)
        }
        // With no link, the tap only marks the message read and the page stays open.
        if (notification.deeplinkUrl.isEmpty()) return
        // findNavController throws when the fragment isn't inside a NavHost; runCatching turns
        // that into a plain return with no navigation.
        val navController = runCatching { NavHostFragment.findNavController(this) }.getOrNull() ?: return
        // With no previous entry (this page is the root), the url is not stored, but the pop is
        // still attempted.
        navController.previousBackStackEntry?.savedStateHandle?.set("url", notification.deeplinkUrl)
        navController.popBackStack()
    }
}

@Composable
private fun NotificationList(notifications: List<Notification>, onClick: (Notification) -> Unit) {
    // One centred message on white takes the place of the list when nothing passed the filter.
    if (notifications.isEmpty()) {
        Box(Modifier.fillMaxSize().background(Color.White), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.notification_empty), color = Color.DarkGray)
        }
        return
    }
    // Uses a 12-hour clock with an AM/PM marker, and month names in the device's default locale.
    val format = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault())
    LazyColumn(Modifier.fillMaxSize().background(Color.White)) {
        items(notifications) { notification ->
            Column(
                Modifier.fillMaxWidth()
                    // Unread messages stand out on a light blue.
                    .background(if (notification.notificationRead) Color.White else Color(0xFFE8F0FE))
                    .clickable { onClick(notification) }
                    .padding(16.dp)
            ) {
                Text(notification.title, fontWeight = FontWeight.Bold, fontSize = 15.sp, color = Color.Black)
                Text(notification.message, fontSize = 14.sp, color = Color.DarkGray)
                // Date reads currentTimestamp as milliseconds since the epoch.
                Text(format.format(Date(notification.currentTimestamp)), fontSize = 12.sp, color = Color.Gray)
            }
            // A divider follows every row, the last one included.
            HorizontalDivider()
        }
    }
}
