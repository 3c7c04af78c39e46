/*
 * Declares three suspend GET calls on a company's catalog: bulk upload history, bulk asset jobs
 * and per-size inventory of one item. Each puts company_id in the path and takes optional page_no
 * and page_size, which Retrofit leaves out when null. Callers get a Response and must check its
 * status and possibly null body.
 */
package com.sdk.platform.catalog

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The catalog calls that the paged lists make. */
interface CatalogApiList {

    @GET("service/platform/catalog/v1.0/company/{company_id}/products/bulk")
    suspend fun getProductBulkUploadHistory(
        @Path("company_id") companyId: String,
        @Query("search") search: String?,
        @Query("page_no") pageNo: Int?,
        @Query("page_size") pageSize: Int?,
    ): Response<ProductBulkRequestList>

    @GET("service/platform/catalog/v1.0/company/{company_id}/products/assets/bulk")
    suspend fun getProductAssetsInBulk(
        @Path("company_id") companyId: String,
        @Query("page_no") pageNo: Int?,
        @Query("page_size") pageSize: Int?,
    ): Response<BulkAssetResponseSchema>

    /**
     * item_id and size fill path segments, while q and sellable narrow the results only when
     * non-null.
     */
    @GET("service/platform/catalog/v1.0/company/{company_id}/products/{item_id}/sizes/{size}")
    suspend fun getInventoryBySize(
        @Path("company_id") companyId: String,
        @Path("item_id") itemId: String,
        @Path("size") size: String,
        @Query("page_no") pageNo: Int?,
        @Query("page_size") pageSize: Int?,
        @Query("q") q: String?,
        @Query("sellable") sellable: Boolean?,
    ): Response<InventoryResponsePaginated>
}
