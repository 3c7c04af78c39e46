/*
 * Handles the pincode dialog's boolean result for the lab screen. Any result refreshes the pincode
 * label and refetches labs. Only a true result also resets the cart helper's selection and leaves
 * for the home screen.
 */
package com.obretia.valvirix.diagnostics_v2.ui.selectLab;

import kotlin.Unit;

import cart.DiagnosticsCartHelper;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

 final class PincodeConfirmListener extends Lambda implements Function1 {
    final SelectLabActivity activity;

    public final void onPincodeConfirmed(boolean isConfirmed) {
        SelectLabActivity.access$refreshCartTotals(this.activity);
        if (isConfirmed) {
            SelectLabActivity.access$getCartHelper(this.activity).resetSelection();
            SelectLabActivity.access$navigateHomeWithSuccess(this.activity);
        }

    }

    PincodeConfirmListener(SelectLabActivity activity){
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object isConfirmed){
        // The argument is unboxed, so a null result throws.
        this.onPincodeConfirmed((Boolean) isConfirmed);
        return Unit.INSTANCE;
    }

}
