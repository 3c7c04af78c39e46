/*
 * Gives typed access to the platform's application endpoints: one Retrofit instance builds a proxy
 * for each service interface, and callers reach them through the client's properties, e.g.
 * client.user.loginWithOTP(platform, body). Every endpoint is a suspend function that returns a
 * Retrofit Response, so an HTTP error status comes back as an unsuccessful Response, not an
 * exception, and callers must check isSuccessful and the body themselves. Paths are relative, so
 * the host comes from the Retrofit base URL. Common headers are not set here; they come from the
 * OkHttp client that built the Retrofit.
 */
package com.caldebex.valvirix.grimlock.network

import com.google.gson.JsonObject
import com.sdk.application.cart.Address
import com.sdk.application.cart.GetAddressesResult
import com.sdk.application.cart.UpdateAddressRequest
import com.sdk.application.cart.UpdateAddressResult
import com.sdk.application.catalog.ServiceabilityRequest
import com.sdk.application.configuration.AppTokenResponseSchema
import com.sdk.application.content.NavigationGetDetails
import com.sdk.application.logistic.PincodeDetailsResult
import com.sdk.application.share.ShortLinkRes
import com.sdk.application.theme.ThemesSchema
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
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The platform's application services, one Retrofit interface each, on one server. */
class ApplicationClient(retrofit: Retrofit) {
    /**
     * Each service is created once, when the client is built, and all of them share the same
     * Retrofit, with its OkHttp client, converter and base URL.
     */
    val cart: CartService = retrofit.create(CartService::class.java)
    val catalog: CatalogService = retrofit.create(CatalogService::class.java)
    val configuration: ConfigurationService = retrofit.create(ConfigurationService::class.java)
    val content: ContentService = retrofit.create(ContentService::class.java)
    val logistic: LogisticService = retrofit.create(LogisticService::class.java)
    val share: ShareService = retrofit.create(ShareService::class.java)
    val theme: ThemeService = retrofit.create(ThemeService::class.java)
    val user: UserService = retrofit.create(UserService::class.java)
}

/**
 * getItemCount returns raw JSON, so the count has to be read by field name.
 */
interface CartService {
    /** The cart's item count (user_cart_items_count). */
    @GET("service/application/cart/v1.0/basic")
    suspend fun getItemCount(): Response<com.google.gson.JsonObject>

    @GET("service/application/cart/v1.0/address")
    suspend fun getAddresses(): Response<GetAddressesResult>

    /**
     * editAddressById and updateAddress send a PUT to the same path and differ only in body type;
     * the converter serialises whichever object is passed, so a partial request and a whole
     * Address reach the same endpoint.
     */
    @PUT("service/application/cart/v1.0/address/{id}")
    suspend fun editAddressById(@Path("id") id: String, @Body body: UpdateAddressRequest): Response<UpdateAddressResult>

    /** The whole address, saved over the one with this id. */
    @PUT("service/application/cart/v1.0/address/{id}")
    suspend fun updateAddress(@Path("id") id: String, @Body body: Address): Response<UpdateAddressResult>
}

interface CatalogService {
    /**
     * A map entry with the same name as one the client's interceptor sets, such as x-locale, is
     * replaced by the interceptor's value, because that interceptor runs after Retrofit builds the
     * request.
     */
    @POST("service/application/catalog/v1.0/products/serviceability")
    suspend fun getProductsServiceability(
        @Body body: ServiceabilityRequest,
        @HeaderMap headers: Map<String, String>
    ): Response<JsonObject>

    /**
     * slug and size fill the path; e.g. slug "red-shirt" and size "M" request
     * products/red-shirt/sizes/M/price.
     */
    @GET("service/application/catalog/v1.0/products/{slug}/sizes/{size}/price")
    suspend fun getProductPriceBySlug(
        @Path("slug") slug: String,
        @Path("size") size: String,
        @HeaderMap headers: Map<String, String>
    ): Response<JsonObject>
}

