package com.obretia.valvirix.base.api;

import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

/** The refer-and-earn call of the store's server (address: ApiClient.baseUrl()). */
public interface ReferralApi {

    /** The signed-in customer's referral details (result.referral_details). */
    @GET("api/v1/customer/referral")
    Call<MStarBasicResponseTemplateModel> getReferralDetails(@Header("authtoken") String sessionToken);
}
