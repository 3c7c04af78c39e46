/*
 * Builds MyNotificationFragmentViewModel by hand with the given DataManager; when create is asked
 * for any class that is not assignable from it, create throws IllegalStateException instead.
 */
package com.caldebex.valvirix.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.caldebex.valvirix.data.DataManager

class MyNotificationFragmentViewModelFactory(val dataManager: DataManager) : ViewModelProvider.Factory {
  override  fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(MyNotificationFragmentViewModel::class.java)) {
            MyNotificationFragmentViewModel(dataManager) as T
        } else {
            throw IllegalStateException()
        }
    }
}