interface ConfigurationService {
    @GET("service/application/configuration/v1.0/token")
    suspend fun getIntegrationTokens(): Response<AppTokenResponseSchema>
}

interface ContentService {
    /**
     * Paged with query parameters, e.g. page_no=1&page_size=20; fetching further pages is left to
     * the caller.
     */
    @GET("service/application/content/v1.0/navigations")
    suspend fun getNavigations(@Query("page_no") pageNo: Int, @Query("page_size") pageSize: Int): Response<NavigationGetDetails>
}

interface LogisticService {
    /**
     * The pin code goes into the path as given, with no format check here.
     */
    @GET("service/application/logistics/v1.0/pincode/{pincode}")
    suspend fun getPincodeDetails(@Path("pincode") pincode: String): Response<PincodeDetailsResult>

    /** The same lookup, read for the pin code's city and state. */
    @GET("service/application/logistics/v1.0/pincode/{pincode}")
    suspend fun getPincodeCity(@Path("pincode") pincode: String): Response<PincodeDetailsResult>
}

interface ShareService {
    /**
     * hash is put into the path as a single segment.
     */
    @GET("service/application/share/v1.0/links/short-link/{hash}/original")
    suspend fun getOriginalShortLinkByHash(@Path("hash") hash: String): Response<ShortLinkRes>
}

interface ThemeService {
    @GET("service/application/theme/v1.0/applied-theme")
    suspend fun getAppliedTheme(): Response<ThemesSchema>
}

/** Sign-in and profile calls; platform names the sign-in platform that the settings loaded. */
interface UserService {
    /**
     * A null platform makes Retrofit leave the platform query parameter out, not send it empty.
     */
    @POST("service/application/user/authentication/v1.0/login/otp")
    suspend fun loginWithOTP(@Query("platform") platform: String?, @Body body: SendOtpRequestSchema): Response<SendOtp>

    @POST("service/application/user/authentication/v1.0/otp/mobile/verify")
    suspend fun verifyMobileOTP(@Query("platform") platform: String?, @Body body: VerifyOtpRequestSchema): Response<VerifyOtpSuccess>

    @POST("service/application/user/authentication/v1.0/otp/mobile/send")
    suspend fun sendOTPOnMobile(@Query("platform") platform: String?, @Body body: SendMobileOtpRequestSchema): Response<SendOtpSuccess>

    /**
     * Here the platform goes in the name parameter, not platform as in the other user calls.
     */
    @GET("service/application/user/platform/v1.0/config")
    suspend fun getPlatformConfig(@Query("name") platform: String?): Response<PlatformSchema>

    /**
     * Takes no parameters, so the user it returns depends only on what the request's headers
     * carry.
     */
    @GET("service/application/user/authentication/v1.0/session")
    suspend fun getLoggedInUser(): Response<UserObjectSchema>

    /**
     * Logout is a GET with no body or platform.
     */
    @GET("service/application/user/authentication/v1.0/logout")
    suspend fun logout(): Response<LogoutSuccess>

    /**
     * The HTTP verbs are fixed per endpoint: this is a POST, while addEmail below is a PUT.
     */
    @POST("service/application/user/profile/v1.0/detail")
    suspend fun updateProfile(@Query("platform") platform: String?, @Body body: EditProfileRequestSchema): Response<ProfileEditSuccess>

    /**
     * Both email calls take the same EditEmailRequestSchema body and the same platform query.
     */
    @POST("service/application/user/profile/v1.0/email/link/send")
    suspend fun sendVerificationLinkToEmail(@Query("platform") platform: String?, @Body body: EditEmailRequestSchema): Response<SendEmailVerifyLinkSuccess>

    @PUT("service/application/user/profile/v1.0/email")
    suspend fun addEmail(@Query("platform") platform: String?, @Body body: EditEmailRequestSchema): Response<VerifyEmailOTPSuccess>
}
