/*
 * Bound reference to SelectPatientActivity.onEHRFamilyResponse. The activity wraps it in a
 * LiveDataFunctionObserver on its family-result LiveData, which turns each emitted value into a
 * call on the captured activity.
 */
package com.obretia.valvirix.diagnostics_v2.ui.selectPatient;

import consultation.EHRFamilyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class FamilyResponseHandler extends FunctionReferenceImpl implements Function1 {
    FamilyResponseHandler(Object receiver) {
        super(1, receiver, SelectPatientActivity.class, "onEHRFamilyResponse", "onEHRFamilyResponse(Lcom/obretia/valvirix/consultation/model/EHRFamilyResult;)V", 0);
    }

    @Override
    public Object invoke(Object result) {
        onResponse((EHRFamilyResult) result);
        return Unit.INSTANCE;
    }

    public final void onResponse(EHRFamilyResult result) {
        // A null result fails this check and throws before the activity is reached.
        Intrinsics.checkNotNullParameter(result, "p0");
        SelectPatientActivity.access$onEHRFamilyResponse((SelectPatientActivity) this.receiver, result);
    }
}
