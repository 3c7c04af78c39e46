package payload;

import com.google.gson.annotations.SerializedName;

/** What the payment gateway's page hands back to the app once the user has paid or given up. */
public class PaymentPayload {
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("status")
    private String status;

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }
}
