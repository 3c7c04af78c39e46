package com.obretia.valvirix.diagnostics_v2.api;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.BaseResponse;
import com.obretia.valvirix.base.model.FNFMember;

import java.util.List;

import model.HistoryItem;
import models.CartState;
import models.SelectLabDetailsResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The diagnostics calls of the store's server (base address: the settings' Mstar_base_url). */
public interface DiagnosticsApi {

    /** The user's family members of the health record, the user first. */
    @GET("api/v1/ehr/family/members")
    Call<FamilyMembersResponse> getFamilyMembers();

    /** One page (from 1) of one member's diagnostic bookings, newest first. */
    @GET("api/v2/diagnostic/order/history")
    Call<BookingHistoryResponse> getBookingHistory(@Query("memberId") String memberId, @Query("page") int page);

    /** The user's diagnostics cart. */
    @GET("api/v2/diagnostic/cart")
    Call<CartState> getCart();

    /** The labs that do all the given tests (ids joined by commas) at the pincode. */
    @GET("api/v2/diagnostic/labs")
    Call<SelectLabDetailsResponse> getLabs(@Query("testIds") String testIds, @Query("pincode") String pincode);

    static DiagnosticsApi create() {
        return ApiClient.create(DiagnosticsApi.class);
    }

    class FamilyMembersResponse extends BaseResponse {
        @SerializedName("result")
        private List<FNFMember> result;

        public List<FNFMember> getResult() {
            return result;
        }
    }

    class BookingHistoryResponse extends BaseResponse {
        @SerializedName("result")
        private List<HistoryItem> result;

        public List<HistoryItem> getResult() {
            return result;
        }
    }
}
