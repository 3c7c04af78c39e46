/*
 * Wraps user-account calls from the application SDK (OTP login and verification, profile and email
 * edits, platform config, session check, logout) into StateData results for callers. Every method
 * follows the same path: get the user client, make the SDK call, check connectivity, call
 * initDataLoader, then turn the HTTP response into either a success Event or an FdkError. A method
 * returns null when there is no client or no response. Offline gives status -1, local parse or
 * runtime failures give 500, and a server error keeps its real HTTP code.
 */
package com.caldebex.valvirix.grimlock

import com.fynd.grimlock.network.StateData
import com.caldebex.valvirix.ValvirixApp
import com.caldebex.valvirix.grimlock.model.GrimlockDynamicHomePageResponse
import com.caldebex.valvirix.grimlock.network.SdkClient
import com.caldebex.valvirix.grimlock.network.StateLiveData
import com.caldebex.valvirix.grimlock.network.WrapperRepository
import com.caldebex.valvirix.helpers.InternetHelper
import com.sdk.application.user.EditEmailRequestSchema
import com.sdk.application.user.EditProfileRequestSchema
import com.sdk.application.user.LogoutSuccess
import com.sdk.application.user.PlatformSchema
import com.sdk.application.user.ProfileEditSuccess
import com.sdk.application.user.SendEmailVerifyLinkSuccess
import com.sdk.application.user.SendMobileOtpRequestSchema
import com.sdk.application.user.SendOtp
import com.sdk.application.user.SendOtpRequestSchema
import com.sdk.application.user.SendOtpSuccess
import com.sdk.application.user.UserObjectSchema
import com.sdk.application.user.VerifyEmailOTPSuccess
import com.sdk.application.user.VerifyOtpRequestSchema
import com.sdk.application.user.VerifyOtpSuccess
import com.sdk.common.Event
import com.sdk.common.FdkError
import com.sdk.common.HttpClient
import org.json.JSONException
import org.json.JSONObject

/**
 * Declared as an object, so all callers share one instance and one dynamicHomeLiveData.
 * initDataLoader, dataStateWrapper and errorStateWrapper are called here without a receiver and
 * are not declared in this object.
 */
object GrimlockRepository:WrapperRepository() {
    /**
     * Holds the home page response wrapped in Event, and is shared by every observer of the
     * singleton.
     */
    val dynamicHomeLiveData = StateLiveData<Event<GrimlockDynamicHomePageResponse>>()

