package com.obretia.valvirix.base.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The address calls of the store's server (address: ApiClient.baseUrl()). Answers are
 * {"status": "success", "result": {...}}.
 */
public interface AddressApi {

    /** The signed-in customer's addresses (result.address_list). */
    @GET("api/v1/customer/address")
    Call<JsonObject> getAddresses(@Header("authtoken") String sessionToken);

    /** Whether the store delivers to a pin code (result.serviceable). */
    @GET("api/v1/pincode/serviceability")
    Call<JsonObject> checkServiceability(@Header("authtoken") String sessionToken, @Query("pincode") String pinCode,
                                         @Query("lab_id") String labId);

    /** The city and state of a pin code (result.city, result.state). */
    @GET("api/v1/pincode/details")
    Call<JsonObject> getPinCodeDetails(@Query("pincode") String pinCode);

    /** Adds an address, or updates the one whose id the body holds (result.address_id). */
    @POST("api/v1/customer/address")
    Call<JsonObject> saveAddress(@Header("authtoken") String sessionToken, @Body JsonObject address);
}
