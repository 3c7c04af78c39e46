package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One month of the customer's subscriptions ("March-2024") and its orders. */
public class SubscriptionMonth {
    @SerializedName("monthName")
    private String monthName;
    @SerializedName("subscriptionDetails")
    private List<SubscriptionDetail> subscriptionDetails;

    public String getMonthName() {
        return monthName;
    }

    public List<SubscriptionDetail> getSubscriptionDetails() {
        return subscriptionDetails;
    }
}
