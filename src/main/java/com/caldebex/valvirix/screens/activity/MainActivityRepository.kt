/*
 * Wraps the SDK application client's cart, share, theme, configuration, content, logistic and
 * catalog calls for the main activity, and publishes each outcome to a LiveData field instead of
 * returning it. Most methods first check connectivity and then launch on the injected scope. They
 * treat 200 or 201 with a body, or a HEAD request, as success and wrap it with dataStateWrapper.
 * Otherwise they turn the error body or the caught exception into an FdkError and post it through
 * errorStateWrapper. Theme and navigation fetches run in their own IO scopes, report failure only
 * as true on a separate flag, and cache successful payloads as JSON through DataManager. Pincode
 * lookup keeps one job and the pincode it serves, and can chain into a serviceability check that
 * switches to a price lookup once a 405 has been seen.
 */
package com.caldebex.valvirix.screens.activity

import android.app.Application
import android.util.Log
import com.fynd.grimlock.network.StateData
import com.google.gson.Gson
import com.caldebex.valvirix.ValvirixApp
import com.caldebex.valvirix.data.DataManager
import com.caldebex.valvirix.data.db.tables.NavigationSchemaDbModel
import com.caldebex.valvirix.data.db.tables.ThemesSchemaDbModel
import com.caldebex.valvirix.data.db.tables.UserSchemaDbModel
import com.caldebex.valvirix.data.network.models.cart.XLocationDetails
import com.caldebex.valvirix.grimlock.network.SdkClient
import com.caldebex.valvirix.grimlock.network.SingleLiveEvent
import com.caldebex.valvirix.grimlock.network.StateLiveData
import com.caldebex.valvirix.grimlock.network.WrapperRepository
import com.caldebex.valvirix.helpers.InternetHelper
import com.sdk.application.cart.Address
import com.sdk.application.cart.GetAddressesResult
import com.sdk.application.cart.UpdateAddressRequest
import com.sdk.application.cart.UpdateAddressResult
import com.sdk.application.catalog.ServiceabilityItem
import com.sdk.application.catalog.ServiceabilityRequest
import com.sdk.application.configuration.AppTokenResponseSchema
import com.sdk.application.content.NavigationGetDetails
import com.sdk.application.logistic.PincodeDetailsResult
import com.sdk.application.share.ShortLinkRes
import com.sdk.application.theme.ThemesSchema
import com.sdk.application.user.UserSchema
import com.sdk.common.Event
import com.sdk.common.FdkError
import com.sdk.common.HttpClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Callers read results from the LiveData fields below. The methods themselves return nothing. The
 * injected scope carries most requests, but theme and navigation make their own Dispatchers.IO
 * scopes, so cancelling scope does not stop those two. application is only used for the
 * connectivity check made before launching.
 */
