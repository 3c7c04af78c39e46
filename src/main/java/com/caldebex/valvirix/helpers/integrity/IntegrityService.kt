/*
 * Runs a Play Integrity check from a background WorkManager job and keeps its outcome in shared
 * preferences. doWork reads the last request time and three flags, then does one of three things:
 * it skips the run, it re-posts an earlier failure, or it starts the chain getNonce →
 * getIntegrityToken → checkDeviceStatus. In that chain, a server nonce is passed to Play
 * Integrity, and the returned token and the nonce go back to the server for a verdict. Verdicts
 * and errors are published as sticky EventBus events and analytics calls. Failures store the
 * current time so that runs within the next 24 hours skip. The shared dataManager must be set by
 * doWork before any other method touches preferences.
 */
package com.caldebex.valvirix.helpers.integrity

import android.content.Context
import android.os.RemoteException
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityServiceException
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.gson.Gson
import com.obretia.valvirix.base.model.PlayIntegrityEvent
import config.AppConfig
import com.caldebex.valvirix.data.sharedprefs.PrefsHelperClass
import com.caldebex.valvirix.grimlock.fragments.helper.CleverTapAnalyticsHelper
import com.caldebex.valvirix.grimlock.fragments.helper.FirebaseCrashlyticsHelper
import com.caldebex.valvirix.helpers.integrity.network.BaseApiClient
import com.caldebex.valvirix.helpers.integrity.network.IntegrityApiInterface
import com.caldebex.valvirix.helpers.integrity.network.IntegrityDeviceStatusRequest
import com.caldebex.valvirix.helpers.integrity.network.IntegrityDeviceStatusResult
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A CoroutineWorker whose whole state lives in preferences, so each run starts from what earlier
 * runs stored.
 */
