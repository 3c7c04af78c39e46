/*
 * Binds a tapped SearchSymptoms to the activity's onSymptomSelected, checking for null and
 * forwarding through its static bridge, like SymptomSelectedFunction. The activity passes this
 * variant in resetSearchView, for the adapter built over empty lists.
 */
package com.obretia.valvirix.consultation.view;

import com.obretia.valvirix.consultation.model.SearchSymptoms;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class SymptomSelectedHandler extends FunctionReferenceImpl implements Function1 {
    SymptomSelectedHandler(Object receiver) {
        super(1, receiver, ConsultationSearchActivity.class, "onSymptomSelected", "onSymptomSelected(Lcom/obretia/valvirix/consultation/model/SearchSymptoms;)V", 0);
    }

    @Override
    public Object invoke(Object symptoms) {
        handleSymptom((SearchSymptoms) symptoms);
        return Unit.INSTANCE;
    }

    public final void handleSymptom(SearchSymptoms symptoms) {
        Intrinsics.checkNotNullParameter(symptoms, "p0");
        // The stored receiver is cast back to ConsultationSearchActivity before the call.
        ConsultationSearchActivity.access$onSymptomSelected((ConsultationSearchActivity) receiver, symptoms);
    }
}
