/*
 * Function reference that lets HistoryAdapter open order details. Invoking it with an order id
 * casts the id to String and calls the activity's private redirect through a static bridge. The
 * receiver must be a BookingHistory, or the cast in redirect fails.
 */
package com.obretia.valvirix.diagnostics_v2.ui.order.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class OrderDetailRedirect extends FunctionReferenceImpl implements Function1 {
    OrderDetailRedirect(Object receiver) {
        super(1, receiver, BookingHistory.class, "redirectOrderDetailScreen", "redirectOrderDetailScreen(Ljava/lang/String;)V", 0);
    }

    public final void redirect(String orderId) {
        BookingHistory.openOrderDetailsFrom((BookingHistory) this.receiver, orderId);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object orderId) {
        redirect((String) orderId);
        return Unit.INSTANCE;
    }
}
