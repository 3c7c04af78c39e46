/*
 * Holds the state of one login or sign-up session and tells the UI where to go next by posting
 * integer codes to a navigation LiveData. validateAuthResponseForProceed reads an AuthData result,
 * copies it into GrimlockSDK and the view model's fields, and picks a code from userExists,
 * profile completeness and phone verification. The email and profile calls go through
 * GrimlockRepository, either as separate LiveData streams or chained in addEmailAndProfilePic,
 * which posts one combined result. The public var fields are shared between screens for the length
 * of the flow, and resetAuthVariables clears them.
 */
package com.caldebex.valvirix.grimlock.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.fynd.grimlock.network.StateData
import com.caldebex.valvirix.grimlock.GrimlockRepository
import com.caldebex.valvirix.grimlock.GrimlockSDK
import com.caldebex.valvirix.grimlock.events.EventId
import com.caldebex.valvirix.grimlock.model.AuthData
import com.caldebex.valvirix.grimlock.network.StateLiveData
import com.caldebex.valvirix.grimlock.utils.orFalse
import com.sdk.application.user.EditEmailRequestSchema
import com.sdk.application.user.EditProfileRequestSchema
import com.sdk.application.user.LoginSuccess
import com.sdk.application.user.ProfileEditSuccess
import com.sdk.application.user.UserSchema
import com.sdk.application.user.VerifyEmailOTPSuccess
import com.sdk.common.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class AuthViewModel : ViewModel() {

    /**
     * Each side is null when its request ended in ERROR.
     */
    data class EmailProfileCombineResponse(
        val addEmailResponse: VerifyEmailOTPSuccess?, val updateProfileResponse: ProfileEditSuccess?
    )

    /**
     * Starts false, so observers see a value before setIsConfigLoaded is called.
     */
    private val _isConfigLoaded: MutableLiveData<Boolean> = MutableLiveData(false)
    val isConfigLoaded: LiveData<Boolean> get() = _isConfigLoaded
    val isKeyBoardVisible = MutableLiveData(false)

    var resendToken: String? = null
    var resendTimer: Int? = null
    var userExist: Boolean? = null
    var mobileNumber: String? = null
    var requestId: String? = null
    var registerToken: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var isPhoneVerified = false
    var isEmailVerified = false
    var authData: AuthData? = null
    var loginType: EventId? = null
    var loginFlow: String? = null
    /**
     * Only addEmailAndProfilePic writes to this, and it posts only after both of its requests end
     * in SUCCESS or ERROR.
     */
    private val _emailProfileResponseLiveData = MutableLiveData<EmailProfileCombineResponse>()
    val emailProfileResponseLiveData: LiveData<EmailProfileCombineResponse>
        get() = _emailProfileResponseLiveData

    /**
     * Codes are posted with postValue, so they can be sent from any thread, but if several are
     * posted before the main thread runs, observers see only the last.
     */
    val _navigationLiveData = MutableLiveData<Int>()
    val navigationLiveData: LiveData<Int> get() = _navigationLiveData

    fun setIsConfigLoaded(b: Boolean) {
        _isConfigLoaded.value = b
    }

    /**
     * Nothing happens for a null argument. With a non-null one, GrimlockSDK.loginSuccess is always
     * replaced, while GrimlockSDK.user is only replaced when the response carries a user.
     */
    fun validateAuthResponseForProceed(data: AuthData?) = viewModelScope.launch {
        data?.let { authData ->
            this@AuthViewModel.authData = data
            GrimlockSDK.loginSuccess = LoginSuccess(
                user = this@AuthViewModel.authData?.user,
                requestId = this@AuthViewModel.authData?.requestId,
                registerToken = this@AuthViewModel.authData?.registerToken
            )
            this@AuthViewModel.authData?.user?.let {
                GrimlockSDK.user = it
            }
            // A number counts only when primary and verified are both true, and null counts as
            // false, so [{primary=true, verified=null}] gives false.
            val isPhoneVerified = data.user?.phoneNumbers?.run {
                isNotEmpty() && any { it.primary.orFalse() && it.verified.orFalse() }
            } ?: false
            this@AuthViewModel.isPhoneVerified = isPhoneVerified
            val isEmailVerified = data.user?.emails?.run {
                isNotEmpty() && any { it.primary.orFalse() && it.verified.orFalse() }
            } ?: false

            this@AuthViewModel.isEmailVerified = isEmailVerified

            //if user exist is false and user data is not complete
            if (this@AuthViewModel.authData?.userExists?.not().orFalse() && !isUserFormComplete(GrimlockSDK.user)) {
                loginFlow = "sign_up"
                _navigationLiveData.postValue(11)
            }

            //if user exist is false and user data is complete but phone not verified
            else if (this@AuthViewModel.authData?.userExists?.not()
                    .orFalse() && isUserFormComplete(GrimlockSDK.user) && !isPhoneVerified
            ) {
                loginFlow = "sign_up"
                _navigationLiveData.postValue(22)
            }

            //if user exist is true or user exist is false but data is complete and phone is verified
            else {
                // A loginFlow set by an earlier call is kept, so a session that first got
                // "sign_up" still reports "sign_up" when it later reaches this branch.
                if (loginFlow.isNullOrEmpty()) {
                    loginFlow = "login"
                }

                _navigationLiveData.postValue(56)
            }
        }
    }

    /**
     * Blank-only names or gender count as missing because of trim, but the phone and email lists
     * only need at least one entry, verified or not.
     */
    private fun isUserFormComplete(user: UserSchema): Boolean {
        if (user.gender?.trim().isNullOrEmpty()) {
            return false
        }
        if (user.firstName?.trim().isNullOrEmpty()) {
            return false
        }
        if (user.lastName?.trim().isNullOrEmpty()) {
            return false
        }
        if (user.phoneNumbers.isNullOrEmpty()) {
            return false
        }
        if (user.emails.isNullOrEmpty()) {
            return false
        }
        return true
    }


    fun editNumber() {
        _navigationLiveData.postValue(55)
    }


    fun contactSales() {
        _navigationLiveData.postValue(88)
    }

    /**
     * The stream first shows the loading state from data, then the repository result.
     */
    fun addEmail(req: EditEmailRequestSchema) = liveData {
        val data = StateLiveData<Event<VerifyEmailOTPSuccess>>()
        data.postLoading()
        emitSource(data)
        // In the liveData builder, emit drops the source added by emitSource. If the repository
        // returns null, nothing is emitted and the loading state stays.
        GrimlockRepository.addEmail(req)?.let { emit(it) }
    }

    /**
     * Runs on the IO dispatcher. async followed at once by await makes the two requests run one
     * after the other, with the profile update starting only once the email result is known.
     */
    fun addEmailAndProfilePic(
        addEmailReq: EditEmailRequestSchema, updateProfileReq: EditProfileRequestSchema
    ) = viewModelScope.launch(Dispatchers.IO) {
        val addEmailResponse = async {
            GrimlockRepository.addEmail(
                addEmailReq
            )
        }.await()
        // A null or non-final status (anything but SUCCESS or ERROR) posts nothing, and observers
        // of emailProfileResponseLiveData get no update.
        when (addEmailResponse?.status) {
            StateData.DataStatus.SUCCESS -> {
                val updateProfileResponse = async {
                    GrimlockRepository.updateUserProfile(
                        updateProfileReq
                    )
                }.await()
                when (updateProfileResponse?.status) {
                    StateData.DataStatus.SUCCESS -> {
                        _emailProfileResponseLiveData.postValue(
                            EmailProfileCombineResponse(addEmailResponse?.data?.peekContent(),
                                updateProfileResponse?.data?.peekContent()
                            )
                        )
                    }

                    StateData.DataStatus.ERROR -> {
                        _emailProfileResponseLiveData.postValue(
                            EmailProfileCombineResponse(addEmailResponse?.data?.peekContent(), null)
                        )
                    }

                    else -> {}
                }
            }

            // The profile update is still sent when adding the email failed, and the combined
            // result then has a null email side.
            StateData.DataStatus.ERROR -> {
                val updateProfileResponse = async {
                    GrimlockRepository.updateUserProfile(
                        updateProfileReq
                    )
                }.await()
                when (updateProfileResponse?.status) {
                    StateData.DataStatus.SUCCESS -> {
                        _emailProfileResponseLiveData.postValue(
                            EmailProfileCombineResponse(null,
                                updateProfileResponse?.data?.peekContent()
                            )
                        )
                    }

                    StateData.DataStatus.ERROR -> {
                        _emailProfileResponseLiveData.postValue(
                            EmailProfileCombineResponse(null, null)
                        )
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }


    /**
     * given data is used to update user profile
     */
    fun updateProfile(req: EditProfileRequestSchema) = liveData {
        // Same loading-then-result pattern as addEmail.
        val data = StateLiveData<Event<ProfileEditSuccess>>()
        data.postLoading()
        emitSource(data)
        GrimlockRepository.updateUserProfile(req)?.let { emit(it) }
    }

    /**
     * authData, isPhoneVerified and isEmailVerified keep their values here. Only the per-flow
     * input fields are cleared.
     */
    fun resetAuthVariables() {
        registerToken = null
        requestId = null
        resendToken = null
        firstName = null
        lastName = null
        mobileNumber = null
        email = null
        resendTimer = null
        userExist = null
        loginType = null
        loginFlow = null
    }

    /**
     * Fields are cleared before code 44 is posted, so the next screen starts with empty session
     * data.
     */
    fun userCancelledLogin() {
        resetAuthVariables()
        _navigationLiveData.postValue(44)
    }

    fun userIsLocked() {
        _navigationLiveData.postValue(66)
    }

    fun userLogOutAccountLocked() {
        _navigationLiveData.postValue(77)
    }

}
