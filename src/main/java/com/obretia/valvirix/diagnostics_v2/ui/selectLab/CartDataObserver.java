package com.obretia.valvirix.diagnostics_v2.ui.selectLab;

import models.CartState;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Passes each cart state from the LiveData to applyCartData. The receiver is always the
 * SelectLabActivity that created it.
 */
final class CartDataObserver extends FunctionReferenceImpl implements Function1 {
    public final void dispatchCartData(CartState cartState) {
        SelectLabActivity.access$applyCartData((SelectLabActivity) this.receiver, cartState);
    }

    CartDataObserver(Object receiver){
        super(1, receiver, SelectLabActivity.class, "onGetCartData", "onGetCartData(Lcom/obretia/valvirix/diagnostics_v2/models/CartResponse;)V", 0);
    }

    @Override
    public Object invoke(Object cartState){
        this.dispatchCartData((CartState) cartState);
        return Unit.INSTANCE;
    }
}
