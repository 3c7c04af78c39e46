package api;

import com.caldebex.valvirix.model.Message;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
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
}
