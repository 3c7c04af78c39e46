package com.obretia.valvirix.base.api;

import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** The account calls of the store's server (address: ApiClient.baseUrl()). */
public interface AccountApi {

    /** The signed-in customer's details (result.customer_details). */
    @GET("api/v1/customer/details")
    Call<MStarBasicResponseTemplateModel> getCustomerDetails(@Header("authtoken") String sessionToken);

    /** The same details with the session's headers (authtoken, userid); the body is read as JSON. */
    @GET("api/v1/customer/details")
    Call<ResponseBody> getCustomerDetails(@HeaderMap Map<String, String> session);

    /** Changes the customer's name and e-mail. */
    @FormUrlEncoded
    @POST("api/v1/customer/update")
    Call<MStarBasicResponseTemplateModel> updateProfile(@Header("authtoken") String sessionToken, @Field("firstname") String firstName,
                                                        @Field("lastname") String lastName, @Field("email") String email);

    /**
     * Changes the customer's profile (firstname, lastname, email, gender, date_of_birth) with the
     * session's headers; a refusal names the fields at fault in "errors".
     */
    @FormUrlEncoded
    @POST("api/v1/customer/update")
    Call<ResponseBody> updateProfile(@HeaderMap Map<String, String> session, @FieldMap Map<String, String> fields);

    /** Sends a one-time code to the e-mail address, to verify it. */
    @FormUrlEncoded
    @POST("api/v1/customer/email/otp")
    Call<ResponseBody> sendEmailOtp(@HeaderMap Map<String, String> session, @Field("email") String email);

    /** Verifies the e-mail address with its code; the profile then keeps it as verified. */
    @FormUrlEncoded
    @POST("api/v1/customer/email/verify")
    Call<ResponseBody> verifyEmailOtp(@HeaderMap Map<String, String> session, @Field("email") String email, @Field("otp") String otp);

    /** Changes the signed-in customer's password; status "fail" with a reason when the current one is wrong. */
    @FormUrlEncoded
    @POST("api/v1/customer/password/change")
    Call<MStarBasicResponseTemplateModel> changePassword(@Header("authtoken") String sessionToken, @Field("current_password") String currentPassword,
                                                         @Field("new_password") String newPassword);

    /** Asks for the customer's health records to be sent to them. */
    @POST("api/v1/customer/health-records/request")
    Call<MStarBasicResponseTemplateModel> requestHealthRecords(@Header("authtoken") String sessionToken);
}
