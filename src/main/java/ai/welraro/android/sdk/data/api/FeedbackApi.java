/*
 * Retrofit calls for sending feedback about an agent and for fetching the search results a form
 * needs.
 */
package ai.welraro.android.sdk.data.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** Feedback on an agent, and the search data of forms. */
public interface FeedbackApi {
    @POST("feedback")
    Call<Object> sendFeedback(@Body JsonObject payload);

    @GET
    Call<QueryResults.QueryResultsWrapper> getQueryResults(@Url String url, @Query("user_id") String userId,
                                                           @Query("latitude") double latitude,
                                                           @Query("longitude") double longitude);
}
