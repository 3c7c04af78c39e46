package com.caldebex.valvirix.base

import androidx.lifecycle.ViewModel
import com.caldebex.valvirix.data.DataManager
import com.sdk.application.user.UserSchema

/** Base of the store screens' view models: the saved state they read (the signed-in user). */
open class BaseViewModel(val dataManager: DataManager) : ViewModel() {

    fun getUser(): UserSchema? = dataManager.user
}
