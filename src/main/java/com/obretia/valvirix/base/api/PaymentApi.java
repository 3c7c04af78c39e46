package com.obretia.valvirix.base.api;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.model.BaseResponse;

import model.PaytmAddMoneyParam;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The wallet calls of the store's payment server. */
public interface PaymentApi {

    /**
     * Links the wallet with the OTP the wallet sent to the user, and debits the order from it when
     * the balance covers it.
     */
    @FormUrlEncoded
    @POST("api/v1/payment/wallet/link")
    Call<LinkWalletResponse> linkWallet(@Field("otp") String otp, @Field("state") String state,
                                        @Field("cart_id") String cartId, @Field("order_id") String orderId);

    /** Sends the wallet's OTP; the answer's JSON (state, mobileNo) is the link screen's create-wallet response. */
    @FormUrlEncoded
    @POST("api/v1/payment/wallet/otp")
    Call<com.google.gson.JsonObject> resendOtp(@Field("state") String state);

    /** Signs an add-money request for the Paytm SDK. */
    @FormUrlEncoded
    @POST("api/v1/payment/paytm/checksum")
    Call<ChecksumResponse> addMoneyChecksum(@Field("order_id") String orderId, @Field("amount") String amount,
                                            @Field("cart_id") String cartId);

    @FormUrlEncoded
    @POST("api/v1/payment/paytm/status")
    Call<StatusResponse> transactionStatus(@Field("order_id") String orderId);

    /** The placed order's status and items, when the screen was given no answer of the order flow. */
    @retrofit2.http.GET("api/v1/order/details")
    Call<com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel> getOrderDetails(@retrofit2.http.Query("order_id") String orderId);

    @retrofit2.http.GET("api/v1/payment/netbanking/banks")
    Call<BanksResponse> getNetBankingBanks();

    /** Applies a voucher code to the order and answers with the vouchers now applied. */
    @FormUrlEncoded
    @POST("api/v1/payment/voucher/apply")
    Call<VoucherResponse> applyVoucher(@Field("code") String code, @Field("order_total") double orderTotal,
                                       @Field("m2_order") boolean m2Order, @Field("request_code") int requestCode);

    /** The payment gateway's signed form (Base64 HTML) for an order, consultation or diagnostic booking. */
    @FormUrlEncoded
    @POST("api/v1/payment/jpg/form")
    Call<JpgFormResponse> getJpgForm(@Field("type") String type, @Field("order_id") String orderId,
                                     @Field("consultation_id") String consultationId);

    @retrofit2.http.GET("api/v1/payment/jpg/status")
    Call<model.JpgResponse> getJpgStatus(@retrofit2.http.Query("order_id") String orderId);

    class JpgFormResponse extends BaseResponse {
        @SerializedName("form")
        private String form;
        @SerializedName("cart_id")
        private String cartId;
        @SerializedName("order_id")
        private String orderId;

        public String getForm() {
            return form;
        }

        public String getCartId() {
            return cartId;
        }

        public String getOrderId() {
            return orderId;
        }
    }

    class VoucherResponse extends BaseResponse {
        @SerializedName("result")
        private java.util.List<com.obretia.valvirix.base.model.AppliedVoucher> result;

        public java.util.List<com.obretia.valvirix.base.model.AppliedVoucher> getResult() {
            return result;
        }
    }

    class BanksResponse extends BaseResponse {
        @SerializedName("result")
        private java.util.List<model.NetBankingList.Bank> result;

        public java.util.List<model.NetBankingList.Bank> getResult() {
            return result;
        }
    }

    class ChecksumResponse extends BaseResponse {
        @SerializedName("checksum")
        private String checksum;

        public String getChecksum() {
            return checksum;
        }
    }

    class StatusResponse extends BaseResponse {
        @SerializedName("txnStatus")
        private String txnStatus;

        public String getTxnStatus() {
            return txnStatus;
        }
    }

    class LinkWalletResponse extends BaseResponse {
        @SerializedName("result")
        private Result result;

        public Result getResult() {
            return result;
        }
    }

    class Result {
        /** "debited" when the order was paid from the wallet, "add_money" when the balance is short. */
        @SerializedName("walletStatus")
        private String walletStatus;
        @SerializedName("checksum")
        private String checksum;
        @SerializedName("addMoney")
        private PaytmAddMoneyParam addMoney;

        public String getWalletStatus() {
            return walletStatus;
        }

        public String getChecksum() {
            return checksum;
        }

        public PaytmAddMoneyParam getAddMoney() {
            return addMoney;
        }
    }

    /** The customer's cart that the payment page pays for. */
    @retrofit2.http.GET("api/v1/cart")
    Call<CartResponse> getCart();

    /** The payment options offered for an amount, grouped by category. */
    @retrofit2.http.GET("api/v1/payment/gateways")
    Call<PaymentGatewayResponse> getPaymentGateways(@retrofit2.http.Query("amount") double amount,
                                                    @retrofit2.http.Query("flow") String flow);

    /**
     * A gateway order for the chosen option (a consultation's names the consultation, under its
     * flow); its answer holds what the gateway SDK processes.
     */
    @FormUrlEncoded
    @POST("api/v1/payment/order/create")
    Call<paymentmodel.JusPayCreateOrderAndOrderStatusResponse> createGatewayOrder(@Field("gateway") String gateway,
                                                                                 @Field("order_id") String orderId,
                                                                                 @Field("amount") double amount,
                                                                                 @Field("flow") String flow);

    /**
     * Places the paid (or cash-on-delivery, or free) order at the delivery address chosen at
     * checkout (0: none chosen); the answer is handed on as JSON.
     */
    @FormUrlEncoded
    @POST("api/v1/order/complete")
    Call<com.google.gson.JsonObject> completeOrder(@Field("customer_id") int customerId, @Field("order_id") String orderId,
                                                   @Field("gateway") String gateway, @Field("flow") String flow,
                                                   @Field("address_id") int addressId);

    class CartResponse extends BaseResponse {
        @SerializedName("result")
        private com.obretia.valvirix.base.model.MStarCartDetails result;

        public com.obretia.valvirix.base.model.MStarCartDetails getResult() {
            return result;
        }
    }

    class PaymentGatewayResponse extends BaseResponse {
        @SerializedName("result")
        private java.util.List<com.obretia.valvirix.base.model.PaymentGatewayList> result;
        @SerializedName("cardsValidity")
        private boolean cardsValidity;
        @SerializedName("phonePeActive")
        private boolean phonePeActive;

        public java.util.List<com.obretia.valvirix.base.model.PaymentGatewayList> getResult() {
            return result;
        }

        public boolean isCardsValidity() {
            return cardsValidity;
        }

        public boolean isPhonePeActive() {
            return phonePeActive;
        }
    }

    /** Sends the cash-on-delivery OTP to the customer's mobile number. */
    @FormUrlEncoded
    @POST("api/v1/payment/cod/otp")
    Call<BaseResponse> sendCodOtp(@Field("mobile_no") String mobileNo);

    /** Checks the cash-on-delivery OTP the customer typed; status "success" when it matches. */
    @FormUrlEncoded
    @POST("api/v1/payment/cod/verify")
    Call<BaseResponse> verifyCodOtp(@Field("mobile_no") String mobileNo, @Field("otp") String otp);
}
