/*
 * Builds the wallet Retrofit API once, on first use, from the configured base address, and exposes
 * the balance call as a cold flow. Each collection makes one request and emits exactly one
 * APIResult: Success with the body, or Error with the HTTP code and message.
 */
package com.caldebex.valvirix.helpers.integrity.network

import com.caldebex.valvirix.grimlock.model.PoleVaultResponse
import com.caldebex.valvirix.helpers.APIResult
import config.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The wallet service's calls (address from the settings, Wallet_base_url), each as a flow of one result. */
object APIServiceManager {

    interface WalletApi {
        @GET("wallet/{externalId}/balance")
        suspend fun getWalletBalance(@Path("externalId") externalId: String): Response<PoleVaultResponse>
    }

    private val walletApi: WalletApi by lazy {
        BaseApiClient.instance.getClient(AppConfig.getInstance().getString("Wallet_base_url")).create(WalletApi::class.java)
    }

    fun getWalletBalance(externalId: String): Flow<APIResult<PoleVaultResponse>> = flow {
        val result = try {
            val response = walletApi.getWalletBalance(externalId)
            val body = response.body()
            // A successful reply with no body still counts as Error, e.g. 204 gives Error(204,
            // message).
            if (response.isSuccessful && body != null) APIResult.Success(body)
            else APIResult.Error(response.code(), response.message())
        } catch (e: Exception) {
            // -1 marks a failure with no HTTP reply, such as a network or parsing exception.
            APIResult.Error(-1, e.message)
        }
        emit(result)
    }
}