class MainActivityRepository(
    val dataManager: DataManager,
    val scope: CoroutineScope,
    val application: Application
) : WrapperRepository() {

    /**
     * Holds the one running pincode lookup. getPinCodeCity cancels it before starting a lookup for
     * a different pincode, and that also cancels any serviceability or price call chained inside
     * it.
     */
    private var pinCodeJob: Job? = null
    /**
     * Holds the pincode that the current or last pinCodeJob was started for. It is never cleared,
     * so it only means something while pinCodeJob is still active.
     */
    internal var pinCodeInFlight: String? = null

    /**
     * Receives the loading state and, on success, the theme. Theme failures are not posted here;
     * they go to themeExceptionLiveData.
     */
    val domainThemeLiveData = StateLiveData<Event<ThemesSchema>>()
    val credentialsResponse = StateLiveData<Event<AppTokenResponseSchema>>()
    val originalDeepLinkLiveData = StateLiveData<Event<ShortLinkRes>>()

    /**
     * Gets only loading and success states; navigation failures go to navigationExceptionLiveData
     * instead.
     */
    val navigationLiveData = StateLiveData<Event<NavigationGetDetails>>()
    /**
     * Set to true on every theme failure path, and to false when a theme arrives successfully.
     */
    val themeExceptionLiveData = SingleLiveEvent<Boolean?>()
    val navigationExceptionLiveData = SingleLiveEvent<Boolean?>()
    val addressesResponse = StateLiveData<Event<GetAddressesResult>>()
    val updateAddressResponse = StateLiveData<Event<UpdateAddressResult>>()
    /**
     * Shared by getPinCodeCity, the serviceability check and the price lookup, so one observer
     * sees the pincode details, a later republish of them, or an error from any of the three.
     */
    val pinCodeResponse = StateLiveData<Event<PincodeDetailsResult>>()


    /**
     * Without connectivity, or when the SDK client or its cart is missing, it returns without
     * posting anything, so observers keep their previous state. Throwables escaping the coroutine
     * reach getHandler and are only logged.
     */
    fun getAddresses() {
        if (!InternetHelper.isNetworkAvailable(application)) return
        val exceptionHandler = getHandler("getAddresses")
        scope.launch(exceptionHandler) {
            val response = SdkClient.applicationClient?.cart?.getAddresses() ?: return@launch
            var error: FdkError?
            try {
                // Success is 200 or 201 with a body; a HEAD request counts even without one. Any
                // other status, including other 2xx codes, goes to error parsing.
                if ((response.code() == 200 || response.code() == 201) && (response.body() != null || response.raw().request.method == "HEAD")) {
                    val event = Event(response.body(), response.headers())
                    addressesResponse.postValue(dataStateWrapper(event))
                    return@launch
                }
                // The error body is read once and parsed as a JSONObject first, so a body that is
                // not a JSON object lands in the JSONException branch. rawErrorString keeps the
                // reserialized JSON, and status is overwritten with the HTTP code.
                val jsonObject = JSONObject(response.errorBody()?.string() ?: "")
                val jsonString = jsonObject.toString()
                error = HttpClient.gson.fromJson(jsonString, FdkError::class.java)
                error.status = response.code()
                error.rawErrorString = jsonString
            } catch (exception: JSONException) {
                exception.printStackTrace()
                // An unparseable error body becomes a generic error with status 500 that carries
                // the exception's class name.
                error = FdkError(
                    message = "Something went wrong",
                    exception = exception.javaClass.canonicalName,
                    status = 500
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
                // Any other exception keeps its message, with status 500.
                error = FdkError(message = exception.message, status = 500)
            }
            if (error != null) {
                addressesResponse.postValue(errorStateWrapper(error))
                return@launch
            }
        }
    }
    /**
     * Its exception handler also posts a 500 error, unlike the log-only handlers from getHandler,
     * so a throwable during the request still replaces the loading state. url is passed as the
     * hash argument of getOriginalShortLinkByHash.
     */
    fun getOriginalDeeplinkUrl(url: String) {
        if (!InternetHelper.isNetworkAvailable(application)) return
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Log.e("getOriginalDeeplinkUrl", throwable.message, throwable)
            originalDeepLinkLiveData.postValue(errorStateWrapper(FdkError(message = throwable.message, status = 500)))
        }
        scope.launch(exceptionHandler) {
            // Loading is posted first. Every path below then replaces it with data or an error.
            originalDeepLinkLiveData.postLoading()
            val response = SdkClient.applicationClient?.share?.getOriginalShortLinkByHash(url)
                ?: run {
                    originalDeepLinkLiveData.postValue(errorStateWrapper(FdkError(message = "Something went wrong", status = 500)))
                    return@launch
                }
            var error: FdkError?
            if (InternetHelper.isNetworkAvailable(ValvirixApp.getInstance()).not()) {
                // Connectivity is checked again after the request returns, this time with the app
                // instance. Losing the network at this point yields status -1 without looking at
                // the response.
                error =
                    FdkError(message = "Please check your internet and try again", status = -1)
                originalDeepLinkLiveData.postValue(errorStateWrapper(error))
                return@launch
            }
            initDataLoader()
            try {
                if ((response.code() == 200 || response.code() == 201) && (response.body() != null || response.raw().request.method == "HEAD")) {
                    val event = Event(response.body(), response.headers())
                    originalDeepLinkLiveData.postValue(dataStateWrapper(event))
                    return@launch
                }
                val jsonObject = JSONObject(response.errorBody()?.string() ?: "")
                val jsonString = jsonObject.toString()
                error = HttpClient.gson.fromJson(jsonString, FdkError::class.java)
                error.status = response.code()
                error.rawErrorString = jsonString
            } catch (exception: JSONException) {
                exception.printStackTrace()
                error = FdkError(
                    message = "Something went wrong",
                    exception = exception.javaClass.canonicalName,
                    status = 500
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
                error = FdkError(message = exception.message, status = 500)
            }
            if (error != null) {
                originalDeepLinkLiveData.postValue(errorStateWrapper(error))
                return@launch
            }
        }
    }

    /**
     * Public entry for the theme fetch. Results arrive on domainThemeLiveData and
     * themeExceptionLiveData.
     */
    fun getAppliedTheme() {
        fetchTheme()
    }

    /**
     * Posts true from a new IO coroutine. The repository to update is passed in explicitly.
     */
    private fun onFetchThemeError(repository: MainActivityRepository, internalException: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            repository.themeExceptionLiveData.postValue(true)
        }
    }

    /**
     * Every failure path ends in onFetchThemeError, which only sets themeExceptionLiveData to
     * true. domainThemeLiveData is then left in its loading state, or is untouched when the device
     * is offline at the start. Uncaught throwables from the coroutine take the same route through
     * the handler.
     */
    private fun fetchTheme() {
        if (InternetHelper.isNetworkAvailable(application)) {
            domainThemeLiveData.postLoading()

            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
                onFetchThemeError(this, true)
            }

            CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {

                val response = SdkClient.applicationClient?.theme?.getAppliedTheme()
                if (response == null) {
                    onFetchThemeError(
                        this@MainActivityRepository,
                        true
                    )
                    return@launch
                }

                // This second connectivity check after the request counts a lost network as
                // failure and ignores the response.
                if (!InternetHelper.isNetworkAvailable(ValvirixApp.getInstance())) {
                    val error = FdkError(
                        message = "Please check your internet and try again",
                        status = -1
                    )

                    onFetchThemeError(
                        this@MainActivityRepository,
                        false
                    )
                    return@launch
                }
                initDataLoader()

                var error: FdkError?
                try {
                    if ((response.code() == 200 || response.code() == 201) && (response.body() != null || response.raw().request.method == "HEAD")) {
                        val event = Event(response.body(), response.headers())
                        // A success clears the failure flag and also publishes the theme.
                        themeExceptionLiveData.postValue(false)
                        domainThemeLiveData.postValue(dataStateWrapper(event))
                        // From here on, response is the theme body and shadows the HTTP response.
                        // A null body, which a HEAD success allows, ends the coroutine without
                        // caching.
                        val response = event.peekContent() ?: return@launch
                        // The theme is cached as Gson JSON, stamped with the time it was fetched.
                        var themesSchemaDbModel = ThemesSchemaDbModel()
                        themesSchemaDbModel.apply {
                            themeSchema = Gson().toJson(response)
                            currentTimeInMs = System.currentTimeMillis()
                        }
                        withContext(Dispatchers.IO) {
                            dataManager.saveThemeSchema(themesSchemaDbModel)
                        }
                        return@launch
                    }
                    val jsonObject = JSONObject(response.errorBody()?.string() ?: "")
                    val jsonString = jsonObject.toString()
                    error = HttpClient.gson.fromJson(jsonString, FdkError::class.java)
                    error.status = response.code()
                    error.rawErrorString = jsonString
                } catch (exception: JSONException) {
                    exception.printStackTrace()
                    error = FdkError(
                        message = "Something went wrong",
                        exception = exception.javaClass.canonicalName,
                        status = 500
                    )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    error = FdkError(message = exception.message, status = 500)
                }

                // Reached only when the response was not a success, whatever the parsed error was.
                onFetchThemeError(
                    this@MainActivityRepository,
                    false
                )
            }
        } else {
            // When offline before launching, no loading state is posted; only the failure flag is
            // set.
            onFetchThemeError(
                this@MainActivityRepository,
                true
            )
        }
    }

    /**
     * Checks serviceabilitySLug for locationDetails. On success it republishes the caller's event,
     * which holds the pincode details, rather than anything from this response, and it does so
     * only when republishSuccess is true. Failures post an error to pinCodeResponse, except a 405,
     * which hands over to getProductPriceBySlugFallback. A missing client returns silently.
     */
    internal suspend fun getPinCodeServiceability(
        event: StateData<Event<PincodeDetailsResult>>,
        locationDetails: XLocationDetails,
        serviceabilitySLug: String,
        republishSuccess: Boolean
    ) {
        // Once a 405 has set this flag, later calls skip the serviceability API and go straight to
        // the price lookup.
        if (dataManager.isServiceabilityApiNotAllowed) {
            getProductPriceBySlugFallback(event, locationDetails, serviceabilitySLug, republishSuccess)
            return
        }
        // The location is sent as JSON in the x-location-detail header, alongside a request for
        // the single slug.
        val response = SdkClient.applicationClient?.catalog?.getProductsServiceability(
            ServiceabilityRequest(listOf(ServiceabilityItem(serviceabilitySLug))),
            mapOf("x-location-detail" to locationDetails.toJson())
        ) ?: return

        // A 405 marks the serviceability API as not allowed and switches to the price lookup
        suspend fun onServiceabilityError(error: FdkError) {
            // Only the parsed-error branch can carry a 405. Both catch branches use 500 and
            // therefore always post an error.
            if (error.status == 405) {
                dataManager.isServiceabilityApiNotAllowed = true
                getProductPriceBySlugFallback(event, locationDetails, serviceabilitySLug, republishSuccess)
            } else {
                pinCodeResponse.postValue(errorStateWrapper(error))
            }
        }

        try {
            if ((response.code() == 200 || response.code() == 201) && (response.body() != null || response.raw().request.method == "HEAD")) {
                Event(response.body(), response.headers())
                // getPinCodeCity passes false only when it has already posted the details itself,
                // so in that case success posts nothing more.
                if (republishSuccess) {
                    pinCodeResponse.postValue(event)
                }
                return
            }
            val jsonObject = JSONObject(response.errorBody()?.string() ?: "")
            val jsonString = jsonObject.toString()
            val error = HttpClient.gson.fromJson(jsonString, FdkError::class.java)
            error.status = response.code()
            error.rawErrorString = jsonString
            onServiceabilityError(error)
        } catch (exception: JSONException) {
            exception.printStackTrace()
            onServiceabilityError(
                FdkError(
                    message = "Something went wrong",
                    exception = exception.javaClass.canonicalName,
                    status = 500
                )
            )
        } catch (exception: CancellationException) {
            // Rethrown so that cancelling pinCodeJob stops the chain instead of posting an error.
            // Without this, the generic Exception branch below would catch it.
            throw exception
        } catch (exception: Exception) {
            exception.printStackTrace()
            onServiceabilityError(FdkError(message = exception.message, status = 500))
        }
    }

    /**
     * Replaces the serviceability check with the price endpoint, using the same location header.
     * Success is handled as in getPinCodeServiceability. Any failure, a 405 included, posts an
     * error to pinCodeResponse. A missing client or a null response returns without posting.
     */
    private suspend fun getProductPriceBySlugFallback(
        event: StateData<Event<PincodeDetailsResult>>,
        locationDetails: XLocationDetails,
        serviceabilitySlug: String,
        republishSuccess: Boolean
    ) {
        val catalog = SdkClient.applicationClient?.catalog ?: return
        val response = catalog.getProductPriceBySlug(
            serviceabilitySlug,
            "OS",
            headers = mapOf("x-location-detail" to locationDetails.toJson())
        ) ?: return
        var error: FdkError?
        try {
            if ((response.code() == 200 || response.code() == 201) && (response.body() != null || response.raw().request.method == "HEAD")) {
                Event(response.body(), response.headers())
                if (republishSuccess) {
                    pinCodeResponse.postValue(event)
                }
                return
            }
            val jsonObject = JSONObject(response.errorBody()?.string() ?: "")
            val jsonString = jsonObject.toString()
            error = HttpClient.gson.fromJson(jsonString, FdkError::class.java)
            error.status = response.code()
            error.rawErrorString = jsonString
        } catch (exception: JSONException) {
            exception.printStackTrace()
            error = FdkError(
                message = "Something went wrong",
                exception = exception.javaClass.canonicalName,
                status = 500
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
            error = FdkError(message = exception.message, status = 500)
        }
        // Reached only on failure, and error is assigned on every path that gets here.
        pinCodeResponse.postValue(errorStateWrapper(error))
    }

    /**
     * Follows the same flow as getAddresses for the integration tokens and publishes to
     * credentialsResponse. Calls made offline or without a client post nothing.
     */
    fun getApplicationToken() {
        if (!InternetHelper.isNetworkAvailable(application)) return
        val exceptionHandler = getHandler("getApplicationToken")
        scope.launch(exceptionHandler) {
            val response =
                SdkClient.applicationClient?.configuration?.getIntegrationTokens() ?: return@launch
            var error: FdkError?
            try {
                if ((response.code() == 200 || response.code() == 201) && (response.body() != null || response.raw().request.method == "HEAD")) {
                    val event = Event(response.body(), response.headers())
                    credentialsResponse.postValue(dataStateWrapper(event))
                    return@launch
                }
                val jsonObject = JSONObject(response.errorBody()?.string() ?: "")
                val jsonString = jsonObject.toString()
                error = HttpClient.gson.fromJson(jsonString, FdkError::class.java)
                error.status = response.code()
                error.rawErrorString = jsonString
            } catch (exception: JSONException) {
                exception.printStackTrace()
                error = FdkError(
                    message = "Something went wrong",
                    exception = exception.javaClass.canonicalName,
                    status = 500
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
                error = FdkError(message = exception.message, status = 500)
            }
            if (error != null) {
                credentialsResponse.postValue(errorStateWrapper(error))
                return@launch
            }
        }
    }

    /**
     * The navigation counterpart of onFetchThemeError: it posts true to
     * navigationExceptionLiveData from a new IO coroutine.
     */
    private fun onFetchNavigationSchemaError(
        repository: MainActivityRepository,
        internalException: Boolean
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            repository.navigationExceptionLiveData.postValue(true)
        }
    }


    /**
     * Launches in the receiver scope, which the public fetchNavigationSchema supplies as a fresh
     * IO scope. Failure reporting mirrors fetchTheme: any failure only sets
     * navigationExceptionLiveData to true, and navigationLiveData keeps its loading state.
     */
    private fun CoroutineScope.fetchNavigationSchema() {
        if (InternetHelper.isNetworkAvailable(application)) {
            navigationLiveData.postLoading()
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
                onFetchNavigationSchemaError(this@MainActivityRepository, true)
            }
            launch(exceptionHandler) {
                val response =
                    SdkClient.applicationClient?.content?.getNavigations(1, 100)
                if (response == null) {
                    onFetchNavigationSchemaError(
                        this@MainActivityRepository,
                        true
                    )
                    return@launch
                }

                if (!InternetHelper.isNetworkAvailable(ValvirixApp.getInstance())) {
                    val error = FdkError(
                        message = "Please check your internet and try again",
                        status = -1
                    )
                    onFetchNavigationSchemaError(
                        this@MainActivityRepository,
                        false
                    )
                    return@launch
                }
                initDataLoader()

                var error: FdkError?
                try {
                    if ((response.code() == 200 || response.code() == 201) && (response.body() != null || response.raw().request.method == "HEAD")) {
                        val event = Event(response.body(), response.headers())
                        navigationExceptionLiveData.postValue(false)
                        navigationLiveData.postValue(dataStateWrapper(event))
                        // A null body skips caching but still returns as a success.
                        event.peekContent()?.let {
                            var navigationSchemaDbModel = NavigationSchemaDbModel()
                            navigationSchemaDbModel.apply {
                                // Stored links point to the production host instead of the staging one
                                val navigationSchema = Gson().toJson(it)
                                    .replace(
                                        "https://www.pharmacy-staging.example",
                                        "https://www.pharmacy.example"
                                    )

                                this.navigationSchema = navigationSchema
                                currentTimeInMs = System.currentTimeMillis()
                            }

                            // flushNavigationSchema runs before saveNavigationSchema, both
                            // directly in this IO coroutine.
                            dataManager.apply {
                                flushNavigationSchema()
                                saveNavigationSchema(navigationSchemaDbModel)
                            }
                        }
                        return@launch
                    }
                    val jsonObject = JSONObject(response.errorBody()?.string() ?: "")
                    val jsonString = jsonObject.toString()
                    error = HttpClient.gson.fromJson(jsonString, FdkError::class.java)
                    error.status = response.code()
                    error.rawErrorString = jsonString
                } catch (exception: JSONException) {
                    exception.printStackTrace()
                    error = FdkError(
                        message = "Something went wrong",
                        exception = exception.javaClass.canonicalName,
                        status = 500
                    )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    error = FdkError(message = exception.message, status = 500)
                }
                // Reached only for a response that was not a success.
                onFetchNavigationSchemaError(
                    this@MainActivityRepository,
                    false
                )
            }
        } else {
            onFetchNavigationSchemaError(
                this@MainActivityRepository,
                true
            )
        }
    }

    /**
     * Resolves to the private CoroutineScope extension above, so the work runs in a new IO scope
     * rather than in scope.
     */
    fun fetchNavigationSchema() {
        CoroutineScope(Dispatchers.IO).fetchNavigationSchema()
    }

    /**
     * The handler only logs under apiTag. A throwable escaping a coroutine that uses it therefore
     * leaves every LiveData without a new value.
     */
    fun getHandler(apiTag: String): CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            Log.e(apiTag, throwable.message, throwable)
        }

    /**
     * Stores the user as Gson JSON through DataManager. A null user is serialized as well, not
     * skipped.
     */
    fun setUser(user: UserSchema?) {
        scope.launch {
            dataManager.setUser(UserSchemaDbModel(Gson().toJson(user)))
        }
    }

    fun clearLocalData() {
        scope.launch {
            dataManager.flushSharedPrefs()
        }
    }

    /**
     * Sends only id, type and addressType from address, and the result goes to
     * updateAddressResponse. An address without an id posts nothing.
     */
    fun updatedAddress(address: Address) {
        if (!InternetHelper.isNetworkAvailable(application)) return
        val exceptionHandler = getHandler("updatedAddress")
        scope.launch(exceptionHandler) {
            val addressId = address.id ?: return@launch
            val response = SdkClient.applicationClient?.cart?.editAddressById(
                addressId, UpdateAddressRequest(
                    id = address.id,
                    type = address.type,
                    addressType = address.addressType
                )
            ) ?: return@launch
            var error: FdkError?
            try {
                if ((response.code() == 200 || response.code() == 201) && (response.body() != null || response.raw().request.method == "HEAD")) {
                    updateAddressResponse.postValue(dataStateWrapper(Event(response.body(), response.headers())))
                    return@launch
                }
                val jsonObject = JSONObject(response.errorBody()?.string() ?: "")
                val jsonString = jsonObject.toString()
                error = HttpClient.gson.fromJson(jsonString, FdkError::class.java)
                error.status = response.code()
                error.rawErrorString = jsonString
            } catch (exception: JSONException) {
                exception.printStackTrace()
                error = FdkError(
                    message = "Something went wrong",
                    exception = exception.javaClass.canonicalName,
                    status = 500
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
                error = FdkError(message = exception.message, status = 500)
            }
            if (error != null) {
                updateAddressResponse.postValue(errorStateWrapper(error))
                return@launch
            }
        }
    }

    /**
     * Looks up pincode details and, when serviceabilitySLug is given, chains the serviceability
     * check inside the same job. emitLogisticsToLiveDataFirst decides who posts the details. With
     * true, they are posted at once and the check can only add an error. With false and slug s,
     * nothing appears until the check succeeds and posts the details, or fails and posts an error.
     * With a null slug, the details are always posted.
     */
    fun getPinCodeCity(
        pinCode: String,
        serviceabilitySLug: String?,
        emitLogisticsToLiveDataFirst: Boolean = true
    ) {
        if (!InternetHelper.isNetworkAvailable(application)) return
        // If a fetch for the same pincode is already in-flight, let it finish — don't cancel and restart.
        if (pinCodeJob?.isActive == true && pinCodeInFlight == pinCode) return
        // A finished job, or one for a different pincode, is cancelled and replaced. For example,
        // a call for 111111 followed by one for 222222 cancels the first, while a repeat of 222222
        // during its run is ignored.
        pinCodeJob?.cancel()
        pinCodeInFlight = pinCode
        val exceptionHandler = getHandler("getPinCodeCity")
        pinCodeJob = scope.launch(exceptionHandler) {
            val response = SdkClient.applicationClient?.logistic?.getPincodeDetails(pinCode)
                ?: return@launch
            // Unlike the other methods, a bodiless HEAD response is not accepted here. A failure
            // posts a generic message with the real status code and never reads the error body.
            if ((response.code() == 200 || response.code() == 201) && response.body() != null) {
                val pinCodeState = dataStateWrapper(Event(response.body(), response.headers()))
                if (emitLogisticsToLiveDataFirst || serviceabilitySLug == null) {
                    pinCodeResponse.postValue(pinCodeState)
                }
                if (serviceabilitySLug != null) {
                    getPinCodeServiceability(
                        pinCodeState,
                        XLocationDetails(pincode = pinCode),
                        serviceabilitySLug,
                        !emitLogisticsToLiveDataFirst
                    )
                }
            } else {
                pinCodeResponse.postValue(
                    errorStateWrapper(FdkError(message = "Something went wrong", status = response.code()))
                )
            }
        }
    }

    /**
     * Results of updateFullAddress reach observers only through updateAddressResponse, as either a
     * dataStateWrapper or an errorStateWrapper value.
     */
    suspend fun updateFullAddress(
        address: Address
    ) {
        // The caller's address object is changed in place: it is marked as default before being
        // sent.
        address.apply {
            isDefaultAddress = true
        }
        // Runs in the caller's coroutine and makes no connectivity check. A missing client, cart
        // or response posts nothing. An exception thrown by updateAddress itself propagates to the
        // caller, because the try block sits inside run.
        SdkClient.getApplicationClient()?.cart?.apply {
            updateAddress(
                id = address.id.orEmpty(),
                body = address
            )?.run {
                try {
                    if (code() == 200 || code() == 201) {
                        // A HEAD request legitimately comes back without a body
                        if (body() != null || raw().request.method == "HEAD") {
                            val body = body()
                            val headers = headers()
                            updateAddressResponse.postValue(
                                dataStateWrapper(
                                    Event(
                                        response = body,
                                        headers = headers
                                    )
                                )
                            )
                        } else {
                            // A 2xx response without a body, other than for HEAD, is treated as an
                            // error and parsed like a failed response.
                            val errorString = errorBody()?.string().orEmpty()
                            errorString.apply {
                                val err = JSONObject(errorString).toString()
                                val errorModel = HttpClient.gson.fromJson(err, FdkError::class.java)
                                    .apply {
                                        status = code()
                                        rawErrorString = err
                                    }
                                updateAddressResponse.postValue(
                                    errorStateWrapper(
                                        errorModel
                                    )
                                )
                            }
                        }
                    } else {
                        val errorString = errorBody()?.string().orEmpty()
                        errorString.apply {
                            val err = JSONObject(errorString).toString()
                            val errorModel = HttpClient.gson.fromJson(err, FdkError::class.java)
                                .apply {
                                    status = code()
                                    rawErrorString = err
                                }
                            updateAddressResponse.postValue(
                                errorStateWrapper(
                                    errorModel
                                )
                            )
                        }
                    }
                } catch (ex: JSONException) {
                    // Here the exception class goes into errorType, whereas the other methods put
                    // it in exception.
                    ex.printStackTrace()
                    updateAddressResponse.postValue(
                        errorStateWrapper(
                            FdkError(
                                status = 500,
                                message = "Something went wrong",
                                errorType = ex::class.java.canonicalName
                            )
                        )
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    updateAddressResponse.postValue(
                        errorStateWrapper(
                            FdkError(
                                status = 500,
                                message = ex.message
                            )
                        )
                    )
                }
            }
        }
    }
}
