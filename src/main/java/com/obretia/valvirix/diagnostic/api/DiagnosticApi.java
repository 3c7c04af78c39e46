package com.obretia.valvirix.diagnostic.api;

import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.diagnostic.model.DiagnosticOrderCreateResponse;
import com.obretia.valvirix.diagnostic.model.DiagnosticOrderHistoryResponse;
import com.obretia.valvirix.diagnostic.model.Request.DiagnosticOrderCreateRequest;
import com.obretia.valvirix.diagnostic.model.DiagnosticOrderTrackResponse;
import com.obretia.valvirix.diagnostic.model.DiagHomeCollectionChargesResponse;
import com.obretia.valvirix.diagnostic.model.OfferBannerResponse;
import com.obretia.valvirix.diagnostic.model.TestDetailResponse;
import com.obretia.valvirix.diagnostic.model.Request.DiagnosticCouponDetails;
import com.obretia.valvirix.diagnostic.model.Request.SearchRequest;
import com.obretia.valvirix.diagnostic.model.Request.TimeSlotRequest;
import com.obretia.valvirix.diagnostic.model.TimeSlotResponse;
import com.obretia.valvirix.diagnostic.model.Request.SelectLabRequest;
import com.obretia.valvirix.diagnostic.model.SelectLabResponse;
import com.obretia.valvirix.diagnostic.model.DiagnosticAlgoliaSearchResponse;
import com.obretia.valvirix.diagnostic.model.DiagScratchCardResponse;

import com.obretia.valvirix.diagnostic.model.DiagnosticUploadPrescriptionResponse;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The diagnostic order calls of the store's server (base address: the settings' Mstar_base_url). */
public interface DiagnosticApi {

    /** One order, answered in the shape of the order history with that single order. */
    @GET("api/v1/diagnostic/order/details")
    Call<DiagnosticOrderHistoryResponse> getOrderDetail(@Query("orderId") String orderId);

    /** One order with its tracking steps. */
    @GET("api/v1/diagnostic/order/track")
    Call<DiagnosticOrderTrackResponse> trackOrder(@Query("orderId") String orderId);

    /** The signed-in user's diagnostic orders, newest first. */
    @GET("api/v1/diagnostic/order/history")
    Call<DiagnosticOrderHistoryResponse> getOrderHistory();

    /** The home collection charge for an order of this amount at this pin code. */
    @GET("api/v1/diagnostic/homecollection/charges")
    Call<DiagHomeCollectionChargesResponse> getHomeCollectionCharges(@Query("pincode") String pinCode, @Query("amount") double amount);

    /** Checks a coupon against the chosen lab's tests and prices; the answer carries the coupon and the new prices. */
    @POST("api/v1/diagnostic/coupon/apply")
    Call<TestDetailResponse> applyCoupon(@Body DiagnosticCouponDetails couponDetails);

    /** Creates the reviewed order (lab, tests, slot, patient, coupon); the answer carries its id and the amount to pay. */
    @POST("api/v1/diagnostic/order/create")
    Call<DiagnosticOrderCreateResponse> createOrder(@Body DiagnosticOrderCreateRequest orderCreateRequest);

    /** The offers shown at the order review. */
    @GET("api/v1/diagnostic/banners/offer")
    Call<OfferBannerResponse> getOfferBanners();

    /** One test (by its url name) with the labs that do it at this pin code and their prices. */
    @GET("api/v1/diagnostic/test/details")
    Call<TestDetailResponse> getTestDetails(@Query("url") String testUrl, @Query("pincode") String pinCode);

    /** Tests or packages whose name matches the query, served at the pin code. */
    @POST("api/v1/diagnostic/search")
    Call<DiagnosticAlgoliaSearchResponse> search(@Body SearchRequest searchRequest);

    /** The labs that do these tests at the pin code (only the lab asked for when labId is set), with their prices. */
    @POST("api/v1/diagnostic/labs")
    Call<SelectLabResponse> selectLab(@Body SelectLabRequest selectLabRequest);

    /** The lab's free collection slots for these tests at the pin code, day by day. */
    @POST("api/v1/diagnostic/slots")
    Call<TimeSlotResponse> getTimeSlots(@Body TimeSlotRequest timeSlotRequest);

    /** Marks the user's scratch card scratched; the answer lists the ids of the cards scratched. */
    @POST("api/v1/diagnostic/rewards/scratch")
    Call<DiagScratchCardResponse> scratchCard(@Query("id") int rewardId);

    /** Uploads a lab booking's prescription pages; the answer says what happens next. */
    @Multipart
    @POST("api/v1/diagnostic/prescription/upload")
    Call<DiagnosticUploadPrescriptionResponse> uploadPrescription(@Part java.util.List<MultipartBody.Part> files);

    static DiagnosticApi create() {
        return ApiClient.create(DiagnosticApi.class);
    }
}
