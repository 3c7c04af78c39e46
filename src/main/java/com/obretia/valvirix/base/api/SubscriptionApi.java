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

    /** One refill of a subscription: its medicines (items carry their prices), status and next delivery. */
    @GET("api/v1/subscription/refill")
    Call<com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel> getRefill(@Query("issue_id") String issueId,
                                                                                 @Query("primary_order_id") String primaryOrderId);

    /** action: "skip", "cancel" or "order" (the refill is placed now). */
    @FormUrlEncoded
    @POST("api/v1/subscription/refill/action")
    Call<BaseResponse> refillAction(@Field("issue_id") String issueId, @Field("action") String action);

    /** The refill's "order" action: the answer names the cart (cart_id) of its products that the order review places. */
    @FormUrlEncoded
    @POST("api/v1/subscription/refill/action")
    Call<com.google.gson.JsonObject> orderRefill(@Field("issue_id") String issueId, @Field("action") String action);

    @FormUrlEncoded
    @POST("api/v1/subscription/refill/reschedule")
    Call<BaseResponse> rescheduleRefill(@Field("issue_id") String issueId, @Field("delivery_date") String deliveryDate);

    @FormUrlEncoded
    @POST("api/v1/subscription/refill/auto")
    Call<BaseResponse> setAutoRefill(@Field("issue_id") String issueId, @Field("enabled") boolean enabled);

    @GET("api/v1/cart/count")
    Call<CartCountResponse> getCartCount();

    class CartCountResponse extends BaseResponse {
        @com.google.gson.annotations.SerializedName("count")
        private int count;

        public int getCount() {
            return count;
        }
    }

    class DeliveriesResponse extends BaseResponse {
        @com.google.gson.annotations.SerializedName("result")
        private List<SubscriptionDeliver> result;

        public List<SubscriptionDeliver> getResult() {
            return result;
        }
    }

    /** The customer's subscriptions, month by month, with the delivery plans offered. */
    @GET("api/v1/subscription/list")
    Call<model.SubscriptionResponse> getSubscriptions();

    /** The most-selling products the subscription home offers, as {"result": [products]}. */
    @GET("api/v1/subscription/most-selling")
    Call<com.google.gson.JsonObject> getMostSellingProducts();

    /** Makes the customer's subscription cart; its id is the answer's result. */
    @POST("api/v1/subscription/cart")
    Call<CartIdResponse> createSubscriptionCart();

    /** The subscription cart's products, as {"result": [products]}, each with its quantity (cart_quantity). */
    @GET("api/v1/subscription/cart")
    Call<com.google.gson.JsonObject> getSubscriptionCart(@Query("cart_id") int cartId);

    /** The subscription cart as the order review shows it: its lines and totals (MStarCartDetails). */
    @GET("api/v1/subscription/cart/details")
    Call<PaymentApi.CartResponse> getSubscriptionCartDetails(@Query("cart_id") int cartId);

    /**
     * Places the subscription cart as a cash-on-delivery order with the plan chosen, one delivery
     * every interval days; the answer (the placed order) is handed on as JSON.
     */
    @FormUrlEncoded
    @POST("api/v1/subscription/order")
    Call<com.google.gson.JsonObject> placeSubscriptionOrder(@Field("cart_id") int cartId, @Field("no_of_delivers") int noOfDelivers,
                                                            @Field("interval") int interval);

    /** Adds a product to the subscription cart, or changes its quantity (0 removes it). */
    @FormUrlEncoded
    @POST("api/v1/subscription/cart/item")
    Call<BaseResponse> setCartItem(@Field("cart_id") int cartId, @Field("product_code") int productCode,
                                   @Field("quantity") int quantity);

    /** The month's subscription orders and the products suggested for it. */
    @GET("api/v1/subscription/month")
    Call<com.google.gson.JsonObject> getMonth(@Query("month") String month);

    class CartIdResponse extends BaseResponse {
        @com.google.gson.annotations.SerializedName("result")
        private int result;

        public int getResult() {
            return result;
        }
    }
}
