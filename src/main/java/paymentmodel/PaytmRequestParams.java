package paymentmodel;

import com.google.gson.annotations.SerializedName;

/** What the Paytm wallet screens send for an order: its id, the amount and the wallet's mobile number. */
public class PaytmRequestParams {
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("amount")
    private String amount;
    @SerializedName("mobileNo")
    private String mobileNo;

    public PaytmRequestParams(String orderId, String amount, String mobileNo) {
        this.orderId = orderId;
        this.amount = amount;
        this.mobileNo = mobileNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getAmount() {
        return amount;
    }

    public String getMobileNo() {
        return mobileNo;
    }
}
