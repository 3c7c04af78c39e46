package com.obretia.valvirix.consultation.view

import data.CartStore
import kotlin.jvm.internal.Lambda
import model.CartState

// Hands a non-null cart state over to the shared cart store.
internal object ChatActivityV2MessageConsumer : Lambda<Unit>(1), Function1<CartState?, Unit> {
    override fun invoke(cartState: CartState?) {
        // A null state is ignored, so the store keeps its previous state.
        cartState?.let {
            CartStore.instance.updateCartState(it)
        }
    }

}
