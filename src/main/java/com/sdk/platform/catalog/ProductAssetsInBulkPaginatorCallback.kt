/*
 * Requests product assets in bulk from the catalog API, one page per onNext call, for a paginator,
 * and reports the result through the supplied callback. Each call checks the access token, takes
 * the current page number from the paginator and sends it with the company id and the fixed
 * pageSize. From the response it derives whether another page exists and which page number comes
 * next, and stores both in the paginator before handing the event to the caller. Non-success
 * codes, bodyless non-HEAD responses and exceptions are all converted into an FdkError.
 */
package com.sdk.platform.catalog

import com.sdk.common.Event
import com.sdk.common.FdkError
import com.sdk.common.HttpClient
import com.sdk.common.Paginator
import com.sdk.common.PaginatorCallback
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * Only pageSize is held as a filter, so successive calls differ only in the page number read from
 * the paginator.
 */
internal class ProductAssetsInBulkPaginatorCallback(
    private val manager: CatalogDataManagerClass,
    private val paginator: Paginator<BulkAssetResponseSchema>,
    private val pageSize: Int?,
) : PaginatorCallback<BulkAssetResponseSchema> {

    override suspend fun onNext(onResponse: (Event<BulkAssetResponseSchema>?, FdkError?) -> Unit) {
        with(manager) {
            // An invalid token ends the call silently: onResponse is not invoked.
            if (!config.oauthClient.isAccessTokenValid()) return@with
            paginator.getNextId()
            val response: Response<BulkAssetResponseSchema>?
            val pageNo = paginator.getPageNo()

            // A null catalogApiList also ends the call without invoking onResponse.
            response = catalogApiList?.getProductAssetsInBulk(
                config.companyId,
                pageNo,
                pageSize
            ) ?: return@with
            try {
                if (response.code() == 200 || response.code() == 201) {
                    // A missing body is only an error when the request was not a HEAD request
                    if (response.body() == null && response.raw().request.method != "HEAD") {
                        val errorBody = response.errorBody()
                        // A null error body yields an empty string, and parsing that throws a
                        // JSONException, which the catch block turns into a status 500 error.
                        val jsonString = errorBody?.string() ?: ""
                        val jsonObject = JSONObject(jsonString)
                        val rawJsonString = jsonObject.toString()
                        val fdkError = HttpClient.gson.fromJson(
                            rawJsonString,
                            FdkError::class.java
                        )
                        // Status is set from the HTTP code, and the re-serialised JSON is kept as
                        // rawErrorString alongside the Gson-parsed fields.
                        fdkError.status = response.code()
                        fdkError.rawErrorString = rawJsonString
                        onResponse(null, fdkError)
                        return@with
                    }
                    val headers = response.headers()
                    val responseBody = response.body()
                    val event = Event(responseBody, headers)
                    val bulkAssetResponseSchema = event.peekContent()
                    // When the content is null, as after a bodyless HEAD request, page is null and
                    // the paginator is told there is no next page.
                    val page = bulkAssetResponseSchema?.page
                    val hasNext = page?.hasNext ?: false
                    // Example: from pageNo 0 with hasNext true the stored value is 1; with hasNext
                    // false the paginator keeps 0.
                    val nextId = if (page?.hasNext == true) (pageNo ?: 0) + 1 else pageNo
                    paginator.setPaginator(hasNext, nextId)
                    onResponse(event, null)
                    return@with
                } else {
                    // Any status besides 200 and 201 lands here, including 204 and other 2xx
                    // codes.
                    val errorBody = response.errorBody()
                    val jsonString = errorBody?.string() ?: ""
                    val jsonObject = JSONObject(jsonString)
                    val rawJsonString = jsonObject.toString()
                    val fdkError = HttpClient.gson.fromJson(
                        rawJsonString,
                        FdkError::class.java
                    )
                    fdkError.status = response.code()
                    fdkError.rawErrorString = rawJsonString
                    onResponse(null, fdkError)
                    return@with
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                // The exception's canonical class name is passed on as errorType, while the
                // message stays fixed.
                val errorType = e::class.java.canonicalName
                val fdkError = FdkError(
                    message = "Something went wrong",
                    status = 500,
                    errorType = errorType,
                )
                onResponse(null, fdkError)
                return@with
            } catch (e: Exception) {
                // Exceptions other than JSONException become a 500 error carrying the exception
                // message, which may be null.
                e.printStackTrace()
                val fdkError = FdkError(
                    message = e.message,
                    status = 500,
                )
                onResponse(null, fdkError)
                return@with
            }

        }
    }

}
