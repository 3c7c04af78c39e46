package com.caldebex.valvirix.screens.activity

import androidx.annotation.IdRes
import com.caldebex.valvirix.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * The Play in-app update that the theme's config asks for: an immediate update (updateType
 * AppUpdateType.IMMEDIATE) or a flexible one (AppUpdateType.FLEXIBLE) downloaded in the
 * background, after which a bar on the view rootViewId offers the restart. A forced update is
 * offered again on every resume until it is installed.
 */
class InAppUpdate(
    private val activity: MainActivity,
    @IdRes private val rootViewId: Int,
    private val isForceUpdate: Boolean,
    private val updateType: Int,
) {
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)

    private val installListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) showRestartBar()
    }

    init {
        if (updateType == AppUpdateType.FLEXIBLE) appUpdateManager.registerListener(installListener)
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(updateType)) {
                startUpdate(info)
            }
        }
    }

    private fun startUpdate(info: AppUpdateInfo) {
        try {
            activity.inAppUpdateActivityResultLauncher(appUpdateManager, info, updateType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showRestartBar() {
        val root = activity.findViewById<android.view.View>(rootViewId) ?: return
        Snackbar.make(root, R.string.in_app_update_downloaded, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.in_app_update_restart) { appUpdateManager.completeUpdate() }
            .show()
    }

    fun onResume() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            when {
                info.installStatus() == InstallStatus.DOWNLOADED -> showRestartBar()
                // An immediate update left half way, or a forced one the user backed out of.
                info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS &&
                    updateType == AppUpdateType.IMMEDIATE -> startUpdate(info)
                isForceUpdate && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    info.isUpdateTypeAllowed(updateType) -> startUpdate(info)
            }
        }
    }

    fun onDestroy() {
        if (updateType == AppUpdateType.FLEXIBLE) appUpdateManager.unregisterListener(installListener)
    }
}
