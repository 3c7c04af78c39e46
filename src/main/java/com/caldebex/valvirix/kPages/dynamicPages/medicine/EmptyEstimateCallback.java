/*
 * Two-argument callback that takes a delivery estimate product detail and a pincode delivery
 * estimate, does nothing with them and returns Unit. MedicinePage passes its single INSTANCE to
 * PincodeDialog because the page has no use for estimate results.
 */
package com.caldebex.valvirix.kPages.dynamicPages.medicine;

import kotlin.Unit;

import com.obretia.valvirix.base.model.DeliveryEstimateProductDetail;
import com.obretia.valvirix.base.model.PincodeDeliveryEstimate;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class EmptyEstimateCallback extends Lambda implements Function2 {
    public static final EmptyEstimateCallback INSTANCE = new EmptyEstimateCallback();

    public void ignore(DeliveryEstimateProductDetail product, PincodeDeliveryEstimate estimate) {
    }

    @Override
    public Object invoke(Object product, Object estimate) {
        // Arguments of any other type fail these casts with ClassCastException.
        this.ignore((DeliveryEstimateProductDetail) product, (PincodeDeliveryEstimate) estimate);
        return Unit.INSTANCE;
    }

    private EmptyEstimateCallback() {
        super(2);
    }
}
