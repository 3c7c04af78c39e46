/*
 * Exposes the activity's onSpecialitySelected as a one-argument function the search adapter can
 * hold. invoke casts its argument to SearchSpeciality, rejects null, and forwards through the
 * activity's static bridge; the activity builds this variant for each real search result.
 */
package com.obretia.valvirix.consultation.view;

import com.obretia.valvirix.consultation.model.SearchSpeciality;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class SpecialitySelectedFunction extends FunctionReferenceImpl implements Function1 {
    SpecialitySelectedFunction(Object receiver) {
        // The receiver is the activity whose method runs; the name and signature strings identify
        // that target method.
        super(1, receiver, ConsultationSearchActivity.class, "onSpecialitySelected", "onSpecialitySelected(Lcom/obretia/valvirix/consultation/model/SearchSpeciality;)V", 0);
    }

    @Override
    public Object invoke(Object speciality) {
        handleSpeciality((SearchSpeciality) speciality);
        return Unit.INSTANCE;
    }

    public final void handleSpeciality(SearchSpeciality speciality) {
        Intrinsics.checkNotNullParameter(speciality, "p0");
        ConsultationSearchActivity.access$onSpecialitySelected((ConsultationSearchActivity) receiver, speciality);
    }
}
