package api;

import com.obretia.valvirix.base.model.GetPastPrescriptionResult;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarUploadPrescription;

import model.HeaderInfo;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The store server's prescription calls for an order (base address: the Mstar_base_url setting,
 * through com.obretia.valvirix.base.api.ApiClient).
 */
public interface PrescriptionApi {

    /** The customer's earlier uploaded and digitalized prescriptions. */
    @GET("api/v1/prescriptions/past")
    Call<GetPastPrescriptionResult> getPastPrescriptions();

    /** The attach step's header: its title, image and the contact for help. */
    @GET("api/v1/prescriptions/header")
    Call<HeaderInfo> getHeaderInfo();

    /** Uploads one prescription image; the answer carries its uploaded id. */
    @Multipart
    @POST("api/v1/prescriptions/upload")
    Call<MStarUploadPrescription> uploadPrescription(@Part MultipartBody.Part file);

    /** Sends the customer's help request about the order's prescriptions by mail. */
    @FormUrlEncoded
    @POST("api/v1/prescriptions/support-mail")
    Call<MStarBasicResponseTemplateModel> sendSupportMail(@Field("subject") String subject, @Field("reason") String reason,
                                                         @Field("title") String title);

    /** Attaches uploaded prescriptions (their ids, comma-separated) to the cart: the order placed from it carries them. */
    @FormUrlEncoded
    @POST("api/v1/cart/prescriptions")
    Call<com.google.gson.JsonObject> attachToCart(@Field("prescription_ids") String prescriptionIds);

    /**
     * Places a prescription-only order: its uploaded prescriptions (ids, comma-separated) to the
     * address chosen; the pharmacist calls to confirm the medicines. The answer's result is an
     * MstarSubmitMethod2.
     */
    @FormUrlEncoded
    @POST("api/v1/orders/prescription")
    Call<com.google.gson.JsonObject> placePrescriptionOrder(@Field("prescription_ids") String prescriptionIds, @Field("address_id") int addressId);
}
