/*
 * Stateless shared callback that takes a delivery-estimate detail and a pincode estimate and
 * ignores both. The lab screen passes it to the pincode dialog config where no estimate handling
 * is needed.
 */
package com.obretia.valvirix.diagnostics_v2.ui.selectLab;

import kotlin.Unit;

import com.obretia.valvirix.base.model.DeliveryEstimateProductDetail;
import com.obretia.valvirix.base.model.PincodeDeliveryEstimate;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class NoOpEstimateCallback extends Lambda implements Function2 {
    public static final NoOpEstimateCallback INSTANCE = new NoOpEstimateCallback();

    public final void noOp(DeliveryEstimateProductDetail detail, PincodeDeliveryEstimate estimate){
    }

    NoOpEstimateCallback(){
        super(2);
    }

    @Override
    public Object invoke(Object detail, Object estimate){
        // The casts still run, so an argument of another type throws ClassCastException even
        // though nothing uses it.
        this.noOp((DeliveryEstimateProductDetail) detail, (PincodeDeliveryEstimate) estimate);
        return Unit.INSTANCE;
    }
}
