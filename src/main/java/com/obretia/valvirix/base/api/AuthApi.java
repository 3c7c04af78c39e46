package com.obretia.valvirix.base.api;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.model.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The sign-in calls of the store's server (address: ApiClient.baseUrl()). */
public interface AuthApi {

    /**
     * Sends a sign-in code to the number. The answer tells whether the number has an account and
     * carries the key the code is checked against.
     */
    @FormUrlEncoded
    @POST("api/v1/customer/login/otp")
    Call<OtpResponse> sendLoginOtp(@Field("mobile_no") String mobileNumber);

    /** Signs in with a token from a social sign-in provider (domain: "google"). */
    @FormUrlEncoded
    @POST("api/v1/customer/login/social")
    Call<LoginResponse> socialLogin(@Field("domain") String domain, @Field("token") String token);

    /** Signs in with the number and its password. */
    @FormUrlEncoded
    @POST("api/v1/customer/login/password")
    Call<LoginResponse> passwordLogin(@Field("mobile_no") String mobileNumber, @Field("password") String password);

    /** Sends a code with which the number's password can be set anew. */
    @FormUrlEncoded
    @POST("api/v1/customer/password/reset/otp")
    Call<OtpResponse> sendResetPasswordOtp(@Field("mobile_no") String mobileNumber);

    /**
     * Sends a code to the number that a social sign-in (domain, token) is to be joined with; the
     * answer carries the key the code is checked against.
     */
    @FormUrlEncoded
    @POST("api/v1/customer/login/social/otp")
    Call<OtpResponse> sendSocialLoginOtp(@Field("domain") String domain, @Field("token") String token,
                                         @Field("mobile_no") String mobileNumber);

    class OtpResponse extends BaseResponse {
        @SerializedName("result")
        private OtpResult result;

        public OtpResult getResult() {
            return result;
        }
    }

    class OtpResult {
        @SerializedName("random_key")
        private String randomKey;
        @SerializedName("is_registered")
        private boolean registered;

        public String getRandomKey() {
            return randomKey;
        }

        public boolean isRegistered() {
            return registered;
        }
    }

    class LoginResponse extends BaseResponse {
        @SerializedName("result")
        private LoginResult result;

        public LoginResult getResult() {
            return result;
        }
    }

    class LoginResult {
        @SerializedName("customer_id")
        private String customerId;
        @SerializedName("session_token")
        private String sessionToken;
        @SerializedName("mobile_no")
        private String mobileNumber;

        public String getCustomerId() {
            return customerId;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }
    }
}
