/*
 * Publishes the tab list to the view model's LiveData, builds the bottom tabs from it, then
 * requests the application token.
 */
package com.caldebex.valvirix.screens.activity

import com.caldebex.valvirix.data.network.models.NavigationModel

internal suspend fun MainActivity.initBottomNavigation(bottomNaviTabInfoList: ArrayList<NavigationModel>) {
    mainActivityViewModel.bottomNavigationLiveData.value = bottomNaviTabInfoList
    initializeBottomTabs(bottomNaviTabInfoList)
    getApplicationToken()
}
