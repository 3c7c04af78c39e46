package com.obretia.valvirix.diagnostics_v2.api;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.BaseResponse;
import com.obretia.valvirix.base.model.FNFMember;

import java.util.List;

import model.BookingResponse;
import model.HistoryItem;
import model.LabDetailsResponse;
import models.CartState;
import models.SelectLabDetailsResponse;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The diagnostics calls of the store's server (base address: the settings' Mstar_base_url). */
public interface DiagnosticsApi {

    /** The user's family members of the health record, the user first. */
    @GET("api/v1/ehr/family/members")
    Call<FamilyMembersResponse> getFamilyMembers();

    /** One page (from 1) of one member's diagnostic bookings, newest first. */
    @GET("api/v2/diagnostic/order/history")
    Call<BookingHistoryResponse> getBookingHistory(@Query("memberId") String memberId, @Query("page") int page);

    /** The user's diagnostics cart. */
    @GET("api/v2/diagnostic/cart")
    Call<CartState> getCart();

    /** The labs that do all the given tests (ids joined by commas) at the pincode. */
    @GET("api/v2/diagnostic/labs")
    Call<SelectLabDetailsResponse> getLabs(@Query("testIds") String testIds, @Query("pincode") String pincode);

    /** One booking: its state, fasting note and report. */
    @GET("api/v2/diagnostic/order/booking")
    Call<BookingResponse> getBookingDetails(@Query("orderId") String orderId);

