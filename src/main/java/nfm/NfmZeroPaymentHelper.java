package nfm;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarCartDetails;

import config.AppConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import session.OrderSessionStore;
import utils.AppPreferences;

/**
 * Places an order whose payable amount is zero without a payment screen (the in-app "NFM"
 * option): the order server completes the cart as an order. The answer goes to orderResponse; an
 * answer that says the customer's order limit is reached goes to maxOrderLimitReached; no answer
 * or an error answer to somethingWentWrong.
 */
public class NfmZeroPaymentHelper extends ViewModel {

    /** The order server's order completion for a zero amount, with the placing client's description. */
    interface ZeroPaymentApi {
        @FormUrlEncoded
        @POST("api/v1/order/complete")
        Call<JsonObject> completeOrder(@Field("customer_id") int customerId, @Field("order_id") String orderId,
                                       @Field("gateway") String gateway, @Field("flow") String flow,
                                       @Field("client_info") String clientInfo, @Field("address_id") int addressId);
    }

    /** The id of the order placed last, which the success screen shows. */
    public enum OrderHolder {
        INSTANCE;

        private String orderId = "";

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId != null ? orderId : "";
        }
    }

    private final MutableLiveData<String> orderResponse = new MutableLiveData<>();
    private final MutableLiveData<Boolean> maxOrderLimitReached = new MutableLiveData<>();
    private final MutableLiveData<Boolean> somethingWentWrong = new MutableLiveData<>();
    private AppPreferences preferences;
    private int cartId;
    private MStarCartDetails cartDetails;
    private String clientInfo = "";

    public void init(AppPreferences preferences, int cartId, MStarCartDetails cartDetails) {
        this.preferences = preferences;
        this.cartId = cartId;
        this.cartDetails = cartDetails;
    }

    /** Sets who places the order and places it. */
    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo != null ? clientInfo : "";
        placeOrder();
    }

    private void placeOrder() {
        if (cartDetails == null || cartDetails.getNetPayableAmount() == null || cartDetails.getNetPayableAmount().signum() != 0) {
            somethingWentWrong.setValue(true);
            return;
        }
        String flow = OrderSessionStore.getInstance().isM2Order() ? "m2" : "m1";
        ApiClient.create(ZeroPaymentApi.class).completeOrder(AppConfig.getCustomerId(), String.valueOf(cartId), "nfm", flow, clientInfo,
                        AppConfig.getSelectedAddress() != null ? AppConfig.getSelectedAddress().getId() : 0)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        JsonObject body = response.body();
                        if (body == null) {
                            somethingWentWrong.setValue(true);
                        } else if (body.has("maxOrderLimitReached") && body.get("maxOrderLimitReached").getAsBoolean()) {
                            maxOrderLimitReached.setValue(true);
                        } else {
                            MStarBasicResponseTemplateModel placed = new Gson().fromJson(body, MStarBasicResponseTemplateModel.class);
                            OrderHolder.INSTANCE.setOrderId(placed != null && placed.getResult() != null ? placed.getResult().getOrderId() : "");
                            orderResponse.setValue(body.toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        somethingWentWrong.setValue(true);
                    }
                });
    }

    /** The cart became an order: the cart and the order list load afresh next time. */
    public void onOrderPlaced(Context context) {
        AppConfig.setCartId(0);
        AppConfig.resetCartFlags();
        AppConfig.setCartRefreshRequired(true);
        AppConfig.setOrderListRefreshRequired(true);
    }

    public LiveData<String> getOrderResponse() {
        return orderResponse;
    }

    public LiveData<Boolean> getMaxOrderLimitReached() {
        return maxOrderLimitReached;
    }

    public LiveData<Boolean> getSomethingWentWrong() {
        return somethingWentWrong;
    }
}
