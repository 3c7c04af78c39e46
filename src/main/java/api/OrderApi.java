package api;

import com.caldebex.valvirix.model.BoomrangResponse;
import com.caldebex.valvirix.model.Message;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarUploadPrescription;
import com.obretia.valvirix.base.model.ReviewedProductResponse;
import com.obretia.valvirix.base.model.ReviewedProductResult;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The store server's order calls (base address: the Mstar_base_url setting, through
 * com.obretia.valvirix.base.api.ApiClient).
 */
public interface OrderApi {

    /** The support tickets raised for one order. */
    @GET("api/v1/myorders/tickets")
    Call<List<Message>> getTickets(@Query("orderId") String orderId);

    /** Mails the details of one ticket to the customer. */
    @FormUrlEncoded
    @POST("api/v1/myorders/tickets/mail")
    Call<MStarBasicResponseTemplateModel> mailTicket(@Field("orderId") String orderId, @Field("ticketId") String ticketId,
                                                     @Field("subject") String subject, @Field("title") String title);

    /** Escalates an order's ticket with the customer's message. */
    @FormUrlEncoded
    @POST("api/v1/myorders/tickets/escalate")
    Call<MStarBasicResponseTemplateModel> escalateTicket(@Field("orderId") String orderId, @Field("ticketId") String ticketId,
                                                         @Field("message") String message);

    /** One order's details (result.orderDetail). */
    @GET("api/v1/myorders/details")
    Call<MStarBasicResponseTemplateModel> getOrderDetails(@Query("orderId") String orderId);

    /** Adds a prescription image to an order that waits for one. */
    @Multipart
    @POST("api/v1/myorders/prescription/upload")
    Call<MStarBasicResponseTemplateModel> uploadPrescription(@Part("orderId") RequestBody orderId, @Part MultipartBody.Part file);

    /** An order's products to rate (all of them, or those whose ids are given). */
    @GET("api/v1/myorders/reviews")
    Call<ReviewedProductResponse> getReviewedProducts(@Query("orderId") String orderId, @Query("ids") String ids);

    /** Saves the customer's rating and review of one product of an order. */
    @POST("api/v1/myorders/reviews")
    Call<MStarBasicResponseTemplateModel> submitReview(@Query("orderId") String orderId, @Body ReviewedProductResult review);

    /** Adds a photo to a product review; the answer is the stored photo's record. */
    @Multipart
    @POST("api/v1/myorders/reviews/image")
    Call<MStarUploadPrescription> uploadReviewImage(@Part("orderId") RequestBody orderId, @Part MultipartBody.Part file);

    /** An order's return state. */
    @GET("api/v1/myorders/boomrang")
    Call<BoomrangResponse> getBoomrang(@Query("orderId") String orderId);

    /** Sends the customer an OTP for paying an order by cash on delivery. */
    @FormUrlEncoded
    @POST("api/v1/myorders/cod/otp")
    Call<MStarBasicResponseTemplateModel> sendCodOtp(@Field("orderId") String orderId);

    /** Cancels an order for the reason the customer chose (its place in the reasons' list, from 1). */
    @FormUrlEncoded
    @POST("api/v1/myorders/cancel")
    Call<MStarBasicResponseTemplateModel> cancelOrder(@Field("orderId") String orderId, @Field("reason") String reason,
                                                      @Field("categoryId") int categoryId);

    /** Confirms cash on delivery for an order with the OTP the customer got. */
    @FormUrlEncoded
    @POST("api/v1/myorders/cod/confirm")
    Call<MStarBasicResponseTemplateModel> confirmCod(@Field("orderId") String orderId, @Field("otp") String otp);
}
