/*
 * Forwards each lab details value from LiveData to the activity held as receiver. It casts the
 * value to LabDetailsResponse and routes it through the activity's public static dispatcher, since
 * the handler itself is private.
 */
package com.obretia.valvirix.diagnostics_v2.ui.labDetails;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import models.LabDetailsResponse;

final class LabDetailsObserver extends FunctionReferenceImpl implements Function1 {
    LabDetailsObserver(Object receiver) {
        super(1, receiver, LabDetailsActivity.class, "onLabDetailsAvailable", "onLabDetailsAvailable(Lcom/obretia/valvirix/diagnostics_v2/models/LabDetailsResponse;)V", 0);
    }

    @Override
    public Object invoke(Object details) {
        onLabDetailsAvailable((LabDetailsResponse) details);
        // Function1 must return a value, so Unit is returned.
        return Unit.INSTANCE;
    }

    public final void onLabDetailsAvailable(LabDetailsResponse details) {
        LabDetailsActivity.dispatchLabDetails((LabDetailsActivity) receiver, details);
    }
}
