package com.obretia.valvirix.base.api;

import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** The account calls of the store's server (address: ApiClient.baseUrl()). */
public interface AccountApi {

    /** The signed-in customer's details (result.customer_details). */
    @GET("api/v1/customer/details")
    Call<MStarBasicResponseTemplateModel> getCustomerDetails(@Header("authtoken") String sessionToken);

    /** Changes the customer's name and e-mail. */
    @FormUrlEncoded
    @POST("api/v1/customer/update")
    Call<MStarBasicResponseTemplateModel> updateProfile(@Header("authtoken") String sessionToken, @Field("firstname") String firstName,
                                                        @Field("lastname") String lastName, @Field("email") String email);

    /** Asks for the customer's health records to be sent to them. */
    @POST("api/v1/customer/health-records/request")
    Call<MStarBasicResponseTemplateModel> requestHealthRecords(@Header("authtoken") String sessionToken);
}