    /** The lab and tests of one booking. */
    @GET("api/v2/diagnostic/order/lab")
    Call<LabDetailsResponse> getLabDetails(@Query("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/v2/diagnostic/order/cancel")
    Call<BaseResponse> cancelOrder(@Field("orderId") String orderId, @Field("reasonId") int reasonId);

    /**
     * Puts a booking's tests into the cart again. Code 202 answers that the cart holds tests for
     * another pincode and has to be cleared first.
     */
    @FormUrlEncoded
    @POST("api/v2/diagnostic/cart/reorder")
    Call<BaseResponse> bookAgain(@Field("orderId") String orderId);

    /** The most booked health packages. */
    @GET("api/v2/diagnostic/packages/popular")
    Call<com.obretia.valvirix.diagnostics_v2.models.PopularPackageResponse> getPopularPackages();

    /** The most booked lab tests. */
    @GET("api/v2/diagnostic/tests/popular")
    Call<com.obretia.valvirix.diagnostics_v2.models.PopularTestResponse> getPopularTests();

    /** One page (from 0) of the tests and packages whose names match the query; labId 0 is any lab. */
    @GET("api/v2/diagnostic/search")
    Call<SearchResponse> search(@Query("query") String query, @Query("labId") int labId, @Query("page") int page);

    /** The steps, lab, slot and report of one booking. */
    /** The lab's free collection slots for the tests, by day, from fromDay days ahead on. */
    @GET("api/v2/diagnostic/slots")
    Call<Result<model.DateSlotsResponse>> getSlots(@Query("labId") int labId, @Query("testIds") String testIds,
                                                   @Query("pincode") String pincode, @Query("fromDay") int fromDay);

    /** Prices the booking at its lab and slot and opens its order to pay for. */
    @POST("api/v2/diagnostic/order/review")
    Call<Result<models.OrderReviewResponse>> reviewOrder(@retrofit2.http.Body viewmodel.DiagnosticsOrderReviewViewModel.OrderRequest request);

    @FormUrlEncoded
    @POST("api/v2/diagnostic/cart/remove")
    Call<CartState> removeFromCart(@Field("testId") String testId);

    @GET("api/v2/diagnostic/order/track")
    Call<TrackOrderResponse> trackOrder(@Query("orderId") String orderId);

    static DiagnosticsApi create() {
        return ApiClient.create(DiagnosticsApi.class);
    }

    class FamilyMembersResponse extends BaseResponse {
        @SerializedName("result")
        private List<FNFMember> result;

        public List<FNFMember> getResult() {
            return result;
        }
    }

    class BookingHistoryResponse extends BaseResponse {
        @SerializedName("result")
        private List<HistoryItem> result;

        public List<HistoryItem> getResult() {
            return result;
        }
    }

    class SearchResponse extends BaseResponse {
        @SerializedName("result")
        private List<com.obretia.valvirix.diagnostics_v2.models.AlgoliaProductTest> result;
        @SerializedName("hasMore")
        private boolean hasMore;

        public List<com.obretia.valvirix.diagnostics_v2.models.AlgoliaProductTest> getResult() {
            return result;
        }

        public boolean getHasMore() {
            return hasMore;
        }
    }

    class TrackOrderResponse extends BaseResponse {
        @SerializedName("result")
        private model.TrackOrderData result;

        public model.TrackOrderData getResult() {
            return result;
        }
    }

    /** Puts a test or package into the user's diagnostics cart, at a lab (0: any); answers the cart. */
    @FormUrlEncoded
    @POST("api/v2/diagnostic/cart/add")
    Call<CartState> addToCart(@Field("testId") String testId, @Field("labId") int labId);

    // The catalog: rewards, health concerns, labs' pages and packages.

    /** The user's diagnostic reward cards. */
    @GET("api/v2/diagnostic/rewards")
    Call<com.obretia.valvirix.diagnostic.model.DiagRewardResponse> getRewards();

    /** A scratched reward card's coupons and products. */
    @GET("api/v2/diagnostic/rewards/detail")
    Call<Result<model.RewardDetails>> getRewardDetails(@Query("id") int rewardId);

    /** One page (from 0) of the health concerns that tests are grouped by. */
    @GET("api/v2/diagnostic/health-concerns")
    Call<Result<List<models.HealthConcern>>> getHealthConcerns(@Query("page") int page, @Query("size") int size);

    /** A lab's page: the lab, its tests and its health packages. */
    @GET("api/v2/diagnostic/lab/details")
    Call<Result<models.LabDetailsResponse>> getLabCatalog(@Query("labId") int labId);

    /** A lab's popular packages, in groups. */
    @GET("api/v2/diagnostic/lab/packages/popular")
    Call<Result<models.PopularPackageResponse>> getLabPopularPackages(@Query("labId") int labId);

    /** A package by its name, with its price at the pincode and the offers on it. */
    @GET("api/v2/diagnostic/package/details")
    Call<Result<models.DiagnosticPackageResponse>> getPackageDetails(@Query("name") String name, @Query("pincode") String pincode);

    /**
     * A lab test by its name, at the pincode: the test, the labs that do it there (its related
     * tests), the offers, other tests for the same concerns and the packages that hold it.
     */
    @GET("api/v2/diagnostic/test/details")
    Call<Result<models.ProductDetails>> getTestDetails(@Query("name") String name, @Query("pincode") String pincode);

    /**
     * One page (from 0) of the catalog's tests and packages whose names match the query, narrowed
     * to a lab (0: any), a type ("Test", "Package", "": both), a health concern, a category ("":
     * any) and filters ("attribute:value" joined by commas).
     */
    @GET("api/v2/diagnostic/catalog")
    Call<CatalogResponse> searchCatalog(@Query("query") String query, @Query("labId") int labId, @Query("type") String type,
                                        @Query("healthConcern") String healthConcern, @Query("category") String category,
                                        @Query("filters") String filters, @Query("sort") String sort, @Query("page") int page);

    /** One page of the catalog's items, whether more follow, and the facets of the whole listing. */
    class CatalogResponse extends BaseResponse {
        @SerializedName("result")
        private List<models.DiagnosticsTestItem> result;
        @SerializedName("hasMore")
        private boolean hasMore;
        @SerializedName("facets")
        private java.util.Map<String, List<algolia.Facet>> facets;

        public List<models.DiagnosticsTestItem> getResult() {
            return result;
        }

        public boolean getHasMore() {
            return hasMore;
        }

        public java.util.Map<String, List<algolia.Facet>> getFacets() {
            return facets;
        }
    }

    /** An answer whose result is one object or list. */
    class Result<T> extends BaseResponse {
        @SerializedName("result")
        private T result;

        public T getResult() {
            return result;
        }
    }

    /** The account's family members for a booking's patient step, with the messages for members who can't be booked for. */
    @GET("api/v2/diagnostic/ehr/family")
    Call<EhrFamilyResponse> getEhrFamily();

    class EhrFamilyResponse extends BaseResponse {
        @SerializedName("result")
        private consultation.EHRFamilyResult result;

        public consultation.EHRFamilyResult getResult() {
            return result;
        }
    }
}
