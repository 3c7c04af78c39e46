/*
 * Fetches the platform config, validates the user's session and logs out. Each request runs once
 * through a `liveData` builder, observed against the caller's lifecycle. `validate` fetches and
 * stores the config first when none is held, and validates the session only after that; otherwise
 * it validates right away. Outcomes change the shared `GrimlockSDK` fields (config,
 * `loginSuccess`, user). Session results are posted as `GrimlockCallbackEvent`, and logout results
 * as sticky `GrimlockLogOutEvent`.
 */
package com.caldebex.valvirix.grimlock

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData

import com.fynd.grimlock.network.StateData
import com.caldebex.valvirix.grimlock.events.EventId
import com.caldebex.valvirix.grimlock.events.GrimlockCallbackEvent
import com.caldebex.valvirix.grimlock.events.GrimlockLogOutEvent
import com.caldebex.valvirix.grimlock.model.AuthData
import com.caldebex.valvirix.grimlock.model.config.GrimlockConfig
import com.caldebex.valvirix.grimlock.utils.orFalse
import com.sdk.application.user.LoginSuccess
import com.sdk.application.user.LogoutSuccess
import com.sdk.application.user.PlatformSchema
import com.sdk.application.user.UserObjectSchema
import com.sdk.common.Event

import org.greenrobot.eventbus.EventBus

/**
 * Drives platform-config loading and session validation, reporting outcomes to subscribers through
 * EventBus events rather than return values.
 */
object GrimlockSession {

    /**
     * Starts at -1 and is reset to -1 when session validation fails with 401 or 403.
     */
    private var signInGatewayRequestId = -1

    /**
     * A held config means a previous `loadConfig` succeeded, so the fetch is skipped and only the
     * session is checked.
     */
    private fun initConfig(lifecycle: LifecycleOwner) {
        if (GrimlockSDK.grimlockConfig == null) {
            loadConfig(lifecycle)
        } else {
            sessionValidation(lifecycle)
        }
    }

    /**
     * The callback gets true only on SUCCESS, after the config is stored and session validation
     * has started, and false on ERROR; any other status is ignored. A SUCCESS with null data still
     * validates the session and reports true, but leaves the stored config unchanged.
     */
    fun loadConfig(lifecycle: LifecycleOwner, onCompletedCallBack: ((Boolean) -> Unit)? = null) {
        getPlatformConfig().observe(lifecycle) {
            when (it?.status) {
                StateData.DataStatus.SUCCESS -> {
                    updateGrimLockConfig(
                        it.data?.peekContent()
                    )
                    sessionValidation(lifecycle)
                    onCompletedCallBack?.invoke(true)
                }

                StateData.DataStatus.ERROR -> {
                    onCompletedCallBack?.invoke(false)
                }
                else -> {}
            }
        }
    }

    /**
     * The builder's block runs when the LiveData gains an active observer, so the repository call
     * starts only once `loadConfig` observes it.
     */
    private fun getPlatformConfig(): LiveData<StateData<Event<PlatformSchema>>?> {
        return liveData {
            emit(GrimlockRepository.getPlatformConfig())
        }
    }

    /**
     * Entry point that chooses between loading the config first and validating the session
     * directly.
     */
    internal fun validate(lifecycle: LifecycleOwner){
        initConfig(lifecycle)
    }

    private fun sessionValidation(lifecycle: LifecycleOwner) {
        validateUserSession().observe(lifecycle, {
            when (it?.status) {
                StateData.DataStatus.SUCCESS -> {
                    handleSessionValidationSuccess(it.data?.peekContent())

                }
                StateData.DataStatus.ERROR -> {
                    // Only 401 and 403 are treated as signed out and post `AUTH_FAILED`; any other
                    // error code posts no event at all.
                    if (it.errorCode == 401 || it.errorCode == 403) {
                        //not login
                        signInGatewayRequestId = -1
                        val grimlockCallbackEvent = GrimlockCallbackEvent()
                        grimlockCallbackEvent.requestId = EventId.AUTH_FAILED
                        EventBus.getDefault().post(grimlockCallbackEvent)
                    }
                }
                else -> {}
            }
        })
    }



