/*
 * Retrofit calls to the SDK's server for push messages, businesses, tasks, sign-up and sending
 * messages. Paths are relative to the base address that ApiClient takes from WelraroConfig.
 */
package ai.welraro.android.sdk.data.api;

import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The chat server's message and business calls. */
public interface ApiService {
    /**
     * pushId is placed into the path and URL-encoded by Retrofit.
     */
    @GET("push/{pushId}/messages")
    Call<JsonArray> getPushMessages(@Path("pushId") String pushId);

    @GET("businesses")
    Call<JsonArray> getBusinesses();

    @GET("tasks")
    Call<JsonArray> getTasks();

    /**
     * The body is whatever JSON the caller built. Gson serialises it as-is.
     */
    @POST("users/signup")
    Call<User2Response> signUp(@Body com.google.gson.JsonElement signUpData);

    @POST("messages")
    Call<com.google.gson.JsonObject> sendMessage(@Body com.google.gson.JsonObject message);
}
