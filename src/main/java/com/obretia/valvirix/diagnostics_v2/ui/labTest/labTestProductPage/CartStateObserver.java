/*
 * Decides whether the test shown on the product page is already in the cart and toggles the Book
 * Now and Added views to match. The activity makes one per lab count it receives and registers it
 * on the cart state through FunctionObserverWrapper. The captured count gates both views, while
 * the test id to match is read from the activity's view model on every update.
 */
package com.obretia.valvirix.diagnostics_v2.ui.labTest.labTestProductPage;

import databinding.ActivityLabTestProductPageBinding;

import views.ViewExtensionsKt;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import models.CartDetails;
import models.CartState;
import models.CartTest;

final class CartStateObserver extends Lambda implements Function1 {
    /**
     * Lab count captured when the observer was made; a count of zero or less hides both Book Now
     * and Added whatever the cart holds.
     */
    final int $count;
    final LabTestProductPageActivity this$0;

    // Shows the "added" badge when the current test is already in the cart.
    public final void onCartStateChanged(CartState cartState) {
        boolean isInCart;
        if ($count > 0) {
            CartDetails details;
            Iterable cartItems;
            CartTest cartTest;
            if (cartState != null && (details = cartState.getCartDetails()) != null && (cartItems = details.getItems()) != null) {
                LabTestProductPageActivity activity = this$0;
                Iterator iterator = cartItems.iterator();
                Object next;
                // Linear search for the first cart item whose test id equals the view model's test
                // id; with no match the loop ends with null, and a null state, details or item
                // list also gives null, so Added stays hidden.
                do {
                    if (!iterator.hasNext()) {
                        next = null;
                        break;
                    }
                    next = iterator.next();
                } while (!Intrinsics.areEqual(((CartTest) next).getTestId(), LabTestProductPageActivity.getViewModelFor(activity).getTestId()));
                cartTest = (CartTest) next;
            } else {
                cartTest = null;
            }
            isInCart = cartTest != null;
        } else {
            isInCart = false;
        }
        ActivityLabTestProductPageBinding binding = LabTestProductPageActivity.getBinding(this$0);
        ViewExtensionsKt.setVisible(binding.tvBookNow, $count > 0);
        ViewExtensionsKt.setVisible(LabTestProductPageActivity.getBinding(this$0).btnAdded, isInCart);
    }

    @Override
    public Object invoke(Object o) {
        onCartStateChanged((CartState) o);
        return Unit.INSTANCE;
    }

    CartStateObserver(int count, LabTestProductPageActivity activity) {
        super(1);
        this.$count = count;
        this.this$0 = activity;
    }
}
