/*
 * Handles the cart refetch that OrderDetailsActivity starts after the clear-cart dialog, and
 * reaches the cart helper and view model only through that activity's static accessors. Once past
 * the skipped value, it unsubscribes before doing anything else, so it handles one update at most.
 */
package com.obretia.valvirix.diagnostics_v2.ui.order.orderdetails;

import models.CartState;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Ref;

// Skips the first value delivered on subscription and reacts to the next cart update only.
public final class CartObserver implements Observer<CartState> {
    final Ref.BooleanRef flag;

    final OrderDetailsActivity activity;

    CartObserver(Ref.BooleanRef flag, OrderDetailsActivity activity) {
        this.flag = flag;
        this.activity = activity;
    }

    @Override
    public void onChanged(CartState value) {
        if (!this.flag.element) {
            this.flag.element = true;
        } else {
            OrderDetailsActivity.getCartHelper(this.activity).getCartLiveData().removeObserver(this);
            // Only a cart with no items counts as cleared; a non-empty cart is ignored.
            if (value.getCartData().getItems().isEmpty()) {
                OrderDetailsActivity.getOrderDetailsViewModel(this.activity).onCartCleared();
            }
        }
    }
}
