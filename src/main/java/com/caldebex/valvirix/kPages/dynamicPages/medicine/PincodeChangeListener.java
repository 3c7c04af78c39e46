/*
 * One-argument callback given to PincodeDialog; whatever boolean it receives, it redraws the
 * page's pincode banner and refreshes the page through dispatchPincodeChange with isRefresh true.
 */
package com.caldebex.valvirix.kPages.dynamicPages.medicine;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class PincodeChangeListener extends Lambda implements Function1 {
    final MedicinePage page;

    public final void handleSuccess(boolean isSuccess) {
        MedicinePage.dispatchPincodeChange(page, true);
    }

    @Override
    public Object invoke(Object isSuccess) {
        // Unboxing a null argument throws NullPointerException before the page is touched.
        this.handleSuccess((Boolean) isSuccess);
        return Unit.INSTANCE;
    }

    PincodeChangeListener(MedicinePage medicinePage) {
        super(1);
        this.page = medicinePage;
    }
}
