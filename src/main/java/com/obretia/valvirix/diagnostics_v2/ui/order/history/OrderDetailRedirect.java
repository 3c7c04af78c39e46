package com.obretia.valvirix.diagnostics_v2.ui.order.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound to one BookingHistory. Invoking it with an order id opens the details screen for that
 * order.
 */
final class OrderDetailRedirect extends FunctionReferenceImpl implements Function1 {
    OrderDetailRedirect(Object obj) {
        super(1, obj, BookingHistory.class, "redirectOrderDetailScreen", "redirectOrderDetailScreen(Ljava/lang/String;)V", 0);
    }

    public final void redirect(String str) {
        BookingHistory.openOrderDetailsFrom((BookingHistory) this.receiver, str);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        redirect((String) obj);
        return Unit.INSTANCE;
    }
}