class IntegrityService(val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    companion object {
        /**
         * The tag used for every Timber log line in this worker.
         */
        const val WORKER_TAG = "INTEGRITY_SERVICE"

        /** The worker reads no input; its state lives in the preferences. */
        fun createInputData(): Data = Data.EMPTY
    }

    /**
     * Null until doWork assigns it. The other methods use ?. on it, so without that assignment
     * their preference writes would do nothing.
     */
    var dataManager: PrefsHelperClass? = null

    override suspend fun doWork(): Result {
        Timber.tag(WORKER_TAG).d("doWork: Starting IntegrityService worker")

        val uniketSharedPreferences =
            context.getSharedPreferences("uniket_prefs", Context.MODE_PRIVATE)
        val globalSharedPreferences =
            context.getSharedPreferences("global_prefs", Context.MODE_PRIVATE)
        dataManager = PrefsHelperClass(uniketSharedPreferences, globalSharedPreferences)

        // The !! cannot fail here because dataManager was assigned on the line before.
        val previousRequestTime = dataManager!!.deviceIntegrityLastRequestTime
        val currentTime = System.currentTimeMillis()
        // 24 * 60 * 60 * 1000L = 86,400,000 ms. For example, previous = 1,000,000 gives updated =
        // 87,400,000, so a currentTime of 50,000,000 falls inside the window and the run is
        // skipped.
        val updatedTime = previousRequestTime + 24 * 60 * 60 * 1000L
        Timber.tag(WORKER_TAG).d("doWork: previousRequestTime=$previousRequestTime, updatedTime=$updatedTime, currentTime=$currentTime")

        dataManager?.let { prefs ->
            val isChecked = prefs.isDeviceIntegrityChecked
            val isCleared = prefs.isDeviceIntegrityCleared
            val isPrivacyApproved = prefs.deviceIntegrityPrivacyApproved
            Timber.tag(WORKER_TAG).d(
                "doWork: isChecked=$isChecked, isCleared=$isCleared, isPrivacyApproved=$isPrivacyApproved"
            )

            // A stored time of 0 means no recent failed attempt is recorded, either because none
            // was made or because a verdict reset it. In that case the window is ignored and the
            // flags decide what happens.
            if (previousRequestTime != 0L && updatedTime >= currentTime) {
                Timber.tag(WORKER_TAG).d("doWork: Skipping integrity check. Request made within last 24 hours.")
            } else if (isChecked) {
                // A past failed verdict without privacy approval re-posts the alert on every run
                // outside the window. Any other checked state needs no action.
                if (!isCleared && !isPrivacyApproved) {
                    Timber.tag(WORKER_TAG).d("doWork: Device integrity failed in past & privacy not approved. Showing alert.")
                        showDeviceIntegrityFailedAlert()
                } else {
                    Timber.tag(WORKER_TAG).d("doWork: Integrity already checked. Cleared=$isCleared, PrivacyApproved=$isPrivacyApproved")
                }
            } else {
                Timber.tag(WORKER_TAG).d("doWork: Device integrity not checked yet. Fetching nonce.")
                getNonce()
            }
        }

        Timber.tag(WORKER_TAG).d("doWork: Worker execution completed successfully")
        // Returns success on every path, including skips and failures. WorkManager therefore never
        // retries, and the 24-hour gap comes only from the stored time.
        return Result.success()
    }

    private suspend fun getNonce() {
        Timber.tag(WORKER_TAG).d("getNonce: Requesting unique ID nonce from API")

        try {
            // The base URL is read from AppConfig under the key "Integrity_base_url"; the same
            // lookup is repeated in checkDeviceStatus.
            val iai = BaseApiClient.instance.getClient(AppConfig.getInstance().getString("Integrity_base_url"))
                .create(IntegrityApiInterface::class.java)

            val response = iai.getUniqueId()
            if (response.isSuccessful) {
                val uniqueId = response.body()?.result?.id
                if (uniqueId != null) {
                    Timber.tag(WORKER_TAG).d("getNonce: Successfully received nonce ID: $uniqueId")
                        // getIntegrityToken returns as soon as the token request is submitted. The
                        // return skips the failure handling below, so a successful nonce fetch
                        // does not store a request time.
                        getIntegrityToken(uniqueId)
                    return
                }
            }
            Timber.tag(WORKER_TAG).d(
                "getNonce: API call failed. Code: ${response.code()}, Message: ${response.message()}"
            )
            // A non-successful response or a missing id records the current time in a separate IO
            // coroutine. The next attempt then waits out the 24-hour window.
            CoroutineScope(Dispatchers.IO).launch {
                    dataManager?.deviceIntegrityLastRequestTime = System.currentTimeMillis()
            }
        } catch (e: Exception) {
            Timber.tag(WORKER_TAG).d("getNonce: Exception occurred: ${e.message}")
            FirebaseCrashlyticsHelper.logFireBaseCrashlytics(applicationContext,"Get Nonce Api - ",e.message,e)
            CoroutineScope(Dispatchers.IO).launch {
                    dataManager?.deviceIntegrityLastRequestTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Asks Play Integrity for a token bound to the server nonce. The result arrives later in the
     * completion listener, not in this method's return.
     */
    private fun getIntegrityToken(nonce: String) {
        Timber.tag(WORKER_TAG).d("getIntegrityToken: Requesting Play Integrity token with nonce: $nonce")

        try {
            val integrityManager = IntegrityManagerFactory.create(applicationContext)
            val integrityTokenRequest =
                IntegrityTokenRequest.builder().setNonce(nonce).build()

            // The listener runs once the Task completes, whether it succeeded or failed. Both
            // outcomes are routed through the try/catch inside it.
            integrityManager.requestIntegrityToken(integrityTokenRequest)
                .addOnCompleteListener { task ->
                    try {
                        // If the task failed, reading task.result throws a
                        // RuntimeExecutionException that wraps the real cause. The catch below
                        // handles it.
                        val token = task.result.token()
                            Timber.tag(WORKER_TAG).d("getIntegrityToken: Token retrieved successfully")
                            // checkDeviceStatus is a suspend function, so it is started in a new
                            // IO coroutine from the non-suspending callback.
                            CoroutineScope(Dispatchers.IO).launch {
                                checkDeviceStatus(nonce, token!!)
                            }
                    } catch (e: Exception) {
                        Timber.tag(WORKER_TAG).d("getIntegrityToken: Exception in addOnCompleteListener: ${e.message}")

                        val cause = e.cause
                        // Play Integrity service errors go to handleIntegrityException, and remote
                        // errors, direct or wrapped, go to handleRemoteException. Everything else
                        // is only logged to Crashlytics, and that path stores no request time.
                        if (e is RuntimeExecutionException && cause is IntegrityServiceException) {
                            handleIntegrityException(cause)
                        } else if (e is RemoteException || cause is RemoteException) {
                            handleRemoteException()
                        } else {
                            FirebaseCrashlyticsHelper.logFireBaseCrashlytics(applicationContext,"IntegrityRequest",e.message,e)
                        }
                    }
                }
        } catch (e: Exception) {
            // Catches failures thrown synchronously while creating the manager or submitting the
            // request, before any Task exists.
            Timber.tag(WORKER_TAG).d("getIntegrityToken: Exception in requestIntegrityToken: ${e.message}")
            val cause = e.cause
            if (e is RemoteException || cause is RemoteException) {
                handleRemoteException()
            }
            else {
                FirebaseCrashlyticsHelper.logFireBaseCrashlytics(applicationContext,"IntegrityRequest",e.message,e)
            }
        }
    }

    /**
     * Sends the nonce and token to the server and acts on the verdict.
     */
    private suspend fun checkDeviceStatus(nonce: String, token: String) {
        Timber.tag(WORKER_TAG).d("checkDeviceStatus: Sending integrity device status check request")
        try {
            val iai = BaseApiClient.instance.getClient(AppConfig.getInstance().getString("Integrity_base_url"))
                .create(IntegrityApiInterface::class.java)

            val request = IntegrityDeviceStatusRequest(nonce, token)
            val response = iai.getDeviceStatus(request)

            // Requires both a 2xx status and a non-null result. Otherwise the error path below
            // records analytics and a request time.
            if (response.isSuccessful && response.body()?.result != null) {
                response.body()?.let { body ->
                    Timber.tag(WORKER_TAG).d(
                        "checkDeviceStatus: Received device status response. IntegrityStatus=${body.result.integrityStatus}, Message=${body.result.message}"
                    )
                    val integrityResult: IntegrityDeviceStatusResult = body.result
                    // Attaches the token to the result before it is posted, so subscribers receive
                    // it together with the verdict.
                    integrityResult.setJwsData(token)
                    // Posted as sticky, so a subscriber that registers later still gets the latest
                    // result.
                    EventBus.getDefault().postSticky(integrityResult)
                    if (body.result.integrityStatus) {
                        Timber.tag(WORKER_TAG).d("checkDeviceStatus: Device meets integrity")
                        // The time is reset to 0 and the checked flag set, so later runs take the
                        // isChecked branch of doWork rather than the time window.
                        dataManager?.deviceIntegrityLastRequestTime = 0
                        dataManager?.isDeviceIntegrityChecked = true
                        dataManager?.isDeviceIntegrityCleared = true
                        CleverTapAnalyticsHelper.integritySuccessFailure(
                            applicationContext,
                            true
                        )
                    } else if(body.result.message=="Invalid nonce"){
                        // The nonce mismatch is only reported to analytics. No preference is
                        // changed, so a later run outside the window fetches a fresh nonce.
                        Timber.tag(WORKER_TAG).d("checkDeviceStatus: Invalid nonce detected")
                        CleverTapAnalyticsHelper.integrityNonceDiffer(
                            applicationContext,
                            nonce,
                            token
                        )
                    } else {
                        Timber.tag(WORKER_TAG).d("checkDeviceStatus: Device does NOT meet integrity")
                        // A failed verdict is stored the same way as a pass but with cleared =
                        // false. doWork then keeps re-posting the alert until privacy approval is
                        // set.
                        dataManager?.deviceIntegrityLastRequestTime = 0
                        dataManager?.isDeviceIntegrityChecked = true
                        dataManager?.isDeviceIntegrityCleared = false
                        showDeviceIntegrityFailedAlert()
                    }
                }
            } else {
                Timber.tag(WORKER_TAG).d("checkDeviceStatus: Response unsuccessful. Code=${response.code()}, Message=${response.message()}")

                // Build an error payload and send to CleverTap Analytics
                try {
                    val errorBody = response.errorBody()?.string() ?: ""
                    // Keeps at most 500 characters. A 1,200-character body sends only its first
                    // 500, and a missing body becomes an empty string.
                    val truncatedErrorBody = if (errorBody.length > 500) errorBody.substring(0, 500) else errorBody

                    val errorPayload = mapOf(
                        "success" to false,
                        "code" to response.code(),
                        "message" to response.message(),
                        "errorBody" to truncatedErrorBody
                    )

                    // Gson turns the map into one JSON object with the four keys shown.
                    val errorJson = Gson().toJson(errorPayload)
                    CleverTapAnalyticsHelper.integrityResponse(applicationContext, errorJson)
                } catch (ex: Exception) {
                    Timber.tag(WORKER_TAG).d("checkDeviceStatus: Exception formatting error payload: ${ex.message}")
                        FirebaseCrashlyticsHelper.logFireBaseCrashlytics(applicationContext, "errorPayload - ", ex.message, ex)
                }

                // Records the failure time whether or not the analytics payload could be built.
                CoroutineScope(Dispatchers.IO).launch {
                        dataManager?.deviceIntegrityLastRequestTime = System.currentTimeMillis()
                }
            }
        } catch (e: Exception) {
            Timber.tag(WORKER_TAG).d("checkDeviceStatus: Exception occurred: ${e.message}")
            FirebaseCrashlyticsHelper.logFireBaseCrashlytics(applicationContext,"Check Device Api - ", e.message,e)
            CoroutineScope(Dispatchers.IO).launch {
                    dataManager?.deviceIntegrityLastRequestTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Reports the service error code to analytics and stores the failure time. Only the four codes
     * listed below also post an event carrying that code.
     */
    private fun handleIntegrityException(integrityServiceException: IntegrityServiceException) {
        Timber.tag(WORKER_TAG).d(
            "handleIntegrityException: errorCode=${integrityServiceException.errorCode}, message=${integrityServiceException.message}"
        )

        CleverTapAnalyticsHelper.integrityError(applicationContext, integrityServiceException.errorCode)
         CoroutineScope(Dispatchers.IO).launch {
                dataManager?.deviceIntegrityLastRequestTime = System.currentTimeMillis()
            }

        val errorCode = integrityServiceException.errorCode
        // Other codes are reported to analytics and stored, but post no event.
        if (errorCode == -9 || errorCode == -6 || errorCode == -4 || errorCode == -2) {
            Timber.tag(WORKER_TAG).d(
                "handleIntegrityException: Showing failed alert message for errorCode=${integrityServiceException.errorCode}"
            )
            showDeviceIntegrityFailedAlertMessage(integrityServiceException.errorCode)
        }
    }

    /**
     * Remote errors carry no code, so -99 is passed to analytics in its place.
     */
    private fun handleRemoteException() {
        Timber.tag(WORKER_TAG).d("handleRemoteException: Remote exception encountered")
        CleverTapAnalyticsHelper.integrityError(applicationContext, -99)
        CoroutineScope(Dispatchers.IO).launch {
                dataManager?.deviceIntegrityLastRequestTime = System.currentTimeMillis()
        }
    }

    /**
     * Reports a failed check to analytics and posts PlayIntegrityEvent(true, null). It is called
     * both for a fresh failed verdict and when doWork replays a stored failure.
     */
    private fun showDeviceIntegrityFailedAlert() {
        Timber.tag(WORKER_TAG).d("showDeviceIntegrityFailedAlert: Posting sticky PlayIntegrityEvent(true, null)")
        CleverTapAnalyticsHelper.integritySuccessFailure(applicationContext, false)
        EventBus.getDefault().postSticky(PlayIntegrityEvent(true, null))

    }

    /**
     * Posts PlayIntegrityEvent(false, errorCode) as sticky. Unlike the alert above, it makes no
     * analytics call.
     */
    private fun showDeviceIntegrityFailedAlertMessage(errorCode: Int) {
        Timber.tag(WORKER_TAG).d("showDeviceIntegrityFailedAlertMessage: Posting sticky PlayIntegrityEvent(false, $errorCode)")

        EventBus.getDefault().postSticky(
            PlayIntegrityEvent(
                false,
                errorCode
            )
        )
    }
}
