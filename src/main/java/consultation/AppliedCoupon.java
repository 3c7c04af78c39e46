package consultation;

import com.google.gson.annotations.SerializedName;

/** The coupon applied to a consultation's plan, handed to the payment page as JSON. */
public class AppliedCoupon {
    @SerializedName("couponCode")
    private String couponCode;
    @SerializedName("discount")
    private double discount;

    public String getCouponCode() {
        return couponCode;
    }

    public double getDiscount() {
        return discount;
    }
}
