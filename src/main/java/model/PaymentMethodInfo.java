package model;

import com.google.gson.annotations.SerializedName;

/** How a payment of the payment gateway's page was made. */
public class PaymentMethodInfo {
    @SerializedName("payment_mode")
    private String paymentMode;

    public String getPaymentMode() {
        return paymentMode;
    }
}
