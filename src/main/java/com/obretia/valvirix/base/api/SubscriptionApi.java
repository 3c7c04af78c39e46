package com.obretia.valvirix.base.api;

import com.obretia.valvirix.base.model.SubscriptionDeliver;
import com.obretia.valvirix.base.model.BaseResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The subscription calls of the store's server. */
public interface SubscriptionApi {

    @GET("api/v1/subscription/details")
    Call<com.obretia.valvirix.base.model.SubscriptionDetailsResponse> getSubscriptionDetails(@Query("cart_id") String cartId);

    @GET("api/v1/subscription/deliveries")
    Call<DeliveriesResponse> getDeliveries(@Query("order_id") String orderId);

    @FormUrlEncoded
    @POST("api/v1/subscription/deliveries")
    Call<BaseResponse> setDeliveries(@Field("order_id") String orderId, @Field("no_of_delivers") int noOfDelivers);

    class DeliveriesResponse extends BaseResponse {
        @com.google.gson.annotations.SerializedName("result")
        private List<SubscriptionDeliver> result;

        public List<SubscriptionDeliver> getResult() {
            return result;
        }
    }
}