    private fun validateUserSession(): LiveData<StateData<Event<UserObjectSchema>>?> {
        return liveData {
            emit(GrimlockRepository.validateSession())
        }
    }

    /**
     * A null response posts nothing. Otherwise the event always carries `SESSION_VALIDATE` and the
     * `AuthData`, but its user field and `GrimlockSDK.user` are set only when the nested user is
     * non-null.
     */
    private fun handleSessionValidationSuccess(user: UserObjectSchema?){
        user?.let {
            val grimlockCallbackEvent = GrimlockCallbackEvent()
            val loginSuccess = LoginSuccess()
            loginSuccess.user = user.user
            val authData = AuthData()
            authData.user = user.user
            GrimlockSDK.loginSuccess = loginSuccess
            loginSuccess.user?.let { user ->
                GrimlockSDK.user = user
                grimlockCallbackEvent.user = user
            }
            grimlockCallbackEvent.requestId = EventId.SESSION_VALIDATE
            grimlockCallbackEvent.response = authData
            EventBus.getDefault().post(grimlockCallbackEvent)
        }
    }

    /**
     * Posts sticky events, so a subscriber that registers after the call finishes still receives
     * the latest logout outcome.
     */
    internal fun logout(lifecycle: LifecycleOwner) {
        val data = logoutApiCall()
        data.observe(lifecycle, Observer { result ->
            when (result?.status) {
                StateData.DataStatus.SUCCESS -> {
                    val grimlockLogOutEvent = GrimlockLogOutEvent()
                    GrimlockSDK.user.active = false
                    grimlockLogOutEvent.status = EventId.LOG_OUT_SUCCESS
                    EventBus.getDefault().postSticky(grimlockLogOutEvent)
                }

                StateData.DataStatus.ERROR -> {
                    // an unauthorized session counts as already logged out
                    if (result.errorCode == 401) {
                        val grimlockLogOutEvent = GrimlockLogOutEvent()
                        GrimlockSDK.user.active = false
                        grimlockLogOutEvent.status = EventId.LOG_OUT_SUCCESS
                        EventBus.getDefault().postSticky(grimlockLogOutEvent)
                    } else {
                        // The user stays active when logout fails for any other reason.
                        val grimlockLogOutEvent = GrimlockLogOutEvent()
                        grimlockLogOutEvent.status = EventId.LOG_OUT_FAILED
                        EventBus.getDefault().postSticky(grimlockLogOutEvent)
                    }
                }

                else -> {
                }
            }
        })

    }

    private fun logoutApiCall(): LiveData<StateData<Event<LogoutSuccess>>?> {
        return liveData {
            emit(GrimlockRepository.logout())
        }
    }

    /**
     * Copies the platform schema into a new `GrimlockConfig`; a null schema changes nothing.
     * Nullable flags such as `active`, `register` and `forgot_password` fall back to false, and a
     * null `subtext` becomes an empty string.
     */
    private fun updateGrimLockConfig(platform: PlatformSchema?) {
        platform?.let {
            val config = GrimlockConfig()
            config.subtext = it.subtext.orEmpty()
            config.social = it.social
            config.display = it.display
            config.active = it.active.orFalse()
            config.login = it.login
            config.required_fields = it.requiredFields
            config.register_required_fields = it.registerRequiredFields
            config.createdAt = it.createdAt
            config.meta = it.meta
            config.name = it.name
            config._id = it.id
            config.flash_card = it.flashCard
            config.register = it.register.orFalse()
            config.forgot_password = it.forgotPassword.orFalse()
            config.updatedAt = it.updatedAt
            config.mobile_image = it.mobileImage
            // The plain field is stored first so `initConfig` sees it immediately; `postValue`
            // delivers to LiveData observers later on the main thread.
            GrimlockSDK.grimlockConfig = config
            GrimlockSDK.grimlockConfigLiveData.postValue(config)
        }
    }
}
