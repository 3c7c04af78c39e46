/*
 * Holds a coupon's code and description, read by Gson from the couponCode and description keys
 * through the empty constructor, or built in code with both values.
 */
package consultation;

import com.google.gson.annotations.SerializedName;

/** One coupon offered on the payment page's coupon sheet. */
public class CouponItem {
    @SerializedName("couponCode")
    private String couponCode;
    @SerializedName("description")
    private String description;

    public CouponItem() {
    }

    public CouponItem(String couponCode, String description) {
        this.couponCode = couponCode;
        this.description = description;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getDescription() {
        return description;
    }
}
