package com.obretia.valvirix.base.api;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.model.FNFMembersDetails;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MemberIdRequest;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** The health-record (family members) calls of the store server (base address: Mstar_base_url). */
public interface HealthRecordApi {

    @GET("api/v1/ehr/members")
    Call<MembersResponse> getFamilyMembers();

    @POST("api/v1/ehr/members/delete")
    Call<MStarBasicResponseTemplateModel> deleteFamilyMember(@HeaderMap Map<String, String> header, @Body MemberIdRequest request);

    /** The family members of the health record, the user included. */
    class MembersResponse {
        @SerializedName("result")
        private List<FNFMembersDetails> members;

        public List<FNFMembersDetails> getMembers() {
            return members;
        }
    }

    /** The orders and documents that belong to no family member yet. */
    @GET("api/v1/ehr/orders/unassigned")
    Call<OrdersResponse> getUnassignedOrders();

    /** Moves orders (order id to member id) and documents (file-safe id to member id) to members. */
    @POST("api/v1/ehr/orders/assign")
    Call<MStarBasicResponseTemplateModel> assignOrders(@HeaderMap Map<String, String> header, @Body AssignRequest request);

    class OrdersResponse {
        @SerializedName("result")
        private List<com.obretia.valvirix.base.model.FNFTimeLineOrdersDetails> orders;

        public List<com.obretia.valvirix.base.model.FNFTimeLineOrdersDetails> getOrders() {
            return orders;
        }
    }

    class AssignRequest {
        @SerializedName("orders")
        final Map<String, Integer> orders;
        @SerializedName("documents")
        final Map<Integer, Integer> documents;

        public AssignRequest(Map<String, Integer> orders, Map<Integer, Integer> documents) {
            this.orders = orders;
            this.documents = documents;
        }
    }

    /** Adds the member (no member id) or updates it, with the member's measures. */
    @POST("api/v1/ehr/members/save")
    Call<SaveResponse> saveMember(@HeaderMap Map<String, String> header, @Body com.obretia.valvirix.base.model.FNFMemberAndMeasureDetails details);

    /** A save's answer: the field errors (field name to message) when the server refused it. */
    class SaveResponse {
        @SerializedName("errors")
        private Map<String, String> errors;

        public Map<String, String> getErrors() {
            return errors;
        }
    }

    /** Uploads the picked files as one named document of the user's health record. */
    @retrofit2.http.Multipart
    @POST("api/v1/ehr/documents")
    Call<SaveResponse> uploadDocument(@HeaderMap Map<String, String> header, @retrofit2.http.Part("document_name") okhttp3.RequestBody name,
                                      @retrofit2.http.Part("is_prescription") okhttp3.RequestBody isPrescription,
                                      @retrofit2.http.Part List<okhttp3.MultipartBody.Part> files);

    /** One member's timeline: orders and documents by month, newest first. */
    @GET("api/v1/ehr/members/{id}/timeline")
    Call<TimelineResponse> getTimeline(@retrofit2.http.Path("id") int memberId);

    class TimelineResponse {
        @SerializedName("result")
        private List<com.obretia.valvirix.base.model.FNFTimeLineResponse> timeline;

        public List<com.obretia.valvirix.base.model.FNFTimeLineResponse> getTimeline() {
            return timeline;
        }
    }

    /** The member form's save (add, or update with a member id); the answer is a MStarBasicResponseTemplateModel. */
    @POST("api/v1/ehr/members/save")
    Call<okhttp3.ResponseBody> addFamilyMember(@retrofit2.http.Header("Authorization") String token,
                                              @Body com.obretia.valvirix.base.model.FNFMemberAndMeasureDetails details);

    /** The member's photo, as a form with the image. */
    @POST("api/v1/ehr/members/{id}/image")
    Call<okhttp3.ResponseBody> uploadMemberImage(@retrofit2.http.Header("Authorization") String token,
                                                @retrofit2.http.Path("id") int memberId, @Body okhttp3.MultipartBody image);
}
