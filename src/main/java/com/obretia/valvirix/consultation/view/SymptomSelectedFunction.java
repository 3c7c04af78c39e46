/*
 * Exposes the activity's onSymptomSelected as a one-argument function for the search adapter.
 * invoke casts its argument to SearchSymptoms, rejects null and forwards through the activity's
 * static bridge; the activity builds this variant for each real search result.
 */
package com.obretia.valvirix.consultation.view;

import com.obretia.valvirix.consultation.model.SearchSymptoms;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class SymptomSelectedFunction extends FunctionReferenceImpl implements Function1 {
    SymptomSelectedFunction(Object receiver) {
        // The receiver is the activity whose method runs; the strings identify that target method.
        super(1, receiver, ConsultationSearchActivity.class, "onSymptomSelected", "onSymptomSelected(Lcom/obretia/valvirix/consultation/model/SearchSymptoms;)V", 0);
    }

    @Override
    public Object invoke(Object symptoms) {
        handleSymptom((SearchSymptoms) symptoms);
        return Unit.INSTANCE;
    }

    public final void handleSymptom(SearchSymptoms symptoms) {
        Intrinsics.checkNotNullParameter(symptoms, "p0");
        ConsultationSearchActivity.access$onSymptomSelected((ConsultationSearchActivity) receiver, symptoms);
    }
}
