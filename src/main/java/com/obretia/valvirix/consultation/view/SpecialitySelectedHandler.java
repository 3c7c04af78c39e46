/*
 * Binds a tapped SearchSpeciality to the activity's onSpecialitySelected, checking for null and
 * forwarding through its static bridge, exactly as SpecialitySelectedFunction does. The activity
 * passes this variant in resetSearchView, for the adapter built over empty lists.
 */
package com.obretia.valvirix.consultation.view;

import com.obretia.valvirix.consultation.model.SearchSpeciality;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class SpecialitySelectedHandler extends FunctionReferenceImpl implements Function1 {
    SpecialitySelectedHandler(Object receiver) {
        super(1, receiver, ConsultationSearchActivity.class, "onSpecialitySelected", "onSpecialitySelected(Lcom/obretia/valvirix/consultation/model/SearchSpeciality;)V", 0);
    }

    @Override
    public Object invoke(Object speciality) {
        handleSpeciality((SearchSpeciality) speciality);
        return Unit.INSTANCE;
    }

    public final void handleSpeciality(SearchSpeciality speciality) {
        Intrinsics.checkNotNullParameter(speciality, "p0");
        // The stored receiver is cast back to ConsultationSearchActivity before the call.
        ConsultationSearchActivity.access$onSpecialitySelected((ConsultationSearchActivity) receiver, speciality);
    }
}
