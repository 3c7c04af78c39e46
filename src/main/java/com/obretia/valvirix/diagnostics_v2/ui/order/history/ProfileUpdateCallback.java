/*
 * Zero-argument function reference given to the family dialog. Invoking it runs updateProfile on
 * the BookingHistory receiver through a static bridge, which rebinds the member and reloads from
 * page 1.
 */
package com.obretia.valvirix.diagnostics_v2.ui.order.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ProfileUpdateCallback extends FunctionReferenceImpl implements Function0 {
    ProfileUpdateCallback(Object receiver) {
        super(0, receiver, BookingHistory.class, "updateProfile", "updateProfile()V", 0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        update();
        return Unit.INSTANCE;
    }

    public final void update() {
        BookingHistory.updateProfile((BookingHistory) this.receiver);
    }
}
