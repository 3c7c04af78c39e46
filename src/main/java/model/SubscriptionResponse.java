package model;

import com.google.gson.annotations.SerializedName;
import com.obretia.valvirix.base.model.BaseResponse;

import java.util.List;

/** The subscription server's months of the customer's subscriptions. */
public class SubscriptionResponse extends BaseResponse {
    @SerializedName("result")
    private List<SubscriptionMonth> result;

    public List<SubscriptionMonth> getResult() {
        return result;
    }

    @SerializedName("deliveryOptions")
    private List<com.obretia.valvirix.base.model.SubscriptionDeliver> deliveryOptions;

    /** The delivery plans (3, 6 or 12 deliveries) offered, one of them the default. */
    public List<com.obretia.valvirix.base.model.SubscriptionDeliver> getDeliveryOptions() {
        return deliveryOptions;
    }
}