    /**
     * Has four outcomes: null when the client or response is missing, an error with status -1 when
     * offline, a data state on a 200 or 201 response, or an error state that carries the server or
     * local failure.
     */
    suspend fun verifyMobileOtp(req: VerifyOtpRequestSchema): StateData<Event<VerifyOtpSuccess>>? {
        // A missing application client or user module ends the call with null before any request
        // or connectivity check.
        val user = SdkClient.getApplicationClient()?.user ?: return null
        // platform becomes null when GrimlockSDK.configData is absent and is passed to the SDK
        // call as it is.
        val platform = GrimlockSDK.configData?.platform
        val lambda = user.verifyMobileOTP(platform, req)
            ?: return null
        // This check runs only after the SDK call has returned a response object, so a null
        // response exits first with null rather than with the offline error.
        if (!InternetHelper.isNetworkAvailable(ValvirixApp.getInstance())) {
            return errorStateWrapper(FdkError(null, "Please check your internet and try again", -1))
        }
        // Reached only when online with a response in hand. Both early returns above skip it.
        initDataLoader()

        val (data, error) = try {
            // A HEAD response counts as a success even without a body
            if ((lambda.code() == 200 || lambda.code() == 201) && (lambda.body() != null || lambda.raw().request.method == "HEAD")) {
                Pair(Event(lambda.body(), lambda.headers()), null)
            } else {
                val result = lambda.errorBody()?.string() ?: ""
                // The error body goes through JSONObject, so text that is not a JSON object throws
                // JSONException and is reported by the first catch with status 500.
                val errorString: String = JSONObject(result).toString()
                val resultResponse = HttpClient.gson.fromJson(errorString, FdkError::class.java)
                // The status parsed from the body is replaced with the real HTTP code, so callers
                // always see what the server returned, for example 404.
                resultResponse.status = lambda.code()
                // Keeps the JSON text as serialized by JSONObject, so callers can read fields that
                // FdkError does not map.
                resultResponse.rawErrorString = errorString
                Pair(null, resultResponse)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            Pair(null, FdkError(null, "Something went wrong", 500, null, e.javaClass.canonicalName))
        } catch (e: Exception) {
            e.printStackTrace()
            // e.message can be null, so the error may carry no message, only status 500.
            Pair(null, FdkError(null, e.message, 500))
        }

        // Every path that leaves data null sets error, either in the else branch or in a catch, so
        // the !! cannot fail here.
        return if (data != null) dataStateWrapper(data) else errorStateWrapper(error!!)
    }
    /**
     * Fetches the platform config for GrimlockSDK's platform value. Response handling is the same
     * as in verifyMobileOtp, with PlatformSchema as the success type.
     */
    suspend fun getPlatformConfig(): StateData<Event<PlatformSchema>>? {
        val user = SdkClient.getApplicationClient()?.user ?: return null
        val platform = GrimlockSDK.configData?.platform
        val lambda = user.getPlatformConfig(platform)
            ?: return null
        // A missing response has already returned null by this point, so the offline error appears
        // only when the SDK produced a call result.
        if (!InternetHelper.isNetworkAvailable(ValvirixApp.getInstance())) {
            return errorStateWrapper(FdkError(null, "Please check your internet and try again", -1))
        }
        initDataLoader()

        val (data, error) = try {
            // A HEAD response counts as a success even without a body
            if ((lambda.code() == 200 || lambda.code() == 201) && (lambda.body() != null || lambda.raw().request.method == "HEAD")) {
                Pair(Event(lambda.body(), lambda.headers()), null)
            } else {
                val result = lambda.errorBody()?.string() ?: ""
                val errorString: String = JSONObject(result).toString()
                val resultResponse = HttpClient.gson.fromJson(errorString, FdkError::class.java)
                resultResponse.status = lambda.code()
                resultResponse.rawErrorString = errorString
                Pair(null, resultResponse)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            Pair(null, FdkError(null, "Something went wrong", 500, null, e.javaClass.canonicalName))
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(null, FdkError(null, e.message, 500))
        }

        return if (data != null) dataStateWrapper(data) else errorStateWrapper(error!!)
    }

    /**
     * Calls getLoggedInUser with no platform argument. A 200 or 201 with a body yields the current
     * UserObjectSchema, and any other code is an error state that callers can use to treat the
     * session as invalid.
     */
    suspend fun validateSession(): StateData<Event<UserObjectSchema>>? {
        val user = SdkClient.getApplicationClient()?.user ?: return null

        val lambda = user.getLoggedInUser()
            ?: return null
        if (!InternetHelper.isNetworkAvailable(ValvirixApp.getInstance())) {
            return errorStateWrapper(FdkError(null, "Please check your internet and try again", -1))
        }
        initDataLoader()

        // This block turns the response into either an Event holding the body and headers or an
        // FdkError, with the same rules as the block in verifyMobileOtp.
        val (data, error) = try {
            // A HEAD response counts as a success even without a body
            if ((lambda.code() == 200 || lambda.code() == 201) && (lambda.body() != null || lambda.raw().request.method == "HEAD")) {
                Pair(Event(lambda.body(), lambda.headers()), null)
            } else {
                val result = lambda.errorBody()?.string() ?: ""
                val errorString: String = JSONObject(result).toString()
                val resultResponse = HttpClient.gson.fromJson(errorString, FdkError::class.java)
                resultResponse.status = lambda.code()
                resultResponse.rawErrorString = errorString
                Pair(null, resultResponse)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            Pair(null, FdkError(null, "Something went wrong", 500, null, e.javaClass.canonicalName))
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(null, FdkError(null, e.message, 500))
        }

        return if (data != null) dataStateWrapper(data) else errorStateWrapper(error!!)
    }

    /**
     * Sends the profile edit for the configured platform. A null platform is not rejected here and
     * goes straight to updateProfile.
     */
    suspend fun updateUserProfile(req: EditProfileRequestSchema): StateData<Event<ProfileEditSuccess>>? {
        val user = SdkClient.getApplicationClient()?.user ?: return null
        val platform = GrimlockSDK.configData?.platform
        val lambda = user.updateProfile(platform, req)
            ?: return null
        if (!InternetHelper.isNetworkAvailable(ValvirixApp.getInstance())) {
            return errorStateWrapper(FdkError(null, "Please check your internet and try again", -1))
        }
        initDataLoader()

        val (data, error) = try {
            // A HEAD response counts as a success even without a body
            if ((lambda.code() == 200 || lambda.code() == 201) && (lambda.body() != null || lambda.raw().request.method == "HEAD")) {
                // The headers travel with the body inside Event, so callers can read response
                // metadata next to ProfileEditSuccess.
                Pair(Event(lambda.body(), lambda.headers()), null)
            } else {
                val result = lambda.errorBody()?.string() ?: ""
                val errorString: String = JSONObject(result).toString()
                val resultResponse = HttpClient.gson.fromJson(errorString, FdkError::class.java)
                resultResponse.status = lambda.code()
                resultResponse.rawErrorString = errorString
                Pair(null, resultResponse)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            Pair(null, FdkError(null, "Something went wrong", 500, null, e.javaClass.canonicalName))
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(null, FdkError(null, e.message, 500))
        }

        return if (data != null) dataStateWrapper(data) else errorStateWrapper(error!!)
    }

    /**
     * Like validateSession, it passes no platform. Whatever happens to local session data after
     * logout is decided outside this method, which only reports the server's answer.
     */
    suspend fun logout(): StateData<Event<LogoutSuccess>>? {
        val user = SdkClient.getApplicationClient()?.user ?: return null
        val lambda = user.logout()
            ?: return null
        if (!InternetHelper.isNetworkAvailable(ValvirixApp.getInstance())) {
            return errorStateWrapper(FdkError(null, "Please check your internet and try again", -1))
        }
        initDataLoader()

        val (data, error) = try {
            // A HEAD response counts as a success even without a body
            if ((lambda.code() == 200 || lambda.code() == 201) && (lambda.body() != null || lambda.raw().request.method == "HEAD")) {
                Pair(Event(lambda.body(), lambda.headers()), null)
            } else {
                // A response with no error body falls back to an empty string before parsing.
                val result = lambda.errorBody()?.string() ?: ""
                val errorString: String = JSONObject(result).toString()
                val resultResponse = HttpClient.gson.fromJson(errorString, FdkError::class.java)
                resultResponse.status = lambda.code()
                resultResponse.rawErrorString = errorString
                Pair(null, resultResponse)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            Pair(null, FdkError(null, "Something went wrong", 500, null, e.javaClass.canonicalName))
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(null, FdkError(null, e.message, 500))
        }

        return if (data != null) dataStateWrapper(data) else errorStateWrapper(error!!)
    }
    /**
     * Starts an OTP login and returns SendOtp on success.
     */
    suspend fun otpLogin(req: SendOtpRequestSchema): StateData<Event<SendOtp>>? {
        val user = SdkClient.getApplicationClient()?.user ?: return null
        val platform = GrimlockSDK.configData?.platform
        // Writes androidHash into the caller's request object before sending, so the same req
        // instance carries GrimlockSDK.androidSmsHash after the call.
        req.androidHash = GrimlockSDK.androidSmsHash
        val lambda = user.loginWithOTP(platform, req)
            ?: return null
        if (!InternetHelper.isNetworkAvailable(ValvirixApp.getInstance())) {
            return errorStateWrapper(FdkError(null, "Please check your internet and try again", -1))
        }
        initDataLoader()

        val (data, error) = try {
            // A HEAD response counts as a success even without a body
            if ((lambda.code() == 200 || lambda.code() == 201) && (lambda.body() != null || lambda.raw().request.method == "HEAD")) {
                Pair(Event(lambda.body(), lambda.headers()), null)
            } else {
                val result = lambda.errorBody()?.string() ?: ""
                val errorString: String = JSONObject(result).toString()
                val resultResponse = HttpClient.gson.fromJson(errorString, FdkError::class.java)
                resultResponse.status = lambda.code()
                resultResponse.rawErrorString = errorString
                Pair(null, resultResponse)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            Pair(null, FdkError(null, "Something went wrong", 500, null, e.javaClass.canonicalName))
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(null, FdkError(null, e.message, 500))
        }

        // error is non-null whenever data is null, the same guarantee as in the other methods.
        return if (data != null) dataStateWrapper(data) else errorStateWrapper(error!!)

    }
    /**
     * Asks the SDK to send an OTP to a mobile number for the configured platform. The request is
     * passed on unchanged, and no androidHash is set here, unlike otpLogin.
     */
    suspend fun sendMobileOtp(req: SendMobileOtpRequestSchema): StateData<Event<SendOtpSuccess>>? {
        val user = SdkClient.getApplicationClient()?.user ?: return null
        val platform = GrimlockSDK.configData?.platform
        val lambda = user.sendOTPOnMobile(platform, req)
            ?: return null
        if (!InternetHelper.isNetworkAvailable(ValvirixApp.getInstance())) {
            // The -1 status is separate from every HTTP code and from the 500 used for local
            // failures, so callers can tell offline apart from a server error.
            return errorStateWrapper(FdkError(null, "Please check your internet and try again", -1))
        }
        initDataLoader()

        val (data, error) = try {
            // A HEAD response counts as a success even without a body
            if ((lambda.code() == 200 || lambda.code() == 201) && (lambda.body() != null || lambda.raw().request.method == "HEAD")) {
                Pair(Event(lambda.body(), lambda.headers()), null)
            } else {
                val result = lambda.errorBody()?.string() ?: ""
                val errorString: String = JSONObject(result).toString()
                val resultResponse = HttpClient.gson.fromJson(errorString, FdkError::class.java)
                resultResponse.status = lambda.code()
                resultResponse.rawErrorString = errorString
                Pair(null, resultResponse)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            Pair(null, FdkError(null, "Something went wrong", 500, null, e.javaClass.canonicalName))
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(null, FdkError(null, e.message, 500))
        }

        return if (data != null) dataStateWrapper(data) else errorStateWrapper(error!!)

    }
    /**
     * Sends a verification link to the email in req. It takes the same EditEmailRequestSchema as
     * addEmail but calls a different SDK method and returns a different success type.
     */
    suspend fun sendEmailLink(req: EditEmailRequestSchema): StateData<Event<SendEmailVerifyLinkSuccess>>? {
        val user = SdkClient.getApplicationClient()?.user ?: return null
        val platform = GrimlockSDK.configData?.platform
        val lambda = user.sendVerificationLinkToEmail(platform, req)
            ?: return null
        if (!InternetHelper.isNetworkAvailable(ValvirixApp.getInstance())) {
            return errorStateWrapper(FdkError(null, "Please check your internet and try again", -1))
        }
        initDataLoader()

        val (data, error) = try {
            // A HEAD response counts as a success even without a body
            if ((lambda.code() == 200 || lambda.code() == 201) && (lambda.body() != null || lambda.raw().request.method == "HEAD")) {
                Pair(Event(lambda.body(), lambda.headers()), null)
            } else {
                val result = lambda.errorBody()?.string() ?: ""
                val errorString: String = JSONObject(result).toString()
                val resultResponse = HttpClient.gson.fromJson(errorString, FdkError::class.java)
                resultResponse.status = lambda.code()
                resultResponse.rawErrorString = errorString
                Pair(null, resultResponse)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            // The exception class name is passed to FdkError alongside the generic message.
            Pair(null, FdkError(null, "Something went wrong", 500, null, e.javaClass.canonicalName))
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(null, FdkError(null, e.message, 500))
        }

        return if (data != null) dataStateWrapper(data) else errorStateWrapper(error!!)

    }
    /**
     * Reads GrimlockSDK.configData inline instead of through a local platform variable. The result
     * is VerifyEmailOTPSuccess.
     */
    suspend fun addEmail(req: EditEmailRequestSchema): StateData<Event<VerifyEmailOTPSuccess>>? {
        val user = SdkClient.getApplicationClient()?.user ?: return null

        // A null return from addEmail ends the method with null before the connectivity check.
        val lambda = user.addEmail(GrimlockSDK.configData?.platform, req)
            ?: return null
        if (!InternetHelper.isNetworkAvailable(ValvirixApp.getInstance())) {
            return errorStateWrapper(FdkError(null, "Please check your internet and try again", -1))
        }
        initDataLoader()

        val (data, error) = try {
            // A HEAD response counts as a success even without a body
            if ((lambda.code() == 200 || lambda.code() == 201) && (lambda.body() != null || lambda.raw().request.method == "HEAD")) {
                Pair(Event(lambda.body(), lambda.headers()), null)
            } else {
                val result = lambda.errorBody()?.string() ?: ""
                val errorString: String = JSONObject(result).toString()
                val resultResponse = HttpClient.gson.fromJson(errorString, FdkError::class.java)
                resultResponse.status = lambda.code()
                resultResponse.rawErrorString = errorString
                Pair(null, resultResponse)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            Pair(null, FdkError(null, "Something went wrong", 500, null, e.javaClass.canonicalName))
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(null, FdkError(null, e.message, 500))
        }

        // Returns dataStateWrapper when the response was 200 or 201 and met the body rule, and
        // errorStateWrapper with the built FdkError otherwise.
        return if (data != null) dataStateWrapper(data) else errorStateWrapper(error!!)

    }
}
