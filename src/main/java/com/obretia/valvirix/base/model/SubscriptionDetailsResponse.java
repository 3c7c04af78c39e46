/*
 * Unwraps the subscription answer through three nested levels. The result holds
 * subscriptiondetails, subscriptiondetails holds savings and intervals, and savings holds the
 * SubscriptionDeliver plans. The status fields come from BaseResponse. None of these getters
 * substitutes a default, so reaching the plans through
 * getResult().getSubscriptiondetails().getSavings().getDelivers() requires a null check at each
 * step.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The subscription set up for the user's cart: the delivery plans with their savings, and the
 * intervals between deliveries.
 */
public class SubscriptionDetailsResponse extends BaseResponse {
    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        @SerializedName("subscriptiondetails")
        private SubscriptionDetails subscriptiondetails;

        public SubscriptionDetails getSubscriptiondetails() {
            return subscriptiondetails;
        }

        public void setSubscriptiondetails(SubscriptionDetails subscriptiondetails) {
            this.subscriptiondetails = subscriptiondetails;
        }
    }

    public static class SubscriptionDetails {
        @SerializedName("savings")
        private Savings savings;
        /**
         * These are boxed Integers, so the list is null when the key is missing, and elements must
         * be checked before unboxing.
         */
        @SerializedName("intervals")
        private List<Integer> intervals;

        public Savings getSavings() {
            return savings;
        }

        public void setSavings(Savings savings) {
            this.savings = savings;
        }

        /** The days between deliveries the user can pick, e.g. 30, 45 and 60. */
        public List<Integer> getIntervals() {
            return intervals;
        }

        public void setIntervals(List<Integer> intervals) {
            this.intervals = intervals;
        }
    }

    public static class Savings {
        /**
         * The plans keep their JSON order. Which plan is preselected comes from each plan's
         * isDefault flag, not from its position in the list.
         */
        @SerializedName("delivers")
        private List<SubscriptionDeliver> delivers;

        public List<SubscriptionDeliver> getDelivers() {
            return delivers;
        }

        public void setDelivers(List<SubscriptionDeliver> delivers) {
            this.delivers = delivers;
        }
    }
}
