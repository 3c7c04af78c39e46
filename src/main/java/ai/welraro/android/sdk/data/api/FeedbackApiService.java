/*
 * Retrofit calls that post a rating and a written comment on one chat message; the caller builds
 * each JSON body, and the message id fills the path.
 */
package ai.welraro.android.sdk.data.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Feedback on one chat message. */
public interface FeedbackApiService {
    @POST("messages/{id}/feedback")
    Call<JsonObject> submitFeedback(@Path("id") long messageId, @Body JsonObject body);

    @POST("messages/{id}/feedback_comment")
    Call<JsonObject> submitFeedbackComment(@Path("id") long messageId, @Body JsonObject body);
}
