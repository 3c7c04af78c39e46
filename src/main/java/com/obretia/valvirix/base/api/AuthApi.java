package com.obretia.valvirix.base.api;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.model.BaseResponse;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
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

    /** Checks the sign-in code sent to the number against the key the server gave with it. */
    @FormUrlEncoded
    @POST("api/v1/customer/login/otp/verify")
    Call<LoginResponse> verifyLoginOtp(@Field("mobile_no") String mobileNumber, @Field("random_key") String randomKey,
                                       @Field("otp") String otp);

    /** Checks the code sent to the number that a social sign-in is joined with, and signs in. */
    @FormUrlEncoded
    @POST("api/v1/customer/login/social/otp/verify")
    Call<LoginResponse> verifySocialLoginOtp(@Field("domain") String domain, @Field("token") String token,
                                             @Field("mobile_no") String mobileNumber, @Field("random_key") String randomKey,
                                             @Field("otp") String otp);

    /** Checks the code sent to the account's new number, which then replaces the old one. */
    @FormUrlEncoded
    @POST("api/v1/customer/mobile/verify")
    Call<BaseResponse> verifyMobileNumberUpdate(@Field("mobile_no") String mobileNumber, @Field("random_key") String randomKey,
                                                @Field("otp") String otp);

    /** A forgotten password: the code sent to the number under randomKey, and the new password. */
    @FormUrlEncoded
    @POST("api/v1/customer/password/reset")
    Call<MStarBasicResponseTemplateModel> resetPassword(@Field("mobile_no") String mobileNumber, @Field("random_key") String randomKey,
                                                        @Field("otp") String otp, @Field("password") String password);

    /** Registration as the sign-up view model sends it; the answer's body is read as JSON. */
    @FormUrlEncoded
    @POST("api/v1/customer/register")
    Call<ResponseBody> registerCustomer(@Header("authtoken") String authToken, @Field("mobile_no") String mobileNumber,
                                        @Field("random_key") String randomKey, @Field("otp") String otp,
                                        @Field("firstname") String firstName, @Field("lastname") String lastName,
                                        @Field("email") String email, @Field("guest_cart_id") String guestCartId);

    /** Sends the code under randomKey again; result.otp_details.random_key is the key to check it under. */
    @FormUrlEncoded
    @POST("api/v1/customer/otp/resend")
    Call<ResponseBody> resendOtp(@Field("random_key") String randomKey);

    /**
     * Opens an account for a new number with the code sent to it, and signs it in. The source is
     * "truecaller" when the details came from Truecaller, else "direct".
     */
    @FormUrlEncoded
    @POST("api/v1/customer/register")
    Call<LoginResponse> register(@Field("mobile_no") String mobileNumber, @Field("random_key") String randomKey,
                                 @Field("otp") String otp, @Field("firstname") String firstName,
                                 @Field("lastname") String lastName, @Field("email") String email,
                                 @Field("source") String source);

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
