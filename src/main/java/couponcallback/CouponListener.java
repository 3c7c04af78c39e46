package couponcallback;

import consultation.CouponItem;

/** Told which coupon the user picked on the coupon sheet. */
public interface CouponListener {
    void onCouponSelected(CouponItem coupon);
}
