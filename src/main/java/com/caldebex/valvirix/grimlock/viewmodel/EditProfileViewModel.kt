package com.caldebex.valvirix.grimlock.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The edit-profile form: the values its fields show (the layout fills the fields from them) and
 * whether the form may be saved.
 */
class EditProfileViewModel : ViewModel() {
    val firstName = MutableLiveData<String>()
    val lastName = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val mobileNumber = MutableLiveData<String>()
    val formValid = MutableLiveData(false)
}
