/*
 * Declares the consultation chat's Retrofit calls: starting a chat, sending messages and files,
 * reading history, ending, deleting and rating it, then fetching a prescription or any file by
 * address. Each method only returns a Call that the caller must execute or enqueue; the later chat
 * calls put the consultation id in the {id} path segment.
 */
package api;

import consultmodel.ChatStatusResponse;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The consultation chat's calls (base address: the Consultation_base_url setting, through
 * com.obretia.valvirix.base.api.ApiClient.createFor).
 */
public interface ChatApi {

    /**
     * Form-encoded, so each field goes in the request body; Retrofit leaves out a field whose
     * value is null.
     */
    @FormUrlEncoded
    @POST("consultation/chat/start")
    Call<ChatStatusResponse> start(@Field("patient_id") String patientId, @Field("speciality_id") String specialityId,
                                   @Field("symptoms") String symptoms, @Field("consultation_id") String consultationId);

    @FormUrlEncoded
    @POST("consultation/chat/{id}/message")
    Call<ChatStatusResponse> send(@Path("id") String consultationId, @Field("message") String message, @Field("type") String type);

    /** A file sent to the chat: the server keeps its bytes and answers its row, with the row's id and the file's name. */
    @Multipart
    @POST("consultation/chat/{id}/attachment")
    Call<ChatStatusResponse> attach(@Path("id") String consultationId, @Part MultipartBody.Part file);

    @GET("consultation/chat/{id}/history")
    Call<ChatStatusResponse> history(@Path("id") String consultationId);

    @POST("consultation/chat/{id}/end")
    Call<ChatStatusResponse> end(@Path("id") String consultationId);

    @POST("consultation/chat/{id}/delete")
    Call<ChatStatusResponse> delete(@Path("id") String consultationId);

    /**
     * The float is sent as its string form, so 4.5f goes as "4.5".
     */
    @FormUrlEncoded
    @POST("consultation/chat/{id}/rating")
    Call<ChatStatusResponse> rate(@Path("id") String consultationId, @Field("rating") float rating);

    /**
     * The raw body is returned, since its content depends on the requested format.
     */
    @GET("consultation/prescription/{id}")
    Call<ResponseBody> prescription(@Path("id") String prescriptionId, @Query("format") String format);

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);
}
