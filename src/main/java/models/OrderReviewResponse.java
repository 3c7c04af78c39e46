/*
 * Holds the review as Gson reads it from camelCase JSON keys. It nests Warning, OrderDetails with
 * its Lab, its Test list and its Patient, and PaymentDetails. Only Lab.getInfo substitutes a
 * default; every other getter returns null when its key is absent. The amounts are boxed Doubles,
 * so callers must check them for null before unboxing or summing.
 */
package models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's review of a diagnostics order before payment: the order and payment it opened, the
 * lab, tests and patient, the slot, the amounts (from the lab's prices) and any warning that keeps
 * it from being paid.
 */
public class OrderReviewResponse {
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("paymentId")
    private String paymentId;
    @SerializedName("slotTime")
    private String slotTime;
    @SerializedName("fastingInfo")
    private String fastingInfo;
    /**
     * hasWarning is a boxed Boolean, so an absent flag is null. Testing it directly in an if
     * unboxes it and throws NullPointerException, so compare it with Boolean.TRUE instead.
     */
    @SerializedName("warning")
    private Warning warning;
    @SerializedName("orderDetails")
    private OrderDetails orderDetails;
    @SerializedName("paymentDetails")
    private PaymentDetails paymentDetails;

    public String getOrderId() { return orderId; }
    public String getPaymentId() { return paymentId; }
    public String getSlotTime() { return slotTime; }
    public String getFastingInfo() { return fastingInfo; }
    public Warning getWarning() { return warning; }
    public OrderDetails getOrderDetails() { return orderDetails; }
    public PaymentDetails getPaymentDetails() { return paymentDetails; }

    public static class Warning {
        @SerializedName("hasWarning")
        private Boolean hasWarning;
        @SerializedName("message")
        private String message;

        public Boolean getHasWarning() { return hasWarning; }
        public String getMessage() { return message; }
    }

    public static class OrderDetails {
        @SerializedName("lab")
        private Lab lab;
        @SerializedName("tests")
        private List<Test> tests;
        @SerializedName("patient")
        private Patient patient;

        public Lab getLab() { return lab; }
        public List<Test> getTests() { return tests; }
        public Patient getPatient() { return patient; }

        public static class Lab {
            @SerializedName("logo")
            private String logo;
            @SerializedName("name")
            private String name;
            /**
             * The empty-string initializer survives when the key is absent, because Gson builds
             * the object through its implicit no-arg constructor. An explicit JSON null still
             * overwrites it.
             */
            @SerializedName("info")
            private String info = "";

            public String getLogo() { return logo; }
            public String getName() { return name; }
            /**
             * Returns an empty string for a null info, so callers can show or concatenate it
             * without a null check.
             */
            public String getInfo() { return info != null ? info : ""; }
        }

        public static class Test {
            @SerializedName("testId")
            private String testId;
            @SerializedName("name")
            private String name;
            /**
             * The per-test price is boxed and is null when absent. It is separate from the
             * PaymentDetails amounts, which the server sends as their own fields.
             */
            @SerializedName("price")
            private Double price;

            public String getTestId() { return testId; }
            public String getName() { return name; }
            public Double getPrice() { return price; }
        }

        public static class Patient {
            @SerializedName("name")
            private String name;
            @SerializedName("details")
            private Details details;

            public String getName() { return name; }
            public Details getDetails() { return details; }

            /**
             * The patient's details come as three display strings, title, subtitle and label, with
             * no structured age or gender.
             */
            public static class Details {
                @SerializedName("title")
                private String title;
                @SerializedName("subtitle")
                private String subtitle;
                @SerializedName("label")
                private String label;

                public String getTitle() { return title; }
                public String getSubtitle() { return subtitle; }
                public String getLabel() { return label; }
            }
        }
    }

    /**
     * Each amount arrives from the server as its own field. Nothing here derives the payable
     * amount from the total, the discounts and the charges.
     */
    public static class PaymentDetails {
        @SerializedName("totalAmount")
        private Double totalAmount;
        @SerializedName("discount")
        private Double discount;
        @SerializedName("couponDiscount")
        private Double couponDiscount;
        @SerializedName("otherDiscount")
        private Double otherDiscount;
        @SerializedName("extraCharges")
        private Double extraCharges;
        @SerializedName("payableAmount")
        private Double payableAmount;
        @SerializedName("savings")
        private Double savings;
        @SerializedName("couponError")
        private String couponError;

        public Double getTotalAmount() { return totalAmount; }
        public Double getDiscount() { return discount; }
        public Double getCouponDiscount() { return couponDiscount; }
        public Double getOtherDiscount() { return otherDiscount; }
        public Double getExtraCharges() { return extraCharges; }
        public Double getPayableAmount() { return payableAmount; }
        public Double getSavings() { return savings; }
        public String getCouponError() { return couponError; }

        @Override
        public String toString() {
            // Reports only the total and payable amounts, each a Double. A payment of 499 against
            // 599 prints "total 599.0, payable 499.0", and a missing amount prints as null.
            return "total " + totalAmount + ", payable " + payableAmount;
        }
    }
}
